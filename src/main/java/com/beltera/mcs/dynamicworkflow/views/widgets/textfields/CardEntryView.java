/*
 * Card number input widget for dynamic workflow forms: it inflates a field plus a scan button and
 * exposes them through the ValidatableWidget methods. The scan button is shown and wired to a
 * ScanCardController only when the app_ocr_enabled flag is set. setFilterAndFormatter chooses
 * between a masked numeric field limited to raw digits and a visible field whose
 * SpaceGroupingTextWatcher inserts separators and also becomes the formatter that getValue reads.
 * addLengthValidator sizes its upper bound with formattedIndex in both modes, so it matches the
 * grouped text rather than the masked one.
 */
package com.beltera.mcs.dynamicworkflow.views.widgets.textfields;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.beltera.mcs.R;
import com.beltera.mcs.dynamicworkflow.views.formatters.SpaceGroupingTextWatcher;
import com.beltera.mcs.dynamicworkflow.views.formatters.core.ValueFormatter;
import com.beltera.mcs.dynamicworkflow.views.validators.TextLengthValidator;
import com.beltera.mcs.dynamicworkflow.views.validators.core.TextViewValidator;
import com.beltera.mcs.dynamicworkflow.views.widgets.core.ValidatableWidget;
import com.beltera.mcs.views.scancard.ScanCardController;

import util.AgentHooks;

public class CardEntryView extends RelativeLayout implements ValidatableWidget {

	/**
	 * Inner input that owns the text, validators, optional flag and IME options; this widget
	 * delegates all of these to it.
	 */
	private CustomTextInputEditText editText;
	private LinearLayout scanLayout;
	/**
	 * Set by setFilterAndFormatter only in the unmasked case; when non-null, getValue returns its
	 * format() result instead of the raw text.
	 */
	private ValueFormatter formatter;
	/**
	 * Created only when OCR is enabled, so it stays null otherwise and getScanCardManager then
	 * returns null.
	 */
	private ScanCardController scanCardManager;

	public CardEntryView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}

	public CardEntryView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	public CardEntryView(Context context) {
		super(context);
		initViews(context);
	}

	private void initViews(Context context) {
		View view = inflate(context, R.layout.card_entry_with_scan_view, this);
		editText = view.findViewById(R.id.card_entry);
		editText.setSupportBackgroundTintList(null);
		scanLayout = view.findViewById(R.id.scan_card_layout);


		// The scan click listener is registered only in this branch, which keeps onScanClick from
		// running with a null scanCardManager.
		if (getResources().getBoolean(R.bool.app_ocr_enabled)) {
			scanCardManager = new ScanCardController(context);
			scanLayout.setVisibility(VISIBLE);
			setScanClickListener();
		} else {
			scanLayout.setVisibility(GONE);
		}

	}


	// Length including the separators placed between groups of four digits
	private int formattedIndex(int index) {
		// Worked example: 16 digits give 16 + 4 - 1 = 19 (three separators), and 15 digits give 15
		// + 3 = 18, one separator after each full group.
		return index % 4 == 0 ? index + index / 4 - 1 : index + index / 4 - 1 + 1;
	}


	public void setFilterAndFormatter(int maxLen) {
		// Masked mode: the password transformation hides the digits, no grouping watcher or
		// formatter is attached, and the limit is maxLen raw characters, so getValue returns the
		// plain text.
		if (getResources().getBoolean(R.bool.app_registration_cardNumberMask_enabled)) {
			editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
			editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
			InputFilter.LengthFilter lengthF2 = new InputFilter.LengthFilter(maxLen);
			editText.setFilters(new InputFilter[]{lengthF2});

		} else {
			// Unmasked mode: the limit allows for the separators the watcher inserts, and the
			// watcher doubles as the formatter getValue uses.
			editText.setInputType(InputType.TYPE_CLASS_NUMBER);
			InputFilter.LengthFilter lengthF2 = new InputFilter.LengthFilter(formattedIndex(maxLen));
			editText.setFilters(new InputFilter[]{lengthF2});
			SpaceGroupingTextWatcher textWatcher = new SpaceGroupingTextWatcher(editText);
			editText.addTextChangedListener(textWatcher);
			setFormatter(textWatcher);
		}

	}

	public void addLengthValidator(int minLen, int maxLen) {
		// The upper bound goes through formattedIndex so that it counts the separators the
		// grouping watcher inserts; the lower bound counts the digits alone.
		editText.addValidators(new TextViewValidator[]{new TextLengthValidator(editText, minLen, formattedIndex(maxLen)) {
			@Override
			public boolean isLengthValid(String text) {
				// Both checks must pass: the parent's bounds on the text as shown, and a digit
				// count, spaces removed, of at least minLen. With minLen 16 and maxLen 16, "4111
				// 1111 1111 111" is 18 characters, within 19, but has 15 digits, so it fails.
				return super.isLengthValid(text) && text.replace(" ", "").length() >= minLen;
			}
		}});
	}

	public void setFieldError(String error) {
		// Guards the null case only; the edit text is assigned during construction.
		if (editText != null)
			editText.setError(error);
	}

	/**
	 * ==========================================================================
	 * Validatable Interface Methods -
	 * ==========================================================================
	 */
	@Override
	public boolean isValid() {
		// A failed check shows the shared mandatory-fields message, while a passing one calls
		// setFieldError(null) and clears any earlier error.
		boolean result = editText.isValid();

		String errorMessage = null;
		if (!result) {
			errorMessage = getContext().getString(R.string.message_mendetory_fields);
		}
		setFieldError(errorMessage);

		return result;
	}

	@Override
	public View getView() {
		return this;
	}

	@Override
	public void setValue(Object value) {
		// A null value clears both the text and any shown error; a non-null value is converted
		// with String.valueOf and leaves the error as it is.
		if (value == null) {
			editText.setText("");
			setFieldError(null);
		} else {
			String stringValue = String.valueOf(value);

			editText.setText(stringValue);
		}
	}

	@Override
	public Object getValue() {
		Object result = null;

		// The formatter wins over the raw text; with neither available the result stays null.
		if (formatter != null) {
			result = formatter.format();
		} else if (editText.getText() != null) {
			result = editText.getText().toString();
		}

		return result;
	}

	@Override
	public boolean isSkipped() {
		return editText.isSkipped();
	}

	/**
	 * ==========================================================================
	 * Events
	 * ==========================================================================
	 */

	private void onScanClick(View view) {
		// Only reachable when OCR is enabled, since the listener is attached solely in that case.
		scanCardManager.requestCameraPermission();
	}

	/**
	 * ==========================================================================
	 * Event Setters
	 * ==========================================================================
	 */

	private void setScanClickListener() {
		AgentHooks.setOnClickListener(scanLayout, view -> onScanClick(view));
	}


	public void setOptional(boolean isOptional) {
		editText.setOptional(isOptional);
	}

	public void setFormatter(ValueFormatter formatter) {
		this.formatter = formatter;
	}

	@Override
	public void setSoftKeyboardImeOptions(int options) {
		editText.setSoftKeyboardImeOptions(options);
	}

	public ScanCardController getScanCardManager() {
		return scanCardManager;
	}

	public void setHintText(String hintText) {
		// A null hint leaves the current hint unchanged.
		if (hintText != null) {
			editText.setHint(hintText);
		}

	}
}
