/*
 * Screen of a dynamic workflow step that collects a card number and moves the workflow forward.
 * onCreate creates the widget factory and button controller, then builds one widget per state
 * parameter. Card number parameters become card entry widgets placed in the card numbers layout,
 * with an optional front card image. On the proceed click, the first card entry's length is
 * checked, then the container is validated, and the values are written into the state model and
 * handed to the controller while a loading dialog shows. Scan and permission results go to a scan
 * helper that is created on first use, and scanned numbers fill the card entry widgets.
 */
package com.beltera.mcs.views.forgotusername;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.beltera.mcs.R;
import com.beltera.mcs.assets.AssetStrings;
import com.beltera.mcs.controller.ButtonActionController;
import com.beltera.mcs.dynamicworkflow.common.constant.StateParameterName;
import com.beltera.mcs.dynamicworkflow.common.constant.StateParameterType;
import com.beltera.mcs.dynamicworkflow.views.FormActions;
import com.beltera.mcs.dynamicworkflow.views.WidgetFactory;
import com.beltera.mcs.dynamicworkflow.views.core.DynamicWorkflowActivity;
import com.beltera.mcs.dynamicworkflow.views.models.StateModel;
import com.beltera.mcs.dynamicworkflow.views.models.StateParameterModel;
import com.beltera.mcs.dynamicworkflow.views.widgets.core.WidgetContainer;
import com.beltera.mcs.dynamicworkflow.views.widgets.core.WidgetView;
import com.beltera.mcs.dynamicworkflow.views.widgets.textfields.CardEntryView;
import com.beltera.mcs.views.paymentpayoff.support.PayoffListener;
import com.beltera.mcs.views.scancard.ScanCardController;
import com.beltera.mcs.views.scancard.ScanResultListener;
import com.beltera.mcs.views.scancard.ScannedCardResult;

import util.AgentHooks;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CardEntryActivity extends DynamicWorkflowActivity implements PayoffListener, ScanResultListener {

    /**
     * Used as the log tag when a scanned number cannot be applied.
     */
    private static final String TAG = CardEntryActivity.class.getSimpleName();

    /**
     * Taken from the card widget's view in populateFields; it stays null until a card number
     * parameter has been laid out, which loadCardImage checks.
     */
    private ImageView frontCardImage;

    /**
     * Created once in initHelpers; receives the filled state model on a valid proceed click.
     */
    private ButtonActionController controller3;

    private ScanCardController scanHelper;

    /**
     * Iterates over the {@link List} of {@link WidgetView} objects and sets the
     * scanned card number on each {@link CardEntryView} found.
     *
     * @param card the {@link ScannedCardResult} object.
     */
    @Override
    public void onCardScanned(final ScannedCardResult card) {
        try {
            // Every CardEntryView gets the same scanned number, not only the first one; an
            // exception stops the loop and is logged at debug level.
            for (final WidgetView widget : widgetContainer.getWidgets()) {
                if (widget instanceof CardEntryView) {
                    final CardEntryView cardEntryView = (CardEntryView) widget;
                    cardEntryView.setValue(card.getCardNumber());
                }
            }
        } catch (final Exception e) {
            logger.logDebug(
                    TAG, com.beltera.mcs.XorStringDecoder.decode("@~dmy~bcc.f~1vzgezvaZ{ixY{kahnp$", 5) + e.getMessage());
        }
    }

    /**
     * Iterates over the {@link List} of {@link WidgetView} objects and
     * validates the first {@link CardEntryView} contained in the screen.
     *
     * @return true if that {@link CardEntryView} holds a value of sufficient
     * length, false otherwise or when there is none.
     */
    private boolean areCardEntriesValid() {
        for (final WidgetView widget : widgetContainer.getWidgets()) {
            // The try is per widget, so an exception for one widget is logged and the loop goes on
            // to the next widget.
            try {
                if (widget instanceof CardEntryView) {
                    final CardEntryView cardEntryView = (CardEntryView) widget;
                    final String value = (String) cardEntryView.getValue();
                    // Check tag to verify minimum entry length.
                    final Object tag = ((CardEntryView) widget).getTag();
                    // A tag of any other type counts as no model, and the check falls back to
                    // non-empty only.
                    final StateParameterModel model = (tag instanceof StateParameterModel ? (StateParameterModel) tag :
                            null);
                    if (model != null) {
                        // Since we know the tag of the model, determine if its
                        // value entered meets or passes the minimum length of
                        // the model.
                        return !TextUtils.isEmpty(value) && value.length() >= model.getMinLength();
                    }
                    return !TextUtils.isEmpty(value);
                }
            } catch (Exception e) {
                logger.logDebug(
                        com.beltera.mcs.XorStringDecoder.decode("pfd`njxhMnbuW}`go", -122),
                        com.beltera.mcs.XorStringDecoder.decode("Wcomagsm)Osoh~{y~|3", 1)
                        + e.getMessage());
            }
        }
        // Reached only when the screen has no card entry widget, so onClick then shows the invalid
        // card message.
        return false;
    }

    /**
     * Creates the widgets of the given state, sets up the title bar and places
     * the widgets on the screen.
     */
    private void buildScreen(final StateModel model) {
        // The container is replaced on each call; with a null model it stays empty, and the
        // proceed click then reports an invalid card.
        widgetContainer = new WidgetContainer();
        if (model != null) {
            setupTitleBarWithOptions(true, false, true, model.getPageTitle());
            final List<StateParameterModel> parameters = model.getStateParameterList();
            final List<WidgetView> widgets = new ArrayList<>();
            if (parameters != null) {
                for (final StateParameterModel parameter : parameters) {
                    // Card numbers are shown with the card entry widget.
                    if (StateParameterType.get(parameter.getParamType()) == StateParameterType.CARD_NUMBER) {
                        // The parameter's type is changed in the state model itself before the
                        // factory builds the widget, so the change stays on the model afterwards.
                        parameter.setParamType(StateParameterType.CARD_ENTRY.getType());
                    }
                    final WidgetView widget = flowHelper.createWidget(parameter);
                    // populateFields looks views up by id in the activity, so the activity layout
                    // must already be set when buildScreen runs.
                    populateFields(parameter, widget);
                    widgets.add(widget);
                }
            }
            widgetContainer.setWidgets(widgets);
        }
    }

    /**
     * Uses the display label of a matching parameter as the screen heading, or
     * places the widget of a card number parameter into its container layout
     * element.
     */
    private void populateFields(StateParameterModel model,
                                final WidgetView widget) {
        // A parameter with one fixed type, one fixed key and a non-empty display label only sets
        // the heading text; its widget is still added to the container list by buildScreen.
        if (model.getParamType().equalsIgnoreCase(com.beltera.mcs.XorIntKeyStringDecoder.decode(2793, "%+))!"))
                && model
                .getStateParamKey()
                .equals(com.beltera.mcs.XorIntKeyStringDecoder.decode(29, "^_MD^LVIGCUWMOXO"))
                && !TextUtils.isEmpty(model.getDisplayLabel())) {
            // Use the parameter's display label as the heading.
            final TextView enterCardDetail = (TextView) findViewById(R.id.enter_card_detail);
            enterCardDetail.setText(model.getDisplayLabel());
        } else if (StateParameterName.get(model.getStateParamKey()) == StateParameterName.CARD_NUMBER) {
        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // Left margin 14dp, right margin 16dp, no top or bottom margin.
            final int defaultThickness = (int) getResources().getDimension(R.dimen.dim_14dp);
            final int marginThickness = (int) getResources().getDimension(R.dimen.dim_16dp);
            layoutParams.setMargins(defaultThickness, 0, marginThickness, 0);
            final View cardNumbers = widget.getView();
            // Find the image view on the layout
            this.frontCardImage = (ImageView) cardNumbers.findViewById(R.id.img_card_front);
            // Add the card number widget to its container.
            final LinearLayout cardNumbersContainer = (LinearLayout) findViewById(R.id.card_numbers);
            cardNumbersContainer.addView(cardNumbers, layoutParams);
            //Attempt to load custom card images.
            loadCardImage();
        }
    }

    /**
     * Returns the {@link ScanCardController}, creating it on first use.
     *
     * @return the {@link ScanCardController} object.
     */
    private ScanCardController getScanHelper() {
        if (this.scanHelper == null) {
            this.scanHelper = new ScanCardController(this);
        }
        return this.scanHelper;
    }

    /**
     * Each helper is created only while it is still null, so repeated calls keep the existing
     * instances; flowHelper must exist before buildScreen.
     */
    private void initHelpers() {
        if (flowHelper == null) {
            flowHelper = new WidgetFactory(this);
        }
        if (controller3 == null) {
            this.controller3 = new ButtonActionController(this, this);
        }
    }

    private void loadCardImage() {
        //Load front card image from assets, if present
        String frontImagePath = AssetStrings.getInstance().getPrefixedString(this, getString(R.string.app_cards_cardImageFront_value), "");
        // An empty path means no front image is configured, and nothing is loaded.
        if (!frontImagePath.equalsIgnoreCase("")) {
            //Load bitmap
            Bitmap bitmap = loadBitmap(AssetStrings.getInstance().getPrefixedString(this, getString(R.string.app_cards_cardImageFront_value), ""));
            // A null bitmap or a missing image view leaves the layout's own image in place.
            if (bitmap != null && frontCardImage != null) {
                frontCardImage.setImageBitmap(bitmap);
            }
        }
    }

    @Override
    public void hideLoading() { dismissLoadingDialog(); }

    @Override
    public void loadData() {
        final LayoutInflater inflater = (LayoutInflater) getSystemService(
                com.beltera.mcs.XorStringDecoder.decode(")'>'<>\u0014%#(#1%7!", -27));

        // If the service lookup gives null, no layout, title or bottom button is set up.
        if (inflater != null) {
            final View rootView = inflater.inflate(R.layout.activity_card_entry,
                    null);

            setContentView2(rootView);

            setupTitleBarWithOptions(true, false, true,
                    getString(R.string.app_forgot_forgotUsername_text));

            // The message view takes focus and announces it, so accessibility services start
            // reading at the message.
            messageView.setFocusable(true);
            messageView.requestFocus();
            messageView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
            messageView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            AgentHooks.setupTracedClickListener(actionView, null);

            setupBottomButton(rootView);
        }
    }

    /**
     * Sets up the bottom button.
     */
    private void setupBottomButton(final View rootView) {
        final Button proceedBtn = (Button) rootView
                .findViewById(R.id.card_entry_bottom);

        proceedBtn.setText(R.string.app_registration_proceedNext_text);

        proceedBtn.setTextColor(ContextCompat.getColor(this, R.color.color_proceed_button_text));
        proceedBtn.setVisibility(View.VISIBLE);
        // Clicks on this button come back to onClick in this activity.
        AgentHooks.setupTracedClickListener(proceedBtn, this);
    }

    @Override
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.card_entry_bottom:
                if (widgetContainer != null) {
                    // The first card entry's length rule is checked before the container
                    // validation; failing it shows the enter-valid-card message and skips
                    // validation.
                    if (areCardEntriesValid()) {
                        // Focus moves to the first invalid widget before the container's validity
                        // is read.
                        widgetContainer.focusFirstInvalid();
                        final boolean isVaild = widgetContainer.isValid();

                        if (isVaild) {
                            hideKeyboard();

                            // Values are copied into stateModel before the controller handles it;
                            // the loading dialog shown afterwards is closed through hideLoading,
                            // onData or onStop.
                            FormActions.collectValues(widgetContainer, stateModel);
                            controller3.handleButton(stateModel);

                            showLoading(this);
                        } // endIf()
                    } else {
                        showMessage(getString(R.string.app_registration_enterValidCard_text), false);
                    } // endif
                } // endif
                break;
        } // endSwitch()
    } // endOnClick()

    @Override
    public void onReceiveActivityResult(final int requestCode,
                                        final int resultCode, final Intent data) {

        // Each result also goes to the scan helper, with this activity as listener, so a scan
        // result arrives in onCardScanned.
        super.onReceiveActivityResult(requestCode, resultCode, data);

        getScanHelper().handleActivityResult(requestCode, data, this);
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode,
                                           final String[] permissions, final int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The scan helper gets every permission result after the superclass has handled it.
        getScanHelper().onRequestPermissionsResult(requestCode, permissions,
                grantResults);
    } // endOnRequestPermissionsResult()

    @Override
    protected void onCreate(final Bundle savedInstanceState) {

        // initHelpers must run before buildScreen, because widgets are created through flowHelper.
        super.onCreate(savedInstanceState);

        initHelpers();
        buildScreen(stateModel);
    }

    @Override
    public void onData(final Map<String, Object> data) {
        super.onData(data);

        final String link = getDynamicLinkValue(data);

        // The case-insensitive comparison keeps the loading dialog open only when the link equals
        // one fixed value; any other link dismisses it.
        if (!link
                .equalsIgnoreCase(com.beltera.mcs.XorIntKeyStringDecoder.decode(180, "SPBHYIJDUSXP"))) {
            // Dismiss the loading dialog unless the link matches.
            dismissLoadingDialog();
        } // endIf()
    }

    @Override
    protected void onStop() {
        try {
            super.onStop();
            // The loading dialog is dismissed when the screen stops, so it does not stay open
            // after the screen is left.
            dismissLoadingDialog();
        } catch (CardEntryActivity$Exception ignored) {
        }
    }
}
