/*
 * Shows the instant-issuance screen that asks the user to collect a plastic card. setUpScreen
 * inflates the layout, sets the header from an intent extra and wires the continue button, then
 * fills the name and address fields from the card info cached in DcsManager. The contact link text
 * is highlighted only when a contact number resolves, either from the asset string subgroup or
 * from the string resource default. Continue shows a loading view and hands closing to
 * CardIssuanceJourneyManager, with this activity as the VoidCallback whose onComplete removes that
 * view.
 */
package com.beltera.mcs.dcs.cardissuance.views.activity.instantissuance;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.assets.AssetStrings;
import com.beltera.mcs.dcs.cardissuance.data.model.InstantCardInfoResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.UserDetails;
import com.beltera.mcs.dcs.cardissuance.manager.CardIssuanceJourneyManager;
import com.beltera.mcs.dcs.cardissuance.manager.DcsManager;
import com.beltera.mcs.dcs.cardissuance.views.activity.base.DcsBaseActivity;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.VoidCallback;
import com.beltera.mcs.views.ContactUs;

import util.AgentHooks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class GetPlasticCardActivity extends DcsBaseActivity implements View.OnClickListener, VoidCallback {
    @Override
    public void setUpScreen() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(XorIntKeyStringDecoder.decode(123, ""));
        View mContentView = inflater.inflate(R.layout.plastic_card, null);
        setDcsContentView(mContentView);
        Intent intent = getIntent();
        // The intent extra becomes the header title, and the header is built with the discard
        // popup enabled.
        String message = intent.getStringExtra(XorIntKeyStringDecoder.decode(5, ""));
        setUpHeader(message, DCS_DISCARD_POPUP.ENABLED);
        showCloseButton(true);
        Button button = (Button) findViewById(R.ViewIds.continue_button);
        AgentHooks.setTracedClickListener(button, this);

        // This runs after setDcsContentView so that the findViewById lookups inside
        // fillUserDetails can find the inflated views.
        fillUserDetails();

    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.ViewIds.continue_button){
            showDcsLoadingView(this);
            // The activity is passed twice, once as the context and once as the VoidCallback;
            // onComplete is what dismisses the loading view shown just above.
            CardIssuanceJourneyManager.getInstance().onClose(this,this);
        }
        else if(v.getId() == R.ViewIds.contact_us_link){
            Intent intent = new Intent(GetPlasticCardActivity.this, ContactUs.class);
            startActivity(intent);
        }
    }

    @Override
    public void onComplete() {
        dismissDcsLoadingView();
    }
    public void onDetached() {

    }

    private void fillUserDetails(){
        final TextView firstNameField = findViewById(R.ViewIds.first_name);
        final TextView lastNameField = findViewById(R.ViewIds.last_name);
        final TextView address1Field = findViewById(R.ViewIds.add_line_1);
        final TextView address2Field = findViewById(R.ViewIds.city);
        final TextView address3Field = findViewById(R.ViewIds.state);
        final TextView address4Field = findViewById(R.ViewIds.zip_code);

        final TextView contactLink = findViewById(R.ViewIds.contact_us_link);

        // If no card info is cached, every field keeps whatever text the layout supplies.
        InstantCardInfoResponse.ResponseDataList cardInfo = DcsManager.getInstance().getInstantCardInfo();
        if(cardInfo!=null){

            UserDetails userDetails = cardInfo.getUserDetails();
            // Each field is overwritten only when its value is non-empty, so an empty or null
            // value leaves the layout default in place.
            if(!TextUtils.isEmpty(userDetails.getFirstName()))firstNameField.setText(userDetails.getFirstName());
            if(!TextUtils.isEmpty(userDetails.getLastName()))lastNameField.setText(userDetails.getLastName());
            if(!TextUtils.isEmpty(userDetails.getAddress()))address1Field.setText(userDetails.getAddress());
            if(!TextUtils.isEmpty(userDetails.getCity()))address2Field.setText(userDetails.getCity()+"");
            if(!TextUtils.isEmpty(userDetails.getState()))address3Field.setText(userDetails.getState());
            if(!TextUtils.isEmpty(userDetails.getZip()))address4Field.setText(userDetails.getZip());

        }
        AgentHooks.setTracedClickListener(contactLink, this);

        // The accessibility description is the visible link text plus a decoded separator plus the
        // localized word from R.string.link.
        contactLink.setContentDescription(contactLink.getText() + XorIntKeyStringDecoder.decode(255, "") + getString(R.string.link));

        String contactNumber = loadContactNumber();
        // The highlighted part is a fixed decoded substring, not the contact number, and
        // highlighting is skipped when no number resolves.
        if(contactNumber != null && !TextUtils.isEmpty(contactNumber))
            highlightLink(XorIntKeyStringDecoder.decode(149, ""),contactLink);
    }

    /**
     * The result starts as R.string.contact_no and is replaced only when the asset subgroup
     * provides a non-null entry in its first list item.
     */
    private String loadContactNumber(){
        String groupName = getString(R.string.app_default_group_id);
        AssetStrings assetStrings = AssetStrings.getInstance();
        String groupKey = XorIntKeyStringDecoder.decode(149, "");
        final String subGroupKey = XorIntKeyStringDecoder.decode(190, "");
        String contactNumber= getString(R.string.contact_no);

        // The group is looked up under the default group id resource, using the decoded group and
        // subgroup keys.
        final Map<String, Object>  subGroup = assetStrings.getSubGroup(this,groupKey,subGroupKey,groupName);
        if(subGroup!=null && subGroup.containsKey(XorIntKeyStringDecoder.decode(5, ""))) {
            if(subGroup.get(XorIntKeyStringDecoder.decode(1, ""))!=null) {
                @SuppressWarnings("unchecked")
                ArrayList<HashMap<String, Object>> itemList = (ArrayList<HashMap<String, Object>>) subGroup.get(XorIntKeyStringDecoder.decode(1617, ""));
                // Only the first item of the list is consulted, so the list must hold at least one
                // entry.
                final HashMap<String, Object> firstItem = itemList.get(0);
                if (firstItem != null && firstItem.containsKey(XorIntKeyStringDecoder.decode(1113, ""))) {
                    if(firstItem.get(XorIntKeyStringDecoder.decode(391, "")) != null){
                        // toString() is applied to the stored object, so non-string values are
                        // turned into text.
                        contactNumber = firstItem.get(XorIntKeyStringDecoder.decode(3, "")).toString();
                    }
                }
            }
        }
        return contactNumber;
    }

    /**
     * Colors the first occurrence of substring with the theme hyperlink color. For example, with
     * the text "Call Help" and the substring "Help", indexOf returns 5 and the span covers indices
     * 5 to 9. The substring must occur in the text, because indexOf returns -1 otherwise.
     */
    private void highlightLink(String substring, TextView textView){

        String str =  textView.getText().toString();
        SpannableString spannableString = new SpannableString(str);

        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the span uncolored.
        spannableString.setSpan(
                new ForegroundColorSpan(this.getAttrColor(R.attr.color_attr_app_hyperlink)),
                str.indexOf(substring),
                str.indexOf(substring) + substring.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        textView.setText(spannableString);
    }
}
