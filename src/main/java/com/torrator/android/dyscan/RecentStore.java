/*
 * Reads a JSON array of second-based timestamps from an app-private SharedPreferences file and
 * returns those less than 300 seconds old. Both the file name and the entry key come from a1_2.b.
 */
package com.torrator.android.dyscan;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.core.view.a1_2;

import codec.TextCodec;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public final class RecentStore {
    public final SharedPreferences prefs;
    public final ScanSettings settings = ScanSettings.getInstance();

    public RecentStore(Context context) {
        int key = a1_2.a();
        // MODE_PRIVATE keeps the preferences file readable only by this app.
        this.prefs = context.getSharedPreferences(a1_2.b(-55, key * 5 % key == 0 ? "" : TextCodec.decode("", 80)), Context.MODE_PRIVATE);
    }

    // Stored timestamps (in seconds) that are less than 300 seconds old.
    public final ArrayList<Long> recentTimestamps() throws JSONException {
        SharedPreferences prefs = this.prefs;
        int parseInt = Integer.parseInt("");
        int i = 1;
        int i1;
        int i2;
        if (parseInt != 0) {
            i1 = 15;
            i2 = 1;
        } else {
            i2 = 1785;
            i1 = 3;
        }
        int i3;
        int i4;
        if (i1 != 0) {
            i = a1_2.a();
            i3 = 4;
            i4 = i;
        } else {
            i3 = 1;
            i4 = 1;
        }
        String key = a1_2.b(i2, i * i3 % i4 == 0 ? "" : TextCodec.decode("", 96));
        // A missing entry returns an empty list instead of throwing.
        String string = prefs.getString(key, null);
        if (string == null) {
            return new ArrayList<>();
        }
        int i5;
        if (Integer.parseInt("") != 0) {
            i5 = 9;
        } else {
            i5 = 13;
        }
        // Malformed JSON, or an element getLong cannot read, throws JSONException to the caller.
        JSONArray jSONArray = new JSONArray(string);
        // Seconds, to match the stored values.
        long j = i5 != 0 ? System.currentTimeMillis() / 1000L : 0L;
        ArrayList<Long> arrayList = new ArrayList<>();
        for (int i6 = 0; i6 < jSONArray.length(); i6++) {
            long timestamp;
            if (Integer.parseInt("") != 0) {
                timestamp = 0L;
            } else {
                timestamp = jSONArray.getLong(i6);
            }
            // With now at 1000, a stored 750 gives 250 and is kept, while 690 gives 310 and is
            // dropped. Future timestamps give a negative difference and are kept. The stored order
            // is preserved.
            if (j - timestamp < 300) {
                arrayList.add(Long.valueOf(timestamp));
            }
        }
        return arrayList;
    }
}
