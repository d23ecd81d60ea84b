package com.beltera.mcs.views;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.R;
import com.beltera.mcs.utils.CryptoUtils;
import com.beltera.mcs.views.appraterpompt.AppRatingPromptEvent;
import com.beltera.mcs.views.appraterpompt.AppRatingPromptHandler;
import com.beltera.mcs.views.deeplink.DeepLinkRouter;
import com.beltera.mcs.views.scancard.ScanCardController;
import com.beltera.cardappbiometric.CardAppBiometricCallback;
import com.beltera.cardappbiometric.CardAppBiometricManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import androidx.fragment.app.FragmentActivity;

@RunWith(RobolectricTestRunner.class)
public class EntryProbeScratch {
    static void p(String s) { System.out.println("PROBE " + s); }
    static void run(String name, Runnable r) {
        try { r.run(); p(name + " ok"); } catch (Throwable t) {
            Throwable c = t; while (c.getCause() != null) c = c.getCause();
            String at = "";
            for (StackTraceElement f : c.getStackTrace()) if (f.getClassName().startsWith("com.beltera") && !f.getClassName().contains("Scratch")) { at += f.toString() + " < "; }
            p(name + " THREW " + c + " at " + at);
        }
    }

    @Test
    public void probe() {
        MCSApplicationInstance.setApplicationContext(RuntimeEnvironment.getApplication());
        run("uuid", () -> p("uuid=" + new com.beltera.mcs.utils.InstallationId(RuntimeEnvironment.getApplication()).getUuid()));
        run("mac", () -> { try { javax.crypto.Mac m = javax.crypto.Mac.getInstance(RuntimeEnvironment.getApplication().getString(R.string.encr_algorithm)); p("mac " + m); } catch (Exception e) { throw new RuntimeException(e); } });
        run("hmac", () -> {
            String h = CryptoUtils.computeHmac("2468", true, RuntimeEnvironment.getApplication());
            p("hmac=" + h + " verify same=" + CryptoUtils.verifyHmac(RuntimeEnvironment.getApplication(), h, "2468") + " other=" + CryptoUtils.verifyHmac(RuntimeEnvironment.getApplication(), h, "1357"));
        });
        run("instant", () -> {
            InstantAccessAuthorizationDialogActivity a = Robolectric.buildActivity(InstantAccessAuthorizationDialogActivity.class).setup().get();
            TextView auth = a.findViewById(R.id.button_instant_access_dialog_authorize);
            auth.performClick();
            p("after empty: finishing=" + a.isFinishing() + " title=" + ((TextView) a.findViewById(R.id.text_instant_access_dialog_title)).getText() + " err=" + ((TextView) a.findViewById(R.id.edittext_instant_access_dialog_passcode)).getError());
            ((TextView) a.findViewById(R.id.edittext_instant_access_dialog_passcode)).setText("2468");
            auth.performClick();
            p("after code: finishing=" + a.isFinishing());
        });
        run("deeplink", () -> {
            Activity a = Robolectric.buildActivity(Activity.class).setup().get();
            Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse("cardservices://open?x=1")).putExtra("k", "v");
            DeepLinkRouter.openLandingPage(a, in);
            Intent out = Shadows.shadowOf(a).getNextStartedActivity();
            p("deeplink -> " + out.getComponent() + " " + out.getData() + " " + out.getExtras());
        });
        run("scheme", () -> {
            Robolectric.buildActivity(com.beltera.mcs.views.deeplink.SchemeActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("cardservices://open"))).setup();
        });
        run("rating", () -> {
            AppRatingPromptHandler h = AppRatingPromptHandler.getInstance(RuntimeEnvironment.getApplication());
            Activity a = Robolectric.buildActivity(Activity.class).setup().get();
            h.setActivity(a);
            h.showRatingPrompt(AppRatingPromptEvent.DEFAULT_CARD_SET, false);
            p("rating shown?");
            h.onRate();
        });
        run("scan", () -> {
            Activity a = Robolectric.buildActivity(Activity.class).setup().get();
            ScanCardController c = new ScanCardController(a);
            c.requestCameraPermission();
            p("scan started=" + Shadows.shadowOf(a).getNextStartedActivity() + " perms=" + Shadows.shadowOf(a).getLastRequestedPermission());
            c.handleActivityResult(ScanCardController.SCAN_ACTIVITY_REQUEST, new Intent().putExtra("", "4111"), r -> p("scanned " + r.getCardNumber()));
        });
        run("biometric", () -> {
            FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            CardAppBiometricManager m = new CardAppBiometricManager.CardAppBiometricBuilder(a).setTitle("t").setNegativeButtonText("n").build();
            p("available=" + m.isBiometricAvailable());
            org.robolectric.shadows.ShadowBiometricManager sb = (org.robolectric.shadows.ShadowBiometricManager) org.robolectric.shadow.api.Shadow.extract(a.getSystemService(android.hardware.biometrics.BiometricManager.class));
            sb.setCanAuthenticate(true);
            Shadows.shadowOf(a.getPackageManager()).setSystemFeature(android.content.pm.PackageManager.FEATURE_FINGERPRINT, true);
            p("available2=" + m.isBiometricAvailable() + " can=" + androidx.biometric.BiometricManager.from(a).canAuthenticate());
            m.authenticate(new CardAppBiometricCallback() {
                public void onBiometricError(int code, CharSequence s) { p("bio2 error " + code + " " + s); }
                public void onBiometricSuccess() { p("bio2 success"); }
            });
            new CardAppBiometricManager.CardAppBiometricBuilder(a).setNegativeButtonText("n").build().authenticate(new CardAppBiometricCallback() {
                public void onBiometricError(int code, CharSequence s) { p("bio3 error " + code + " " + s); }
                public void onBiometricSuccess() { p("bio3 success"); }
            });
            m.authenticate(new CardAppBiometricCallback() {
                public void onBiometricError(int code, CharSequence s) { p("bio error " + code + " " + s); }
                public void onBiometricSuccess() { p("bio success"); }
            });
        });
        run("login-new", () -> { LoginActivity l = new LoginActivity(); p("login instance " + l); });
        run("landing-build", () -> Robolectric.buildActivity(LandingPageActivity.class));
    }
}
