/*
 * Static helper that assigns the given TextFormatter to an InjectedFragment's sharedState field,
 * so that field must be accessible from this package.
 */
package app.hilt;

import app.core.TextFormatter;
import inject.MembersInjector;

public final class FragmentMembersInjector implements MembersInjector<InjectedFragment> {

    public static void injectSharedState(InjectedFragment fragment, TextFormatter textFormatter) {
        // Overwrites any earlier value, and a null argument is stored as null.
        fragment.sharedState = textFormatter;
    }
}
