/*
 * A header entry for SummaryListAdapter that cannot be selected; it inflates a header layout and
 * writes its title into it. The adapter finds it through isHeader returning true and casts it to
 * this type to call createView.
 */
package com.beltera.mcs.spendinsights.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;

public class HeaderListItem implements SummaryListAdapter.SummaryItem {
	private Context context;
	private String title;

	public HeaderListItem(String str, Context context) {
		this.title = str;
		this.context = context;
	}

	@Override
	public boolean isHeader() {
		return true;
	}

	@Override
	public boolean isSeparator() {
		return false;
	}

	@Override
	public boolean isSelectable() {
		return false;
	}

	/**
	 * Each call inflates a new header with a null parent, using a LayoutInflater got from the
	 * context by a decoded service name. It writes the title into the child TextView and returns
	 * the inflated root.
	 */
	public View createView() {
		Context context = this.context;
		String str = "";
		int parsed = Integer.parseInt("");
		String str2 = "";
		int i;
		String str3;
		int i3;
		if (parsed != 0) {
			i = 1;
			str3 = "";
			i3 = 10;
		} else {
			i = 357;
			i3 = 7;
			str3 = "";
		}
		View view = null;
		String decode;
		int i2;
		if (i3 != 0) {
			decode = XorIntKeyStringDecoder.decode(i, "");
			i2 = 0;
			str3 = "";
		} else {
			i2 = 10 + i3;
			decode = null;
		}
		LayoutInflater layoutInflater;
		if (Integer.parseInt(str3) != 0) {
			i2 += 5;
			str2 = str3;
			layoutInflater = null;
		} else {
			layoutInflater = (LayoutInflater) context.getSystemService(decode);
			i2 += 9;
		}
		View inflate;
		if (i2 != 0) {
			inflate = layoutInflater.inflate(R.layout.header_title_list_view, null);
		} else {
			str = str2;
			inflate = null;
		}
		if (Integer.parseInt(str) == 0) {
			View titleView = inflate.findViewById(R.id.title_header_text);
			view = inflate;
			// inflate is reused to hold the title child, while view keeps the root that is
			// returned.
			inflate = titleView;
		}
		((TextView) inflate).setText(this.title);
		return view;
	}
}
