package com.beltera.mcs.views;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

/**
 * A custom TextWatcher class that clears the country input error and shows or
 * hides the clear text button.
 **/
class TravelPlanTextWatcher implements TextWatcher {

    final InternationalTravelPlan changePlan;


    /**
     * Constructor to connect the travel plan screen using this watcher.
     *
     * @param travelPlan The travel plan screen
     */
    TravelPlanTextWatcher(InternationalTravelPlan travelPlan) {

        super();

        changePlan = travelPlan;

    }


    /**
     * @param text Holds the text result from the country input box after the
     *             text is changed and is used if the length is greater than 0.
     */
    @Override
    public void onTextChanged(CharSequence text, int start, int before,
                              int count) {

        try {

            if (text.length() > 0) {

                changePlan.countryInputLayout.setError(null);

                changePlan.clearCountryButton
                        .setVisibility(View.VISIBLE);

                changePlan.countryInput.setContentDescription(null);

            } else {

                changePlan.clearCountryButton.setVisibility(View.GONE);

                changePlan.countryInput.requestFocus();

                changePlan.countryInput
                        .setFocusable(true);

                changePlan.countryInput
                        .setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);

                changePlan.countryInput
                        .sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED);

            }
        } catch (NullPointerException ignore) {

        }

    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
        /* Do nothing - statement must be overridden. */
    }


    @Override
    public void afterTextChanged(Editable s) {
        /* Do nothing - statement must be overridden. */
    }

}
