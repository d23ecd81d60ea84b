package com.beltera.mcs.spendinsights.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.core.content.ContextCompat;

import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.assets.AssetStrings;
import com.beltera.mcs.logger.AppLogger;
import com.beltera.mcs.model.OndotAccount;
import com.beltera.mcs.model.OndotCard;
import com.beltera.mcs.model.clicktocall.ClickToCallModel;
import com.beltera.mcs.utils.CommaJoiner;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.views.clicktocall.ClickToCallManager;

import java.util.List;

public class SummaryRowAdapter implements SummaryListAdapter.SummaryItem {

    private OndotAccount account;
    private OndotCard card;
    private Context context;
    private boolean selectable;
    private AppLogger logger = new AppLogger();

    public SummaryRowAdapter(Context context, boolean allowSelectability, List<ClickToCallModel> clickToCallModels, ClickToCallManager.ClickToCallListener listener) {
        selectable = allowSelectability;
        this.context = context;
    }

    public void setAccount(OndotAccount account) {
        try {
            this.account = account;
        } catch (Exception e) {
        }
    }

    public void setCard(OndotCard card) {
        try {
            this.card = card;
        } catch (Exception e) {
        }
    }

    @Override
    public boolean isHeader() {
        return false;
    }

    @Override
    public boolean isSeparator() {
        return false;
    }
    @Override
    public boolean isSelectable() {
        return selectable;
    }

    public OndotAccount getAccount() {
        return account;
    }

    public View buildAccountView() {
        View view = ((LayoutInflater) context.getSystemService(XorIntKeyStringDecoder.decode(-17, "#1(=& \n?9>5;/9/"))).inflate(R.layout.row_account_summary, null);
        String actName = account.getactName();
        view.setTag(actName);
        ImageView imgAct = (ImageView) view.findViewById(R.ViewIds.imgCardLockUnlock);
        imgAct.setVisibility(View.VISIBLE);
        TextView txtAcctNum = (TextView) view.findViewById(R.ViewIds.txtAccountTypeNumber);
        String account = this.account.getactNumber();
        account = account.replace(this.account.getactNumber().charAt(0), '*');
        account = account.replace(" ", "");
        txtAcctNum.setText(account);
        txtAcctNum.setContentDescription(context.getString(R.string.account_number_masked_accessibility)
                + " "
                + (CommaJoiner.joinWithCommas(txtAcctNum.getText().toString().substring(txtAcctNum.length() - 4, txtAcctNum.length())))
                + (XorIntKeyStringDecoder.decode(5, "+&")));

        TextView txtAcctBalance = (TextView) view.findViewById(R.ViewIds.txtAccountState);
        txtAcctBalance.setText(this.account.getactType());
        ImageView imgAcctType = (ImageView) view.findViewById(R.ViewIds.account_icon);
        imgAcctType.setImageResource(XorIntKeyStringDecoder.decode(-21, "qbrlh`{").equalsIgnoreCase(this.account.getactType()) || !XorIntKeyStringDecoder.decode(182, "u\u007f}zqrrz").equalsIgnoreCase(this.account.getactType()) ? R.drawable.account_type_saving_icon : R.drawable.account_type_checking_icon);

        TextView tvBalanceAmount = (TextView) view.findViewById(R.ViewIds.txtActBalance);
        if (this.account.getactBalance() != null) {
            double available = 0.0;
            try {
                available = Double.parseDouble(this.account.getactBalance());
            } catch (NumberFormatException numberFormatException) {
                logger.logError(XorIntKeyStringDecoder.decode(524 / 110, "Wpkji{sGe~zFdt\u007f"), XorIntKeyStringDecoder.decode(161, "dpqkw&") + numberFormatException.toString());
            }
            String balanceAmount = OnDotAppUtils.formatAmount(context.getApplicationContext(), available, this.account.getcurrencySymbol());
            tvBalanceAmount.setText(balanceAmount);
            tvBalanceAmount.setContentDescription(balanceAmount + XorIntKeyStringDecoder.decode(13, "#.cy\u007fy"));
            if (available < 0.0) {
                tvBalanceAmount.setTextColor(ContextCompat.getColor(context, R.color.Red));
            }
        } else {
            tvBalanceAmount.setText(context.getString(R.string.app_noAmountAvailable_value));
            tvBalanceAmount.setContentDescription(context.getString(R.string.app_noAmountAvailable_value_desc) + XorIntKeyStringDecoder.decode(637, "}26nj"));
        }
        return view;
    }

    public OndotCard getCard() {
        return card;
    }

    public View buildCardView() {
        int opStatus = card.getOperationalStatus();

        LayoutInflater vi = (LayoutInflater) context.getSystemService(XorStringDecoder.decode("hd\u007fh}}Ubbkbndt`", 4));
        View view = vi.inflate(R.layout.row_card_list, null);

        ImageView cardImg = (ImageView) view.findViewById(R.ViewIds.imgcard);
        cardImg.setVisibility(View.VISIBLE);
        ImageView cardLock = (ImageView) view.findViewById(R.ViewIds.imgCardLockUnlock);
        cardLock.setVisibility(View.VISIBLE);
        TextView txtCardNumber = (TextView) view.findViewById(R.ViewIds.txtCardNumber);
        Button btnActivate = (Button) view.findViewById(R.ViewIds.button_activate);

        if (card.getCrdNo() != null) {
            final String rawCardNumber = card.getCrdNo();
            String w = " ";
            String replacementString = "";
            String crdNo = rawCardNumber.replace(w, replacementString);
            if (crdNo.length() > 5) {
                //substring 4 characters.
                crdNo = crdNo.substring(crdNo.length() - 4, crdNo.length());
            }
            StringBuilder cardNumberDescriptionBuilder = new StringBuilder();
            cardNumberDescriptionBuilder.append(AssetStrings.lookupText(context.getApplicationContext(), card.getcardType(), card.getCardGroupId()));
                    cardNumberDescriptionBuilder.append(context.getString(R.string.app_card_number_prefix_text));
                    cardNumberDescriptionBuilder.append(CommaJoiner.joinWithCommas(crdNo));

            txtCardNumber.setContentDescription(cardNumberDescriptionBuilder.toString().replace("*", context.getString(R.string.card_number_masked_accessibility)));
            txtCardNumber.setText(AssetStrings.lookupText(context.getApplicationContext(), card.getcardType(), card.getCardGroupId()) + context.getString(R.string.app_card_number_prefix_text) + crdNo);
        }

        String userName = getCard().getcardUserName();
        ViewFlipper vfSummaryCards = view.findViewById(R.ViewIds.vfUserNames);
        boolean isChildCard = true;
        OnDotAppUtils.showUserNames(context, userName, vfSummaryCards, null, isChildCard);

        TextView txtOnOff = view.findViewById(R.ViewIds.onOffTextView);
        ImageView imgCardOnOff = view.findViewById(R.ViewIds.imgCardOnOff);
        imgCardOnOff.setVisibility(View.VISIBLE);
        int resource = R.drawable.card_on_icon;
        txtOnOff.setText(R.string.app_landingscreen__cardsrow_on_text);
        imgCardOnOff.setContentDescription(context.getString(R.string.app_cards_cardOn));
        String temp = getCard().getisCardOn();
        if (temp.equalsIgnoreCase(XorStringDecoder.decode("\u000067", 40 - 57))) {
            resource = R.drawable.card_off_icon;
            txtOnOff.setText(R.string.app_landingscreen__cardsrow_off_text);
            imgCardOnOff.setContentDescription(context.getString(R.string.app_cards_cardOff));
        }

        imgCardOnOff.setImageResource(resource);

        // An operational status of 0 shows the row as disabled
        if (opStatus == 0) {
            OnDotAppUtils.setLayoutEnabled(false, (LinearLayout) view);
        }

        return view;
    }

}
