/*
 * Shows one digital card's details on screen: the card front image and issuer logo, the card
 * number, expiry, CVV and a countdown timer. loadData inflates the layout and builds a
 * DigitalCardInfo by merging parameters from the workflow StateModel with a parcelable card read
 * from the launching intent. It then binds the image first and the text fields second. The
 * cardFrontImage field is set during image binding and reused in onResume to redraw its border.
 * onDestroy blanks the card text views before the base class tears the activity down.
 */
package com.beltera.mcs.views.viewdigitalcard;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.assets.AssetStrings;
import com.beltera.mcs.dynamicworkflow.core.WorkflowIntents;
import com.beltera.mcs.dynamicworkflow.views.models.StateModel;
import com.beltera.mcs.dynamicworkflow.views.models.StateParameterModel;
import com.beltera.mcs.dynamicworkflow.views.widgets.InfoLabelField;
import com.beltera.mcs.logger.AppLogger;
import com.beltera.mcs.model.DigitalCardInfo;
import com.beltera.mcs.utils.CommaJoiner;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.views.BaseActivity;
import com.beltera.mcs.widgets.RoundedCardImage;

import util.AgentHooks;

import java.util.Date;

/**
 * Screen reached from a workflow step. BaseActivity supplies messageView, logger, loadBitmap,
 * setContentView2 and the title bar helpers used below.
 */
public class ViewDigitalCardActivity extends BaseActivity {

    /**
     * Assigned in bindCardFrontImage, so it stays null until card info has loaded. That is why
     * onResume checks it before calling setBorderForImage.
     */
    private RoundedCardImage cardFrontImage;
    private InfoLabelField infoLabelField;
    /**
     * Looked up in loadData once the layout is set, then handed to DigitalCardInfo.updateTimer and
     * tinted in bindCardDetails.
     */
    private ProgressBar progressBar2;

    /**
     * Both strings are resources. The default title is fetched even when OnDotAppUtils.isSdkMode()
     * selects the SDK variant instead.
     */
    private String getActivityTitle() {
        String defaultTitle = getString(R.string.app_cards_titleCardDetails_text);
        return OnDotAppUtils.isSdkMode() ?
                getString(R.string.app_cards_titleCardDetails_text_sdk) : defaultTitle;
    }

    /**
     * The border is reapplied on every resume, not only the first. A
     * ViewDigitalCardActivity$ArrayOutOfBoundsException thrown by super.onResume or by the border
     * call is caught and dropped.
     */
    @Override
    protected void onResume() {
        try {
            super.onResume();
            if (cardFrontImage != null) {
                cardFrontImage.setBorderForImage(this);
            }
        } catch (ViewDigitalCardActivity$ArrayOutOfBoundsException e) {
        }
    }

    /**
     * Intentionally empty; all view lookups and binding happen in loadData after the layout is
     * inflated.
     */
    @Override
    public void setupViews() {
    }

    /**
     * Order matters here: the content view must be set before any findViewById call. The card info
     * is loaded before the title bar is configured, and binding runs last so every looked-up view
     * already exists.
     */
    @Override
    public void loadData() {
        String str = "";
        LayoutInflater inflater = (LayoutInflater) getSystemService(XorStringDecoder.decode(str, 5));
        View contentView = Integer.parseInt(str) != 0 ? null : inflater.inflate(R.layout.layout_view_digital_card_full_details, null);
        // setContentView2 comes from BaseActivity. Every later findViewById in this class depends
        // on the layout it installs.
        setContentView2(contentView);
        DigitalCardInfo cardInfo = (Integer.parseInt(str) != 0) ? null : loadDigitalCardInfo();
        Button button = Integer.parseInt(str) != 0 ? null : (Button) findViewById(R.id.button_option_1);
        if (Integer.parseInt(str) == 0) {
            setupTitleBarWithOptions(true, true, true, getActivityTitle());
        }
        // messageView is inherited. Making it focusable, requesting focus and sending
        // TYPE_VIEW_FOCUSED makes screen readers start announcing from it.
        this.messageView.setFocusable(true);
        this.messageView.requestFocus();
        this.messageView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        this.messageView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        this.progressBar2 = (ProgressBar) findViewById(R.id.timer_progress);
        ViewDigitalCardActivity digitalCardActivity = this;
        // The local alias refers to this activity. The traced listener routes the option button's
        // click to onCancelClick, which closes the screen.
        AgentHooks.setTracedClickListener(button, view -> digitalCardActivity.onCancelClick(view));
        // loadDigitalCardInfo returns null when the workflow operation is not completed or the
        // intent carries no card. The layout then keeps its default contents.
        if (cardInfo != null) {
            bindCardFrontImage(cardInfo);
            bindCardDetails(cardInfo);
        }
    }

    /**
     * Fills the card's text views from the DigitalCardInfo and builds one spoken description for
     * the whole card. When showhowDigitalCardInfo() is true, it also reveals the number and CVV
     * and starts the timer.
     */
    private void bindCardDetails(DigitalCardInfo digitalCardInfo) {
        String str = "";
        TextView cardNumberView = Integer.parseInt(str) != 0 ? null : (TextView) findViewById(R.id.card_no);
        Typeface typeface = ResourcesCompat.getFont(this, R.font.roboto);
        if (Integer.parseInt(str) == 0) {
            cardNumberView.setTypeface(typeface);
        }
        // The same black shadow (radius 1, offset 3 left and 3 down) is applied to every text
        // drawn on the card, giving a consistent raised look.
        cardNumberView.setShadowLayer(1.0f, -3.0f, 3.0f, Color.BLACK);
        if (Integer.parseInt(str) == 0) {
            cardNumberView.setText(digitalCardInfo.getCrdNo());
        }
        // Last four digits of the card number, read out for accessibility
        String lastDigits;
        // Spaces are stripped only for the length test. The substring is taken from the unstripped
        // number, so "4111 1111 1111 1234" (19 chars) gives start 19 - 4 = 15 and "1234". A
        // stripped value shorter than 4 characters is kept whole.
        if (digitalCardInfo.getCrdNo() != null) {
            String crdNo = digitalCardInfo.getCrdNo();
            lastDigits = Integer.parseInt(str) != 0 ? null : crdNo.replace(" ", "");
            if (lastDigits != null && lastDigits.length() >= 4) {
                lastDigits = digitalCardInfo.getCrdNo().substring((Integer.parseInt(str) != 0 ? 1 : digitalCardInfo.getCrdNo().length()) - 4);
            }
        } else {
            lastDigits = null;
        }
        ViewFlipper userNamesFlipper = Integer.parseInt(str) != 0 ? null : (ViewFlipper) findViewById(R.id.vfUserNames);
        String userName = digitalCardInfo.getUserName();
        if (Integer.parseInt(str) == 0) {
            // Passes the shared roboto typeface so the name flipper matches the other card text.
            OnDotAppUtils.setupUserNameFlipper(this, userName, userNamesFlipper, typeface, false);
        }
        TextView validityView = (TextView) findViewById(R.id.card_validity);
        if (Integer.parseInt(str) == 0) {
            validityView.setTypeface(typeface);
        }
        validityView.setShadowLayer(1.0f, -3.0f, 3.0f, Color.BLACK);
        TextView validThruView = Integer.parseInt(str) != 0 ? null : (TextView) findViewById(R.id.card_valid_thru_text);
        validThruView.setText(validThruView.getText().toString());
        Typeface validThruTypeface = Integer.parseInt(str) != 0 ? null : ResourcesCompat.getFont(this, R.font.roboto);
        validThruView.setTypeface(validThruTypeface, Typeface.NORMAL);
        if (Integer.parseInt(str) == 0) {
            validThruView.setShadowLayer(1.0f, -3.0f, 3.0f, Color.BLACK);
        }
        RelativeLayout cardLayout = Integer.parseInt(str) != 0 ? null : (RelativeLayout) findViewById(R.id.card_layout_2);
        TextView cvvLabelView = (TextView) findViewById(R.id.card_cvv_label);
        if (Integer.parseInt(str) == 0) {
            cvvLabelView.setTypeface(typeface);
        }
        cvvLabelView.setShadowLayer(1.0f, -3.0f, 3.0f, Color.BLACK);
        TextView cvvView = Integer.parseInt(str) != 0 ? null : (TextView) findViewById(R.id.card_cvv);
        cvvView.setTypeface(typeface);
        cvvView.setShadowLayer(1.0f, -3.0f, 3.0f, Color.BLACK);
        // The valid-thru label is shown only when an expiration date exists; otherwise the
        // validity text keeps whatever the layout holds.
        if (digitalCardInfo.getExpirationDate() != null) {
            validThruView.setVisibility(View.VISIBLE);
            validityView.setText(digitalCardInfo.getExpirationDate());
        }
        Context applicationContext = getApplicationContext();
        String cardType = null;
        String groupId = null;
        if (Integer.parseInt(str) == 0) {
            cardType = digitalCardInfo.getCardType();
            groupId = digitalCardInfo.getGroupId();
        }
        // Resolves display text for the card type, scoped by group id, through the asset strings.
        String cardTypeText = AssetStrings.lookupText(applicationContext, cardType, groupId);
        // Builds the card layout's content description as: user name, card type text,
        // masked-number phrase, the last digits joined by CommaJoiner, the valid-through phrase
        // and the current validity text. Parts are separated by single spaces, with a trailing
        // space at the end.
        StringBuilder sb = new StringBuilder();
        if (Integer.parseInt(str) == 0) {
            sb.append(digitalCardInfo.getUserName());
        }
        sb.append(" ");
        if (Integer.parseInt(str) == 0) {
            sb.append(cardTypeText);
        }
        sb.append(" ");
        if (Integer.parseInt(str) == 0) {
            sb.append(getString(R.string.card_number_masked_accessibility));
        }
        sb.append(" ");
        if (Integer.parseInt(str) == 0) {
            sb.append(CommaJoiner.joinWithCommas(lastDigits));
        }
        sb.append(" ");
        if (Integer.parseInt(str) == 0) {
            sb.append(getResources().getString(R.string.valid_through));
        }
        sb.append(" ");
        if (Integer.parseInt(str) == 0) {
            sb.append(validityView.getText());
        }
        sb.append(" ");
        String contentDescription = Integer.parseInt(str) != 0 ? null : sb.toString();
        // Setting this on the enclosing layout lets accessibility services read the card as one
        // item instead of field by field.
        cardLayout.setContentDescription(contentDescription);
        TextView timerText = (TextView) (Integer.parseInt(str) != 0 ? null : findViewById(R.id.timer_text));
        // Reveal path: the number is shown again and stored as the view's tag, and the CVV label
        // is shown. CVV and expiry are filled, and the timer is started with the elapsed time, so
        // a duration of 60 and a remaining time of 45 pass 15.
        if (digitalCardInfo.showhowDigitalCardInfo()) {
            cardNumberView.setVisibility(View.VISIBLE);
            if (Integer.parseInt(str) == 0) {
                cardNumberView.setTag(digitalCardInfo.getCrdNo());
            }
            cardNumberView.setText(digitalCardInfo.getCrdNo());
            if (Integer.parseInt(str) == 0) {
                cvvLabelView.setVisibility(View.VISIBLE);
            }
            cvvView.setText(digitalCardInfo.getStrCvv2());
            if (Integer.parseInt(str) == 0) {
                validityView.setText(digitalCardInfo.getExpirationDate());
            }
            int remainingTime = digitalCardInfo.getRemainingTimeToShowInfo();
            int displayDuration = Integer.parseInt(str) != 0 ? 1 : digitalCardInfo.getDisplayDuration();
            digitalCardInfo.updateTimer(this, this.progressBar2, timerText, displayDuration - remainingTime);
            // The progress drawable is tinted with the app icon colour and set back on the bar so
            // the tinted drawable is the one drawn.
            Drawable drawable = this.progressBar2.getProgressDrawable();
            if (drawable != null) {
                drawable.setTint(ContextCompat.getColor(this, R.color.color_app_icon_image));
                this.progressBar2.setProgressDrawable(drawable);
            }
        }
    }

    /**
     * Looks up the image and info views, chooses the info label text from the card state code,
     * then resolves the front image path. The lookup tries a BIN-specific key, then a card-type
     * key, then the default front key. The issuer logo is set only when both bitmaps load.
     */
    private void bindCardFrontImage(DigitalCardInfo digitalCardInfo) {
        String str = "";
        this.cardFrontImage = Integer.parseInt(str) != 0 ? null : (RoundedCardImage) findViewById(R.id.img_card_front);
        this.infoLabelField = Integer.parseInt(str) != 0 ? null : (InfoLabelField) findViewById(R.id.view_digital_card_info);
        String groupId = Integer.parseInt(str) != 0 ? null : digitalCardInfo.getGroupId();
        String frontImagePath = "";
        String isdCommonCode = Integer.parseInt(str) != 0 ? str : XorStringDecoder.decode(str, 12);
        // The comparison ignores case; any other state code, including null, selects the non-ISD
        // info text.
        if (isdCommonCode.equalsIgnoreCase(digitalCardInfo.getCardStateCommonCode())) {
            this.infoLabelField.setValue(getString(R.string.view_digital_card_isd_info));
        } else {
            this.infoLabelField.setValue(getString(R.string.view_digital_card_non_isd_info));
        }
        if (!TextUtils.isEmpty(digitalCardInfo.getCardBinId())) {
            String binImageKey = Integer.parseInt(str) != 0 ? null : String.format(getString(R.string.app_cards_cardImageFrontBin_value), digitalCardInfo.getCardBinId());
            // An empty string from getPrefixedString counts as missing. The same key is looked up
            // a second time to take the value.
            if (!AssetStrings.getInstance().getPrefixedString(this, binImageKey, groupId).equalsIgnoreCase("")) {
                frontImagePath = AssetStrings.getInstance().getPrefixedString(this, binImageKey, groupId);
            }
        }

        // Falls back to the card type image, then to the default front image
        if (TextUtils.isEmpty(frontImagePath) && digitalCardInfo.getCardType() != null && !digitalCardInfo.getCardType().equalsIgnoreCase("")) {
            String typeImageKey = Integer.parseInt(str) != 0 ? null : String.format(getString(R.string.app_cards_cardImageFrontType_value), digitalCardInfo.getCardType());
            if (!AssetStrings.getInstance().getPrefixedString(this, typeImageKey, groupId).equalsIgnoreCase("")) {
                frontImagePath = AssetStrings.getInstance().getPrefixedString(this, typeImageKey, groupId);
            } else {
                frontImagePath = AssetStrings.getInstance().getPrefixedString(this, getString(R.string.app_cards_cardImageFront_value), groupId);
            }
        }
        Bitmap cardBitmap = loadBitmap(frontImagePath);
        if (this.cardFrontImage != null && cardBitmap != null) {
            this.cardFrontImage.setImageBitmap(cardBitmap);
        }
        ImageView issuerLogo = (ImageView) ((Integer.parseInt(str) != 0) ? null : findViewById(R.id.issuer_logo));
        Bitmap logoBitmap = loadBitmap(Integer.parseInt(str) != 0 ? null
                : AssetStrings.getInstance().getPrefixedString(this, getString(R.string.app_cards_cardBankLogo_value), groupId));
        // The logo depends on the front bitmap too, so a card without a front image also shows no
        // logo.
        if (cardBitmap != null && logoBitmap != null) {
            issuerLogo.setImageBitmap(logoBitmap);
        }
    }

    /**
     * The view argument is unused; any click simply closes the activity.
     */
    private void onCancelClick(View view) {
        finish();
    }

    /**
     * Builds the card to display only when the intent's StateModel exists and reports the
     * operation completed. The completed workflow's parameters supply four values, and the
     * intent's parcelable card supplies the reference id and descriptive fields. In every other
     * case it strips two extras from the intent and returns null.
     */
    private DigitalCardInfo loadDigitalCardInfo() {
        StateModel stateModel = WorkflowIntents.getStateModel(getIntent());
        String str = "";
        DigitalCardInfo digitalCardInfo = null;
        if (stateModel != null && stateModel.isOperationCompleted()) {
            DigitalCardInfo cardInfoFromIntent = Integer.parseInt(str) != 0 ? null : getDigitalCardInfoFromIntent(getIntent());
            String firstValue = null;
            String secondValue = null;
            String thirdValue = null;
            String fourthValue = null;
            try {
                // Each parameter with a non-null value is matched case-insensitively against four
                // decoded keys. Only the first matching key is used, and a later parameter with
                // the same key overwrites the earlier value.
                for (StateParameterModel stateParameterModel : stateModel.getStateParameterList()) {
                    if (stateParameterModel.getValue() != null) {
                        if (stateParameterModel.getStateParamKey().equalsIgnoreCase(XorIntKeyStringDecoder.decode(Integer.parseInt(str) != 0 ? 0 : 50, str))) {
                            firstValue = stateParameterModel.getValue().toString();
                        } else if (stateParameterModel.getStateParamKey().equalsIgnoreCase(XorIntKeyStringDecoder.decode(Integer.parseInt(str) != 0 ? 1 : 4, str))) {
                            secondValue = stateParameterModel.getValue().toString();
                        } else if (stateParameterModel.getStateParamKey().equalsIgnoreCase(XorIntKeyStringDecoder.decode(Integer.parseInt(str) != 0 ? 1 : -5, str))) {
                            thirdValue = stateParameterModel.getValue().toString();
                        } else if (stateParameterModel.getStateParamKey().equalsIgnoreCase(XorIntKeyStringDecoder.decode(Integer.parseInt(str) != 0 ? 1 : 1485, str))) {
                            fourthValue = stateParameterModel.getValue().toString();
                        }
                    }
                }
            } catch (Exception e) {
                // A failure while scanning is logged at debug level with the exception message.
                // Values captured before the failure are kept and still used below.
                AppLogger appLogger = Integer.parseInt(str) != 0 ? null : logger;
                String decode = XorIntKeyStringDecoder.decode(Integer.parseInt(str) != 0 ? 0 : 32, str);
                StringBuilder sb = Integer.parseInt(str) != 0 ? null : new StringBuilder();
                appLogger.logDebug(decode, sb.append(Integer.parseInt(str) != 0 ? null : XorIntKeyStringDecoder.decode(567, str)).append(e.getMessage()).toString());
            }
            // A missing third value and an empty fourth value are both replaced by str before
            // construction.
            if (thirdValue == null) {
                thirdValue = str;
            }
            if (TextUtils.isEmpty(fourthValue)) {
                fourthValue = str;
            }
            if (cardInfoFromIntent != null) {
                // The constructor receives the reference id from the intent's card plus the four
                // workflow values. The display flag is set so bindCardDetails takes its reveal
                // path.
                DigitalCardInfo newInfo = new DigitalCardInfo(this, cardInfoFromIntent.getStrCardReferenceId(), firstValue, secondValue, thirdValue, fourthValue);
                if (Integer.parseInt(str) == 0) {
                    newInfo.setShowDigitalCardInfo(true);
                    digitalCardInfo = newInfo;
                }
                // The visible timestamp is the current epoch milliseconds. Card type, group id,
                // user name, BIN id and state code are then copied from the intent's card.
                digitalCardInfo.setVisibleTimeStamp(new Date().getTime());
                if (Integer.parseInt(str) == 0) {
                    digitalCardInfo.setCardType(cardInfoFromIntent.getCardType());
                }
                digitalCardInfo.setGroupId(cardInfoFromIntent.getGroupId());
                if (Integer.parseInt(str) == 0) {
                    digitalCardInfo.setUserName(cardInfoFromIntent.getUserName());
                }
                digitalCardInfo.setCardBinId(cardInfoFromIntent.getCardBinId());
                if (Integer.parseInt(str) == 0) {
                    digitalCardInfo.setCardStateCommonCode(cardInfoFromIntent.getCardStateCommonCode());
                }
                Integer.parseInt(str);
                return digitalCardInfo;
            }
        }
        // Reached when no card could be built. Two extras are removed from the activity's intent
        // before returning null.
        Intent intent = getIntent();
        String extraKey = XorIntKeyStringDecoder.decode(Integer.parseInt(str) != 0 ? 1 : 75, str);
        if (Integer.parseInt(str) == 0) {
            intent.removeExtra(extraKey);
            intent = getIntent();
        }
        intent.removeExtra(XorIntKeyStringDecoder.decode(19, str));
        return null;
    }

    /**
     * Returns the parcelable DigitalCardInfo from the intent's extras. It returns null when the
     * intent or its extras are null, when the bundle lacks the checked key, or when the caught
     * exception type is thrown.
     */
    private DigitalCardInfo getDigitalCardInfoFromIntent(Intent intent) {
        DigitalCardInfo digitalCardInfo = null;
        String str = "";
        try {
            if (intent == null || intent.getExtras() == null) {
                digitalCardInfo = null;
            } else {
                Bundle extras = intent.getExtras();
                if (extras != null) {
                    if (extras.containsKey(XorStringDecoder.decode(str, 301))) {
                        digitalCardInfo = (DigitalCardInfo) extras.getParcelable(XorStringDecoder.decode(str, 86));
                    }
                }
            }
        } catch (ViewDigitalCardActivity$ArrayOutOfBoundsException exception) {
        }
        return digitalCardInfo;
    }

    /**
     * Blanks the card number, CVV label, validity, valid-thru and timer texts, skipping any view
     * not found. The whole clearing step is inside a catch-all, so super.onDestroy still runs if
     * it throws.
     */
    @Override
    protected void onDestroy() {
        try {
            String str = "";
            TextView timerText = (TextView) ((Integer.parseInt("") != 0) ? null : findViewById(R.id.timer_text));
            TextView cardNumberView = Integer.parseInt("") != 0 ? null : (TextView) findViewById(R.id.card_no);
            TextView validityView = Integer.parseInt("") != 0 ? null : (TextView) findViewById(R.id.card_validity);
            TextView cvvLabelView = Integer.parseInt("") != 0 ? null : (TextView) findViewById(R.id.card_cvv_label);

            TextView validThruView = Integer.parseInt(str) != 0 ? null : (TextView) findViewById(R.id.card_valid_thru_text);
            if (cardNumberView != null) {
                cardNumberView.setText(str);
            }
            if (cvvLabelView != null) {
                cvvLabelView.setText(str);
            }
            if (validityView != null) {
                validityView.setText(str);
            }
            if (validThruView != null) {
                validThruView.setText(str);
            }
            if (timerText != null) {
                timerText.setText(str);
            }
        } catch (Exception e) {
        }
        super.onDestroy();
    }
}
