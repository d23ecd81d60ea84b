/*
 * Lets the user pick a card-free cash amount, either with preset buttons from 20 to 100 or by
 * typing a custom value, and sends it off to get an access code. loadData reads the card id,
 * number, status and currency from the intent extras, wires up the views, shows the maximum amount
 * and preselects any amount already in the status. Loader 0 queries the card row and fills in the
 * card label and currency symbol. The amount always lives in amountInput: preset clicks write into
 * it, and customAmountSelected decides whether validateAndSubmit applies the maximum and
 * multiple-of-20 checks. onData then opens either the error screen, whose OK result resubmits, or
 * the access code screen.
 */
package com.beltera.mcs.views.cardfreecash;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.core.content.ContextCompat;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.R;
import com.beltera.mcs.controller.CardFreeCashController;
import com.beltera.mcs.database.CardsProvider;
import com.beltera.mcs.dynamicworkflow.views.widgets.InfoLabelField;
import com.beltera.mcs.interfaces.DialogCallback;
import com.beltera.mcs.model.cfc.CardFreeCashStatus;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.views.BaseActivity;
import com.beltera.mcs.widgets.CashButtonGroup;
import com.beltera.mcs.widgets.CashRadioButton;

import util.AgentHooks;

import java.math.BigInteger;
import java.util.HashMap;
import java.util.Map;

/**
 * Shows a list of cash amounts to select to get an access code and passes
 * on the amount selected to the next screen.
 */
public class CFCSelectCashAmountActivity extends BaseActivity implements OnClickListener
{
	
	/**
	 * Columns that loader 0 asks CardsProvider for; showCreditCard later reads its values by
	 * column name.
	 */
	private static final String[] projection = new String[] {
			com.beltera.mcs.XorStringDecoder.decode("", 3),
			com.beltera.mcs.XorStringDecoder.decode("", 3355),
			com.beltera.mcs.XorStringDecoder.decode("", 126),
			com.beltera.mcs.XorStringDecoder.decode("", 108),
			com.beltera.mcs.XorStringDecoder.decode("", 85),
			com.beltera.mcs.XorStringDecoder.decode("", 403),
			com.beltera.mcs.XorStringDecoder.decode("", 18),
			com.beltera.mcs.XorStringDecoder.decode("", 6),
			com.beltera.mcs.XorStringDecoder.decode("", 44),
			com.beltera.mcs.XorStringDecoder.decode("", 3),
			com.beltera.mcs.XorStringDecoder.decode("", 29),
			com.beltera.mcs.XorStringDecoder.decode("", 2379),
			com.beltera.mcs.XorStringDecoder.decode("", 2457),
			com.beltera.mcs.XorStringDecoder.decode("", 6),
			com.beltera.mcs.XorStringDecoder.decode("", 179),
			com.beltera.mcs.XorStringDecoder.decode("", 41),
			com.beltera.mcs.XorStringDecoder.decode("", -92),
			com.beltera.mcs.XorStringDecoder.decode("", -31),
			com.beltera.mcs.XorStringDecoder.decode("", 58),
			com.beltera.mcs.XorStringDecoder.decode("", 32),
			com.beltera.mcs.XorStringDecoder.decode("", 78),
			com.beltera.mcs.XorStringDecoder.decode("", 2013),
			com.beltera.mcs.XorStringDecoder.decode("", 4),
			com.beltera.mcs.XorStringDecoder.decode("", 131),
			com.beltera.mcs.XorStringDecoder.decode("", 3),
			com.beltera.mcs.XorStringDecoder.decode("", 5)
    };
	
	private String cardId;
	private String cardNumber;
	private CardFreeCashStatus status;
	private String currency;

	/**
	 * Amount-selection views, bound in findViews; they stay null until loadData has run.
	 */
	private CashButtonGroup cashButtons;
	private CashRadioButton cashButton20;
	private CashRadioButton cashButton40;
	private CashRadioButton cashButton60;
	private CashRadioButton cashButton80;
	private CashRadioButton cashButton100;
	private CashRadioButton cashButtonOther;
	private Button getCodeButton;
	private TextView findAtmLink;
	private TextView howItWorksLink;
	/**
	 * Package-private so that AmountTextWatcher can read the text and adjust focus order.
	 */
	EditText amountInput;
	private TextView cardNumberText;
	private TextView currencySymbol;
	/**
	 * Package-private for AmountTextWatcher, which shows it only while amountInput has text.
	 */
	ImageButton clearButton;
	private InfoLabelField cashInfo;
	private RelativeLayout amountLayout;
	private LinearLayout linkContainer;
	/**
	 * True while the "other" button is chosen; validateAndSubmit then enforces the empty, maximum
	 * and multiple-of-20 checks, while preset amounts skip the last two.
	 */
	boolean customAmountSelected = false;

	/**
	 * One listener shared by all six amount buttons, so every button goes through
	 * onRadioButtonClick.
	 */
	OnClickListener buttonClickListener = new View.OnClickListener()
	{
		public void onClick(View view)
		{
			onRadioButtonClick(view);
		}
	};
	
	/**
	 * Packs each argument as an extra under its own key; loadData hands these extras to
	 * restoreState.
	 */
	public static Intent createIntent(Context context, String cardId, String cardNumber, CardFreeCashStatus status, String currency)
	{
		Intent i = new Intent(context, CFCSelectCashAmountActivity.class);
		i.putExtra(com.beltera.mcs.XorStringDecoder.decode("", 473), cardId);
		i.putExtra(com.beltera.mcs.XorStringDecoder.decode("", 3), cardNumber);
		i.putExtra(com.beltera.mcs.XorStringDecoder.decode("", 567), status);
		i.putExtra(com.beltera.mcs.XorStringDecoder.decode("", 145), currency);
		return i;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Registers loader id 0, which onCreateLoader turns into the card query.
		initLoaders(new int[] {0});
	}
	
	@Override
	public void setupViews()
	{
	}

	@Override
	public void loadData() 
	{
		// Inflates the screen layout and installs it before any findViewById call in findViews.
		LayoutInflater mInflater = (LayoutInflater) getSystemService(com.beltera.mcs.XorIntKeyStringDecoder.decode(357, ""));     
		setContentView2(mInflater.inflate(R.layout.activity_select_cash_amount, null));
		
		// Uses the intent extras, not a saved instance state, so the fields always come from
		// createIntent's caller; any absent key leaves its field null.
		restoreState(getIntent().getExtras());
        if(TextUtils.isEmpty(currency))
        {
            // Falls back to the app's default currency so that the button labels and messages
            // formatted later never get a null or empty currency.
            currency = getString(R.string.default_currency);
        }
        // findViews must run before bindAmountButtons and showMaxAmount, since both use the bound
        // views.
        findViews();
        bindAmountButtons();

        setupTitleBarWithOptions(true, false, false, getString(R.string.cfc_select_cash_amount));
        
        // A missing status shows a maximum of 0. This runs after bindAmountButtons, so its value
        // replaces the one set there.
        showMaxAmount(status != null ? status.getMaxAmount() : 0.0);
        if (status != null && status.getAmount() > 0) {
        	// Writes the truncated amount into the field first (for example, 60.0 becomes "60"),
        	// so the field and the selected button agree. The watcher then shows the clear button.
        	amountInput.setText(String.valueOf((int)status.getAmount()));
        	if (status.getAmount() == 20)
        	{
    			customAmountSelected = false;
        		selectButton(cashButton20);
        	}
        	else if (status.getAmount() == 40)
        	{
    			customAmountSelected = false;
        		selectButton(cashButton40);
        	}
        	else if (status.getAmount() == 60)
        	{
    			customAmountSelected = false;
        		selectButton(cashButton60);
        	}
        	else if (status.getAmount() == 80)
        	{
    			customAmountSelected = false;
        		selectButton(cashButton80);
        	}
        	else if (status.getAmount() == 100)
        	{
    			customAmountSelected = false;
        		selectButton(cashButton100);
        	}
        	else {
    			// Any other positive amount, for example 50, counts as custom: it selects "other"
    			// and opens the typed-amount input with the value already filled in.
    			customAmountSelected = true;
        		selectButton(cashButtonOther);
        		toggleCustomAmountInput(true);
        	}
        }

        findViewById(R.id.vfData).setNextFocusForwardId(R.id.textView48);
	}
	
	/**
	 * Copies only the keys that are present, so a missing key keeps the field's current value
	 * instead of overwriting it with null.
	 */
	private void restoreState(Bundle savedInstanceState)
    {
		if (savedInstanceState != null)
		{
			if(savedInstanceState.containsKey(com.beltera.mcs.XorIntKeyStringDecoder.decode(903, ""))) {
				cardId = savedInstanceState.getString(com.beltera.mcs.XorIntKeyStringDecoder.decode(2385, ""));
	        }
	        if(savedInstanceState.containsKey(com.beltera.mcs.XorIntKeyStringDecoder.decode(231, ""))) {
	        	cardNumber = savedInstanceState.getString(com.beltera.mcs.XorIntKeyStringDecoder.decode(109, ""));
	        }
	        if(savedInstanceState.containsKey(com.beltera.mcs.XorIntKeyStringDecoder.decode(385, ""))) {
	            currency = savedInstanceState.getString(com.beltera.mcs.XorIntKeyStringDecoder.decode(3, ""));
	        }
	        if(savedInstanceState.containsKey(com.beltera.mcs.XorIntKeyStringDecoder.decode(14, ""))) {
	            status = (CardFreeCashStatus) savedInstanceState.getSerializable(com.beltera.mcs.XorIntKeyStringDecoder.decode(2915, ""));
	        }
		}
    }

	/**
	 * Acts only on a non-null cursor from loader 0, after the base class has handled it; loadData
	 * must already have bound the views that showCardInfo fills.
	 */
	public void onLoadFinished2(Loader<Cursor> loader, Cursor cursor)
	{
		super.onLoadFinished(loader, cursor);
		if (cursor != null && loader.getId() == 0)
		{
			showCreditCard(cursor);
		}
	}
	
	/**
	 * Calls showCardInfo once per row, so with several matching rows the last one wins. An empty
	 * cursor leaves the card label unchanged.
	 */
	protected void showCreditCard(Cursor data) {
        while (data.moveToNext())
        {
            showCardInfo(data.getString(data.getColumnIndex(com.beltera.mcs.XorStringDecoder.decode("", 184))),
                    data.getString(data.getColumnIndex(com.beltera.mcs.XorStringDecoder.decode("", 26))),
                    data.getString(data.getColumnIndex(com.beltera.mcs.XorStringDecoder.decode("", -10))),
                    data.getString(data.getColumnIndex(com.beltera.mcs.XorStringDecoder.decode("", 1305))),
                    OnDotAppUtils.getCurrencySymbol(getApplicationContext(),
                            data.getString(data.getColumnIndex(com.beltera.mcs.XorStringDecoder.decode("", -68))),
                            data.getString(data.getColumnIndex(com.beltera.mcs.XorStringDecoder.decode("", -10)))));
        }
    }
	
	@Override
	public void onClick(View v) 
	{
		// Routes clicks by view id. Tapping the amount field itself reopens the custom input,
		// which also shows the keyboard.
		if (v.getId() == R.id.buttonGetCode)
		{
			validateAndSubmit();
		}
		else if (v.getId() == R.id.editTextCashOther) {
			toggleCustomAmountInput(true);
		}
		else if (v.getId() == R.id.find_atm_link) {
			showExternalWebsiteDialog();
		}
		else if (v.getId() == R.id.how_it_works_link) {
			openEnrollment();
		}
	}
	
	/**
	 * Creates and registers the controller only on first use, so later submissions, such as a
	 * retry after the error screen, reuse it.
	 */
	private void submitAmount(double amount) {
		if (controller == null) {
			(controller = new CardFreeCashController(this, this)).register();
		}
		HashMap<String, Object> requestParams = new HashMap<String, Object>();
		// cardId has to be a decimal integer string; new BigInteger throws NumberFormatException
		// otherwise.
		requestParams.put(com.beltera.mcs.XorIntKeyStringDecoder.decode(-63, ""), new BigInteger(cardId));
		requestParams.put(com.beltera.mcs.XorIntKeyStringDecoder.decode(5, ""), amount);
		controller.dispatch(com.beltera.mcs.XorIntKeyStringDecoder.decode(1323, ""), requestParams);
	}
	
	@Override
    public void onData(Map<String, Object> data)
    {
		// A logout action ends handling before the result code is looked at. A non-zero result
		// opens the error screen; a zero result leads on only when the action matches the expected
		// name.
		Map<String,Object> mapData = getNestedMap2(data);
        String action = getDynamicLinkValue(data);
        if (handleLogoutAction(action)) return;

        if (mapData != null) {
			int result = getIntValue(mapData);
			if (result != 0) openAccessCodeError();
			else {
				if (action.equalsIgnoreCase(com.beltera.mcs.XorStringDecoder.decode("", -58)))
        		{
					openShowAccessCode(mapData);
				}
			}
		}
	}
	
	/**
	 * Keeps amountInput as the single source of the amount. "Other" empties it for typing, while a
	 * preset writes its value there, for example "40" for the 40 button.
	 */
	private void onRadioButtonClick(View v) {
		int id = v.getId();
		selectButton((CashRadioButton)v);
			if (id == R.id.buttonCashOther) {
				customAmountSelected = true;
				toggleCustomAmountInput(true);
				setCursorVisibilityRecursive(amountInput, true);
				amountInput.setText("");
			} else {
				customAmountSelected = false;
				toggleCustomAmountInput(false);
				int amount = amountForButtonId(id);
	        	amountInput.setText(amount+"");
			}
        
        // Moves the cursor to the end of the new text; for "other" that is position 0.
        amountInput.setSelection(amountInput.getText().length());
	}
	
	private static void onButtonChecked(View group, View v, boolean isChecked, int id) {
    
	}
	
	/**
	 * Maps a preset button id to its amount; any other id, including "other", gives 0.
	 */
	private int amountForButtonId(int id) {
		if (id == R.id.buttonCash20) {
			return 20;
		}
		else if (id == R.id.buttonCash40) {
			return 40;
		}
		else if (id == R.id.buttonCash60) {
			return 60;
		}
		else if (id == R.id.buttonCash80) {
			return 80;
		}
		else if (id == R.id.buttonCash100) {
			return 100;
		}
		return 0;
	}
	
	/**
	 * The two modes are mutually exclusive. Custom mode hides the preset buttons and links and
	 * shows the info label and the typed-amount row; preset mode reverses this and hides the
	 * keyboard.
	 */
	private void toggleCustomAmountInput(boolean show) {
		if (show) {
			cashButtons.setVisibility(View.GONE);
			cashInfo.setVisibility(View.VISIBLE);
			linkContainer.setVisibility(View.GONE);
			amountLayout.setVisibility(View.VISIBLE);
			// Focus is requested before showSoftInput, because the keyboard needs a focused view
			// to attach to.
			amountInput.requestFocus();
			InputMethodManager input = (InputMethodManager)MCSApplicationInstance.getAppContext().getSystemService(
					com.beltera.mcs.XorStringDecoder.decode("", 35));
			input.showSoftInput(amountInput, 0);
		}
		else {
			cashButtons.setVisibility(View.VISIBLE);
			cashInfo.setVisibility(View.GONE);
			linkContainer.setVisibility(View.VISIBLE);
			amountLayout.setVisibility(View.GONE);
			InputMethodManager input = (InputMethodManager)MCSApplicationInstance.getAppContext().getSystemService(
					com.beltera.mcs.XorStringDecoder.decode("", 121));
			// Uses the field's window token, so this works only while amountInput is attached to a
			// window.
			input.hideSoftInputFromWindow(amountInput.getWindowToken(), 0);
		}
	}

	private void findViews() {
		linkContainer = (LinearLayout)findViewById(R.id.layout_link_container);
		amountLayout = (RelativeLayout)findViewById(R.id.amount_layout);
		findAtmLink = (TextView)findViewById(R.id.find_atm_link);
		howItWorksLink = (TextView)findViewById(R.id.how_it_works_link);
		cashButtons = (CashButtonGroup)findViewById(R.id.layoutCashButtons);
		cashButton20 = (CashRadioButton)findViewById(R.id.buttonCash20);
		cashButton40 = (CashRadioButton)findViewById(R.id.buttonCash40);
		cashButton60 = (CashRadioButton)findViewById(R.id.buttonCash60);
		cashButton80 = (CashRadioButton)findViewById(R.id.buttonCash80);
		cashButton100 = (CashRadioButton)findViewById(R.id.buttonCash100);
		cashButtonOther = (CashRadioButton)findViewById(R.id.buttonCashOther);
		getCodeButton = (Button)findViewById(R.id.buttonGetCode);
		amountInput = (EditText)findViewById(R.id.editTextCashOther);
		clearButton = (ImageButton)findViewById(R.id.clear_text);
		cardNumberText = (TextView)findViewById(R.id.txtCardNumber);
		currencySymbol = (TextView)findViewById(R.id.textCurrencySymbol);
		cashInfo = (InfoLabelField)findViewById(R.id.info_cash);
	}
	
	/**
	 * Sets up listeners and labels. Each preset label is its format string filled with the
	 * currency, so this must run after the currency has been settled in loadData.
	 */
	private void bindAmountButtons() {
		cashButtons.setOnCheckedChangeListener((group, button, isChecked, checkedId) -> onButtonChecked(group, button, isChecked, checkedId));
		cashButton20.setText(String.format(getString(R.string.cfc_button_20), currency));
		AgentHooks.setOnClickListener(cashButton20, buttonClickListener);
		AgentHooks.setOnClickListener(cashButton40, buttonClickListener);
		cashButton40.setText(String.format(getString(R.string.cfc_button_40), currency));
		AgentHooks.setOnClickListener(cashButton60, buttonClickListener);
		cashButton60.setText(String.format(getString(R.string.cfc_button_60), currency));
		AgentHooks.setOnClickListener(cashButton80, buttonClickListener);
		cashButton80.setText(String.format(getString(R.string.cfc_button_80), currency));
		AgentHooks.setOnClickListener(cashButton100, buttonClickListener);
		cashButton100.setText(String.format(getString(R.string.cfc_button_100), currency));
		AgentHooks.setOnClickListener(cashButtonOther, buttonClickListener);
		AgentHooks.setOnClickListener(getCodeButton, this);
		setupAmountInput();
		AgentHooks.setOnClickListener(findAtmLink, this);
		AgentHooks.setOnClickListener(howItWorksLink, this);
		
		cashInfo.setValue(String.format(getString(R.string.card_free_cash_multiple), currency));
	}

	private void setupAmountInput() {
		// Clicking the field goes to onClick, which reopens the custom input even when a preset is
		// selected.
		AgentHooks.setOnClickListener(amountInput, this);
		amountInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {			
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				return CFCSelectCashAmountActivity.this.onEditorAction(v, actionId, event);
			}  	
		});
		// From here on, every change to amountInput's text, including programmatic ones such as
		// setText, also updates the clear button and focus order.
		amountInput.addTextChangedListener(new AmountTextWatcher(this));
		AgentHooks.setOnClickListener(clearButton, new OnClickListener() {
			public void onClick(View v) {
				clearInput(v);
			}
		});
	}

	/**
	 * Setting empty text already makes the watcher hide the button; the explicit GONE and focus
	 * target keep the state right regardless of that.
	 */
	private void clearInput(View v) {
		amountInput.setText("");
		clearButton.setVisibility(View.GONE);
        amountInput.requestFocus();
        amountInput.setNextFocusForwardId(R.id.layout_info);
	}

	/**
	 * Consumes only the Done action, after hiding the keyboard; any other action returns false so
	 * default handling goes ahead.
	 */
	private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_DONE) {
            hideKeyboard();
            return true;
        }
        return false;
	}
	
	/**
	 * Makes the buttons exclusive by hand: all six are unchecked and reset to the normal text
	 * color, then only b is checked and given the highlighted color.
	 */
	private void selectButton(CashRadioButton b) {
		cashButton20.setChecked(false);
		cashButton20.setTextColor(ContextCompat.getColor(this, R.color.color_app_text));
		cashButton40.setChecked(false);
		cashButton40.setTextColor(ContextCompat.getColor(this, R.color.color_app_text));
		cashButton60.setChecked(false);
		cashButton60.setTextColor(ContextCompat.getColor(this, R.color.color_app_text));
		cashButton80.setChecked(false);
		cashButton80.setTextColor(ContextCompat.getColor(this, R.color.color_app_text));
		cashButton100.setChecked(false);
		cashButton100.setTextColor(ContextCompat.getColor(this, R.color.color_app_text));
		cashButtonOther.setChecked(false);
		cashButtonOther.setTextColor(ContextCompat.getColor(this, R.color.color_app_text));
		b.setChecked(true);
		b.setTextColor(ContextCompat.getColor(this, R.color.color_primary_button_text));
	}
	
	private void showCardInfo(final String cardNumber, String firstName,
    		String lastName, String accountName, String currency) {
    	// Show the card number
        if (cardNumber != null) {
        	String cardNumberString = cardNumber.replace(" ", "");
        	// Strings longer than 5 characters are cut to their last 4: "4111 1111 1111 1234"
        	// becomes "4111111111111234" and then "1234". "12345" is shown whole.
        	if (cardNumberString.length() > 5) {
        		cardNumberString = cardNumberString.substring(cardNumberString.length()
        				- 4);
        	}
        	// The label is the looked-up name text, then the "ending in" phrase, then the
        	// shortened digits.
        	cardNumberText.setText(new StringBuilder()
        		.append(com.beltera.mcs.assets.AssetStrings.lookupText(
        		this.getApplicationContext(), firstName, lastName))
        		.append(this.getString(R.string.app_global_placeholderEndingIn_text))
        		.append(cardNumberString)
        		.toString());
        }
        // Show the name
        OnDotAppUtils.showUserNames(this,
                accountName,
                (ViewFlipper)findViewById(R.id.vfUserNames),
                null, true);
        // Show the currency symbol
        if (currencySymbol != null && currency != null && currency.length() > 0) {
        	currencySymbol.setText(currency);
        }
    }
	
	/**
	 * Returns true for 0 and for any amount that is not an exact multiple of 20: 30 % 20 = 10, and
	 * 20.5 % 20 = 0.5, both fail, while 60 passes.
	 */
	private boolean isNotMultipleOf20(double dAmount) {
	    if(dAmount == 0 || dAmount % 20 != 0) {
	        return true;
	    }
	    return false;
	}
	
	/**
	 * Preset mode only checks that the field is not empty. Custom mode checks emptiness, then the
	 * status maximum, then multiples of 20, and submits only if all three pass.
	 */
	private void validateAndSubmit() {
        String sAmount = amountInput.getText().toString();

        if (customAmountSelected) {
            if(TextUtils.isEmpty(sAmount)) {
                showError(getString(R.string.cfc_validation_text_enter_cash_amount));
                return;
            }
            
            double dAmount = parseAmount(sAmount);
            // An unparseable entry becomes 0 through parseAmount, passes this check and is then
            // rejected as not a multiple of 20.
            if (dAmount > status.getMaxAmount())
            {
            	String text = getString(R.string.cfc_validation_text_above_max_amount);
                // The maximum is rounded for display, so 250.4 is shown as 250 while the
                // comparison above still uses 250.4.
                text = String.format(text, currency,
                        (int) Math.round(status.getMaxAmount()));
                showError(text);
    			return;
            }
            if (isNotMultipleOf20(dAmount)) {
                String text = getString(R.string.cfc_validation_text_multiple);
                text = String.format(text, currency);
                showError(text);
        		return;
            }
            submitAmount(dAmount);
        }
        else if (TextUtils.isEmpty(sAmount)) {
            showError(getString(R.string.cfc_validation_text_select_cash_amount));
        }
        else {
        	submitAmount(parseAmount(sAmount));
        }
    }

	private void openAccessCodeError() {
		// Request code 7098 links this launch to onReceiveActivityResult, which resubmits the
		// current amount on RESULT_OK.
		getNavigationHelper().launch(CFCAccessCodeErrorActivity.createIntent(this, cardId, cardNumber, status), 7098, this);
	}
	
	private void openShowAccessCode(Map<String,Object> accessCodeAsMap) {
		// newStatus is built only when the checked key is present and the value read is itself a
		// Map; otherwise it stays null and nothing happens.
		boolean hasAccessCodeStatus = accessCodeAsMap.containsKey(com.beltera.mcs.XorIntKeyStringDecoder.decode(4, ""));
        CardFreeCashStatus newStatus = null;
        
        if (hasAccessCodeStatus)
        {
            Object value = accessCodeAsMap.get(com.beltera.mcs.XorIntKeyStringDecoder.decode(5, ""));
            if (value instanceof Map<?, ?>)
            	newStatus = CardFreeCashStatus.create((Map)value);
        }
               
        if (newStatus != null && !TextUtils.isEmpty(newStatus.getAccessCode())) {
        	// The returned status is given the amount in the field and the current maximum before
        	// it is passed on. finish() then takes this screen off the back stack.
        	newStatus.setAmount(parseAmount(amountInput.getText().toString()));
        	newStatus.setMaxAmount(status.getMaxAmount());
			startActivity(ShowAccessCodeActivity.createIntent(this, cardId, cardNumber, newStatus, currency));
			finish();
		}
	}
	
	private void openWebsite() {
		startActivity(new Intent(com.beltera.mcs.XorIntKeyStringDecoder.decode(5, ""), Uri.parse(com.beltera.mcs.XorIntKeyStringDecoder.decode(451, ""))));
	}

	private void openEnrollment() {
		startActivity(CFCEnrollActivity.createIntent(this, cardId, cardNumber, status, currency, true));
	}
	
	@Override
	public void onReceiveActivityResult(int requestCode, int resultCode, Intent data) {
		super.onReceiveActivityResult(requestCode, resultCode, data);
		// Only an OK result from the error screen launched with 7098 triggers another validation
		// and submission with the amount still in the field.
		if (requestCode == 7098 && resultCode == RESULT_OK) {
			validateAndSubmit();
		}
	}
	
	/**
	 * The website opens only when the user confirms the OK/Cancel dialog; cancelling does nothing.
	 */
	private void showExternalWebsiteDialog() {
		DialogCallback callback = new DialogCallback() {
			
			@Override
			public void onConfirm() {
				openWebsite();
			}
		};
		showAlertDialog(callback, 
				getString(R.string.app_appName_value), 
				getString(R.string.cfc_alert_message_opening_external_website), 
				getString(R.string.app_global_ok_text), 
				getString(R.string.app_global_cancel_text), 
				null);
	}
	
	/**
	 * Strips the pattern's matches with replaceRegex and then parses. Any exception, for example
	 * on empty text, yields 0 instead of an error.
	 */
	private double parseAmount(String sAmount) {
		try {
			return Double.parseDouble(replaceRegex(sAmount,
					com.beltera.mcs.XorIntKeyStringDecoder.decode(215, ""), ""));
		} catch (Exception e) {
			return 0;
		}
	}
	
	/**
	 * The value becomes the info label's own label text, a newline, then the maximum formatted
	 * with currency and rounded to an int.
	 */
	private void showMaxAmount(double amount) {
		StringBuilder message = new StringBuilder();
		message.append(cashInfo.getLabelText()).append("\n");
        message.append(getString(R.string.card_free_cash_max_amount,
        		currency, (int) Math.round(amount)));
        cashInfo.setValue(message.toString());
	}
	
	/**
	 * A one-button alert with no callback, so dismissing it only closes the dialog.
	 */
	private void showError(String message)
	{
		showAlertDialog((DialogCallback) null, getString(R.string.app_appName_value),
				message, getString(R.string.app_global_ok_text),
				null, null);
	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args)
	{
		// Only id 0 gets a loader: the cards query whose selection ends with cardId. Any other id
		// returns null.
		if (id == 0)
		{
			return new CursorLoader(this, CardsProvider.CONTENT_URI, projection,
					com.beltera.mcs.XorIntKeyStringDecoder.decode(6, "") + cardId + "", null,
					null);
		}
		return null;
	}

	@Override
	public void onLoadFinished(Loader loader, Object data)
	{
		// Forwards to onLoadFinished2, casting the untyped result to a Cursor.
		onLoadFinished2(loader, (Cursor) data);
	}

	@Override
	public void onLoaderReset(Loader loader)
	{
	}
}
