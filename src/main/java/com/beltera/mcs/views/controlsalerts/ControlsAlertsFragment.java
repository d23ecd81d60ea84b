/*
 * Renders the controls or the alerts of one card as four rows in a LinearLayout. newInstance
 * stores the type, a tag and the data in the fragment's arguments. onCreateView inflates the
 * layout and binds rows from the stored data. updateData writes new data back into the arguments
 * and rebinds only when the view already exists. The type chooses between the auth and the alert
 * builder methods of ControlAlertPreferenceBuilder, and each model they return fills one inflated
 * row with its icon, title and summary.
 */
package com.beltera.mcs.views.controlsalerts;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.beltera.mcs.R;
import com.beltera.mcs.views.controlsalerts.model.ControlAlertData;
import com.beltera.mcs.views.controlsalerts.model.ControlAlertDisplayModel;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the controls and alerts pager: the location, transaction type, merchant type and
 * spend-limit rows of one card, built from the auth bitmaps (controls) or the alert bitmaps
 * (alerts).
 */
public class ControlsAlertsFragment extends Fragment {
    /**
     * Stored as a Serializable argument. bindRows compares it with ==, which holds because an enum
     * constant keeps its identity after deserialization.
     */
    public enum Type { CONTROLS, ALERTS }

    private static final String ARG_TYPE = "type";
    private static final String ARG_TAG = "tag";
    private static final String ARG_DATA = "data";

    /**
     * Null until onCreateView runs; updateData checks it, so data that arrives earlier is only
     * stored.
     */
    private LinearLayout rowsLayout;

    /**
     * Everything goes into the arguments bundle, so a fragment that the system recreates gets back
     * the same type and data.
     */
    public static ControlsAlertsFragment newInstance(Type type, String fragmentTag, ControlAlertData data) {
        ControlsAlertsFragment fragment = new ControlsAlertsFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_TYPE, type);
        args.putString(ARG_TAG, fragmentTag);
        args.putSerializable(ARG_DATA, data);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.controls_alerts_fragment, container, false);
        rowsLayout = view.findViewById(R.id.controls_alerts_rows);
        // Reads the data from the arguments rather than a field, so a recreated view shows the
        // latest data that updateData stored.
        bindRows((ControlAlertData) requireArguments().getSerializable(ARG_DATA));
        return view;
    }

    /**
     * Shows new data in the rows that are already there; the pager adapter calls it for a change
     * payload.
     */
    public void updateData(ControlAlertData data) {
        // Storing the data first means a later onCreateView binds it, even if no view exists yet.
        requireArguments().putSerializable(ARG_DATA, data);
        if (rowsLayout != null) {
            bindRows(data);
        }
    }

    private void bindRows(ControlAlertData data) {
        // Clearing first keeps a rebind from stacking a second set of rows. With null data the
        // page stays empty.
        rowsLayout.removeAllViews();
        if (data == null) {
            return;
        }
        Context context = requireContext();
        List<ControlAlertDisplayModel> rows = new ArrayList<>();
        // Any type other than CONTROLS, including a missing one, falls through to the alert
        // builders.
        if (requireArguments().getSerializable(ARG_TYPE) == Type.CONTROLS) {
            // The order of these calls is the on-screen order: location, transaction type,
            // merchant type, then spend limit.
            rows.add(ControlAlertPreferenceBuilder.buildAuthLocationPreference(context, data));
            rows.add(ControlAlertPreferenceBuilder.buildAuthTransactionTypePreference(context, data, null));
            rows.add(ControlAlertPreferenceBuilder.buildAuthMerchantTypePreference(context, data, null));
            rows.add(ControlAlertPreferenceBuilder.buildAuthThresholdPreference(context, data, true));
        } else {
            rows.add(ControlAlertPreferenceBuilder.buildLocationPreference(context, data));
            rows.add(ControlAlertPreferenceBuilder.buildTransactionTypePreference(context, data, null));
            rows.add(ControlAlertPreferenceBuilder.buildMerchantTypePreference(context, data, null));
            rows.add(ControlAlertPreferenceBuilder.buildThresholdPreference(context, data, true));
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        for (ControlAlertDisplayModel model : rows) {
            // Inflates with the container so the row gets its layout params, but does not attach
            // it; the row is added explicitly below.
            View row = inflater.inflate(R.layout.controls_alerts_row, rowsLayout, false);
            ((ImageView) row.findViewById(R.id.controls_alerts_row_icon)).setImageResource(model.getIcon());
            ((TextView) row.findViewById(R.id.controls_alerts_row_title)).setText(model.getTitle());
            ((TextView) row.findViewById(R.id.controls_alerts_row_summary)).setText(model.getSummary());
            rowsLayout.addView(row);
        }
    }
}
