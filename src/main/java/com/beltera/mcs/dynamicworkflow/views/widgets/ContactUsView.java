/*
 * Shows a contact-us line and an information line inflated from a layout, fills them from a string
 * value that may embed a JSON fragment, and reports taps to a LinkListener as a CONTACT_US link.
 * setValue picks between a single centred text with an inline coloured link and a two-line layout,
 * based on a flag that must be set before it runs. showTravelPlanContactUs retargets both text
 * fields and must also come first. A cached support check decides whether the link is coloured and
 * tappable; when it fails, click listeners are removed and the text takes the plain info colour.
 * getValue always returns null, so the widget only displays.
 */
package com.beltera.mcs.dynamicworkflow.views.widgets;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.dynamicworkflow.common.constant.LinkType;
import com.beltera.mcs.dynamicworkflow.views.widgets.clickableviews.LinkClickableView;
import com.beltera.mcs.dynamicworkflow.views.widgets.listener.LinkListener;
import com.beltera.mcs.logger.AppLogger;
import com.beltera.mcs.utils.CachedListStore;

import util.AgentHooks;

import org.json.JSONException;
import org.json.JSONObject;

public class ContactUsView extends LinearLayout implements LinkClickableView, View.OnClickListener {

    private TextView contactUsText;
    private TextView informationText;
    /**
     * Fixed link type passed to the listener on each click; nothing in this class changes it.
     */
    private LinkType linkType = LinkType.CONTACT_US;
    private LinkListener linkClickListener;
    /**
     * Read only by setValue to choose the single-text layout; set through
     * setNeedToHaveSingleTextViewWithContactUsLink.
     */
    private boolean singleTextWithLink = false;
    private Context context;

    public ContactUsView(Context context, AttributeSet attrs, int defStyle,
                         int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        init(context);
    }

    public ContactUsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public ContactUsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ContactUsView(Context context) {
        super(context);
        init(context);
    }

    /**
     * Resolves the given theme attribute into a local TypedValue, while the colour returned is the
     * color_hyperlinks_text resource for the stored context.
     */
    private int getHyperlinkColor(int colorAttr) {
        TypedValue typedValue;
        typedValue = new TypedValue();
        context.getTheme().resolveAttribute(colorAttr, typedValue, true);
        return ContextCompat.getColor(context, R.color.color_hyperlinks_text);
    }

    /**
     * Shared by all constructors: stores the context for later colour and store lookups, inflates
     * contact_us_view into this layout, and makes the default contact-us text the click target.
     */
    private void init(Context context) {
        this.context = context;
        View rootView = inflate(context, R.layout.contact_us_view, this);

        contactUsText = (TextView) rootView.findViewById(R.ViewIds.txt_contact_us);
        AgentHooks.setTracedClickListener(contactUsText, this);
        informationText = (TextView) rootView.findViewById(R.ViewIds.txt_information);
    }

    /**
     * Hides the default section, shows the travel-plan one and points both text fields at its
     * views, so call it before setValue or values land in the hidden default views.
     */
    public void showTravelPlanContactUs() {
        findViewById(R.ViewIds.layout_travel_plan_contact_us).setVisibility(View.VISIBLE);
        findViewById(R.ViewIds.layout_contact_us).setVisibility(View.GONE);
        contactUsText = (TextView) findViewById(R.ViewIds.txt_tp_contact_us);
        AgentHooks.setTracedClickListener(contactUsText, this);
        informationText = (TextView) findViewById(R.ViewIds.txt_tp_information);
    }

    @Override
    public Object getValue() {
        return null;
    }

    @Override
    public void setValue(Object value) {
        if (value != null) {
                    // The support flag read from the cached store decides below whether the link
                    // is coloured and tappable.
                    CachedListStore cachedListStore = CachedListStore.getInstance(context);
                    String callActions = XorIntKeyStringDecoder.decode(887 / 187, "");

                    boolean isCallActionsSupported = cachedListStore.isSupported(callActions);

                    String strValue = value.toString();

                    // Single-text mode hides the information line and puts the whole value,
                    // message plus link, into the contact-us text.
                    if (singleTextWithLink) {
                        informationText.setVisibility(View.GONE);
                        contactUsText.setGravity(Gravity.CENTER);
                        contactUsText.setTextColor(ContextCompat.getColor(context, R.color.Black));
                        contactUsText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

                        // Only a value holding both markers is parsed; any other value is shown
                        // verbatim.
                        if (strValue.contains("") && strValue.contains("")) {
                            try {
                                // The JSON segment runs from the first opening marker through the
                                // first closing marker inclusive, hence the +1; text before it is
                                // the message and anything after it is the suffix.
                                String json = strValue.substring(strValue.indexOf(""), strValue.indexOf("") + 1);
                                String message = strValue.substring(0, strValue.indexOf(""));
                                String suffix = "";

                                if (strValue.indexOf("") + 1 < strValue.length()) {
                                    suffix = strValue.substring(strValue.indexOf("") + 1);
                                }

                                JSONObject objJson = new JSONObject(json);
                                // The link text, read from the JSON with an empty default, is
                                // coloured across its full length and joined between message and
                                // suffix.
                                SpannableString ss1 = new SpannableString(objJson.optString(XorIntKeyStringDecoder.decode(29, ""), ""));
                                ss1.setSpan(new ForegroundColorSpan(getHyperlinkColor(R.attr.color_attr_app_hyperlink)), 0, ss1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                CharSequence finalText = TextUtils.concat(message, ss1, suffix);

                                AgentHooks.setTracedClickListener(contactUsText, this);
                                contactUsText.setText(finalText);
                            } catch (JSONException e) {
                                // Malformed JSON leaves the text as it was and only writes a log
                                // entry; the support check below still runs.
                                new AppLogger().log("", XorIntKeyStringDecoder.decode(74, "") + e.getMessage());
                            }

                            // Unsupported call actions return the text to the info colour and drop
                            // the click listener set above.
                            if (!isCallActionsSupported) {
                                contactUsText.setTextColor(ContextCompat.getColor(context, R.color.contact_us_info));
                                AgentHooks.setTracedClickListener(contactUsText, null);
                            }

                        } else {
                            contactUsText.setText(strValue);
                        }

                    } else {
                        // A value starting with the marker is the older format: all of it is JSON
                        // and the contact-us label stays empty.
                        boolean isOldValue = value.toString().startsWith("");
                        String contactUs = "";
                        String contactInfo = "";
                        if(!isOldValue) {
                             // Newer format: text before the first marker is the contact-us label,
                             // and the rest from the marker on is parsed as JSON.
                             contactUs = strValue.substring(0, strValue.indexOf(""));
                             contactInfo = strValue.substring(strValue.indexOf(""));
                        }
                        else {
                            contactInfo = strValue;
                        }
                        try {
                            JSONObject objJson = new JSONObject(contactInfo);

                            String linkText = objJson.optString(XorIntKeyStringDecoder.decode(799, ""), "");
                            SpannableString ss1 = new SpannableString(linkText);
                            // The link colour leaves out a trailing marker character
                            boolean isEnd = linkText.substring(linkText.length() - 1).equals("");
                            // For a 12-character link text ending in the marker the span ends at
                            // 11, so indices 0 to 10 are coloured and the last character keeps the
                            // plain colour. An empty link text makes the substring above throw;
                            // the catch at the end swallows it and the views keep their earlier
                            // content.
                            int lastFormat = isEnd ? ss1.length() - 1 : ss1.length();

                            // The old format puts the uncoloured link text in the contact-us line
                            // and the empty label in the information line. The new format reverses
                            // them and colours the link only when call actions are supported.
                            if(isOldValue){
                                contactUsText.setText(ss1);
                                informationText.setText(contactUs);
                            } else {
                                contactUsText.setText(contactUs);
                                contactUsText.setTextColor(ContextCompat.getColor(context, R.color.contact_us_info));
                                if (isCallActionsSupported) {
                                    ss1.setSpan(new ForegroundColorSpan(getHyperlinkColor(R.attr.color_attr_app_hyperlink)), 0, lastFormat, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                }
                                informationText.setText(ss1);
                                informationText.setTextColor(ContextCompat.getColor(context, R.color.contact_us_info));
                            }

                            // Whichever view holds the link text becomes the tap target.
                            AgentHooks.setTracedClickListener(isOldValue ? contactUsText : informationText , this);

                            // Without support both lines take the info colour and neither responds
                            // to taps.
                            if (!isCallActionsSupported) {
                                contactUsText.setTextColor(ContextCompat.getColor(context, R.color.contact_us_info));
                                informationText.setTextColor(ContextCompat.getColor(context, R.color.contact_us_info));
                                AgentHooks.setTracedClickListener(contactUsText, null);
                                AgentHooks.setTracedClickListener(informationText, null);
                            }
                        } catch (Exception e) {
                        }
                    }
        }
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setLinkViewClickListener(LinkListener linkListener) {
                linkClickListener = linkListener;
    }

    /**
     * Forwards a tap to the registered listener with this view, the fixed link type and no
     * payload; taps before a listener is set are ignored.
     */
    @Override
    public void onClick(View v) {

        if (linkClickListener != null) {
            linkClickListener.onLink(this, linkType, null);
        }

    }

    /**
     * Must be called before setValue to take effect, since the flag is read only there.
     */
    public void setNeedToHaveSingleTextViewWithContactUsLink(boolean singleTextWithLink) {
                this.singleTextWithLink = singleTextWithLink;
    }
}
