package formatting;

import android.text.Spanned;

import androidx.core.text.HtmlCompat;

/**
 * Shows the server's texts (merchant names, message bodies), which may hold simple HTML markup.
 */
public class TextFormatter {

    public static Spanned format(String text) {
        return HtmlCompat.fromHtml(text == null ? "" : text, HtmlCompat.FROM_HTML_MODE_LEGACY);
    }
}
