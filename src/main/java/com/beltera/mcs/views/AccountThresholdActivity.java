/*
 * Lets the user switch a low-balance threshold alert for one account on or off and set its amount.
 * The account id comes from the launching intent, and loader 0 reads the account row. For each
 * row, the account's attribute rows are queried and matched against display-label definitions into
 * the dynamicAttributes map, and updateViewState builds the screen from that map. The toggle's
 * touch, check-change and click handlers show or hide the amount field. saveThreshold sends the
 * toggle and amount as alert entries through the controller. onData handles the reply, refreshing
 * the account and closing on success or showing the returned message on failure.
 */
package com.beltera.mcs.views;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.google.android.material.textfield.TextInputLayout;
import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.assets.AssetStrings;
import com.beltera.mcs.controller.SimpleController;
import com.beltera.mcs.database.AccountAttributeProvider;
import com.beltera.mcs.database.AccountProvider;
import com.beltera.mcs.model.DynamicAttribute;
import com.beltera.mcs.spendinsights.utils.MapValueComparator;
import com.beltera.mcs.utils.CommaJoiner;
import com.beltera.mcs.utils.OnDotApiUtils;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.widgets.CustomEditText;

import util.AgentHooks;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Controller results arrive in onData, and account rows arrive through the loader callbacks. All
 * UI state is rebuilt from dynamicAttributes, so the views in that map must be bound before any
 * loader result is handled.
 */
public class AccountThresholdActivity extends BaseActivity implements View.OnClickListener {

	private CustomEditText amountEditText;
	private ImageButton clearTextButton;
	private ToggleButton thresholdToggle;
	private TextView statusTextView;
	private TextView descriptionTextView;
	private RelativeLayout amountLayout;

	private LinearLayout settingLayout;

	/**
	 * Keyed by an attribute's detail display order, not its id. Key 1 holds the on/off state,
	 * whose value is parsed as a boolean, and key 2 holds the threshold amount, whose value is
	 * parsed as a double.
	 */
	private HashMap<Integer, DynamicAttribute> dynamicAttributes = new HashMap<Integer, DynamicAttribute>();
	private String accountCode;
	private String accountId;
	/**
	 * Set by the toggle's touch listener and cleared once a change is handled, so only user-driven
	 * check changes reshape the form.
	 */
	private boolean toggleTouched;
	/**
	 * Defaults that loadData overwrites from integer resources. The input filter reads them on
	 * every edit.
	 */
	private int maxAmountDigits = 7;
	private int maxAmountDecimals = 2;

	/**
	 * Validates the amount only when the toggle is on. An empty field shows a required-field error
	 * and a parse failure shows an invalid-amount error; either one returns without sending. When
	 * the toggle is off, newAmount stays 0.0 and is never sent.
	 */
	protected void saveThreshold() {
		String newAmountString = null;
		newAmountString = amountEditText.getEditableText().toString().trim().replace("", "");
		Double newAmount = 0.0;
		boolean hasAmountError = false;
		if (thresholdToggle.isChecked()) {
			if (newAmountString == null || newAmountString.trim().equalsIgnoreCase("")) {
				thresholdToggle.requestFocus();
				OnDotAppUtils.showFieldError(this, amountEditText, getString(R.string.required_fields)
						+ getString(R.string.validation_account_low_balance), true);
				return;
			}
			// parseAmount may throw on malformed text. The flag lets the method stop after the
			// error is shown, without dismissing the keyboard.
			if (!newAmountString.equalsIgnoreCase("")) {
				try {
					newAmount = OnDotAppUtils.parseAmount(newAmountString);
				} catch (Exception e) {
					hasAmountError = true;
					OnDotAppUtils.showFieldError(this, amountEditText,
							getString(R.string.message_enter_valid_amount), true);
				}
			}
		}
		if (hasAmountError)
			return;
		InputMethodManager imm = (InputMethodManager) getSystemService(XorStringDecoder.decode("", 93));
		imm.hideSoftInputFromWindow(amountEditText.getWindowToken(), 0);
		// The controller is normally created in setupViews, but it is created here too so a save
		// works whatever the setup order.
		if (controller == null) {
			controller = new SimpleController(this, this);
		}
		Map<String, Object> data = new HashMap<String, Object>();
		data.put(XorStringDecoder.decode("", 107), accountId);
		// The request flag is built from bit index 1 alone.
		data.put(XorStringDecoder.decode("", 1891), OnDotApiUtils
				.toBitmask(new int[] { 1 }));
		List<Object> alerts = new ArrayList<Object>();

		// Alerts are only sent for attributes that the loaded data actually contained. With an
		// empty map, the request carries an empty alerts list.
		if (dynamicAttributes != null && dynamicAttributes.size() > 0) {
			if (dynamicAttributes.containsKey(1)) {
				Map<String, Object> alert = new HashMap<String, Object>();
				alert.put(XorStringDecoder.decode("", 22),
						dynamicAttributes.get(1).getDynamicAttrId());
				// The boolean becomes the string "true" or "false".
				alert.put(XorStringDecoder.decode("", 341), thresholdToggle.isChecked() + "");
				alerts.add(alert);
			}
			// The amount entry is sent only while the toggle is on. Turning the alert off
			// therefore leaves the stored amount untouched.
			if (dynamicAttributes.containsKey(2) && thresholdToggle.isChecked()) {
				Map<String, Object> alert = new HashMap<String, Object>();
				alert.put(XorStringDecoder.decode("", -20),
						dynamicAttributes.get(2).getDynamicAttrId());
				// Double's string form is sent, so 25 becomes "25.0" and 12.5 becomes "12.5".
				alert.put(XorStringDecoder.decode("", 6), newAmount + "");
				alerts.add(alert);
			}
		}

		data.put(XorStringDecoder.decode("", 1595), alerts);
		// The reply comes back asynchronously through onData.
		controller.dispatch(XorStringDecoder.decode("", 99), data);
	}

	@Override
	public void setupViews() {
		if (controller == null)
			controller = new SimpleController(this, this);
	}

	@SuppressLint("RestrictedApi")
	@Override
	public void loadData() {
		LayoutInflater inflater = (LayoutInflater) getSystemService(XorStringDecoder.decode("", 28));
		// The layout is inflated here, so every view lookup below needs setContentView2 to have
		// run first.
		View mContentView = inflater.inflate(R.layout.layout_account_threshold, null);
		settingLayout = (LinearLayout) mContentView.findViewById(R.id.layout_device_setting);
		setContentView2(mContentView);
		Intent intent = getIntent();
		// accountId must be set before loader 0 builds its URI, because onCreateLoader appends it.
		accountId = intent.getStringExtra(XorStringDecoder.decode("", 181));
		TextInputLayout textInputLayout = (TextInputLayout) findViewById(R.id.text_input1);
		textInputLayout.setContentDescription(getResources()
				.getString(R.string.amount_in_dollars));
		amountEditText = (CustomEditText) findViewById(R.id.thresholdAmount);
		clearTextButton = (ImageButton) findViewById(R.id.clear_text);

		amountEditText.setOnKeyListener(hideKeyboardKeyListener);
		amountEditText.setOnKeyListener((v, keyCode, event) -> dismissKeyboardOnEnter(v, keyCode, event));

		statusTextView = (TextView) findViewById(R.id.status_text);
		descriptionTextView = (TextView) findViewById(R.id.text_description);
		// A single filter replaces any filters the view already had, so the amount pattern is the
		// only input rule.
		InputFilter[] filterArray = new InputFilter[1];
		filterArray[0] = amountInputFilter;

		amountEditText.setFilters(filterArray);
		amountEditText.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable editable) {

			}

			public void beforeTextChanged(CharSequence charSequence, int start,
					int count, int after) {
			}

			public void onTextChanged(CharSequence charSequence, int start, int before,
					int count) {
				// The clear button is shown only while the field holds text. It is re-evaluated on
				// every keystroke.
				animateViewVisibility(!amountEditText.getText().toString().isEmpty(), clearTextButton);
			}
		});
		AgentHooks.setTracedFocusListener(amountEditText, (view, isFocused) -> formatAmountOnFocusChange(view, isFocused));
		AgentHooks.setTracedClickListener(clearTextButton, (v) -> clearAmount(v));
		thresholdToggle = findViewById(R.id.toggleThresholdStatus);
		updateToggleContentDescription();
		amountLayout = (RelativeLayout) findViewById(R.id.alert_amount_layout);
		// Returning false from this listener lets the toggle process the touch normally. The
		// listener only marks the coming check change as user-made.
		thresholdToggle.setOnTouchListener(((v,event) -> onToggleTouched(v,event)));
		fab.setVisibility(View.VISIBLE);
		AgentHooks.setTracedClickListener(fab, this);
		// The check-change listener reacts only when toggleTouched is set. updateViewState's
		// setChecked calls, made when the toggle has not been touched, therefore leave the form
		// alone.
		thresholdToggle.setOnCheckedChangeListener(thresholdToggleListener);
		AgentHooks.setTracedClickListener(thresholdToggle, this);
		
		Resources res = getApplicationContext().getResources();
		// These limits feed the input filter's pattern, so they must be read before the user can
		// type.
		maxAmountDigits = res.getInteger(R.integer.app_accounts_maxAllowedThresholdAmountDigits_value);
		maxAmountDecimals = getApplicationContext().getResources().getInteger(R.integer.app_global_maxAllowedAmountDecimals_value);
		setupTitleBarWithOptions(true, true, false, getString(R.string.account_threshold_title));
		messageView.requestFocus();
		TextView titleTextView = (TextView) findViewById(R.id.titlebar_text);
		iconView.setAccessibilityTraversalAfter(R.id.titlebar_text);
		titleTextView.setAccessibilityTraversalAfter(R.id.action_button);
	}

	/**
	 * Asks the controller to reload this account alone, sending a single-element list with a flag
	 * built from bit indexes 0 through 4.
	 */
	protected void refreshAccount() {
		Map<String, Object> data = new HashMap<String, Object>();
		data.put(XorIntKeyStringDecoder.decode(5, ""), OnDotApiUtils
				.toBitmask(new int[] { 0, 1, 2, 3, 4 }));
		List<String> accounts = new ArrayList<String>();
		accounts.add(accountId);
		data.put(XorIntKeyStringDecoder.decode(68, ""), accounts);
		controller.dispatch(XorIntKeyStringDecoder.decode(70, ""), data);
	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		// Only loader id 0 is supported. It queries the account provider at its prefix plus
		// accountId, and any other id yields no loader.
		switch (id) {
		case 0:
			StringBuilder uri = new StringBuilder();
			uri.append(AccountProvider.CONTENT_URI_PREFIX);
			return new CursorLoader(this,
					Uri.parse(uri.append(accountId).toString()), PROJECTION, null, null, null);
		default:
			return null;
		}
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
		// Delegates so that the row handling can also run the superclass callback first.
		onLoadFinished2(loader, data);
	}

	@Override
	public void onLoaderReset(Loader loader) {

	}

	@Override
	protected void onPostResume() {
		super.onPostResume();
		// Waits half a second after resume before moving focus.
		scheduleFocus(500L);
	}

	@Override
	public void onData(Map<String, Object> data) {
		// Each early return drops a reply that lacks the nested response map or that triggered a
		// logout.
		if (data == null) {
			return;
		}
		Map<String, Object> response = getNestedMap2(data);
		if (response == null) {
			return;
		}
		String message = getDynamicLinkValue(data);
		if (handleLogoutAction(message)) {
			return;
		}
		int result = getIntValue(response);
		String method = getStatusMessage(response);
		// Any exception raised while handling the result is logged at debug level and does not
		// propagate.
		try {
			handleResult(result, method, data);
		} catch (Exception e) {
			logger.logDebug(XorIntKeyStringDecoder.decode(3, ""),
					e.getMessage());
		}

	}

	private void handleResult(int kind, String method, Map<String, Object> data) {

		// Result codes other than 0, -1 and 2 are ignored.
		switch (kind) {
			case 0:
				// Success only counts when the reply has a specific key and another field matches
				// a fixed value case-insensitively. The account is then reloaded and the screen
				// closed.
				if (data.containsKey(XorIntKeyStringDecoder.decode(2891, ""))
						&& XorIntKeyStringDecoder.decode(24, "")
						.equalsIgnoreCase((String) data
								.get(XorIntKeyStringDecoder.decode(8, "")))) {
					refreshAccount();
					finish();
				}
				break;
			// Both failure codes show the returned message, unless it is empty.
			case -1:
			case 2:
				if (method.length() > 0) {
					showMessage(method, false);
				}
				break;
		}
	}

	/**
	 * Runs before the check change that a tap causes, so onThresholdToggleChanged sees the flag
	 * set.
	 */
	private boolean onToggleTouched(View v, MotionEvent e) {
		toggleTouched = true;
		return false;
	}

	// Columns read by the account loader
	static final String[] PROJECTION = { XorIntKeyStringDecoder.decode(40, ""),
			XorIntKeyStringDecoder.decode(1369, ""),
			XorIntKeyStringDecoder.decode(178, ""),
			XorIntKeyStringDecoder.decode(589, ""),
			XorIntKeyStringDecoder.decode(99, ""),
			XorIntKeyStringDecoder.decode(4, ""),
			XorIntKeyStringDecoder.decode(427, ""),
			XorIntKeyStringDecoder.decode(23, ""),
			XorIntKeyStringDecoder.decode(117, "") };

	/**
	 * Builds dynamicAttributes from an attribute cursor whose rows hold an attribute id and a
	 * value. It returns early when no display-label group exists for the given account code.
	 */
	public void populateAttributes(Cursor cursor, String aid) {
		Map accountAttributesDisplayLabel = AssetStrings
				.getInstance().getGroup(
						getApplicationContext(),
						XorStringDecoder.decode("", 1665), aid);
		if (accountAttributesDisplayLabel == null
				|| accountAttributesDisplayLabel.size() == 0)
			return;
		ArrayList<HashMap<String, Object>> accountAttributesOrdered = new ArrayList<HashMap<String, Object>>();
		HashMap<String, String> accountAttributeMap = new HashMap<String, String>();
		// Records every attribute's value by id, and keeps the label definition of each attribute
		// that has one.
		while (cursor.moveToNext()) {
			String att = cursor
					.getString(cursor.getColumnIndex(XorStringDecoder.decode("", 87)));
			String newValue = null;
			newValue = cursor
					.getString(cursor.getColumnIndex(XorStringDecoder.decode("", 6)));
			accountAttributeMap.put(att, newValue);
			if (accountAttributesDisplayLabel.containsKey(att)) {
				accountAttributesOrdered.add((HashMap<String, Object>) accountAttributesDisplayLabel
						.get(att));
			}
		}
		if (!cursor.isClosed()) {
			cursor.close();
		}
		// Sorting before insertion decides which definition wins when two share a display order.
		Collections.sort(accountAttributesOrdered, new MapValueComparator(
				XorStringDecoder.decode("", 4), true));
		for (HashMap<String, Object> dal : accountAttributesOrdered) {
			if (dal == null)
				continue;
			int displayAttributeId = (Integer) dal
					.get(XorStringDecoder.decode("", 2145));
			String groupId = dal
					.containsKey(XorStringDecoder.decode("", 134)) ? (String) dal
					.get(XorStringDecoder.decode("", -2)) : "";
			String categoryCode = (String) dal.get(
					XorStringDecoder.decode("", 6));

			int displayOrder = (Integer) dal
					.get(XorStringDecoder.decode("", 60));

			// Only definitions of one category with a non-negative detail display order become
			// screen attributes. A negative order excludes a definition.
			if (XorStringDecoder.decode("", 34)
					.equalsIgnoreCase(categoryCode) && displayOrder >= 0) {
				if (accountAttributeMap.containsKey(String.valueOf(displayAttributeId))) {
					DynamicAttribute accountsAlertsModel = new DynamicAttribute()
							.withDynamicAttrId(displayAttributeId)
							.withDescription((String) dal.get(XorStringDecoder.decode("", 45)))
							.withGroupId(groupId)
							.withListDisplayOrder((Integer) dal.get(XorStringDecoder.decode("", 5)))
							.withNullable((Boolean) dal.get(XorStringDecoder.decode("", 3)))
							.withCategoryCode(categoryCode)
							.withType((String) dal.get(XorStringDecoder.decode("", -45)))
							.withDetailDisplayOrder(displayOrder)
							.withEditable((Boolean) dal.get(XorStringDecoder.decode("", 1749)))
							.withDisplayLabel((String) dal.get(XorStringDecoder.decode("", 81)));
					// An existing key is never overwritten, so the first entry in sorted order is
					// kept, as are entries left from an earlier load.
					if (!dynamicAttributes.containsKey(displayOrder)) {
						accountsAlertsModel.setValue(accountAttributeMap.get(String.valueOf(displayAttributeId)));
						dynamicAttributes.put(displayOrder, accountsAlertsModel);
					}

				}
			}

		}
	}

	private String getStatusMessage(Map<String, Object> data) {
		String method = null;
		method = getDisplayValue(data, accountCode);
		return method;
	}

	public void onLoadFinished2(Loader<Cursor> loader, Cursor cursor) {
		super.onLoadFinished(loader, cursor);
		// Every row of loader 0 refreshes the labels and populates attributes. The view state is
		// then updated once, after the rows are consumed.
		if (cursor != null && loader.getId() == 0) {
			while (cursor.moveToNext()) {
				String attributeAccountId = cursor.getString(cursor.getColumnIndex(XorStringDecoder.decode("", 5)));
				String accountNumber = cursor.getString(cursor.getColumnIndex(XorStringDecoder.decode("", -31)));
				String typeCode = cursor.getString(cursor.getColumnIndex(XorStringDecoder.decode("", 1037)));
				String stateCode = cursor.getString(cursor.getColumnIndex(XorStringDecoder.decode("", 6)));
				accountCode = cursor.getString(cursor.getColumnIndex(XorStringDecoder.decode("", 9)));
				String stateLabel = OnDotAppUtils.getLookupValue(getApplicationContext(), stateCode,
						XorStringDecoder.decode("", 40), XorStringDecoder.decode("", 513), accountCode);
				String typeLabel = OnDotAppUtils.getLookupValue(getApplicationContext(), typeCode,
						XorStringDecoder.decode("", 8), XorStringDecoder.decode("", 172), accountCode);
				String currencySymbol = OnDotAppUtils.getCurrencySymbol(getApplicationContext(),
						cursor.getString(cursor.getColumnIndex(XorStringDecoder.decode("", 107))), accountCode);
				((TextView) findViewById(R.id.txtCurrencySymbol)).setText(currencySymbol);
				((TextView) findViewById(R.id.txtAccountState)).setText(stateLabel + " " + accountNumber);
				// The spoken description uses the last four characters of the account number, so
				// the number needs at least four characters. For example, "00123456" yields
				// "3456".
				findViewById(R.id.txtAccountState).setContentDescription(stateLabel + " " + getString(R.string.account_number_masked_accessibility) + " " + CommaJoiner.joinWithCommas(accountNumber.substring(accountNumber.length() - 4)));
				((TextView) findViewById(R.id.txtAccountTypeNumber)).setText(typeLabel);
				String[] attributeProjection = new String[2];
				attributeProjection[0] = XorStringDecoder.decode("", 225);
				attributeProjection[1] = XorStringDecoder.decode("", 6);
				// This attribute query runs synchronously on the calling thread for each account
				// row.
				populateAttributes(getContentResolver().query(Uri.parse(AccountAttributeProvider.CONTENT_URI_PREFIX + attributeAccountId), attributeProjection, null, null, null), accountCode);
			}
			updateViewState();
		}
	}

	@SuppressLint("RestrictedApi")
	protected void updateViewState() {
		// Without attributes, the toggle is deselected, the amount row and save button are hidden,
		// and the field is disabled.
		if (dynamicAttributes == null || dynamicAttributes.isEmpty()) {
			thresholdToggle.setSelected(false);
			amountEditText.setEnabled(false);
			amountLayout.setVisibility(View.GONE);
			fab.setVisibility(View.GONE);
		} else {
			// The amount attribute's description titles the screen. Its editable flag enables or
			// disables the field, the save button and the toggle together, and dims them to 0.6
			// alpha when not editable.
			if (dynamicAttributes.containsKey(2)) {
				if (dynamicAttributes.get(2).getDescription() != null) {
					String alertDescForAmount = null;
					boolean enable_close_button = false;
					alertDescForAmount = dynamicAttributes.get(2)
							.getDescription();
					setupTitleBarWithOptions(true, true, enable_close_button,
							alertDescForAmount);
					if (dynamicAttributes.get(2)
							.getDescription() != null)
						descriptionTextView.setText(dynamicAttributes.get(2)
								.getDescription());

				}
				amountEditText.setEnabled(dynamicAttributes.get(2)
						.getEditable());
				fab.setEnabled(dynamicAttributes.get(2)
						.getEditable());
				thresholdToggle.setEnabled(dynamicAttributes.get(2)
						.getEditable());
				if(!dynamicAttributes.get(2)
				.getEditable()){
					amountEditText.setAlpha((float) 0.6);
					fab.setAlpha((float) 0.6);
					thresholdToggle.setAlpha((float) 0.6);
				}

				if (dynamicAttributes.get(2)
						.getValue() != null) {
					// The stored value is parsed and reformatted with a decimal pattern, and the
					// caret is placed at the end.
					double newAmount = 1.0;
					newAmount = Double.parseDouble(dynamicAttributes.get(2)
							.getValue().toString());
					DecimalFormat newAmountFormat = new DecimalFormat(
							XorIntKeyStringDecoder.decode(192, ""));
					amountEditText.setText(newAmountFormat.format(newAmount));
					amountEditText.setSelection(amountEditText.getText().length());
				}
			}
			// This block runs after the amount block, so its title and its show or hide of the
			// amount field override those set above.
			if (dynamicAttributes.containsKey(1)) {
				if (dynamicAttributes.get(1).getDisplayLabel() != null) {

					String alertDescForAmount = null;
					boolean enable_close_button = false;
					alertDescForAmount = dynamicAttributes.get(1)
							.getDisplayLabel();
					setupTitleBarWithOptions(true, true, enable_close_button,
							alertDescForAmount);
					if (dynamicAttributes.get(1)
							.getDisplayLabel() != null)
						statusTextView.setText(dynamicAttributes.get(1)
								.getDisplayLabel());
				}
				if (dynamicAttributes.get(1)
						.getValue() != null) {
					// Any value other than "true", compared without case, counts as off.
					boolean isConditionChecked = Boolean.parseBoolean(dynamicAttributes
							.get(1)
							.getValue().toString());
					// This call fires the check-change listener, but toggleTouched is false then,
					// so only the lines below reshape the form.
					thresholdToggle.setChecked(isConditionChecked);
					if (!Boolean.parseBoolean(dynamicAttributes
							.get(1)
							.getValue().toString())) {
						amountLayout.setAlpha((float) 0.6);
						amountEditText.setEnabled(false);
						amountLayout.setVisibility(View.GONE);
					} else {
						amountLayout.setAlpha((float) 1.0);
						amountEditText.setEnabled(true);
						amountLayout.setVisibility(View.VISIBLE);
					}
				} else {
					thresholdToggle.setChecked(false);
					amountLayout.setVisibility(View.GONE);
					amountEditText.setEnabled(false);
				}

			}
		}
		updateToggleContentDescription();
	}
	@Override
	public void onClick(View view) {
		// The action button saves. Cancel clears the amount only while the toggle is on.
		if (view.getId() == R.id.action_button) {
			saveThreshold();
		} else if (view.getId() == R.id.button_cancel) {
			if (thresholdToggle.isChecked()) {
				amountEditText.setText("");
			}
		} else if (view.getId() == R.id.toggleThresholdStatus) {
			// Handles clicks that come without a touch, such as accessibility or keyboard
			// activation, applying the same visibility and announcement as
			// onThresholdToggleChanged.
			if (thresholdToggle.isChecked()) {
				settingLayout.setContentDescription(new StringBuilder().append(statusTextView.getText().toString())
						.append(descriptionTextView.getText().toString()).append(" ")
						.append(getResources().getString(R.string.toggle_checked))
						.toString());
				amountLayout.setVisibility(View.VISIBLE);
				amountEditText.setEnabled(true);
				amountLayout.setAlpha((float) 1.0);
			} else {
				settingLayout.setContentDescription(new StringBuilder().append(statusTextView.getText().toString())
						.append(descriptionTextView.getText().toString()).append(" ")
						.append(getResources().getString(R.string.toggle_unchecked))
						.toString());
				amountLayout.setVisibility(View.GONE);
				amountEditText.setError(null);
				amountEditText.setEnabled(false);
				amountLayout.setAlpha((float) 0.6);
			}
			// Clearing the flag here keeps a later programmatic setChecked from being treated as a
			// user change.
			toggleTouched = false;
		}
	}

	private void onThresholdToggleChanged(CompoundButton compoundButton, boolean isChecked) {
		// Changes not preceded by a touch are ignored here. On a tap, this runs before onClick,
		// and onClick then applies the same state again.
		if (toggleTouched) {
			if (isChecked) {
				settingLayout.setContentDescription(new StringBuilder().append(statusTextView.getText().toString())
						.append(descriptionTextView.getText().toString()).append(" ")
						.append(getResources().getString(R.string.toggle_checked))
						.toString());
				amountLayout.setVisibility(View.VISIBLE);
				amountEditText.setEnabled(true);
				amountLayout.setAlpha((float) 1.0);
			} else {
				BaseActivity.toggleSoftKeyboard(amountEditText, true);
				settingLayout.setContentDescription(new StringBuilder().append(statusTextView.getText().toString())
						.append(descriptionTextView.getText().toString()).append(" ")
						.append(getResources().getString(R.string.toggle_unchecked))
						.toString());
				amountLayout.setVisibility(View.GONE);
				amountEditText.setError(null);
				amountEditText.setEnabled(false);
				amountLayout.setAlpha((float) 0.6);
			}
			toggleTouched = false;
		}
	}

	// Rejects edits whose result would not match the allowed amount pattern
	private CharSequence filterAmountInput(CharSequence source, int srcStart,
			int srcEnd, Spanned dstSpan, int dstStart, int dstEnd) {
		// Splices the proposed text into the current text to test the full result. For example,
		// typing "0" at the end of "12.5" tests "12.50".
		StringBuilder resultBuilder = new StringBuilder(dstSpan);
		resultBuilder.replace(dstStart, dstEnd, source.subSequence(srcStart, srcEnd).toString());
		String resultString = resultBuilder.toString();
		if (resultString.matches(new StringBuilder().append(XorStringDecoder.decode("", 231))
				.append(maxAmountDigits - 1)
				.append(XorStringDecoder.decode("", 31))
				.append(maxAmountDecimals)
				.append(XorStringDecoder.decode("", 200))
				.toString())) {
			// A null return accepts the edit unchanged.
			return null;
		} else {
			// For a rejected deletion, the empty source makes the filter return the removed text
			// so it stays. A rejected insertion is replaced with nothing.
			if (source.length() == 0)
				return dstSpan.subSequence(dstStart, dstEnd);
			return "";
		}
	}

	/**
	 * Consumes every event with the Enter key code, hiding the keyboard only when the field has
	 * focus.
	 */
	private boolean hideKeyboardOnEnter(View view, int keyCode, KeyEvent event) {
		if(keyCode==KeyEvent.KEYCODE_ENTER){
			hideKeyboard((EditText) view);
			return true;
		}
		return false;
	}

	private void hideKeyboard(EditText v){
		if (v.isFocused()) {
			((InputMethodManager) getSystemService(XorIntKeyStringDecoder.decode(23, "")))
			             .hideSoftInputFromWindow(v.getWindowToken(), 0);
		}
	}

	/**
	 * Only the key-down Enter event is consumed. Key-up and other keys pass through.
	 */
	private boolean dismissKeyboardOnEnter(View view, int keyCode, KeyEvent event) {
		if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
			BaseActivity.toggleSoftKeyboard(amountEditText,false);
			return true;
		}
		return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		// Registers loader 0, whose result drives onLoadFinished2.
		initLoaders(new int[] { 0 });
		this.messageView.requestFocus();
	}

	/**
	 * When focus leaves a non-empty field, the amount is reformatted with a decimal pattern. Text
	 * that fails to parse is left as typed, because the exception is swallowed.
	 */
	private void formatAmountOnFocusChange(View view, boolean hasFocus) {
		if (!hasFocus && !TextUtils.isEmpty(amountEditText.getText())) {
			try {
				double newAmount = Double.parseDouble(amountEditText.getText().toString());
				DecimalFormat newAmountFormat = new DecimalFormat(XorStringDecoder.decode("", 3009));
				amountEditText.setText(newAmountFormat.format(newAmount));
				amountEditText.setSelection(amountEditText.getText().length());
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Clears the amount, hides the clear button and returns input and accessibility focus to the
	 * field.
	 */
	private void clearAmount(View view){
		this.amountEditText.setText("");
		this.clearTextButton.setVisibility(View.GONE);
		this.amountEditText.requestFocus();
		this.amountEditText.setFocusable(true);
		this.amountEditText.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
		this.amountEditText.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED);
	}

	/**
	 * Instance field initializers run before any lifecycle method, so this listener already exists
	 * when loadData installs it.
	 */
	InputFilter amountInputFilter = (source,srcStart,srcEnd,dstSpan,dstStart,dstEnd) -> filterAmountInput(source,srcStart,srcEnd,dstSpan,dstStart,dstEnd);

	/**
	 * Builds the announcement from the status text, then the description and a checked or
	 * unchecked phrase, with no separator between status and description.
	 */
	private void updateToggleContentDescription() {
		if (thresholdToggle.isChecked()) {
			settingLayout.setContentDescription(new StringBuilder().append(statusTextView.getText().toString())
					.append(descriptionTextView.getText().toString()).append(" ")
					.append(getResources().getString(R.string.toggle_checked))
					.toString());
		} else {
			settingLayout.setContentDescription(new StringBuilder().append(statusTextView.getText().toString())
					.append(descriptionTextView.getText().toString()).append(" ")
					.append(getResources().getString(R.string.toggle_unchecked))
					.toString());
		}
	}

	/**
	 * Like the filter above, these listeners are created at construction, so they are ready when
	 * loadData attaches them.
	 */
	View.OnKeyListener hideKeyboardKeyListener = (view,keyCode,event) -> hideKeyboardOnEnter(view,keyCode,event);
	CompoundButton.OnCheckedChangeListener thresholdToggleListener = (button,value)->onThresholdToggleChanged(button,value);
	}
