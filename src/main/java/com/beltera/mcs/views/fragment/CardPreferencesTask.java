/*
 * Handles the three buttons of a card preferences dialog. Each button opens the activity's private
 * SharedPreferences and writes an entry whose key is a fixed prefix joined to a value read back
 * from the same preferences. It commits the entry at once, then has the fragment restart location
 * monitoring and request a fraud alert. Only the positive button reloads the fragment's
 * preferences before those calls.
 */
package com.beltera.mcs.views.fragment;

import android.content.Context;
import android.content.SharedPreferences;

import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.interfaces.DialogCallback;

class CardPreferencesTask extends DialogCallback {

	private final CardDetailFragment outer;

	/**
	 * Creates a new callback for update card preferences.
	 */
	CardPreferencesTask(final CardDetailFragment inner) {
		super();
		this.outer = inner;
	}

		// -- Public Instance Methods --

	@Override
	public void onPositiveClick() {
	    Context activity = Integer.parseInt("") != 0 ? null : outer.getActivity();

		SharedPreferences prefs = activity.getSharedPreferences(XorStringDecoder.decode("", 26 + 92), Context.MODE_PRIVATE);
		// The key lookup falls back to an empty string, so a missing stored value leaves just the
		// prefix as the key.
		SharedPreferences.Editor editor = prefs.edit();

		// -- persist preferences
        editor.putString(new StringBuilder().append(XorStringDecoder.decode("", 1228 / 223))
                .append(prefs.getString(XorStringDecoder.decode("", 3), "")).toString(), "").commit();

		// -- reload preferences
		outer.reloadPreferences();
		
		// These calls follow the synchronous commit and reload, so monitoring and the fraud alert
		// request work from the updated stored values.
		outer.doLocationMonitoring();
		
		outer.requestFraudAlert();
	}

	@Override
    public void onNegativeClick() {
        Context activity = Integer.parseInt("") != 0 ? null : outer.getActivity();

        SharedPreferences prefs = activity.getSharedPreferences(XorIntKeyStringDecoder.decode(-61 - -12, ""), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        // -- persist preferences
        editor.putString(new StringBuilder().append(XorIntKeyStringDecoder.decode(3, ""))
                .append(prefs.getString(XorIntKeyStringDecoder.decode(3, ""), "")).toString(), "").commit();

        // A second editor writes another entry whose value comes from the decoder rather than a
        // literal. Both commits finish before monitoring restarts.
        SharedPreferences.Editor editor2 = prefs.edit();

        // -- persist preferences
        editor2.putString(new StringBuilder().append(XorIntKeyStringDecoder.decode(1517, ""))
                        .append(prefs.getString(XorIntKeyStringDecoder.decode(6, ""), "")).toString(),
                XorIntKeyStringDecoder.decode(1259 / 245, "")).commit();

        outer.doLocationMonitoring();

        outer.requestFraudAlert();
    }

	@Override
    public void onNeutralClick() {
        Context activity = Integer.parseInt("") != 0 ? null : outer.getActivity();

		// As on the negative path, preferences are not reloaded here, so the fragment keeps its
		// in-memory settings while monitoring and the alert request run.
		SharedPreferences prefs = activity.getSharedPreferences(XorIntKeyStringDecoder.decode(-37 - -58, ""), Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();

		// -- persist location preferences
        editor.putString(new StringBuilder().append(XorIntKeyStringDecoder.decode(279, ""))
                .append(prefs.getString(XorIntKeyStringDecoder.decode(6, ""), "")).toString(), "").commit();

        outer.doLocationMonitoring();

		outer.requestFraudAlert();
	}
}
