/*
 * A dialog whose layout is built in code: a message, a content line, a text field and three
 * buttons, stacked vertically with 16dp padding. A button whose label is null at construction is
 * hidden, and the setters later change only its text and click handler. getInputText returns the
 * field's trimmed text, and showEmptyInputError shows the current message as the field's error.
 */
package com.beltera.mcs.widgets;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A dialog that asks for one value before the screen goes on: a message, a text field and up to
 * three buttons (OK, cancel, close).
 */
public class BlockingInputDialog extends Dialog {

    private final TextView messageView;
    private final TextView contentView;
    private final EditText input;
    private final Button okButton;
    private final Button cancelButton;
    private final Button closeButton;

    public BlockingInputDialog(Context context, String okText, String cancelText, String closeText) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // 16dp in pixels, so a density of 2.0 gives 32 px; the cast drops any fraction.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        messageView = new TextView(context);
        contentView = new TextView(context);
        input = new EditText(context);
        okButton = button(context, okText);
        cancelButton = button(context, cancelText);
        closeButton = button(context, closeText);
        // The order of addView calls sets the top-to-bottom order on screen.
        layout.addView(messageView);
        layout.addView(contentView);
        layout.addView(input);
        layout.addView(okButton);
        layout.addView(cancelButton);
        layout.addView(closeButton);
        setContentView(layout);
    }

    private static Button button(Context context, String text) {
        Button button = new Button(context);
        button.setText(text);
        // Hidden only when the label is null; an empty string still shows an empty button.
        button.setVisibility(text == null ? View.GONE : View.VISIBLE);
        return button;
    }

    public void setMessageText(String message) {
        messageView.setText(message);
    }

    /** The text shown above the field, and a hint of what to type. */
    public void setContent(String content, String hint) {
        contentView.setText(content);
        input.setHint(hint);
    }

    /**
     * Visibility is not changed here, so a button hidden at construction stays hidden after it
     * gets a label.
     */
    public void setOkButton(String text, View.OnClickListener listener) {
        okButton.setText(text);
        okButton.setOnClickListener(listener);
    }

    public void setCancelButton(String text, View.OnClickListener listener) {
        cancelButton.setText(text);
        cancelButton.setOnClickListener(listener);
    }

    public void setCloseButton(String text, View.OnClickListener listener) {
        closeButton.setText(text);
        closeButton.setOnClickListener(listener);
    }

    public String getInputText() {
        // Leading and trailing spaces are dropped, so a field holding only spaces reads as empty.
        return input.getText().toString().trim();
    }

    /**
     * The same trimmed string, typed as Object.
     */
    public Object getInputValue() {
        return getInputText();
    }

    public void showEmptyInputError() {
        // The error text is whatever the message view shows at this moment.
        input.setError(messageView.getText());
    }
}
