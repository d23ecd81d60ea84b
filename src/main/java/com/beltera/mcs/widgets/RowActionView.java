/*
 * A composite list row: a RelativeLayout that inflates row_action_layout into itself and fills it
 * from XML attributes or setters. The two-argument constructor reads the RowActionView styleable
 * into fields. inflateLayout then inflates the layout, and bindViews looks up the children, picks
 * the branded or plain left icon, and pushes the icon, texts and content description into them.
 * Setters only update the fields; their values reach the child views only through a later
 * bindViews run via inflateLayout. The one-argument constructor reads no attributes and does not
 * inflate, so the child view fields stay null until inflateLayout is called.
 */
package com.beltera.mcs.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltera.mcs.R;
import com.beltera.mcs.views.customruntimeviews.OndotBrandedNormalImageView;

public class RowActionView extends RelativeLayout {

    /**
     * Child views looked up by bindViews; they are null until the layout has been inflated.
     */
    TextView primaryTextView;
    TextView secondaryTextView;
    TextView primaryTextTailView;
    TextView secondaryTextTailView;
    RelativeLayout textLayoutTail;
    ImageView leftIconNonBranded;
    OndotBrandedNormalImageView leftIconBranded;
    ImageView rightArrow;

    /**
     * Drawable resource id for the left icon; -1 means the attribute was absent, and applyLeftIcon
     * then sets no image.
     */
    private int leftIcon;
    /**
     * Chooses which of the two left icon views is shown and which one receives the icon.
     */
    private boolean iconBranded = false;
    private String primaryText = null;
    private String secondaryText = null;
    private String primaryTextTail = null;
    private String secondaryTextTail = null;
    private String contentDescriptionText = null;

    private Context context;

    public RowActionView(Context context) {
        super(context);
        this.context = context;
    }

    public RowActionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        // Values are copied out before recycle(), since the TypedArray must not be used once
        // recycled; absent string attributes come back null, which the apply methods treat like
        // empty text.
        final TypedArray styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.RowActionView);
        iconBranded = styledAttributes.getBoolean(R.styleable.RowActionView_isIconBranded, false);
        primaryText = styledAttributes.getString(R.styleable.RowActionView_primaryText);
        secondaryText = styledAttributes.getString(R.styleable.RowActionView_secondaryText);
        primaryTextTail = styledAttributes.getString(R.styleable.RowActionView_primaryTextTail);
        secondaryTextTail = styledAttributes.getString(R.styleable.RowActionView_secondaryTextTail);
        contentDescriptionText = styledAttributes.getString(R.styleable.RowActionView_contentDescription);
        leftIcon = styledAttributes.getResourceId(R.styleable.RowActionView_leftIcon, -1);
        styledAttributes.recycle();

        // Inflation comes last so that bindViews sees the attribute values just read.
        inflateLayout();
    }

    /**
     * Order matters: icon visibility is set first, then the icon, texts and description are
     * applied to the views just found.
     */
    private void bindViews(View view){
        primaryTextView = (TextView) view.findViewById(R.id.primary_text);
        secondaryTextView = (TextView) view.findViewById(R.id.secondary_text);
        primaryTextTailView = (TextView) view.findViewById(R.id.primary_text_tail);
        secondaryTextTailView = (TextView) view.findViewById(R.id.secondary_text_tail);
        textLayoutTail = (RelativeLayout) view.findViewById(R.id.text_layout_tail);
        leftIconNonBranded = (ImageView)view.findViewById(R.id.left_icon_non_branded);
        leftIconBranded = (OndotBrandedNormalImageView)view.findViewById(R.id.left_icon_branded);
        rightArrow = (ImageView) view.findViewById(R.id.right_arrow);

        if (iconBranded) {
            leftIconNonBranded.setVisibility(GONE);
            leftIconBranded.setVisibility(VISIBLE);
        } else {
            leftIconBranded.setVisibility(GONE);
            leftIconNonBranded.setVisibility(VISIBLE);
        }

        applyLeftIcon();
        applyTexts();
        applyContentDescription();
    }

    private void applyContentDescription() {
        // Only the primary text view gets the description; a null or empty value leaves its
        // existing description untouched.
        if (contentDescriptionText != null && !contentDescriptionText.isEmpty()) {
            primaryTextView.setContentDescription(contentDescriptionText);
        }
    }

    private void applyLeftIcon(){
        // The icon goes only to the view chosen by iconBranded; a RuntimeException from
        // setImageResource, such as a missing resource, is swallowed so the row still shows.
        try {
            if (leftIcon != -1) {
                if (iconBranded)
                    leftIconBranded.setImageResource(leftIcon);
                else
                    leftIconNonBranded.setImageResource(leftIcon);
            }
        }catch(RuntimeException re)
        {
            //do nothing
        }
    }

    private void applyTexts(){

        // Each text is shown only when it is non-null and non-empty; otherwise the view keeps
        // whatever visibility the layout gives it.
        if (primaryText != null && !primaryText.isEmpty()) {
            primaryTextView.setVisibility(VISIBLE);
            primaryTextView.setText(primaryText);
        }

        if (secondaryText != null && !secondaryText.isEmpty()) {
            secondaryTextView.setVisibility(VISIBLE);
            secondaryTextView.setText(secondaryText);
        }

        // Either tail text shows the tail container and hides the right arrow; with no tail text
        // the arrow is left as it was.
        if (primaryTextTail != null && !primaryTextTail.isEmpty()) {
            textLayoutTail.setVisibility(VISIBLE);
            primaryTextTailView.setVisibility(VISIBLE);
            primaryTextTailView.setText(primaryTextTail);
            setRightArrowVisible(false);
        }

        if (secondaryTextTail != null && !secondaryTextTail.isEmpty()) {
            textLayoutTail.setVisibility(VISIBLE);
            secondaryTextTailView.setVisibility(VISIBLE);
            secondaryTextTailView.setText(secondaryTextTail);
            setRightArrowVisible(false);
        }
    }

    public void inflateLayout(){
        // Inflating with this as parent adds the layout's views as children of the row, so
        // bindViews can find them.
        View rootView = inflate(context, R.layout.row_action_layout, this);
        bindViews(rootView);
    }

    /**
     * @param visible - boolean - true to show the right arrow, false to hide.
     */
    public void setRightArrowVisible(boolean visible) {
        // GONE rather than INVISIBLE, so the hidden arrow also gives up its space in the layout.
        int visibility = visible ? VISIBLE : GONE;
        try{
            rightArrow.setVisibility(visibility);
        }catch(RuntimeException re)
        {
            //do nothing
        }
    }

    /**
     * Like the other setters, this only stores the value; nothing on screen changes until
     * bindViews runs again.
     */
    public void setContentDescription(String contentDescription) {
        try{
            contentDescriptionText = contentDescription;
        }catch(RuntimeException re)
        {
            //do nothing
        }
    }

    /**
     * The flag decides which icon view bindViews shows, so it only takes effect on a later
     * inflateLayout.
     */
    public void setIconBranded(boolean iconBranded) {
        try{
            this.iconBranded = iconBranded;
        }catch(RuntimeException re)
        {
            //do nothing
        }
    }

    public void setLeftIcon(int leftIcon) {
        try{
            this.leftIcon = leftIcon;
        }catch(RuntimeException re)
        {
            //do nothing
        }
    }

    public void setPrimaryText(String primaryText) {
        try{
            this.primaryText = primaryText;
        }catch(RuntimeException re)
        {
            //do nothing
        }
    }

    public void setPrimaryTextTail(String primaryTextTail) {
        try{
            this.primaryTextTail = primaryTextTail;
        }catch(RuntimeException re)
        {
            //do nothing
        }
    }

    public void setSecondaryText(String secondaryText) {
        try{
            this.secondaryText = secondaryText;
        }catch(RuntimeException re)
        {
            //do nothing
        }
    }

    public void setSecondaryTextTail(String secondaryTextTail) {
        try{
            this.secondaryTextTail = secondaryTextTail;
        }catch(RuntimeException re)
        {
            //do nothing
        }
    }
}
