/*
 * Shows an information label and a link, both taken from a string of plain text followed by a JSON
 * object, in one of two layouts. When the string begins with the JSON, the link goes into its own
 * underlined text view with a view-level click listener, and the empty label goes into the
 * information view. Otherwise the label and a coloured clickable span are joined in one text view,
 * and the information view is hidden. The view's onClick and the span's onClick both go through
 * notifyListener, which reports the parsed link type.
 */
package com.beltera.mcs.dynamicworkflow.views.widgets;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.beltera.mcs.R;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.dynamicworkflow.common.constant.LinkType;
import com.beltera.mcs.dynamicworkflow.views.widgets.clickableviews.LinkClickableView;
import com.beltera.mcs.dynamicworkflow.views.widgets.listener.LinkListener;

import util.AgentHooks;

import org.json.JSONObject;

public class HybridLinkView extends LinearLayout implements LinkClickableView, View.OnClickListener {

    /**
     * Null until a setValue call parses its JSON.
     */
    private LinkType linkType;
    private LinkListener listener;

    // views
    private TextView informationText;
    private TextView hybridText;

    /**
     * The tap target for the combined layout; it only receives taps when its text view uses
     * LinkMovementMethod.
     */
    ClickableSpan linkSpan = new ClickableSpan() {

        @Override
        public void onClick(View widget) {
            try {
                notifyListener();
            } catch (HybridLinkView$NullPointerException e) {

            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            try {
                ds.setUnderlineText(false);
            } catch (HybridLinkView$NullPointerException e) {

            }
        }
    };

    /**
     * Uses the view's own context from getContext, so no stored context field is needed.
     */
    private int resolveColor(int resId) {
        TypedValue tv = new TypedValue();
        getContext().getTheme().resolveAttribute(resId, tv, true);
        return ContextCompat.getColor(getContext(), R.color.color_hyperlinks_text);
    }

    public HybridLinkView(Context context) {
        super(context);
        initView(context);
    }

    public HybridLinkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public HybridLinkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View contentView = View.inflate(context, R.layout.hybrid_link_view, this);
        hybridText = (TextView) contentView.findViewById(R.ViewIds.txt_hybrid_view);
        informationText = (TextView) contentView.findViewById(R.ViewIds.txt_information);
    }

    @Override
    public Object getValue() {
        return null;
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * Shared by the view click and the span click, so both report the same link type.
     */
    private void notifyListener() {
        if (listener != null) {
            listener.onLink(this, linkType, null);
        }
    }

    @Override
    public void onClick(View v) {
        notifyListener();
    }

    @Override
    public void setLinkViewClickListener(LinkListener listener) {
        this.listener = listener;
    }

    /**
     * Value is plain text followed by a JSON object describing the link. When the value
     * starts with the JSON object, the link and the text are shown in separate views;
     * otherwise the text and a clickable link are shown together in one view.
     */
    @Override
    public void setValue(Object value) {
        // Null and non-string input leave the views unchanged.
        if (!(value instanceof String)) {
            return;
        }
        String mValue = ((String) value);
        if (mValue.contains("{")) {
            boolean underline = false;
            // A leading brace selects the layout with separate views below.
            if (mValue.startsWith("{")) {
                underline = true;
            }
            String label = null;

            // With a leading brace the label is empty; for "Tap here {...}" it is "Tap here ".
            label = mValue.substring(0, mValue.indexOf("{"));


            String jsonString = mValue.substring(mValue.indexOf("{"));
            try {
                JSONObject jo = new JSONObject(jsonString);
                LinkType type = LinkType.get(jo.optString(XorStringDecoder.decode("!'!;", 77), ""));
                linkType = type;
                String value2 = jo.optString(XorStringDecoder.decode("rbp}", 6), "");
                SpannableString html = new SpannableString(value2);
                // The link text is underlined in both layouts.
                html.setSpan(new UnderlineSpan(), 0, html.length(), 0);
                if (underline) {
                    hybridText.setText(html);
                    informationText.setText(label);
                    AgentHooks.setTracedClickListener(hybridText, this);
                } else {
                    // Both spans cover the whole link text, so the click target and the colour
                    // apply to every character.
                    html.setSpan(linkSpan, 0, html.length(), 0);
                    html.setSpan(new ForegroundColorSpan(resolveColor(R.attr.color_attr_app_hyperlink)), 0, html.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    informationText.setVisibility(GONE);
                    // Ensures one space between label and link: "Call us" becomes "Call us ",
                    // while "Call us " stays as it is.
                    if (!label.endsWith(" ")) {
                        label += " ";
                    }
                    // Without LinkMovementMethod, taps on the ClickableSpan would not be
                    // delivered.
                    hybridText.setMovementMethod(LinkMovementMethod.getInstance());
                    // TextUtils.concat keeps the spans of html in the joined text.
                    hybridText.setText(TextUtils.concat(label, html));
                }

            } catch (Exception e) {

            }

        }
    }
}
