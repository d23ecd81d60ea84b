package links;

import android.net.Uri;

/** A link that opened the app. */
public final class DeepLink {
    private final Uri uri;

    DeepLink(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }
}
