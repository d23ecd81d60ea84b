/*
 * Shows a title-less window pinned to the bottom of the screen that describes the parent app and
 * offers one button, whose label depends on whether the parent app's package is installed.
 * onCreate sets up the window and binds an ActivityResultHelper. populateViews then fills the
 * texts and hands click handling and the login view to a CompanionAppPresenter. Results of
 * launched activities come back through onReceiveActivityResult, which either closes this screen
 * with result 101 or passes a login result to the presenter.
 */
package com.beltera.mcs.views.userjourney;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.beltera.mcs.R;
import com.beltera.mcs.utils.ActivityResultHelper;
import com.beltera.mcs.utils.OnDotAppUtils;

import util.AgentHooks;

public class CompanionAppDialogActivity extends AppCompatActivity implements View.OnClickListener, ActivityResultHelper.ResultCallback {
    TextView descriptionView;
    TextView stepsView;
    Button containerAppButton;
    TextView loginView;
    CompanionAppPresenter presenter;
    private ActivityResultHelper linker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (Integer.parseInt("0") == 0) {
            // Window features must be requested before any content is added, so this runs ahead of
            // super.onCreate and setContentView; the condition always holds.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        super.onCreate(savedInstanceState);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        // Gravity BOTTOM anchors the window to the lower edge of the screen, and the change takes
        // effect only once it is written back with setAttributes.
        layoutParams.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(layoutParams);
        setContentView(R.layout.app_companion_dialog);
        // The helper is bound before populateViews builds the presenter, so from then on getLinker
        // returns a bound helper.
        linker = new ActivityResultHelper();
        linker.bindToActivity(this);
        populateViews();
    }

    private void populateViews() {
        presenter = new CompanionAppPresenter(this);
        descriptionView = findViewById(R.id.description);
        stepsView = findViewById(R.id.navigation_steps);
        loginView = findViewById(R.id.login);
        containerAppButton = findViewById(R.id.go_to_container_app);
        AgentHooks.setTracedClickListener(containerAppButton, this);
        descriptionView.setText(String.format(getString(R.string.app_companion_description), getString(R.string.app_parentAppName_value), getString(R.string.app_appName_value)));
        stepsView.setText(presenter.getText());
        String containerAppName = getString(R.string.app_parentAppPackageName_value);
        String containerAppText;
        // The install check uses the package name from resources, and either label is filled in
        // with the parent app's display name.
        if (!OnDotAppUtils.isPackageInstalled(containerAppName, this)) {
            containerAppText = String.format(getString(R.string.app_companion_get_parent_app), getString(R.string.app_parentAppName_value));
        } else {
            containerAppText = String.format(getString(R.string.app_companion_go_to_parent_app_text), getString(R.string.app_parentAppName_value));
        }
        containerAppButton.setText(containerAppText);
        presenter.attach(loginView);
    }

    @Override
    public void onClick(View v) {
        try {
            presenter.onContainerAppClick();
        } catch (CompanionAppDialogActivity$NullPointerException e) {
        }
    }

    /**
     * Left empty without calling super, so pressing Back does not close this screen.
     */
    @Override
    public void onBackPressed() {

    }

    public ActivityResultHelper getLinker() {
        return linker;
    }

    @Override
    public void onReceiveActivityResult(int requestCode, int resultCode, Intent data) {
        // Dispatch goes by resultCode alone: 100 closes this screen and reports 101 to its caller,
        // 102 passes the login outcome to the presenter, and any other code is ignored.
        int OPEN_CONTAINER_APP = 100;
        int LOGIN_RESULT_CODE = 102;
        try {
            if (resultCode == OPEN_CONTAINER_APP) {
                setResult(101);
                finish();
            } else {
                if (resultCode == LOGIN_RESULT_CODE) {
                    presenter.onLoginResult();
                }
            }
        } catch (CompanionAppDialogActivity$NullPointerException e) {
        }
    }
}
