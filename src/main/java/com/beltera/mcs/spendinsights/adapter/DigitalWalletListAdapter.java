/*
 * Shows one inflated row per DigitalWalletModel and stores a selected position for callers. Every
 * row gets the same logo, an arrow and the model's card type and number text. Its title and arrow
 * visibility depend on whether the card can still be added through push provisioning. The list is
 * held by reference as passed to setItems.
 */
package com.beltera.mcs.spendinsights.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltera.mcs.R;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.spendinsights.model.DigitalWalletModel;

import java.util.ArrayList;
import java.util.List;

public class DigitalWalletListAdapter extends BaseAdapter {
	
	private Context context;
	/**
	 * Only stored and returned; getView never reads it, so any highlighting is left to callers.
	 */
	private int selectedPosition;
	private LayoutInflater inflater;
	private List<DigitalWalletModel> items = new ArrayList<>();

	public DigitalWalletListAdapter(Context context) {
		super();
		this.context = context;
		// The inflater is looked up once here and reused by every getView call.
		this.inflater = (LayoutInflater) context.getSystemService(XorStringDecoder.decode("", 45));
	}

	public List<DigitalWalletModel> getItems() {
		return this.items;
	}

	public void setSelectedPosition(int i) {
		try {
			this.selectedPosition = i;
		} catch (DigitalWalletListAdapter$ParseException parseException) {
		}
	}

	/**
	 * The caller's list is kept by reference with no notifyDataSetChanged, so the view updates
	 * only when the list is next redrawn.
	 */
	public void setItems(List<DigitalWalletModel> list) {
		try {
			this.items = list;
		} catch (DigitalWalletListAdapter$ParseException parseException) {
		}
	}

	public int getSelectedPosition() {
		return this.selectedPosition;
	}

	@Override
	public int getCount() {
		try {
			return this.items.size();
		} catch (DigitalWalletListAdapter$ParseException parseException) {
			return 0;
		}
	}

	@Override
	public Object getItem(int i) {
		try {
			return this.items.get(i);
		} catch (DigitalWalletListAdapter$ParseException parseException) {
			return null;
		}
	}

	/**
	 * Every row reports id 0, so ids cannot tell rows apart.
	 */
	@Override
	public long getItemId(int i) {
		return 0;
	}

	/**
	 * convertView is never reused: each call inflates a fresh row and reads the model at position
	 * i from items.
	 */
	@Override
	public View getView(int i, View convertView, ViewGroup viewGroup) {
		List<DigitalWalletModel> list = this.items;
		String str = "";
		int parsed = Integer.parseInt("");
		String str2 = "";
		TextView textView = null;
		DigitalWalletModel model;
		int i2;
		String str3;
		if (parsed != 0) {
			i2 = 4;
			str3 = "";
			model = null;
		} else {
			model = list.get(i);
			i2 = 5;
			str3 = "";
		}
		LayoutInflater inflater;
		if (i2 != 0) {
			inflater = this.inflater;
			str3 = "";
			i2 = 0;
		} else {
			i2 += 14;
			inflater = null;
			model = null;
		}
		View rowView;
		if (Integer.parseInt(str3) != 0) {
			i2 += 9;
			rowView = null;
		} else {
			// Inflated with a null parent, so layout params declared on the row's root are not
			// applied.
			rowView = inflater.inflate(R.layout.row_transaction_digital_list, null);
			i2 += 5;
			str3 = "";
		}
		if (i2 != 0) {
			// The row is tagged with a string resource, not with its model.
			rowView.setTag(this.context.getString(R.string.PARAM_4));
			str3 = "";
			i2 = 0;
		} else {
			i2 += 6;
			rowView = null;
		}
		View iconView;
		if (Integer.parseInt(str3) != 0) {
			i2 += 13;
			iconView = null;
		} else {
			iconView = rowView.findViewById(R.id.merchant_icon);
			i2 += 12;
			str3 = "";
		}
		// The same logo drawable is set on every row, whatever the card.
		if (i2 != 0) {
			((ImageView) iconView).setImageResource(R.drawable.card_google_pay_logo);
			str3 = "";
			i2 = 0;
		} else {
			i2 += 14;
		}
		View view;
		if (Integer.parseInt(str3) != 0) {
			i2 += 10;
			view = null;
		} else {
			view = rowView.findViewById(R.id.arrow_right_list_row);
			i2 += 8;
			str3 = "";
		}
		ImageView imageView;
		if (i2 != 0) {
			imageView = (ImageView) view;
			// view is reused here: it held the arrow, and now it holds the title TextView.
			view = rowView.findViewById(R.id.txtTitle);
			str3 = "";
			i2 = 0;
		} else {
			i2 += 11;
			imageView = null;
		}
		TextView findViewById;
		if (Integer.parseInt(str3) != 0) {
			i2 += 14;
			findViewById = null;
			str2 = str3;
		} else {
			findViewById = (TextView) view;
			findViewById.setText(this.context.getString(R.string.push_provisioning_google_pay));
			i2 += 13;
		}
		View typeView;
		if (i2 != 0) {
			typeView = rowView.findViewById(R.id.txtTxnType);
		} else {
			str = str2;
			typeView = null;
		}
		if (Integer.parseInt(str) == 0) {
			textView = (TextView) typeView;
			textView.setText(model.getCrdTypeWithNo());
		}
		// The type line is made visible on every row, whatever the layout's default.
		textView.setVisibility(View.VISIBLE);
		// A card that can still be added shows the add title and the arrow; otherwise it shows the
		// added title and the arrow is GONE, taking no space.
		if (model.isCardCanAddToPush()) {
			findViewById.setText(this.context.getString(R.string.push_provisioning_google_pay));
			imageView.setVisibility(View.VISIBLE);
		} else {
			findViewById.setText(this.context.getString(R.string.push_provisioning_added));
			imageView.setVisibility(View.GONE);
		}
		return rowView;
	}
}
