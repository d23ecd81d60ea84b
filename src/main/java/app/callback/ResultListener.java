/*
 * Callback that reports whether something is available, plus the list of reasons.
 */
package app.callback;

import java.util.ArrayList;

public interface ResultListener {
    void onResult(boolean available, ArrayList<String> reasons);
}
