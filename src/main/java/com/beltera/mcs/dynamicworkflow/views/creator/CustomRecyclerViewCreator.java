/*
 * Builds a vertical, non-scrolling list of a StateParameterModel's valid possible values, shown by
 * a PossibleValuesRecyclerAdapter under a bold header taken from the trimmed display label. When
 * the model has no values it returns null instead of a view. Otherwise it makes sure at least one
 * item is selected before handing the list to the adapter. The inner layout manager turns off the
 * list's own vertical scrolling.
 */
package com.beltera.mcs.dynamicworkflow.views.creator;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.beltera.mcs.dynamicworkflow.data.model.parameterValues.ValueItem;
import com.beltera.mcs.dynamicworkflow.views.adapters.PossibleValuesRecyclerAdapter;
import com.beltera.mcs.dynamicworkflow.views.models.StateParameterModel;
import com.beltera.mcs.dynamicworkflow.views.widgets.recyclerview.UserInputRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class CustomRecyclerViewCreator extends ViewCreator<UserInputRecyclerView, StateParameterModel> {
    /**
     * Set once in the constructor; passed to the view, the adapter and the layout manager.
     */
    private Context context;

    public CustomRecyclerViewCreator(Context context) {
        this.context = context;
    }

    @Override
    public UserInputRecyclerView create(StateParameterModel model) {
        PossibleValuesRecyclerAdapter possibleValuesRecyclerAdapter = null;
        UserInputRecyclerView recyclerView = new UserInputRecyclerView(context);

        // Position of the item to preselect (the first); after the header stage it becomes 1,
        // which enables the bold header.
        int index = 0;

        // Integer.parseInt("0") is always 0, so only the non-null branches run.
        if (Integer.parseInt("0") != 0) {
            recyclerView = null;
        } else {
            recyclerView.setTag(model);
        }

        // Starts empty so that a null value list from the model falls through to the empty check
        // below.
        List<ValueItem> valueItemList = new ArrayList<>();

        if (model.getValidPossibleValues() != null) {
            valueItemList = model.getValidPossibleValues();
        }

        // Callers get null, not an empty view, when the model offers no values, so they have to
        // handle a null result.
        if (valueItemList == null || valueItemList.isEmpty()) {
            return null;
        }

        // The loop checks every item; if none is already selected, the first is marked, so the
        // list starts with exactly that one choice.
        boolean isSelected = false;
        for (ValueItem valueItem : valueItemList) {
            if(valueItem.isSelected()){
                isSelected = true;
            }
        }
        if(!isSelected) {
            valueItemList.get(index).setSelected(true);
        }

        possibleValuesRecyclerAdapter = new PossibleValuesRecyclerAdapter(context, valueItemList);

        if (Integer.parseInt("0") != 0) {
            index++;
        } else {
            possibleValuesRecyclerAdapter.setHeaderText(model.getDisplayLabel().trim());
            index++;
        }
        if (index != 0) {
            possibleValuesRecyclerAdapter.setHeaderBold(true);
        }
        if (Integer.parseInt("0") == 0) {
            recyclerView.setLayoutManager(new CustomLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        }
        recyclerView.setAdapter(possibleValuesRecyclerAdapter);
        return recyclerView;
    }

    /**
     * Inner (non-static) class, so each instance also holds a reference to the creator that made
     * it.
     */
    public class CustomLinearLayoutManager extends LinearLayoutManager {

        public CustomLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
            super(context, orientation, reverseLayout);
        }

        /**
         * Returning false keeps the recycler view from scrolling vertically by itself.
         */
        @Override
        public boolean canScrollVertically() {
            return false;
        }
    }
}
