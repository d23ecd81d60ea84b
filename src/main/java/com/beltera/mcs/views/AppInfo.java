/*
 * Inflates the info layout and writes one line into it: the app name formatted into the version
 * prefix, followed by the product version.
 */
package com.beltera.mcs.views;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.beltera.mcs.R;

/**
 * The landing page's info screen: the app's name and version.
 */
public class AppInfo extends BaseActivity {

    @Override
    public void loadData() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_app_info, null);
        setContentView2(view);
        setupTitleBarWithOptions(true, false, false, getString(R.string.app_landing_info_text));
        ((TextView) view.findViewById(R.id.app_info_version)).setText(
                String.format(getString(R.string.menu_versionNumberPrefix), getString(R.string.app_appName_value))
                        + getString(R.string.app_product_version));
    }

    @Override
    public void setupViews() {
    }
}
