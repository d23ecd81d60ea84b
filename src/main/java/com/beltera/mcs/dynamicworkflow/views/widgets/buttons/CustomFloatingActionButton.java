/*
 * A floating action button that always stands for the SAVE action. Both constructors apply a
 * default tint, elevation, auto size and icon, then register the button as its own click handler.
 * Clicks are forwarded to ActionButtonListener with SAVE as the type.
 */
package com.beltera.mcs.dynamicworkflow.views.widgets.buttons;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.beltera.mcs.R;

import util.AgentHooks;

public class CustomFloatingActionButton extends FloatingActionButton implements ActionButton, View.OnClickListener {

    private ActionButtonListener buttonActionListener;

    public CustomFloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyDefaultStyle(context);
    }

    public CustomFloatingActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyDefaultStyle(context);
    }

    /**
     * The context parameter is unused, because getContext() supplies the resources. These setters
     * run after the superclass constructor, so they replace matching values from XML attributes.
     */
    private void applyDefaultStyle(Context context) {
        setBackgroundTintList(ContextCompat.getColorStateList(getContext(), R.color.fab_background_color));
        setElevation(getContext().getResources().getDimension(R.dimen.dim_6dp));
        setSize(FloatingActionButton.SIZE_AUTO);
        setImageResource(R.drawable.save_action_icon);
        if (getBackground() != null) {
            // Sets the tint on the background drawable itself, after the tint list has been
            // applied. This step is skipped when there is no background.
            getBackground().setTint(ContextCompat.getColor(getContext(), R.color.color_primary_button_background));
        }
        AgentHooks.setTracedClickListener(this, this);
    }

    public FormActionButtonType getActionButtonType() {
        // This value is constant and has no setter, so every click reports SAVE.
        return FormActionButtonType.SAVE;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onClick(View v) {
        if(buttonActionListener != null){
            // Passes the clicked view v, whereas CustomActionButton passes itself.
            buttonActionListener.onButtonAction(v, getActionButtonType());
        }
    }

    public void setButtonActionListener(ActionButtonListener buttonActionListener) {
        try{
            this.buttonActionListener = buttonActionListener;
        } catch (NullPointerException ignored){

        }

    }
}
