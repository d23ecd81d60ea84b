/*
 * Shows one card's transaction alert or transaction control preferences, lets the user switch the
 * feature on or off and pick allowed transaction types, and saves the choice through a
 * DashboardController. The intent extras and AssetStrings lists build the item rows, and a cursor
 * loader on CardsProvider supplies the card's stored flag fields, which applyAlertSettings turns
 * into the toggle state, the per-item allowed bits and a saved snapshot. Leaving via back or the
 * drawer compares the current state with that snapshot and either asks to save or navigates away.
 * A save dispatches a request map, and onData reads the server reply to decide whether to finish
 * or show a message.
 */
package com.beltera.mcs.views;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;
import android.widget.ViewFlipper;

import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.adapters.MerchantPreferenceAdapter;
import com.beltera.mcs.adapters.MerchantTransactionControl;
import com.beltera.mcs.assets.AssetStrings;
import com.beltera.mcs.controller.DashboardController;
import com.beltera.mcs.database.CardsProvider;
import com.beltera.mcs.interfaces.DialogCallback;
import com.beltera.mcs.model.Help;
import com.beltera.mcs.utils.CommaJoiner;
import com.beltera.mcs.utils.OnDotApiUtils;
import com.beltera.mcs.utils.OnDotAppUtils;
import util.AgentHooks;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * A transactionType of 6 selects the control variant, and any other value (the intent default is
 * 5) selects the alert variant; most methods branch on this value.
 */
public class TransactionAlertActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Lists one row per MerchantTransactionControl in items, through alertAdapter.
	 */
	protected ListView itemListView;

	/**
	 * Projection for loader 0; onLoadFinished2 reads twelve columns, matching the twelve names
	 * built here.
	 */
	static String[] cardTransactionColumns;
	static {
		try {
			cardTransactionColumns = new String[] {
					XorStringDecoder.decode("",-13), XorStringDecoder.decode("",45),
					XorStringDecoder.decode("",62), XorStringDecoder.decode("",3591),
					XorStringDecoder.decode("",2583), XorStringDecoder.decode("",121),
					XorStringDecoder.decode("",-88), XorStringDecoder.decode("",629),
					XorStringDecoder.decode("",137), XorStringDecoder.decode("",1305),
					XorStringDecoder.decode("",3), XorStringDecoder.decode("",41)
			};
		}catch (ArrayIndexOutOfBoundsException e){
		}
	}
	/**
	 * Raw records from AssetStrings; buildItems turns each one into an entry of items, so both
	 * lists have the same size and order after buildItems runs.
	 */
	private List<Object> transactionRecords;
	/**
	 * Set from the isOpen argument of onDrawerStateChanged, and read later by the dialog callback
	 * and handleResponseCode to pass on to handleBackNavigation.
	 */
	private boolean backPending;
	/**
	 * Records that isTransactionAllowed searches when deciding whether the card may use this
	 * feature.
	 */
	private List<Object> alertRecords;
	private String cardId;
	private MerchantPreferenceAdapter alertAdapter;
	private String transactionId;
	private int transactionType = 0;
	protected ToggleButton toggleSwitch;
	private RelativeLayout rootLayout2;
	private TextView alertDescription;
	private TextView statusTitle;
	protected TextView restrictedAccessIntro;
	protected TextView cardNumberText;
	protected boolean isAllowed = false;

	private ArrayList<MerchantTransactionControl> items = new ArrayList<>();

	/**
	 * Both callbacks are built in the constructor so they exist before loadData or the loader can
	 * use them.
	 */
	public TransactionAlertActivity() {
		TransactionAlertActivity activity = this;

		// Attached to the toggle only in applyAlertSettings, after its state is set from stored
		// flags, so on the first load that setChecked call does not run onToggleChanged.
		toggleListener = (buttonView, isChecked) -> activity.onToggleChanged(buttonView, isChecked);

		confirmCallback = new DialogCallback() {
			@Override
			public void onConfirm() {
				// Passing true skips the check for at least one allowed type, so the save goes
				// ahead even with none selected.
				saveSettings(true);
				// Back navigation runs only when the dialog was opened from a drawer event with
				// isOpen true; otherwise the activity stays until the save reply arrives in
				// onData.
				if (backPending) {
					handleBackNavigation(backPending);
				}
			}

			@Override
			public void onDecline() {
				try {
					// Declining discards the unsaved changes and leaves without saving.
					handleBackNavigation(backPending);
				}catch (ArrayIndexOutOfBoundsException e){

				}
			}
		};
	}

	/**
	 * Rebuilds items from transactionRecords, reusing the same list instance so the adapter
	 * created in loadData keeps seeing the current rows.
	 */
	private void buildItems() {
		if(items==null){
			items = new ArrayList<>();
		}
		 // Clearing first means a second call does not duplicate rows.
		 items.clear();
		if (transactionRecords != null && !transactionRecords.isEmpty()) {
			for (Object alertRecord : transactionRecords) {
				Map<String, Object> allowedRecord = (HashMap) alertRecord;
				// The value is parsed via toString, so a record without this key or with a
				// non-numeric value throws here.
				int typeId = Integer.parseInt(allowedRecord.get(XorIntKeyStringDecoder.decode(113, "")).toString());
				String alertName = allowedRecord.get(XorIntKeyStringDecoder.decode(43, "")).toString();
				String alertId = "";
				// An item's label text is only built when the record carries a non-null value
				// under this key.
				if (allowedRecord.get(XorIntKeyStringDecoder.decode(6, "")) != null) {
					alertId = allowedRecord.get(XorIntKeyStringDecoder.decode(161, "")).toString();
				}
				// A non-empty label gets a formatted description appended, using the alert wording
				// for type 5 and the control wording for every other type.
				if (!TextUtils.isEmpty(alertId)) {
					String alertDesc = String.format(getString(R.string.app_transactionAlerts_configurableDescription_string), alertName);
					if (transactionType != 5) {
						alertDesc = String.format(getString(R.string.app_transactionControls_configurableDescription_string), alertName);
					}
					StringBuilder sb = new StringBuilder();
					sb.append(alertId).append("").append(alertDesc);
					alertId = sb.toString();
				}

				MerchantTransactionControl item = new MerchantTransactionControl(
						typeId, alertName, alertId);
				items.add(item);
			}
		}
		// Sorts rows by ascending code; for codes 7 and 3 compareOrder returns 4, so the row with
		// code 3 comes first.
		Collections.sort(items, (first, second) -> compareOrder(first, second));
	
	}

	/**
	 * Returns the difference of the two codes, negative when first belongs before second.
	 */
	private static int compareOrder(MerchantTransactionControl first, MerchantTransactionControl second) {
        try {
            return first.getCode() - second.getCode();
        }catch (ArrayIndexOutOfBoundsException e){
			return 0;
        }
    }

	/**
	 * Only the card id and loader setup happen here; layout and item building happen in loadData.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		flagI = true;

		Intent intent = getIntent();
		// This card id is used in the loader selection, and loadData reads the id again from the
		// intent.
		cardId = intent.getStringExtra(XorStringDecoder.decode("", 5));


		// Starts loader 0, whose cursor reaches onLoadFinished and then applyAlertSettings.
		initLoaders(new int[]{0});

	}

	/**
	 * Sets list focusability and spoken descriptions from the toggle: checked makes the list
	 * reachable after the toggle, unchecked hides it from accessibility and moves the floating
	 * button after the toggle instead.
	 */
	protected void updateToggleDescription() {

		if (toggleSwitch.isChecked()) {
			itemListView.setAccessibilityTraversalAfter(R.id.transactionStatus);
			itemListView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
			itemListView.setFocusable(true);
			// Spoken text is the status title, the description and the checked wording joined
			// together.
			rootLayout2.setContentDescription(statusTitle.getText().toString() + alertDescription.getText().toString() + " " + getString(R.string.toggle_checked));

		} else {
			fab.setAccessibilityTraversalAfter(R.id.transactionStatus);
			itemListView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
			itemListView.setFocusable(false);
			rootLayout2.setContentDescription(statusTitle.getText().toString() + alertDescription.getText().toString() + " " + getString(R.string.toggle_unchecked));
		}

		toggleSwitch.setContentDescription(statusTitle.getText().toString());

	}

	/**
	 * Item bitmap as loaded from the cursor; onDrawerStateChanged compares the current selection
	 * against it to detect unsaved changes.
	 */
	int savedBitmap=0;
	/**
	 * Toggle state as loaded, compared with the live toggle to detect an on/off change.
	 */
	boolean wasChecked = false;

	/**
	 * Applies one cursor row: indices 0 and 1 of transactionFlags serve the alert variant, 2 and 3
	 * the control variant, and 4 or 5 is the capability flag checked against the write-capability
	 * bitmap.
	 */
	@SuppressLint("RestrictedApi")
	public void applyAlertSettings(String firstName, String cardNumber,
			String userNames, String cardType, String cardHolderLast, int[] transactionFlags, String cardId) {
		boolean controlEnabled;
		wasChecked = false;
		savedBitmap=0;

        bindCardInfo(cardId, cardNumber, cardType, userNames);

		// Control variant uses the auth write bitmap with flag index 5; the alert variant below
		// swaps in the alert bitmap with index 4.
		int transactionBitmap = getResources().getInteger(R.integer.app_supportedfeature_AuthWriteCapabilityBitmap_value);
		int transactionFlag = transactionFlags[5];
		if (transactionType == 5) {
			transactionBitmap = getResources().getInteger(R.integer.app_supportedfeature_AlertWriteCapabilityBitmap_value);
			transactionFlag = transactionFlags[4];
		}

		int enabledFlags;
		// Each branch records the snapshot (wasChecked, savedBitmap) at the same time as it sets
		// the toggle, so later comparisons start from the stored state.
		if (transactionType == 5) {
			controlEnabled = OnDotApiUtils.isBitSet(transactionFlags[0], 3);
			toggleSwitch.setChecked(controlEnabled);
			updateToggleDescription();
			wasChecked = controlEnabled;
			savedBitmap = transactionFlags[1];
			enabledFlags = transactionFlags[1];

		} else {
			controlEnabled = OnDotApiUtils.isBitSet(transactionFlags[2], 3);
			toggleSwitch.setChecked(controlEnabled);
			updateToggleDescription();
			wasChecked = controlEnabled;
			savedBitmap = transactionFlags[3];
			enabledFlags = transactionFlags[3];

		}

		// Marks each item allowed or not from the enabled bitmap before the rows are enabled.
		applyGlobalState(enabledFlags);
		// Rows can be changed only while the toggle is on.
		setAllItemsEnabled(toggleSwitch.isChecked());
		
		toggleSwitch.setOnCheckedChangeListener(toggleListener);

		restrictedAccessIntro.setVisibility(View.GONE);
		findViewById(R.id.line_1).setVisibility(View.GONE);

		// Result sets isAllowed, which only the control variant uses below to dim and disable its
		// widgets.
		if (isTransactionAllowed(transactionFlag, transactionBitmap, XorStringDecoder.decode("", 901))) {
			isAllowed = true;

		} else {
			isAllowed = false;

		}

		if (transactionType == 6) {
			// Widgets show at full opacity when allowed and at 0.4 when not; when not allowed the
			// rows, toggle and button are disabled, the restriction notice shows and the button is
			// hidden.
			float transparency = isAllowed ? (float) 1.0 : (float) 0.4;

			fab.setAlpha(transparency);
			toggleSwitch.setAlpha(transparency);
			statusTitle.setAlpha(transparency);

			toggleSwitch.setEnabled(isAllowed);
			fab.setEnabled(isAllowed);
			setAllItemsEnabled(isAllowed && toggleSwitch.isChecked());

			if (!isAllowed) {
				restrictedAccessIntro.setVisibility(View.VISIBLE);
				findViewById(R.id.line_1).setVisibility(View.VISIBLE);
				fab.setVisibility(View.GONE);
			} else {
				restrictedAccessIntro.setVisibility(View.GONE);

			}
		}

	}

	/**
	 * Delegates to containsMatching over alertRecords, and returns false if that throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private boolean isTransactionAllowed(int field, int mask, String count) {

        try {
            return containsMatching(alertRecords, field, mask,
                    count);
        }catch (ArrayIndexOutOfBoundsException e){
        }
		return false;
	}

	/**
	 * Handles a save reply: codes -1 and 2 show the reply text when it is non-empty, 0 means
	 * success, and other codes do nothing; returns the text, or null if an
	 * ArrayIndexOutOfBoundsException is thrown.
	 */
	private String handleResponseCode(Map<String, Object> responseMap, int responseCode) {

		try {
			String responseMessage = getDisplayValue(responseMap, transactionId);
			switch (responseCode) {
				case -1:
				case 2:
					if (responseMessage.length() > 0) {
						showMessage(responseMessage, false);
					}
					break;
				// On success, either continue the pending drawer navigation or finish with result
				// code 111 for the caller.
				case 0:
					if(backPending) {
						handleBackNavigation(backPending);
					}else {
						setResult(111);
						finish();
					}
					break;
				default:
					break;
			}
			return responseMessage;
		}catch (ArrayIndexOutOfBoundsException e){}
		return null;
	}

	/**
	 * Inflates the layout, reads the intent extras, sets titles and help id for the chosen
	 * variant, and binds the list; rows start disabled until cursor data arrives.
	 */
	@Override
	@SuppressLint("RestrictedApi")
	public void loadData(){
		LayoutInflater inflater = (LayoutInflater) getSystemService(XorStringDecoder.decode("", 9));

		View contentView = inflater.inflate( R.layout.layout_transaction_preference, null );
		setContentView2(contentView);
		Intent intent = getIntent();
		// Missing extra defaults to 5, the alert variant.
		transactionType = intent.getIntExtra(XorStringDecoder.decode("", 183), 5);

		intent = getIntent();
		cardId = intent.getStringExtra(XorStringDecoder.decode("", 49));

		// transactionId is read only when the extra is present and non-null, otherwise it stays
		// null for the AssetStrings lookups.
		if (intent.hasExtra(XorStringDecoder.decode("", 3))) {
			intent = getIntent();
			if (intent.getStringExtra(XorStringDecoder.decode("", 26)) != null) {
				transactionId = getIntent().getStringExtra(XorStringDecoder.decode("", 7));
			}
		}

		String cardNumber = getIntent().getStringExtra(XorStringDecoder.decode("", 261));


		String cardHolderFirstName = getIntent().getStringExtra(XorStringDecoder.decode("", -28));
		String cardType = getIntent().getStringExtra(XorStringDecoder.decode("", 3));

		statusTitle = findViewById(R.id.transaction_status_title);
		alertDescription = findViewById(R.id.transaction_alert_desc);
		restrictedAccessIntro =	(TextView)findViewById(R.id.restricted_access_intro);

		// Only the control variant replaces the status title text; the alert variant keeps the
		// layout's title.
		if(transactionType==6){
			statusTitle.setText(R.string.select_transaction_control);
			alertDescription.setText(R.string.app_preference_transactionControlDesc_text);
			setupTitleBarWithOptions(true, true, false, getString(R.string.transaction_control));
			Help.getSharedInstance().setOpId(getString(R.string.helpid_control_transaction_prefernce));
		}else{
			alertDescription.setText(R.string.app_preference_transactionAlertDesc_text);

			setupTitleBarWithOptions(true, true, false, getString(R.string.transaction_alert));
			Help.getSharedInstance().setOpId(getString(R.string.helpid_alert_transaction_prefernce));

		}

		// The title bar action view is hidden and removed from focus and accessibility, so only
		// the floating button triggers a save.
		actionView.setVisibility(View.GONE);
		actionView.setFocusable(false);
		actionView.setClickable(false);
		actionView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);

		rootLayout2 = findViewById(R.id.layout);
		toggleSwitch = (ToggleButton)findViewById(R.id.transactionStatus);
		toggleSwitch.setChecked(false);
		itemListView = (ListView)findViewById(R.id.transaction_alert_items);
		cardNumberText = (TextView)findViewById(R.id.txtCardNumber);
		TextView titleText = findViewById(R.id.titlebar_text);

		// Toggle was just set unchecked, so the list starts hidden from accessibility.
		updateToggleDescription();
		fab.setVisibility(View.VISIBLE);
		AgentHooks.setTracedClickListener(fab, ((View.OnClickListener)this));

		// Must run before buildItems, which reads transactionRecords filled here.
		loadTransactionData();
		buildItems();

		// The adapter holds the items list that buildItems fills and applyGlobalState updates.
		alertAdapter = new MerchantPreferenceAdapter(TransactionAlertActivity.this,false, items);
		itemListView.setAdapter(alertAdapter);
		// Rows stay disabled until applyAlertSettings sets them from the stored toggle.
		setAllItemsEnabled(false);

		iconView.setAccessibilityTraversalAfter(R.id.titlebar_text);
		iconView.setAccessibilityTraversalBefore(R.id.vfUserNames);
		titleText.setAccessibilityTraversalAfter(R.id.action_button);
		// Card details from the intent are shown at once; applyAlertSettings binds them again from
		// the cursor row.
		bindCardInfo(transactionId, cardNumber, cardType, cardHolderFirstName);


	}

	/**
	 * Built in the constructor and routed to onToggleChanged.
	 */
	@SuppressLint("RestrictedApi")
    CompoundButton.OnCheckedChangeListener toggleListener;

	/**
	 * Enables or disables every row to match the toggle, shows the floating button and repeats the
	 * accessibility updates of updateToggleDescription.
	 */
	private void onToggleChanged(CompoundButton buttonView, boolean isChecked){

		setAllItemsEnabled(isChecked);
		fab.setVisibility(View.VISIBLE);

		if (isChecked) {
			itemListView.setAccessibilityTraversalAfter(R.id.transactionStatus);
			itemListView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
			itemListView.setFocusable(true);
	        rootLayout2.setContentDescription(statusTitle.getText().toString() + alertDescription.getText().toString() + " " + getString(R.string.toggle_checked));

		} else {
			fab.setAccessibilityTraversalAfter(R.id.transactionStatus);
			itemListView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
			itemListView.setFocusable(false);
			rootLayout2.setContentDescription(statusTitle.getText().toString() + alertDescription.getText().toString() + " " + getString(R.string.toggle_unchecked));
		}


	}

	/**
	 * Shows the card as a label plus its last digits, and as a spoken description with the digits
	 * passed through CommaJoiner, then shows the holder's names in the flipper; a null card number
	 * skips both labels.
	 */
	private void bindCardInfo(String transactionId, String cardNumber, String cardType, String cardHolderFirstName) {

		if (cardNumber != null) {
			String cardLastDigitsFinal = cardNumber.replace(" ", "");
			// After removing spaces, "4111 1111 1111 1234" has 16 characters and becomes "1234"; a
			// number of 5 or fewer characters is used as is.
			if (cardLastDigitsFinal.length() > 5) {
				cardLastDigitsFinal = cardLastDigitsFinal.substring(
						cardLastDigitsFinal.length() - 4,
						cardLastDigitsFinal.length());
			}

			StringBuilder sb = new StringBuilder();
			// The card label comes from AssetStrings for this card type and id.
			sb.append(AssetStrings.lookupText(getApplicationContext(), cardType, transactionId));
			sb.append(getString(R.string.app_global_placeholderEndingIn_text));
			sb.append(CommaJoiner.joinWithCommas(cardLastDigitsFinal));

			cardNumberText.setContentDescription(sb.toString());

			StringBuilder cardSb = new StringBuilder();
			cardSb.append(AssetStrings.lookupText(getApplicationContext(), cardType, transactionId));
			cardSb.append(getString(R.string.app_card_number_prefix_text));
			cardSb.append(cardLastDigitsFinal);
			cardNumberText.setText(cardSb.toString());

		}

		ViewFlipper mViewFlipper = findViewById(R.id.vfUserNames);

		OnDotAppUtils.showUserNames(this, cardHolderFirstName,  mViewFlipper, null, true);



	}

	/**
	 * Fetches the item records and the capability records from AssetStrings for the current
	 * transactionId.
	 */
	protected void loadTransactionData(){
		transactionRecords = AssetStrings.getInstance().getList(getApplicationContext(), XorIntKeyStringDecoder.decode(80, ""),
				XorIntKeyStringDecoder.decode(735, ""), transactionId);

		alertRecords = AssetStrings.getInstance().getList(getApplicationContext(), XorIntKeyStringDecoder.decode(1, ""),
				XorIntKeyStringDecoder.decode(3, ""), transactionId);



	}

	/**
	 * Only loader 0 exists; it queries the cards provider with a selection built by appending
	 * cardId to a fixed prefix.
	 */
	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		switch (id) {
		case 0:
			try {
				return new CursorLoader(this, CardsProvider.CARDS_CONTENT_URI,
						cardTransactionColumns, XorIntKeyStringDecoder.decode(55, "") + cardId + "", null,
						null);
			}catch (ArrayIndexOutOfBoundsException e){
				return null;
			}
		default:
			// An invalid id was passed in
			return null;
		}
	}

	/**
	 * Reads every row of the cursor into a six-entry flag array and applies it, so with several
	 * rows the last one decides the screen state.
	 */
	public void onLoadFinished2(Loader<Cursor> loader, Cursor data) {
		super.onLoadFinished(loader, data);

		String firstName, cardNumber, userNames, cardHolderLast, cardType, cardId;
		int authFlags;
		int authWaiver;
		int transactionWaiver;
		int transactionFlags;
		int declineFlags;
		int capLostFlags;

		if (data != null && loader.getId() == 0) {
			while (data.moveToNext()) {
				firstName = data.getString(data.getColumnIndex(XorStringDecoder.decode("",-127)));
				cardNumber = data.getString(data.getColumnIndex(XorStringDecoder.decode("",5)));
				userNames = data.getString(data.getColumnIndex(XorStringDecoder.decode("",52)));
				cardHolderLast = data.getString(data.getColumnIndex(XorStringDecoder.decode("",2745)));
				authFlags = data.getInt(data.getColumnIndex(XorStringDecoder.decode("",1419)));
				transactionFlags = data.getInt(data.getColumnIndex(XorStringDecoder.decode("",2501)));
				capLostFlags = data.getInt(data.getColumnIndex(XorStringDecoder.decode("",5)));
				declineFlags = data.getInt(data.getColumnIndex(XorStringDecoder.decode("",407)));
				transactionWaiver = data.getInt(data.getColumnIndex(XorStringDecoder.decode("",1881)));
				authWaiver = data.getInt(data.getColumnIndex(XorStringDecoder.decode("",157)));
				cardType = data.getString(data.getColumnIndex(XorStringDecoder.decode("",185)));
				cardId = data.getString(data.getColumnIndex(XorStringDecoder.decode("",88)));

				// Index order here must match what applyAlertSettings expects: 0 and 1 for alerts,
				// 2 and 3 for controls, 4 and 5 for the capability flags.
				int[] allFlags = new int[6];
				allFlags[0] = authFlags;
				allFlags[1] = transactionFlags;
				allFlags[2] = capLostFlags;
				allFlags[3] = declineFlags;
				allFlags[4] = transactionWaiver;
				allFlags[5] = authWaiver;
				applyAlertSettings(firstName, cardNumber, userNames,
						cardType, cardHolderLast, allFlags, cardId);


			}
		}
	}

	/**
	 * Raw-typed callback that casts the result to a Cursor and forwards to onLoadFinished2.
	 */
	@Override
	public void onLoadFinished(Loader loader, Object data) {
        try {
            onLoadFinished2(loader, (Cursor) data);
        }catch (ArrayIndexOutOfBoundsException e){
        }
	}

	@Override
	public void onLoaderReset(Loader loader) {
	}

	/**
	 * Clears each item's allowed flag and sets it again only when the bit for the item's code
	 * number is set in the given bitmap.
	 */
	public void applyGlobalState(int transactionFlag) {
		if(items != null && !items.isEmpty()) {
			for (int index = 0; index < items.size(); index++) {
				items.get(index).setTransactionsAllowed(false);
				if (OnDotApiUtils.isBitSet(transactionFlag, items.get(index).getCodeNumber())) {
					items.get(index).setTransactionsAllowed(true);
				}
			}
			alertAdapter.notifyDataSetChanged();
		}
		actionView.setVisibility(View.GONE);
		actionView.setFocusable(false);
		actionView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);

	}

	/**
	 * Loops over transactionRecords while indexing items, which relies on buildItems having kept
	 * both lists the same size; disabling a row also sets its alerts flag back on.
	 */
	public void setAllItemsEnabled(boolean enabled) {
		if (transactionRecords != null && !transactionRecords.isEmpty()) {
			for (int index = 0; index < transactionRecords.size(); index++) {
				items.get(index).setNotificationsEnabled(enabled);
				if (!enabled) {
					items.get(index).setAlertsEnabled(true);
				}
			}
			alertAdapter.setEnabled(enabled);

			alertAdapter.notifyDataSetChanged();
		}
		
		actionView.setVisibility(View.GONE);
		actionView.setFocusable(false);
		actionView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
	}

	/**
	 * Calls onPostResume directly so focus scheduling runs as part of resume.
	 */
	@Override
	protected void onResume() {

		try {
			super.onResume();
			onPostResume();
		}catch (ArrayIndexOutOfBoundsException e){
		}
	}

	/**
	 * Schedules focus after 1000 milliseconds.
	 */
	@Override
	protected void onPostResume() {
		try {

			super.onPostResume();
			super.scheduleFocus(1000L);
		}catch (ArrayIndexOutOfBoundsException e){}
	}

	/**
	 * Shared by the confirm-save dialogs in onDrawerStateChanged: yes saves, no navigates back.
	 */
	DialogCallback confirmCallback;

	/**
	 * Decides whether leaving needs a save prompt by comparing the toggle with wasChecked and the
	 * allowed-item bitmap with savedBitmap; with no change it navigates at once.
	 */
	@Override
	public void onDrawerStateChanged(boolean isOpen) {
		int itemCount = 0;
		this.backPending = isOpen;
		// Sums the bitmask of each allowed item's code number into a value comparable with
		// savedBitmap.
		Iterator<MerchantTransactionControl> iterator = items.iterator();
		while (iterator.hasNext()) {
			MerchantTransactionControl item = iterator.next();
			if (item.isTransactionsAllowed()) {
				itemCount += OnDotApiUtils.toBitmask(new int[]{item.getCodeNumber()});
			}
		}
		// While on, a toggle or selection change with no allowed items goes to saveSettings, which
		// then shows the select-at-least-one dialog; otherwise the user is asked to confirm the
		// save.
		if (toggleSwitch.isChecked()) {	
			
			if(wasChecked != toggleSwitch.isChecked()) {
				if (itemCount==0) {	
					saveSettings(false);
		    	}else {
		            showAlertDialog(confirmCallback, getString(R.string.app_appName_value), getString(R.string.confirm_changes_save),getString(R.string.app_global_yes_text), getString(R.string.app_global_no_text), null);
		    	}
				return;
			}

			if(savedBitmap != itemCount) {
				if (itemCount==0) {	
					saveSettings(false);
		    	}else {
	            	showAlertDialog(confirmCallback, getString(R.string.app_appName_value), getString(R.string.confirm_changes_save), getString(R.string.app_global_yes_text), getString(R.string.app_global_no_text), null);
		    	}
				return;
			}
	    } 
		else {
			// While off, only a change of the toggle itself triggers the prompt; item changes are
			// not checked.
			if(wasChecked != toggleSwitch.isChecked()) {	            
				  showAlertDialog(confirmCallback, getString(R.string.app_appName_value), getString(R.string.confirm_changes_save), getString(R.string.app_global_yes_text), getString(R.string.app_global_no_text), null);
					return;
			}
		}
		
		handleBackNavigation(isOpen);
	}

	/**
	 * Back is treated as a drawer event with isOpen false, so it goes through the same
	 * unsaved-change checks.
	 */
	@Override
	public void onBackPressed() {
		try {
			onDrawerStateChanged(false);
		}catch (ArrayIndexOutOfBoundsException e){
		}
	}

	/**
	 * Saving runs only when the clicked view has the action_button id.
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.action_button) {
			saveSettings(false);
		}
		
	}
	
	/**
	 * Builds the update map from the toggle and selected items and dispatches it; the reply
	 * arrives in onData.
	 */
	protected void saveSettings(boolean popOnSave) {
		if (controller == null) {
			controller = new DashboardController(this, this);
		}
		// Same bitmap sum as in onDrawerStateChanged, sent as the selected types.
		int itemCount = 0;
		for (MerchantTransactionControl item : items) {
			if (item.isTransactionsAllowed()) {
				itemCount = (itemCount + OnDotApiUtils.toBitmask(new int[]{item
						.getCodeNumber()}));
			}
		}
		int alertMask = 0;
		if (toggleSwitch.isChecked()) {
			alertMask = OnDotApiUtils.toBitmask(new int[]{3});
			// With the toggle on and nothing selected, a normal save stops with an error dialog;
			// the dialog-confirmed path with popOnSave true skips this check.
			if ((itemCount == 0) && !popOnSave) {
				String errMsg = getString(R.string.app_alertpreferene_enableAtleastOneTransactionType_text);

				if(transactionType == 6) {
					errMsg = getString(R.string.app_controlpreferene_enableAtleastOneTransactionType_text);
				}

				showAlertDialog((DialogCallback) null, getString(R.string.app_appName_value),
						errMsg, getString(R.string.app_global_ok_text), (String) null, (String) null);
				return;
			}

		}

		Map<String, Object> updateMap = new HashMap<>();
		// cardId must hold only decimal digits, or the BigInteger constructor throws
		// NumberFormatException.
		updateMap.put(XorStringDecoder.decode("", 5), new BigInteger(cardId));

		// The control and alert variants use different keys, and their type bitmasks come from
		// codes 6 and 5; both send the code-3 mask, the toggle mask and the selected bitmap.
		if (transactionType == 6) {
			updateMap.put(XorStringDecoder.decode("", -69), OnDotApiUtils
					.toBitmask(new int[]{6}));
			Map<String, Object> cplMap = new HashMap<>();
			cplMap.put(XorStringDecoder.decode("", 3), OnDotApiUtils
					.toBitmask(new int[]{3}));
			cplMap.put(XorStringDecoder.decode("", -38), alertMask);
			cplMap.put(XorStringDecoder.decode("", 999), itemCount);

			updateMap.put(XorStringDecoder.decode("", -25), cplMap);
		} else {
			updateMap.put(XorStringDecoder.decode("", 206), OnDotApiUtils
					.toBitmask(new int[]{5}));
			Map<String, Object> cplMap = new HashMap<>();
			cplMap.put(XorStringDecoder.decode("", 6), OnDotApiUtils
					.toBitmask(new int[]{3}));
			cplMap.put(XorStringDecoder.decode("", -41), alertMask);
			cplMap.put(XorStringDecoder.decode("", 8), itemCount);

			updateMap.put(XorStringDecoder.decode("", 5), cplMap);
		}
		controller.dispatch(XorStringDecoder.decode("", 2679), updateMap);

	}

	
	
	/**
	 * Creates the controller on first use and requests data for this card.
	 */
	@Override
	public void setupViews() {	
			if (controller == null) {
				controller = new DashboardController(this, this);
			}
	    controller.dispatch(XorIntKeyStringDecoder.decode(-39, ""),
			controller.createParams(cardId));
	}

	/**
	 * Handles a controller reply: returns early on null, on a logout action or on a missing nested
	 * map, otherwise handles the response code.
	 */
	@Override
	public void onData(Map<String, Object> responseMap) {

		if (responseMap == null) {
			return;
		}
		String dynamicLinkValue = getDynamicLinkValue(responseMap);

		if (handleLogoutAction(dynamicLinkValue)) {
			return;
		}

		Map<String, Object> actionResponseMap = getNestedMap2(responseMap);
		if (actionResponseMap == null) {
			return;
		}

		// The code drives handleResponseCode; a code of 4 together with a particular link value
		// also shows the partial-success message.
		int responseCode = getIntValue(actionResponseMap);
			handleResponseCode(actionResponseMap, responseCode);

			if (dynamicLinkValue.equalsIgnoreCase(XorIntKeyStringDecoder.decode(3, ""))
				&& responseCode == 4) {
		    showMessage(getApplicationContext().getString(R.string.app_partial_success_cardlist), true);
		}

	}

}
