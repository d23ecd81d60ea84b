/*
 * onCreate inflates the layout and, when the dialog was built with fullScreen, widens its window.
 * Each button dismisses the dialog before reporting. Both callbacks are optional and read only at
 * click time, so their setters may be called any time before a tap.
 */
package com.beltera.mcs.views;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.WindowManager;

import com.beltera.mcs.R;
import com.beltera.mcs.interfaces.ConfirmCallback;
import com.beltera.mcs.interfaces.LocationToggleListener;

import util.AgentHooks;

/**
 * Asks the user to allow the location permission in the app's settings, once the system prompt
 * can no longer be shown. "Settings" opens them and confirms; "Later" reports location as off.
 */
public class LoadingDialog extends Dialog {

    /**
     * True stretches the window to the screen's width while its height still wraps the content.
     */
    private final boolean fullScreen;
    private LocationToggleListener listener;
    private ConfirmCallback confirmCallback;

    public LoadingDialog(Context context, boolean fullScreen) {
        super(context);
        this.fullScreen = fullScreen;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_location_settings);
        if (fullScreen) {
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        AgentHooks.setTracedClickListener(findViewById(R.id.button_location_settings), view -> openSettings());
        AgentHooks.setTracedClickListener(findViewById(R.id.button_location_later), view -> later());
    }

    private void openSettings() {
        dismiss();
        // The package URI points the settings page at this app's own details.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", getContext().getPackageName(), null));
        // Needed because the dialog's context need not be an Activity, and starting an activity
        // from any other context requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(intent);
        if (confirmCallback != null) {
            // Reported as confirmed as soon as the settings page opens, before the user has
            // changed anything there.
            confirmCallback.onConfirm(true);
        }
    }

    private void later() {
        dismiss();
        // With no listener set, Later only closes the dialog.
        if (listener != null) {
            listener.onLocationToggle(false);
        }
    }

    public void setListener(LocationToggleListener listener) {
        this.listener = listener;
    }

    public void setConfirmCallback(ConfirmCallback confirmCallback) {
        this.confirmCallback = confirmCallback;
    }
}
