/*
 * Handles the three buttons of a dialog by writing to the activity's private SharedPreferences and
 * then reloading the card screen. Each handler opens a preference file whose name is decoded at
 * run time and builds a key by appending a value read from that same file to a decoded prefix. It
 * then commits a string under one or two such keys. Afterwards the activity refreshes its cards
 * and requests configuration, and the positive path also resets card state first.
 */
package com.beltera.mcs.views;

import android.content.Context;
import android.content.SharedPreferences;

import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.interfaces.DialogCallback;

class PrefsWriteTask extends DialogCallback {
    private final CardDetailActivity activity;

    PrefsWriteTask(CardDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositive() {
        // 1170 / 225 is integer division, so the decoder gets 5 as its int argument.
        SharedPreferences prefs = this.activity.getSharedPreferences(
                XorStringDecoder.decode("", 1170 / 225), Context.MODE_PRIVATE);

        // The key is the decoded prefix followed by the value stored under a second decoded key.
        // If that entry is missing, getString returns the empty default and the key is the prefix
        // alone. commit() writes synchronously, so the entry is stored before the activity calls
        // below run.
        prefs.edit().putString(
                (new StringBuilder()).append(XorStringDecoder.decode("", 57 * 25)).append(
                        prefs.getString(XorStringDecoder.decode("", 88), "")
                ).toString(),
                ""
        ).commit();
        // Only this handler resets card state before refreshing.
        this.activity.resetCardState();
        this.activity.refreshCards();
        this.activity.requestConfig();
    }

    @Override
    public void onNegative() {
        SharedPreferences prefs = this.activity.getSharedPreferences(
                XorIntKeyStringDecoder.decode(5, ""),
                Context.MODE_PRIVATE
        );
        prefs.edit()
                .putString(
                        (new StringBuilder()).append(
                                XorIntKeyStringDecoder.decode(3591, "")
                        ).append(
                                prefs.getString(XorIntKeyStringDecoder.decode(103, ""), "")
                        ).toString(),
                        ""
                ).commit();
        // This separate edit stores a decoded value instead of an empty string; 600 / 89 truncates
        // to 6.
        prefs.edit()
                .putString(
                        (new StringBuilder()).append(
                                XorIntKeyStringDecoder.decode(187, "")
                        ).append(
                                prefs.getString(XorIntKeyStringDecoder.decode(153, ""), "")
                        ).toString(),
                        XorIntKeyStringDecoder.decode(600 / 89, "")
                ).commit();

        this.activity.refreshCards();
        this.activity.requestConfig();
    }

    @Override
    public void onNeutral() {
        SharedPreferences prefs = this.activity.getSharedPreferences(
                XorIntKeyStringDecoder.decode(3, ""),
                android.content.Context.MODE_PRIVATE
        );

        prefs.edit()
                .putString(
                        (new StringBuilder())
                                .append(XorIntKeyStringDecoder.decode(1845, ""))
                                .append(
                                        prefs.getString(XorIntKeyStringDecoder.decode(6, ""), "")
                                ).toString(),
                        ""
                )
                .commit();

        this.activity.refreshCards();
        this.activity.requestConfig();
    }
}
