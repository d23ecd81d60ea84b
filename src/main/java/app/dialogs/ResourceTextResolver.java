/*
 * Expands placeholders in text into string resources. The regex from DialogStrings.PATTERN is read
 * once in the constructor; for each match, group 1 is prefixed with a decoded string and looked up
 * in the app's package, and a found string replaces the first match via replaceFirst. After each
 * replacement the matcher restarts on the new text.
 */
package app.dialogs;

import android.content.Context;
import android.content.res.Resources;

import androidx.core.view.a1_2;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import text.StringDecoder;

import resources.DialogStrings;

public class ResourceTextResolver
{

    private final Context context;
    private final String pattern;

    public ResourceTextResolver(final Context context)
    {
        this.context = context;
        pattern = context.getString(DialogStrings.PATTERN);
    }

    public String expandResourceReferences(final String text)
    {
        Matcher matcher = Pattern.compile(pattern).matcher(text);

        String result = text;
        while (matcher.find())
        {
            final String resourceName = matcher.group(1);
            if (resourceName != null)
            {
                final Resources resources = context.getResources();
                // The resource prefix and type are decoded from encoded literals
                int seed = StringDecoder.seed();
                final String resourceID = new StringBuilder().append(StringDecoder.mix((seed * 5 % seed != 0) ? a1_2.b(18, "") : "", 1173)).append(resourceName).toString();
                seed = StringDecoder.seed();
                final String resourceType = StringDecoder.mix((seed * 3 % seed != 0) ? StringDecoder.mix("", 86) : "", 15);
                final String replacement = context.getPackageName();
                final int id = resources.getIdentifier(resourceID, resourceType, replacement);
                // An id of 0 means no such resource, and result keeps that placeholder.
                if (id != 0)
                {
                    String replacementText = context.getString(id);
                    // Escapes $ and backslash so resource text is inserted literally, not read as
                    // group references.
                    replacementText = Matcher.quoteReplacement(replacementText);
                    result = matcher.replaceFirst(replacementText);
                    // Rescans the updated text from its start, since old match positions no longer
                    // line up with it.
                    matcher.reset(result);
                }
            }
        }
        return result;
    }

}
