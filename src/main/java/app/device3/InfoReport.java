/*
 * Holds one run's results as a mutable string-to-string HashMap, filled in place by collectors.
 */
package app.device3;

import java.util.HashMap;
import java.util.Map;

public class InfoReport {
    public final Map<String, String> values = new HashMap<>();
}
