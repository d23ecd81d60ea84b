/*
 * Shows a card-scanning view and returns the scanned card to the caller as an activity result.
 * loadData builds the layout, then wires DyScanView's result listener and the two buttons. On a
 * successful scan, the card number (passed through maskCardNumber) and a month-plus-year expiry
 * string go into the result intent with RESULT_OK, and the activity finishes. The enter-manually
 * button finishes without a result, and the flip button toggles the scanner between vertical and
 * horizontal card orientation. Pause, resume and destroy events are forwarded to the scan view
 * after the superclass handles them.
 */
package com.beltera.mcs.views.scancard;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.torrator.android.dyscan.CreditCard;
import com.torrator.android.dyscan.DyScanView;
import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.views.BaseActivity;

import util.AgentHooks;

import java.util.Objects;

public class ScanActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Assigned in initScanResultListener during loadData; the click handler and lifecycle
     * callbacks use it afterwards.
     */
    private DyScanView scanView;

    @Override
    public void setupViews() {

    }

    @Override
    public void loadData() {
        // All view setup happens here rather than in setupViews, which is empty.
        initLayout();
    }

    private void initScanResultListener() {
        scanView = findViewById(R.id.dyscanview);

        // The view is told permissions are granted; ScanCardController starts this activity only
        // when its permission check does not return PERMISSION_DENIED.
        scanView.onPermissionsGranted();

        scanView.setResultListener(new DyScanView.DyScanResultListener() {

            @Override
            public void onSuccess(CreditCard card) {

                Intent returnIntent = new Intent();
                returnIntent.putExtra(XorStringDecoder.decode("", 40), maskCardNumber(card.getCardNumber()));
                String cardYear = String.valueOf(card.getExpiryYear());
                int cardMonth = card.getExpiryMonth();
                String finalCardMonth = "" + cardMonth;
                if (cardMonth < 10) {
                    finalCardMonth = "" + finalCardMonth;
                }
                // A length above 1 keeps substring(2) in range: year 2027 contributes "27", while
                // a two-character year contributes an empty year part.
                if (cardYear.length() > 1) {
                    returnIntent.putExtra(XorStringDecoder.decode("", -17), finalCardMonth + "" + cardYear.substring(2));
                } else {
                    returnIntent.putExtra(XorStringDecoder.decode("", -55), "");
                }
                // This intent is the data that ScanCardLauncher.handleResult reads its two extras
                // from once the caller receives the result.
                setResult(Activity.RESULT_OK, returnIntent);
                finish();
            }

            @Override
            public void onFailure(int reason) {
                XorStringDecoder.decode("", 52);
            }
        });
    }

    /**
     * Returns the number unchanged when the app_registration_cardNumberMask_enabled resource is
     * true; otherwise every regex match of the decoded pattern is replaced by the decoded text
     * followed by a space.
     */
    private String maskCardNumber(String cardNumber) {
        String maskedCardNumber = "";
        try {
            if (getResources().getBoolean(R.bool.app_registration_cardNumberMask_enabled)) {
                maskedCardNumber = cardNumber;
            } else {
                maskedCardNumber = cardNumber.replaceAll(XorIntKeyStringDecoder.decode(4, ""), XorIntKeyStringDecoder.decode(1107, "") + " ");
            }
            return maskedCardNumber;
        } catch (ScanActivity$IOException exception) {
            return null;
        }
    }

    private void initLayout() {
        // FLAG_SECURE keeps this window, which shows card details, out of screenshots and
        // non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(XorIntKeyStringDecoder.decode(31 * 61, ""));
        Objects.requireNonNull(layoutInflater);
        setContentView2(layoutInflater.inflate(R.layout.app_scan_card, null));

        // These run after setContentView2 because each one looks up views in the freshly inflated
        // layout.
        setupTitleBarWithOptions();
        initScanResultListener();
        setupEnterManuallyButton();
        setupFlipCardButton();
    }

    private void setupTitleBarWithOptions() {
        try {
            setupTitleBarWithOptions(true, false, true, getString(R.string.app_text_scan_card_title));
        } catch (ScanActivity$IOException exception) {
        }
    }

    protected void setupEnterManuallyButton() {
        TextView enterManually = findViewById(R.id.enter_manually);
        AgentHooks.setTracedClickListener(enterManually, this);
    }

    protected void setupFlipCardButton() {
        try {
            TextView flipCard = findViewById(R.id.flip_card_frame);
            AgentHooks.setTracedClickListener(flipCard, this);
        } catch (ScanActivity$IOException exception) {
        }
    }

    @Override
    public void onClick(View view) {
        try {
            // Finishing without setResult gives the caller RESULT_CANCELED with null data, which
            // ScanCardLauncher.handleResult ignores.
            if (view.getId() == R.id.enter_manually) {
                finish();
            } else if (view.getId() == R.id.flip_card_frame) {
                // Scan orientation and button label are toggled separately: the label and its top
                // drawable swap based on the current text, not on isVertical.
                if (!scanView.isVertical()) {
                    scanView.setVertical(true);
                } else {
                    scanView.setVertical(false);
                }
                TextView flipCard = (TextView) view;
                CharSequence flipCardContentDesc = flipCard.getText();
                if (flipCardContentDesc.equals(getResources().getString(R.string.app_tap_here_if_card_vertical))) {
                    flipCard.setText(getResources().getString(R.string.app_tap_here_if_card_horizontal));
                    flipCard.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            null,
                            ContextCompat.getDrawable(this, R.drawable.ic_horizontal_card),
                            null,
                            null
                    );
                } else {
                    flipCard.setText(getResources().getString(R.string.app_tap_here_if_card_vertical));
                    flipCard.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            null,
                            ContextCompat.getDrawable(this, R.drawable.ic_vertical_card),
                            null,
                            null
                    );
                }
            }
        } catch (ScanActivity$IOException exception) {
        }
    }

    @Override
    protected void onDestroy() {
        try {
            // Each lifecycle callback lets the superclass run first, then forwards the same event
            // to the scan view.
            super.onDestroy();
            scanView.onDestroy();
        } catch (ScanActivity$IOException exception) {
        }
    }

    @Override
    protected void onPause() {
        try {
            super.onPause();
            scanView.onPause();
        } catch (ScanActivity$IOException exception) {
        }
    }

    @Override
    protected void onResume() {
        try {
            super.onResume();
            scanView.onResume();
        } catch (ScanActivity$IOException exception) {
        }
    }
}
