/*
 * Builds a banner for one DynamicLink with a title, an optional icon and, for one link type,
 * primary and secondary text, and passes taps to the listener. isBannerLinkType decides both which
 * layout is inflated and whether the text views are looked up, so the two stay consistent.
 * setLabels only updates views that createView found. In the default layout primaryText and
 * secondaryText stay null, so their labels are ignored.
 */
package com.beltera.mcs.views.dynamiclink.uicomponent;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.beltera.mcs.CardAppCore;
import com.beltera.mcs.R;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.views.dynamiclink.DynamicLink;
import util.AgentHooks;
import com.squareup.picasso.Callback;

public class DynamicLinkBannerPanelComponent implements DynamicLinkComponent {
    RelativeLayout layout;
    TextView titleView;
    TextView primaryText;
    TextView secondaryText;
    /**
     * Must be an Activity, since createView casts it to obtain a layout inflater.
     */
    Context context;
    DynamicLink link;
    DynamicLinkComponentListener listener;

    public DynamicLinkBannerPanelComponent(Context context, DynamicLink link, DynamicLinkComponentListener listener)
    {
        this.context = context;
        this.link = link;
        this.listener = listener;
    }

    private void onClick(View view)
    {
        listener.onLinkClicked(link, this);
    }

    /**
     * The icon stays hidden until the success callback shows it and applies the optional tint, and
     * a failure keeps it gone.
     */
    private void loadIcon(String iconUrl, final boolean iconIsTinted, final ImageView imageWidget)
    {
        // Relative icon paths are resolved against the app's base URL
        if(!iconUrl.startsWith(XorStringDecoder.decode("", 140)))
        {
            iconUrl = OnDotAppUtils.getBaseUrl(context) + iconUrl;
        }

        CardAppCore.getInstance().getImageLoader().k(iconUrl).e(imageWidget, new Callback() {
            @Override
            public void onSuccess() {
                imageWidget.setVisibility(View.VISIBLE);
                if(iconIsTinted)
                {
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
     * False for a null link. Otherwise it compares the link type with a decoded constant, ignoring
     * case.
     */
    private boolean isBannerLinkType()
    {
        boolean isIt = false;
        if(link != null)
        {
            if(link.getLinkType().equalsIgnoreCase(XorStringDecoder.decode("", -9)))
            {
                isIt = true;
            }
        }
        return isIt;
    }

    public View createView()
    {
        /**
         * Default layout
         */
        LayoutInflater linf = ((Activity)context).getLayoutInflater();
        // The default layout is inflated first and discarded when the type matches, so the
        // matching type always uses the other layout.
        layout = (RelativeLayout) linf.inflate(R.layout.dynamic_link_banner_2_view, null);

        /**
         * Override layout if the link type matches
         */
        if(isBannerLinkType())
        {
            linf = ((Activity)context).getLayoutInflater();
            layout = (RelativeLayout) linf.inflate(R.layout.dynamic_link_banner_view, null);
        }

        String iconUrl = null;
        String label1 = null;
        String label2 = null;
        String label3 = null;
        boolean iconIsTinted = false;
        if(link != null)
        {
            iconUrl = link.getLinkIcon();
            label1 = link.getLinkLabel1();
            // The panel reads the link's labels one, three and four; the link's label two is not
            // used here.
            label2 = link.getLinkLabel3();
            label3 = link.getLinkLabel4();
            iconIsTinted = link.isIconTinted();
        }

        final ImageView icon = (ImageView) layout.findViewById(R.id.icon_link);
        icon.setVisibility(View.GONE);

        if(!TextUtils.isEmpty(iconUrl))
        {
            loadIcon(iconUrl, iconIsTinted, icon);
        }

        titleView = (TextView) layout.findViewById(R.id.tv_label);
        // Set unconditionally, so a null or empty label1 leaves the title blank.
        titleView.setText(label1);

        // Looking up these views only for the matching layout keeps primaryText and secondaryText
        // null in the default layout.
        if(isBannerLinkType())
        {
            primaryText = (TextView) layout.findViewById(R.id.tv_primary_text);
            secondaryText = (TextView) layout.findViewById(R.id.tv_secondary_text);

            if(!TextUtils.isEmpty(label2))
            {
                primaryText.setText(label2);
            }

            // Secondary text becomes visible only when the link's label four has content.
            if(!TextUtils.isEmpty(label3))
            {
                secondaryText.setText(label3);
                secondaryText.setVisibility(View.VISIBLE);
            }
        }

        // The whole panel is the click target.
        AgentHooks.setOnClickListener(layout, (view) -> {
            onClick(view);
        });

        return layout;
    }

    /**
     * Requires createView first, because layout is dereferenced. Null arguments keep the existing
     * text, and the panel is hidden when all three are null or empty.
     */
    public void setLabels(String label1, String label2, String label3)
    {
        if(titleView != null && label1 != null)
        {
            titleView.setText(label1);
        }

        if(primaryText != null && label2 != null)
        {
            primaryText.setText(label2);
        }

        if(secondaryText != null && label3 != null)
        {
            secondaryText.setText(label3);
        }

        if(TextUtils.isEmpty(label1) && TextUtils.isEmpty(label2) && TextUtils.isEmpty(label3))
        {
            layout.setVisibility(View.GONE);
        }

    }

}
