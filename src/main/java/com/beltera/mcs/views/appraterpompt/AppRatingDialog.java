/*
 * Prompt asking the user to rate the app, with everything set up from the constructor. setupLayout
 * inflates the layout, sizes the window and connects both buttons to one shared click listener. It
 * also fills in the message and a title formatted with the app name. A click on either button
 * notifies the AppRatingListener, when one is set, and the dialog dismisses itself on every click.
 */
package com.beltera.mcs.views.appraterpompt;

import android.app.Dialog;
import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltera.mcs.R;

import util.AgentHooks;

public class AppRatingDialog extends Dialog {
    Button cancelButton;
    /**
     * Both buttons share this one listener, and handleClick tells them apart by view id.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            handleClick(view);
        }
    };
    LinearLayout buttonLayout;
    AppRatingListener listener;
    TextView messageView;
    Button rateButton;
    TextView titleView;
    LinearLayout titleLayout;

    public AppRatingDialog(Context context, AppRatingListener listener) {
        super(context, R.style.AlertDialogCustom);
        this.listener = listener;
        setupLayout(context);
    }

    /**
     * Returns null if the caught exception occurs, and that null is what gets passed into the
     * title format.
     */
    private String getAppName(Context context) {
        try {
            return context.getString(R.string.app_appName_value);
        } catch (AppRatingDialog$ArrayOutOfBoundsException e) {
            return null;
        }
    }

    /**
     * With a null listener, or with an unexpected id, nothing is reported but the dialog still
     * dismisses.
     */
    private void handleClick(View view) {
        if (this.listener != null && view.getId() == R.id.option_rate) {
            this.listener.onRate();
        } else if (this.listener != null && view.getId() == R.id.option_cancel) {
            this.listener.onCancel();
        }
        dismiss();
    }

    private void setupLayout(Context context) {
        // Android requires window features to be requested before content is set, so this call
        // must come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_app_rating_prompt);
        // copyFrom keeps the current window attributes, so only width and height change. On a 1080
        // px wide display, 1080 × 0.88 = 950.4, which the cast truncates to 950.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(getWindow().getAttributes());
        // Dialog takes 88% of the screen width
        layoutParams.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.88);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(layoutParams);

        this.titleLayout = (LinearLayout) findViewById(R.id.title_layout);
        // Hidden only until setTitle, near the end of setupLayout, makes the layout visible again.
        this.titleLayout.setVisibility(View.GONE);
        this.buttonLayout = (LinearLayout) findViewById(R.id.layout_buttons);
        this.titleView = (TextView) findViewById(R.id.title);
        this.messageView = (TextView) findViewById(R.id.message);
        // Lets a long message scroll inside its own bounds instead of growing the dialog.
        this.messageView.setMovementMethod(new ScrollingMovementMethod());
        this.messageView.setClickable(false);
        this.messageView.setLongClickable(false);

        this.rateButton = (Button) findViewById(R.id.option_rate);
        this.rateButton.setVisibility(View.VISIBLE);
        AgentHooks.setOnClickListener(this.rateButton, this.clickListener);
        this.cancelButton = (Button) findViewById(R.id.option_cancel);
        this.cancelButton.setVisibility(View.VISIBLE);
        AgentHooks.setOnClickListener(this.cancelButton, this.clickListener);

        // The app name from getAppName fills the placeholder in the title string.
        String title = String.format(context.getString(R.string.rate_app_promp_title), getAppName(context));
        String message = context.getString(R.string.rate_app_promp_message);
        setTitle(title);
        setMessage(message);
    }

    public void setMessage(CharSequence charSequence) {
        try {
            this.messageView.setText(charSequence);
        } catch (AppRatingDialog$ArrayOutOfBoundsException e) {
        }
    }

    /**
     * Always shows the title layout. A null or empty title hides only the text view inside it.
     */
    @Override
    public void setTitle(CharSequence charSequence) {
        this.titleLayout.setVisibility(View.VISIBLE);
        if (charSequence == null || charSequence.length() <= 0) {
            this.titleView.setVisibility(View.GONE);
            return;
        }
        this.titleView.setVisibility(View.VISIBLE);
        this.titleView.setText(charSequence);
    }
}
