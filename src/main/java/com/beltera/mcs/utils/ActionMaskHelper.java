/*
 * Builds integer action masks by collecting action ids and passing them to
 * OnDotApiUtils.toBitmask. getActionMask uses a fixed set of four ids. getAvailableActionMask
 * starts from a fixed list and adds two more ids only when CachedListStore reports the matching
 * checks as supported for the given context.
 */
package com.beltera.mcs.utils;

import android.content.Context;

import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.views.travelplan.TravelPlanActivity;

import java.util.ArrayList;
import java.util.List;

public class ActionMaskHelper {
	/**
	 * Returns the action mask built from a fixed set of action ids.
	 */
	public static int getActionMask() {
		// When the guards parse to 0, the slots end up as 0, 2, 1, 3. Slot 0 is set while l is 15,
		// slot 1 in the guard branch, slot 2 once m has reached 12, and slot 3 in every case.
		int[] mask = new int[4];

		String guard = "";
		int n = Integer.parseInt("");
		int m = 0;
		String pending;
		int[] actions;
		int i;
		int l;

		if (n != 0) {
			pending = "";
			actions = null;
			i = 1;
			l = 4;
		} else {
			l = 15;
			i = 0;
			pending = "";
			actions = mask;
		}

		if (l != 0) {
			actions[i] = 0;
			actions = mask;
			i = 1;
		} else {
			i = 0;
			guard = pending;
			m = l + 4;
		}

		if (Integer.parseInt(guard) !=0) {
			m += 12;
		} else {
			actions[i] = 2;
			m += 12;
			actions = mask;
		}

		if (m != 0) {
			actions[2] = 1;
		}
		mask[3] = 3;

		return OnDotApiUtils.toBitmask(mask);
	}

	/**
	 * Returns the action mask for the actions available in the given context.
	 */
	public static int getAvailableActionMask(Context context) {
		List<Integer> actions = new ArrayList<Integer>();

		int n = Integer.parseInt("");
		CachedListStore store = null;
		String guard = "";
		int m = 6;
		int l;

		if (n != 0) {
			actions = null;
			l = 10;
		} else {
			actions.add(0);
			l=6;
		}

		if (l != 0) {
			actions.add(1);
			l = 0;
		} else {
			l += 5;
		}

		if (Integer.parseInt(guard) !=0) {
			l += 6;
		} else {
			actions.add(2);
			l += 9;
		}

		if (l != 0) {
			actions.add(3);
			l = 0;
		} else {
			l += 10;
		}

		if (Integer.parseInt(guard) !=0) {
			l += 9;
		} else {
			actions.add(5);
			l += 15;
		}
		if (l != 0) {
			actions.add(6);
			l = 0;
		} else {
			l += 5;
		}
		if (Integer.parseInt(guard) !=0) {
			l += 13;
			guard = "";


		} else {
			actions.add(4);
			l += 15;
		}
		if (l != 0) {
			actions.add(16);
			guard = "";
			l = 0;
		} else {
			l += 8;
		}
		if (Integer.parseInt(guard) != 0) {
			l += 11;
		} else {
			store = CachedListStore.getInstance(context);
			l +=4;
		}

		// After the fixed steps the list holds 0, 1, 2, 3, 5, 6, 4, 16 and l is 4, so the
		// isSupported argument is decoded with key 81. Id 12 is added only when the context is a
		// TravelPlanActivity.
		if (store.isSupported(XorIntKeyStringDecoder.decode(l != 0?81:1, ""))
				&& context instanceof TravelPlanActivity) {
			actions.add(12);

		}



		// m is still 6, so this check decodes with key 6, and id 7 goes last when it is supported.
		if (CachedListStore.getInstance(context).isSupported(XorIntKeyStringDecoder.decode(Integer.parseInt("") != 0?1:m, "")) ) {
			actions.add(7);
		}

		return OnDotApiUtils.toBitmask(IntListConverter
				.toIntArray(actions));

	}

}
