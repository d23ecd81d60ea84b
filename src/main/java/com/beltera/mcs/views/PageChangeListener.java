/*
 * Updates the owning account detail activity only when a page becomes selected. Scroll events are
 * ignored.
 */
package com.beltera.mcs.views;

import androidx.viewpager.widget.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {
    final AccountDetailActivity owner;

    PageChangeListener(AccountDetailActivity accountDetailActivity) {
        owner = accountDetailActivity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Do nothing
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Do nothing
    }

    @Override
    public void onPageSelected(int position) {
        // Both fields are set before selectAccount runs, so that call sees the new index and the
        // cleared intent flag.
        owner.selectedIndex = position;
        owner.selectFromIntent = false;
        owner.selectAccount(position);
    }
}
