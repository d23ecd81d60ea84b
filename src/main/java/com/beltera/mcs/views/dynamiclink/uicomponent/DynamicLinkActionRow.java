/*
 * Builds a clickable row view for one DynamicLink. createView inflates the bold action row layout,
 * hides its icon, fills the two labels from the link and shows the right-side view. A click
 * anywhere on the row goes through AgentHooks to onClick, which passes the link and this row to
 * the listener given at construction. The label fields hold views only after createView has run.
 */
package com.beltera.mcs.views.dynamiclink.uicomponent;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltera.mcs.R;
import com.beltera.mcs.views.dynamiclink.DynamicLink;

import util.AgentHooks;

public class DynamicLinkActionRow implements DynamicLinkComponent {

    Context context;
    DynamicLink dynamicLink;
    RelativeLayout layout;
    DynamicLinkComponentListener listener;

    TextView label1, label2;

    public DynamicLinkActionRow(Context context,
                                DynamicLink dp,
                                DynamicLinkComponentListener listener) {
        this.context = context;
        this.dynamicLink = dp;
        this.listener = listener;

    }

    /**
     * Any exception from the listener is logged and swallowed, so a failing handler never escapes
     * the click dispatch.
     */
    private void onClick(View v) {
        try {
            listener.onLinkClicked(dynamicLink, this);
        } catch (Exception e) {
            Log.e("DynamicLinkActionRow", "Link click handling failed", e);
        }
    }


    public View createView() {
        // The context must be an Activity; any other Context makes this cast throw
        // ClassCastException.
        LayoutInflater inflaterHandoff = ((Activity) context).getLayoutInflater();
        // Inflated with no parent, so the caller must attach the returned view itself.
        layout = (RelativeLayout) inflaterHandoff.inflate(R.layout.dynamic_link_bold_action_row, null);

        ImageView icon = layout.findViewById(R.id.icon_link);
        icon.setVisibility(View.GONE);

        LinearLayout rightView = layout.findViewById(R.id.right_view);
        label1 = layout.findViewById(R.id.tv_label_1);
        label2 = layout.findViewById(R.id.tv_label_2);


        String linkLabel1 = null;
        String linkLabel2 = null;
        // With a null link both strings stay null, so neither label is touched and both keep the
        // visibility set in the layout.
        if (null != dynamicLink) {
            linkLabel1 = dynamicLink.getLinkLabel1();
            linkLabel2 = dynamicLink.getLinkLabel2();
        }



        // Null or empty labels are skipped, not hidden; for example, label1 "Pay" with an empty
        // label2 makes only label1 visible and set.
        if (linkLabel1 != null && !linkLabel1.isEmpty()) {
            label1.setVisibility(View.VISIBLE);
            label1.setText(linkLabel1);
        }
        if (linkLabel2 != null && !linkLabel2.isEmpty()) {
            label2.setVisibility(View.VISIBLE);
            label2.setText(linkLabel2);
        }
        rightView.setVisibility(View.VISIBLE);
        AgentHooks.setTracedClickListener(layout, v -> DynamicLinkActionRow.this.onClick(v));

        return layout;
    }
}
