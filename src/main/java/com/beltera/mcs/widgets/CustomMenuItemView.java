/*
 * A menu row that inflates a layout holding an icon and a label into itself, then fills them from
 * the menu_icon and menu_label XML attributes. The one- and two-argument constructors chain into
 * the three-argument one, which inflates, binds the views and reads the attributes, in that order.
 * setIcon and setLabel can change the row later.
 */
package com.beltera.mcs.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.beltera.mcs.R;

public class CustomMenuItemView extends ConstraintLayout {
    private ImageView icon;
    private TextView label;

    public CustomMenuItemView(Context context) {
        this(context, null);
    }

    public CustomMenuItemView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public CustomMenuItemView(Context context, AttributeSet attrs,
                              int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    /**
     * This must run after inflation; otherwise both fields stay null and the setters fail.
     */
    private void bindViews() {
        label = findViewById(R.id.card_options_text);
        icon = findViewById(R.id.ondotBrandedNormalImageView);

    }

    private void init(Context context, AttributeSet attrs) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        if (Integer.parseInt("0") == 0) {
            // With attachToRoot true, the inflated children are added straight into this layout.
            inflater.inflate(R.layout.layout_menu_item,
                    this,
                    true);
        }
        if (Integer.parseInt("0") == 0) {

            bindViews();
            applyAttributes(attrs);
        }
        setLayoutParams(new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT));

    }

    private void applyAttributes(AttributeSet attrs) {
        // A view built in code has no attributes, so the icon and label keep what the layout
        // defines.
        if (attrs == null) {
            return;
        }
        Context context = getContext();
        final TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CustomMenuItemView);
        Drawable drawable = array.getDrawable(R.styleable.CustomMenuItemView_menu_icon);
        String labelText = array.getString(R.styleable.CustomMenuItemView_menu_label);
        setIcon(drawable);
        setLabel(labelText);
        // The array is recycled only after both values are read, since it must not be used
        // afterwards.
        array.recycle();
    }

    public void setIcon(Drawable drawable) {
        try {
            icon.setImageDrawable(drawable);
        } catch (CustomMenuItemView$ParseException e) {
        }
    }

    public void setLabel(String label) {
        // A null label leaves the current text unchanged, while a null drawable in setIcon clears
        // the icon.
        if (label == null) {
            return;
        }
        try {
            this.label.setText(label);
        } catch (CustomMenuItemView$ParseException e) {
        }
    }
}
