/*
 * Shows an information sentence followed by a contact link, both taken from one string made of
 * plain text and a trailing JSON object. Every constructor calls initView, which inflates the
 * layout and finds both text views, so setValue only works after construction. setValue splits the
 * string at the first brace and reads the link type and link text from the JSON. A flag from the
 * cached list store decides whether the link is underlined and clickable. A tap on the link text
 * reports the stored link type to the listener given through setLinkViewClickListener.
 */
package com.beltera.mcs.dynamicworkflow.views.widgets;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.dynamicworkflow.common.constant.LinkType;
import com.beltera.mcs.dynamicworkflow.views.widgets.clickableviews.LinkClickableView;
import com.beltera.mcs.dynamicworkflow.views.widgets.listener.LinkListener;
import com.beltera.mcs.utils.CachedListStore;

import util.AgentHooks;

import org.json.JSONObject;

public class EnrollmentLinkView extends LinearLayout implements LinkClickableView, View.OnClickListener {

    /**
     * Null until a setValue call parses its JSON; onClick passes on whatever it holds at that
     * moment.
     */
    private LinkType linkType;
    private LinkListener listener;
    private Context context;

    // views
    private TextView informationText;
    private TextView contactUsText;

    public EnrollmentLinkView(Context context) {
        super(context);
        initView(context);
    }

    public EnrollmentLinkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public EnrollmentLinkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // Inflating with this view as root attaches the layout's children to it, so the lookups
        // below search those new children.
        View contentView = View.inflate(context, R.layout.enrollment_link_view, this);
        contactUsText = (TextView) contentView.findViewById(R.ViewIds.txt_contact_us);
        informationText = (TextView) contentView.findViewById(R.ViewIds.txt_information);
    }

    @Override
    public Object getValue() {
        // Has no value to report, because content only flows in through setValue.
        return null;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onClick(View v) {
        // With no listener registered, the click is dropped.
        if (listener != null) {
            listener.onLink(this, linkType, null);
        }
    }

    @Override
    public void setLinkViewClickListener(LinkListener listener) {
        this.listener = listener;
    }

    /**
     * Value is plain text followed by a JSON object describing the link.
     *
     * @param value text and JSON string.
     */
    @Override
    public void setValue(Object value) {
        // Null and non-string input leave the views unchanged.
        if (!(value instanceof String)) {
            return;
        }
        String mValue = ((String) value);

        // A value without a brace is ignored, so plain text never reaches the text views.
        if (mValue.contains("{")) {
            // Read before parsing; this one flag controls both the underline span and whether the
            // link stays clickable.
            boolean underline = CachedListStore.getInstance(context).isSupported(XorIntKeyStringDecoder.decode(32 + -21, "HccznseG`Q{wut|~"));

            // Everything before the first brace becomes the information text; for "Need help?
            // {...}" that is "Need help? ", with its trailing space kept.
            String informationTextValue = mValue.substring(0, mValue.indexOf("{"));
            String jsonString = mValue.substring(mValue.indexOf("{"));
            try {
                JSONObject jo = new JSONObject(jsonString);
                // A missing key falls back to an empty string, which is passed to LinkType.get as
                // is.
                LinkType type = LinkType.get(jo.optString(XorIntKeyStringDecoder.decode(6, "jnfb"), ""));
                linkType = type;
                String contactUsTextValue = jo.optString(XorIntKeyStringDecoder.decode(71, "3-1>"), "");
                SpannableString spanContactUs = new SpannableString(contactUsTextValue);
                if(underline) spanContactUs.setSpan(new UnderlineSpan(), 0, spanContactUs.length(), 0);
                contactUsText.setText(spanContactUs);
                informationText.setText(informationTextValue);
                // Attached first so the supported case ends with a working listener; the
                // unsupported case below removes it again.
                AgentHooks.setTracedClickListener(contactUsText, this);
                // Without underline the text gets a plain color and is not clickable
                if(!underline) {
                    contactUsText.setTextColor(ContextCompat.getColor(this.context, com.beltera.mcs.R.color.contact_us_info));
                    AgentHooks.setTracedClickListener(contactUsText, null);
                }
            } catch (Exception e) {
                // Parsing fails before any view or linkType is touched, so a bad JSON part leaves
                // the previous content in place.
                Log.e("EnrollmentLinkView", "Could not parse link value", e);
            }
        }
    }
}
