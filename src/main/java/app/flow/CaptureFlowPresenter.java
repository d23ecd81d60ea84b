/*
 * Runs a capture workflow for one FragmentActivity as an integer state machine. The constructor
 * reads a JSON request from the launching intent into config objects. start registers on EventBus,
 * creates a Handler and enters the first state. goToState then does each state's work: asking for
 * a permission, swapping fragments into the container, arming retry timers or finishing the
 * activity. Results and user actions arrive as EventBus events or through the public onX methods,
 * and these call goToState again. Mode and flash changes are written back into the request JSON
 * and stored on the intent again, so later reads see them.
 */
package app.flow;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Handler;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.view.a1_2;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.config.ConfigEntry;
import app.config.IntentChecks;
import app.config.MetricRecord;
import app.config.SettingsStore;
import app.config.TextToken;

import app.device2.OrientationHelper;

import java.lang.ref.WeakReference;
import java.util.Locale;

import ne.StringDecoder;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import v9.ActionEvent;
import v9.ActivityResultEvent;
import v9.EventMessage;
import v9.FlashEvent;
import v9.FlowEvent;
import v9.ResultEvent;
import v9.StateEvent;
import v9.StopEvent;
import v9.TextEvent;

import x9.IdRes;
import x9.StringRes;

import aa.SessionConfig;
import app.prefs.PrefsFlags;
import app.prefs.StatsCollector;
import fragment.FragmentFactory;
import fragment.FragmentHelper;
import app.status.AlertStatusFragment;
import app.status.PinStatusFragment;
import app.status.ProfileStatusFragment;
import app.status.ResultStatusFragment;
import app.status.ReviewStatusFragment;
import app.iqa.QualityResult;
import t9.ErrorEvent;
import app.trace.DevicePayload;
import y9.LocationMonitor;
import z9.ConnectivityChecker;

/**
 * Drives the capture flow state machine for the hosting activity.
 */
public class CaptureFlowPresenter {
    private Context appContext;
    /**
     * Built from the session token; most branches in goToState check its flags (capture disabled,
     * consent flow, multi-select, alternate layout).
     */
    private TextToken flowState;
    /**
     * Rebuilt from requestJson after every saveStep or storeFlash, so isManualMode and getMode
     * reflect the last value written.
     */
    private ConfigEntry options;
    private SessionConfig settings;
    /**
     * Only read in WAITING, where isAutoInvoke chooses which fragment identifier to show.
     */
    private MetricRecord stepOptions;
    private Intent intent;
    /**
     * Exists only when the request was parsed; release saves it, and DELAY shows its report once
     * retries run out.
     */
    private StatsCollector controller;
    /**
     * Created in start only when LocationMonitor.isSupported is true; destroy stops it and drops
     * the reference.
     */
    private LocationMonitor cameraHelper;
    // Holds a weak reference to the activity to avoid a Context memory leak
    private WeakReference<FragmentActivity> activityRef;
    private byte[] imageData;
    private byte[] frameData;
    private String resultId;
    /**
     * Null before start and after destroy, so POST_CAPTURE in manual mode, DELAY and REPEAT need
     * start to have run first.
     */
    private Handler handler;

    /**
     * Incremented on every DELAY entry; 0 selects the short delay in POST_CAPTURE, and any higher
     * value selects the long delay.
     */
    private int retryCount;
    /**
     * A 4x2 grid is allocated in start; each QualityResult event replaces it.
     */
    private int[][] pointGrid;
    /**
     * Set true when POST_CAPTURE starts and false when an ActivityResultEvent arrives.
     */
    private boolean capturing;
    /**
     * Pre-incremented in the ActivityResultEvent handler; REVIEW_PROMPT is re-entered only while
     * the new count is below 1.
     */
    private int failCount;

    /**
     * The most recent ResumeTask, kept so DELAY and REPEAT can remove it from the handler queue.
     */
    private ResumeTask pendingTask;
    /**
     * Set when a ResultEvent is accepted and cleared by POST_CAPTURE; while set, ResumeTask does
     * not enter DELAY and onRetake does nothing.
     */
    private boolean completed;
    private boolean cancelled;
    /**
     * Mode read at construction; the ActivityResultEvent handler writes it back through saveStep
     * before re-entering REVIEW_PROMPT.
     */
    private int mode;
    /**
     * Stays null when the intent check blocks parsing; saveStep and storeFlash put values into it
     * and store it back on the intent.
     */
    private JSONObject requestJson;

    /**
     * goToState overwrites this before acting, so it holds the most recently entered state.
     */
    private int state = State.CHECK_PERMISSIONS;

    /**
     * Integer codes handled by goToState's switch; any other value only updates state.
     */
    public static interface State {
        int CHECK_PERMISSIONS = 1;
        int REVIEW_PROMPT = 2;
        int HELP_PROMPT = 3;
        int DETAILS_PROMPT = 4;
        int WAITING = 5;
        int POST_CAPTURE = 6;
        int DELAY = 7;
        int REPEAT = 8;
        int RETRY_PROMPT = 9;
        int EXIT_ATTEMPT = 12;
        int CONSENT = 13;
        int COMPLETE = 14;
    }

    /**
     * Posted 2000 ms after a non-consent result is accepted; it then posts EventMessage(0) on the
     * default bus.
     */
    private class ResultTimeout implements Runnable {
        @Override
        public void run() {
            a1_2.b(957, "");
            EventBus.getDefault().post(new EventMessage(0));
        }
    }

    /**
     * Armed by POST_CAPTURE in manual mode; when it fires and no result has been accepted yet, it
     * counts a retry by entering DELAY.
     */
    private class ResumeTask implements Runnable {
        @Override
        public void run() {
            StringDecoder.decode("", 3465);
            if (!CaptureFlowPresenter.this.completed) {
                CaptureFlowPresenter.this.goToState(State.DELAY);
            } else {
                StringDecoder.decode("", 10);
            }
        }
    }

    /**
     * Prepares an instance and sets its application context.
     *
     * @param session_activity An Activity.
     */
    public CaptureFlowPresenter(FragmentActivity session_activity) {
        //  Save a copy of the Context
        this.appContext = session_activity.getApplicationContext();
        //  Obtain the request
        this.intent = session_activity.getIntent();
        //  Create a global weak reference to the current app's activity for future reference without holding onto it
        this.activityRef = new WeakReference<>(session_activity);
        //  Clear all previous tracked information
        DevicePayload.getInstance().clear();
        //  Clear stored settings
        SettingsStore.resetShared();

        // When the check returns true, settings, options, stepOptions, flowState and controller
        // all stay null, and the state methods that read them need a parsed request.
        try {
            if (!IntentChecks.hasNoBlockingExtra(this.intent)) {
                // A missing or malformed JSON string leads to the catch, which finishes the
                // activity through EXIT_ATTEMPT; activityRef is already set at that point.
                this.requestJson = new JSONObject(this.intent.getStringExtra(StringDecoder.decode("", 3)));

                this.settings = new SessionConfig(this.requestJson);
                this.options = new ConfigEntry(this.requestJson);
                this.stepOptions = new MetricRecord(this.requestJson);
                this.flowState = new TextToken(this.settings.getToken());
                // Remembered so the ActivityResultEvent handler can restore the starting mode.
                this.mode = this.options.getMode();
                this.controller = new StatsCollector(this.flowState);
                //  Set language
                this.applyLocale();
            }
        } catch (JSONException e) {
            //  A request that can't be read ends the flow
            this.goToState(State.EXIT_ATTEMPT);
        }
    }

    /**
     * Extracts result information previously stored in the request, and adds it to the result intent.
     *
     * @param e A ResultEvent instance.
     */
    private void putResultExtras(ResultEvent e) {
        // Parses the request again from the intent rather than using settings, so it reads the
        // latest string that saveStep or storeFlash stored.
        try {
            SessionConfig s = new SessionConfig(new JSONObject(this.intent.getStringExtra(a1_2.b(-7, ""))));
            DevicePayload dm = DevicePayload.getInstance();
            dm.putOption(a1_2.b(4, ""), String.valueOf(s.getSessionCode()));
            dm.putOption(a1_2.b(3, ""), String.valueOf(s.getMaxFailures()));
            // e.a is the result intent; the payload is built from the DevicePayload singleton that
            // the constructor cleared, plus the two options just added.
            e.a.putExtra(a1_2.b(4, ""), dm.build());
        } catch (Exception ex) {
            a1_2.b(405, "");
            ex.getMessage();
        }
    }

    private void launchSettings() {
        OrientationHelper.sendIdBroadcast(this.appContext, 40019);
    }

    /**
     * Sets a new control mode.
     *
     * @param mode An integer.
     * @return Whether the operation was successful or not.
     */
    private boolean saveStep(int mode) {
        // On JSONException it returns false before the intent or options change. On success the
        // whole JSON is stored back on the intent and options is rebuilt from it.
        try {
            this.requestJson.put(a1_2.b(767, ""), String.valueOf(mode));
        } catch (JSONException e) {
            return false;
        }
        this.intent.putExtra(a1_2.b(2583, ""), this.requestJson.toString());
        this.options = new ConfigEntry(this.requestJson);

        return true;
    }

    /**
     * Load custom application language.
     */
    private void applyLocale() {
        // An empty locale keeps the current configuration. Otherwise both the JVM default and the
        // app resources change, including layout direction, so right-to-left locales mirror the
        // layouts.
        String locale = this.settings.getLocale();
        if (!locale.isEmpty()) {
            Locale current = new Locale(locale);
            Locale.setDefault(current);
            Configuration config = this.appContext.getResources().getConfiguration();
            config.locale = current;
            config.setLayoutDirection(current);

            this.appContext.getResources().updateConfiguration(config, this.appContext.getResources().getDisplayMetrics());
        }
    }

    /**
     * \brief Displays a fragment, or exits the flow if no fragment exists for the identifier.
     *
     * @param fragment A String fragment identifier.
     */
    private void showFragment(String fragment) {
        // FragmentFactory returns null for an identifier it doesn't know, and that ends the flow
        // through EXIT_ATTEMPT.
        Fragment o_fragment = FragmentFactory.instantiate(fragment);
        if (null != o_fragment) {
            FragmentHelper.replaceFragment(IdRes.container, "", this.activityRef.get().getSupportFragmentManager(), o_fragment);
        } else {
            this.goToState(State.EXIT_ATTEMPT);
        }
    }

    /**
     * Stores mode 2 in the request; onRestartFlow uses it before returning to WAITING.
     */
    boolean saveStateTwo() {
        return this.saveStep(2);
    }

    /**
     * Stores mode 1 in the request.
     *
     * @return True if the operation was successful, false otherwise.
     */
    boolean saveStateOne() {
        return this.saveStep(1);
    }

    /**
     * Saves the collected stats before dropping references. After this activityRef is null, so
     * destroy and any goToState that touches the activity must run before it.
     */
    public void release() {
        if (this.controller != null) {
            this.controller.save();
        }
        this.activityRef.clear();
        this.activityRef = null;
        this.intent = null;
        this.appContext = null;
    }

    public int getState() {
        return this.state;
    }

    /**
     * Executes a set of instructions relative to a given state.
     *
     * @param new_state An integer state identifier.
     */
    public void goToState(int new_state) {
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode("", 3)).append(this.state).append(StringDecoder.decode("", 3)).append(new_state);
        // Set before the switch, so nested goToState calls overwrite it. Example:
        // CHECK_PERMISSIONS with the permission granted and no prompt flags goes to REVIEW_PROMPT,
        // then WAITING, and state ends at 5.
        this.state = new_state;

        switch (new_state) {
            case State.CHECK_PERMISSIONS:
                // With capture disabled, the permission check is skipped, and REVIEW_PROMPT then
                // goes straight to COMPLETE.
                if (this.flowState.isCaptureDisabled()) {
                    this.goToState(State.REVIEW_PROMPT);
                    break;
                }

                // When the permission is missing, the flow stops here; the answer reaches
                // onPermissionResult under request code 1.
                if (androidx.core.content.ContextCompat.checkSelfPermission(this.activityRef.get(), StringDecoder.decode("", -57)) != PackageManager.PERMISSION_GRANTED) {
                    // The request runs in onDismiss, so the user sees the rationale first; the OK
                    // button has no listener and only closes the dialog, which triggers the
                    // request.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this.activityRef.get(), StringDecoder.decode("", 4))) {
                        new AlertDialog.Builder(this.activityRef.get())
                                .o(StringRes.permission_rationale_title)
                                .g(StringRes.permission_rationale_message)
                                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialogInterface) {
                                        ActivityCompat.requestPermissions((Activity) CaptureFlowPresenter.this.activityRef.get(), new String[]{a1_2.b(143, "")}, 1);
                                    }
                                })
                                .l(android.R.string.ok, null)
                                .r();
                        break;
                    } else {
                        ActivityCompat.requestPermissions(this.activityRef.get(), new String[]{StringDecoder.decode("", 136)}, 1);
                        break;
                    }
                }
                this.goToState(State.REVIEW_PROMPT);
                break;
            case State.REVIEW_PROMPT:
                if (this.flowState.isCaptureDisabled()) {
                    this.goToState(State.COMPLETE);
                    break;
                }

                // If network is not available
                if (!ConnectivityChecker.isConnected(this.appContext)) {
                    this.saveStateOne();
                }

                // Checked in order: help prompt (manual mode with flag), details prompt (otherwise
                // with display flag), consent, then WAITING; the first match wins.
                if (this.options.isManualMode() && PrefsFlags.isFlagEnabled(this.appContext, this.flowState)) {
                    this.goToState(State.HELP_PROMPT);
                    break;
                }

                if (!this.options.isManualMode() && PrefsFlags.isDisplayFlagEnabled(this.appContext, this.flowState)) {
                    this.goToState(State.DETAILS_PROMPT);
                    break;
                }

                if (this.flowState.isConsentFlow()) {
                    this.goToState(State.CONSENT);
                    break;
                }

                this.goToState(State.WAITING);
                break;
            case State.HELP_PROMPT:
                FragmentHelper.replaceFragment(IdRes.container, "", this.activityRef.get().getSupportFragmentManager(), ProfileStatusFragment.newInstance(this.flowState, this.settings.getProfileCode()));
                // Clears the show-once flag so the prompt is skipped next time, except in
                // multi-select or consent flows, where the flag is kept.
                if (!this.flowState.isMultiSelect() && !this.flowState.isConsentFlow()) {
                    PrefsFlags.setFlag(this.appContext, false, this.flowState);
                }
                break;
            case State.DETAILS_PROMPT:
                FragmentHelper.replaceFragment(IdRes.container, "", this.activityRef.get().getSupportFragmentManager(), AlertStatusFragment.newInstance(this.flowState, this.settings.getProfileCode()));
                if (!this.flowState.isMultiSelect() && !this.flowState.isConsentFlow()) {
                    // Same rule as the help prompt, applied to the display flag.
                    PrefsFlags.setDisplayFlag(this.appContext, false, this.flowState);
                }
                break;
            case State.WAITING:
                // Auto-invoke or the alternate layout selects one identifier, and anything else
                // selects the other; an identifier the factory doesn't know exits the flow.
                this.showFragment(stepOptions.isAutoInvoke() ? StringDecoder.decode("", 4) : (!this.flowState.isAlternateLayout() ? StringDecoder.decode("", -12) : StringDecoder.decode("", 4)));
                break;
            case State.RETRY_PROMPT:
                FragmentHelper.replaceFragment(IdRes.container, "", this.activityRef.get().getSupportFragmentManager(), PinStatusFragment.newInstance(this.flowState));
                break;
            case State.POST_CAPTURE:
                // Clears the result flags from the previous attempt so a new ResultEvent can be
                // accepted and ResumeTask can fire.
                this.cancelled = false;

                this.completed = false;
                this.capturing = true;
                if (this.options.isManualMode()) {
                    //Add configured delay for first-time and subsequent failures
                    int delay = (this.retryCount == 0 ? this.settings.getDelayShort() : this.settings.getDelayLong());
                    this.handler.postDelayed(this.pendingTask = new ResumeTask(), delay);
                }

                // Added under a tag rather than replacing the container's current fragment.
                FragmentHelper.addFragmentIfAbsent(IdRes.container, StringDecoder.decode("", 867), this.activityRef.get().getSupportFragmentManager(), new com.lanlazo.misnap.misnapworkflow_UX2.ui.overlay.d_2());
                break;
            case State.DELAY:
                // Example with getMaxRetries 2: the first two timeouts show ResultStatusFragment,
                // and the third (retryCount 3 > 2) takes the branch chosen by getMaxFailures.
                this.retryCount += 1;
                if (this.retryCount > this.settings.getMaxRetries()) {
                    // Removes the armed timer so no further DELAY is triggered while the
                    // exhausted-retry handling runs.
                    this.handler.removeCallbacks(this.pendingTask);

                    // 2 stores mode 1 and returns to WAITING; 1 only posts FlowEvent(1); any other
                    // value stores mode 1 and shows the report.
                    switch(this.settings.getMaxFailures()){
                        case 2:
                            EventBus.getDefault().post(new EventMessage(3));
                            this.saveStateOne();
                            this.goToState(State.WAITING);
                            break;
                        case 1:
                            EventBus.getDefault().post(new FlowEvent(1));
                            break;
                        default:
                            EventBus.getDefault().post(new EventMessage(3));
                            this.saveStateOne();
                            FragmentHelper.replaceFragment(IdRes.container,"", this.activityRef.get().getSupportFragmentManager(), ReviewStatusFragment.newInstance(this.flowState, this.controller.getReport()));
                            // The report is passed to the fragment before reset, so the displayed
                            // stats are the ones collected before clearing.
                            this.controller.reset();
                    }
                } else {
                    EventBus.getDefault().post(new EventMessage(2));
                    FragmentHelper.replaceFragment(IdRes.container, "", this.activityRef.get().getSupportFragmentManager(), ResultStatusFragment.newInstance(this.flowState));
                }
                break;
            case State.REPEAT:
                // Cancels the armed timer without counting a retry, unlike DELAY.
                this.handler.removeCallbacks(this.pendingTask);
                FragmentHelper.replaceFragment(IdRes.container, "", this.activityRef.get().getSupportFragmentManager(), ResultStatusFragment.newInstance(this.flowState));
                break;
            case State.CONSENT:
                this.showFragment(StringDecoder.decode("", 69));
                break;
            case State.EXIT_ATTEMPT:
                // Needs activityRef still set; after release it is null.
                this.activityRef.get().finish();
                break;
            case State.COMPLETE:
                this.showFragment(StringDecoder.decode("", 122));
                break;
        }
    }

    public void close() {
        this.goToState(State.EXIT_ATTEMPT);
    }

    public void cancelFlow() {
        // Marks the attempt cancelled, sends the broadcast, then posts StopEvent.
        this.cancelled = true;
        this.launchSettings();

        EventBus.getDefault().post(new StopEvent());
    }

    public void onNext() {
        // Consent flows go to CONSENT and all others to WAITING; onContinue does the same.
        this.goToState(this.flowState.isConsentFlow() ? State.CONSENT : State.WAITING);
    }

    public void onContinue() {
        this.goToState(this.flowState.isConsentFlow() ? State.CONSENT : State.WAITING);
    }

    public void onRetake() {
        // Ignored once a result has been accepted. Manual mode goes to REPEAT to cancel its timer,
        // and other modes go to RETRY_PROMPT.
        if (!this.completed) {
            EventBus.getDefault().post(new EventMessage(1, StringDecoder.decode("", 341)));
            this.goToState(this.options.isManualMode() ? State.REPEAT : State.RETRY_PROMPT);
        }
    }

    public void onReset() {
        this.goToState(State.WAITING);
    }

    public void onRestart() {
        // Records an event in DevicePayload, which putResultExtras later builds into the result.
        DevicePayload.getInstance().addEvent(StringDecoder.decode("", 3));
        this.goToState(State.WAITING);
    }

    public boolean onPermissionResult(int code, String[] permissions, int results[]) {
        // Returns false for other request codes so the caller can handle them itself.
        if (code != 1) {
            return false;
        }

        // An empty results array, as from an interrupted request, counts as a denial and exits; a
        // grant returns true without changing state.
        if ((results.length <= 0) || (results[0] != PackageManager.PERMISSION_GRANTED)) {
            this.goToState(State.EXIT_ATTEMPT);
        }

        return true;
    }

    /**
     * Receives the quality pointGrid array.
     *
     * @param event A QualityResult instance.
     */
    @Subscribe
    public void onEvent(QualityResult event) {
        a1_2.b(85, "");

        // Replaces the 4x2 grid allocated in start.
        this.pointGrid = event.getResult();
    }

    /**
     * Handles an error event.
     *
     * @param event An ErrorEvent instance.
     */
    @Subscribe
    public void onEvent(ErrorEvent event) {
        a1_2.b(80, "");

        throw null;
    }

    /**
     * Handles an internal action event.
     *
     * @param event An ActionEvent instance.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ActionEvent event) {
        // Delivered on the main thread because it shows a Toast and changes fragments.
        a1_2.b(165, "");

        if (event.a == 1) {
            // In a consent flow the activity result is set to cancelled with an extra before
            // finishing; otherwise capture restarts.
            if (this.flowState.isConsentFlow()) {
                Intent transferIntent = new Intent();
                transferIntent.putExtra(a1_2.b(147, ""), a1_2.b(4, ""));
                this.activityRef.get().setResult(Activity.RESULT_CANCELED, transferIntent);
                this.goToState(State.EXIT_ATTEMPT);
                return;
            }

            // Stores mode 1, removes the tagged fragments, and enters POST_CAPTURE, which re-arms
            // the timer in manual mode.
            this.saveStateOne();
            Toast.makeText(this.appContext, this.appContext.getResources().getText(StringRes.back_pressed_message), Toast.LENGTH_SHORT).show();
            FragmentHelper.removeFragmentsByTag(a1_2.b(245, ""), this.activityRef.get().getSupportFragmentManager());
            this.goToState(State.POST_CAPTURE);
        }
    }

    /**
     * Receives the result of the capturing stage.
     *
     * @param o A ResultEvent instance.
     */
    @Subscribe
    public void onEvent(ResultEvent o) {
        StringDecoder.decode("", 165);

        // Accepted only while in POST_CAPTURE, or in any state for consent flows; a late result
        // after leaving POST_CAPTURE is dropped.
        if (this.state != State.POST_CAPTURE && !this.flowState.isConsentFlow()) {
            StringDecoder.decode("", -73);
            return;
        }

        // Setting this stops ResumeTask from counting a retry and makes onRetake ignore later
        // calls.
        this.completed = true;

        if (this.flowState.isConsentFlow()) {
            o.a.putExtra(StringDecoder.decode("", -62), this.resultId);
            o.a.putExtra(StringDecoder.decode("", 67), this.frameData);
            o.a.putExtra(StringDecoder.decode("", 72), StringDecoder.decode("", 74));
        }

        // The payload is attached before setResult, so the delivered intent carries it.
        this.putResultExtras(o);
        this.imageData = o.a.getByteArrayExtra(StringDecoder.decode("", -93));
        // The OK result is set before either ending, so exiting or the later timeout both return
        // it.
        this.activityRef.get().setResult(Activity.RESULT_OK, o.a);
        if (this.flowState.isConsentFlow()) {
            this.goToState(State.EXIT_ATTEMPT);
        } else {
            // Non-consent flows stay on screen, and ResultTimeout fires two seconds later.
            this.handler.postDelayed(new ResultTimeout(), 2000L);
        }
    }

    /**
     * Receives an Android activity result.
     *
     * @param event An ActivityResultEvent instance.
     */
    @Subscribe
    public void onEvent(ActivityResultEvent event) {
        StringDecoder.decode("", 4);

        this.capturing = false;
        // Clears every queued callback, including ResumeTask and ResultTimeout, before deciding
        // what to do next.
        this.handler.removeCallbacksAndMessages(null);

        if (event.a != Activity.RESULT_OK && !this.completed) {
            // A non-OK result is returned as cancelled only when event.b has the matching prefix.
            // Otherwise the method returns and the flow stays in its current state.
            if (event.b.startsWith(StringDecoder.decode("", 5))) {
                Intent o = new Intent();
                o.putExtra(StringDecoder.decode("", 21), event.b);
                this.activityRef.get().setResult(Activity.RESULT_CANCELED, o);
            } else {
                return;
            }
        } else {
            // On OK, or after a result was accepted, the starting mode is restored and
            // REVIEW_PROMPT re-entered while the incremented count stays below 1; otherwise the
            // flow exits.
            if (++this.failCount < 1) {
                this.saveStep(this.mode);
                this.goToState(State.REVIEW_PROMPT);
                return;
            }
        }

        this.goToState(State.EXIT_ATTEMPT);
    }

    /**
     * Sets a new state
     *
     * @param event A StateEvent instance.
     */
    @Subscribe
    public void onEvent(StateEvent event) {
        StringDecoder.decode("", 5);

        //  Check if the mode has changed
        if (this.options.getMode() != event.a) {
            //  Update current configuration entry
            this.saveStep(event.a);

            if (!this.flowState.isConsentFlow())
                Toast.makeText(this.appContext, this.appContext.getResources().getText(StringRes.mode_changed_message), Toast.LENGTH_LONG).show();
        }

        // In CONSENT an overlay is added and the state is kept; in any other state capture starts
        // through POST_CAPTURE.
        if (this.state == State.CONSENT) {
            FragmentHelper.addFragmentIfAbsent(IdRes.container, StringDecoder.decode("", 3), this.activityRef.get().getSupportFragmentManager(), new com.lanlazo.misnap.misnapworkflow_UX2.ui.overlay.a_2());
        } else
            this.goToState(State.POST_CAPTURE);
    }

    /**
     * Handles text events.
     *
     * @param event A TextEvent instance.
     */
    @Subscribe
    public void onEvent(TextEvent event) {
        String text = null;
        // text stays null when event.b matches neither identifier; event.a equal to 1 selects the
        // first suffix in each case.
        if (event.b.equals(StringDecoder.decode("", 5))) {
            text = StringDecoder.decode("", 945) + (event.a == 1 ? StringDecoder.decode("", 4) : StringDecoder.decode("", -77));
        }
        else if (event.b.equals(StringDecoder.decode("", 6))) {
            text = StringDecoder.decode("", 1071) + (event.a == 1 ? StringDecoder.decode("", 1003) : StringDecoder.decode("", 1815));
        }
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode("", 124)).append(text);
    }

    public void onRestartFlow() {
        // Posts EventMessage(2), stores mode 2, then shows WAITING again.
        EventBus.getDefault().post(new EventMessage(2));
        this.saveStateTwo();
        this.goToState(State.WAITING);
    }

    public void refreshLocale() {
        this.applyLocale();
    }

    public void onFlashToggled(boolean on) {
        // The change is broadcast first and then written into the request through storeFlash.
        EventBus.getDefault().post(new FlashEvent(a1_2.b(741, ""),on));
        this.storeFlash(on);
    }

    public void onResetFlow() {
        // Records an event in DevicePayload before returning to WAITING.
        DevicePayload.getInstance().addEvent(StringDecoder.decode("", 81));
        this.goToState(State.WAITING);
    }

    public void destroy() {
        StringDecoder.decode("", 6);

        // Queued callbacks are removed first, so no timed state runs against a half-torn-down
        // presenter.
        if (this.handler != null) {
            this.handler.removeCallbacksAndMessages(null);
            this.handler = null;
        }

        // Unregisters only if registered, so a second destroy does not fail on the bus; it still
        // needs activityRef, so destroy must run before release.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        FragmentHelper.removeFragmentsByTag(StringDecoder.decode("", 206), this.activityRef.get().getSupportFragmentManager());

        if (null != this.cameraHelper) {
            this.cameraHelper.stop();
            this.cameraHelper = null;
        }
    }

    /**
     * source is the first state to enter, usually a State constant.
     */
    public void start(int source) {
        a1_2.b(6, "");

        if (LocationMonitor.isSupported(this.appContext)) {
            this.cameraHelper = new LocationMonitor(this.appContext);
        }

        // Default grid that QualityResult events later replace.
        this.pointGrid = new int[4][2];

        // Register for events
        EventBus.getDefault().register(this);

        //  Start the handler
        this.handler = new Handler();

        this.goToState(source);
    }

    /**
     * Same write-back pattern as saveStep: on JSONException it returns false and leaves the intent
     * and options unchanged.
     */
    boolean storeFlash(boolean flashOn) {
        try {
            this.requestJson.put(StringDecoder.decode("", 3), flashOn ? "" : "");
        } catch (JSONException e) {
            return false;
        }
        this.intent.putExtra(StringDecoder.decode("", 15), this.requestJson.toString());
        this.options = new ConfigEntry(this.requestJson);

        return true;
    }
}
