/*
 * A RecyclerView widget that lists fraud alert transactions through a FraudAlertAdapter, which
 * setValue builds from a StateParameterModel's valid possible values. getValue joins the account
 * numbers of confirmed alerts with commas. It returns them only when at least one alert that is
 * neither verified nor disputed is flagged; otherwise it returns null. If such a flagged alert
 * exists but no alert is confirmed, it shows a dialog with only an OK button asking the user to
 * select at least one transaction, and it returns null.
 */
package com.beltera.mcs.dynamicworkflow.views.widgets.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.beltera.mcs.R;
import com.beltera.mcs.dynamicworkflow.views.adapters.FraudAlertAdapter;
import com.beltera.mcs.dynamicworkflow.views.models.StateParameterModel;
import com.beltera.mcs.dynamicworkflow.views.widgets.core.ValueWidget;
import com.beltera.mcs.interfaces.DialogCallback;
import com.beltera.mcs.utils.OnDotDialogUtils;
import com.beltera.mcs.views.fraudalert.FraudAlertTransaction;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of fraud alert transactions whose value is built from the confirmed ones.
 */
public class FraudAlertsRecyclerView extends RecyclerView implements ValueWidget {

    /**
     * Kept so the selection-error dialog can be built and its strings read outside the
     * constructor.
     */
    private final Context context;

    public FraudAlertsRecyclerView(Context context) {
        super(context);
        this.context = context;
    }

    public FraudAlertsRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public FraudAlertsRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public void showSelectionError(){
        // All three dialog callbacks are empty, so closing the dialog has no further effect. The
        // call passes the title and message strings, an OK label and two nulls.
        OnDotDialogUtils.showDialog(context, new DialogCallback() {
            @Override
            public void onPositive() {

            }

            @Override
            public void onNegative() {

            }

            @Override
            public void onNeutral() {

            }
        },
                context.getString(R.string.app_fraud_alert_transaction_not_selected),
                context.getString(R.string.app_fraud_alert_select_at_least_one_transaction),
                null,
                context.getString(R.string.app_global_ok_text),
                null);

    }

    @Override
    public Object getValue() {
        StringBuilder input = new StringBuilder();
        boolean hasFlaggedOrConfirmed = false;
        FraudAlertAdapter adapter = (FraudAlertAdapter) getAdapter();
        if (adapter != null) {
            List<FraudAlertTransaction> alerts = adapter.getAlerts();
            for (int index = 0; index < alerts.size(); index++) {
                if (!(alerts.get(index).getVerified() || alerts.get(index).getDisputed())){
                    // Only alerts that are neither verified nor disputed update this flag. Any
                    // flagged one among them sets it.
                    hasFlaggedOrConfirmed = hasFlaggedOrConfirmed || alerts.get(index).getFlagged();
                }
                // Confirmation is checked for every alert, including verified or disputed ones, so
                // their account numbers can still appear in the result.
                if(alerts.get(index).getConfirmed()){
                    input.append(alerts.get(index).getAccountNumber());
                    input.append(",");
                }
            }
            if (hasFlaggedOrConfirmed && input.length() <= 0) {
                // no item is selected
                showSelectionError();
                return null;
            }
        }
        // This check is also reached when there is no adapter, because the flag stays false. Past
        // this point the input is always non-empty, so removing the last character drops only the
        // trailing comma; for example, confirmed accounts 111 and 222 give "111,222".
        if (!hasFlaggedOrConfirmed) {
            // Nothing is flagged, so no value is sent
            return null;
        }

        // Returning value which user have selected
        return input.substring(0, input.length() - 1);
    }

    @Override
    public void setValue(Object object) {
        if(object != null) {
            List<FraudAlertTransaction> possibleValues = new ArrayList<>();
            StateParameterModel model = (StateParameterModel) object;
            // The model is kept as the view's tag before the adapter is replaced, so it can be
            // read back from the view later.
            setTag(object);
            // With no valid possible values the adapter gets an empty list. A null argument skips
            // everything, leaving the current adapter and tag in place.
            if (model.getValidPossibleValues() != null) {
                possibleValues = (List<FraudAlertTransaction>) model.getValidPossibleValues();
            }

            FraudAlertAdapter adapter = new FraudAlertAdapter(possibleValues);
            setAdapter(adapter);
        }
    }

    @Override
    public View getView() {
        return this;
    }
}
