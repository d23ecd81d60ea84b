/*
 * Builds a REPORT_REASON parameter with three ValueItems and asks WidgetFactory for its widget. It
 * lays the resulting CustomRecyclerView out at a fixed size so its rows exist, and taps a reason.
 * It then lets FormActions.collectValues copy the widget's value into the parameter, through a
 * WidgetContainer that holds just that widget.
 */
package com.beltera.mcs.views.reportloststolen;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.View;

import com.beltera.mcs.R;
import com.beltera.mcs.dynamicworkflow.data.model.parameterValues.ValueItem;
import com.beltera.mcs.dynamicworkflow.views.FormActions;
import com.beltera.mcs.dynamicworkflow.views.WidgetFactory;
import com.beltera.mcs.dynamicworkflow.views.models.StateModel;
import com.beltera.mcs.dynamicworkflow.views.models.StateParameterModel;
import com.beltera.mcs.dynamicworkflow.views.widgets.core.WidgetContainer;
import com.beltera.mcs.dynamicworkflow.views.widgets.core.WidgetView;
import com.beltera.mcs.dynamicworkflow.views.widgets.recyclerview.CustomRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Reporting a card lost or stolen: the workflow's reason list (a REASON_LIST parameter) shows the reasons
 * with the first one chosen; tapping another reason chooses it alone, and its code is the value the
 * workflow submits.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportLostReasonTest {

    @Test
    public void theTappedReasonIsTheOneSubmitted() {
        // ContextThemeWrapper gives the widget views the CardApp theme without starting an
        // activity.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.CardApp_Theme);
        List<ValueItem<String>> reasons = new ArrayList<>();
        for (String[] reason : new String[][] {{"LOST", "Lost"}, {"STOLEN", "Stolen"}, {"DAMAGED", "Damaged"}}) {
            ValueItem<String> item = new ValueItem<>();
            item.setKey(reason[0]);
            item.setDisplayLabel(reason[1]);
            reasons.add(item);
        }
        StateParameterModel param = new StateParameterModel();
        param.setStateParamKey("REPORT_REASON");
        param.setParamType("REASON_LIST");
        param.setDisplayLabel("Why are you reporting the card? ");
        param.setValidPossibleValues(reasons);
        StateModel state = new StateModel();
        // Wrapped in a new ArrayList because singletonList cannot be changed, and this list can
        // be.
        state.setStateParameterList(new ArrayList<>(Collections.singletonList(param)));

        WidgetView widget = new WidgetFactory(context).createWidget(param);
        CustomRecyclerView list = (CustomRecyclerView) widget.getView();
        // A RecyclerView makes its item views only during layout. Measuring at exactly 480 wide,
        // with up to 1600 high, and laying out at that size brings every row into being.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, 1600);
        // Four children for three reasons: the list holds one more view than there are reasons.
        assertEquals(4, list.getChildCount());
        assertEquals("LOST", list.getValue());

        // With four children, and position 2 giving STOLEN (the second reason), the reasons sit at
        // positions 1 to 3 after one leading item.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        WidgetContainer form = new WidgetContainer();
        form.setWidgets(new ArrayList<>(Collections.singletonList(widget)));
        // The assertion reads param itself, the same object held in state, so collectValues must
        // write into that parameter.
        FormActions.collectValues(form, state);

        assertEquals("STOLEN", param.getValue());
    }
}
