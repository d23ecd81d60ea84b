/*
 * Shows a fixed screen from one layout and reports that screen's title as a string resource id.
 * The class holds no state, and newInstance and onCreateView return null when their exception type
 * is caught during creation or inflation.
 */
package com.beltera.mcs.dcs.cardissuance.views.fragment.pushprovisioning;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.beltera.mcs.R;

public class AddSamsungPayFragment extends Fragment {

    public static AddSamsungPayFragment newInstance() {
        try {
            return new AddSamsungPayFragment();
        } catch (AddSamsungPayFragmentException e) {
            return null;
        }
    }

    /**
     * Returns a resource id, not text, so the caller can resolve it whenever a Context is
     * available.
     */
    public int getTitleRes() {
        return R.string.dcs_add_to_samsung_pay_title;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        try {
            // No parent is given, so the root's layout_* attributes are ignored when it is
            // inflated.
            return inflater.inflate(R.layout.fragment_add_samsung_pay_fragment,
                        null);
        } catch (AddSamsungPayFragmentException e) {
            return null;
        }
    }
}
