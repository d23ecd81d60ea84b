/*
 * Models the events that PreemptiveChecker posts on its bus: a shared Dismissed singleton, and an
 * Alert carrying a title, a message and a button style. The private base constructor lets only the
 * nested classes extend it, so listeners can tell the cases apart with instanceof. Alert fields
 * are final and set once in the constructor.
 */
package app.security;

import androidx.core.view.a1_2;

import analytics.DialogButtonStyle;

import java.util.Objects;

/**
 * Result reported to the alert listener by the security checks.
 */
public abstract class AlertResult {
    private AlertResult() {}

    /**
     * Sent when a pending alert times out.
     */
    public static final class Dismissed extends AlertResult {
        /**
         * Holds no state, so one shared instance serves every dismissal and can be compared by
         * reference.
         */
        public static final Dismissed instance = new Dismissed();
        private Dismissed() {}
    }

    /**
     * An alert with a title, a message and a type.
     */
    public static final class Alert extends AlertResult {
        private final String title;
        private final String message;
        private final DialogButtonStyle type;

        public Alert(String title, String message, DialogButtonStyle type) {
            this.title = title;
            this.message = message;
            this.type = type;
        }

        public DialogButtonStyle getType() {
            return type;
        }

        public String getMessage() {
            return message;
        }

        public String getTitle() {
            return title;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof Alert)) {
                return false;
            } else {

                Alert rhs = (Alert)other;

                if (!Objects.equals(this.title, rhs.title)) {
                    return false;
                }

                if (!Objects.equals(this.message, rhs.message)) {
                    return false;
                }

                return this.type == rhs.type;
            }
        }

        @Override
        public int hashCode() {
            // Mixes the same three fields that equals compares, using the multiply-by-31 scheme,
            // so equal alerts produce equal hashes.
            int hash = this.title.hashCode();
            hash = hash * 31 + this.message.hashCode();
            hash = hash * 31 + this.type.hashCode();
            return hash;
        }

        @Override
        public String toString() {
            // Joins title, message and type between label text returned by a1_2.b, closing with
            // ')'.
            return a1_2.b(4, "Eicu|!~bxak2") + this.title + a1_2.b(243, "\u007ft83$+8=>a") + this.message + a1_2.b(561, "=2vbpxc%") + this.type + ')';
        }
    }
}
