/*
 * Starts the card-issuance screens and decides whether the calling screen should close afterwards.
 * startJourney asks getActivityClass for the screen that matches a JourneyType and starts it with
 * a boolean extra and the card id list. It then passes the caller to finishUnlessResumable.
 * startInstantIssuance and startUserAcceptance choose a single-card or dual-card screen from the
 * issuance policy and pass a title string. navigateByUserType and exitJourney set the DcsManager
 * singleton's journey-exited flag before they leave.
 */
package com.beltera.mcs.dcs.cardissuance.views.activity.journey;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.dcs.cardissuance.manager.DcsManager;
import com.beltera.mcs.dcs.cardissuance.manager.JourneyType;
import com.beltera.mcs.dcs.cardissuance.views.activity.cardselection.CardSelectionActivity;
import com.beltera.mcs.dcs.cardissuance.views.activity.completion.JourneyCompletionActivity;
import com.beltera.mcs.dcs.cardissuance.views.activity.dynamicform.DynamicFormActivity;
import com.beltera.mcs.dcs.cardissuance.views.activity.instantissuance.IssuanceProcessingActivity;
import com.beltera.mcs.dcs.cardissuance.views.activity.instantissuance.dualcard.InstantIssuanceDualCardActivity;
import com.beltera.mcs.dcs.cardissuance.views.activity.instantissuance.singlecard.InstantIssuanceSingleCardActivity;
import com.beltera.mcs.dcs.cardissuance.views.activity.pushprovisioning.DcsPushProvisioningActivity;
import com.beltera.mcs.dcs.cardissuance.views.activity.resumemenu.ResumeMenuActivity;
import com.beltera.mcs.dcs.cardissuance.views.activity.signature.SignatureActivity;
import com.beltera.mcs.dcs.cardissuance.views.activity.termsandconditions.TermsAndConditionsActivity;
import com.beltera.mcs.dcs.cardissuance.views.activity.useracceptance.dualcard.UserAcceptanceDualCardActivity;
import com.beltera.mcs.dcs.cardissuance.views.activity.useracceptance.singlecard.UserAcceptanceSingleCardActivity;
import com.beltera.mcs.dcs.cardissuance.views.activity.useridentification.UserIdentificationActivity;
import com.beltera.mcs.dcs.cardissuance.views.constants.DcsUiConstants.CARD_ISSUANCE_POLICY;
import com.beltera.mcs.views.LandingPageActivity;

import java.util.ArrayList;
import java.util.List;

public class JourneyNavigator {

    public static void startJourney(final Context context, final Activity currentActivity, final JourneyType type, List<Integer> cardIds, boolean isNewJourney) {
        // A null type returns at once, so nothing starts and the current screen stays open.
        if (type == null) return;
        Class<?> targetActivity = getActivityClass(type);
        // Types with no case in getActivityClass come back null and end here the same way.
        if (targetActivity == null) return;

        Intent intent = new Intent(context, targetActivity);
        // The extra holds the inverse of isNewJourney, so a new journey writes false and a
        // continued one writes true.
        intent.putExtra(XorIntKeyStringDecoder.decode(73, ""), !isNewJourney);
        // cardIds is cast to ArrayList, so the caller must pass an ArrayList or null; any other
        // List type throws ClassCastException.
        if (Integer.parseInt("") == 0)
            intent.putExtra(XorIntKeyStringDecoder.decode(1127, ""), (ArrayList<Integer>) cardIds);

        context.startActivity(intent);
        // The current screen is closed only after the next one is started.
        finishUnlessResumable(currentActivity);
    }

    public static void goToLanding(final Context context, final Activity activity) {
        Intent intent = new Intent(context, LandingPageActivity.class);

        if (Integer.parseInt("") != 0) {
            intent = null;
        } else {
            // NEW_TASK together with CLEAR_TASK removes every screen in the current task, so the
            // landing page becomes the root and back cannot return into the journey.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }

        intent.putExtra(XorStringDecoder.decode("", 135), true);

        context.startActivity(intent);

        // This finish is null-safe, so a null activity still lets the landing page open.
        finishActivity(activity);
    }

    public static void startInstantIssuance(final Activity activity, final CARD_ISSUANCE_POLICY policy) {
        // Any exception, such as a null activity failing in getString, is swallowed, and then no
        // screen starts.
        try {
            // Only DUAL_CARD gets the dual title. Any other policy, including null, gets the
            // single title.
            int keyTitle = (policy == CARD_ISSUANCE_POLICY.DUAL_CARD)
                    ? R.string.dcs_instant_issuance_screen_title_dual
                    : R.string.dcs_instant_issuance_screen_title_single;

            final String titleText = activity.getString(keyTitle);

            Intent target = null;

            if (policy == CARD_ISSUANCE_POLICY.SINGLE_CARD) {
                target = new Intent(activity, InstantIssuanceSingleCardActivity.class);
            } else if (policy == CARD_ISSUANCE_POLICY.DUAL_CARD) {
                target =  new Intent(activity, InstantIssuanceDualCardActivity.class);
            }

            // A policy that is neither SINGLE_CARD nor DUAL_CARD leaves target null, so nothing
            // starts and the caller stays open.
            if (target != null) {
                target.putExtra(XorStringDecoder.decode("", 111), titleText);
                activity.startActivity(target);
                finishUnlessResumable(activity);
            }
        } catch (Exception ignored) {

        }
    }

    public static void startUserAcceptance(final Activity activity, final CARD_ISSUANCE_POLICY policy) {
        try {
            // This uses the same instant-issuance title resources as startInstantIssuance, with
            // the same rule: dual for DUAL_CARD, single otherwise.
            int keyTitle = (policy == CARD_ISSUANCE_POLICY.DUAL_CARD)
                    ? R.string.dcs_instant_issuance_screen_title_dual
                    : R.string.dcs_instant_issuance_screen_title_single;

            final String title = activity.getString(keyTitle);

            Intent targetActivity = null;

            if (policy == CARD_ISSUANCE_POLICY.SINGLE_CARD) {
                targetActivity = (new Intent(activity, UserAcceptanceSingleCardActivity.class));
            } else if (policy == CARD_ISSUANCE_POLICY.DUAL_CARD) {
                targetActivity =  (new Intent(activity, UserAcceptanceDualCardActivity.class));
            }

            if (targetActivity != null) {
                targetActivity.putExtra(XorStringDecoder.decode("", 1715), title);
                activity.startActivity(targetActivity);
                finishUnlessResumable(activity);
            }
        } catch (Exception ignored) {

        }
    }

    public static void navigateByUserType(final Context context, final Activity activity, final DcsManager.USER_TYPE userType) {
        // The flag is set before the branch, so a user type other than the two handled still marks
        // the journey exited but navigates nowhere.
        DcsManager.getInstance().setJourneyExited(true);
        if (userType == DcsManager.USER_TYPE.LANDING_PAGE) {
            goToLanding(context, activity);
        } else if (userType == DcsManager.USER_TYPE.PREVIOUS_SCREEN) {
            closeActivity(activity);
        }
    }

    public static void exitJourney(final Activity activity) {
        completeJourney(activity);
    }

    public static void closeActivity(final Activity activity) {
        if (activity != null) {
            finishActivity(activity);
        }
    }

    /**
     * Runs after each forward navigation in this class and from completeJourney. A null activity
     * counts as not resumable and reaches finishActivity, which ignores it.
     */
    public static void finishUnlessResumable(final Activity activity) {
        // Activities started with the resume flag stay open, except the resume menu and user identification screens
        boolean resumable = activity != null && activity.getIntent() != null
                && activity.getIntent().getBooleanExtra(XorIntKeyStringDecoder.decode(Integer.parseInt("") != 0 ? 1 : 779, ""), false);
        if (!resumable || activity instanceof ResumeMenuActivity || activity instanceof UserIdentificationActivity) {
            finishActivity(activity);
        }
    }

    public static void finishActivity(final Activity activity) {
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * The exited flag is set before the screen may close. If the singleton throws, the exception
     * is ignored and the screen stays open.
     */
    private static void completeJourney(final Activity activity) {
        try {
            DcsManager.getInstance().setJourneyExited(true);
            finishUnlessResumable(activity);
        } catch (Exception ignored) {

        }
    }

    /**
     * Maps each listed journey step to its screen class. Unlisted values give null, and a null
     * type makes the switch throw NullPointerException, which is caught, so the result is null
     * too.
     */
    public static Class<?> getActivityClass(final JourneyType type) {
        Class<?> result = null;

        try {
            switch (type) {
                case USER_IDENTIFICATION:
                    result = UserIdentificationActivity.class;
                    break;
                case CARD_SELECTION:
                    result = CardSelectionActivity.class;
                    break;
                case DYNAMIC_FORM:
                    result = DynamicFormActivity.class;
                    break;
                case TERMS_AND_CONDITIONS:
                    result = TermsAndConditionsActivity.class;
                    break;
                case SIGNATURE:
                    result = SignatureActivity.class;
                    break;
                case PUSH_PROVISIONING:
                    result = DcsPushProvisioningActivity.class;
                    break;
                case ISSUANCE_PROCESSING:
                    result = IssuanceProcessingActivity.class;
                    break;
                case JOURNEY_COMPLETION:
                    result = JourneyCompletionActivity.class;
                    break;
            }

        } catch (Exception ignored) {

        }

        return result;
    }
}
