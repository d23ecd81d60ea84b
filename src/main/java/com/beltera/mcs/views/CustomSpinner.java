/*
 * Spinner that can show a prompt view when nothing is selected, and swaps a down or up arrow on
 * its first child text view. setAdapter wraps the adapter in a dynamic proxy. The proxy answers
 * view requests for negative positions with an inflated prompt view and forwards every other call
 * to the real adapter. setAdapter then passes -1 to two AdapterView methods. performClick shows
 * the up arrow, sets arrowDown and hides the soft keyboard. The next window focus gain while
 * arrowDown is set restores the down arrow and clears the flag. When touch exploration is on,
 * hover events are replayed as touch events.
 */
package com.beltera.mcs.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.core.content.ContextCompat;

import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.dynamicworkflow.views.widgets.core.ValueWidget;
import com.beltera.mcs.exception.OndotRuntimeException;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.views.multichannel.PersonalInfoScreen;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class CustomSpinner extends AppCompatSpinner implements ValueWidget {

	/**
	 * Invocation handler behind the proxy adapter; it holds the real adapter and the view method
	 * it intercepts.
	 */
	protected class AdapterProxyHandler implements InvocationHandler {

		protected SpinnerAdapter adapter;
		protected Method viewMethod;
		
		protected AdapterProxyHandler(SpinnerAdapter adapter) {
			this.adapter = adapter;
			try {
				// Looks up a SpinnerAdapter method by its decoded name with an (int, View,
				// ViewGroup) signature; invoke compares against it with equals. A failed lookup is
				// rethrown unchecked, so the proxy cannot be built.
				viewMethod = SpinnerAdapter.class.getMethod(XorIntKeyStringDecoder.decode(12, ""), int.class, View.class, ViewGroup.class);
			} catch (Exception e) {
				throw new OndotRuntimeException(e);
			}
		}

		/**
		 * Inflates app_dropdown_text and gives it the current gravity and the spinner's prompt as
		 * its text.
		 */
		private View createDefaultView(ViewGroup parent) {
			Context context = parent.getContext();
			TextView textView = (TextView) ((LayoutInflater) context
					.getSystemService(XorStringDecoder.decode("", 102 - 52))).inflate(
					R.layout.app_dropdown_text, parent, false);
			textView.setGravity(dropDownGravity);
			textView.setText(getPrompt());
			
			// Checks the spinner's own stored context, not the parent's, so only
			// PersonalInfoScreen hosts get the down arrow on the prompt.
			if (CustomSpinner.this.context instanceof PersonalInfoScreen)
				setArrowDown(textView);
			
			return textView;
		}
		
		protected View getItemView(int position, View view, ViewGroup parent) {
			try {
				if (position < 0) {
					return createDefaultView(parent);
				} else {
					return adapter.getView(position, view, parent);
				}
			} catch (NullPointerException e) {
				// A NullPointerException while building the view yields null instead of
				// propagating.
				return null;
			}
		}
		
		@Override
		public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
			try {
				// Negative positions get the prompt view instead of an adapter item
				if (method.equals(viewMethod)
						&& (Integer) (args[0]) < 0) {
					return getItemView((Integer) args[0], (View) args[1], (ViewGroup) args[2]);
				} else {
					return method.invoke(adapter, args);
				}
			} catch (InvocationTargetException e) {
				// Unwraps the reflective wrapper so callers see the adapter's own exception.
				throw e.getTargetException();
			} catch (Exception e) {
				throw new OndotRuntimeException(e);
			}
		}
	}

	/**
	 * Applied to the prompt view and to every arrow update; setDropDownGravity changes it.
	 */
	private int dropDownGravity = Gravity.LEFT;

	/**
	 * Context from the constructor, used for system services, resource lookups and the
	 * PersonalInfoScreen checks.
	 */
	Context context;
	/**
	 * Set true by performClick and cleared by updateArrowDown; onWindowFocusChanged reads it.
	 */
	private boolean arrowDown = true;

	public CustomSpinner(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		setupTouchListener();
	}

	public CustomSpinner(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		setupTouchListener();
	}

	public CustomSpinner(Context context) {
		super(context);
		this.context = context;
		setupTouchListener();
	}
	
	/**
	 * Rewrites the hover action in place (enter to down, exit to up, move to move) and feeds the
	 * same event to onTouchEvent. Other actions pass through unchanged.
	 */
	private boolean convertHoverToTouch(MotionEvent event) {
		try {
			switch (event.getAction()) {
			case MotionEvent.ACTION_HOVER_ENTER:
				event.setAction(MotionEvent.ACTION_DOWN);
				break;
			case MotionEvent.ACTION_HOVER_EXIT:
				event.setAction(MotionEvent.ACTION_UP);
				break;
			case MotionEvent.ACTION_HOVER_MOVE:
				event.setAction(MotionEvent.ACTION_MOVE);
				break;
			}
			return onTouchEvent(event);
		} catch (NullPointerException e) {
			return false;
		}
	}

	/**
	 * Resets the first child to the down arrow and returns false, so the touch is not consumed and
	 * normal spinner handling still runs.
	 */
	private boolean onArrowTouch(View v, MotionEvent me) {
		try {
			TextView dropDownView = (TextView) ((CustomSpinner) v).getChildAt(0);
			setArrowDown(dropDownView);
		} catch (NullPointerException e) {}
		return false;
	}
	
	private void setupTouchListener() {
		try {
			setOnTouchListener((v, me) -> onArrowTouch(v, me));
		} catch (NullPointerException e) {}
	}

	protected SpinnerAdapter wrapAdapter(SpinnerAdapter adapter) {
		// The proxy implements only SpinnerAdapter, so getAdapter later returns the proxy and
		// calls such as getCount go through the handler.
		return (SpinnerAdapter) Proxy.newProxyInstance(
				adapter.getClass().getClassLoader(),
				new Class[] { SpinnerAdapter.class },
				new AdapterProxyHandler(adapter));
	}

	 public boolean getArrowDown() {
		 return arrowDown;
	 }
	 
	 public void updateArrowDown() {
		 arrowDown = false;
		 TextView dropDownView = (TextView) getChildAt(0);
		 setArrowDown(dropDownView);
	 }
	 
	 @Override
	 public Object getValue() {
		 return getSelectedItem();
	 }
	 
	 @Override
	 public View getView() {
		 return this;
	 }
	
	/**
	 * With touch exploration off, hover events are consumed here and go no further.
	 */
	@Override
	public boolean onHoverEvent(MotionEvent event) {
		if (((AccessibilityManager) getContext().getSystemService(
				XorIntKeyStringDecoder.decode(20, "")))
				.isTouchExplorationEnabled()) {
			return convertHoverToTouch(event);
		} else {
			return true;
		}
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// Fires only on a focus gain after performClick set the flag. updateArrowDown clears the
		// flag, so later focus changes do nothing.
		if (getArrowDown() == true && hasFocus) {
			updateArrowDown();
		}
	}
	
	@Override
	public boolean performClick() {
		arrowDown = true;
		TextView dropDownView = (TextView) getChildAt(0);
		setArrowUP(dropDownView);

		InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(XorIntKeyStringDecoder.decode(45 + 28, ""));
	    // Hides any keyboard open on this view's window before the spinner handles the click.
	    inputMethodManager.hideSoftInputFromWindow(this.getWindowToken(), 0);
	    
		return super.performClick();
	}
	
	@Override
	public void setAdapter(SpinnerAdapter adapter) {
		// The superclass receives the proxy, never the original adapter.
		super.setAdapter(wrapAdapter(adapter));
		try {
			Method firstMethod = AdapterView.class
					.getDeclaredMethod(
							XorStringDecoder.decode("", 41 * 5),
							int.class);
			firstMethod.setAccessible(true);
			// -1 is the same negative position the proxy treats as the prompt. Any reflection
			// failure in these calls is rethrown as OndotRuntimeException.
			firstMethod.invoke(this, -1);

			Method secondMethod = AdapterView.class
					.getDeclaredMethod(
							XorStringDecoder.decode("", 85 + 22),
							int.class);
			secondMethod.setAccessible(true);
			secondMethod.invoke(this, -1);
		} catch (Exception e) {
			throw new OndotRuntimeException(e);
		}
	}

	 public void setArrowDown(TextView dropDownView) {
		 if (dropDownView != null) {
			 dropDownView.setGravity(dropDownGravity);
			 
			 dropDownView.setCompoundDrawablePadding(OnDotAppUtils.dpToPx(5, context)); 
			 // With one item or none there is nothing to choose, so the arrow is removed; a null
			 // adapter still shows the arrow.
			 if (getAdapter() != null && getAdapter().getCount() <= 1) {
				 dropDownView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			 } else {
				 dropDownView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.dropdown_gray, 0);
			 }

		 }
	 }
	
	 public void setArrowUP(TextView dropDownView) {
		 if (dropDownView != null) {

			 // PersonalInfoScreen hosts keep their existing text color.
			 if (!(context instanceof PersonalInfoScreen)) {
				 dropDownView.setTextColor(ContextCompat.getColor(context, R.color.color_app_text));
			 }

			 dropDownView.setGravity(dropDownGravity);
			 dropDownView.setCompoundDrawablePadding(OnDotAppUtils.dpToPx(5, context));
			 dropDownView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.spinner_arrow_up, 0);
		 }
	 }
	 
	public void setDropDownGravity(int dropDownGravity) {
		try {
			this.dropDownGravity = dropDownGravity;
		} catch (NullPointerException e) {}
	}
	
	@Override
	public void setValue(Object value) {}

}
