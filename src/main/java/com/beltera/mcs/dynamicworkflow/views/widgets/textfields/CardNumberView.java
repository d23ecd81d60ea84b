/*
 * Card number input widget that wraps its edit text in a material TextInputLayout, which carries
 * the floating hint and the error message. The scan button and its ScanCardController appear only
 * when app_ocr_enabled is set. setFilterAndFormatter always installs a SpaceGroupingTextWatcher
 * that both groups the digits and serves as the formatter getValue reads. Focus landing on the
 * wrapper layout is forwarded to the inner edit text. Many methods catch
 * ArrayIndexOutOfBoundsException and then return false or null, or do nothing.
 */
package com.beltera.mcs.dynamicworkflow.views.widgets.textfields;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.material.textfield.TextInputLayout;
import com.beltera.mcs.R;
import com.beltera.mcs.dynamicworkflow.views.formatters.SpaceGroupingTextWatcher;
import com.beltera.mcs.dynamicworkflow.views.formatters.core.ValueFormatter;
import com.beltera.mcs.dynamicworkflow.views.validators.TextLengthValidator;
import com.beltera.mcs.dynamicworkflow.views.validators.core.TextViewValidator;
import com.beltera.mcs.dynamicworkflow.views.widgets.core.ValidatableWidget;
import com.beltera.mcs.views.scancard.ScanCardController;

import util.AgentHooks;

public class CardNumberView extends RelativeLayout implements ValidatableWidget {

	private CustomTextInputEditText editText;
	private LinearLayout scanLayout;
	/**
	 * Holds the floating hint and the error text; setFieldError clears the inner edit text's own
	 * error so only this one shows.
	 */
	private TextInputLayout inputLayout;
	private ValueFormatter formatter;
	/**
	 * Null unless OCR is enabled.
	 */
	private ScanCardController scanCardManager;

	public CardNumberView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}

	public CardNumberView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	public CardNumberView(Context context) {
		super(context);
		initViews(context);
	}

	private void initViews(Context context) {
		View view = inflate(context, R.layout.card_number_with_scan_view, this);
		inputLayout = view.findViewById(R.id.card_number);
		editText = view.findViewById(R.id.customTextInputEditText);
		scanLayout = view.findViewById(R.id.scan_card_layout);

		if (getResources().getBoolean(R.bool.app_ocr_enabled)) {
			scanCardManager = new ScanCardController(context);
			scanLayout.setVisibility(VISIBLE);
			setScanClickListener();
		} else {
			scanLayout.setVisibility(GONE);
		}
		// The hint style is applied here at construction and again in setHintText.
		inputLayout.setHintTextAppearance(R.style.style_text_input);
		// Registered after inputLayout has been looked up, since the listener is attached to it.
		setFocusListener();
	}


	// Length including the separators placed between groups of four digits
	private int formattedIndex(int index) {
		try {
			// Worked example: 12 digits give 12 + 3 - 1 = 14, and 10 digits give 10 + 2 = 12
			// (groups 4, 4, 2 with two separators).
			return index % 4 == 0 ? index + index / 4 - 1 : index + index / 4 - 1 + 1;
		} catch (ArrayIndexOutOfBoundsException e) {
			return 0;
		}
	}

	public void setFilterAndFormatter(int maxLen) {
		// There is no masked option here; the field always shows plain digits with grouping.
		editText.setInputType(InputType.TYPE_CLASS_NUMBER);
		InputFilter.LengthFilter lengthF2 = new InputFilter.LengthFilter(formattedIndex(maxLen));
		editText.setFilters(new InputFilter[]{lengthF2});
		// The watcher is both attached to the edit text and stored as the formatter, so getValue
		// returns its format() output.
		SpaceGroupingTextWatcher textWatcher = new SpaceGroupingTextWatcher(editText);
		editText.addTextChangedListener(textWatcher);
		setFormatter(textWatcher);

	}

	public void addLengthValidator(int minLen, int maxLen) {
		// The lower bound counts the digits alone, without the separators the watcher inserts.
		editText.addValidators(new TextViewValidator[]{new TextLengthValidator(editText, minLen, formattedIndex(maxLen)) {
			@Override
			public boolean isLengthValid(String text) {
				// With minLen 13 and maxLen 16, "4111 1111 1111" passes the parent's 13 to 19
				// character bounds but has only 12 digits, so it is rejected.
				return super.isLengthValid(text) && text.replace(" ", "").length() >= minLen;
			}
		}});

	}

	public void setFieldError(String error) {
		// To erase error in actual input field
		if (editText != null)
			editText.setError(null);
		// A null error clears the layout's message.
		inputLayout.setError(error);
	}


	/**
	 * ==========================================================================
	 * Validatable Interface Methods -
	 * ==========================================================================
	 */
	@Override
	public boolean isValid() {
		try {
			// An invalid result shows the shared mandatory-fields message on the layout; a valid
			// one clears it.
			boolean result = editText.isValid();

			if (!result) {
				setFieldError(getContext().getString(R.string.message_mendetory_fields));
			} else {
				setFieldError(null);
			}

			return result;
		} catch (ArrayIndexOutOfBoundsException e) {
			return false;
		}
	}

	@Override
	public boolean isSkipped() {
		try {
			return editText.isSkipped();
		} catch (ArrayIndexOutOfBoundsException e) {
			return false;
		}
	}

	public boolean isFocusSuppressed() {
		// Always false here, so every focus gain on the layout is forwarded; it is public and
		// non-final, so a subclass can override it to stop forwarding.
		return false;
	}

	@Override
	public void setValue(Object value) {
		try {
			// Null clears both text and error; otherwise the String.valueOf text is set and any
			// shown error stays.
			if (value == null) {
				editText.setText("");
				setFieldError(null);
			} else {
				String stringValue = String.valueOf(value);

				editText.setText(stringValue);
			}
		} catch (ArrayIndexOutOfBoundsException e) {
		}
	}

	@Override
	public Object getValue() {
		Object result = null;
		try {
			// The grouping formatter takes precedence over the raw text; the result stays null
			// when neither yields a value or the exception is caught.
			if (formatter != null) {
				result = formatter.format();
			} else if (editText.getText() != null) {
				result = editText.getText().toString();
			}
		} catch (ArrayIndexOutOfBoundsException e) {
		}

		return result;
	}


	@Override
	public View getView() {
		return this;
	}

	/**
	 * ==========================================================================
	 * Events
	 * ==========================================================================
	 */

	private void onScanClick(View view) {
		try {
			// Non-null here because this handler is registered only when OCR is enabled.
			scanCardManager.requestCameraPermission();
		} catch (ArrayIndexOutOfBoundsException e) {
		}
	}

	private void onFocusChanged(View view, boolean hasFocus) {
		// Gaining focus on the wrapper passes it down to the edit text, where typing happens.
		if (hasFocus && !isFocusSuppressed()) {
			editText.requestFocus();
		}
	}

	/**
	 * ==========================================================================
	 * Event Setters
	 * ==========================================================================
	 */

	private void setScanClickListener() {
		try {
			AgentHooks.setOnClickListener(scanLayout, view -> onScanClick(view));
		} catch (ArrayIndexOutOfBoundsException e) {
		}
	}

	private void setFocusListener() {
		try {
			// Listens on the wrapper layout, not the edit text; onFocusChanged then redirects
			// focus inward.
			AgentHooks.setOnFocusChangeListener(inputLayout, (view, hasFocus) -> {
						onFocusChanged(view, hasFocus);
					}
			);
		} catch (ArrayIndexOutOfBoundsException e) {
		}
	}


	/**
	 * ==========================================================================
	 * Helper Methods
	 * ==========================================================================
	 */


	public void setFormatter(ValueFormatter formatter) {
		try {
			this.formatter = formatter;
		} catch (ArrayIndexOutOfBoundsException e) {
		}
	}

	public void setOptional(boolean isOptional) {
		try {
			editText.setOptional(isOptional);
		} catch (ArrayIndexOutOfBoundsException e) {
		}
	}

	@Override
	public void setSoftKeyboardImeOptions(int options) {
		try {
			editText.setSoftKeyboardImeOptions(options);
		} catch (ArrayIndexOutOfBoundsException e) {
		}
	}

	public ScanCardController getScanCardManager() {
		return scanCardManager;
	}

	public void setHintText(String hintText) {
		// Reapplies the hint style before changing the hint; a null hint leaves both hints as they
		// were.
		inputLayout.setHintTextAppearance(R.style.style_text_input);
		if (hintText != null) {
			inputLayout.setHint(hintText);
			// The text goes on the layout as its floating hint and the edit text's own hint is
			// emptied, so the hint is shown in one place only.
			editText.setHint("");
		}

	}
}
