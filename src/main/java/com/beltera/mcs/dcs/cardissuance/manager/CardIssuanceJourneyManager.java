/*
 * Drives the card-issuance journey as one shared instance: it receives show, open, close and
 * journey-type events, records the process type through DcsManager, and turns the chosen type into
 * a screen. initialize must run first, because it sets the context, activity and view and builds
 * the JourneyController and ScreenNavigator that the other methods call without null checks.
 * onOpen and onClose store a pending process and an optional callback, then ask the controller to
 * navigate. The pending process and callback stay on the instance across calls and later steer how
 * dismissLoadingState closes the loading view.
 */
package com.beltera.mcs.dcs.cardissuance.manager;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.beltera.mcs.dcs.cardissuance.controller.JourneyController;
import com.beltera.mcs.dcs.cardissuance.controller.ScreenNavigator;
import com.beltera.mcs.dcs.cardissuance.data.model.JourneyTypeResponse;
import com.beltera.mcs.dcs.cardissuance.views.activity.journey.JourneyNavigator;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.CardIssuanceListener;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.JourneyTypeListener;
import com.beltera.mcs.dcs.cardissuance.views.interfaces.VoidCallback;
import com.beltera.mcs.views.BaseActivity;

import java.util.ArrayList;

public class CardIssuanceJourneyManager implements JourneyTypeListener {

    /**
     * Created lazily by getInstance; the synchronized accessor keeps concurrent first calls from
     * building two instances.
     */
    private static CardIssuanceJourneyManager instance;

    // The activity responsible for displaying the UI elements during the journey flow
    private Activity activity;

    // The process type held for the next step of the journey
    private String pendingProcess;

    // Controller used to navigate to the journey for a given journey type
    private JourneyController journeyController;

    // Opens the screens of the individual journey flows
    private ScreenNavigator screenNavigator;

    /**
     * Set only by initialize and used for every DcsManager read and write, so calls made before
     * initialize pass a null context.
     */
    private Context context;

    private CardIssuanceListener view;

    /**
     * onOpen and onClose replace this only when given a non-null callback, so passing null keeps
     * the earlier callback in place.
     */
    private VoidCallback callback;

    private CardIssuanceJourneyManager() {}

    public static synchronized CardIssuanceJourneyManager getInstance() {
        if (instance == null) {
            instance = new CardIssuanceJourneyManager();
        }
        return instance;
    }

    @Override
    public void onShow(Activity context) {
        try {
            activity = context;
            // Writes the pending process recorded by onOpen or onClose back as the stored process
            // type; if neither has run, null is passed.
            storeProcessType(getPendingProcess());
        } catch (DcsJourneyFlowManager$ParseException e) {
            // ignored
        }
    }

    /**
     * Called from the JourneyTypeListener
     */
    @Override
    public void onJourneyTypeSelected(Activity activity, JourneyTypeResponse.Content content) {
        final JourneyType journeyType;
        String processType = content.getProcessType();

        // Saved before dispatch, so getCurrentJourneyType and the next onClose read this type.
        storeProcessType(processType);
        journeyType = JourneyType.fromString(processType);
        // Check if the journey type is the last process before completing the journey
        boolean isLastProcess = content.isLastProcess();

        final ArrayList<Integer> contentIdList = (ArrayList<Integer>) content.getContentIdList();

        // Each FLOW_ branch shows the loading view only when the activity's dialog is not already
        // showing, then opens its screen, leaving the loading view up.
        if (journeyType == JourneyType.FLOW_F) {
            showLoadingIfHidden();
            screenNavigator.openFlowF(activity);
        }
        else if (journeyType == JourneyType.FLOW_P) {
            showLoadingIfHidden();
            screenNavigator.openFlowP(activity);
        }
        else if (journeyType == JourneyType.FLOW_S) {
            showLoadingIfHidden();
            screenNavigator.openFlowS(activity);
        }
        else if (journeyType == JourneyType.FLOW_U) {
            showLoadingIfHidden();
            screenNavigator.openFlowU(activity);
        }
        else if (journeyType == JourneyType.FLOW_I) {
            showLoadingIfHidden();
            screenNavigator.openFlowI(activity);
        }
        else if (journeyType == JourneyType.FLOW_J) {
            showLoadingIfHidden();
            screenNavigator.openFlowJ(activity);
        }
        else if (journeyType == JourneyType.FLOW_R) {
            showLoadingIfHidden();
            screenNavigator.openFlowR(activity);
        }
        else if (journeyType == JourneyType.FLOW_K) {
            showLoadingIfHidden();
            screenNavigator.openFlowK(activity);
        }
        else if (journeyType == JourneyType.COMPLETE) {
            // Called when journey is complete
            if (callback != null) {
                callback.onComplete();
            }

            JourneyNavigator.navigateByUserType(activity, activity, DcsManager.getInstance().getUserType());
            DcsManager.getInstance().prepare(activity);
        }
        else {
            // Any other type, including OPEN or a null from fromString, clears the loading state
            // and starts a generic journey with the context from initialize, the content ids and
            // the last-process flag.
            dismissLoadingState();

            JourneyNavigator.startJourney(this.context, activity, journeyType, contentIdList, isLastProcess);
        }
    }

    public void beginFlow(Context context, boolean useOnlineOnly) {

        try {
            journeyController.start(context, useOnlineOnly);
        } catch (DcsJourneyFlowManager$ParseException e) {
            // ignored
        }
    }

    @Override
    public void onOpen(Activity activity, VoidCallback callback) {
        if (callback != null) {
            this.callback = callback;
        }

        JourneyType openJourneyType = JourneyType.OPEN;

        // Save the pending process for interrupts
        setPendingProcess(openJourneyType.getString());

        this.activity = activity;
        journeyController.navigateToJourney(activity, openJourneyType);
    }

    @Override
    public void onClose(Activity activity, VoidCallback callback) {
        if (callback != null) {
            this.callback = callback;
        }

        DcsManager dcsManager = DcsManager.getInstance();
        // Reads the type stored by the previous step; navigation below uses getCurrentJourneyType,
        // which parses the same stored value and can yield null.
        String previousProcessType = dcsManager.getProcessType(context);

        // Save the pending process for interrupts
        setPendingProcess(previousProcessType);

        this.activity = activity;
        journeyController.navigateToJourney(activity, getCurrentJourneyType());
    }

    public void initialize(Context context, CardIssuanceListener view, boolean isEngageRequest) {
        this.context = context;
        // The cast means initialize requires an Activity as its context.
        activity = (Activity) context;
        this.view = view;
        journeyController = new JourneyController(activity, view, this);
        screenNavigator = new ScreenNavigator(activity, view, this);
        // DcsManager is prepared before either branch, so restoreState and startFresh both run
        // against a prepared manager.
        DcsManager.getInstance().prepare(this.context);
        if (isEngageRequest) {
            journeyController.restoreState(this.context);
        }
        else {
            journeyController.startFresh(this.context);
        }
    }

    public JourneyType getCurrentJourneyType() {
        try {
            return JourneyType.fromString(DcsManager.getInstance().getProcessType(context));
        } catch (DcsJourneyFlowManager$ParseException e) {
            // ignored
        }

        // Reached when the stored string fails to parse, so callers such as onClose can pass null
        // on to the controller.
        return null;
    }

    public void storeProcessType(String processType) {
        try {
            DcsManager.getInstance().saveProcessType(context, processType);
        } catch (DcsJourneyFlowManager$ParseException e) {
            // ignored
        }
    }

    public void setPendingProcess(String pendingProcess) {
        try {

            this.pendingProcess = pendingProcess;
        } catch (DcsJourneyFlowManager$ParseException e) {
            // ignored
        }
    }

    public String getPendingProcess() {
        return pendingProcess;
    }

    private void showLoadingIfHidden() {
        if (!isDialogShowing(activity)) {
            view.showDcsLoadingView(activity);
        }
    }

    private Dialog getActivityDialog(Activity activity) {
        // A null activity yields no dialog, making isDialogShowing false; a non-null activity must
        // be a BaseActivity or the cast throws.
        return (activity != null) ? ((BaseActivity) activity).getDialog() : null;
    }

    /**
     * Determines whether the dialog of the given activity is currently showing.
     */
    public boolean isDialogShowing(Activity activity) {
        Dialog activityDialog = getActivityDialog(activity);
        return ((activityDialog != null) && activityDialog.isShowing());
    }

    public void dismissLoadingState() {
        // With OPEN pending and no callback, the view's dismiss runs twice: here and in the else
        // branch below.
        if ((getPendingProcess() != null) && getPendingProcess().equals(JourneyType.OPEN.getString())) {
            view.dismissDcsLoadingView();
        }

        // When a callback is set, it takes the place of the direct dismissal for non-OPEN
        // processes.
        if (callback != null) {
            callback.onComplete();
        }
        else {
            view.dismissDcsLoadingView();
        }

        // To ensure that the loading dialog is dismissed
        if (activity != null && isDialogShowing(activity)) {
            ((BaseActivity) activity).dismissLoadingDialog();
        }
    }
}
