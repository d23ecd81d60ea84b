package com.beltera.mcs.views.fragment;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.beltera.mcs.interfaces.DialogCallback;
import com.beltera.mcs.utils.ActivityResultHelper;
import com.beltera.mcs.views.BaseActivity;

/**
 * Base of the card-services fragments: what BaseActivity gives a screen (results, loading and
 * message dialogs), handed on to the BaseActivity that holds the fragment.
 */
public class BaseFragment extends Fragment {
    private final ActivityResultHelper resultHelper = new ActivityResultHelper();

    public BaseFragment() {
        resultHelper.bindToFragment(this);
    }

    public ActivityResultHelper getStartActivityForResultWrapper() {
        return resultHelper;
    }

    public Context getApplicationContext() {
        return requireContext().getApplicationContext();
    }

    /** Closes the screen that holds this fragment. */
    public void finish() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    public void showLoadingDialog(Activity activity, String message, boolean needsFullScreen) {
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showLoadingDialog(activity, message, needsFullScreen);
        }
    }

    public void dismissLoadingDialog() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).dismissLoadingDialog();
        }
    }

    /** A message the user answers before going on, with up to three buttons. */
    public void showBlockingMessage(DialogCallback callback, String title, String message,
                                    String okText, String cancelText, String closeText) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showAlertDialog(callback, title, message, okText, cancelText, closeText);
        }
    }

    /** The device wallet changed: the screen that holds the fragment starts its session again. */
    public void onGooglePayDataChanged() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).onSessionStart();
        }
    }
}
