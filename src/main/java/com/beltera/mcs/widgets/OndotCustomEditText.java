/*
 * Edit text base for the app's fields: it turns spelling suggestions off, can switch off the
 * long-press selection menu, and while touch exploration is on turns hover events into touch
 * events so the field reacts to them. A static helper walks a view tree and sets the cursor
 * visibility of each shown, enabled edit text. Subclasses call that helper and
 * disableTextSelectionMenu from their own setup and touch code.
 */
package com.beltera.mcs.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatEditText;

import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.dynamicworkflow.views.widgets.textfields.CustomTextInputEditText;

public class OndotCustomEditText extends AppCompatEditText {
    public OndotCustomEditText(Context context) {
        super(context);
    }

    public OndotCustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OndotCustomEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Sets cursor visibility for the element instance
     * @param view element to set for, ViewGroup will recurse its children.
     * @param bool set true for visible
     */
    protected static void setCursorVisibleRecursive(View view, boolean bool)
    {
        // Only EditText leaves are changed, and only when visible and enabled; hidden or disabled
        // fields keep their cursor state. Groups are searched depth first, and any other view is
        // skipped.
        if(view instanceof EditText)
        {
            EditText editText = (EditText) view;
            if(editText.getVisibility() == View.VISIBLE && editText.isEnabled())
            {
                editText.setCursorVisible(bool);
            }
        }
        else if(view instanceof ViewGroup)
        {
            for (int i = 0; i < ((ViewGroup)view).getChildCount(); i++)
            {
                setCursorVisibleRecursive(Integer.parseInt("") != 0 ? null : ((ViewGroup)view).getChildAt(i), bool);
            }
        }
    }

    void disableTextSelectionMenu()
    {
        try
        {
            // The default selection callback is replaced with CustomTextInputEditText's
            // ActionModeCallback, and long click is turned off as well.
            setCustomSelectionActionModeCallback(new CustomTextInputEditText.ActionModeCallback());
            setLongClickable(false);
        }
        catch (OndotCustomEditText$IOException e)
        {
        }
    }

    // Disables spelling suggestions
    @Override
    public boolean isSuggestionsEnabled() {
        return false;
    }

    // Maps hover events to touch events while touch exploration is enabled
    @Override
    public boolean onHoverEvent(MotionEvent event) {
        try{
            Context context = getContext();
            int i;
            int key;
            if (Integer.parseInt("") != 0) {
                i = 12;
                key = 1;
            } else {
                key = 915;
                i = 6;
            }
            // The service name passed to getSystemService is produced by XorIntKeyStringDecoder
            // and cast to AccessibilityManager.
            String str = i != 0 ? XorIntKeyStringDecoder.decode(key, "") : null;
            if (((AccessibilityManager) context.getSystemService(str)).isTouchExplorationEnabled()) {
                // Hover enter, move and exit become down, move and up on the same event object, so
                // onTouchEvent sees one ordinary gesture; other hover actions pass through
                // unchanged.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_HOVER_MOVE:
                        event.setAction(MotionEvent.ACTION_MOVE);
                        break;
                    case MotionEvent.ACTION_HOVER_ENTER:
                        event.setAction(MotionEvent.ACTION_DOWN);
                        break;
                    case MotionEvent.ACTION_HOVER_EXIT:
                        event.setAction(MotionEvent.ACTION_UP);
                        break;
                }
                return onTouchEvent(event);
            }
            // Without touch exploration the hover is reported as handled and never reaches the
            // superclass handler.
            return true;
        } catch (OndotCustomEditText$IOException e) {
            return false;
        }
    }
}
