/*
 * Shows a status panel for one TextToken, using the token and mode passed to newInstance and read
 * back in onCreate. onCreateView chooses one of two layouts: an HTML message with a status icon
 * for known-prefix or special-value tokens, or a generic title, separator and message layout. The
 * host activity must implement AlertListener. onAttach binds it, the action button calls it at
 * most once, and onDetach clears it. The "don't show" checkbox writes a flag for the token through
 * PrefsFlags, and each onResume posts the panel text to the default EventBus as an OverlayEvent.
 */
package app.status;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.a1_2;
import androidx.fragment.app.Fragment;

import util.AgentHooks;

import app.config.TextToken;
import app.device2.OrientationHelper;
import app.prefs.PrefsFlags;

import org.greenrobot.eventbus.EventBus;
import overlay.OverlayEvent;

import resources.DrawableRes;
import resources.IdRes;
import resources.LayoutRes;
import resources.StringRes;

/**
 * Implements OnCheckedChangeListener so that onCreateView can attach the fragment itself to the
 * checkbox.
 */
public class AlertStatusFragment extends Fragment implements CompoundButton.OnCheckedChangeListener {

    /**
     * The host context must implement this callback, because onAttach casts the context to it and
     * throws otherwise.
     */
    public interface AlertListener {
        void onAlertAction();
    }

    private TextToken state;
    private int mode;
    private AlertListener listener;

    /**
     * Set on the first button click and never cleared in this class, so onAlertAction fires at
     * most once per fragment instance.
     */
    private boolean pending;
    /**
     * Assigned only in the known-prefix/special-value layout and null in the generic one.
     * updateIcon is therefore called only under that same condition.
     */
    private ImageView iconView;

    /**
     * True for mode 2 or 3. It selects the "Mode" icon variants in updateIcon.
     */
    private boolean isSpecialMode() {
        return (mode == 3 || mode == 2);
    }

    // Picks the status icon by token type, current orientation and launch mode.
    private void updateIcon() {
        // requireActivity throws IllegalStateException when the fragment is not attached.
        int orientation = OrientationHelper.getOrientation(requireActivity());
        // The branches are tested in order, so a token matching several checks gets the first
        // match's icon. Within a branch, landscape beats special mode: a group token in landscape
        // with mode 3 gets groupIconLand. If no branch matches, the current image is left as it
        // is.
        if (state.startsWithGroup()) {
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                iconView.setImageResource(DrawableRes.groupIconLand);
            } else if (isSpecialMode()) {
                iconView.setImageResource(DrawableRes.groupIconMode);
            } else {
                iconView.setImageResource(DrawableRes.groupIcon);
            }
        } else if (state.startsWithLabel() || state.startsWithSlot()) {
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                iconView.setImageResource(DrawableRes.labelSlotIconLand);
            } else if (isSpecialMode()) {
                iconView.setImageResource(DrawableRes.labelSlotIconMode);
            } else {
                iconView.setImageResource(DrawableRes.labelSlotIcon);
            }
        } else if (state.startsWithCode()) {
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                iconView.setImageResource(DrawableRes.codeIconLand);
            } else if (isSpecialMode()) {
                iconView.setImageResource(DrawableRes.codeIconMode);
            } else {
                iconView.setImageResource(DrawableRes.codeIcon);
            }
        } else if (state.isSpecialValue()) {
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                iconView.setImageResource(DrawableRes.specialValueIconLand);
            } else if (isSpecialMode()) {
                iconView.setImageResource(DrawableRes.specialValueIconMode);
            } else {
                iconView.setImageResource(DrawableRes.specialValueIcon);
            }
        }
    }

    public static AlertStatusFragment newInstance(TextToken state, int mode) {
        AlertStatusFragment f = new AlertStatusFragment();
        Bundle args = new Bundle();
        // The arguments bundle is retained when the fragment is recreated, so state and mode
        // survive. putSerializable requires TextToken to be Serializable.
        args.putSerializable(a1_2.b(33, ""), state);
        args.putInt(a1_2.b(3, ""), mode);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The cast fails unless the host implements AlertListener. The rethrown exception
            // includes the context's description so the host can be identified.
            listener = (AlertListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + a1_2.b(6, ""));
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Stores the inverse of the checkbox, so ticking "don't show" stores false for this token.
        PrefsFlags.setDisplayFlag(getContext(), !isChecked, state);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Uses the same condition as the icon layout in onCreateView, so iconView is non-null
        // whenever updateIcon runs here.
        if (state.isKnownPrefix() || state.isSpecialValue()) {
            updateIcon();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is null unless arguments were set, for example through newInstance. Without
        // them this line throws NullPointerException.
        this.state = (TextToken) getArguments().getSerializable(a1_2.b(-3, ""));
        this.mode = getArguments().getInt(a1_2.b(36, ""));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root;
        if (state.isKnownPrefix() || state.isSpecialValue()) {
            root = inflater.inflate(LayoutRes.alertStatusKnown, container, false);
            TextView textView = root.findViewById(IdRes.alertHtmlText);
            textView.setText(Html.fromHtml(getString(StringRes.alertMessage)));
            iconView = root.findViewById(IdRes.statusIcon);
            updateIcon();
        } else {
            root = inflater.inflate(LayoutRes.alertStatusGeneric, container, false);
            TextView titleView = root.findViewById(IdRes.alertTitle);
            TextView separatorView = root.findViewById(IdRes.alertSeparator);
            TextView messageView = root.findViewById(IdRes.alertMessage);
            separatorView.setText(getString(StringRes.alertSeparator));
            // Only the generic layout has separate "either" texts. The icon layout always shows
            // the single HTML message.
            if (state.startsWithEither()) {
                titleView.setText(getString(StringRes.alertTitleEither));
                messageView.setText(getString(StringRes.alertMessageEither));
            } else {
                titleView.setText(getString(StringRes.alertTitle));
                messageView.setText(getString(StringRes.alertMessage));
            }
        }

        Button bPrefsGo = root.findViewById(IdRes.alertActionButton);
        AgentHooks.setTracedClickListener(bPrefsGo, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // After onDetach the listener is null and clicks are dropped. pending stops a
                // double tap from calling onAlertAction twice.
                if (listener != null) {
                    if (!pending) {
                        pending = true;
                        listener.onAlertAction();
                    }
                }
            }
        });

        CheckBox cbDontShow = root.findViewById(IdRes.dontShowCheckBox);
        if (state.isKnownPrefix() || state.isSpecialValue()) {
            cbDontShow.setOnCheckedChangeListener(this);
        } else {
            // Tokens without the icon layout get no checkbox, so no flag can be written for them.
            cbDontShow.setVisibility(View.GONE);
        }

        return root;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Keeps the click handler from reaching a host that is no longer attached.
        this.listener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        StringBuilder builder = new StringBuilder();
        // The checks differ from onCreateView. "Either" is tested first, and only isKnownPrefix
        // gets the HTML text. A special-value token therefore posts title, separator and message,
        // while its view shows the HTML message. Appending the Spanned keeps only its characters,
        // not its styling.
        if (state.startsWithEither()) {
            builder.append(getString(StringRes.alertTitleEither));
            builder.append(getString(StringRes.alertSeparator));
            builder.append(getString(StringRes.alertMessageEither));
        } else if (state.isKnownPrefix()) {
            builder.append(Html.fromHtml(getString(StringRes.alertMessage)));
        } else {
            builder.append(getString(StringRes.alertTitle));
            builder.append(getString(StringRes.alertSeparator));
            builder.append(getString(StringRes.alertMessage));
        }
        // Posted on every resume, so the overlay reappears each time the fragment returns. 2000 is
        // passed to OverlayEvent unchanged.
        EventBus.getDefault().post(new OverlayEvent(builder.toString(), 2000));
    }
}
