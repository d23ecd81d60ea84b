/*
 * Implements FileStorage by holding a dialog manager and an upload manager as its two
 * collaborators. The constructor checks each argument with Kotlin's non-null parameter check
 * before storing it, so passing null for either throws before any field is assigned.
 */
package app.delegate;

import app.dialogs.DialogManager;
import storage.FileStorage;
import storage.UploadManager;

import text.StringDecoder;

import kotlin.jvm.internal.Intrinsics;

public final class DelegatingService implements FileStorage {
    private final DialogManager primary;
    private final UploadManager secondary;

    public DelegatingService(DialogManager primary, UploadManager secondary) {
        int seed = StringDecoder.seed();
        Intrinsics.checkNotNullParameter(primary,
                StringDecoder.decode(seed * 3 % seed == 0 ? "" : StringDecoder.decode("", 92), 375));
        int seed2 = StringDecoder.seed();
        Intrinsics.checkNotNullParameter(secondary,
                StringDecoder.decode(seed2 * 2 % seed2 == 0 ? "" : StringDecoder.decode("", 46), 5));
        this.primary = primary;
        this.secondary = secondary;
    }
}
