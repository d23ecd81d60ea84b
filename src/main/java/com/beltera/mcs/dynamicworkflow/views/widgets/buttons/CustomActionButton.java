/*
 * A button that reports its clicks to a listener, together with an action type assigned to it.
 * Each constructor registers the button as its own click handler. onClick then forwards to
 * ActionButtonListener. The type and the listener are set afterwards and may remain null.
 */
package com.beltera.mcs.dynamicworkflow.views.widgets.buttons;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import util.AgentHooks;

public class CustomActionButton extends AppCompatButton implements ActionButton, View.OnClickListener {

    private FormActionButtonType actionButtonType;
    private ActionButtonListener buttonActionListener;

    /**
     * Every constructor registers the click listener, so buttons built from AttributeSet also
     * call onButtonAction.
     */
    public CustomActionButton(Context context, int defStyle) {
        // Wraps the context with defStyle as a theme overlay, so the style id is applied as a
        // theme rather than as a default style attribute.
        super(new ContextThemeWrapper(context, defStyle));
        initClickListener();
    }

    public CustomActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initClickListener();
    }

    public CustomActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initClickListener();
    }

    private void initClickListener() {
        try{
            // A failure here is swallowed, which leaves the button without click forwarding.
            AgentHooks.setTracedClickListener(this, this);
        } catch (Exception ignored){

        }

    }

    public FormActionButtonType getActionButtonType() {
        return actionButtonType;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onClick(View v) {
        // Clicks that arrive before a listener is set are dropped. The type passed on is null if
        // it was never set.
        if(buttonActionListener != null){
            buttonActionListener.onButtonAction(this, actionButtonType);
        }
    }

    public void setActionButtonType(FormActionButtonType actionButtonType) {
        try{
            this.actionButtonType = actionButtonType;
        } catch (Exception ignored){

        }

    }

    public void setButtonActionListener(ActionButtonListener buttonActionListener) {
        try{
            this.buttonActionListener = buttonActionListener;
        } catch (Exception ignored){

        }

    }
}
