/*
 * Android compound view that inflates a label layout, styles its text from XML attributes and
 * shows plain or HTML text as a workflow value widget. Attributes are read before the layout is
 * inflated, so initViews can apply the label text, line spacing and text style taken from them.
 * setValue sends a StateParameterModel's display label through setText and then applyLinkText,
 * which may replace the label with a prefix, a tappable link span and a suffix. Tapping that link
 * reports the stored link type to the LinkListener given through setLinkViewClickListener. The
 * margin choice is applied in onAttachedToWindow.
 */
package com.beltera.mcs.dynamicworkflow.views.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;

import com.beltera.mcs.R;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.dynamicworkflow.common.constant.LinkType;
import com.beltera.mcs.dynamicworkflow.views.models.StateParameterModel;
import com.beltera.mcs.dynamicworkflow.views.widgets.clickableviews.LinkClickableView;
import com.beltera.mcs.dynamicworkflow.views.widgets.core.ValueWidget;
import com.beltera.mcs.dynamicworkflow.views.widgets.listener.LinkListener;
import com.beltera.mcs.utils.AppConfig;

import org.json.JSONObject;

public class InfoLabelField extends LinearLayout implements ValueWidget, LinkClickableView {
	TextView labelView;
	LinearLayout infoLayout;

	private String labelText;
	/**
	 * These defaults stay in force when the single-argument constructor is used or an attribute is
	 * absent from the XML.
	 */
	private boolean requireMargin = true;
	private boolean isHtml = false;
	private int textStyle = defaultTextStyle;
	/**
	 * Extra line spacing before density scaling; at 6 with a display density of 2.0, 12 px are
	 * added between lines.
	 */
	private int lineSpacing = 6;

	/**
	 * Set in initViews from AppConfig; when false, a CONTACT_US link is shown as lower-cased plain
	 * text with no clickable span.
	 */
	protected boolean featureEnabled;
	private static final int defaultTextStyle = R.style.text_small_infobox;
	private LinkListener linkClickListener;
	/**
	 * Holds the type parsed by the latest applyLinkText call; the click span reads it when tapped,
	 * so it reports the most recent text applied.
	 */
	private LinkType linkType;

	public InfoLabelField(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Attributes must be loaded before initViews, because initViews applies labelText,
		// lineSpacing and textStyle.
		loadAttributes(attrs);
		initViews(context);
	}

	public InfoLabelField(Context context, AttributeSet attrs) {
		super(context, attrs);
		loadAttributes(attrs);
		initViews(context);
	}

	public InfoLabelField(Context context) {
		super(context);
		// Without an AttributeSet, the field defaults are used as they stand.
		initViews(context);
	}

	private void loadAttributes(AttributeSet attributes) {
		if (attributes == null) {
			return;
		}

		TypedArray attrs = null;

		if (!(Integer.parseInt("") != 0)) {
			attrs = getContext().obtainStyledAttributes(attributes, R.styleable.InfoLabelField);
		}

		labelText = attrs.getString(R.styleable.InfoLabelField_label_text);
		requireMargin = attrs.getBoolean(R.styleable.InfoLabelField_require_margin, true);
		isHtml = attrs.getBoolean(R.styleable.InfoLabelField_is_html, false);
		lineSpacing = attrs.getInt(R.styleable.InfoLabelField_line_spacing, 6);
		textStyle = attrs.getResourceId(R.styleable.InfoLabelField_text_style, defaultTextStyle);
		// A TypedArray has to be recycled once its values are read.
		attrs.recycle();
	}

	private void setText(String text) {
		// With isHtml set, legacy-mode HTML parsing turns markup into styled spans; otherwise the
		// raw string is shown.
		labelView.setText(isHtml ? HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY) : text);
	}

	protected void initViews(Context context) {
		View v;
		AppConfig appConfig;
		TextView textView;
		float f;
		DisplayMetrics displayMetrics;
		v = View.inflate(context, R.layout.custom_info_labels, this);
		this.labelView = (TextView)(Integer.parseInt("") != 0 ? null : v.findViewById(R.ViewIds.label1));
		this.infoLayout = (LinearLayout)(Integer.parseInt("") != 0 ? null : v.findViewById(R.ViewIds.layout_info_label));
		appConfig = AppConfig.getInstance(context);
		this.featureEnabled = appConfig.isSupported(XorStringDecoder.decode("", 105));
		if (!TextUtils.isEmpty(this.labelText)) {
			setText(this.labelText);
		}
		textView = this.labelView;
		f = Integer.parseInt("") != 0 ? 1.0f : (float)this.lineSpacing;
		displayMetrics = context.getResources().getDisplayMetrics();
		// The first argument is extra spacing in pixels, so the value is scaled by density; the
		// multiplier of 1.0 keeps the font's own line height.
		textView.setLineSpacing(f * displayMetrics.density, 1.0f);
		// Applied after inflation so this style overrides whatever the inflated layout set.
		this.labelView.setTextAppearance(this.textStyle);
	}

	/**
	 * Splits the text around an embedded JSON object into a prefix, a link and a suffix and shows
	 * them joined. Any parse or index failure is caught and ignored, leaving the text set earlier
	 * in place. The state argument is not used.
	 */
	protected void applyLinkText(final TextView textView, StateParameterModel state, String text) {
		if (text.contains("") && text.contains("")) {
			try {
				// The text holds a prefix, an embedded JSON link definition and a suffix
				String linkJson = text.substring(text.indexOf(""), text.indexOf("") + 1);
				String prefix = null;
				if (!(Integer.parseInt("") != 0)) {
					prefix = text.substring(0, text.indexOf(""));
				}
				String suffix = "";
				// A suffix is taken only when characters follow the closing marker; otherwise it
				// stays empty and the join adds nothing.
				if (text.length() > text.indexOf("") + 1) {
					suffix = text.substring(text.indexOf("") + 1);
				}
				final JSONObject infoBoxJson = new JSONObject(linkJson);
				String linkText = infoBoxJson.optString(XorStringDecoder.decode("", 4), "");
				String linkTypeName = infoBoxJson.optString(XorStringDecoder.decode("", 4), "");
				// Stored in the field so the click handler below can report it.
				this.linkType = LinkType.get(linkTypeName);
				SpannableString spannableString = new SpannableString(linkText);
				ClickableSpan clickableSpan = new ClickableSpan() {
					@Override
					public void onClick(View v) {
						if (InfoLabelField.this.linkClickListener != null) {
							// Taps are dropped when no listener is set; otherwise this view and
							// the link type are passed, with null as the third argument.
							InfoLabelField.this.linkClickListener.onLink(InfoLabelField.this, InfoLabelField.this.linkType, null);
						}
					}

					@Override
					public void updateDrawState(TextPaint ds) {
						try {
							super.updateDrawState(ds);
							// The colour is set after super, which applies the default link colour
							// and underline, so this colour replaces the default while the
							// underline stays.
							ds.setColor(ContextCompat.getColor(textView.getContext(), R.color.color_hyperlinks_text));
						} catch (InfoLabelField$NullPointerException e) {
						}
					}
				};
				// The span covers the whole link text, and EXCLUSIVE_EXCLUSIVE keeps text added at
				// its edges out of the link.
				spannableString.setSpan(clickableSpan, 0, linkText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

				CharSequence concatedText;
				// CONTACT_US with the feature off shows only lower-cased plain text, so it cannot
				// be tapped.
				if (this.linkType == LinkType.CONTACT_US && !this.featureEnabled) {
					concatedText = TextUtils.concat(prefix, linkText.toLowerCase(), suffix);
				} else {
					CharSequence[] charSequenceArr = new CharSequence[3];
					charSequenceArr[0] = prefix;
					charSequenceArr[1] = spannableString;
					charSequenceArr[2] = suffix;
					concatedText = TextUtils.concat(charSequenceArr);
				}
				textView.setText(concatedText);
				// Without LinkMovementMethod, taps would not reach the ClickableSpan.
				textView.setMovementMethod(LinkMovementMethod.getInstance());
				// The stored style is applied again after the new text is set.
				textView.setTextAppearance(this.textStyle);
			} catch (Exception e2) {
			}
		}
	}

	public CharSequence getLabelText() {
		try {
			return this.labelView.getText();
		} catch (InfoLabelField$NullPointerException e) {
			return null;
		}
	}

	@Override
	public Object getValue() {
		// Display-only widget: it holds no input, so getValue always returns null.
		return null;
	}

	@Override
	public View getView() {
		return this;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// When require_margin is false, the inner layout's margins are set to zero each time the
		// view is attached.
		if (!this.requireMargin) {
			LinearLayout.LayoutParams lp;
			if (Integer.parseInt("") != 0) {
				lp = null;
			} else {
				lp = (LinearLayout.LayoutParams) this.infoLayout.getLayoutParams();
			}
			lp.setMargins(0, 0, 0, 0);
			this.infoLayout.setLayoutParams(lp);
		}
	}

	/**
	 * Stores the new spacing, then applies it scaled by the display density, as initViews does.
	 */
	public void setLineSpacing(int lineSpacing) {
		DisplayMetrics displayMetrics;
		TextView textView;
		float f;
		if (Integer.parseInt("") != 0) {
			textView = null;
			f = 0.0f;
			displayMetrics = null;
		} else {
			this.lineSpacing = lineSpacing;
			textView = this.labelView;
			f = lineSpacing;
			displayMetrics = getResources().getDisplayMetrics();
		}
		if (Integer.parseInt("") != 0) {
			f = 1.0f;
		}
		textView.setLineSpacing(f * displayMetrics.density, 1.0f);
	}

	@Override
	public void setLinkViewClickListener(LinkListener listener) {
		try {
			this.linkClickListener = listener;
		} catch (InfoLabelField$NullPointerException e) {
		}
	}

	/**
	 * The resId is stored so a later applyLinkText call applies the same style.
	 */
	public void setTextAppearance(int resId) {
		try {
			if (!(Integer.parseInt("") != 0)) {
				this.textStyle = resId;
			}
			this.labelView.setTextAppearance(this.textStyle);
		} catch (InfoLabelField$NullPointerException e) {
		}
	}

	@Override
	public void setValue(Object value) {
		String textValue = null;
		// Null input leaves the current text unchanged.
		if (value == null) {
			return;
		}

		if (value instanceof StateParameterModel) {
			StateParameterModel parameter = (StateParameterModel) value;
			Object parameterValue = parameter.getValue();

			// With no parameter value, the display label is shown and then checked for an embedded
			// link; a null label changes nothing.
			if (parameterValue == null) {
				if (parameter.getDisplayLabel() != null) {
					if (!(Integer.parseInt("") != 0)) {
						textValue = parameter.getDisplayLabel();
						setText(textValue);
					}
					// Runs after setText, so if link parsing fails the plain label stays visible.
					applyLinkText(this.labelView, parameter, textValue);
				}

				return;
			}

			// A non-null parameter value of any type is shown through toString; an Integer 5, for
			// example, shows "5".
			value = parameterValue;
		} else if (!(value instanceof CharSequence)) {
			// Inputs that are neither a model nor a CharSequence are ignored.
			return;
		}

		setText(value.toString());
	}
}
