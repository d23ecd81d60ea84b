/*
 * Builds a vertical list of fraud alerts from a state parameter model. Each valid possible value
 * of the model becomes one FraudAlertTransaction whose fields are copied from the value item. The
 * transactions go into a FraudAlertAdapter with stable ids, which is attached to a
 * FraudAlertsRecyclerView laid out by the linear layout manager nested in
 * CustomRecyclerViewCreator. When the model has no valid possible values, create returns null
 * instead of a view.
 */
package com.beltera.mcs.dynamicworkflow.views.creator;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.dynamicworkflow.data.model.parameterValues.ValueItem;
import com.beltera.mcs.dynamicworkflow.views.adapters.FraudAlertAdapter;
import com.beltera.mcs.dynamicworkflow.views.models.StateParameterModel;
import com.beltera.mcs.dynamicworkflow.views.widgets.recyclerview.FraudAlertsRecyclerView;
import com.beltera.mcs.utils.DateUtils;
import com.beltera.mcs.views.fraudalert.FraudAlertTransaction;

import java.util.ArrayList;
import java.util.List;

public class FraudAlertsViewCreator extends ViewCreator<FraudAlertsRecyclerView, StateParameterModel> {

    private final Context context;

    public FraudAlertsViewCreator(Context context) {
        this.context = context;
    }

    /**
     * Returns null when getValidPossibleValues is null or empty, even though the recycler view has
     * already been created and tagged by then, so callers must handle a missing view.
     */
    @Override
    public FraudAlertsRecyclerView create(StateParameterModel model) {

        FraudAlertsRecyclerView recyclerView = new FraudAlertsRecyclerView(context);
        if (0 == 0) {
            recyclerView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        }
        // Storing the model as the tag lets code that holds only the view read back the parameter
        // it was built from.
        recyclerView.setTag(model);

        List<FraudAlertTransaction> transactions = new ArrayList<>();
        List<ValueItem<String>> dataList = new ArrayList<>();
        if(model.getValidPossibleValues() != null) {
            dataList = model.getValidPossibleValues();
        }

        if (dataList == null || dataList.isEmpty()) {
            return null;
        }

        // Builds one transaction per value item, in list order. The item fields are mapped under
        // other meanings: the key becomes the account number, minValue the amount, symbol the
        // reference and inputError the alert id.
        for (int i = 0; i < dataList.size(); i++) {
            FraudAlertTransaction fraudAlertTransaction = new FraudAlertTransaction();
            if (0 != 0) {
                fraudAlertTransaction = null;
            }
            fraudAlertTransaction.setAccountNumber(dataList.get(i).getKey());
            fraudAlertTransaction.setDescription(dataList.get(i).getDisplayLabel());
            fraudAlertTransaction.setLocation(dataList.get(i).getSubTitle());
            // The raw value is stored as the date and is also parsed as a long and passed to
            // DateUtils.formatLocalized, whose result fills the channel field.
            fraudAlertTransaction.setDate(dataList.get(i).getValue());
            fraudAlertTransaction.setAmount(dataList.get(i).getMinValue());
            // getValue must parse as a decimal long, or NumberFormatException aborts building
            // the whole list.
            fraudAlertTransaction.setChannel(DateUtils.formatLocalized(context, Long.parseLong(dataList.get(i).getValue()),
                    XorIntKeyStringDecoder.decode(315,"VQP>{$mb:=<?"), true));
            fraudAlertTransaction.setCategory(dataList.get(i).getOptionalValue());
            fraudAlertTransaction.setBlocked(dataList.get(i).isSelected());
            fraudAlertTransaction.setAlertId(dataList.get(i).getInputError());
            fraudAlertTransaction.setStatus(dataList.get(i).getInputType());
            fraudAlertTransaction.setReference(dataList.get(i).getSymbol());
            // Every transaction gets the same flagged value, taken from the model's optional flag
            // rather than from the item.
            fraudAlertTransaction.setFlagged(model.isOptionalField());
            transactions.add(fraudAlertTransaction);
        }

        FraudAlertAdapter fraudAlertAdapter = new FraudAlertAdapter(transactions);
        if (0 == 0) {
            // Stable ids must be set before setAdapter below, because RecyclerView.Adapter throws
            // IllegalStateException if this is changed once observers are registered.
            fraudAlertAdapter.setHasStableIds(true);
        }

        if (0 == 0) {
            CustomRecyclerViewCreator.CustomLinearLayoutManager customLinearLayoutManager = new CustomRecyclerViewCreator(context).new CustomLinearLayoutManager(context,
                    RecyclerView.VERTICAL, false);
            recyclerView.setLayoutManager(customLinearLayoutManager);
        }
        if (0 == 0) {
            // Without an item animator, changes to the rows are applied immediately, with no
            // animation.
            recyclerView.setItemAnimator(null);
        }
        recyclerView.setAdapter(fraudAlertAdapter);
        return recyclerView;
    }
}
