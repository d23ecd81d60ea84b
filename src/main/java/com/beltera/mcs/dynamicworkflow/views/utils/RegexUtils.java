/*
 * Regex helper that reports whether a whole string matches a pattern.
 */
package com.beltera.mcs.dynamicworkflow.views.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class RegexUtils {

    /**
     * matches() requires the entire text to fit, so \d+ rejects 12a; null arguments or an invalid
     * pattern give false.
     */
    public static boolean matchesRegex(String text, String pattern){
        boolean res=false;
        if((text == null) || (pattern == null))
            return res;
        try {
            Pattern compiledPattern = Pattern.compile(pattern);
            Matcher matcher = compiledPattern.matcher(text);
            res = matcher.matches();
        } catch(PatternSyntaxException ex){
        }
        return res;
    }

}
