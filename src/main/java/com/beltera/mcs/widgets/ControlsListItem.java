/*
 * A preference-style row with an icon, a title, an optional subtitle and a trailing chevron. Every
 * constructor funnels into initAttributes, which inflates the row layout into this view and sets
 * focus, padding and horizontal centring. It then applies any icon, title, subtitle and chevron
 * given as XML attributes, using the same public setters that code can call later. The icon tint
 * is shared state: setIcon and tintIconDefault apply the default colour and tintIconDisabled
 * applies the disabled colour, so the last call wins.
 */
package com.beltera.mcs.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.beltera.mcs.R;

public class ControlsListItem extends LinearLayout {
    private ImageView iconView;
    private ImageView chevronView;
    private TextView titleView;
    private TextView subTitleView;

    public ControlsListItem(Context context) {
        this(context, null);
    }

    public ControlsListItem(Context context, AttributeSet attrs) {
        // Passes -1 as the default style attribute, which the three-argument constructor hands
        // unchanged to the LinearLayout superclass.
        this(context, attrs, -1);
    }

    public ControlsListItem(Context context, AttributeSet attrs, int styleAttrs) {
        super(context, attrs, styleAttrs);

        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        // Inflating with attachToRoot true adds the row's children to this layout; the returned
        // view is this one, so the lookups below search this layout.
        View view = LayoutInflater.from(context).inflate(R.layout.row_preference_list, this, true);
        this.iconView = view.findViewById(R.id.icon);
        this.chevronView = view.findViewById(R.id.chevron_icon);
        this.titleView = view.findViewById(R.id.title);
        this.subTitleView = view.findViewById(R.id.description);

        this.setFocusable(true);
        // Marks the whole row as a single accessibility item that can take focus.
        this.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);

        this.setGravity(Gravity.CENTER_VERTICAL);

        // The same dim_16dp size is used on all four sides.
        int padding = context.getResources().getDimensionPixelSize(R.dimen.dim_16dp);
        this.setPadding(padding, padding, padding, padding);
        this.setOrientation(LinearLayout.HORIZONTAL);

        if (attrs != null) {
            Resources.Theme theme = context.getTheme();
            TypedArray typedArray = theme.obtainStyledAttributes(attrs, R.styleable.ControlsListItem, 0, 0);
            // -1 marks an absent attribute, so an icon is set only when the XML names a resource.
            int attrValue = typedArray.getResourceId(R.styleable.ControlsListItem_icon, -1);

            if (attrValue != -1) {
                setIcon(attrValue);
            }

            String title = typedArray.getString(R.styleable.ControlsListItem_title);

            if (!TextUtils.isEmpty(title)) {
                setTitle(title);
            }

            String subTitle = typedArray.getString(R.styleable.ControlsListItem_subTitle);

            // Called even when the attribute is missing; setSubTitle ignores null or empty text,
            // which leaves the subtitle as the layout defines it.
            setSubTitle(subTitle);

            attrValue = typedArray.getResourceId(R.styleable.ControlsListItem_chevronIcon, -1);

            if (attrValue != -1) {
                setChevronIcon(attrValue);
            }

            // The TypedArray is returned once all four attributes have been read, and it must not
            // be used after this.
            typedArray.recycle();
        }
    }

    public void tintIconDisabled() {
        this.iconView.setColorFilter(getContext().getColor(R.color.color_preference_disabled_icon), PorterDuff.Mode.SRC_IN);
    }

    public void tintIconDefault() {
        this.iconView.setColorFilter(ContextCompat.getColor(getContext(), R.color.color_app_icon_image), PorterDuff.Mode.SRC_IN);
    }

    public void setChevronIcon(int resId) {
        try {
            this.chevronView.setImageResource(resId);
        } catch (NullPointerException exception) {

        }
    }

    public void setIcon(int resId) {
        // Setting an icon resets the tint to the default colour and replaces any disabled tint
        // applied earlier.
        this.iconView.setImageResource(resId);
        this.iconView.setColorFilter(ContextCompat.getColor(getContext(), R.color.color_app_icon_image), PorterDuff.Mode.SRC_IN);
    }

    public void setSubTitle(String subTitle) {
        // Only non-empty text makes the subtitle visible; passing an empty string leaves the old
        // text and visibility in place.
        if (!TextUtils.isEmpty(subTitle)) {
            this.subTitleView.setVisibility(VISIBLE);
            this.subTitleView.setText(subTitle);
        }
    }

    public void setTitle(String title) {
        try {
            this.titleView.setText(title);
        } catch (NullPointerException exception) {

        }
    }
}
