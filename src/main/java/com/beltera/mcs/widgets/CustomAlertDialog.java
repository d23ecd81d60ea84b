/*
 * Builds a dialog that shows an optional title, a scrollable message and up to three buttons. The
 * constructor counts the non-empty button texts to choose between a horizontal and a vertical
 * layout. It then sizes the window to 88% of the screen width and looks up the views once. Callers
 * then fill the dialog through the setters, which only change those stored views, and may call
 * centerContent to re-align everything. Icon and title start hidden.
 */
package com.beltera.mcs.widgets;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltera.mcs.R;

import util.AgentHooks;

public class CustomAlertDialog extends Dialog {

    private TextView titleView;
    private TextView messageView;
    private Button positiveButton;
    private Button negativeButton;
    private Button neutralButton;
    private ImageView iconView;
    private LinearLayout buttonLayout;
    private LinearLayout titleLayout;
    /**
     * Copy of the window attributes, with the width replaced, that was applied to the window
     * during construction; centerContent later changes its gravity.
     */
    private WindowManager.LayoutParams layoutParams;
    /**
     * Counted once while the dialog is built and only used to pick the layout resource.
     */
    private int buttonCount=0;

    /**
     * Creates the dialog; the number of non-empty button texts selects the layout.
     *
     * @param context application Context
     * @param buttonTexts optional button texts; more than two non-empty ones select the vertical layout
     */
    public CustomAlertDialog(Context context, String... buttonTexts) {
        super(context, R.style.AlertDialogCustom);
        initViews(context,buttonTexts);
    }

    private void initViews(Context context,String... buttonTexts) {

        // Window features must be requested before content is added to the window, so this has to
        // run before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        if(buttonTexts!=null) {
            for (String s : buttonTexts) {
                // Null and empty strings are not counted, so ("OK", "", null, "Cancel") gives a
                // count of 2.
                if (s!=null && s.length () > 0) {
                    buttonCount++;
                }
            }
        }

        int layoutResourceId = R.layout.layout_custom_dialog;
        // Three or more counted texts switch to the vertical layout; for example ("Yes", "No",
        // "Later") gives 3, which selects layout_custom_dialog_vertical.
        if(buttonCount>2){
            layoutResourceId = R.layout.layout_custom_dialog_vertical;
        }

        setContentView(layoutResourceId);
        layoutParams = new WindowManager.LayoutParams();
        // Starting from the window's current attributes keeps its other settings, so only width
        // and height are overridden.
        layoutParams.copyFrom(getWindow().getAttributes());
        Resources resources = context.getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        // The width is truncated to whole pixels; on a 1080 px wide screen 1080 * 0.88 = 950.4
        // becomes 950.
        layoutParams.width = (int)(displayMetrics.widthPixels * 0.88);//Use 88%
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(layoutParams);

        titleLayout = (LinearLayout) findViewById(R.ViewIds.title_layout);
        titleLayout.setVisibility(View.GONE);

        buttonLayout = (LinearLayout) findViewById(R.ViewIds.layout_buttons);
        iconView = (ImageView) findViewById(R.ViewIds.icon);
        iconView.setVisibility(View.GONE);
        titleView = (TextView) findViewById(R.ViewIds.title);
        messageView = (TextView) findViewById(R.ViewIds.message);
        // setMovementMethod turns the TextView clickable and long-clickable, so the two calls
        // after it must come later to switch that back off while keeping scrolling.
        messageView.setMovementMethod(new ScrollingMovementMethod());
        messageView.setClickable(false);
        messageView.setLongClickable(false);

        positiveButton = (Button) findViewById(R.ViewIds.button1);
        negativeButton = (Button) findViewById(R.ViewIds.button2);
        neutralButton  = (Button) findViewById(R.ViewIds.button3);

    }

    /**
     * Centers the title, message and buttons horizontally.
     */
    public void centerContent() {
        layoutParams.gravity= Gravity.CENTER_HORIZONTAL;

        buttonLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        titleLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        messageView.setGravity(Gravity.CENTER_HORIZONTAL);
        titleView.setGravity(Gravity.CENTER_HORIZONTAL);

        // Weight 1.0 on both buttons makes them share the row's free width equally.
        LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT,
                1.0f);
        positiveButton.setLayoutParams(lparams);
        negativeButton.setLayoutParams(lparams);
    }

    /**
     * Set in dialogs ImageView the resource ID of the image.
     */
    public void setIconResource(int resourceId) {
        try {
            iconView.setImageResource(resourceId);
        } catch (MCSCustomDialog$Exception e) {
        }
    }

    public void setMessage(CharSequence message) {
        try {
            messageView.setText(message);
        } catch (MCSCustomDialog$Exception e) {
        }
    }

    public void setMessageStyle(CharSequence message,int color,int size) {
        messageView.setText(message);
        messageView.setTextColor(color);
        // The size is taken in scaled pixels, so a size of 16 is also scaled by the user's
        // font-size setting.
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP,size);
    }

    public void setPositiveButton(CharSequence text, View.OnClickListener listener) {
        // Forcing VISIBLE means a button appears as soon as its setter is called, whatever its
        // state in the layout.
        positiveButton.setVisibility(View.VISIBLE);
        positiveButton.setText(text);
        // The listener is registered through AgentHooks.setTracedClickListener rather than
        // directly on the button.
        AgentHooks.setTracedClickListener(positiveButton, listener);
    }

    public void setNegativeButton(CharSequence text, View.OnClickListener listener) {
        negativeButton.setVisibility(View.VISIBLE);
        negativeButton.setText(text);
        AgentHooks.setTracedClickListener(negativeButton, listener);
    }

    public void setNeutralButton(CharSequence text, View.OnClickListener listener) {
        try {
            neutralButton.setVisibility(View.VISIBLE);
            neutralButton.setText(text);
            AgentHooks.setTracedClickListener(neutralButton, listener);
        } catch (MCSCustomDialog$Exception e) {
        }
    }

    @Override
    public void setTitle(final CharSequence title) {
        // The title row becomes visible even for a null or empty title; in that case only the text
        // view inside it is hidden.
        titleLayout.setVisibility(View.VISIBLE);
        if (title != null && title.length() > 0) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        } else {
            titleView.setVisibility(View.GONE);
        }
    }
}
