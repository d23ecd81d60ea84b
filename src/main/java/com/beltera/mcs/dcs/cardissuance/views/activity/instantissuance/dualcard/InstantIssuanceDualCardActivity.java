/*
 * Shows the two cards produced by one instant issuance side by side, one digital and one physical,
 * and then moves on to the plastic card step. setUpScreen reads the issuance reference from the
 * intent and the card info held by DcsManager. It then inflates the layout and finds the shared
 * sub-views inside each card container. bindCardDetails picks each card out of the response by
 * type, then fills in images, holder names, masked numbers and accessibility descriptions, in that
 * order. Pressing continue forwards the reference to GetPlasticCardActivity and closes this
 * screen.
 */
package com.beltera.mcs.dcs.cardissuance.views.activity.instantissuance.dualcard;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Dimension;

import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.dcs.cardissuance.data.model.InstantCardDetails;
import com.beltera.mcs.dcs.cardissuance.data.model.InstantCardInfoResponse;
import com.beltera.mcs.dcs.cardissuance.manager.DcsManager;
import com.beltera.mcs.dcs.cardissuance.utils.ImageUtils;
import com.beltera.mcs.dcs.cardissuance.views.activity.base.DcsBaseActivity;
import com.beltera.mcs.dcs.cardissuance.views.activity.instantissuance.GetPlasticCardActivity;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.VoidCallback;
import com.beltera.mcs.dcs.cardissuance.views.utils.BankLogoLoader;
import com.beltera.mcs.dcs.cardissuance.views.utils.TextStyleUtils;

import util.AgentHooks;

public class InstantIssuanceDualCardActivity extends DcsBaseActivity implements View.OnClickListener, VoidCallback {

    /**
     * Card info held by DcsManager, read in readIntentExtras; when it is null, bindCardDetails
     * leaves every card view as the layout defines it.
     */
    private InstantCardInfoResponse.ResponseDataList responseData;
    /**
     * Set by bindCardDetails from the card list; if the list holds several cards of the same type,
     * the last one wins, and null means that card's views stay unfilled.
     */
    private InstantCardDetails digitalCardDetails;
    private InstantCardDetails physicalCardDetails;

    private ImageView digitalCardImage;
    private ImageView physicalCardImage;

    private TextView digitalCardHolderName;
    private TextView physicalCardHolderName;

    private TextView digitalCardNumber;
    private TextView physicalCardNumber;

    /**
     * Reference read from the launching intent; it is shown in the header and passed on to the
     * next screen.
     */
    private String issuanceReference;

    @Override
    public void setUpScreen() {
        // The LayoutInflater is fetched through a system service whose name is a decoded string,
        // not through LayoutInflater.from.
        LayoutInflater inflater = (LayoutInflater) getSystemService(XorStringDecoder.decode("oe|ir|Vcejao{uc", 675));
        // Inflated with a null parent, so the root's layout_ attributes take effect only once
        // setDcsContentView attaches the view.
        View view = inflater.inflate(R.layout.activity_issuance_dual_card_product_details, null);

        // Must run before setUpHeader, which shows issuanceReference, and before bindCardDetails,
        // which needs responseData.
        readIntentExtras();
        setDcsContentView(view);
        setUpHeader(issuanceReference, DCS_DISCARD_POPUP.INSTANT_ISSUANCE);
        showCloseButton(true);

        // Both containers include the same card sub-layout, so each lookup below is scoped to its
        // container to get separate views for the two cards.
        RelativeLayout digitalCardContainer = findViewById(R.ViewIds.digital_card_container);
        RelativeLayout physicalCardContainer = findViewById(R.ViewIds.physical_card_container);

        FrameLayout digitalRibbonLayout = digitalCardContainer.findViewById(R.ViewIds.digital_card_ribbon_container);
        // Only the digital card shows the ribbon, raised above its sibling views so the card image
        // does not hide it.
        digitalRibbonLayout.bringToFront();
        digitalRibbonLayout.setVisibility(View.VISIBLE);

        digitalCardImage = digitalCardContainer.findViewById(R.ViewIds.card_image);
        physicalCardImage = physicalCardContainer.findViewById(R.ViewIds.card_image);

        digitalCardHolderName = digitalCardContainer.findViewById(R.ViewIds.card_holder_name);
        physicalCardHolderName = physicalCardContainer.findViewById(R.ViewIds.card_holder_name);

        digitalCardNumber = digitalCardContainer.findViewById(R.ViewIds.card_number_view);
        physicalCardNumber = physicalCardContainer.findViewById(R.ViewIds.card_number_view);

        Button continueButton = findViewById(R.ViewIds.continue_button);

        ImageView digitalCardLogo = digitalCardContainer.findViewById(R.ViewIds.card_issuer_logo);
        ImageView physicalCardLogo = physicalCardContainer.findViewById(R.ViewIds.card_issuer_logo);
        BankLogoLoader.loadBankLogo(InstantIssuanceDualCardActivity.this, digitalCardLogo);
        BankLogoLoader.loadBankLogo(InstantIssuanceDualCardActivity.this, physicalCardLogo);

        TextStyleUtils.applyTextStyle(InstantIssuanceDualCardActivity.this, digitalCardNumber);
        TextStyleUtils.applyTextStyle(InstantIssuanceDualCardActivity.this, physicalCardNumber);

        TextStyleUtils.applyTextStyle(InstantIssuanceDualCardActivity.this, digitalCardHolderName);
        TextStyleUtils.applyTextStyle(InstantIssuanceDualCardActivity.this, physicalCardHolderName);

        // Routes continue-button taps to onClick through AgentHooks.
        AgentHooks.setTracedClickListener(continueButton, InstantIssuanceDualCardActivity.this);

        // Runs last, because it writes into every view field assigned above.
        bindCardDetails();

    }


    private void bindCardDetails() {


        // Does nothing when the response is null or has no cards, and no card fields are set.
        if (responseData != null && responseData.getCardDetails() != null && !responseData.getCardDetails().isEmpty()) {
            for (InstantCardDetails cardDetails : responseData.getCardDetails()) {
                if (cardDetails != null) {
                    // Card types are matched against decoded strings, so a card whose type matches
                    // neither is ignored.
                    if (cardDetails.getCardType().equals(XorStringDecoder.decode("BNO@^J@", 1430 / 226))) {
                        digitalCardDetails = cardDetails;
                    } else if (cardDetails.getCardType().equals(XorStringDecoder.decode("QJZWLEFD", 61 * 21))) {
                        physicalCardDetails = cardDetails;
                    }
                }
            }


            // The order matters: setContentDescriptions reads the name and number text that the
            // two calls before it write.
            loadCardImages();
            showCardHolderNames();
            showMaskedCardNumbers();
            setContentDescriptions();


        }
    }

    private void readIntentExtras() {

        Intent intent = getIntent();

        String extra = XorStringDecoder.decode("udzloeSyg{|t", -50 - 40);

        issuanceReference = intent.getStringExtra(extra);

        responseData = DcsManager.getInstance().getInstantCardInfo();

    }

    /**
     * Get card holder name and show on activity
     */
    private void showCardHolderNames() {

        // Built as first name, a space, then last name; if only one part is present, that part
        // alone is used. If both are null, nothing is set.
        String digitalName = null;


        if (responseData.getUserDetails() != null) {
            if (responseData.getUserDetails().getFirstName() != null) {
                digitalName = responseData.getUserDetails().getFirstName();
            }

            if (responseData.getUserDetails().getLastName() != null) {

                if (digitalName != null) {
                    digitalName = new StringBuilder().append(digitalName).append(" ").append(responseData.getUserDetails().getLastName()).toString();
                } else {
                    digitalName = responseData.getUserDetails().getLastName();
                }
            }

            if (digitalName != null) {
                // Long names are cut to 21 characters plus a suffix
                if (digitalName.length() > 21) {
                    digitalName = new StringBuilder().append(digitalName.substring(0,
                            21)).append(XorIntKeyStringDecoder.decode(105 + (-52), ";89")).toString();
                }

                digitalCardHolderName.setTextSize(Dimension.SP, 15);
                digitalCardHolderName.setText(digitalName);
                TextStyleUtils.applyTextStyle(InstantIssuanceDualCardActivity.this, digitalCardHolderName);

                physicalCardHolderName.setTextSize(Dimension.SP, 15);
                // Both cards show the same holder name, taken from the response's user details.
                physicalCardHolderName.setText(digitalName);
                TextStyleUtils.applyTextStyle(InstantIssuanceDualCardActivity.this, physicalCardHolderName);
            }


        }

    }


    /**
     * Get and assign masked card numbers to text views
     */
    private void showMaskedCardNumbers() {
        if (digitalCardDetails != null && digitalCardDetails.getCrdNo() != null) {
            // Each X in the card number is replaced by the dcs_card_mask_dot string resource, so
            // "1234XXXXXXXX5678" shows eight mask marks between the visible digits.
            String maskedDigitalCardNumber = digitalCardDetails.getCrdNo().replace("X", getString(R.string.dcs_card_mask_dot));
            digitalCardNumber.setTextSize(Dimension.SP, 18);
            // Letter spacing is in ems, so 0.2 adds a fifth of the text size, 18sp, between
            // characters.
            digitalCardNumber.setLetterSpacing(0.2f);
            TextStyleUtils.applyTextStyle(InstantIssuanceDualCardActivity.this, digitalCardNumber);
            digitalCardNumber.setText(maskedDigitalCardNumber);
        }

        if (physicalCardDetails != null && physicalCardDetails.getCrdNo() != null) {
            String maskedPhysicalCardNumber = physicalCardDetails.getCrdNo().replace("X", getString(R.string.dcs_card_mask_dot));
            physicalCardNumber.setTextSize(Dimension.SP, 18);
            physicalCardNumber.setLetterSpacing(0.2f);
            TextStyleUtils.applyTextStyle(InstantIssuanceDualCardActivity.this, physicalCardNumber);
            physicalCardNumber.setText(maskedPhysicalCardNumber);
        }
    }


    /**
     * Get and show card images on card
     */
    private void loadCardImages() {


        // The image arrives as a Base64 string; null or empty strings are skipped, and the card
        // keeps the layout's image.
        if (digitalCardDetails != null && digitalCardDetails.getImage() != null) {
            String digitalCardImageBase64 = digitalCardDetails.getImage();
            if (!TextUtils.isEmpty(digitalCardImageBase64)) {
                byte[] decodedDigitalCardImageString = Base64.decode(digitalCardImageBase64, Base64.DEFAULT);
                if (decodedDigitalCardImageString != null) {
                    // The bytes are decoded to a bitmap sized for the card_width and card_height
                    // dimensions, which getDimension returns in pixels for this device.
                    Bitmap digitalCardBitmap = ImageUtils.decodeSampledBitmap(decodedDigitalCardImageString,
                            getResources().getDimension(R.dimen.card_width), getResources().getDimension(R.dimen.card_height));
                    digitalCardImage.setImageBitmap(digitalCardBitmap);
                }
            }
        }

        if (physicalCardDetails != null && physicalCardDetails.getImage() != null) {
            String physicalCardImageBase64 = physicalCardDetails.getImage();
            if (!TextUtils.isEmpty(physicalCardImageBase64)) {
                byte[] decodedPhysicalCardImageString = Base64.decode(physicalCardImageBase64, Base64.DEFAULT);
                if (decodedPhysicalCardImageString != null) {
                    Bitmap physicalCardBitmap = ImageUtils.decodeSampledBitmap(decodedPhysicalCardImageString,
                            getResources().getDimension(R.dimen.card_width), getResources().getDimension(R.dimen.card_height));
                    physicalCardImage.setImageBitmap(physicalCardBitmap);
                }
            }
        }
    }

    /**
     * Set content descriptions of digital and physical cards
     * */
    private void setContentDescriptions() {
        // The containers are looked up again because setUpScreen keeps them only as local
        // variables.
        RelativeLayout digitalCardContainer = findViewById(R.ViewIds.digital_card_container);

        RelativeLayout physicalCardContainer = findViewById(R.ViewIds.physical_card_container);


        // The holder name gets a decoded suffix before the card number is appended. The
        // description is set only when both the name and the number are non-empty; otherwise the
        // container keeps its previous description.
        String digitalCardHolderNameString = digitalCardHolderName.getText() != null && !TextUtils.isEmpty(digitalCardHolderName.getText()) ? digitalCardHolderName.getText() + XorIntKeyStringDecoder.decode(23 + 124, "W}r\u007fcyu:") : "";
        String digitalCardNumberString = digitalCardNumber.getText() != null && !TextUtils.isEmpty(digitalCardNumber.getText()) ? digitalCardNumber.getText().toString() : "";
        if (!TextUtils.isEmpty(digitalCardHolderName.getText()) && !TextUtils.isEmpty(digitalCardNumber.getText())) {
            digitalCardContainer.setContentDescription(digitalCardHolderNameString + digitalCardNumberString);
        }

        // The physical card joins the name and number with a single space instead of the decoded
        // suffix used for the digital card.
        String physicalCardHolderNameString = physicalCardHolderName.getText() != null && !TextUtils.isEmpty(physicalCardHolderName.getText()) ? physicalCardHolderName.getText() + " " : "";
        String physicalCardNumberString = physicalCardNumber.getText() != null && !TextUtils.isEmpty(physicalCardNumber.getText()) ? physicalCardNumber.getText().toString() : "";
        if (!TextUtils.isEmpty(physicalCardHolderName.getText()) && !TextUtils.isEmpty(physicalCardNumber.getText())) {
            physicalCardContainer.setContentDescription(physicalCardHolderNameString + physicalCardNumberString);
        }
    }
    /**
     * Has no body, so the screen keeps whatever bindCardDetails showed.
     */
    public void onDataUnavailable() {

    }

    @Override
    public void onComplete() {
        // Hides the loading view shown by the base activity.
        dismissDcsLoadingView();
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.ViewIds.continue_button) {
            // The reference is passed on under a decoded extra name so the next step can continue
            // the same issuance.
            Intent intent = new Intent(InstantIssuanceDualCardActivity.this, GetPlasticCardActivity.class);
            intent.putExtra(XorStringDecoder.decode("bqaqpxHlpnwy", 273), issuanceReference);
            startActivity(intent);
            // Finishing removes this screen from the back stack, so going back from the plastic
            // card screen does not return here.
            finish();
        }
    }
}
