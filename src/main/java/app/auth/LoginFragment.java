/*
 * Drives the sign-in screen: it inflates the layout, wires the username and password fields,
 * remember-me and biometric switches, fingerprint button, quick-balance drawer and external links,
 * and forwards credentials and lifecycle events to presenter and fastBalancePresenter.
 * onCreateView decides once whether fingerprintAuthenticator exists, and the setup calls in
 * onViewCreated, canStartFingerprint and most fingerprint callbacks read that decision. Whether a
 * user is enrolled is not stored separately; it is encoded as the username field being
 * non-focusable. fingerprintDialog is shared by the fingerprint callbacks and is set to null on
 * dismissal so the next failed attempt opens a fresh dialog. fingerprintLocked blocks resuming
 * fingerprint authentication for 30 seconds after a lockout.
 */
package app.auth;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.a1_2;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.textfield.TextInputLayout;
import com.liberty_bank.imobile.R;
import com.lanteza.MainActivity;
import com.lanteza.features.challenge.services.DeviceInfoTask;
import com.lanteza.features.challenge.services.models.Challenge;
import com.lanteza.features.challenge.services.models.ChallengeItem;
import com.lanteza.features.challenge.services.models.ChallengeResponse;
import com.lanteza.features.challenge.services.models.SecurityQuestion;

import analytics.DialogButtonStyle;
import app.core.ApiServiceFactory;
import app.core.PermissionHelper;
import app.core.PlayStoreLauncher;
import app.core.SharedPrefs;
import app.core.TextFormatter;
import app.data.AccountInfo;
import app.error.ErrorPrompt;
import app.error.Subscriber;
import app.menu.ApiRequest;
import http.HttpClient;
import app.secure.EventLogger;
import app.services.ServiceChecker;
import resources.SessionManager;
import cookies.CookieStore;
import app.accounts.AccountListAdapter;
import app.accounts.AccountsPresenter;
import app.accounts.AccountsView;
import app.fingerprint.FingerprintDialog;
import app.fingerprint.FingerprintListener;
import fingerprint.FingerprintViewImpl;
import links.DeepLink;
import links.DeepLinkParser;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.OnFailureListener;
import text.StringDecoder;
import util.AgentHooks;

import java.util.List;
import java.util.Locale;

/**
 * Login fragment implementation
 */
public class LoginFragment extends ResourceEntry implements FingerprintPresenterView, AccountsView, FingerprintListener, FingerprintDialog.DismissListener, DeviceInfoTask.DeviceInfoListener {

	/**
	 * Used as the fragment-manager tag when the fingerprint dialog is shown.
	 */
	static final String TAG = LoginFragment.class.getSimpleName();

	/**
	 * Made visible and given a FingerprintToggleListener only when fingerprintAuthenticator
	 * exists; otherwise it keeps its layout visibility and has no listener.
	 */
	Switch biometricSwitch;

	// views
	private View rootView;

	private Button loginButton;

	/**
	 * Each TextInputLayout shows the error for its field; the error is cleared when the field
	 * gains focus and by setSwitchChecked.
	 */
	private TextInputLayout usernameLayout;
	private EditText usernameField;

	private TextInputLayout passwordLayout;
	private EditText passwordField;

	/**
	 * Checked by showSavedUsername, unchecked by setSwitchChecked when the username is wiped;
	 * isFingerprintEnabled reports its state.
	 */
	private Switch rememberMeSwitch;

	/**
	 * Locked closed in setupFastBalance; opened programmatically by showEmpty,
	 * showError(ErrorPrompt) and showAccounts.
	 */
	private DrawerLayout drawerLayout;
	private ListView fastBalanceList;
	private View fastBalanceEmptyView;
	private TextView fastBalanceEmptyText;

	/**
	 * Assigned in setupFingerprint; visible only when fingerprintAuthenticator exists, unless
	 * setFingerprintMode(false) shows it later.
	 */
	@Nullable
	private View fingerprintButton;

	// fingerprint
	@Nullable
	app.fingerprint.FingerprintView fingerprintAuthenticator;
	/**
	 * Non-null only while this fragment tracks a dialog it created; onPause, onHelpReceived and
	 * onDismissed set it to null so onAuthFailed can create a new one.
	 */
	@Nullable
	private FingerprintDialog fingerprintDialog;
	/**
	 * Set by onFingerprintLockout and cleared 30 seconds later by resetFingerprintLock; while
	 * true, onResume does not resume authentication.
	 */
	private boolean fingerprintLocked;
	/**
	 * Set to true in setupBiometricSwitch when an authenticator exists; this class never resets
	 * it.
	 */
	boolean fingerprintEnabled;

	// presenters
	@Nullable
	FingerprintView presenter;
	/**
	 * Attached to this view in setupFastBalance, started and stopped with the fragment, and calls
	 * back into showEmpty, showError(ErrorPrompt) and showAccounts.
	 */
	AccountsPresenter fastBalancePresenter;

	// managers
	EventLogger securityStore;
	CookieStore analytics;
	AccountService sessionTimer;
	SessionManager sessionManager;
	ServiceChecker fingerprintChecker;
	PermissionHelper biometricHelper;
	Subscriber deviceIdProvider;
	TextFormatter accessibilityHelper;
	/**
	 * Passed to SharedPrefs.getBooleanResource when setupForgotLinks resolves the hide flags.
	 */
	HttpClient configuration;
	PlayStoreLauncher appUpdater;
	/**
	 * Supplies the authentication and challenge APIs handed to FingerprintViewImpl.
	 */
	ApiServiceFactory challengeProvider;



	/* ---------------------------------------------------------------------------------------------
     * Overridden Methods
     * ---------------------------------------------------------------------------------------------
     */

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// On recreation from saved state the presenter's onClose runs before any view exists.
		if (bundle != null) {
			presenter.onClose();
		}
	}

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment returns the view and the framework attaches
		// it.
		rootView = inflater.inflate(R.layout.fragment_authentication, container, false);

		// setup fingerprint only if enabled in config and device hardware supports fingerprint scanner
		if (getResources().getBoolean(R.bool.fingerprintAuthenticationEnabled) && fingerprintChecker.hasSystemService()) {
			// Built only when the configuration flag is on and the fingerprint system service is
			// present; it receives this fragment as its view plus the shared managers.
			fingerprintAuthenticator = new FingerprintViewImpl(this,
					challengeProvider.authenticationApi(), deviceIdProvider,
					analytics, challengeProvider.challengeApi(), super.presenter,
					sessionManager, sessionTimer);

			// An authenticator that is not listening right after construction is discarded, so the
			// button and switch stay hidden and canStartFingerprint returns false.
			if (!fingerprintAuthenticator.isListening()) {
				fingerprintAuthenticator = null;
			}
		}

		// The view is attached before onClose so that presenter callbacks during onClose have a
		// target.
		presenter.attachPresenter(this);

		this.presenter.onClose();
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// Each setup step looks up views and attaches listeners; setupBiometricSwitch and
		// setupFingerprint depend on fingerprintAuthenticator having been decided in onCreateView.
		setBankLogoDescription();
		setupLogin();
		setupBiometricSwitch();
		setupFastBalance();
		setupFingerprint();
		setupRememberMe();
		setupForgotLinks();
		setupAtmSearch();
		setupContactUs();
		setupEnrol();
		setupUsernameField();
		setupPasswordField();
		setupVersion();
		setCopyright();
		setupPrivacy();

		// Refreshed once the screen is built; showError(String) and resetFields refresh it again
		// after each reset of the fields.
		sessionManager.refreshSession();
	}

	@Override
	public void onStart() {
		super.onStart();
		presenter.onStart();
		fastBalancePresenter.start();

		if (fingerprintAuthenticator != null) {
			// Listening starts on every onStart and is cancelled last in onStop, so it matches the
			// visible lifetime.
			fingerprintAuthenticator.startListening();
		}

		// clear all data when starting auth
		setSwitchChecked(false);

		// The timeout dialog appears only when the first stored flag is false and the second is
		// true; the event is logged before the dialog is shown.
		if (!Boolean.valueOf(securityStore.check(a1_2.b(247, ""), false)) &&
				Boolean.valueOf(securityStore.check(a1_2.b(4, ""), false))) {
			securityStore.log(a1_2.b(86, ""), a1_2.b(29, ""));
			dialogs.showWithButton(getActivity(),
					getString(R.string.authentication_title_session_timeout),
					getString(R.string.authentication_message_session_timeout),
					getString(R.string.shared_btn_ok),
					this::onSessionTimeoutOk,
					DialogButtonStyle.SESSION_TIMEOUT);
		}
	}

	/**
	 * Passes isLogin false, so a dialog still on screen does not stop the fingerprint prompt from
	 * starting after OK.
	 */
	private void onSessionTimeoutOk(DialogInterface dialog, int which) {
		dialog.dismiss();
		if (canStartFingerprint(false) && fingerprintAuthenticator != null) {
			fingerprintAuthenticator.authenticate();
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		presenter.onStop();
		fastBalancePresenter.stop();

		// KEEP THIS AT THE END
		if (fingerprintAuthenticator != null) {
			// Cancelling comes after both presenters have stopped.
			fingerprintAuthenticator.onCancel();
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		// Resuming happens only outside a lockout and only while the fingerprint dialog is
		// actually on screen; the hint is reset first.
		if (!fingerprintLocked) {
			if (fingerprintDialog != null && fingerprintDialog.getDialog() != null && fingerprintDialog.getDialog().isShowing()) {
				fingerprintDialog.showHint();

				if (fingerprintAuthenticator != null) {
					fingerprintAuthenticator.resume();
				}
			}
		}

		// The deep link is resolved on every resume while attached, because handleDeepLink reads
		// the activity's intent.
		if (getActivity() != null) {
			handleDeepLink();
		}
	}

	@Override
	public void onPause() {
		// Pauses before dismissing and drops the dialog reference so that after resume a new
		// failure builds a new dialog.
		if (fingerprintAuthenticator != null) {
			fingerprintAuthenticator.pause();
		}
		if (fingerprintDialog != null) {
			fingerprintDialog.dismiss();
			fingerprintDialog = null;
		}
		super.onPause();
	}

	/**
	 * Returns false when the press was handled here by closing the drawer or leaving instruction
	 * mode, and true to let normal back handling run.
	 */
	@Override
	public boolean onBackPressed() {

		// check if FB drawer is opened 1st and close it
		if (drawerLayout != null && drawerLayout.isDrawerOpen(Gravity.START)) {
			drawerLayout.closeDrawers();
			return false;
		}
		// check if we are in fingerprint setting mode. if yes, cancel
		else if (rootView.findViewById(R.id.CancelInstructionButton).getVisibility() == View.VISIBLE) {
			setInstructionMode(false);
			setFingerprintMode(false);
			return false;
		}
		// do normal
		else {
			return true;
		}
	}

	@Override
	public void stopEnroll() {
		// With isLogin true, canStartFingerprint also refuses while any dialog from dialogs is
		// showing.
		if (canStartFingerprint(true) && fingerprintAuthenticator != null) {
			fingerprintAuthenticator.authenticate();
		}
	}

	@Override
	public void startEnroll() {
		// Shows a maintenance dialog with no button text and no listener.
		dialogs.showWithButton(getActivity(),
				getString(R.string.shared_dialogGenericErrorTitle),
				getString(R.string.shared_erriBankingMaintenance),
				null, null, DialogButtonStyle.MAINTENANCE);
	}

	@Override
	public void setupFingerprintInstructions() {
		TextView instructionTitleView = (TextView) rootView.findViewById(R.id.InstructionTitle);
		instructionTitleView.setText(R.string.fingerprint_title_instruction);

		TextView instructionText = (TextView) rootView.findViewById(R.id.InstructionText);
		instructionText.setText(R.string.fingerprint_message_fingerprint_setting_instruction);

		setInstructionMode(true);
		setFingerprintMode(true);
	}

	@Override
	public boolean isFingerprintEnabled() {
		// Reports the remember-me switch, not biometricSwitch.
		return rememberMeSwitch.isChecked();
	}

	@Override
	public void onAuthFailed() {
		// Repeated failures reuse the tracked dialog instead of stacking new ones.
		if (fingerprintDialog == null) {
			fingerprintDialog = new FingerprintDialog();
			fingerprintDialog.setListener(this);
			if (getActivity() != null) {
				fingerprintDialog.show(getActivity().getFragmentManager(), TAG);
			}
		}
	}

	@Override
	public void showFingerprintMessage(String message) {
		// if dialog still visible
		if (fingerprintDialog != null) {
			// Messages arriving after the dialog was dismissed are dropped.
			fingerprintDialog.showError(message);
		}
	}

	@Override
	public void onHelpReceived() {
		// dismiss the fingerprint dialog and pause authentication
		if (fingerprintDialog != null) {
			fingerprintDialog.dismiss();
			fingerprintDialog = null;
		}

		if (fingerprintAuthenticator != null) {
			fingerprintAuthenticator.pause();
		}
	}

	@Override
	public void onDeviceInfoGenerated(String translatedMessage, String messageKey, boolean forFingerprint) {
		// Empty or null messages are ignored; non-empty ones go to the authenticator or the
		// presenter depending on forFingerprint, and fingerprint messages are dropped when no
		// authenticator exists.
		if (!TextUtils.isEmpty(translatedMessage)) {
			if (forFingerprint) {
				if (fingerprintAuthenticator == null) {
					return;
				}

				fingerprintAuthenticator.showMessage(translatedMessage, messageKey);
			} else {
				presenter.showMessage(translatedMessage, messageKey);
			}
		}
	}

	@Override
	public void generateDeviceInfo(boolean forFingerprint) {
		// The task reports back through onDeviceInfoGenerated; requireActivity throws
		// IllegalStateException when the fragment is not attached.
		new DeviceInfoTask(this, requireActivity(), forFingerprint).execute();
	}

	@Override
	public void onChallengeOpened(Challenge response, ApiRequest request, ChallengeResponse challenge) {
		// The challenge callbacks forward to the superclass with null in place of the
		// ChallengeResponse argument.
		super.onChallengeOpened(response, request, null);
	}

	@Override
	public void onChallengeSubmitted(Challenge response, SecurityQuestion question, ApiRequest request,
			ChallengeResponse challenge, boolean forFingerprint) {
		super.onChallengeSubmitted(response, question, request, null, forFingerprint);
	}

	@Override
	public void onChallengeItemSelected(Challenge response, ChallengeItem item, ApiRequest request,
			ChallengeResponse challenge, boolean forFingerprint) {
		super.onChallengeItemSelected(response, item, request, null, forFingerprint);
	}

	@Override
	public void showChallengeList(ChallengeResponse challenge, ApiRequest request, boolean forFingerprint) {
		super.showChallengeList(challenge, request, false);
	}

	@Override
	public void onDismissed() {
		// Called when the user dismisses the dialog; the reference is cleared and authentication
		// paused so nothing listens without a visible dialog.
		fingerprintDialog = null;

		if (fingerprintAuthenticator != null) {
			fingerprintAuthenticator.pause();
		}
	}

	@Override
	public void onFingerprintLockout(String title, Intent intent) {
		if (fingerprintDialog != null) {
			// Shows the too-many-attempts error if a dialog is up, then blocks onResume from
			// resuming for 30000 ms, that is 30 seconds.
			fingerprintDialog.showError(getString(R.string.fingerprint_message_too_many_failed_attempts));
		}

		fingerprintLocked = true;
		// The no-argument Handler posts to the calling thread's Looper.
		new Handler().postDelayed(this::resetFingerprintLock, 30000L);
	}

	@Override
	public void onDialogShown() {
		// Unlike setupFingerprintInstructions, only instruction mode is turned on, so the login
		// inputs stay visible; the content description has tags removed for screen readers.
		TextView instructionTitleView = (TextView) rootView.findViewById(R.id.InstructionTitle);
		instructionTitleView.setText(R.string.fingerprint_title_instruction);

		TextView instructionText = (TextView) rootView.findViewById(R.id.InstructionText);
		instructionText.setText(R.string.fingerprint_message_instruction);
		instructionText.setContentDescription(accessibilityHelper.sanitizeTags(getString(R.string.fingerprint_message_instruction)));
		setInstructionMode(true);
	}

	@Override
	public void onRetryOrCancel() {
		// if dialog still visible
		if (fingerprintDialog != null) {
			// Asks the user to try again only while the dialog is still tracked.
			fingerprintDialog.showError(getString(R.string.fingerprint_message_try_again));
		}
	}

	@Override
	public void showFingerprintChanged() {
		dialogs.showWithButton(getActivity(),
				getString(R.string.shared_title_dialog_attention),
				getString(R.string.fingerprint_message_fingerprint_changed),
				getString(R.string.shared_btn_ok),
				LoginFragment::dismissDialog,
				DialogButtonStyle.FINGERPRINT_CHANGED);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// manual resume
		if (requestCode == 1003 && fingerprintAuthenticator != null) {
			fingerprintAuthenticator.resume();
		}
	}

	@Override
	public void showHint(String value) {
		// Clears the fields and the fingerprint prompt before the update dialog appears.
		resetFields();

		// dismiss the fingerprint dialog
		dismissFingerprintDialog();

		// show dialog alert
		dialogs.showWithButton(getActivity(), getString(R.string.authentication_title_new_version_available), value,
				getString(R.string.authentication_btn_update), null, DialogButtonStyle.UPDATE);
		// The positive listener is registered after the dialog is shown, under the same UPDATE
		// style, and opens the store for this package.
		dialogs.setPositiveClickListener(DialogButtonStyle.UPDATE, this::openAppStore);
	}

	@Override
	public void showError(String value) {
		// After the superclass shows the error, the password and field errors are cleared and the
		// session is refreshed.
		super.showError(value);
		setSwitchChecked(false);

		sessionManager.refreshSession();
	}

	@Override
	public void showPair(String title, String message) {
		// Every generic error shown through this method also resets the fields and refreshes the
		// session.
		resetFields();
		dialogs.showMessage(getActivity(), title, message, DialogButtonStyle.ERROR);
	}

	@Override
	public void showSavedUsername(String username) {
		// Making the field non-focusable is what marks the user as enrolled for isEnrolled;
		// checking the switch triggers onRememberMeChanged, which returns at once because checked
		// is true.
		usernameField.setText(username);
		usernameField.setFocusable(false);
		rememberMeSwitch.setChecked(true);
	}

	@Override
	public void showOsNotSupported(String message) {
		// Clears the fields, the fingerprint dialog and any open dialog so the unsupported-OS
		// dialog stands alone.
		resetFields();
		dismissFingerprintDialog();
		dialogs.dismissDialog();

		String title = getString(R.string.authentication_title_os_not_supported);
		// Builds formatted variants of the title and message by replacing one substring with
		// another; showWithDetails receives both the raw and the formatted text.
		String formattedTitle = title.replace(StringDecoder.decode("", 27), StringDecoder.decode("", 199));
		String formattedMessage = message.replace(StringDecoder.decode("", 53), StringDecoder.decode("", 4));

		dialogs.showWithDetails(getActivity(),
				getString(R.string.authentication_title_os_not_supported), message,
				null, null, formattedTitle, formattedMessage, DialogButtonStyle.OS_NOT_SUPPORTED);
	}

	@Override
	public void showPinError() {
		// Cleared again when the password field gains focus or setSwitchChecked runs.
		passwordLayout.setError(getString(R.string.authentication_error_invalid_password));
	}

	@Override
	public void refreshState() {
		usernameLayout.setError(getString(R.string.authentication_error_invalid_username));
	}

	@Override
	public void launchIntent(Intent intent) {
		// onActivityResult checks for the same 1003 code.
		startActivityForResult(intent, 1003);
	}

	@Override
	public void showSignedOut() {
		// Keeps the drawer locked closed and shows the quick-balance instructions in instruction
		// mode; handleDeepLink calls this for a matching link.
		drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

		TextView title = (TextView) rootView.findViewById(R.id.InstructionTitle);
		title.setText(R.string.fastbalance_title_fast_balance_instruction);

		TextView instructionText = (TextView) rootView.findViewById(R.id.InstructionText);
		instructionText.setText(R.string.fastbalance_message_fast_balance_instruction);
		instructionText.setContentDescription(accessibilityHelper.sanitizeTags(getString(R.string.fastbalance_message_fast_balance_instruction)));

		setInstructionMode(true);
	}

	@Override
	public void showHardwareNotSupported() {
		// The title is an empty string; only the message and OK button are shown.
		dialogs.showWithButton(getActivity(),
				"",
				getString(R.string.fingerprint_message_hardware_not_support),
				getString(R.string.shared_btn_ok),
				LoginFragment::dismissPrompt,
				DialogButtonStyle.HARDWARE_NOT_SUPPORTED);
	}

	@Override
	public void navigateBack() {
		// The permission launcher is registered only on API 33 (TIRAMISU) and above.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			biometricHelper.registerPermissionLauncher(this);
		}
	}

	/* ---------------------------------------------------------------------------------------------
     * Implemented Interfaces Methods
     * ---------------------------------------------------------------------------------------------
     */

	@Override
	public void setSwitchChecked(boolean checked) {
		// Returns early when the views are not set up yet, as in a call before onViewCreated.
		if (usernameLayout == null || passwordLayout == null ||
				usernameField == null || passwordField == null) {
			return;
		}

		// Example: checked true wipes the username, makes it editable and unchecks remember-me;
		// checked false with an enrolled user keeps the username. Focusability is restored before
		// unchecking, so onRememberMeChanged sees a non-enrolled user and does not open the
		// switch-user dialog.
		if (checked || !isEnrolled()) {
			usernameField.setText("");
			usernameField.setFocusableInTouchMode(true);
			usernameField.setFocusable(true);
			rememberMeSwitch.setChecked(false);
		}

		usernameLayout.setError(null);
		passwordLayout.setError(null);
		// The password and both field errors are cleared in every case.
		passwordField.setText("");
	}

	@Override
	public boolean isEnrolled() {
		// Enrollment is read from focusability, which showSavedUsername turns off and
		// setSwitchChecked turns back on.
		return !usernameField.isFocusable();
	}

	@Override
	public void openSettings() {
		// Goes through showPair, so the fields are reset as well.
		showPair(getString(R.string.shared_dialogGenericErrorTitle),
				messageResolver.expandResourceReferences(getString(R.string.shared_errSystemGeneral)));
	}

	@Override
	public void showEmpty() {
		// Shows the default instruction in the empty view in place of the list and opens the
		// drawer.
		fastBalanceEmptyText.setText(R.string.fastbalance_widget_fast_balance_default_instruction);
		fastBalanceEmptyView.setVisibility(View.VISIBLE);
		fastBalanceList.setVisibility(View.GONE);
		drawerLayout.openDrawer(Gravity.START);
	}

	@Override
	public void showError(ErrorPrompt error) {
		// A null error falls back to the general system error text with resource references
		// expanded.
		fastBalanceEmptyText.setText(error == null
				? messageResolver.expandResourceReferences(getString(R.string.shared_errSystemGeneral))
				: error.getMessage());
		fastBalanceEmptyView.setVisibility(View.VISIBLE);
		fastBalanceList.setVisibility(View.GONE);
		drawerLayout.openDrawer(Gravity.START);
	}

	@Override
	public void showAccounts(List<AccountInfo> accounts) {
		// A new adapter is built on every call, so the list shows exactly the accounts passed in.
		AccountListAdapter adapter = new AccountListAdapter(getContext(), accounts, getLayoutInflater());
		adapter.setFormatter(accessibilityHelper);
		fastBalanceList.setAdapter(adapter);

		fastBalanceList.setVisibility(View.VISIBLE);
		fastBalanceEmptyView.setVisibility(View.GONE);

		drawerLayout.openDrawer(Gravity.START);
	}

	/* ---------------------------------------------------------------------------------------------
     * Private Methods
     * ---------------------------------------------------------------------------------------------
     */
	private void setupUsernameField() {
		usernameField = (EditText) rootView.findViewById(R.id.UsernameTextBox);
		usernameLayout = (TextInputLayout) rootView.findViewById(R.id.UsernameLayout);
		// Gaining focus clears any username error.
		AgentHooks.setTracedFocusListener(usernameField, this::onUsernameFocusChanged);

		// on username text changed -> enable/disable button
		TextWatcher onUsernameTextChanged = new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Login is enabled only when both fields are non-empty; the password watcher
				// checks the same condition, so typing in either field updates the button.
				loginButton.setEnabled(!TextUtils.isEmpty(usernameField.getText())
						&& !TextUtils.isEmpty(passwordField.getText()));
			}
		};

		usernameField.addTextChangedListener(onUsernameTextChanged);

		// on tap -> show switch user dialog
		usernameField.setOnTouchListener(this::onUsernameTouch);
	}

	private void onUsernameFocusChanged(View v, boolean hasFocus) {
		if (hasFocus) {
			usernameLayout.setError(null);
		}
	}

	private void setupPasswordField() {
		passwordField = (EditText) rootView.findViewById(R.id.PasswordTextBox);
		passwordLayout = (TextInputLayout) rootView.findViewById(R.id.PasswordLayout);
		AgentHooks.setTracedFocusListener(passwordField, this::onPasswordFocusChanged);

		// on text changed -> enable/disable button
		TextWatcher onPasswordTextChanged = new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				loginButton.setEnabled(!TextUtils.isEmpty(usernameField.getText())
						&& !TextUtils.isEmpty(passwordField.getText()));
			}
		};

		passwordField.addTextChangedListener(onPasswordTextChanged);

		// handles login when action is trigger
		passwordField.setOnEditorActionListener(this::onPasswordEditorAction);
	}

	private void onPasswordFocusChanged(View v, boolean hasFocus) {
		if (hasFocus) {
			passwordLayout.setError(null);
		}
		// The show-password toggle is available only while the field has focus.
		passwordLayout.setPasswordVisibilityToggleEnabled(hasFocus);
	}

	private boolean onPasswordEditorAction(TextView v, int actionId, KeyEvent event) {
		// Accepts the keyboard's Go action or a hardware Enter key; event is null for keyboard
		// actions, so it is checked first. Unlike onLoginClick, this path leaves the password text
		// in place.
		if ((actionId == EditorInfo.IME_ACTION_GO) || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
			presenter.showResult(usernameField.getText().toString(), passwordField.getText().toString());
			return true;
		}
		return false;
	}

	private void setupFingerprint() {
		fingerprintButton = rootView.findViewById(R.id.ButtonFingerprint);

		// The click listener is attached only when an authenticator exists, which keeps
		// onFingerprintIconClick from running with a null authenticator.
		if (fingerprintAuthenticator != null) {
			fingerprintButton.setAccessibilityDelegate(accessibilityHelper.createAccessibilityDelegate());
			fingerprintButton.setVisibility(View.VISIBLE);
			AgentHooks.setTracedClickListener(fingerprintButton, this::onFingerprintIconClick);
		} else {
			fingerprintButton.setVisibility(View.GONE);
		}

		// The settings button gets its listener in every case; setFingerprintMode controls its
		// visibility.
		AgentHooks.setTracedClickListener(rootView.findViewById(R.id.FingerprintSettingButton), this::openFingerprintSettings);
	}

	private void setupBiometricSwitch() {
		biometricSwitch = (Switch) rootView.findViewById(R.id.EnableBiometricLoginSwitch);

		// show the switch only when a fingerprint authenticator is available
		if (fingerprintAuthenticator != null) {
			biometricSwitch.setVisibility(View.VISIBLE);
			if (hasStoredBalances()) {
				biometricSwitch.setChecked(true);
			}
			biometricSwitch.setOnCheckedChangeListener(new FingerprintToggleListener(this));
			fingerprintEnabled = true;
		}
	}

	private void setupLogin() {

		loginButton = (Button) rootView.findViewById(R.id.LoginButton);
		// Starts disabled; the text watchers enable it once both fields have text.
		loginButton.setEnabled(false);
		AgentHooks.setTracedClickListener(loginButton, this::onLoginClick);
	}

	private void setupRememberMe() {
		rememberMeSwitch = (Switch) rootView.findViewById(R.id.RememberMeSwitch);
		// Only unchecking by an enrolled user has an effect; see onRememberMeChanged.
		rememberMeSwitch.setOnCheckedChangeListener(this::onRememberMeChanged);
	}

	private void setupFastBalance() {
		// The presenter is attached here, and onStart later starts it, after onViewCreated has
		// run.
		fastBalancePresenter.attachView(this);
		AgentHooks.setTracedClickListener(rootView.findViewById(R.id.CancelInstructionButton), this::onCancelInstructions);

		// set fast accounts list
		fastBalanceList = (ListView) rootView.findViewById(R.id.FastBalanceList);
		fastBalanceEmptyView = rootView.findViewById(R.id.error_no_fast_balances);
		fastBalanceEmptyText = (TextView) rootView.findViewById(R.id.tv_no_fast_balances);

		// set drawer layout, disabled by default
		drawerLayout = (DrawerLayout) rootView.findViewById(R.id.Drawer);
		// The drawer cannot be swiped open; only the presenter callbacks open it.
		drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

		rootView.findViewById(R.id.FastBalanceButton).setAccessibilityDelegate(accessibilityHelper.createAccessibilityDelegate());
		// A tap on the quick-balance button asks the presenter to refresh, and the result arrives
		// through showEmpty, showError or showAccounts.
		AgentHooks.setTracedClickListener(rootView.findViewById(R.id.FastBalanceButton), this::onFastBalanceTap);
	}

	private void setupForgotLinks() {
		// Each flag is resolved through SharedPrefs with the configuration; a true flag hides its
		// link, a false one binds the link to its URL string resource.
		boolean hideForgotPassword = SharedPrefs.getBooleanResource(rootView.getContext(), configuration, R.bool.hideForgotPassword);
		boolean hideForgotUserId = SharedPrefs.getBooleanResource(rootView.getContext(), configuration, R.bool.hideForgotUserId);
		boolean hideEnrollPersonal = SharedPrefs.getBooleanResource(rootView.getContext(), configuration, R.bool.hideEnrollPersonal);
		boolean hideEnrollBusiness = SharedPrefs.getBooleanResource(rootView.getContext(), configuration, R.bool.hideEnrollBusiness);

		if (hideForgotPassword) {
			hideView(rootView.findViewById(R.id.tv_forgot_password));
		} else {
			bindLink(rootView.findViewById(R.id.tv_forgot_password), getString(R.string.URL_FORGOT_PASSWORD));
		}

		if (hideForgotUserId) {
			hideView(rootView.findViewById(R.id.tv_forgot_userid));
		} else {
			bindLink(rootView.findViewById(R.id.tv_forgot_userid), getString(R.string.URL_FORGOT_USERNAME));
		}

		if (hideEnrollPersonal) {
			hideView(rootView.findViewById(R.id.tv_enroll_personal));
		} else {
			bindLink(rootView.findViewById(R.id.tv_enroll_personal), getString(R.string.URL_ENROLL_PERSONAL));
		}

		if (hideEnrollBusiness) {
			hideView(rootView.findViewById(R.id.tv_enroll_business));
		} else {
			bindLink(rootView.findViewById(R.id.tv_enroll_business), getString(R.string.URL_ENROLL_BUSINESS));
		}
	}

	private void setupAtmSearch() {
		AgentHooks.setTracedClickListener(rootView.findViewById(R.id.ButtonAtmBranchSearch), this::openLocation);
		rootView.findViewById(R.id.ButtonAtmBranchSearch).setAccessibilityDelegate(accessibilityHelper.createAccessibilityDelegate());
	}

	private void hideView(View view) {
		view.setVisibility(View.GONE);
	}

	private void setupContactUs() {
		AgentHooks.setTracedClickListener(rootView.findViewById(R.id.ButtonContactUs), this::openContactUs);
	}

	private void setupPrivacy() {
		AgentHooks.setTracedClickListener(rootView.findViewById(R.id.tv_privacy), this::openPrivacyPolicy);
	}

	private void setupEnrol() {
		AgentHooks.setTracedClickListener(rootView.findViewById(R.id.ButtonEnrol), this::openAccountOpening);
		rootView.findViewById(R.id.ButtonEnrol).setAccessibilityDelegate(accessibilityHelper.createAccessibilityDelegate());
	}

	private void setupVersion() {
		TextView tvVersion = (TextView) rootView.findViewById(R.id.tv_version);
		try {
			if (getActivity() != null) {
				// The installed versionName is inserted into the version label; any failure leaves
				// the label as laid out.
				PackageInfo info = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
				String versionText = getString(R.string.authentication_label_version, info.versionName);

				tvVersion.setText(versionText);
			}
		} catch (Exception e) {
			a1_2.b(84, "");
		}
	}

	private void setBankLogoDescription() {
		ImageView imageView = (ImageView) rootView.findViewById(R.id.BankLogo);
		// The logo's content description is the app name followed by a decoded suffix.
		imageView.setContentDescription(getString(com.beltera.mcs.R.string.app_name) + StringDecoder.decode("", 5));
	}

	private void setCopyright() {
		TextView tv_copyright = (TextView) rootView.findViewById(R.id.tv_copyright);
		try {
			if (getActivity() != null) {
				tv_copyright.setText(getString(R.string.authentication_copyright, getString(R.string.copyright_symbol), getString(R.string.shared_FIName)));
			}
		} catch (Exception e) {
			StringDecoder.decode("", 135);
		}
	}

	private boolean onUsernameTouch(View v, MotionEvent event) {
		// Only ACTION_UP is handled, so one tap opens at most one dialog; returning false for
		// other events leaves normal touch handling in place.
		if (event.getAction() != MotionEvent.ACTION_UP) {
			return false;
		}

		if (isEnrolled()) {
			// display switch user dialog
			showSwitchUserDialog();
			return true;
		}

		return false;
	}

	private void onRememberMeChanged(CompoundButton c, boolean checked) {
		// Only unchecking by an enrolled user asks to switch; checking, or unchecking while not
		// enrolled, does nothing.
		if (checked || !isEnrolled()) {
			return;
		}

		showSwitchUserDialog();
	}

	private static void dismissPrompt(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

	private static void dismissDialog(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

	private void showSwitchUserDialog() {
		dialogs.showWithCallbacks(
				getContext(),
				getString(R.string.authentication_title_switch_user),
				getString(R.string.authentication_message_switch_user),
				getString(R.string.authentication_btn_switch_user),
				getString(R.string.shared_btn_cancel),
				this::onSwitchUserConfirm,
				this::onSwitchUserDeclined,
				DialogButtonStyle.SWITCH_USER);
	}

	private void onSwitchUserConfirm(DialogInterface dialog, int which) {
		// Confirming wipes the username and makes it editable between the presenter's onRefresh
		// and onRetry calls.
		presenter.onRefresh();
		setSwitchChecked(true);
		presenter.onRetry();
	}

	private void onSwitchUserDeclined(DialogInterface dialog, int which) {
		// Declining re-checks the switch; onRememberMeChanged then returns early because checked
		// is true.
		rememberMeSwitch.setChecked(true);
	}

	private void openLink(String url, View v) {
		// Every link opens through MainActivity.openUrl; the cast assumes the host activity is a
		// MainActivity.
		if (getActivity() != null) {
			((MainActivity) getActivity()).openUrl(url);
		}
	}

	private void openContactUs(View v) {
		if (getActivity() != null) {
			((MainActivity) getActivity()).openUrl(getString(R.string.URL_CONTACT_US));
		}
	}

	private void openPrivacyPolicy(View v) {
		if (getActivity() != null) {
			((MainActivity) getActivity()).openUrl(getString(R.string.URL_PRIVACY_POLICY));
		}
	}

	private void openAccountOpening(View v) {
		if (getActivity() != null) {
			((MainActivity) getActivity()).openUrl(getString(R.string.URL_OPEN_ACCOUNT));
		}
	}

	private void openLocation(View v) {
		if (getActivity() != null) {
			((MainActivity) getActivity()).openUrl(rootView.getContext().getString(R.string.URL_LOCATION));
		}
	}

	private void openAppStore(View v) {
		// open app store when dialog button is clicked
		appUpdater.openPlayStore(getContext(), this.getActivity().getPackageName());
	}

	private void resetFields() {
		// Clears the password and errors, returns focus to the username field and refreshes the
		// session.
		setSwitchChecked(false);
		usernameField.requestFocus();
		sessionManager.refreshSession();
	}

	private void dismissFingerprintDialog() {
		if (fingerprintDialog != null) {
			// Dismisses the Dialog held by the fingerprint dialog.
			fingerprintDialog.getDialog().dismiss();
		}
	}

	private void resetFingerprintLock() {
		// Posted from onFingerprintLockout 30 seconds after a lockout.
		fingerprintLocked = false;
	}

	private void setFingerprintMode(boolean state) {
		// state true hides every login control and shows the fingerprint settings button; false
		// does the reverse.
		biometricSwitch.setVisibility(state ? View.GONE : View.VISIBLE);
		rememberMeSwitch.setVisibility(state ? View.GONE : View.VISIBLE);
		loginButton.setVisibility(state ? View.GONE : View.VISIBLE);
		usernameLayout.setVisibility(state ? View.GONE : View.VISIBLE);
		passwordLayout.setVisibility(state ? View.GONE : View.VISIBLE);
		fingerprintButton.setVisibility(state ? View.GONE : View.VISIBLE);
		rootView.findViewById(R.id.FingerprintSettingButton).setVisibility(state ? View.VISIBLE : View.GONE);
	}

	private void setInstructionMode(boolean state) {
		// Instruction mode swaps the footer for the instruction title, text and cancel button;
		// onBackPressed reads the cancel button's visibility.
		rootView.findViewById(R.id.Footer).setVisibility(state ? View.GONE : View.VISIBLE);
		rootView.findViewById(R.id.CancelInstructionButton).setVisibility(state ? View.VISIBLE : View.GONE);
		rootView.findViewById(R.id.InstructionText).setVisibility(state ? View.VISIBLE : View.GONE);
		rootView.findViewById(R.id.InstructionTitle).setVisibility(state ? View.VISIBLE : View.GONE);
	}

	private void onFingerprintIconClick(View v) {
		// Reached only through the listener that setupFingerprint attaches when an authenticator
		// exists.
		fingerprintAuthenticator.authenticate();
	}

	private void openFingerprintSettings(View v) {
		// The intent action comes from a decoded string; FLAG_ACTIVITY_NEW_TASK starts the target
		// in its own task.
		Intent intent = new Intent(a1_2.b(217, ""));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}

	private void onCancelInstructions(View v) {
		// Cancel uses the back logic, so it leaves instruction and fingerprint modes the same way.
		onBackPressed();
	}

	private void onFastBalanceTap(View v) {
		fastBalancePresenter.refresh();
	}

	private void onLoginClick(View v) {
		// Credentials go to the presenter first, then the password field is cleared.
		presenter.showResult(usernameField.getText().toString(), passwordField.getText().toString());
		try {
			passwordField.setText("");
		} catch (Exception e) {
			if (e.getMessage() != null) {
				e.getMessage();
			}
		}

	}

	final boolean hasStoredBalances() {
		// True when the stored string under a decoded key is non-empty; a missing key reads as the
		// empty default and gives false.
		return SharedPrefs.readString(rootView.getContext(), a1_2.b(75, ""), "").length() > 0;
	}

	private boolean canStartFingerprint(boolean isLogin) {
		// The checks run in order and any failure returns false: the security lock, fingerprint
		// availability in MainActivity, an open dialog during login, two stored flags, then an
		// empty stored user id or no authenticator.
		if (SessionManager.securityHolder.isLocked() ||
				!((MainActivity) getActivity()).isFingerprintAvailable()) {
			return false;
		}

		String userId = SharedPrefs.readString(rootView.getContext(), StringDecoder.decode("", 945), "");
		if (isLogin && dialogs.isDialogShowing()) {
			return false;
		}

		if (Boolean.valueOf(securityStore.check(StringDecoder.decode("", 611), false))) {
			return false;
		}

		// When the second flag is set, an event is logged before refusing.
		if (Boolean.valueOf(securityStore.check(StringDecoder.decode("", 1575), false))) {
			securityStore.log(StringDecoder.decode("", 4),
					StringDecoder.decode("", 3));
			return false;
		}

		if (userId.isEmpty() || fingerprintAuthenticator == null) {
			return false;
		}

		return true;
	}

	void handleDeepLink() {
		// Resolves the activity's current intent asynchronously; success and failure listeners are
		// registered against the activity.
		Intent intent = getActivity().getIntent();
		DeepLinkParser.getInstance()
				.resolve(intent)
				.addSuccessListener(getActivity(), new OnSuccessListener<DeepLink>() {
					@Override
					public void onSuccess(@Nullable final DeepLink deepLink) {
						if (deepLink == null) {
							return;
						}

						// The URI is lowercased with Locale.US, so the match ignores case and does
						// not depend on the device locale.
						String openUrl = deepLink.getUri().toString().toLowerCase(Locale.US);
						if (openUrl.contains(StringDecoder.decode("", 1395))) {
							showSignedOut();

							// remove action to prevent re-opening when coming back to app
							intent.setAction(null);
						}
					}
				})
				.addFailureListener(getActivity(), new OnFailureListener() {
					@Override
					public void onFailure(Exception e) {
						a1_2.b(3, "");
					}
				});
	}

	private void bindLink(View view, String url) {
		// Each view captures its own URL in the lambda, so the four links stay independent.
		AgentHooks.setTracedClickListener(view, (final View v) -> openLink(url, v));
	}
}
