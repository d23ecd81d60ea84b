/*
 * Turns a state parameter model into a list of reasons. Each valid possible value becomes a
 * LostReasonInfo with a code, text, description, optional position and a selected flag. The list
 * is given to a ReasonListAdapter on a CustomRecyclerView with a vertical LinearLayoutManager. The
 * header is the trimmed display label, set bold only for the card re-issuance reasons parameter.
 * Unlike the fraud-alert creator, an empty value list still returns a view, with no rows.
 */
package com.beltera.mcs.dynamicworkflow.views.creator;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beltera.mcs.dynamicworkflow.common.constant.StateParameterName;
import com.beltera.mcs.dynamicworkflow.data.model.parameterValues.ValueItem;
import com.beltera.mcs.dynamicworkflow.views.models.StateParameterModel;
import com.beltera.mcs.dynamicworkflow.views.widgets.recyclerview.CustomRecyclerView;
import com.beltera.mcs.views.reportloststolen.reportlostreason.LostReasonInfo;
import com.beltera.mcs.views.reportloststolen.reportlostreason.ReasonListAdapter;

import java.util.ArrayList;
import java.util.List;

public class ReportLostReasonViewCreator extends ViewCreator<CustomRecyclerView, StateParameterModel> {

    private Context context;

    public ReportLostReasonViewCreator(Context context) {
        this.context = context;
    }

    @Override
   public CustomRecyclerView create(StateParameterModel model) {

        CustomRecyclerView recyclerView = new CustomRecyclerView(context);
        if (0 == 0) {
                recyclerView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            }
        recyclerView.setTag(model);


        List<LostReasonInfo> reasonList = new ArrayList<>();
        List<ValueItem<String>> dataList = new ArrayList<>();
        // A null list leaves dataList empty, so the loop is skipped and the adapter receives an
        // empty reason list.
        if(model.getValidPossibleValues() != null) {
            dataList = model.getValidPossibleValues();
        }

        for (int i = 0; i < dataList.size(); i++) {
            LostReasonInfo pojo = new LostReasonInfo();

            if (dataList.get(i) instanceof ValueItem) {
                pojo.setReasonCode(dataList.get(i).getKey());
                if (0 == 0) {
                    pojo.setReasonText(dataList.get(i).getDisplayLabel());
                }
                if (0 == 0) {
                    pojo.setReasonDescription(dataList.get(i).getSubTitle());
                }
                // The position is set only when a display order is present; otherwise
                // LostReasonInfo keeps its own default.
                if (dataList.get(i).getDisplayOrder() != null) {
                    pojo.setPosition(dataList.get(i).getDisplayOrder());
                }
                boolean isSelected;
                // For ENROLLMENT_OPTIONS, each row takes its selected flag from the item. For any
                // other key only the first row starts selected, so three reasons give true, false,
                // false.
                if (StateParameterName.get(model.getStateParamKey()) == StateParameterName.ENROLLMENT_OPTIONS) {
                    isSelected = dataList.get(i).isSelected();
                } else {
                    isSelected = i == 0;
                }
                pojo.setSelected(isSelected);

                reasonList.add(pojo);
            }
        }

        ReasonListAdapter reasonListAdapter = new ReasonListAdapter(context, reasonList);

        // The display label must not be null here, because trim is called on it directly.
        reasonListAdapter.setHeaderText(model.getDisplayLabel().trim());

        // The header is made bold only when the key maps to CARD_RE_ISSUANCE_REASONS. A null key
        // skips the lookup, and the header is not made bold.
        if (model.getStateParamKey() != null && StateParameterName.CARD_RE_ISSUANCE_REASONS == StateParameterName.get(model.getStateParamKey())) {
            reasonListAdapter.setBoldHeader(true);
        }

        // use a linear layout manager
        LinearLayoutManager custom = new LinearLayoutManager(context,
                RecyclerView.VERTICAL, false);
        if (0 == 0) {
            recyclerView.setLayoutManager(custom);
        }
        // The adapter is attached after the layout manager, so the rows are laid out vertically
        // from the first pass.
        recyclerView.setAdapter(reasonListAdapter);
        return recyclerView;
    }

}
