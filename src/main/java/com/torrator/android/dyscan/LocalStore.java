/*
 * Persists one scan record as a binary file in app-private internal storage and keeps a string
 * value in private SharedPreferences. The constructor opens the preferences and sets up the shared
 * BusEvent instance. saveRecord first serializes the record entirely in memory, then writes those
 * bytes to the file, then stores the string with apply(). Every IOException is swallowed, so
 * callers get no signal that a save failed.
 */
package com.torrator.android.dyscan;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import text.StringDecoder;

/**
 * Local persistence of scanner data:
 *  - binary record in internal file storage
 *  - a string value in SharedPreferences
 */
public final class LocalStore {

    public final Context     context;
    public final SharedPreferences prefs;
    public final BusEvent    storage;

    public LocalStore(Context context) {
        this.context = context;
        int prefsSeed = StringDecoder.seed();
        this.prefs   = context.getSharedPreferences(StringDecoder.decode(prefsSeed * 4 % prefsSeed == 0 ? "" : StringDecoder.decode("", 94), 166), Context.MODE_PRIVATE);
        // initialize() runs before instance() is read, so the stored instance is obtained only
        // after setup.
        BusEvent.initialize();
        this.storage = BusEvent.instance();
    }

    // -----------------------------------------------------------------------
    // Storage
    // -----------------------------------------------------------------------

    public void saveRecord(FrameData record, String sha256Hex) {
        try {
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(os);
            // Each string is written as an int length followed by its bytes; the field order is
            // label, score, mode name, then bounds as left, right, top, bottom, then kind name,
            // and a reader must use exactly this order, e.g. a label "AB" becomes the int 2
            // followed by two bytes.
            dos.writeInt(record.label.length());
            dos.write(record.label.getBytes());
            dos.writeFloat(record.score);
            dos.writeInt(ModeUtils.modeName(record.mode).length());
            dos.write(ModeUtils.modeName(record.mode).getBytes());
            dos.writeFloat(record.bounds.left);
            dos.writeFloat(record.bounds.right);
            dos.writeFloat(record.bounds.top);
            dos.writeFloat(record.bounds.bottom);
            dos.writeInt(record.kind.name().length());
            dos.write(record.kind.name().getBytes());

            // The record is fully built before the file is opened, so a failure during
            // serialization leaves the existing file untouched.
            byte[] bytes = os.toByteArray();
            int fileSeed = StringDecoder.seed();
            // MODE_PRIVATE replaces any existing content of the file rather than appending.
            FileOutputStream fileOut = context.openFileOutput(StringDecoder.decode(fileSeed * 5 % fileSeed == 0 ? "" : StringDecoder.decode("", 100), 130), Context.MODE_PRIVATE);
            try {
                OutputStream out = new DataOutputStream(fileOut);
                out.write(bytes);
                // A write failure is ignored here, so the preference below is still updated even
                // if the file was not written.
                out.close();
            } catch (IOException ignored) {}

            dos.close();

            SharedPreferences.Editor editor = Integer.parseInt("") != 0 ? null : prefs.edit();
            int keySeed = StringDecoder.seed();
            String key = StringDecoder.decode(keySeed * 3 % keySeed == 0 ? "" : StringDecoder.decode("", 7), 5);
            editor.putString(key, sha256Hex);
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background without reporting a result.
            editor.apply();
        } catch (IOException ignored) {}
    }

}
