/*
 * Compiles a set of regular-expression strings into Patterns, which EventBus.post matches against
 * the full URL of HttpFailureEvents to drop those events.
 */
package app.settings;

import java.util.ArrayList;
import java.util.Set;
import java.util.regex.Pattern;

public final class PatternFilter {
    public ArrayList<Pattern> patterns;

    /**
     * A null set leaves patterns null, which post treats as no filtering. An invalid expression
     * makes Pattern.compile throw PatternSyntaxException out of this constructor.
     */
    public PatternFilter(Set<String> patternStrings) {
        if (patternStrings != null) {
            patterns = new ArrayList<>(patternStrings.size());
            for (String e : patternStrings) {
                Pattern p = Pattern.compile(e);
                patterns.add(p);
            }
        }
    }
}
