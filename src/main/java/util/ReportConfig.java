/*
 * Holds an immutable set of reporting settings that is assembled through a nested builder. Callers
 * get a Builder from builder(), set the name, context or attempt limit, and call build(). build()
 * fills in a missing title, subject and response source, then passes every value to the
 * package-private constructor. The fields are public and final, so a built instance is read
 * directly and does not change afterwards, and toString renders all of them.
 */
package util;

import android.content.Context;

import text.StringDecoder;

import java.util.Set;

public class ReportConfig {
    public final Context context;
    public final String subject;
    public final int sampleRate;
    public final ResponseSource senderFactory;
    public final Set<String> reportFields;
    public final boolean includeLogs;
    public final boolean sendOnCrash;
    public final String name;
    public final String title;
    public final String comment;
    public final ResultsHandler stackFilter;
    public final ResponseFilter extras;
    public final int maxAttempts;
    public final boolean includeDeviceInfo;
    public final boolean includeAppInfo;
    public final boolean debug;
    public final boolean enabled;

    /**
     * Package-private, so code outside util gets instances through Builder.build(). Values are
     * stored exactly as given, with no null checks, and the reportFields set is kept by reference.
     */
    ReportConfig(final String name, final Context context, final String subject, final String title, final int sampleRate, final ResponseSource senderFactory, final String comment, final Set<String> reportFields, final boolean sendOnCrash, final boolean includeLogs, final ResultsHandler stackFilter, final ResponseFilter extras, final int maxAttempts, final boolean includeDeviceInfo, final boolean includeAppInfo, final boolean debug, final boolean enabled) {
        this.name = name;
        this.context = context;
        this.subject = subject;
        this.title = title;
        this.sampleRate = sampleRate;
        this.senderFactory = senderFactory;
        this.comment = comment;
        this.reportFields = reportFields;
        this.sendOnCrash = sendOnCrash;
        this.includeLogs = includeLogs;
        this.stackFilter = stackFilter;
        this.extras = extras;
        this.maxAttempts = maxAttempts;
        this.includeDeviceInfo = includeDeviceInfo;
        this.includeAppInfo = includeAppInfo;
        this.debug = debug;
        this.enabled = enabled;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public String toString() {
        // Places a decoded label before each field value, wraps the string fields in apostrophes
        // and closes with a brace. reportFields is rendered through its own toString, or as null
        // when it is absent.
        final StringBuilder appendLn = new StringBuilder(StringDecoder.decode("", 205)).append(this.name).append('\'').append(StringDecoder.decode("", -42)).append(this.context).append(StringDecoder.decode("", 3)).append(this.subject).append('\'').append(StringDecoder.decode("", -95)).append(this.sampleRate).append(StringDecoder.decode("", 6)).append(this.senderFactory).append(StringDecoder.decode("", 34)).append(this.comment).append('\'').append(StringDecoder.decode("", -2)).append(this.reportFields == null ? null : new StringBuilder("").append(this.reportFields.toString()).append("").toString()).append(StringDecoder.decode("", 13)).append(this.sendOnCrash).append(StringDecoder.decode("", 189)).append(this.includeLogs).append(StringDecoder.decode("", -102)).append(this.stackFilter).append(StringDecoder.decode("", 6)).append(this.extras).append(StringDecoder.decode("", 54)).append(this.maxAttempts).append(StringDecoder.decode("", 29)).append(this.includeDeviceInfo).append(StringDecoder.decode("", 85)).append(this.includeAppInfo).append(StringDecoder.decode("", 357)).append(this.debug).append(StringDecoder.decode("", 4)).append(this.enabled).append('}');
        return appendLn.toString();
    }

    public static class Builder {
        private String name;
        private Context context;
        private String subject;
        private String title;
        private int sampleRate;
        private ResponseSource senderFactory;
        private String comment;
        private Set<String> reportFields;
        private boolean sendOnCrash;
        private boolean includeLogs;
        private ResultsHandler stackFilter;
        private ResponseFilter extras;
        private int maxAttempts;
        private boolean includeDeviceInfo;
        private boolean includeAppInfo;
        private boolean debug;
        private boolean enabled;

        /**
         * Starting values for a new builder are a sampling rate of 4, every boolean option on
         * except debug, and all references null. name, title and maxAttempts keep the Java
         * defaults of null, null and 0.
         */
        private Builder() {
            this.context = null;
            this.subject = null;
            this.sampleRate = 4;
            this.senderFactory = null;
            this.comment = null;
            this.reportFields = null;
            this.sendOnCrash = true;
            this.includeLogs = true;
            this.stackFilter = null;
            this.extras = null;
            this.includeDeviceInfo = true;
            this.includeAppInfo = true;
            this.debug = false;
            this.enabled = true;
        }

        /**
         * Fills gaps by changing this builder's own fields, so a second build() call sees the
         * title, subject and sender already filled in.
         */
        public ReportConfig build() {
            // When logs are excluded, the attempt limit is forced to 0 whatever maxAttempts() set.
            if (!this.includeLogs) {
                this.maxAttempts = 0;
            }
            // The title falls back to the subject before the subject gets its default. So when
            // both are unset, each gets its own decoded default and the title does not copy the
            // subject's.
            if (this.title == null && this.subject != null) {
                this.title = this.subject;
            }
            if (this.title == null) {
                this.title = StringDecoder.decode("", -56);
            }
            if (this.subject == null) {
                this.subject = StringDecoder.decode("", 4);
            }
            // Without an explicit source, responses come from DefaultSenderFactory, which creates
            // a new HttpUrlConnection per call.
            if (this.senderFactory == null) {
                this.senderFactory = new DefaultSenderFactory();
            }
            return new ReportConfig(this.name, this.context, this.subject, this.title, this.sampleRate, this.senderFactory, this.comment, this.reportFields, this.sendOnCrash, this.includeLogs, this.stackFilter, this.extras, this.maxAttempts, this.includeDeviceInfo, this.includeAppInfo, this.debug, this.enabled);
        }

        /**
         * Setters return the builder so calls can be chained. Only name, context and maxAttempts
         * can be changed this way; the other fields keep the constructor defaults.
         */
        public Builder name(final String name) {
            this.name = name;
            return this;
        }

        public Builder context(final Context context) {
            this.context = context;
            return this;
        }

        public Builder maxAttempts(final int maxAttempts) {
            this.maxAttempts = maxAttempts;
            return this;
        }
    }
}
