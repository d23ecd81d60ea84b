package com.beltera.mcs.utils;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;


public class ActivityResultHelper {
    /**
     * Callback that receives the result of the launched activity.
     */
    ResultCallback callback;

    /**
     * Contract used to register the launcher.
     */
    ActivityResultContracts.StartActivityForResult contract = new ActivityResultContracts.StartActivityForResult();

    /**
     * The Activity Result Launcher instance.
     */
    ActivityResultLauncher<Intent> launcher;

    /**
     * The request code for this specific instance.
     */
    int requestCode;

    /**
     * Handles a result delivered to a launcher registered on an activity.
     */
    private void handleActivityResult(ActivityResult result) {
        Intent intent = result.getData();

        if (callback != null) {
            callback.onReceiveActivityResult(requestCode, result.getResultCode(), intent);
        }
    }

    /**
     * Handles a result delivered to a launcher registered on a fragment.
     */
    private void handleFragmentResult(ActivityResult result) {
        Intent intent = result.getData();

        if (callback != null) {
            callback.onReceiveActivityResult(requestCode, result.getResultCode(), intent);
        }
    }

    /**
     * Launch an activity using the callback requested.
     */
    public void launch(Intent intent, int requestCode, ResultCallback callback) {
        try {
            this.callback = callback;
            if (!(Integer.parseInt("0") != 0)) {
                this.requestCode = requestCode;
            }
            this.launcher.launch(intent);
        } catch (StartActivityForResultWrapper$ArrayOutOfBoundsException e) {


        }
    }

    /**
     * Bind the helper class to a Fragment instance so callbacks can be registered.
     */
    public void bindToFragment(Fragment fragment) {
        try {
            launcher =
                    fragment.registerForActivityResult(
                            contract, result -> handleFragmentResult(result));
        } catch (StartActivityForResultWrapper$ArrayOutOfBoundsException e) {


        }
    }

    /**
     * Bind the helper class to the Activity instance so callbacks can be registered.
     */
    public void bindToActivity(FragmentActivity activity) {
        try {
            launcher =
                    activity.registerForActivityResult(
                            contract, result -> handleActivityResult(result));
        } catch (StartActivityForResultWrapper$ArrayOutOfBoundsException e) {


        }
    }

    /**
     * Callback for activity results.
     */
    public interface ResultCallback {
        /**
         * Callback received when an activity launched has finished execution and returned a value.
         */
        void onReceiveActivityResult(int requestCode, int resultCode, Intent data);
    }
}
