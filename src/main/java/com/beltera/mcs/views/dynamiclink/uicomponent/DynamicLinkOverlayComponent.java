/*
 * Builds an overlay that shows a single status text from the link's first label and reports taps
 * on that text to the listener. setStatusText later replaces the text, or hides the whole overlay
 * when given no text.
 */
package com.beltera.mcs.views.dynamiclink.uicomponent;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltera.mcs.R;
import com.beltera.mcs.views.dynamiclink.DynamicLink;
import util.AgentHooks;

public class DynamicLinkOverlayComponent implements DynamicLinkComponent {
    TextView statusView;
    RelativeLayout layout;
    Context context;
    DynamicLink link;
    DynamicLinkComponentListener listener;

    public DynamicLinkOverlayComponent(Context context, DynamicLink link, DynamicLinkComponentListener listener)
    {
        this.context = context;
        this.link = link;
        this.listener = listener;
    }

    private void onClick(View view)
    {
        listener.onLinkClicked(link, this);
    }

    public View createView()
    {
        LayoutInflater linf = ((Activity)context).getLayoutInflater();
        layout = (RelativeLayout) linf.inflate(R.layout.activate_card_overlay, null);
        layout.setVisibility(View.VISIBLE);
        statusView = (TextView) layout.findViewById(R.id.text_activate_card_status);
        statusView.setVisibility(View.VISIBLE);

        String label1 = null;
        if(link != null)
        {
            label1 = link.getLinkLabel1();
        }

        // Without a label the status view stays visible and keeps the text from the inflated
        // layout.
        if(label1 != null && !label1.isEmpty())
        {
            statusView.setVisibility(View.VISIBLE);
            statusView.setText(label1);
        }

        // Only the status text is clickable, not the whole overlay.
        AgentHooks.setOnClickListener(statusView, (view) -> {
            onClick(view);
        });

        return layout;
    }

    /**
     * Null or empty text hides the whole overlay instead of clearing the text. Before createView
     * both fields are null, so the call does nothing.
     */
    public void setStatusText(String text)
    {
        if(statusView != null && !TextUtils.isEmpty(text))
        {
            statusView.setText(text);
        }
        else
        {
            if(layout != null) {
                layout.setVisibility(View.GONE);
            }
        }
    }

}
