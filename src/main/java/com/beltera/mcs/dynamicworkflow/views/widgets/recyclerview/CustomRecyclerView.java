/*
 * A RecyclerView widget whose options and value live in a ReasonListAdapter, and every method
 * casts getAdapter() to that type. Each method does nothing or returns null when no adapter is
 * set. setOptions turns a header and a string array into reason entries coded by their index, with
 * the first one selected. getValue returns the code of the first selected entry, and
 * setSelectedItemIndex moves the selection. setValue has an empty body, so the value can only come
 * from the options and the selection.
 */
package com.beltera.mcs.dynamicworkflow.views.widgets.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.beltera.mcs.dynamicworkflow.views.widgets.core.ValueWidget;
import com.beltera.mcs.views.reportloststolen.reportlostreason.LostReasonInfo;
import com.beltera.mcs.views.reportloststolen.reportlostreason.ReasonListAdapter;

import java.util.ArrayList;
import java.util.List;

public class CustomRecyclerView extends RecyclerView implements ValueWidget {
    public CustomRecyclerView(Context context) {
        super(context);
    }

    public CustomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Sets the text options to use with this adapter
     * The first option will be selected by default
     */
    public void setOptions(String headerText, String[] options) {
        List<LostReasonInfo> reasons = new ArrayList<LostReasonInfo>();
        // An empty array or a missing adapter leaves the adapter's current reasons unchanged.
        if (options.length > 0) {
            ReasonListAdapter adapter = (ReasonListAdapter) getAdapter();
            if (adapter != null) {
                adapter.setHeaderText(headerText);
                for (int index = 0; index < options.length; index++) {
                    LostReasonInfo reason = new LostReasonInfo();
                    // Codes are the string form of the index. For example, options {"Lost",
                    // "Stolen"} get codes "0" and "1" and positions 0 and 1, and only "0" starts
                    // selected.
                    reason.setReasonCode(String.valueOf(index));
                    reason.setReasonText(options[index]);
                    reason.setPosition(index);
                    reason.setSelected(index == 0? true: false);

                    reasons.add(reason);
                }
                //Fire an adapter change event
                adapter.setReasons(reasons);
            }
        }
    }

    /**
     * @return the reason code of the selected option, or null if none is selected
     */
    @Override
    public Object getValue() {
        ReasonListAdapter adapter = (ReasonListAdapter) getAdapter();
        if (adapter != null) {
            List<LostReasonInfo> reasons = adapter.getReasons();
            // The scan stops at the first selected entry, so if several are selected the lowest
            // index wins.
            for (int index = 0; index < reasons.size(); index++) {
                if (reasons.get(index).isSelected()) {
                    return reasons.get(index).getReasonCode();
                }
            }
        }
        return null;
    }

    @Override
    public void setValue(Object object) {

    }

    @Override
    public View getView() {
        return this;
    }

    //region RecyclerView Utilities
    public void setSelectedItemIndex(int selectedIndex) {
        ReasonListAdapter adapter = (ReasonListAdapter) getAdapter();
        if (adapter != null) {
            // The last item is never selected here
            if (selectedIndex > -1 && selectedIndex < adapter.getItemCount() - 1) {
                List<LostReasonInfo> reasons = adapter.getReasons();
                for (int index = 0; index < reasons.size(); index++) {
                    // Every other entry is deselected, so the chosen index becomes the only
                    // selected reason.
                    reasons.get(index).setSelected(index == selectedIndex? true: false);
                }

                //Fire an adapter change event
                adapter.notifyDataSetChanged();
            }
        }
    }
    //endregion
}
