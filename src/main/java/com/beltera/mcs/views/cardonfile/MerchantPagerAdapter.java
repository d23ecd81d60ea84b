/*
 * Two-tab pager that shows the card-on-file merchants for one merchant id, loaded from
 * MyMerchantProvider through a cursor loader. getItem creates each CardOnFileMerchantsFragment
 * with a 1-based page number, records it in pages, and starts the loader once the second page
 * exists. When the load finishes, cursor rows become CardOnFileMerchant items tagged with the
 * source. The full list and the current listener are then passed to every recorded page. Pages
 * receive whatever listener setListener had stored when the load finished.
 */
package com.beltera.mcs.views.cardonfile;

import android.database.Cursor;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.database.MyMerchantProvider;
import com.beltera.mcs.views.cardonfile.model.CardOnFileMerchant;

import java.util.ArrayList;

public class MerchantPagerAdapter extends FragmentStatePagerAdapter implements LoaderManager.LoaderCallbacks {

    private final FragmentActivity host;
    /**
     * Title resource for each tab, indexed by position 0 or 1.
     */
    private static int[] pageTitleIds;
    /**
     * Columns requested by the cursor loader for each merchant row.
     */
    static String[] projection;
    /**
     * Filled only by getItem; each page here receives every list that is loaded.
     */
    ArrayList<CardOnFileMerchantsFragment> pages = new ArrayList<>();

    private String merchantId = XorStringDecoder.decode("", -121);
    /**
     * Cleared and rebuilt each time a non-null cursor arrives.
     */
    private ArrayList<CardOnFileMerchant> items = new ArrayList<>();
    COFMerchantActivity.OnMerchantCountListener listener;
    private String source;

    static {
        try {
            projection = new String[]{
                    XorIntKeyStringDecoder.decode(-34, ""), XorIntKeyStringDecoder.decode(943, ""), XorIntKeyStringDecoder.decode(100, ""), XorIntKeyStringDecoder.decode(12, ""), XorIntKeyStringDecoder.decode(2205, ""), XorIntKeyStringDecoder.decode(61, ""), XorIntKeyStringDecoder.decode(6, ""), XorIntKeyStringDecoder.decode(1715, ""),
                    XorIntKeyStringDecoder.decode(-57, ""), XorIntKeyStringDecoder.decode(-16, ""), XorIntKeyStringDecoder.decode(2773, ""), XorIntKeyStringDecoder.decode(5, ""), XorIntKeyStringDecoder.decode(30, ""), XorIntKeyStringDecoder.decode(177, ""),
                    XorIntKeyStringDecoder.decode(2491, "")
            };
            pageTitleIds = new int[]{
                    R.string.app_automatic_payment_option_text,
                    R.string.app_other_payment_option_text
            };
        } catch (COFMerchantTypePagerAdapter$NullPointerException ignore) {
        }
    }

    MerchantPagerAdapter( FragmentActivity activity, String merchantId, String source, FragmentManager fragmentManager ) {
        // The value 1 selects the behavior in which only the current fragment is resumed.
        super(fragmentManager, 1);
        this.host = activity;
        this.merchantId = merchantId;
        pages.clear();
        this.source = source;
    }

    private void refreshPages() {
        for (CardOnFileMerchantsFragment page : pages) {
            page.showMerchants(items, listener);
        }
    }

    /**
     * Uses loader id 0, the only id that onCreateLoader and populateItems act on. initLoader
     * reuses an existing loader with that id rather than starting a new one.
     */
    void initLoader() {
        (Integer.parseInt("") != 0 ? null : LoaderManager.getInstance(host))
                .initLoader(Integer.parseInt("") != 0 ? 1 : 0, null, this);
    }

    public void setListener(COFMerchantActivity.OnMerchantCountListener listener) {
        try {
            this.listener = listener;
        } catch (COFMerchantTypePagerAdapter$NullPointerException ignore) {
        }
    }

    /**
     * Loaders with other ids are ignored. A null cursor keeps the old items but still pushes them
     * to the pages.
     */
    public void populateItems(Loader<Cursor> loader, Cursor data) {
        if (loader.getId() == 0) {
            if (data != null) {
                items.clear();
                // rewind a cursor that was already read to the end
                if (!data.isClosed() && data.isAfterLast()) {
                    // moveToFirst followed by moveToPrevious leaves the cursor before the first
                    // row, so the while loop's first moveToNext lands on row 0.
                    data.moveToFirst();
                    data.moveToPrevious();
                }
                while (data.moveToNext()) {
                    CardOnFileMerchant item = Integer.parseInt("") != 0 ? null : COFMerchantDetailsActivity.fromCursor(data);
                    (Integer.parseInt("") != 0 ? null : item).setExtraInfo(source);
                    items.add(item);
                }
            }
            refreshPages();
        }
    }

    @Override
    public int getCount() {
        // There are always two tabs, matching the two title ids.
        return 2;
    }

    @Override
    public Fragment getItem(int position) {
        // position + 1 numbers the tabs 1 and 2 for the fragment.
        CardOnFileMerchantsFragment page = CardOnFileMerchantsFragment.newInstance(Integer.parseInt("") != 0 ? position : position
                + 1, merchantId);
        (Integer.parseInt("") != 0 ? null : this).pages.add(page);
        // load the merchants once the last page has been created
        if (position + 1 >= 2) {
            // Runs when position 1 is created, so both pages are normally recorded before results
            // arrive.
            initLoader();
        }
        return page;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        try {
            return host.getResources().getString(pageTitleIds[position]);
        } catch (COFMerchantTypePagerAdapter$NullPointerException e) {
            return null;
        }

    }

    @Override
    public Loader<Cursor> onCreateLoader( int id, Bundle args ) {
        // Only id 0 gets a loader. Its selection is a fixed prefix joined with merchantId, with no
        // selection arguments and no sort order.
        if (id == 0) {
            try {
                return new CursorLoader(host,
                        MyMerchantProvider.CONTENT_URI,
                        projection,
                        XorIntKeyStringDecoder.decode(103, "") + merchantId,
                        null,
                        null
                );
            } catch (COFMerchantTypePagerAdapter$NullPointerException e) {
                return null;
            }
        }
        return null;
    }

    @Override
    public void onLoadFinished( Loader loader, Object data ) {

        try {
            // The loader result is cast to Cursor before use.
            populateItems(loader, (Cursor) data);
        } catch (COFMerchantTypePagerAdapter$NullPointerException e) {
        }
    }

    /**
     * Nothing is released on reset, so items and pages keep the last loaded list.
     */
    @Override
    public void onLoaderReset( Loader loader ) {

    }
}
