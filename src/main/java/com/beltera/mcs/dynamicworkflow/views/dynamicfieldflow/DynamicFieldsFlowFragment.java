/*
 * Hosts a server-driven form: the fragment reads a serialized StateModel from its arguments, has
 * WidgetFactory build a WidgetContainer from it, and puts the container's widgets and buttons into
 * the inflated layout. Calls must run in order: onAttach captures the listener, onCreateView binds
 * the containers, and then onActivityCreated renders into them. Button presses come back through
 * onButtonAction. A valid submit copies the field values into the same stateModel and hands it to
 * the listener. onPause releases the built form through WidgetFactory.
 */
package com.beltera.mcs.dynamicworkflow.views.dynamicfieldflow;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.Fragment;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.dynamicworkflow.views.FormActions;
import com.beltera.mcs.dynamicworkflow.views.WidgetFactory;
import com.beltera.mcs.dynamicworkflow.views.core.DynamicWorkflowActivity;
import com.beltera.mcs.dynamicworkflow.views.models.StateModel;
import com.beltera.mcs.dynamicworkflow.views.widgets.buttons.ActionButton;
import com.beltera.mcs.dynamicworkflow.views.widgets.buttons.ActionButtonListener;
import com.beltera.mcs.dynamicworkflow.views.widgets.buttons.CustomActionButton;
import com.beltera.mcs.dynamicworkflow.views.widgets.buttons.CustomFloatingActionButton;
import com.beltera.mcs.dynamicworkflow.views.widgets.buttons.FormActionButtonType;
import com.beltera.mcs.dynamicworkflow.views.widgets.clickableviews.LinkClickableView;
import com.beltera.mcs.dynamicworkflow.views.widgets.clickableviews.ItemClickableView;
import com.beltera.mcs.dynamicworkflow.views.widgets.core.WidgetContainer;
import com.beltera.mcs.dynamicworkflow.views.widgets.core.WidgetView;
import com.beltera.mcs.dynamicworkflow.views.widgets.textfields.DynamicEditTextLayout;
import com.beltera.mcs.handlers.FundingAccountNavigationHandler;
import com.beltera.mcs.handlers.LinkClickListener;

import java.util.List;

public class DynamicFieldsFlowFragment extends Fragment implements ActionButtonListener {
    private LinearLayout buttonContainer;
    private LinearLayout dynamicViewContainer;
    private StateModel stateModel;
    private DynamicFieldsFlowListener listener;
    private DynamicEditTextLayout editTextLayout;
    private WidgetContainer formContent;
    private ConstraintLayout constraintLayout;


    public DynamicFieldsFlowFragment() {

    }

    /**
     * Releases the form's widgets on every pause; a NullPointerException from the release, such as
     * when formContent was never built, is swallowed.
     */
    @Override
    public void onPause() {
        try {
            WidgetFactory.release(formContent);
            super.onPause();
        } catch (NullPointerException e) {
        }
    }

    /**
     * Returns null when the fragment has no activity or its activity is not a
     * DynamicWorkflowActivity, so the click handlers built in addWidgets can receive a null host.
     */
    private DynamicWorkflowActivity getFormHost() {
        try {
            if (getActivity() instanceof DynamicWorkflowActivity) {
                return (DynamicWorkflowActivity) getActivity();
            }
        } catch (NullPointerException e) {
        }
        return null;
    }

    /**
     * Stores the model under the key returned by XorIntKeyStringDecoder; onActivityCreated reads
     * it back from the arguments with XorStringDecoder.
     */
    public static DynamicFieldsFlowFragment newInstance(StateModel stateModel) {
        DynamicFieldsFlowFragment fragment = new DynamicFieldsFlowFragment();
        Bundle args = new Bundle();
        args.putSerializable(XorIntKeyStringDecoder.decode(1995," )4\u0011<$0&6"), stateModel);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Has to run before renderState, since addWidgets, addButtons and addFloatingButton all write
     * into these three views.
     */
    private void bindViews(View view) {
        constraintLayout = view.findViewById(R.id.constraintLayout);
        dynamicViewContainer = view.findViewById(R.id.dynamicViewContainer);
        buttonContainer = view.findViewById(R.id.buttonContainer);
    }

    /**
     * Any other button type is ignored, and a NullPointerException thrown while handling either
     * action is swallowed.
     */
    @Override
    public void onButtonAction(View view, FormActionButtonType actionButtonType) {
        try {
            if (actionButtonType == FormActionButtonType.SUBMIT) {
                onSubmitClicked(view);
            } else if (actionButtonType == FormActionButtonType.CANCEL) {
                onCancelClicked(view);
            }
        } catch (NullPointerException e) {
        }
    }

    private void onCancelClicked(View view) {
        if (listener != null) {
            listener.onCancel();
        }
    }

    /**
     * focusFirstInvalid runs before isValid, so a failed submit leaves focus on the first bad
     * field. Values are collected into stateModel only when a listener exists, so without one a
     * valid submit only hides the keyboard.
     */
    private void onSubmitClicked(View view) {
        if (formContent != null) {
            formContent.focusFirstInvalid();
            if (formContent.isValid()) {
                hideKeyboard();
                if (listener != null) {
                    FormActions.collectValues(formContent, stateModel);
                    listener.onSubmit(stateModel);
                }
            }
        }
    }


    /**
     * Width is MATCH_PARENT with weight 1, so several buttons share the container's width equally.
     * The getDimension values are pixels, truncated by the int casts; for example, 40.5 becomes
     * 40.
     */
    private void addActionButton(LinearLayout buttonContainer, ActionButton actionButton) {
        final CustomActionButton actionButtons = (CustomActionButton) actionButton;
        actionButtons.setButtonActionListener(this);
        final LinearLayout.LayoutParams btnParam;
        btnParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) getResources().getDimension(R.dimen.primary_button_height_horizontal));


        btnParam.weight = 1;
        btnParam.gravity = Gravity.END;
        final int horizontalSpacing = (int) getResources().getDimension(R.dimen.dim_16dp);
        final int verticalSpacing = (int) getResources().getDimension(R.dimen.dim_8dp);

        btnParam.setMargins(horizontalSpacing, verticalSpacing, horizontalSpacing, verticalSpacing);
        // Any button added here makes the container visible again, even if an earlier button in
        // the loop hid it.
        buttonContainer.setVisibility(View.VISIBLE);
        buttonContainer.addView(actionButton.getView(), btnParam);
    }

    /**
     * The title falls back to an empty string when the form label is null or empty, and is sent
     * only when a listener is attached. With a null form, nothing is added and the button
     * container keeps its layout visibility.
     */
    private void renderState(StateModel stateModel) {
        WidgetFactory widgetFactory = new WidgetFactory(getActivity());
        formContent = widgetFactory.createForm(stateModel);
        if (formContent != null && listener != null) {
            String title = "";
            if (!TextUtils.isEmpty(formContent.getLabel())) {
                title = formContent.getLabel();
            }
            listener.setTitle(title);
        }

        if (formContent != null) {
            addWidgets(formContent, dynamicViewContainer);
            addButtons(formContent, buttonContainer);
        }
    }

    /**
     * Wires navigation handlers into clickable widgets and remembers the target text field for
     * setEditTextValue. When several fields report isTargetField, the last one in list order wins.
     * Null entries are skipped only when the views are added.
     */
    private void addWidgets(WidgetContainer formContent, LinearLayout dynamicViewContainer) {
        if (formContent.getWidgets() != null) {
            for (WidgetView widgetView : formContent.getWidgets()) {
                if (widgetView instanceof LinkClickableView) {
                    ((LinkClickableView) widgetView).setLinkViewClickListener(new LinkClickListener(getFormHost(), stateModel));
                }

                if (widgetView instanceof ItemClickableView) {
                    ((ItemClickableView) widgetView).setItemClickListener(new FundingAccountNavigationHandler(getFormHost(), stateModel));
                }

                if (widgetView instanceof DynamicEditTextLayout) {
                    DynamicEditTextLayout textLayout = (DynamicEditTextLayout) widgetView;
                    if (textLayout.isTargetField()) {
                        editTextLayout = textLayout;
                    }
                }

                // Widgets are appended in list order, so the form shows them in the order
                // WidgetContainer returns them.
                if (widgetView != null) {
                    dynamicViewContainer.addView(widgetView.getView());
                }

            }
        }
    }

    /**
     * A null or empty button list hides the container entirely.
     */
    private void addButtons(WidgetContainer formContent, LinearLayout buttonContainer) {
        if (formContent.getButtons() != null && !formContent.getButtons().isEmpty()) {
            buttonContainer.setVisibility(View.VISIBLE);
            List<ActionButton> actionButtons = formContent.getButtons();
            for (ActionButton actionButton : actionButtons) {
                if (actionButton instanceof CustomActionButton) {
                    addActionButton(buttonContainer, actionButton);
                } else if (actionButton instanceof FloatingActionButton) {
                    addFloatingButton((CustomFloatingActionButton) actionButton);
                } else {
                    buttonContainer.setVisibility(View.GONE);
                }
            }
        } else {
            buttonContainer.setVisibility(View.GONE);
        }
    }

    /**
     * The fixed id lets the ConstraintSet refer to the view. The set is cloned only after addView,
     * so the button's entry exists when it is pinned to the parent's end and bottom edges with the
     * same margin. Missing views cause a NullPointerException, which is swallowed and leaves the
     * button unplaced.
     */
    private void addFloatingButton(CustomFloatingActionButton floatingActionButton) {
        try {
            floatingActionButton.setId(R.id.dynamic_floating_button);
            floatingActionButton.setButtonActionListener(this);

            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            float scale = getResources().getDimension(R.dimen.dim_16dp);
            constraintLayout.addView(floatingActionButton, params);
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(constraintLayout);
            constraintSet.connect(R.id.dynamic_floating_button, ConstraintSet.END, constraintLayout.getId(), ConstraintSet.END, (int) scale);
            constraintSet.connect(R.id.dynamic_floating_button, ConstraintSet.BOTTOM, constraintLayout.getId(), ConstraintSet.BOTTOM, (int) (scale));
            constraintSet.applyTo(constraintLayout);
        } catch (NullPointerException e) {
        }
    }

    /**
     * The service named by the decoded string is cast to InputMethodManager. It needs both an
     * activity and a created view, so it is called only from onSubmitClicked.
     */
    private void hideKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(
                XorStringDecoder.decode(",(7==\u0015&)9& 4",57*13));
        inputManager.hideSoftInputFromWindow(getView()
                .getWindowToken(), 0);
    }

    /**
     * Has no effect until addWidgets has found a target field, or when the form has none.
     */
    public void setEditTextValue(String value) {
        if (editTextLayout != null) {
            editTextLayout.setText(value);
        }
    }

    public WidgetContainer getFormContent() {
        return formContent;
    }

    /**
     * If the arguments hold no model, stateModel stays null and renderState still runs with it.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getArguments() != null && getArguments().getSerializable(XorStringDecoder.decode("ejiNaguas",54 -8)) != null) {
            stateModel = (StateModel) getArguments().getSerializable(XorStringDecoder.decode(")&=\u001a53)=/",41 + 57));
        }
        renderState(stateModel);

    }

    /**
     * The listener is taken from the hosting context only when that context implements
     * DynamicFieldsFlowListener; otherwise it stays null and submit, cancel and title updates are
     * skipped.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof DynamicFieldsFlowListener) {
            listener = (DynamicFieldsFlowListener) context;
        }
    }

    /**
     * A NullPointerException during inflation or binding is swallowed, and null is returned.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        try {
            View rootView = inflater.inflate(R.layout.dynamic_fields_flow_fragment, container, false);
            bindViews(rootView);
            return rootView;
        } catch (NullPointerException e) {
        }
        return null;
    }

    /**
     * Implemented by the host context: onSubmit receives stateModel after the field values are
     * collected into it, setTitle receives the form label, and onCancel reports the cancel button.
     */
    public interface DynamicFieldsFlowListener {
        void onSubmit(StateModel stateModel);

        void setTitle(String title);

        void onCancel();
    }
}
