/*
 * Models a navigation target as one of two final nested subclasses: one holds a path string and
 * the other holds a Uri. Each constructor rejects a null value through Intrinsics.checkNotNull
 * before storing it. Equality and hash codes depend only on the held value, so two separately
 * built destinations with the same path or the same Uri are equal and can be found in hash-based
 * collections. Each toString writes a label string returned by a1_2.b, then the value, then a
 * closing parenthesis. BackStack checks for the path subclass to decide whether it is at the root.
 */
package app.nav;

import android.net.Uri;

import androidx.core.view.a1_2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import text.StringDecoder;

/**
 * Navigation target: either a string path or a URI.
 */
public abstract class Destination {

    /**
     * Subclasses call super(null), which resolves to the marker constructor because it is the only
     * one taking an argument; that constructor then delegates here.
     */
    private Destination() {}

    /**
     * The marker is ignored; it serves only to select this overload from the nested subclasses.
     */
    public Destination(DefaultConstructorMarker marker) {
        this();
    }

    /**
     * Destination named by a path string; when one of these is on top of BackStack, isAtRoot
     * returns false.
     */
    public static final class RouteDestination extends Destination {
        private final String path;

        public RouteDestination(String path) {
            super(null);
            int key = StringDecoder.key();
            // Failing fast on a null path here lets hashCode call path.hashCode() without its own
            // null check.
            Intrinsics.checkNotNull(path, StringDecoder.decode(key * 3 % key == 0 ? "" : a1_2.b(85, ""), 11));
            this.path = path;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof RouteDestination)) {
                return false;
            }

            RouteDestination other = (RouteDestination) obj;
            int parseInt = Integer.parseInt("");
            String thisPath = null;
            if (parseInt != 0) {
                other = null;
            } else {
                thisPath = path;
            }
            // Intrinsics.areEqual accepts null on either side and otherwise uses String.equals, so
            // two distinct instances both holding "home" are equal.
            if (!Intrinsics.areEqual(thisPath, other.path)) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            // Matches equals: equal paths give equal hash codes, as hash-based sets and maps
            // require.
            return path.hashCode();
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            int seed = Integer.parseInt("") != 0 ? 1 : 187;
            int key = a1_2.a();
            String text = a1_2.b(seed, key * 4 % key == 0 ? "" : a1_2.b(125, ""));
            if (Integer.parseInt("") == 0) {
                builder.append(text);
                text = this.path;
            }
            // The result is the label text, then the path, then ')'; for path "home" it ends in
            // "home)".
            return builder.append(text).append(')').toString();
        }
    }

    /**
     * Destination named by a Uri; equality and hashing delegate to the Uri itself.
     */
    public static final class UriDestination extends Destination {
        private final Uri uri;

        public UriDestination(Uri uri) {
            super(null);
            int key = a1_2.a();
            // Rejecting null here keeps hashCode from failing later on uri.hashCode().
            Intrinsics.checkNotNull(uri, a1_2.b(36, key * 5 % key != 0 ? StringDecoder.decode("", 12) : ""));
            this.uri = uri;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof UriDestination)) {
                return false;
            }

            UriDestination other = (UriDestination) obj;
            int parseInt = Integer.parseInt("");
            Uri thisUri = null;
            if (parseInt != 0) {
                other = null;
            } else {
                thisUri = uri;
            }
            // Uri comparison goes through Uri.equals via Intrinsics.areEqual, so two Uri objects
            // parsed from the same text compare equal.
            if (!Intrinsics.areEqual(thisUri, other.uri)) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            return uri.hashCode();
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            int parseInt = Integer.parseInt("");
            int multiplier = 4;
            int key = 1;
            int step;
            int seed;
            if (parseInt != 0) {
                step = 4;
                seed = 1;
            } else {
                seed = 387;
                step = 5;
            }
            int divisor;
            if (step != 0) {
                key = a1_2.a();
                divisor = key;
            } else {
                multiplier = 1;
                divisor = 1;
            }
            String text = a1_2.b(seed, key * multiplier % divisor != 0 ? a1_2.b(58, "") : "");
            Uri value;
            if (Integer.parseInt("") != 0) {
                value = null;
            } else {
                builder.append(text);
                value = uri;
            }
            // StringBuilder.append(Object) writes the Uri through its toString, so the result
            // reads as label, Uri text, then ')'.
            return builder.append(value).append(')').toString();
        }
    }
}
