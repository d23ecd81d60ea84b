/*
 * Requests Android runtime permissions and runs a caller's action once access is granted. The
 * constructor fills two maps keyed by permission string: request codes 2001 to 2005, plus 2006 and
 * 2007 on API 33 and later, and the texts used in the denial dialog. requestPermission stores the
 * action in pendingAction, then runs it at once if the permission is already held, or asks the
 * system. The host Activity must forward onRequestPermissionsResult here, which runs the stored
 * action on a grant or offers an app-settings dialog when the system will not show a rationale.
 */
package app.core;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;

import androidx.core.app.ActivityCompat;
import androidx.core.view.a1_2;
import androidx.fragment.app.Fragment;

import com.liberty_bank.imobile.R;

import analytics.DialogButtonStyle;
import androidx.activity.result.contract.ActivityResultContracts;
import app.dialogs.DialogManager;

import java.util.HashMap;
import java.util.Map;

import strings.StringDecoder;

public class PermissionHelper {

	/**
	 * Gives the request code passed to ActivityCompat.requestPermissions;
	 * onRequestPermissionsResult uses the same entry to recognise its own results.
	 */
	private final Map<String, Integer> requestCodes;
	/**
	 * Holds the text inserted into the shared denied-message format string when that permission is
	 * refused.
	 */
	private final Map<String, String> deniedMessages;
	private final DialogManager dialogs;
	/**
	 * A single slot, so a second request made before the first result arrives replaces the first
	 * action.
	 */
	private Runnable pendingAction;

	public PermissionHelper(DialogManager dialogManager) {
		this.dialogs = dialogManager;
		int seed;
		requestCodes = new HashMap<>();
		requestCodes.put(a1_2.b(17, (seed = a1_2.a()) * 5 % seed == 0 ? "" : a1_2.b(54, "")), 2001);
		requestCodes.put(a1_2.b(-37, (seed = a1_2.a()) * 2 % seed == 0 ? "" : StringDecoder.decode("", 115)), 2002);
		requestCodes.put(a1_2.b(-22, (seed = a1_2.a()) * 4 % seed == 0 ? "" : a1_2.b(32, "")), 2003);
		requestCodes.put(a1_2.b(5, (seed = a1_2.a()) * 4 % seed == 0 ? "" : a1_2.b(23, "")), 2004);
		requestCodes.put(a1_2.b(-67, (seed = a1_2.a()) * 5 % seed == 0 ? "" : StringDecoder.decode("", 59)), 2005);
		// These two entries exist only on API 33 (TIRAMISU) and later, so older devices have five
		// request codes.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			requestCodes.put(a1_2.b(100, (seed = a1_2.a()) * 2 % seed == 0 ? "" : a1_2.b(24, "")), 2006);
			requestCodes.put(a1_2.b(177, (seed = a1_2.a()) * 4 % seed == 0 ? "" : StringDecoder.decode("", 53)), 2007);
		}
		deniedMessages = new HashMap<>();
		deniedMessages.put(a1_2.b(-48, (seed = a1_2.a()) * 5 % seed == 0 ? "" : a1_2.b(115, "")),
				a1_2.b(819, (seed = a1_2.a()) * 4 % seed == 0 ? "" : a1_2.b(15, "")));
		deniedMessages.put(a1_2.b(5, (seed = a1_2.a()) * 5 % seed != 0 ? a1_2.b(103, "") : ""),
				a1_2.b(3, (seed = a1_2.a()) * 5 % seed != 0 ? StringDecoder.decode("", 13) : ""));
		deniedMessages.put(a1_2.b(1653, (seed = a1_2.a()) * 4 % seed != 0 ? StringDecoder.decode("", 41) : ""),
				a1_2.b(97, (seed = a1_2.a()) * 3 % seed == 0 ? "" : a1_2.b(33, "")));
		deniedMessages.put(a1_2.b(143, (seed = a1_2.a()) * 2 % seed == 0 ? "" : a1_2.b(68, "")),
				a1_2.b(6, (seed = a1_2.a()) * 2 % seed != 0 ? StringDecoder.decode("", 105) : ""));
		deniedMessages.put(a1_2.b(1643, (seed = a1_2.a()) * 5 % seed != 0 ? StringDecoder.decode("", 104) : ""),
				a1_2.b(-41, (seed = a1_2.a()) * 4 % seed == 0 ? "" : StringDecoder.decode("", 106)));
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			deniedMessages.put(a1_2.b(19, (seed = a1_2.a()) * 3 % seed != 0 ? StringDecoder.decode("", 68) : ""),
					a1_2.b(867, (seed = a1_2.a()) * 2 % seed == 0 ? "" : a1_2.b(60, "")));
		}
	}

	private void requestPermission(Activity activity, String permission, Runnable onGranted) {
		// Stored before the check so the same action is available to onRequestPermissionsResult if
		// the system has to ask; on the already-granted path it runs here and stays stored.
		pendingAction = onGranted;
		if (androidx.core.content.ContextCompat.checkSelfPermission(activity, permission) == android.content.pm.PackageManager.PERMISSION_GRANTED) {
			pendingAction.run();
		} else {
			// Asynchronous: the answer comes back later through the Activity's
			// onRequestPermissionsResult callback.
			ActivityCompat.requestPermissions(activity,
					new String[]{permission},
					requestCodes.get(permission));
		}
	}

	public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
		// Only the first permission in the result is matched against its stored request code;
		// anything else is ignored.
		if (permissions.length == 0 || requestCode != requestCodes.get(permissions[0])) {
			return;
		}
		// An empty grantResults array, as delivered when the request is interrupted, is handled
		// like a denial.
		if (grantResults.length > 0 && grantResults[0] == android.content.pm.PackageManager.PERMISSION_GRANTED) {
			if (pendingAction != null) {
				pendingAction.run();
				// Cleared after running so a later matching result does not repeat the action.
				pendingAction = null;
			}
		} else if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[0])) {
			showPermissionDeniedDialog(
					activity,
					String.format(
							activity.getString(R.string.shared_message_permission_denied),
							deniedMessages.get(permissions[0])));
		}
	}

	private void showPermissionDeniedDialog(Activity activity, String message) {
		// The positive button opens app settings; the negative one only dismisses the dialog.
		dialogs.showWithCallbacks(activity,
				activity.getString(R.string.shared_title_permission_denied),
				message,
				activity.getString(R.string.shared_btn_ok),
				activity.getString(R.string.shared_btn_cancel),
				(dialog, which) -> openAppSettings(activity, dialog, which),
				(dialog, which) -> dismissDialog(dialog, which),
				DialogButtonStyle.DEFAULT);
	}

	private static void dismissDialog(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

	private static void openAppSettings(Activity activity, DialogInterface dialog, int which) {
		int seed;
		Intent intent = new Intent(
				StringDecoder.decode((seed = StringDecoder.seed()) * 5 % seed != 0 ? a1_2.b(34, "") : "", 5),
				Uri.parse(StringDecoder.decode((seed = StringDecoder.seed()) * 4 % seed != 0 ? a1_2.b(14, "") : "", 69)));
		activity.startActivity(intent);
	}

	private static void onPermissionResult(Boolean isGranted) {
	}

	/**
	 * The URL opens only after the permission is granted, either immediately or from
	 * onRequestPermissionsResult.
	 */
	public void requestPermissionThenOpenUrl(Activity activity, String url) {
		int seed;
		requestPermission(activity,
				a1_2.b(15, (seed = a1_2.a()) * 2 % seed != 0 ? a1_2.b(58, "") : ""),
				() -> openUrl(url, activity));
	}

	/**
	 * Uri.parse does not validate the string, so a malformed URL fails only when the system
	 * resolves the Intent.
	 */
	private static void openUrl(String url, Activity activity) {
		int seed;
		activity.startActivity(new Intent(
				StringDecoder.decode((seed = StringDecoder.seed()) * 5 % seed != 0 ? StringDecoder.decode("", 65) : "", 71),
				Uri.parse(url)));
	}

	/**
	 * runWithPermission and runWithPermissionAlt differ only in which permission string they
	 * request.
	 */
	public void runWithPermission(Activity activity, Runnable runnable) {
		int seed;
		requestPermission(activity,
				StringDecoder.decode((seed = StringDecoder.seed()) * 3 % seed == 0 ? "" : a1_2.b(119, ""), 1113),
				runnable);
	}

	public void runWithPermissionAlt(Activity activity, Runnable runnable) {
		int seed;
		requestPermission(activity,
				StringDecoder.decode((seed = StringDecoder.seed()) * 3 % seed == 0 ? "" : a1_2.b(104, ""), 54),
				runnable);
	}

	/**
	 * Registers a launcher and launches it straight away; the result goes to onPermissionResult,
	 * not through pendingAction or the denial dialog.
	 */
	public void registerPermissionLauncher(Fragment fragment) {
		int seed;
		fragment.registerForActivityResult(new ActivityResultContracts.RequestPermission(), PermissionHelper::onPermissionResult)
				.launch(StringDecoder.decode((seed = StringDecoder.seed()) * 4 % seed == 0 ? "" : StringDecoder.decode("", 37), 3));
	}

	/**
	 * A grant leads to the contact picker below.
	 */
	public void requestContactsPermission(Activity activity) {
		int seed;
		requestPermission(activity,
				a1_2.b(-5, (seed = a1_2.a()) * 4 % seed != 0 ? StringDecoder.decode("", 70) : ""),
				() -> openContactPicker(activity));
	}

	@SuppressWarnings("deprecation")
	private static void openContactPicker(Activity activity) {
		int seed;
		// The picker's result returns to the Activity's onActivityResult with request code 2002,
		// the same number stored for the second requestCodes entry.
		activity.startActivityForResult(
				new Intent(
						StringDecoder.decode((seed = StringDecoder.seed()) * 2 % seed == 0 ? "" : StringDecoder.decode("", 11), 4),
						ContactsContract.Contacts.CONTENT_URI),
				2002);
	}

	/**
	 * Chooses between two permission strings by API level 33, then follows the usual
	 * requestPermission path.
	 */
	public void requestPlatformPermission(Activity activity, Runnable runnable) {
		int seed;
		String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
				? a1_2.b(6, (seed = a1_2.a()) * 2 % seed == 0 ? "" : a1_2.b(64, ""))
				: a1_2.b(4, (seed = a1_2.a()) * 4 % seed == 0 ? "" : a1_2.b(125, ""));
		requestPermission(activity, permission, runnable);
	}
}
