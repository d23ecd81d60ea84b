/*
 * Turns workflow state parameters into Android widgets and whole forms. createWidget reads a
 * parameter's type string through StateParameterType.get and hands the parameter to a new creator
 * for that type, each built on the one Context the factory holds. createForm runs every parameter
 * of a state through createWidget in list order and sorts the results into body widgets and action
 * buttons. release detaches the body views of a built form from their parents; the platform will
 * not add a view that still has a parent to another layout.
 */
package com.beltera.mcs.dynamicworkflow.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.beltera.mcs.dynamicworkflow.common.constant.StateParameterType;
import com.beltera.mcs.dynamicworkflow.views.creator.CardEntryViewCreator;
import com.beltera.mcs.dynamicworkflow.views.creator.CardNumberViewCreator;
import com.beltera.mcs.dynamicworkflow.views.creator.CustomRecyclerViewCreator;
import com.beltera.mcs.dynamicworkflow.views.creator.DestinationPicker.DestinationSelectFieldCreator;
import com.beltera.mcs.dynamicworkflow.views.creator.FraudAlertsViewCreator;
import com.beltera.mcs.dynamicworkflow.views.creator.HavingTroubleViewCreator;
import com.beltera.mcs.dynamicworkflow.views.creator.HybridLinkViewCreator;
import com.beltera.mcs.dynamicworkflow.views.creator.NavigationRowViewCreator;
import com.beltera.mcs.dynamicworkflow.views.creator.PasswordViewCreator;
import com.beltera.mcs.dynamicworkflow.views.creator.PasswordViewWithVisualAidCreator;
import com.beltera.mcs.dynamicworkflow.views.creator.PaymentHybridLinkViewCreator;
import com.beltera.mcs.dynamicworkflow.views.creator.ReportLostReasonViewCreator;
import com.beltera.mcs.dynamicworkflow.views.creator.buttons.FormActionButtonCreator;
import com.beltera.mcs.dynamicworkflow.views.creator.datalabel.BoldDataLabelFieldCreator;
import com.beltera.mcs.dynamicworkflow.views.creator.datalabel.DataLabelFieldsCreator;
import com.beltera.mcs.dynamicworkflow.views.creator.datalabel.InfoLabelFieldCreator;
import com.beltera.mcs.dynamicworkflow.views.creator.datepcikers.DatePickerFieldCreator;
import com.beltera.mcs.dynamicworkflow.views.creator.header.AddressViewCreator;
import com.beltera.mcs.dynamicworkflow.views.creator.header.CardSummaryViewCreator;
import com.beltera.mcs.dynamicworkflow.views.creator.header.HeaderViewCreator;
import com.beltera.mcs.dynamicworkflow.views.creator.image.ImageViewCreator;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.HiddenLabelCreator;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.LabelCreator;
import com.beltera.mcs.dynamicworkflow.views.creator.spinner.SpinnerViewCreator;
import com.beltera.mcs.dynamicworkflow.views.creator.textfields.DynamicEditTextLayoutCreator;
import com.beltera.mcs.dynamicworkflow.views.creator.textfields.DynamicTextFieldCreator;
import com.beltera.mcs.dynamicworkflow.views.creator.textfields.LengthLimitedTextFieldCreator;
import com.beltera.mcs.dynamicworkflow.views.creator.textfields.NumericTextFieldCreator;
import com.beltera.mcs.dynamicworkflow.views.creator.textfields.PasswordTextFieldCreator;
import com.beltera.mcs.dynamicworkflow.views.creator.textfields.ReadOnlyTextFieldCreator;
import com.beltera.mcs.dynamicworkflow.views.creator.textfields.SensitiveTextFieldCreator;
import com.beltera.mcs.dynamicworkflow.views.models.StateModel;
import com.beltera.mcs.dynamicworkflow.views.models.StateParameterModel;
import com.beltera.mcs.dynamicworkflow.views.widgets.buttons.ActionButton;
import com.beltera.mcs.dynamicworkflow.views.widgets.core.WidgetContainer;
import com.beltera.mcs.dynamicworkflow.views.widgets.core.WidgetView;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the widget of each state parameter by its type, and the whole form of a state: its
 * widgets, its action buttons and its title.
 */
public class WidgetFactory {

    /**
     * Every createWidget call builds a fresh creator on this Context, so no creator state carries
     * over from one parameter to the next.
     */
    private final Context context;

    public WidgetFactory(Context context) {
        this.context = context;
    }

    /** The widget of one parameter, or null for a type with no widget. */
    public WidgetView createWidget(StateParameterModel param) {
        // A null parameter, or a type string for which StateParameterType.get gives null, ends
        // here with a null widget, so callers must expect null.
        StateParameterType type = param == null ? null : StateParameterType.get(param.getParamType());
        if (type == null) {
            return null;
        }
        switch (type) {
            case TEXT:
                return new DynamicTextFieldCreator(context).create(param);
            case NUMBER:
                return new NumericTextFieldCreator(context).create(param);
            case PASSWORD:
                return new PasswordTextFieldCreator(context).create(param);
            case SENSITIVE_TEXT:
                return new SensitiveTextFieldCreator(context).create(param);
            case READ_ONLY_TEXT:
                return new ReadOnlyTextFieldCreator(context).create(param);
            case LIMITED_TEXT:
                return new LengthLimitedTextFieldCreator(context).create(param);
            case BOXED_TEXT:
                // Two creators get the same parameter here: the plain text field is built first,
                // and the layout creator then builds a frame around that finished field.
                return new DynamicEditTextLayoutCreator(context, new DynamicTextFieldCreator(context).create(param)).create(param);
            case DATE:
                return new DatePickerFieldCreator(context).create(param);
            case DROPDOWN:
                return new SpinnerViewCreator(context).create(param);
            case ICON:
                return new ImageViewCreator(context).create(param);
            case HEADER:
                return new HeaderViewCreator(context).create(param);
            case ADDRESS:
                return new AddressViewCreator(context).create(param);
            // Two pairs of types share a creator: LABEL and HTML_CONTENT both become labels, and
            // SUBMIT_BUTTON and BUTTON below both become form action buttons.
            case LABEL:
            case HTML_CONTENT:
                return new LabelCreator(context).create(param);
            case HIDDEN_LABEL:
                return new HiddenLabelCreator(context).create(param);
            case DATA_LABEL:
                return new DataLabelFieldsCreator(context).create(param);
            case BOLD_LABEL:
                return new BoldDataLabelFieldCreator(context).create(param);
            case INFO_LABEL:
                return new InfoLabelFieldCreator(context).create(param);
            case CARD_NUMBER:
                return new CardNumberViewCreator(context).create(param);
            case CARD_ENTRY:
                return new CardEntryViewCreator(context).create(param);
            case SUBMIT_BUTTON:
            case BUTTON:
                return new FormActionButtonCreator(context).create(param);
            case HYBRID_LINK:
                return new HybridLinkViewCreator(context).create(param);
            case PAYMENT_HYBRID_LINK:
                return new PaymentHybridLinkViewCreator(context).create(param);
            case HAVING_TROUBLE:
                return new HavingTroubleViewCreator(context).create(param);
            case NAVIGATION_ROW:
                return new NavigationRowViewCreator(context).create(param);
            case PASSWORD_VIEW:
                return new PasswordViewCreator(context).create(param);
            case PASSWORD_WITH_VISUAL_AID:
                return new PasswordViewWithVisualAidCreator(context).create(param);
            case DESTINATION:
                return new DestinationSelectFieldCreator(context).create(param);
            case FRAUD_ALERTS:
                return new FraudAlertsViewCreator(context).create(param);
            case USER_INPUT_LIST:
                return new CustomRecyclerViewCreator(context).create(param);
            case REASON_LIST:
                return new ReportLostReasonViewCreator(context).create(param);
            case CARD_SUMMARY_HEADER:
                return new CardSummaryViewCreator(context).create(param);
            // A type that StateParameterType knows but that has no case above also gives no
            // widget, just as an unknown type does.
            default:
                return null;
        }
    }

    /** The form of a state: one widget per parameter in order, buttons apart, the page title. */
    public WidgetContainer createForm(StateModel stateModel) {
        // A null state gives no container at all, while a state whose parameter list is null or
        // empty still gives a container with empty lists and its title.
        if (stateModel == null) {
            return null;
        }
        WidgetContainer container = new WidgetContainer();
        List<WidgetView> widgets = new ArrayList<>();
        List<ActionButton> buttons = new ArrayList<>();
        if (stateModel.getStateParameterList() != null) {
            for (StateParameterModel param : stateModel.getStateParameterList()) {
                WidgetView widget = createWidget(param);
                // Widgets are sorted by their class, not by their parameter type: an ActionButton
                // goes to the button list, any other non-null widget goes to the body list, and
                // nulls are dropped. For example, if the parameters give a text field, an
                // ActionButton and a label in that order, widgets becomes [field, label] and
                // buttons becomes [button].
                if (widget instanceof ActionButton) {
                    buttons.add((ActionButton) widget);
                } else if (widget != null) {
                    widgets.add(widget);
                }
            }
        }
        // The container is always handed lists from here, empty ones included, never null.
        container.setWidgets(widgets);
        container.setButtons(buttons);
        // The page title is copied as it stands, even when it is null.
        container.setLabel(stateModel.getPageTitle());
        return container;
    }

    /** Takes the widgets of a form off their parents, so that a new form can be built. */
    public static void release(WidgetContainer container) {
        // Only the body list is walked, so the views of the container's buttons are not detached
        // here.
        if (container == null || container.getWidgets() == null) {
            return;
        }
        for (WidgetView widget : container.getWidgets()) {
            // Null entries and widgets with no view are skipped. A view with no parent, or whose
            // parent is not a ViewGroup, is left where it is.
            View view = widget == null ? null : widget.getView();
            if (view != null && view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
        }
    }
}
