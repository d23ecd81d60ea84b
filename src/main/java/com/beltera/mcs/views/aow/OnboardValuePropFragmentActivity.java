/*
 * Onboarding screen that hosts a VideoViewFragment playing a resource that depends on
 * EnvironmentChecker.isDarkMode. createIntent stores a State in the launch Intent. On first
 * creation, onCreate sets the status bar colour and then builds a Bundle holding that State and a
 * resource URI string. It then adds the fragment to fragmentContainer. loadData inflates the
 * layout and shows a title bar with no options, and back presses are ignored.
 */
package com.beltera.mcs.views.aow;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.dynamicworkflow.data.model.statemachine.State;
import com.beltera.mcs.utils.EnvironmentChecker;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.views.BaseActivity;
import com.beltera.mcs.views.videoview.VideoViewFragment;

public class OnboardValuePropFragmentActivity extends BaseActivity {
    private VideoViewFragment videoFragment;

    /**
     * Builds the URI as a prefix, then the package name, then the numeric resource id. The result
     * is parsed as a Uri and turned back into a string. getIdentifier returns 0 when no resource
     * matches, so the URI would end in 0.
     */
    private String getResourceUriString() {
        Resources resources = getResources();
        int id = resources.getIdentifier(XorStringDecoder.decode("", 1701), XorStringDecoder.decode("", 4),
                getPackageName());
        // A different resource is looked up when the environment check passes
        if (EnvironmentChecker.isDarkMode(this)) {
            resources = getResources();
            id = resources.getIdentifier(XorStringDecoder.decode("", 357), XorStringDecoder.decode("", 4),
                    getPackageName());
        }
        StringBuilder sb = new StringBuilder();
        sb.append(XorStringDecoder.decode("", 4));
        sb.append(getPackageName());
        sb.append("");
        sb.append(id);
        return Uri.parse(sb.toString()).toString();
    }

    /**
     * Returns null if the caught exception occurs, so callers must be ready for a null Intent.
     */
    public static Intent createIntent(Context context, State state) {
        try {
            Intent intent = new Intent(context, OnboardValuePropFragmentActivity.class);
            intent.putExtra(XorIntKeyStringDecoder.decode(663, ""), state);
            return intent;
        } catch (OnboardValuePropFragmentActivity$IOException e) {
            return null;
        }
    }

    /**
     * Returns null when the bundle is null, when the key is absent, or when the caught exception
     * occurs.
     */
    private State getStateFromBundle(Bundle bundle) {
        try {
            if (bundle != null && bundle.containsKey(XorIntKeyStringDecoder.decode(-60, ""))) {
                return (State) bundle.get(XorIntKeyStringDecoder.decode(4, ""));
            }
        } catch (OnboardValuePropFragmentActivity$IOException e) {
        }
        return null;
    }

    /**
     * Static variant with the same lookup-and-concatenate pattern that works from any Context. It
     * returns the Uri object instead of its string form.
     */
    public static Uri getResourceUri(Context context) {
        Resources resources = context.getResources();
        int identifier = resources.getIdentifier(XorIntKeyStringDecoder.decode(6, ""),
                XorIntKeyStringDecoder.decode(1007, ""), context.getPackageName());
        if (EnvironmentChecker.isDarkMode(context)) {
            resources = context.getResources();
            identifier = resources.getIdentifier(XorIntKeyStringDecoder.decode(68, ""),
                    XorIntKeyStringDecoder.decode(2009, ""), context.getPackageName());
        }
        StringBuilder sb = new StringBuilder();
        sb.append(XorIntKeyStringDecoder.decode(212, ""));
        sb.append(context.getPackageName());
        sb.append("");
        sb.append(identifier);
        return Uri.parse(sb.toString());
    }

    /**
     * Runs only on a fresh start. On recreation the fragment manager restores the fragment that
     * was already added, and adding it again would stack a second copy. After recreation
     * videoFragment stays unassigned.
     */
    private void setupFragment(Bundle bundle) {
        if (bundle == null) {
            Bundle bundle2 = new Bundle();
            bundle2.putSerializable(XorIntKeyStringDecoder.decode(54, ""), getStateFromBundle(getIntent().getExtras()));
            bundle2.putSerializable(XorIntKeyStringDecoder.decode(5, ""), getResourceUriString());
            this.videoFragment = VideoViewFragment.newInstance(bundle2);
            getSupportFragmentManager().beginTransaction().setReorderingAllowed(true).add(R.id.fragmentContainer, this.videoFragment).commit();
        }
    }

    @Override
    public void setupViews() {
    }

    /**
     * Inflates the screen layout through the LayoutInflater system service and passes it to
     * setContentView2. The title bar then gets three false options and an empty title.
     */
    @Override
    public void loadData() {
        Object systemService = getSystemService(XorStringDecoder.decode("", 80));
        View view = ((LayoutInflater) systemService).inflate(R.layout.activity_onboard_value_prop, null);
        setContentView2(view);
        setupTitleBarWithOptions(false, false, false, "");
    }

    /**
     * Empty override, so the back button cannot leave this screen.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Sets the status bar colour before the fragment transaction is committed.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        try {
            super.onCreate(bundle);
            OnDotAppUtils.setStatusBarColor(getColor(R.color.White), this);
            setupFragment(bundle);
        } catch (OnboardValuePropFragmentActivity$IOException e) {
        }
    }
}
