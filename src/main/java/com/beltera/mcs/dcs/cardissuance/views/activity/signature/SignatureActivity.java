/*
 * Runs the signature step of a card issuance flow. setUpScreen binds the views, reads item ids
 * from the launching intent and asks the presenter to load data for the first id. The presenter
 * answers through onSignaturesSubmitted, which shows the signer header and description and renders
 * the items' contents as tappable links that open a details screen. Pressing next needs the terms
 * checkbox ticked. It then either submits the stored signature or opens a dialog activity, whose
 * result is read back from the SignatureData singleton. onDestroy clears that singleton.
 */
package com.beltera.mcs.dcs.cardissuance.views.activity.signature;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.dcs.cardissuance.controller.SignaturePresenter;
import com.beltera.mcs.dcs.cardissuance.data.model.SignatureData;
import com.beltera.mcs.dcs.cardissuance.data.model.SignatureItem;
import com.beltera.mcs.dcs.cardissuance.manager.CardIssuanceJourneyManager;
import com.beltera.mcs.dcs.cardissuance.views.activity.base.DcsBaseActivity;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.SignatureListener;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.VoidCallback;
import com.beltera.mcs.dcs.cardissuance.views.utils.DcsDialogUtils;
import com.beltera.mcs.utils.OnDotDialogUtils;
import com.beltera.mcs.views.customruntimeviews.OndotBrandedCheckBox;

import util.AgentHooks;

import java.util.ArrayList;

/**
 * Acts as the view for SignaturePresenter and as its listener and completion callback, so it owns
 * both UI state and the signature captured so far.
 */
public class SignatureActivity extends DcsBaseActivity implements
		SignatureListener, View.OnClickListener, VoidCallback {
	
	/**
	 * Holds the items delivered by the presenter. Their ids, not the intent ids, are what gets
	 * submitted.
	 */
	private ArrayList<SignatureItem> signatureItems;
	private ArrayList<Integer> itemIds;

	private TextView termsLinks;
	private TextView signDescription;
	private TextView agreementText;
	private LinearLayout termsCheckboxLayout;
	private OndotBrandedCheckBox termsCheckbox;
	private Button nextButton;
	private Button declineButton;
	private View termsSeparator;

	/**
	 * True only once a signature has arrived while the terms checkbox was ticked; it decides
	 * whether next submits or opens the dialog.
	 */
	private boolean signatureAccepted = false;
	private boolean signatureAvailable = false;
	/**
	 * Filled from SignatureData after the dialog returns; null or empty blocks submission.
	 */
	private byte[] signatureBytes;

	private String signatureMethod = null;
	private String signedName = null;
	
	private SignaturePresenter controller;
	
	/**
	 * Returns false instead of failing when the checkbox has not been bound yet.
	 */
	private boolean isTermsChecked(){
		try {
			return termsCheckbox.isChecked();
		} catch (NullPointerException e) {
			return false;
		}
	}
	
	/**
	 * Initializes the screen and requests the first item.
	 */
	@Override
	public void setUpScreen() {
		// Created first because submitFirstItem calls it at the end of this method.
		controller = new SignaturePresenter(this, this);
		
		LayoutInflater inflater = (LayoutInflater) getSystemService(XorStringDecoder.decode("", 43));
		//Hosts the Custom Layout to the activity
		setDcsContentView(inflater.inflate(R.layout.activity_signature, null));
		
		setupTitleBarWithAction(true, false, "", null, null);
		showDcsLoadingView(this);

		// Views must be bound before loading starts, since the presenter callbacks write into
		// them.
		bindViews();
		
		loadItemIds();
		
		submitFirstItem();
	}
	
	private void submitFirstItem(){
		// A missing or empty id list shows an error dialog and requests nothing.
		if(itemIds == null || itemIds.isEmpty()) {
			OnDotDialogUtils.showDialog((Context) this, getString(R.string.dcs_error_dialog_title),
					getString(R.string.dcs_content_list_is_empty));
			return;
		}

		// Only the first id is sent; the presenter's reply supplies the full item list.
		controller.loadSignatures(itemIds.get(0));
	}
	
	/**
	 * Reads the item ids from the launching intent.
	 */
	private void loadItemIds() {
		Intent intent = getIntent();
		if (intent != null) {
			// Unchecked cast of the serializable extra; when the extra is absent the list stays
			// null and submitFirstItem reports it.
			itemIds = (ArrayList<Integer>) intent.getSerializableExtra(XorStringDecoder.decode("", 12));
		}
	}
	
	/**
	 * Binds the interactive UI elements to their respective views.
	 */
	private void bindViews() {
		signDescription = (TextView) findViewById(R.id.text_signature_sign_description);
		termsSeparator = findViewById(R.id.terms_separator);
		nextButton = (Button) findViewById(R.id.button_signature_next);
		declineButton = (Button) findViewById(R.id.button_terms_conditions_decline);
		termsLinks = (TextView) findViewById(R.id.terms_links);
		termsCheckboxLayout = (LinearLayout) findViewById(R.id.terms_checkbox_layout);
		termsCheckbox = (OndotBrandedCheckBox) findViewById(R.id.terms_checkbox);
		agreementText = (TextView) findViewById(R.id.checkbox_agreement_text);
		
		AgentHooks.setTracedClickListener(nextButton, this);
		AgentHooks.setTracedClickListener(declineButton, this);
		AgentHooks.setTracedClickListener(agreementText, this);
	}

	private void submitSignature() {
		// An empty array is treated the same as no image, so the server call is skipped.
		if(signatureBytes==null || signatureBytes.length==0) {
			OnDotDialogUtils.showDialog((Context) this, getString(R.string.dcs_error_dialog_title),
					getString(R.string.dcs_signature_image_not_found));
			return;
		}
		
		// Local list shadows the field and collects the ids of every loaded item in order.
		ArrayList<Integer> itemIds = new ArrayList<>();
		for(SignatureItem signatureItem : signatureItems) {
			itemIds.add(signatureItem.getId());
		}
		controller.submitSignature(itemIds, signatureMethod, signedName, signatureBytes);
	}
	
	private void startSignatureDialog(){
		Intent intent = new Intent(getApplicationContext(), SignatureDialogActivity.class);
		// Request code 0; the dialog's result comes back through onReceiveActivityResult.
		getNavigationHelper().launch(intent, 0, this);
	}
	
	private void updateCheckboxDescription() {
		/* Need to announce Checkbox status for talkback */
		String checkboxDescription= XorIntKeyStringDecoder.decode(5, "");
		// The spoken state text is picked from the checkbox's current state so TalkBack reads the
		// new value after each toggle.
		if(!termsCheckbox.isChecked()){
		    checkboxDescription = XorIntKeyStringDecoder.decode(3, "");
		}
		termsCheckboxLayout.setContentDescription(
				getString(R.string.dcs_accept_terms_esignature) 
				+ XorIntKeyStringDecoder.decode(56, "")
				+ checkboxDescription);
	}
	private void syncSignatureAccepted(){
		
		/* Takes over the signature state only while
		* the terms checkbox is checked */
		
		if(isTermsChecked()){
			// If the box is unticked when the signature returns, signatureAccepted keeps its old
			// value and the next press opens the dialog again.
			signatureAccepted = signatureAvailable;
		}
	}
	
	private void appendItemContent(int index, StringBuilder termsBuilder){
		try {
			/* The first item gets a prefix */
			termsBuilder.append((index==0 ? XorStringDecoder.decode("", 6) : "") 
					+ signatureItems.get(index).getContent());
			if(index<signatureItems.size()-1){
				/* Appends a separator between content objects */
				String newLine = (index==signatureItems.size()-2) ? 
						XorStringDecoder.decode("", 205) : 
							XorStringDecoder.decode("", 27);
				termsBuilder.append(newLine);
			}
		} catch (NullPointerException exception) {}
	}
	
	/**
	 * Sets up UI elements with data to render text
	 */
	private void renderTermsText() {
		try {
			StringBuilder termsBuilder = new StringBuilder();
			for (int termsIndex = 0; termsIndex < signatureItems.size(); termsIndex++) {
				// Null items and items with empty content are skipped, so no text or separator is
				// added for them.
				if (signatureItems.get(termsIndex) != null
						&& !TextUtils.isEmpty(
								signatureItems.get(termsIndex).getContent())) {
					appendItemContent(termsIndex, termsBuilder);
				}
			}

			termsLinks.setText(termsBuilder);
			// Must run after setText, because it builds spans from the text now shown.
			linkifyTerms();
		} catch (NullPointerException exception) {
		}
	}
	
	private void linkifyTerms() {
		String text = termsLinks.getText().toString();
		SpannableString ss = new SpannableString(text);

		// One span is added per non-empty item, each opening SignatureAgreementDetailsActivity
		// with that item's terms id and content.
		for (final SignatureItem a : signatureItems) {
			if (a != null && !TextUtils.isEmpty(a.getContent())) {
				ClickableSpan clickableSpan = new ClickableSpan() {
					@Override
					public void onClick(View textView) {
						Intent intent = new Intent(
								textView.getContext(),
								SignatureAgreementDetailsActivity.class);
						intent.putExtra(XorIntKeyStringDecoder.decode(99, ""), a.getTermsId());
						intent.putExtra(XorIntKeyStringDecoder.decode(-100, ""), a.getContent());
						startActivity(intent);
					}

					@Override
					public void updateDrawState(TextPaint ds) {
						super.updateDrawState(ds);
						ds.setUnderlineText(false);
						ds.setColor(getAttrColor(R.attr.color_attr_app_hyperlink));
					}
				};
				// The span covers the first place the item's content appears in the combined text.
				ss.setSpan(clickableSpan, text.indexOf(a.getContent()),
						text.indexOf(a.getContent()) + a.getContent().length(),
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				// Setting the text inside the loop reapplies the spannable each time with all
				// spans added so far.
				termsLinks.setText(ss);
				termsLinks.setMovementMethod(LinkMovementMethod.getInstance());
				termsLinks.setHighlightColor(Color.TRANSPARENT);

				// Replaces the view's click listener with an empty handler, so taps on the text
				// act only through the spans.
				AgentHooks.setTracedClickListener(termsLinks, view -> {
					ignoreClick(view);
				});
			}
		}
	}

	private static void ignoreClick(View view) {
	}

	@Override
	public void onSignaturesSubmitted(String signerName, String description, ArrayList<SignatureItem> cardHolderGroups){
		if(signerName!=null){
			setUpHeader(signerName, DCS_DISCARD_POPUP.SIGNATURE_REQUEST);
		}
		if(description!=null){
			signDescription.setText(description);
			termsSeparator.setVisibility(View.VISIBLE);
		}
		if (cardHolderGroups != null) {
			signatureItems = cardHolderGroups;
			// Holds one false per item; it is only checked for being non-empty, which decides
			// whether the checkbox row appears.
			ArrayList<Boolean> boolList = new ArrayList<>();
			for(int index=0; index<cardHolderGroups.size(); index++) {
				boolList.add(false);
			}
			if(!boolList.isEmpty()) {
				termsCheckboxLayout.setVisibility(View.VISIBLE);
				updateCheckboxDescription();
			}

			renderTermsText();
		}
	}
	
	@Override
	public void onSignatureUploaded(String result){}

	@Override
	public void onClick(View v) {
		try {
			if (v == nextButton) {
				// Unticked terms show an alert. With a signature already accepted, the press
				// submits; otherwise it opens the signature dialog.
				if ( !isTermsChecked()) {
					DcsDialogUtils
							.showAlert(
									SignatureActivity.this,
									getString(R.string.app_appName_value),
									getString(R.string.dcs_accept_terms_to_proceed_text));
				} else if (signatureAccepted) {
					submitSignature();
				} else {
					startSignatureDialog();
				}
			} else if (v == declineButton) {
				showDiscardPopup(SignatureActivity.this);
			} else if (v == agreementText) {
				// Tapping the agreement text toggles the checkbox and refreshes its spoken
				// description. It does not re-check signatureAccepted.
				termsCheckbox.setChecked(!termsCheckbox.isChecked());
				updateCheckboxDescription();
			}
		} catch (NullPointerException exception) {}
	}

	@Override
	protected void onDestroy() {
		try {
			super.onDestroy();
			// Clears the shared signature data so a later screen does not read this session's
			// image.
			SignatureData.getInstance().clearData();
		} catch (NullPointerException exception) {}
	}
	
	@Override
	public void onReceiveActivityResult(int requestCode, int resultCode, Intent data){
		super.onReceiveActivityResult(requestCode, resultCode, data);

		// Only a successful result is handled. The bytes, method and signed name all come from the
		// SignatureData singleton, not from the result intent.
		if (resultCode == Activity.RESULT_OK && getIntent() != null) {
			SignatureData dataObject = SignatureData.getInstance();
			signatureBytes = dataObject.getSignatureByteArray();
			signatureMethod=SignatureData.getInstance().getSignatureMethod();
			signedName=SignatureData.getInstance().getSignedName();
			if(signatureBytes != null) {
				signatureAvailable = true;
				syncSignatureAccepted();
				// Submits at once whenever bytes arrived, even if the checkbox state left
				// signatureAccepted false.
				submitSignature();
			}
		}
	}

	@Override
	public void onSignatureCleared() {
		try {
			// Hands control to the journey manager to close the flow.
			CardIssuanceJourneyManager.getInstance().onClose(this, this);
		} catch(NullPointerException exception) {
		}
	}

	@Override
	public void onComplete() {
		// The presenter signals completion here, which hides the loading view shown in
		// setUpScreen.
		dismissDcsLoadingView();
	}
}
