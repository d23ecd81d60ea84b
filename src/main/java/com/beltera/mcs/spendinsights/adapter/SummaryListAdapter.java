/*
 * Renders a mixed list of SummaryItem entries as headers, separators or summary rows, choosing by
 * the item's flags and casting to the concrete type. Headers and separators lose click and
 * long-click handling, and headers are also hidden from accessibility services. Rows come from
 * SummaryRowAdapter: an account view when the row is selectable, a card view otherwise. A null
 * item returns convertView unchanged.
 */
package com.beltera.mcs.spendinsights.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.BaseAdapter;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;

import util.AgentHooks;

import java.util.List;

public class SummaryListAdapter extends BaseAdapter {

	private List<SummaryItem> items;

	public SummaryListAdapter(List<SummaryItem> items) {
		super();
		this.items = items;
	}

	/**
	 * Kept by reference and the list is not notified here, so a change shows only when the list
	 * next redraws.
	 */
	public void setItems(List<SummaryItem> items) {
		try {
			this.items = items;
		} catch (SummaryListAdaptor$ArrayOutOfBoundsException e) {
		}
	}

	@Override
	public int getCount() {
		try {
			return this.items.size();
		} catch (SummaryListAdaptor$ArrayOutOfBoundsException e) {
			return 0;
		}
	}

	@Override
	public Object getItem(int i) {
		try {
			return this.items.get(i);
		} catch (SummaryListAdaptor$ArrayOutOfBoundsException e) {
			return null;
		}
	}

	/**
	 * All ids are 0, so ids do not tell rows apart.
	 */
	@Override
	public long getItemId(int i) {
		return 0;
	}

	/**
	 * convertView is not reused for real items: each call builds a new view through the item, and
	 * convertView comes back only for a null item.
	 */
	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		try {
			String str = "0";
			List<SummaryItem> list;
			if (Integer.parseInt("0") != 0) {
				i = 1;
				list = null;
			} else {
				list = this.items;
			}
			SummaryItem summaryItem = list.get(i);
			View view3;
			if (summaryItem != null) {
				boolean separator = summaryItem.isSeparator();
				int b8 = 8;
				String str1 = "11";
				// Separator is tested before header, so an item reporting both is treated as a
				// separator and cast to SeparatorListItem.
				if (!separator) {
					if (summaryItem.isHeader()) {
						HeaderListItem headerListItem = (HeaderListItem) summaryItem;
						String str2;
						// parseInt("0") is 0, so view3 is the created header view and b8 becomes
						// 5. The branches after it then clear the click listener, the long-click
						// listener, long-clickable and clickable in turn.
						if (Integer.parseInt("0") != 0) {
							str2 = "0";
							view3 = null;
						} else {
							view3 = headerListItem.createView();
							str2 = "11";
							b8 = 5;
						}
						if (b8 != 0) {
							AgentHooks.setOnClickListener(view3, null);
							str2 = "0";
							b8 = 0;
						} else {
							b8 += 15;
							view3 = null;
						}
						int b12;
						if (Integer.parseInt(str2) != 0) {
							b12 = b8 + 14;
							str1 = str2;
						} else {
							view3.setOnLongClickListener(null);
							b12 = b8 + 2;
						}
						int b3;
						if (b12 != 0) {
							view3.setLongClickable(false);
							b3 = 0;
						} else {
							b3 = b12 + 5;
							str = str1;
						}
						if (Integer.parseInt(str) != 0) {
							b3 += 14;
						} else {
							view3.setClickable(false);
							b3 += 10;
						}
						if (b3 != 0) {
							// The delegate sets the view non-clickable again each time an
							// accessibility event is populated for it.
							ViewCompat.setAccessibilityDelegate(view3, new AccessibilityDelegateCompat() {
								@Override
								public void onPopulateAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
									try {
										view.setClickable(false);
									} catch (SummaryListAdaptor$ArrayOutOfBoundsException e4) {
									}
								}
							});
						}
						// Marking the header not important for accessibility makes accessibility
						// services skip it.
						view3.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
						return view3;
					}
					// An item that is neither separator nor header must be a SummaryRowAdapter, or
					// the cast throws ClassCastException.
					SummaryRowAdapter summaryRowAdapter = (SummaryRowAdapter) summaryItem;
					if (summaryRowAdapter.isSelectable()) {
						return summaryRowAdapter.buildAccountView();
					}
					return summaryRowAdapter.buildCardView();
				}
				SeparatorListItem separatorListItem = (SeparatorListItem) summaryItem;
				View view2;
				// With parse 0 the separator view is created and b8 becomes 14. The view then
				// loses click and long-click handling as a header does, but its accessibility is
				// left as it is.
				if (Integer.parseInt("0") != 0) {
					str1 = "0";
					view2 = null;
				} else {
					view2 = separatorListItem.createView();
					b8 = 14;
				}
				if (b8 != 0) {
					AgentHooks.setOnClickListener(view2, null);
					view = view2;
				} else {
					view = null;
					str = str1;
				}
				if (Integer.parseInt(str) == 0) {
					view.setOnLongClickListener(null);
				}
				view.setLongClickable(false);
			}
			view3 = view;
			return view3;
		} catch (SummaryListAdaptor$ArrayOutOfBoundsException e) {
			return null;
		}
	}

	/**
	 * The two flags pick how getView renders an entry, and for rows isSelectable chooses the
	 * account layout over the card layout.
	 */
	public interface SummaryItem {
		boolean isHeader();

		boolean isSeparator();

		boolean isSelectable();
	}
}
