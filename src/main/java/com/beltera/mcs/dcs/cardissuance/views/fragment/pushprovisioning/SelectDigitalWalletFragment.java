/*
 * Offers two wallet rows that code outside the fragment can show or hide. onCreateView inflates
 * the layout and keeps references to both rows. The two visibility setters act on those
 * references, so they only reach a view after onCreateView has run; before that, both fields are
 * null.
 */
package com.beltera.mcs.dcs.cardissuance.views.fragment.pushprovisioning;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.beltera.mcs.R;

public class SelectDigitalWalletFragment extends Fragment {

    /**
     * Assigned in onCreateView and never cleared in this class, so it keeps pointing at the last
     * inflated view.
     */
    private View googlePayLayout;
    private View samsungPayLayout;

    public static SelectDigitalWalletFragment newInstance() {
        SelectDigitalWalletFragment fragment;
        try {
            fragment = new SelectDigitalWalletFragment();
        } catch (SelectDigitalWalletFragmentException e) {
            fragment = null;
        }
        return fragment;
    }

    /**
     * Returns a string resource id, so the caller resolves the title text itself.
     */
    public int getTitleRes() {
        return R.string.dcs_select_digital_wallet_screen_title;
    }

    /**
     * Takes a View visibility constant; View.GONE also removes the row's space from the layout,
     * while View.INVISIBLE keeps it.
     */
    public void setGooglePayVisibility(int visibility) {
        try {
            this.googlePayLayout.setVisibility(visibility);
        } catch (SelectDigitalWalletFragmentException e) {
        }
    }

    public void setSamsungPayVisibility(int visibility) {
        try {
            this.samsungPayLayout.setVisibility(visibility);
        } catch (SelectDigitalWalletFragmentException e) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout_* attributes are not applied.
        View view = inflater.inflate(R.layout.fragment_select_digital_wallet, null);
        // Both rows are looked up once per inflation; the setters reuse these references instead
        // of searching again.
        this.googlePayLayout = view.findViewById(R.id.layoutGooglePay);
        this.samsungPayLayout = view.findViewById(R.id.layoutSamsungPay);
        return view;
    }

}
