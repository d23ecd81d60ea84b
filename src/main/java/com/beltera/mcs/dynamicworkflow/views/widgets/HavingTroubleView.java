/*
 * Shows a single help line whose link text comes from a JSON object inside a string, coloured as a
 * hyperlink when plain text comes before it. Construction inflates the layout and attaches the
 * click listener to the text view. setValue later fills in the text. Taps go through onClick to
 * the registered listener with the fixed having-trouble link type, and resolveColor supplies the
 * colour used when text comes before the JSON.
 */
package com.beltera.mcs.dynamicworkflow.views.widgets;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.dynamicworkflow.common.constant.LinkType;
import com.beltera.mcs.dynamicworkflow.views.widgets.clickableviews.LinkClickableView;
import com.beltera.mcs.dynamicworkflow.views.widgets.listener.LinkListener;

import util.AgentHooks;

import org.json.JSONObject;

public class HavingTroubleView extends LinearLayout implements LinkClickableView, View.OnClickListener {

    /**
     * Set once to the having-trouble type and never reassigned in this class, so every click
     * reports this type.
     */
    private LinkType linkType = LinkType.HAVING_TROUBLE;
    private LinkListener listener;

    private Context context;

    // views
    private TextView havingTroubleText;


    /**
     * Returns the hyperlink colour resource through the stored context, so it can only be called
     * after initView has set that field.
     */
    private int resolveColor(int resId) {
        TypedValue tv = new TypedValue();
        context.getTheme().resolveAttribute(resId, tv, true);
        return ContextCompat.getColor(context, R.color.color_hyperlinks_text);
    }

    public HavingTroubleView(Context context) {
        super(context);
        initView(context);
    }

    public HavingTroubleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public HavingTroubleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        try {
            this.context = context;
            View contentView = View.inflate(context, R.layout.having_trouble_view, this);
            havingTroubleText = (TextView) contentView.findViewById(R.ViewIds.txt_having_trouble);
            // Attached at construction, so the text is clickable even before setValue supplies any
            // content.
            AgentHooks.setTracedClickListener(havingTroubleText, this);
        } catch (HavingTroubleView$IOException e) {

        }
    }

    @Override
    public Object getValue() {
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
     * Value is a JSON object, or plain text followed by one.
     *
     * @param value JSON string, optionally preceded by text
     */
    @Override
    public void setValue(Object value) {
        // Null leaves the text from the inflated layout; any other object is read through its
        // toString.
        if (value != null) {
            boolean startsWithBracket = false;

            // The JSON text is shown alone when the value begins with "{". When other text comes
            // first, that leading text is shown followed by the coloured JSON text.
            if (value.toString().startsWith("{")) {
                startsWithBracket = true;
            }

            try {
                // With no brace, indexOf returns -1 and substring throws; the catch below swallows
                // this, so the view keeps its previous text.
                String jsonString = value.toString().substring(value.toString().indexOf("{"));
                JSONObject jo = new JSONObject(jsonString);
                // A missing key yields an empty link text.
                String value2 = jo.optString(XorIntKeyStringDecoder.decode(253, ");'t"), "");
                SpannableString havingTroubleValue = new SpannableString(value2);

                if (startsWithBracket) {
                    havingTroubleText.setText(havingTroubleValue);
                    AgentHooks.setTracedClickListener(havingTroubleText, this);
                } else {
                    String htmlString = value.toString();
                    // Shows the text before the first brace, then the coloured link text. For example,
                    // "Trouble? {...}" shows "Trouble? " followed by the link text.
                    havingTroubleText.setText(htmlString.substring(0, (null != value ? value.toString().indexOf("{") : 0)));
                    // Only the appended link text is coloured; the leading text keeps the view's
                    // default colour.
                    havingTroubleValue.setSpan(new ForegroundColorSpan(resolveColor(R.attr.color_attr_app_hyperlink)), 0, havingTroubleValue.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    havingTroubleText.append(havingTroubleValue);
                }
            } catch (Exception e) {

            }
        }
    }
}
