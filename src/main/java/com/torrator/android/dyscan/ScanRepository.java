/*
 * Holds the API client, a LocalStore that it creates itself from the context, and the context used
 * to resolve string resources. createTemplate compares the given title with two strings and picks
 * the TITLE, SUBTITLE or DEFAULT resource as the label of a new FrameData. Every other value in
 * that FrameData is fixed. ScanPayload bundles a name, raw bytes and a template.
 */
package com.torrator.android.dyscan;

import android.content.Context;

import androidx.core.view.a1_2;

import text.StringDecoder;

/**
 * Holds the API client, the local store and the context used to build
 * {@link FrameData} instances.
 */
public final class ScanRepository {

    public final ApiClient api;
    public final LocalStore store;
    public final Context context;

    public ScanRepository(ApiClient api, Context context) {
        this.api     = api;
        // Each repository builds its own LocalStore, which opens the preferences and sets up
        // BusEvent at this point.
        this.store   = new LocalStore(context);
        this.context = context;
    }

    // -----------------------------------------------------------------------
    // Result types
    // -----------------------------------------------------------------------

    /** Wraps a scan result. */
    public static final class ScanPayload {
        public final String     name;
        /**
         * The array reference is stored as passed, so later changes by the caller show through
         * this field.
         */
        public final byte[]     data;
        public final FrameData template;

        public ScanPayload(String name, byte[] data, FrameData template) {
            this.name     = name;
            this.data     = data;
            this.template = template;
        }
    }

    // -----------------------------------------------------------------------
    // Public API
    // -----------------------------------------------------------------------

    /**
     * Builds a default {@link FrameData} whose label is the string resource
     * selected by {@code title}.
     */
    public FrameData createTemplate(String title) {
        String label;
        // title must be non-null, since calling equals on it would otherwise throw a
        // NullPointerException.
        String evidence = title;
        int s = StringDecoder.seed();
        if (evidence.equals(StringDecoder.decode(s * 5 % s == 0 ? "" : a1_2.b(61, ""), 3))) {
            label = context.getString(SdkEnvironment.TITLE);
        } else {
            int s2 = StringDecoder.seed();
            if (evidence.equals(StringDecoder.decode(s2 * 4 % s2 == 0 ? "" : a1_2.b(104, ""), 6))) {
                label = context.getString(SdkEnvironment.SUBTITLE);
            } else {
                // Any title that matches neither string falls back to the DEFAULT resource.
                label = context.getString(SdkEnvironment.DEFAULT);
            }
        }
        // Only the label depends on the title; the score 15, the value 3, the bounds and the
        // DEFAULT kind are the same for every template.
        return new FrameData(
            label,
            15f,
            3,
            new FrameData.Bounds(150f, 300f, 65f, 150f),
            FrameData.Kind.DEFAULT);
    }
}
