/*
 * Pages spending insights across three tabs: page 0 by category, page 1 by time using trend data,
 * and page 2 by place. Each page fragment is built once when first requested and cached in a
 * field. In compact mode pages 1 and 2 get blank fragments instead. instantiateItem records the
 * live fragment for each position in a SparseArray and destroyItem removes it, so getFragment
 * returns only fragments the pager currently holds.
 */
package com.beltera.mcs.spendinsights.adapter;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.beltera.mcs.R;
import com.beltera.mcs.spendinsights.interfaces.InsightsActionListener;
import com.beltera.mcs.spendinsights.interfaces.WhereInsightsListener;
import com.beltera.mcs.spendinsights.interfaces.InsightsResponseListener;
import com.beltera.mcs.spendinsights.model.TrendGraphData;
import com.beltera.mcs.spendinsights.view.SpendCategoryFragment;
import com.beltera.mcs.spendinsights.view.SpendWhenFragment;
import com.beltera.mcs.spendinsights.view.SpendWhereFragment;

public class SpendInsightsPagerAdapter extends FragmentStatePagerAdapter {
	
	private FragmentActivity activity;
	private final TrendGraphData graphData;
	private SpendCategoryFragment spendWhatFragment = null;
	private SpendWhenFragment spendWhenFragment = null;
	private SpendWhereFragment spendWhereFragment = null;
	/**
	 * Used for pages 1 and 2 in compact mode and replaced by a new empty Fragment on each getItem
	 * call for them.
	 */
	private Fragment placeholderFragment = null;
	private final boolean compact;
	private final InsightsActionListener spendInsightsListener;
	private WhereInsightsListener spendInsightsDelegate;
	private final InsightsResponseListener trendGraphListener;
	/**
	 * Keyed by page position; holds the fragment from instantiateItem until destroyItem removes
	 * it.
	 */
	SparseArray<Fragment> fragments = new SparseArray<>();
	/**
	 * Read only when the category fragment is first built, so later setExpanded calls do not reach
	 * a fragment that already exists.
	 */
	private boolean expanded;
	private String dataKey;
	private boolean loading;
	private boolean hasExtraCard;

	public SpendInsightsPagerAdapter(FragmentActivity fragmentActivity, TrendGraphData trendGraphData,  InsightsResponseListener insightsResponseListener, WhereInsightsListener whereInsightsListener, InsightsActionListener insightsActionListener, boolean z, String str) {
		// Behavior 1 is BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the visible page is
		// resumed.
		super(fragmentActivity.getSupportFragmentManager(), 1);
		this.activity = fragmentActivity;
		this.graphData = trendGraphData;
		this.trendGraphListener = insightsResponseListener;
		this.spendInsightsListener = insightsActionListener;
		this.spendInsightsDelegate = whereInsightsListener;
		this.compact = z;
		this.dataKey = str;
	}

	/**
	 * Returns null for a position that is not currently instantiated, since SparseArray.get gives
	 * null for a missing key.
	 */
	public Fragment getFragment(int i) {
		try {
			return this.fragments.get(i);
		} catch (MySpendInsightsPagerAdapter$NullPointerException unused) {
			return null;
		}
	}

	public void setLoading(boolean loading) {
		this.loading = loading;
	}

	public void setHasExtraCard(boolean hasExtraCard) {
		this.hasExtraCard = hasExtraCard;
	}

	public void setExpanded(boolean z) {
		try {
			this.expanded = z;
		} catch (MySpendInsightsPagerAdapter$NullPointerException unused) {
		}
	}

	@Override
	public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
		int i2;
		String str = "0";
		SparseArray<Fragment> sparseArray = null;
		// "0" parses to 0, so the else branch always runs: sparseArray becomes the fragments map
		// and i2 becomes 3. The entry is therefore removed before the superclass destroys the
		// item.
		if (Integer.parseInt(str) != 0) {
			i2 = 8;
		} else {
			sparseArray = this.fragments;
			i2 = 3;
		}
		if (i2 != 0) {
			sparseArray.remove(i);
		}
		super.destroyItem(viewGroup, i, obj);
	}

	@Override
	public int getCount() {
		return 3;
	}

	/**
	 * Position 0 gives the category page and 1 the time page; any other position falls to the
	 * place branch. Cached fields give the pager the same instance each time it asks for a page
	 * outside compact mode.
	 */
	@Override
	public Fragment getItem(int i) {
		try {
			Fragment fragment;
			if (i == 0) {
				if (this.spendWhatFragment == null) {
					SpendCategoryFragment spendCategoryFragment = new SpendCategoryFragment();
					int i2;
					boolean z;
					SpendInsightsPagerAdapter adapter;
					// parseInt("0") is 0, so z is compact, key is dataKey and listener is the
					// action listener. The expanded state is read only at this moment.
					if (Integer.parseInt("0") != 0) {
						i2 = 7;
						z = false;
						adapter = null;
					} else {
						z = this.compact;
						i2 = 14;
						adapter = this;
					}
					String key;
					InsightsActionListener listener;
					if (i2 != 0) {
						key = adapter.dataKey;
						listener = this.spendInsightsListener;
					} else {
						key = null;
						listener = null;
					}
					this.spendWhatFragment = spendCategoryFragment.setup(z, key, listener, this.expanded);
				}
				fragment = this.spendWhatFragment;
			} else {
				if (i == 1) {
					if (!this.compact) {
						if (this.spendWhenFragment == null) {
							SpendWhenFragment whenFragment = new SpendWhenFragment();
							TrendGraphData data;
							SpendInsightsPagerAdapter adapter;
							if (Integer.parseInt("0") != 0) {
								data = null;
								adapter = null;
							} else {
								data = this.graphData;
								adapter = this;
							}
							this.spendWhenFragment = whenFragment.setup(data, adapter.trendGraphListener, this.compact);
						}
						return this.spendWhenFragment;
					}
					// Compact mode: a new empty Fragment on each call, so the time page shows
					// nothing.
					this.placeholderFragment = new Fragment();
				} else {
					if (!this.compact) {
						if (this.spendWhereFragment == null) {
							this.spendWhereFragment = new SpendWhereFragment().setup(this.spendInsightsDelegate);
						}
						return this.spendWhereFragment;
					}
					this.placeholderFragment = new Fragment();
				}
				fragment = this.placeholderFragment;
			}
			return fragment;
		} catch (MySpendInsightsPagerAdapter$NullPointerException nullPointerException) {
			return null;
		}
	}

	/**
	 * Titles are fixed by position; any position other than 0 and 1 gets the place title.
	 */
	@Override
	public CharSequence getPageTitle(int i) {
		return i == 0 ? this.activity.getString(R.string.tab_spend_what) : i == 1 ? this.activity.getString(R.string.tab_spend_when) : this.activity.getString(R.string.tab_spend_where);
	}

	/**
	 * The superclass can hand back a fragment it already holds instead of calling getItem.
	 * Recording its result here keeps the map pointing at what is actually shown. parsed is 0, so
	 * the map receives that fragment.
	 */
	@Override
	public Object instantiateItem(ViewGroup viewGroup, int i) {
		Object instantiateItem = super.instantiateItem(viewGroup, i);
		int parsed = Integer.parseInt("0");
		Fragment fragment = null;
		SpendInsightsPagerAdapter adapter;
		if (parsed != 0) {
			adapter = null;
		} else {
			fragment = (Fragment) instantiateItem;
			adapter = this;
		}
		adapter.fragments.put(i, fragment);
		return fragment;
	}
}
