/*
 * Shows a card's card-on-file merchants in tabs backed by MerchantPagerAdapter and asks
 * DashboardController for the merchant data. loadData reads the card id from the Intent and builds
 * the pager and tabs. setupViews then sends that id with its request, so it must run after
 * loadData. The adapter reports a merchant count back through showFlaggedCount.
 */
package com.beltera.mcs.views.cardonfile;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.controller.DashboardController;
import com.beltera.mcs.views.BaseActivity;
import com.google.android.material.tabs.TabLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * The merchants that keep a card on file, in two tabs: recurring payments and the other
 * merchants. The merchants are asked from the server and read from MyMerchantProvider.
 */
public class COFMerchantActivity extends BaseActivity {

    /** Told how many merchants wait for the user's feedback. */
    public interface OnMerchantCountListener {
        void onMerchantCount(int count);
    }

    private String cardId;
    private TextView flaggedView;

    @Override
    public void loadData() {
        View content = getLayoutInflater().inflate(R.layout.activity_cof_merchant, null);
        setContentView2(content);
        flaggedView = content.findViewById(R.id.cof_flagged_count);
        cardId = getIntent().getStringExtra(XorIntKeyStringDecoder.decode(5, ""));
        ViewPager pager = content.findViewById(R.id.cof_pager);
        MerchantPagerAdapter adapter = new MerchantPagerAdapter(this, cardId, null, getSupportFragmentManager());
        // The adapter decides when to report a count; each report updates the badge.
        adapter.setListener(this::showFlaggedCount);
        pager.setAdapter(adapter);
        ((TabLayout) content.findViewById(R.id.cof_tabs)).setupWithViewPager(pager);
    }

    @Override
    public void setupViews() {
        if (controller == null) {
            controller = new DashboardController(this, this);
        }
        Map<String, Object> params = new HashMap<>();
        params.put(XorIntKeyStringDecoder.decode(5, ""), cardId);
        // If the Intent had no card id, cardId is null here and is still sent.
        controller.dispatch(XorIntKeyStringDecoder.decode(629, ""), params);
    }

    private void showFlaggedCount(int count) {
        // Zero hides the badge. The plural resource picks its wording by count (1 versus 3, for
        // example) and also fills the number into the text.
        flaggedView.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        flaggedView.setText(getResources().getQuantityString(R.plurals.app_cof_flagged_merchants, count, count));
    }
}
