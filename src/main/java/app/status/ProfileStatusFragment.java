/*
 * Shows a profile status panel for one TextToken, taking the token and a mode from the arguments
 * that newInstance stores and onCreate reads. Known-prefix and special-value tokens get a layout
 * with an HTML message and an orientation- and mode-dependent icon. Other tokens get a generic
 * title, separator and message layout. The host activity must implement ProfileListener, which is
 * bound in onAttach, triggered once by the action button and cleared in onDetach. A checkbox
 * records a per-token flag through PrefsFlags, and onResume posts matching text as an OverlayEvent
 * on the default EventBus.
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

import text.StringDecoder;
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
 * The fragment is its own checkbox listener, so onCheckedChanged receives the "don't show"
 * toggles.
 */
public class ProfileStatusFragment extends Fragment implements CompoundButton.OnCheckedChangeListener {

    /**
     * onAttach requires the host context to implement this interface.
     */
    public interface ProfileListener {
        void onProfileAction();
    }

    private TextToken state;
    private int mode;
    private ProfileListener listener;

    /**
     * Latches to true on the first click and is not reset in this class, so onProfileAction runs
     * at most once per instance.
     */
    private boolean pending;
    /**
     * Set only when the icon layout is inflated. Every call to updateIcon is guarded by the
     * condition that inflates that layout.
     */
    private ImageView iconView;

    /**
     * Mode 2 or 3 selects the "Mode" drawables when not in landscape.
     */
    private boolean isSpecialMode() {
        return (mode == 3 || mode == 2);
    }

    // Picks the status icon by token type, current orientation and launch mode.
    private void updateIcon() {
        // Throws IllegalStateException if the fragment has no activity.
        int orientation = OrientationHelper.getOrientation(requireActivity());
        // The first matching token test wins. Landscape then takes priority over mode: a code
        // token in portrait with mode 2 gets codeIconMode, and in landscape codeIconLand. A token
        // matching none of these keeps its current image.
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

    public static ProfileStatusFragment newInstance(TextToken state, int mode) {
        ProfileStatusFragment f = new ProfileStatusFragment();
        Bundle args = new Bundle();
        // Arguments survive fragment recreation, which keeps state and mode available to onCreate.
        // TextToken must be Serializable to be stored this way.
        args.putSerializable(StringDecoder.decode("", 3), state);
        args.putInt(StringDecoder.decode("", 49), mode);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // Throws ClassCastException, including the context's description, when the host does
            // not implement ProfileListener.
            listener = (ProfileListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + StringDecoder.decode("", 82));
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The stored value is the opposite of the checkbox state, so checking the box stores false
        // for this token.
        PrefsFlags.setFlag(getContext(), !isChecked, state);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Recomputes the icon after a rotation. The guard matches the layout choice in
        // onCreateView, so iconView is present.
        if (state.isKnownPrefix() || state.isSpecialValue()) {
            updateIcon();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the arguments bundle that newInstance sets. Without it, getArguments is null
        // and this throws.
        this.state = (TextToken) getArguments().getSerializable(StringDecoder.decode("", 117));
        this.mode = getArguments().getInt(StringDecoder.decode("", 765));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root;
        if (state.isKnownPrefix() || state.isSpecialValue()) {
            root = inflater.inflate(LayoutRes.profileStatusKnown, container, false);
            TextView textView = root.findViewById(IdRes.profileHtmlText);
            // Html.fromHtml turns the markup in the string resource into styled text.
            textView.setText(Html.fromHtml(getString(StringRes.profileHtmlMessage)));
            iconView = root.findViewById(IdRes.statusIcon);
            updateIcon();
        } else {
            root = inflater.inflate(LayoutRes.profileStatusGeneric, container, false);
            TextView titleView = root.findViewById(IdRes.profileTitle);
            TextView separatorView = root.findViewById(IdRes.profileSeparator);
            TextView messageView = root.findViewById(IdRes.profileMessage);
            separatorView.setText(getString(StringRes.profileSeparator));
            // "Either" tokens get their own title and message only in the generic layout.
            if (state.startsWithEither()) {
                titleView.setText(getString(StringRes.profileTitleEither));
                messageView.setText(getString(StringRes.profileMessageEither));
            } else {
                titleView.setText(getString(StringRes.profileTitle));
                messageView.setText(getString(StringRes.profileMessage));
            }
        }

        Button bPrefsGo = root.findViewById(IdRes.profileActionButton);
        AgentHooks.setTracedClickListener(bPrefsGo, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null listener after detach makes the click a no-op. pending drops repeated
                // clicks, such as a double tap.
                if (listener != null) {
                    if (!pending) {
                        pending = true;
                        listener.onProfileAction();
                    }
                }
            }
        });

        CheckBox cbDontShow = root.findViewById(IdRes.dontShowCheckBox);
        if (state.isKnownPrefix() || state.isSpecialValue()) {
            cbDontShow.setOnCheckedChangeListener(this);
        } else {
            // The checkbox applies only to tokens shown with the icon layout and is hidden for all
            // others.
            cbDontShow.setVisibility(View.GONE);
        }

        return root;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the host reference so later clicks cannot reach a detached activity.
        this.listener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        StringBuilder builder = new StringBuilder();
        // "Either" is tested first, so a token that is both "either" and known-prefix posts the
        // "either" texts even though its view shows the HTML message. Known-prefix and
        // special-value tokens otherwise post the same HTML text their view shows. Only its
        // characters reach the StringBuilder, not its styling.
        if (state.startsWithEither()) {
            builder.append(getString(StringRes.profileTitleEither));
            builder.append(getString(StringRes.profileSeparator));
            builder.append(getString(StringRes.profileMessageEither));
        } else if (state.isKnownPrefix() || state.isSpecialValue()) {
            builder.append(Html.fromHtml(getString(StringRes.profileHtmlMessage)));
        } else {
            builder.append(getString(StringRes.profileTitle));
            builder.append(getString(StringRes.profileSeparator));
            builder.append(getString(StringRes.profileMessage));
        }
        // Runs on every resume, so the overlay reappears whenever the fragment comes back. 2000 is
        // handed to OverlayEvent as is.
        EventBus.getDefault().post(new OverlayEvent(builder.toString(), 2000));
    }
}
