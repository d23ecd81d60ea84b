package com.beltera.mcs.views.account;

import android.content.Context;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.utils.AppConfig;
import com.beltera.mcs.utils.TextSpanHelper;
import com.beltera.mcs.views.BaseActivity;
import com.beltera.mcs.views.ContactUs;
import com.beltera.mcs.views.userjourney.CompanionAppPresenter;
import com.beltera.mcs.widgets.CustomMenuItemView;

import util.AgentHooks;

/**
 * <b>AccountDisabledActivity</b> shows that the account is disabled
 * Show the next:
 * <ul>
 * <li>Title</li>
 * <li>Contact Us text</li>
 * <li>Back to parent app button</li>
 * </ul>
 */
public class AccountDisabledActivity extends BaseActivity {

    private final ClickableSpan contactUsSpan = new ClickableSpan() {
        /**
         * When this span is clicked, it opens the Contact Us screen
         */
        @Override
        public void onClick(View textView) {
            Intent intent = new Intent(AccountDisabledActivity.this, ContactUs.class);
            int i = 0;
            if (Integer.parseInt("0") == 0) {
                i = 1;
            }
            intent.putExtra(XorStringDecoder.decode("nvpwlgmq", 2205), i);
            AccountDisabledActivity.this.startActivity(intent);
        }

        /**
         * Draws the link without underline
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            try {
                ds.setUnderlineText(false);
                ds.setHinting(0);
            } catch (AccountDisabledActivity$IOException ignored) {
            }
        }
    };

    @Override
    public void setupViews() {

    }

    /**
     * Load user interface with resource information
     */
    @Override
    public void loadData() {

        // Create layout with data
        LayoutInflater vi = null;
        int i = 0;
        if (Integer.parseInt("0") != 0) {
            i = 1;
        } else {
            vi = (LayoutInflater) getSystemService(XorStringDecoder.decode("97.7,.\u00045383augq", 2805));
            i = 9;
        }
        View view = null;
        if (i != 0) {
            view = vi.inflate(R.layout.activity_account_disabled, null);
            i = 0;
        }
        setContentView2(view);

        // Configure Title Bar
        setupTitleBarWithOptions(true, true, false, getString(R.string.account_disabled_title));

        setupBackToParentButton();

        // Create Contact US text view
        setupContactUsText();

    }


    /**
     * Intent for this class
     */
    public static Intent createIntent(Context context) {
        try {
            Intent intent = new Intent(context, AccountDisabledActivity.class);

            intent.addFlags(
                    Intent.FLAG_ACTIVITY_SINGLE_TOP
                            | Intent.FLAG_ACTIVITY_CLEAR_TOP);

            return intent;
        } catch (AccountDisabledActivity$IOException e) {
            return null;
        }
    }

    /**
     * Define the behavior for the back to parent app button
     */
    private void setupBackToParentButton() {
        CustomMenuItemView backToParent = null;
        if (Integer.parseInt("0") == 0) {
            backToParent = (CustomMenuItemView) findViewById(R.ViewIds.backToParentApp);
        }
        backToParent.setVisibility(getResources().getBoolean(R.bool.app_isCompanionApp_enabled)
                ? CustomMenuItemView.VISIBLE : CustomMenuItemView.GONE);

        AgentHooks.setTracedClickListener(backToParent, this::onBackToParentClicked);
    }

    /**
     * Create the Contact US Text View with style and listener
     */
    private void setupContactUsText() {
        int i = 0;
        TextView cu_title = null;
        String string = null;
        String contactUsText = null;
        if (Integer.parseInt("0") != 0) {
            i = 15;
        } else {
            cu_title = (TextView) findViewById(R.ViewIds.textViewContactUs);
            i = 5;
        }
        if (i != 0) {
            string = getString(R.string.account_disabled_contact_us_reenable);
            i = 0;
        }
        if (Integer.parseInt("0") != 0) {
            i = 11;
        } else {
            contactUsText = getString(R.string.account_disabled_contact_us);
            i = 6;
        }
        if (i != 0) {
            Object[] formatArgs = new Object[1];
            formatArgs[0] = contactUsText;
            string = String.format(string, formatArgs);
        }
        cu_title.setText(string);
        AppConfig appConfig = null;
        if (Integer.parseInt("0") == 0) {
            appConfig = AppConfig.getInstance(getApplicationContext());
        }
        final boolean linkEnabled = appConfig.isSupported(XorIntKeyStringDecoder.decode(3, "@kkrfk}_xIcom|tv"));

        if (linkEnabled) {
            TextSpanHelper.linkify(this,
                    cu_title,
                    string,
                    getString(R.string.account_disabled_contact_us),
                    contactUsSpan);
        }
    }

    private void onBackToParentClicked(View view) {
        openUserJourney();
    }

    private void openUserJourney() {
        try {
            new CompanionAppPresenter(this).openParentApp();
        } catch (AccountDisabledActivity$IOException e) {
        }
    }

    /**
     * Back navigation is disabled on this screen
     */
    @Override
    public void onBackPressed() {
    }
}
