/*
 * Shows one centred line of text built from a value string that can embed up to two JSON link
 * objects, and opens a destination when a link is tapped. setValue splits the string at braces
 * into leading text, a first link object, optional middle text and a second link object, stores
 * the parsed fields, then calls updateText to build a spannable with two coloured clickable
 * ranges. Taps on the first range go to the LinkListener when one is set and otherwise to
 * openLink. Taps on the second range always go to openLink, which starts either the Contact Us
 * screen or the web page screen. A value with no brace is shown as plain text.
 */
package com.beltera.mcs.dynamicworkflow.views.widgets;

import com.beltera.mcs.views.webview.DisplayWebPageActivity;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;

import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.dynamicworkflow.common.constant.LinkType;
import com.beltera.mcs.dynamicworkflow.views.models.StateParameterModel;
import com.beltera.mcs.dynamicworkflow.views.widgets.clickableviews.LinkClickableView;
import com.beltera.mcs.dynamicworkflow.views.widgets.listener.LinkListener;
import com.beltera.mcs.logger.AppLogger;
import com.beltera.mcs.views.ContactUs;

import org.json.JSONObject;

/**
 * A Custom View for Link.
 * Shows text with tappable links that open a WebView or the Contact Us screen.
 **/
public class PaymentHybridLinkView extends LinearLayout implements LinkClickableView {

    /**
     * Text and target parsed from the first JSON object. linkTarget is the URL given to the web
     * page and also the key passed to LinkType.get when a listener handles the tap.
     */
    String linkText, linkTarget;
    private TextView textView;
    private LinkType linkType;
    private Context context;
    private LinkListener clickListener;
    /**
     * These start empty so that updateText can append them even when the value had no second link
     * object.
     */
    String prefixText = "", suffixText = "", suffixTarget = "";
    /**
     * Text before the first '{' in the value. Only the brace branch of setValue sets it, and
     * updateText reads it.
     */
    String leadingText;



    /**
     * Span over the first link. It is drawn without an underline.
     */
    ClickableSpan linkSpan = new ClickableSpan() {
        @Override
        public void updateDrawState(TextPaint ds) {
            try {
                ds.setUnderlineText(false);
            } catch (Exception ex) {
            }
        }

        @Override
        public void onClick(View widget) {
            if (clickListener != null) {
                // The type is resolved at tap time, so it follows the linkTarget from the latest
                // setValue.
                linkType = LinkType.get(linkTarget);
                clickListener.onLink(widget, linkType, null);
            } else {
                openLink(true);
            }
        }
    };

    /**
     * Span over suffixText. Any exception thrown while opening the destination is swallowed.
     */
    ClickableSpan suffixSpan = new ClickableSpan() {
        @Override
        public void updateDrawState(TextPaint ds) {
            try {
                ds.setUnderlineText(false);

            } catch (Exception ex) {
            }
        }

        @Override
        public void onClick(View widget) {
            try {
                openLink(false);
            } catch (Exception e) {
            }
        }
    };

    public PaymentHybridLinkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public PaymentHybridLinkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public PaymentHybridLinkView(Context context, StateParameterModel stateParam) {
        super(context);
        initViews(context);
    }

    /**
     * Inflates hybrid_link_view into this layout, styles and centres the text view, and hides
     * txt_information. The stored context is later used to start activities.
     */
    private void initViews(Context context) {
        this.context = context;
        View root = inflate(context, R.layout.hybrid_link_view, this);
        textView = (TextView) root.findViewById(R.id.txt_hybrid_view);
        TextViewCompat.setTextAppearance(textView, R.style.text_small_alpha58);
        textView.setGravity(Gravity.CENTER);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        textView.setLayoutParams(lp);
        TextView txt_information = (TextView) root.findViewById(R.id.txt_information);
        txt_information.setVisibility(GONE);
    }

    @Override
    public void setLinkViewClickListener(LinkListener linkListener) {
        try {
            clickListener = linkListener;
        } catch (Exception e) {
        }
    }

    /**
     * Open a WebView.
     */
    private void openWebPage(String title, String url) {
        // Starts DisplayWebPageActivity from the stored context with the title, the URL and an
        // integer extra set to 0.
        Intent intent = new Intent(context, DisplayWebPageActivity.class);
        intent.putExtra(XorIntKeyStringDecoder.decode(351, "+)5.&"), title);
        intent.putExtra(XorIntKeyStringDecoder.decode(37, "ptk"), url);
        intent.putExtra(XorIntKeyStringDecoder.decode(5, "vnh\u007fdoey"), 0);
        context.startActivity(intent);
    }

    /**
     * Update the link text in the view.
     */
    private void updateText() {
        // Example: leadingText "Read our " (9 chars), linkText "terms" (5), prefixText " or " (4)
        // and suffixText "help" (4). The first span covers 9 to 14, the string ends at 22, and the
        // suffix span covers 18 to 22.
        int textColor = ContextCompat.getColor(context, R.color.color_hyperlinks_text);

        SpannableStringBuilder spanText = new SpannableStringBuilder(leadingText);
        if (!TextUtils.isEmpty(linkText)) {
            spanText.append(linkText);
        }
        spanText.setSpan(linkSpan, leadingText.length(), (leadingText.length() + linkText.length()), 0);
        spanText.setSpan(new ForegroundColorSpan(textColor), leadingText.length(), (leadingText.length() + linkText.length()), 0);

        // prefixText is appended without a span, so it stays plain text between the two links.
        spanText.append(prefixText);
        spanText.append(suffixText);
        spanText.setSpan(suffixSpan, spanText.length() - suffixText.length(), spanText.length(), 0);
        spanText.setSpan(new ForegroundColorSpan(textColor), spanText.length() - suffixText.length(), spanText.length(), 0);
        this.textView.setText(spanText, TextView.BufferType.SPANNABLE);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Open the Contact Us screen.
     */
    private void openContactUs() {
        // Starts ContactUs with an integer extra set to 1.
        Intent intent = new Intent(context, ContactUs.class);
        intent.putExtra(XorIntKeyStringDecoder.decode(6, "uog~gnbx"), 1);
        context.startActivity(intent);
    }


    /**
     * Handle link in-tap clicks.
     */
    public void openLink(boolean isPrimaryLink) {
        // When no second target was parsed, both links open Contact Us whatever isPrimaryLink is.
        // Otherwise the first link uses linkText and linkTarget, and the second uses suffixText
        // and suffixTarget.
        if (TextUtils.isEmpty(suffixTarget)) {
            openContactUs();
        } else {
            openWebPage(isPrimaryLink ? linkText : suffixText, isPrimaryLink ? linkTarget : suffixTarget);
        }
    }

    @Override
    public Object getValue() {
        // Display-only widget; it has no value to read back.
        return null;
    }

    @Override
    public void setValue(Object value) {
        // Example: for "Read our {…} or {…}", leadingText becomes "Read our " and outerLink
        // becomes " or {…}", which is the text after the first '}'.
        if (value != null && value.toString().contains("{")) {
            try {
                int indexStart = 0;
                int indexEnd = value.toString().indexOf("{");
                leadingText = value.toString().substring(indexStart, indexEnd);

                // Text after the first closing brace: optional prefix text and a second link object
                String outerLink = value.toString().substring(value.toString().indexOf("}") + 1);

                // The first link object is parsed starting at the first '{' of the value.
                JSONObject jsonObject = new JSONObject(value.toString().substring(value.toString().indexOf("{")));

                linkText = jsonObject.optString(XorIntKeyStringDecoder.decode(567, "c}an"), "");

                // The target is read from one key and falls back to a second key when the first is
                // empty.
                linkTarget = jsonObject.optString(XorIntKeyStringDecoder.decode(83, "&&9"), "");
                if (TextUtils.isEmpty(linkTarget)) {
                    linkTarget = jsonObject.optString(XorIntKeyStringDecoder.decode(195, "/-+-"), "");
                }

                // When no second object is present, prefixText, suffixText and suffixTarget are
                // cleared to empty.
                if (outerLink.contains("{")) {
                    prefixText = outerLink.substring(0, outerLink.indexOf("{"));
                    // The second link object is parsed from the first '{' in outerLink. The text
                    // before it becomes prefixText.
                    jsonObject = new JSONObject(outerLink.substring(outerLink.indexOf("{")));

                    suffixText = jsonObject.optString(XorIntKeyStringDecoder.decode(2623, "k%96"), "");

                    // Same two-key fallback as for the first target.
                    suffixTarget = jsonObject.optString(XorIntKeyStringDecoder.decode(206, ";=<"), "");
                    if (TextUtils.isEmpty(suffixTarget)) {
                        suffixTarget = jsonObject.optString(XorIntKeyStringDecoder.decode(67, "/-+-"), "");
                    }

                } else {
                    prefixText = "";
                    suffixText = "";
                    suffixTarget = "";
                }
                // updateText runs only after parsing succeeds.
                updateText();

            } catch (Exception e) {
                // On a parse error the failure is logged and updateText is skipped, so the view
                // keeps its previous text. Fields set before the error keep their new values.
                new AppLogger().logError(XorIntKeyStringDecoder.decode(151, "Gy`w~riVfbskgHlhl^`o|"), e.getMessage());
            }

        } else if (value != null) {
            // With no brace the text is set without spans, and the stored link fields are left as
            // they were. A null value changes nothing.
            this.textView.setText(value.toString());
        }


    }

    @Override
    public View getView() {
        // The widget is its own view.
        return this;
    }
}
