/*
 * Shows a waiting screen while instant card issuance is checked. setUpScreen builds the presenter,
 * inflates the layout, sets a loading title, asks the presenter to load card info and starts a
 * sixteen-dot animation. The presenter reports back through InstantCardInfoListener, and the only
 * callback with any effect is onEligibilityChanged, which stops the animation, marks issuance
 * complete and shows or hides the dots. Until that happens, back navigation opens the discard
 * popup instead of leaving the screen.
 */
package com.beltera.mcs.dcs.cardissuance.views.activity.instantissuance;

import android.view.LayoutInflater;
import android.view.View;

import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.dcs.api.ErrorType;
import com.beltera.mcs.dcs.cardissuance.controller.InstantIssuancePresenter;
import com.beltera.mcs.dcs.cardissuance.data.model.InstantCardInfoResponse;
import com.beltera.mcs.dcs.cardissuance.views.activity.base.DcsBaseActivity;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.InstantCardInfoListener;
import com.beltera.mcs.dcs.cardissuance.views.utils.CardDotAnimator;

import java.util.ArrayList;
import java.util.List;

public class IssuanceProcessingActivity extends DcsBaseActivity implements InstantCardInfoListener {

    /**
     * Assigned in startDotAnimation and used by onEligibilityChanged to stop and show or hide the
     * dots.
     */
    private CardDotAnimator dotAnimator;
    /**
     * Gates onBackPressed: while it is false, back opens the discard popup.
     */
    private boolean issuanceComplete = false;

    @Override
    public void setUpScreen() {
        // Any NullPointerException during setup is caught and ignored, which can leave the screen
        // only partly built.
        try {
            InstantIssuancePresenter instantIssuancePresenter = new InstantIssuancePresenter(this, this);
            LayoutInflater inflater = (LayoutInflater) this.getSystemService(XorIntKeyStringDecoder.decode(20, ""));
            View mContentView = inflater.inflate(R.layout.activity_issuance_processing, null);
            setDcsContentView(mContentView);

            //show the loading message
            setupTitleBarWithAction(true, false, getString(R.string.dcs_loading_title_text), null, null);
            // setupDots runs after the load request, and it is what assigns the dotAnimator that
            // onEligibilityChanged relies on.
            instantIssuancePresenter.loadCardInfo(this);
            setupDots();
        } catch (NullPointerException e) {
        }
    }

    @Override
    public void onInstantCardError(ErrorType errorType, String message) {

    }

    @Override
    public void onInstantCardInfoLoaded(InstantCardInfoResponse.ResponseDataList responseDataList) {

    }

    @Override
    public void onEligibilityChanged(boolean eligibilityChanged) {
        // The flag is set first so that back navigation leaves normally once the result is known.
        this.issuanceComplete = true;
        this.dotAnimator.clearAnimations();
        // 0 and 4 are View.VISIBLE and View.INVISIBLE
        CardDotAnimator mAnimator;
        // A true result keeps the dots shown; a false result hides them.
        if(eligibilityChanged) {
            mAnimator = dotAnimator;
            mAnimator.setDotsVisibility(0);
        }else {
            mAnimator = dotAnimator;
            mAnimator.setDotsVisibility(4);
        }
    }
    public void onDetached() {
    }

    protected void startDotAnimation(List<View> dots){
        try {
            dotAnimator = new CardDotAnimator(dots, this);
            dotAnimator.startAnimations();
        } catch(NullPointerException e){
        }
    }

    @Override
    public void onBackPressed(){
        try {
            // Any NullPointerException raised by the popup or by the superclass is swallowed.
            if (!issuanceComplete)
                showDiscardPopup(this);
            else
                super.onBackPressed();
        } catch (NullPointerException e){
        }
    }

    private void setupDots(){
        // Each of the sixteen dot views is looked up by its own id.
        View dot1 = findViewById(R.ViewIds.dot_1), dot2 = findViewById(R.ViewIds.dot_2),
                dot3 = findViewById(R.ViewIds.dot_3), dot4 = findViewById(R.ViewIds.dot_4),
                dot5 = findViewById(R.ViewIds.dot_5), dot6 = findViewById(R.ViewIds.dot_6),
                dot7 = findViewById(R.ViewIds.dot_7), dot8 = findViewById(R.ViewIds.dot_8),
                dot9 = findViewById(R.ViewIds.dot_9), dot10 = findViewById(R.ViewIds.dot_10),
                dot11 = findViewById(R.ViewIds.dot_11), dot12 = findViewById(R.ViewIds.dot_12),
                dot13 = findViewById(R.ViewIds.dot_13), dot14 = findViewById(R.ViewIds.dot_14),
                dot15 = findViewById(R.ViewIds.dot_15), dot16 = findViewById(R.ViewIds.dot_16);

        List<View> dots = new ArrayList<>();
        dots.add(dot1); dots.add(dot2); dots.add(dot3); dots.add(dot4); dots.add(dot5); dots.add(dot6);
        dots.add(dot7); dots.add(dot8); dots.add(dot9); dots.add(dot10); dots.add(dot11); dots.add(dot12);
        dots.add(dot13); dots.add(dot14); dots.add(dot15); dots.add(dot16);
        // The list order, dot_1 through dot_16, is the order the animator receives.
        this.startDotAnimation(dots);
    }
}
