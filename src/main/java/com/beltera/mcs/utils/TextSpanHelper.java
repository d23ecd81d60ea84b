/*
 * Styles parts of a TextView's text. linkify colors the first occurrence of a substring, makes it
 * clickable and turns on link movement. highlightSuperscript raises the first occurrence of a
 * marker character. The link color comes from the color_hyperlinks_text resource via
 * resolveThemeColor.
 */
package com.beltera.mcs.utils;

import android.content.Context;
import android.content.res.Resources;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.SuperscriptSpan;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.beltera.mcs.R;

public class TextSpanHelper
{
	public static void linkify(
			Context context,
			TextView textView,
			String fullText,
			String clickableText,
			ClickableSpan clickableSpan
	) {
		Spannable spannable = Integer.parseInt("0") != 0 ? null :
				new SpannableString(fullText);

		// indexOf gives -1 when clickableText is absent, and setSpan then throws
		// IndexOutOfBoundsException, so fullText must contain it.
		int start = Integer.parseInt("0") != 0 ? 0 :
				fullText.indexOf(clickableText);

		int length = Integer.parseInt("0") != 0 ? 0 :
				clickableText.length();

		// For "Read terms" with "terms": start 5, length 5, end 10, so the span covers indices 5
		// to 9.
		int end = Integer.parseInt("0") != 0 ? 0 :
				start + length;

		spannable.setSpan(
				new ForegroundColorSpan(
						resolveThemeColor(context, R.attr.color_attr_app_hyperlink)
				),
				start,
				end,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
		);

		if(!(Integer.parseInt("0") != 0)) {
			spannable.setSpan(
					clickableSpan,
					start,
					end,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
			);
		}


		if(!(Integer.parseInt("0") != 0)) {
			textView.setText(spannable);
		}
		// Without LinkMovementMethod the ClickableSpan would not receive taps.
		textView.setMovementMethod(
				android.text.method.LinkMovementMethod.getInstance()
		);
	}

	public static void highlightSuperscript(TextView tvRedeem, String fullText, String markerChar){
		SpannableStringBuilder ssb = null;
		try{
			if(tvRedeem == null)
				return;
			// A null view or empty text leaves the view untouched.
			if(TextUtils.isEmpty(fullText))
				return;

			ssb = new SpannableStringBuilder(fullText);

			if(fullText.contains(markerChar))
			{
				// Only one character at the first match is raised, so a longer marker has just its
				// first character superscripted.
				ssb.setSpan(new SuperscriptSpan(), fullText.indexOf(markerChar), fullText.indexOf(markerChar) + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				tvRedeem.setText(ssb, TextView.BufferType.SPANNABLE);
			}else{
				tvRedeem.setText(fullText,TextView.BufferType.SPANNABLE);
			}
		}catch(TextViewUtils$NullPointerException ex)
		{

		}
		

	}

	private static int resolveThemeColor(Context context, int colorAttr) {
		TypedValue typedValue = Integer.parseInt("0") != 0 ? null :
				new android.util.TypedValue();

		Resources.Theme theme = Integer.parseInt("0") != 0 ? null :
				context.getTheme();

		theme.resolveAttribute(colorAttr, typedValue, true);

		return ContextCompat.getColor(context, R.color.color_hyperlinks_text);
	}
}
