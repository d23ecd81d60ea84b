/*
 * Walks a Context and its chain of ContextWrapper base contexts to find the Application, and
 * throws IllegalStateException naming the original context when the chain ends without one.
 */
package app.context;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.core.view.a1_2;

import text.StringDecoder;

/**
 * Resolves application instance from context
 */
public final class ApplicationResolver {

    /**
     * Find application from context
     */
    public static Application findApplication(Context context) {
        // An Application passed in directly is returned without unwrapping anything.
        if (context instanceof Application) {
            return (Application) context;
        }
        Context current = context;
        while (true) {
            // The loop ends once the current context is not a wrapper; a null base context also
            // ends it, because null fails instanceof.
            if (!(current instanceof ContextWrapper)) {
                break;
            }
            Context next = ((ContextWrapper) current).getBaseContext();
            if (next instanceof Application) {
                return (Application) next;
            }
            current = next;
        }
        // The message is the decoded text followed by the string form of the context the caller
        // passed, not the last one unwrapped.
        int key = StringDecoder.key();
        throw new IllegalStateException(StringDecoder.decode(key * 2 % key == 0
                ? "" : a1_2.b(2, ""), 5) + context);
    }
}
