/*
 * Shows the credit wellness programs screen: a message, a two-page slide pager with an indicator,
 * and an enroll button. onCreate puts a CreditWellnessPresenter into the inherited controller
 * field. loadData inflates the layout, sets up the title and accessibility focus, wires the button
 * to onClick, and then builds the pager. A tap on the enroll button hands the inherited stateModel
 * to that presenter.
 */
package com.beltera.mcs.views.creditwellness.program;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.dynamicworkflow.views.core.DynamicWorkflowActivity;
import com.beltera.mcs.utils.TextSpanHelper;
import com.beltera.mcs.views.creditwellness.CreditWellnessPresenter;
import com.beltera.mcs.views.creditwellness.program.model.ProgramOption;
import com.beltera.mcs.widgets.CustomPageIndicator;

import util.AgentHooks;

import java.util.ArrayList;

public class CreditWellnessProgramsActivity extends DynamicWorkflowActivity {

    private CustomPageIndicator pageIndicator;
    private ViewPager viewPager;
    private ArrayList<ProgramOption> slides;

    /**
     * The pager and indicator are looked up from the content view that loadData sets, so this runs
     * after setContentView2.
     */
    private void init() {
        viewPager = findViewById(R.id.viewPagerCenterIcon);
        pageIndicator = findViewById(R.id.page_indicator);
        slides = new ArrayList<ProgramOption>();
        setupPager();
    }

    private void setupPager() {
        // Pages follow insertion order: page 0 uses slider 1 and page 1 uses slider 2.
        slides.add(new ProgramOption(R.drawable.ic_credit_score_programs_slider_1, getString(R.string.app_credit_scrore_programs_slider_1_text)));
        slides.add(new ProgramOption(R.drawable.ic_credit_score_programs_slider_2, getString(R.string.app_credit_scrore_programs_slider_2_text)));
        CreditWellnessSlideAdapter slideAdapter = new CreditWellnessSlideAdapter(this, slides);
        viewPager.setAdapter(slideAdapter);
        // The indicator is bound only after the adapter is set, so the pager it reads already
        // holds the two slides.
        pageIndicator.setViewPager(viewPager);
        pageIndicator.updateIndicators();
    }

    private void createPresenter() {
        try {
            // The presenter is stored in the inherited controller field, which enroll later casts
            // back to CreditWellnessPresenter.
            controller = new CreditWellnessPresenter(this, this);
        } catch (NullPointerException e) {}
    }

    @Override
    public void loadData() {
        // The system service name comes from XorIntKeyStringDecoder.decode. A null result skips
        // every layout and listener step below.
        final LayoutInflater inflater = (LayoutInflater) getSystemService(XorIntKeyStringDecoder.decode(1221, ")'>'<>\u0014%#(#1%7!"));
        if (inflater != null) {
            View contentView =  inflater.inflate(R.layout.activity_credit_wellness_programs, null);
            setContentView2(contentView);
            setupTitleBarWithOptions(true, true, true, "");
            TextSpanHelper.highlightSuperscript(messageView, getString(R.string.app_credit_scrore_title_text),
                    getString(R.string.app_credit_scrore_fico_score_registered));
            // These calls make the message the focused element and mark it important, so
            // accessibility services announce it first.
            messageView.setFocusable(true);
            messageView.requestFocus();
            messageView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
            messageView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            // The inherited actionView gets no click handler, while the enroll button below routes
            // its clicks to this activity's onClick.
            AgentHooks.setTracedClickListener(actionView, null);

            AgentHooks.setTracedClickListener((Button) findViewById(R.id.buttonEnroll), this);
        }
        initViews();
    }

    private void initViews() {
        init();
    }

    /**
     * Passes the inherited stateModel to the presenter created in onCreate.
     */
    private void enroll() {
        try {
            ((CreditWellnessPresenter) controller).enroll(stateModel);
        } catch (NullPointerException e) {}
    }

    @Override
    public void onClick(View v) {
        // Only the enroll button triggers an action; clicks from any other view are ignored.
        if (v.getId() == R.id.buttonEnroll) {
            enroll();
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        try {
            // The base activity is set up first, and only then is the presenter created.
            super.onCreate(savedInstanceState);
            createPresenter();
        } catch (NullPointerException e) {}
    }
}
