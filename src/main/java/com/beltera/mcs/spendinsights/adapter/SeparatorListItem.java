/*
 * A separator entry for SummaryListAdapter that cannot be selected; isSeparator returns true, and
 * createView inflates a fresh separator layout on each call.
 */
package com.beltera.mcs.spendinsights.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;

public class SeparatorListItem implements SummaryListAdapter.SummaryItem {
	
	private Context context;

	public SeparatorListItem(Context context) {
		this.context = context;
	}

	@Override
	public boolean isHeader() {
		return false;
	}

	@Override
	public boolean isSeparator() {
		return true;
	}

	@Override
	public boolean isSelectable() {
		return false;
	}

	/**
	 * The LayoutInflater comes from the context by a decoded system service name, and the layout
	 * is inflated with no parent; the adapter's list then places it.
	 */
	public View createView() {
		Context context = this.context;
		String str = "";
		int i2;
		int key;
		String str2;
		if (Integer.parseInt("") != 0) {
			i2 = 4;
			key = 1;
			str2 = "";
		} else {
			key = 130;
			i2 = 12;
			str2 = "";
		}
		String decode;
		if (i2 != 0) {
			decode = XorIntKeyStringDecoder.decode(key, "");
		} else {
			str = str2;
			decode = null;
		}
		return (Integer.parseInt(str) != 0 ? null : (LayoutInflater) context.getSystemService(decode))
				.inflate(R.layout.separator_list_views, null);
	}
}
