package com.beltera.mcs.views.transaction;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.beltera.mcs.R;
import com.beltera.mcs.StringCodec;
import com.beltera.mcs.TextCodec;
import com.beltera.mcs.assets.AssetRepository;
import com.beltera.mcs.logger.AppLogger;
import com.beltera.mcs.model.OndotTransaction;
import com.beltera.mcs.views.dynamiclink.DynamicLinkGroup;
import com.beltera.mcs.views.transaction.controller.DetailsActionController;
import com.beltera.mcs.views.transaction.controller.MapController;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A fragment that holds a set of details for an OndotTransaction.
 */
public class TransactionDetailsFragment extends Fragment implements MapController.MapReadyListener, View.OnClickListener,
        DetailsActionController.DetailsActionListener, MapController.MapEventListener, AdapterView.OnItemClickListener,
        TextView.OnEditorActionListener {

    private TextView merchantTypeView;
    private TextView transactionTypeView;
    private ShimmerFrameLayout merchantTypeShimmer;
    private ShimmerFrameLayout transactionTypeShimmer;
    private OndotTransaction transaction;
    private String detailText;
    private Activity hostActivity;
    private LinearLayout detailsLayout;
    private ViewGroup headerContainer;
    private ViewGroup contentContainer;
    private TextView amountView;
    private TextView dateView;
    private TextView cardNumberView;
    private TextView accountView;
    private Map<String, String> valueCache = new HashMap<>();
    private List<DynamicLinkGroup> dynamicLinks = null;
    TransactionDetailHelper detailsFormatter = new TransactionDetailHelper();
    private AppLogger logger;

    // Shows the masked card number, prefixed with the card type when one is known
    private void bindCardNumber(boolean z) {
        if (transaction.getCrdNoMask() != null) {
            String cardDigits = transaction.getCrdNoMask().replace("X", "").trim();
            String contentDescription;
            if (transaction.getCardType() != null) {
                String cardText = transaction.getCardType()
                        .concat(getString(R.string.app_card_number_prefix_text))
                        .concat(cardDigits);
                cardNumberView.setText(cardText);

                StringBuilder builder = new StringBuilder();
                builder.append(TextCodec.decode(-21, "\b-?*o%\"77zu"));
                builder.append(transaction.getCardType());
                builder.append(TextCodec.decode(48, "0t|w}{q7qw:"));
                contentDescription = builder.append(cardDigits).toString();
            } else {
                cardNumberView.setText(getString(R.string.app_card_number_prefix_text).concat(cardDigits));

                StringBuilder builder = new StringBuilder();
                contentDescription = builder.append(TextCodec.decode(105, "\n+9(m;<55|s1;2>6>z22}"))
                        .append(cardDigits).toString();
            }
            cardNumberView.setContentDescription(contentDescription);
        }
    }

    // Shows the source account line only when a secondary account number is present
    private void bindFromAccount(boolean z) {
        accountView.setVisibility(View.GONE);
        if (transaction.getSecAccountNumberMask() != null && !transaction.getSecAccountNumberMask().equalsIgnoreCase("")) {
            accountView.setVisibility(View.VISIBLE);
            String accountText = getString(R.string.title_txn_from_account)
                    .concat(getString(R.string.app_text_transactionAccountplaceholderEndingIn_text));
            accountView.setText(accountText.concat(transaction.getSecAccountNumberMask()));
        }
    }

    private String getTransactionTypeLabel() {
        try {
            String tranType = transaction.gettranType();
            String transactionTypeDisplay;
            if (tranType != null) {
                if (transaction.gettranType().equalsIgnoreCase(StringCodec.decode("BPH", 3))) {
                    if (transaction.getTransactionTypeDisplay() != null) {
                        transactionTypeDisplay = transaction.getTransactionTypeDisplay();
                    } else {
                        transactionTypeDisplay = "";
                    }
                    if (transaction.getTransactionSubTypeDisplay() != null
                            && transaction.getTransactionSubTypeDisplay().trim().length() > 0) {
                        if (transactionTypeDisplay.trim().length() > 0) {
                            StringBuilder builder = new StringBuilder();
                            builder.append(transactionTypeDisplay);
                            builder.append(" ");
                            transactionTypeDisplay = builder.append(transaction.getTransactionSubTypeDisplay()).toString();
                        } else {
                            transactionTypeDisplay = transaction.getTransactionSubTypeDisplay();
                        }
                    }
                } else {
                    transactionTypeDisplay = transaction.getTransactionAmountAttribute().getDisplayLabel();
                }
            } else {
                transactionTypeDisplay = transaction.getTransactionAmountAttribute().getDisplayLabel();
            }
            return !TextUtils.isEmpty(transactionTypeDisplay) ? transactionTypeDisplay : "";
        } catch (TransactionDetailsFragment.NullPointerException e) {
            return null;
        }
    }

    private void bindTransactionType(boolean z) {
        String displayText = "";
        String transactionTypeDisplay;
        if (!TextUtils.isEmpty(transaction.getTransactionTypeDisplay())) {
            if (!transaction.gettranType().equalsIgnoreCase(TextCodec.decode(531, "|`}"))) {
                transactionTypeView.setText(transaction.getTransactionTypeDisplay());
                transactionTypeDisplay = transaction.getTransactionTypeDisplay();
            } else {
                transactionTypeDisplay = "";
            }
        } else {
            transactionTypeDisplay = "";
        }
        if (!TextUtils.isEmpty(transaction.getTransactionSubTypeDisplay())) {
            StringBuilder builder = new StringBuilder();
            builder.append(transactionTypeDisplay);
            builder.append(" ");
            transactionTypeDisplay = builder.append(transaction.getTransactionSubTypeDisplay()).toString();
        }
        // Off-network transactions show no type text
        if (!isOffNetwork()) {
            displayText = transactionTypeDisplay;
        }
        transactionTypeView.setText(displayText.trim());
        if (transactionTypeShimmer.c()) {
            transactionTypeShimmer.d(null);
        }
    }

    private String getAlertDescription() {
        AssetRepository assets = AssetRepository.getInstance();
        List<Object> assetList = assets.getAssetList(hostActivity,
                TextCodec.decode(81, "\u0016><64:"),
                TextCodec.decode(295, "szhdxmnzf\u007f\u007fQ|zadxtMcky"),
                transaction.getTransactionGroupId());
        try {
            String description = detailsFormatter.buildAlertDescription(assetList, transaction.getalertGeneratedBitmap(),
                    transaction.gettranType(), transaction.getMerchantType(),
                    transaction.getTransactionGroupId(), getContext());
            // Drop the trailing separator
            return description.length() > 0 && description.lastIndexOf(',') != -1
                    ? description.substring(0, description.lastIndexOf(',')) : description;
        } catch (NumberFormatException e) {
            logger.logError(TextCodec.decode(3, "Wvdhtij~bccJjdp{\u007fgSdv\u007ft"), e.toString());
            return null;
        }
    }

    private void bindMerchantType(boolean z) {
        try {
            if (transaction == null) {
                return;
            }
            if (transaction.getMerchantDisplayableType() != null) {
                String merchantText;
                if (transaction.getMerchantDisplayableType().contains(" ")) {
                    // Capitalize only the first letter of the whole phrase
                    StringBuilder builder = new StringBuilder();
                    String firstLetter = transaction.getMerchantDisplayableType().substring(0, 1);
                    builder.append(firstLetter.toUpperCase());
                    String merchantDisplayableType = transaction.getMerchantDisplayableType();
                    merchantText = builder.append(merchantDisplayableType.substring(1).toLowerCase()).toString();
                } else {
                    merchantText = formatDisplayText(transaction.getMerchantDisplayableType());
                }
                merchantTypeView.setText(formatDisplayText(merchantText));
            }
            if (transaction.getMerchantType() != null) {
                if (transaction.getMerchantType().equalsIgnoreCase(TextCodec.decode(6, "IS@LXX"))) {
                    merchantTypeView.setVisibility(View.GONE);
                }
            }
            if (merchantTypeShimmer.c()) {
                merchantTypeShimmer.d(null);
            }
        } catch (TransactionDetailsFragment.NullPointerException e) {
            // leave the merchant view as it is
        }
    }

    private String getDeclineDescription() {
        try {
            if (transaction.gettransStatus() != null) {
                if (transaction.gettransStatus().equalsIgnoreCase(TextCodec.decode(5, "ahc"))) {
                    String deniedReason = detailsFormatter.getDeniedReasonText(hostActivity,
                            transaction.getDeniedReasonCode(), transaction.getTransactionGroupId());
                    if (!TextUtils.isEmpty(deniedReason)) {
                        StringBuilder builder = new StringBuilder();
                        builder.append(deniedReason);
                        deniedReason = builder.append(TextCodec.decode(4, "(\u000f")).toString();
                    }
                    StringBuilder builder = new StringBuilder();
                    builder.append(deniedReason);
                    String description = builder.append(detailsFormatter.buildRejectionDescription(
                            transaction.getRejectionReason(), transaction.gettranType(),
                            transaction.getMerchantType(), transaction.getTransactionGroupId(),
                            hostActivity)).toString();
                    // Drop the trailing separator
                    return description.length() > 0 ? description.substring(0, description.lastIndexOf(',')) : description;
                }
            }
        } catch (TransactionDetailsFragment.NullPointerException e) {
            // falls through to null
        }
        return null;
    }
}
