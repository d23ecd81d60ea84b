/*
 * Builds a clickable row for one DynamicLink with an optional remote icon, up to four text labels
 * and a numeric badge, and passes taps to the listener. createView must run first, because it
 * inflates the row and stores the label and badge views in fields that setLabels later updates in
 * place. createView uses hasEmptyLabels to pick one of two arrangements: a description block
 * holding labels three and four, or a right-side view shown when both are empty. The icon loads
 * asynchronously, and only its callback decides whether the icon becomes visible.
 */
package com.beltera.mcs.views.dynamiclink.uicomponent;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.beltera.mcs.CardAppCore;
import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.logger.AppLogger;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.views.dynamiclink.DynamicLink;
import util.AgentHooks;
import com.squareup.picasso.Callback;

public class DynamicLinkActionRowComponent implements DynamicLinkComponent {
    /**
     * Root of the inflated row. It is null until createView runs, and setLabels hides it when
     * every label is empty.
     */
    RelativeLayout layout;
    TextView labelPrimary;
    TextView labelSecondary;
    TextView labelThird;
    TextView labelFourth;
    TextView badgeView;
    /**
     * Must be an Activity, since createView casts it to get the layout inflater.
     */
    Context context;
    DynamicLink link;
    DynamicLinkComponentListener listener;

    public DynamicLinkActionRowComponent(Context context, DynamicLink link, DynamicLinkComponentListener listener)
    {
        this.context = context;
        this.link = link;
        this.listener = listener;
    }

    /**
     * Passes this component along with the link, so the listener receives the tapped component as
     * well as its data.
     */
    private void onClick(View view)
    {
        listener.onLinkClicked(link, this);
    }

    /**
     * Prefixes relative paths with the base URL and hands the image to the app's image loader. The
     * icon stays hidden until the success callback shows it and applies the tint, and a failure
     * keeps it gone.
     */
    private void loadIcon(String iconUrl, final boolean iconIsTinted, final ImageView imageWidget)
    {
        // Relative icon paths are resolved against the app's base URL
        if(!iconUrl.startsWith(XorIntKeyStringDecoder.decode(875, "")))
        {
            iconUrl = OnDotAppUtils.getBaseUrl(context) + iconUrl;
        }

        CardAppCore.getInstance().getImageLoader().k(iconUrl).e(imageWidget, new Callback() {
            @Override
            public void onSuccess() {
                imageWidget.setVisibility(View.VISIBLE);
                if(iconIsTinted)
                {
                    // SRC_IN keeps the image's alpha shape and replaces its colours with the app
                    // icon colour.
                    imageWidget.setColorFilter(ContextCompat.getColor(context, R.color.color_app_icon_image), PorterDuff.Mode.SRC_IN);
                }
            }

            @Override
            public void onError(Exception ex) {
                imageWidget.setVisibility(View.GONE);
            }
        });
    }

    /**
     * True only when a link exists and labels three and four are both null or empty. With no link
     * it returns false, so the description block is chosen.
     */
    private boolean hasEmptyLabels()
    {
        if(link != null)
        {
            if(TextUtils.isEmpty(link.getLinkLabel3()) && TextUtils.isEmpty(link.getLinkLabel4()))
            {
                return true;
            }
        }

        return false;
    }

    /**
     * Updates the text of views that already exist, and null arguments keep the current text.
     * Label visibility is not changed here, so a label hidden in createView stays hidden even
     * after it receives text.
     */
    public void setLabels(String label1, String label2, String label3, String label4, String badgeCount)
    {
        if(labelPrimary != null && label1 != null)
        {
            labelPrimary.setText(label1);
        }

        if(labelSecondary != null && label2 != null)
        {
            labelSecondary.setText(label2);
        }

        if(labelThird != null && label3 != null)
        {
            labelThird.setText(label3);
        }

        if(labelFourth != null && label4 != null)
        {
            labelFourth.setText(label4);
        }

        // Empty strings count like null, so a row whose four labels are all empty is removed from
        // view. This dereferences layout, so createView must already have run.
        if(TextUtils.isEmpty(label1) && TextUtils.isEmpty(label2)
                && TextUtils.isEmpty(label3) && TextUtils.isEmpty(label4))
        {
            layout.setVisibility(View.GONE);
        }

        // Only a positive integer shows the badge: "3" displays 3, "0" or "-2" leave the badge as
        // it was, and "abc" is caught and logged at debug level.
        if(badgeView != null && !TextUtils.isEmpty(badgeCount))
        {
            try
            {
                int badgePlaceholderCount = Integer.parseInt(badgeCount);
                if(badgePlaceholderCount > 0)
                {
                    badgeView.setVisibility(View.VISIBLE);
                    // Formats the parsed number rather than the raw string, so "007" appears as 7.
                    badgeView.setText(new StringBuilder().append("").append(badgePlaceholderCount).toString());
                }
            }catch (NumberFormatException nfe)
            {
                new AppLogger().logDebug(XorIntKeyStringDecoder.decode(88, ""), nfe.getMessage());
            }
        }
    }

    public View createView()
    {
        // Inflated without a parent, so the caller must add the returned view to its own
        // container.
        LayoutInflater linf = ((Activity)context).getLayoutInflater();
        layout = (RelativeLayout) linf.inflate(R.layout.dynamic_link_action_row, null);

        final ImageView icon = (ImageView) layout.findViewById(R.id.icon_link);
        // The icon starts hidden, and only the image callback in loadIcon can show it.
        icon.setVisibility(View.GONE);
        LinearLayout layoutDescription = (LinearLayout) layout.findViewById(R.id.layoutDescription);
        labelPrimary = (TextView) layout.findViewById(R.id.tv_label_1);
        labelSecondary = (TextView) layout.findViewById(R.id.tv_label_2);
        labelThird = (TextView) layout.findViewById(R.id.tv_label_3);
        labelFourth = (TextView) layout.findViewById(R.id.tv_label_4);
        badgeView = (TextView) layout.findViewById(R.id.badge_update_count);
        LinearLayout rightView = (LinearLayout) layout.findViewById(R.id.right_view);
        String iconUrl = null;
        String label1 = null;
        String label2 = null;
        String label3 = null;
        String label4 = null;
        String badgePlaceholderCount = null;
        boolean iconIsTinted = false;
        // With a null link every value stays null or false. The result is a row with no icon or
        // badge and an empty description block.
        if(link != null)
        {
            iconUrl = link.getLinkIcon();
            label1 = link.getLinkLabel1();
            label2 = link.getLinkLabel2();
            label3 = link.getLinkLabel3();
            label4 = link.getLinkLabel4();
            badgePlaceholderCount = link.getBadgeCount();
            iconIsTinted = link.isIconTinted();
        }

        if(!TextUtils.isEmpty(iconUrl))
        {
            loadIcon(iconUrl, iconIsTinted, icon);
        }

        if(label1 != null && !label1.isEmpty())
        {
            labelPrimary.setVisibility(View.VISIBLE);
            labelPrimary.setText(label1);
            // link is non-null here because label1 came from it. A link type that matches the
            // decoded constant, ignoring case, gets the bold primary style.
            if(link.getLinkType().equalsIgnoreCase(XorIntKeyStringDecoder.decode(1175, "")))
            {
                labelPrimary.setTextAppearance(R.style.text_medium_bold);
            }

        }

        if(label2 != null && !label2.isEmpty())
        {
            labelSecondary.setVisibility(View.VISIBLE);
            labelSecondary.setText(label2);
        }

        // Same badge rule as in setLabels: only a parsed value above zero makes the badge visible.
        if(badgeView != null && !TextUtils.isEmpty(badgePlaceholderCount))
        {
            try
            {
                int badgeQuantity = Integer.parseInt(badgePlaceholderCount);
                if(badgeQuantity > 0)
                {
                    badgeView.setVisibility(View.VISIBLE);
                    badgeView.setText(new StringBuilder().append("").append(badgeQuantity).toString());
                }
            }catch (NumberFormatException nfe)
            {
                new AppLogger().logDebug(XorIntKeyStringDecoder.decode(1029, ""), nfe.getMessage());
            }
        }

        // Exactly one of the two areas is visible. Empty labels three and four select the right
        // view; otherwise the description block shows whichever of them has content.
        if(hasEmptyLabels())
        {
            layoutDescription.setVisibility(View.GONE);
            rightView.setVisibility(View.VISIBLE);
        }
        else
        {
            layoutDescription.setVisibility(View.VISIBLE);
            rightView.setVisibility(View.GONE);

            if(!TextUtils.isEmpty(label3))
            {
                labelThird.setVisibility(View.VISIBLE);
                labelThird.setText(label3);
            }

            if(!TextUtils.isEmpty(label4))
            {
                labelFourth.setVisibility(View.VISIBLE);
                labelFourth.setText(label4);
            }
        }

        // The whole row is the click target.
        AgentHooks.setOnClickListener(layout, (view) -> {
            onClick(view);
        });

        return layout;
    }
}
