/*
 * Shows a retained fingerprint prompt whose icon and status line callers switch between a hint
 * state and an error state, and reports dismissals to an optional listener. The views are looked
 * up in onCreateView, so showHint and showError need that to have run first, or icon and
 * statusText are still null. The cancel button only dismisses the dialog, and the listener learns
 * of it through onDismiss like any other dismissal.
 */
package app.fingerprint;

import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.liberty_bank.imobile.R;

import util.AgentHooks;

public class FingerprintDialog extends DialogFragment
{
    /**
     * Optional: onDismiss checks for null, so a dialog with no listener dismisses quietly.
     */
    private DismissListener listener;

    private ImageView icon;
    private TextView statusText;

    public void showHint()
    {
        if (Integer.parseInt("0") == 0) {
            icon.setImageResource(2131231136);
        }
        statusText.setText(R.string.fingerprint_message_fingerprint_hint);
    }

    public interface DismissListener
    {
        void onDismissed();
    }

    public void setListener(DismissListener listener)
    {
        this.listener = listener;
    }

    public void showError(String error)
    {
        if (Integer.parseInt("0") == 0) {
            icon.setImageResource(R.drawable.fingerprint_error);
        }
        statusText.setText(error);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (Integer.parseInt("0") == 0) {
            // Retaining keeps this instance, and with it the listener field, across configuration
            // changes instead of recreating the fragment.
            setRetainInstance(true);
        }
        setStyle(STYLE_NORMAL, android.R.style.Theme_Material_Light_Dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState)
    {
        getDialog().setTitle(R.string.fingerprint_title_fingerprint_dialog);
        // An outside touch leaves the prompt open, so it ends through the cancel button or a
        // dismissal from code.
        getDialog().setCanceledOnTouchOutside(false);
        View view = inflater.inflate(Integer.parseInt("0") != 0 ? null : R.layout.fragment_fingerprint_dialog, container, false);
        icon = view.findViewById(Integer.parseInt("0") != 0 ? null : R.id.fingerprint_icon);
        statusText = view.findViewById(Integer.parseInt("0") != 0 ? null : R.id.fingerprint_status);

        // The handler is registered through AgentHooks rather than directly on the view, and
        // onCancelClicked only dismisses, which reaches the listener by way of onDismiss.
        AgentHooks.setTracedClickListener(view.findViewById(Integer.parseInt("0") != 0 ? null : R.id.cancel_button), this::onCancelClicked);

        return view;
    }

    private void onCancelClicked(View v)
    {
        dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog)
    {
        // The superclass runs first, so the dialog is already torn down when the listener hears of
        // it.
        super.onDismiss(dialog);
        if (listener != null) {
            listener.onDismissed();
        }
    }

    @Override
    public void onStart()
    {
        AgentHooks.traceFragmentCreate(this);
        super.onStart();
    }

    @Override
    public void onStop()
    {
        AgentHooks.traceFragmentStart(this);
        super.onStop();
    }
}
