package com.beltera.mcs.views.cardfreecash;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.interfaces.DialogCallback;
import com.beltera.mcs.model.Tip;
import com.beltera.mcs.model.cfc.CardFreeCashStatus;
import com.beltera.mcs.views.BaseActivity;

import util.AgentHooks;

import java.util.ArrayList;

public class CFCAccessCodeErrorActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Bottom bar container
     */
    private LinearLayout bottomBar;

    /**
     * Bind views
     */
    private void bindViews() {
        AgentHooks.setOnClickListener((Button) this.findViewById(R.ViewIds.button_retry), this);
        AgentHooks.setOnClickListener((Button) this.findViewById(R.ViewIds.button_cancel), this);

        this.bottomBar = this.findViewById(R.ViewIds.layout_bottom_bar);

        this.addBarItems();
    }

    /**
     * Opens the external website
     */
    private void openExternalSite() {
        String url = XorIntKeyStringDecoder.decode(22, "");

        this.startActivity(new Intent(XorIntKeyStringDecoder.decode(-25, ""), Uri.parse(url)));
    }

    /**
     * Confirms that the user wants to open the external website
     */
    private void confirmOpenSite() {
        this.showAlertDialog(new DialogCallback() {
            @Override
            public void onConfirm() {
                CFCAccessCodeErrorActivity.this.openExternalSite();
            }
        }, getString(R.string.app_appName_value), getString(R.string.cfc_alert_message_opening_external_website), getString(R.string.app_global_ok_text), getString(R.string.app_global_cancel_text), null);
    }

    /**
     * Creates an intent with the data
     *
     * @param context    Current context
     * @param cardNumber Card number
     * @param numberHash Number hash
     * @param status     Card status
     * @return Intent ready to start activity
     */
    public static Intent createIntent(Context context, String cardNumber, String numberHash, CardFreeCashStatus status) {
        Intent result = new Intent(context, CFCAccessCodeErrorActivity.class);

        result.putExtra(XorStringDecoder.decode("", 549), cardNumber);
        result.putExtra(XorStringDecoder.decode("", 4), numberHash);
        result.putExtra(XorStringDecoder.decode("", 3), status);

        return result;
    }

    /**
     * Handles the user tap on any bar item
     *
     * @param view     Bar item
     * @param itemView Clicked view
     */
    private void handleItemClick(View view, View itemView) {
        this.dispatchItemTap(view);
    }

    /**
     * Finishes the activity with retry result
     */
    private void finishWithRetry() {
        Intent result = new Intent();

        this.setResult(Activity.RESULT_OK, result);
        this.finish();
    }

    /**
     * Adds the bar items
     */
    private void addBarItems() {
        this.bottomBar.addView(this.createBarItem(0, this.getString(R.string.cfc_access_code_error_find_atm_button_text), R.drawable.info_icon));
        this.bottomBar.addView(this.createBarItem(1, this.getString(R.string.cfc_access_code_error_get_new_code_button_text), R.drawable.ic_cfc_getcode));
        this.bottomBar.addView(this.createBarItem(2, this.getString(R.string.cfc_access_code_error_need_help_button_text), R.drawable.help_icon));
    }

    /**
     * Creates a bottom bar item
     *
     * @param id    Item ID
     * @param title Item title
     * @param icon  Resource identifier for the icon
     * @return Ready to use bar item
     */
    private View createBarItem(final int id, String title, int icon) {
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(XorIntKeyStringDecoder.decode(7, ""));
        View barItem = inflater.inflate(R.layout.item_landingpage_bottom_bar, null);

        barItem.setTag(id);
        barItem.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        ((ImageView) barItem.findViewById(R.ViewIds.icon)).setImageDrawable(androidx.core.content.ContextCompat.getDrawable(this, icon));
        TextViewCompat.setTextAppearance((TextView) barItem.findViewById(R.ViewIds.title), R.style.menu_text_gray);
        ((TextView) barItem.findViewById(R.ViewIds.title)).setText(title);
        ((TextView) barItem.findViewById(R.ViewIds.title)).setSelected(true);

        AgentHooks.setOnClickListener(barItem, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CFCAccessCodeErrorActivity.this.handleItemClick(barItem, v);
            }
        });

        barItem.setContentDescription(title);

        return barItem;
    }

    /**
     * Shows the more info screen
     */
    private void showMoreInfo() {
        ArrayList<Tip> tips = new ArrayList<Tip>();
        tips.add(new Tip(this.getString(R.string.cfc_tell_me_more_title), this.getString(R.string.cfc_tell_me_more_description)));

        this.showTips(tips);
    }

    /**
     * Dispatches the user tap on any item
     *
     * @param barItem Bar item
     */
    private void dispatchItemTap(View barItem) {
        int id = (int) barItem.getTag();

        if (id == 0) {
            this.confirmOpenSite();
        } else if (id == 1) {
            this.finish();
        } else if (id == 2) {
            this.showMoreInfo();
        }
    }

    /**********************************************************************************************
     * GENERIC / OVERRIDDEN METHODS
     **********************************************************************************************/

    /**
     * Setup the screens views
     */
    @Override
    public void setupViews() {
    }

    /**
     * Load the screen data
     */
    @Override
    public void loadData() {
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(XorStringDecoder.decode("", 94));

        View contentView = inflater.inflate(R.layout.activity_cfc_access_code_error, null);

        this.setContentView2(contentView);

        this.bindViews();

        this.setupTitleBarWithOptions(false, false, false, "");
    }

    /**
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.ViewIds.button_retry) {
            this.finishWithRetry();
        } else if (view.getId() == R.ViewIds.button_cancel) {
            this.finish();
        }
    }
}
