/*
 * Tests the dynamic-workflow widgets one by one in a themed Robolectric context: length-checked
 * text fields inside a WidgetContainer, state-model mapping, possible-value and user-input
 * recycler lists, card-number formatting, fraud-alert lists and labels. Helpers build
 * StateParameterModel objects and widgets the way the tests need them. Each test drives a widget
 * through setText, focus, layout or setValue and then checks getValue, isValid or the error it
 * reports. Lists backed by RecyclerView are measured and laid out before
 * findViewHolderForAdapterPosition, because their row holders exist only after layout.
 */
package com.beltera.mcs.dynamicworkflow.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.beltera.mcs.R;

import com.beltera.mcs.dynamicworkflow.data.StateModelMapper;
import com.beltera.mcs.dynamicworkflow.data.model.parameterValues.ValueItem;
import com.beltera.mcs.dynamicworkflow.data.model.statemachine.State;
import com.beltera.mcs.dynamicworkflow.views.adapters.PossibleValuesRecyclerAdapter;
import com.beltera.mcs.dynamicworkflow.views.creator.CustomRecyclerViewCreator;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.LabelCreator;
import com.beltera.mcs.dynamicworkflow.views.models.StateModel;
import com.beltera.mcs.dynamicworkflow.views.models.StateParameterModel;
import com.beltera.mcs.dynamicworkflow.views.validators.TextLengthValidator;
import com.beltera.mcs.dynamicworkflow.views.widgets.LabelField;
import com.beltera.mcs.dynamicworkflow.views.widgets.core.WidgetContainer;
import com.beltera.mcs.dynamicworkflow.views.widgets.core.WidgetView;
import com.beltera.mcs.dynamicworkflow.views.widgets.recyclerview.FraudAlertsRecyclerView;
import com.beltera.mcs.dynamicworkflow.views.widgets.recyclerview.UserInputRecyclerView;
import com.beltera.mcs.dynamicworkflow.views.widgets.textfields.CardNumberView;
import com.beltera.mcs.dynamicworkflow.views.widgets.textfields.CustomTextInputEditText;
import com.beltera.mcs.views.fraudalert.FraudAlertTransaction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A workflow form: its fields are checked, then their values go into the state that is submitted. */
@RunWith(RobolectricTestRunner.class)
public class FormActionsTest {

    /**
     * Makes a parameter with only its id, key and optional flag set; every other property keeps
     * its default.
     */
    private static StateParameterModel param(int id, String key, boolean optional) {
        StateParameterModel param = new StateParameterModel();
        param.setStateParamId(id);
        param.setStateParamKey(key);
        param.setOptionalField(optional);
        return param;
    }

    /**
     * Stores the parameter as the view's tag and copies its optional flag onto the field. The
     * validator accepts text whose length lies from min to max, so a 5 to 5 ZIP field takes
     * exactly five characters.
     */
    private static CustomTextInputEditText field(Context context, StateParameterModel param, int min, int max) {
        CustomTextInputEditText field = new CustomTextInputEditText(context);
        field.setTag(param);
        field.setOptional(param.isOptionalField());
        field.addValidator(new TextLengthValidator(field, min, max));
        return field;
    }

    /**
     * Wraps the application in the app's theme so the widgets inflate with its attributes.
     */
    private static Context themed() {
        return new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.CardApp_Theme);
    }

    /**
     * Sets up a card-number view formatted for up to 19 digits and validated for 16 to 19. It then
     * types the digits one at a time into the inner EditText, so the formatter reacts to each
     * keystroke.
     */
    private static CardNumberView cardNumber(String typed) {
        CardNumberView view = new CardNumberView(themed());
        view.setFilterAndFormatter(19);
        view.addLengthValidator(16, 19);
        EditText edit = view.findViewById(R.id.customTextInputEditText);
        for (char digit : typed.toCharArray()) {
            edit.append(String.valueOf(digit));
        }
        return view;
    }

    @Test
    public void invalidFieldsBlockTheFormAndValidOnesFillTheState() {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.CardApp_Theme);
        StateParameterModel zip = param(1, "ZIP", false);
        StateParameterModel memo = param(2, "PAYMENT_MEMO", true);
        StateModel state = new StateModel();
        state.setStateParameterList(new ArrayList<>(Arrays.asList(zip, memo)));
        CustomTextInputEditText zipField = field(context, zip, 5, 5);
        CustomTextInputEditText memoField = field(context, memo, 1, 10);
        WidgetContainer form = new WidgetContainer();
        List<WidgetView> widgets = new ArrayList<>(Arrays.asList(zipField, memoField));
        form.setWidgets(widgets);

        // Three digits fail the five-character check, so the form is invalid; the empty optional
        // memo is reported as skipped rather than invalid.
        zipField.setText("123");
        form.focusFirstInvalid();
        assertFalse(form.isValid());
        assertTrue(memoField.isSkipped());

        // With five digits, the error left by the earlier check must be gone once
        // focusFirstInvalid runs again.
        zipField.setText("94105");
        form.focusFirstInvalid();
        assertTrue(form.isValid());
        assertNull(zipField.getError());

        // collectValues writes the fields' text into the state's parameters: the ZIP gets 94105
        // and the skipped memo gets an empty string.
        FormActions.collectValues(form, state);
        assertEquals("94105", zip.getValue());
        assertEquals("", memo.getValue());
    }

    @Test
    public void aStatesParameterOrderSurvivesMappingToItsModel() {
        // The order string "12,5,40" goes into the model and back into a State, and is expected to
        // come out as the list 12, 5, 40 in the same order.
        StateModel model = StateModelMapper.toStateModel(new State(7, "PAY", "t", "Pay", "12,5,40"));
        State stored = new State(7, "PAY", "t", "Pay", model.getParameterOrder());
        assertEquals(Arrays.asList("12", "5", "40"), stored.getParameterOrder());
    }

    @Test
    public void focusingTheFieldOfATextChoiceSelectsIt() {
        ValueItem other = new ValueItem();
        other.setKey("OTHER");
        other.setUserInputAllowed(true);
        other.setInputType("TEXT");
        PossibleValuesRecyclerAdapter adapter = new PossibleValuesRecyclerAdapter(themed(), new ArrayList<>(Arrays.asList(other)));
        // Creates and binds the single row directly, without a RecyclerView, so the row's
        // listeners can be called by hand.
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(themed()), 0);
        adapter.onBindViewHolder(row, 0);
        EditText input = row.itemView.findViewById(R.id.text_input1);
        // Calls the focus listener directly, as gaining focus would, and expects the choice to
        // become selected.
        input.getOnFocusChangeListener().onFocusChange(input, true);
        assertTrue(other.isSelected());
    }

    @Test
    public void digitTypedAfterAGroupSpaceIsKept() {
        CardNumberView view = cardNumber("12345678");
        EditText edit = view.findViewById(R.id.customTextInputEditText);
        // Typing 12345678 leaves a group space, as in "1234 5678". Offset 5 lies just after that
        // space, so inserting 9 gives "1234 95678", whose digits are 123495678.
        edit.getText().insert(5, "9");
        assertEquals("123495678", view.getValue());
    }

    private static FraudAlertTransaction alert(String account, boolean flagged, boolean confirmed) {
        FraudAlertTransaction alert = new FraudAlertTransaction();
        alert.setAccountNumber(account);
        alert.setFlagged(flagged);
        alert.setConfirmed(confirmed);
        return alert;
    }

    @Test
    public void confirmedFraudAlertIsSentWhenALaterPendingOneIsUnflagged() {
        StateParameterModel alerts = param(3, "FRAUD_ALERTS", false);
        // The first alert is flagged and confirmed, and the second is neither; the list's value is
        // expected to hold only the account 1111.
        alerts.setValidPossibleValues(new ArrayList<>(Arrays.asList(alert("1111", true, true), alert("2222", false, false))));
        FraudAlertsRecyclerView list = new FraudAlertsRecyclerView(themed());
        list.setValue(alerts);
        assertEquals("1111", list.getValue());
    }

    @Test
    public void aLabelShowsTheValueItIsGiven() {
        StateParameterModel name = param(5, "LABEL", false);
        name.setDisplayLabel("Name");
        // The label first shows its display label; setValue replaces the shown text, and getValue
        // returns the same text.
        LabelField label = new LabelCreator(themed()).create(name);
        assertEquals("Name", label.getText().toString());

        label.setValue("Jane Doe");
        assertEquals("Jane Doe", label.getText().toString());
        assertEquals("Jane Doe", label.getValue());
    }

    /**
     * Makes a choice of input type TEXT; input says whether the user may type a value into the
     * row.
     */
    private static ValueItem choice(String key, String value, boolean input) {
        ValueItem item = new ValueItem();
        item.setKey(key);
        item.setValue(value);
        item.setUserInputAllowed(input);
        item.setInputType("TEXT");
        return item;
    }

    @Test
    public void theTextOfTheSelectedInputRowIsReadWhenTheListIsScrolled() {
        StateParameterModel amount = param(6, "AMOUNT", false);
        amount.setDisplayLabel("Amount");
        // OTHER has no value of its own and is selected, so the list's value is expected to come
        // from the text typed into its row.
        ValueItem other = choice("OTHER", null, true);
        other.setSelected(true);
        amount.setValidPossibleValues(new ArrayList<>(Arrays.asList(choice("MIN", "10", false), choice("DUE", "20", false),
                choice("FULL", "30", false), other)));
        UserInputRecyclerView list = new CustomRecyclerViewCreator(themed()).create(amount);
        // The adapter is expected to place one row ahead of the choices, so OTHER, the fourth
        // choice, sits at position 4; the next test finds its only choice at position 1 the same
        // way. The scroll and the 480 by 100 layout create that row's holder.
        list.scrollToPosition(4);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 100);
        EditText input = list.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.text_input1);
        input.setText("42");
        assertEquals("42", list.getValue());
    }

    @Test
    public void anAmountThatIsNotANumberIsRefusedWithAnError() {
        StateParameterModel amount = param(7, "AMOUNT", false);
        amount.setDisplayLabel("Amount");
        ValueItem other = choice("OTHER", null, true);
        other.setSelected(true);
        amount.setValidPossibleValues(new ArrayList<>(Arrays.asList(other)));
        UserInputRecyclerView list = new CustomRecyclerViewCreator(themed()).create(amount);
        // A word and a number with two decimal points must both fail. The list is measured and
        // laid out on each pass, so the holder at position 1 is current.
        for (String typed : Arrays.asList("abc", "1.2.3")) {
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 400);
            EditText input = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.text_input1);
            input.setText(typed);
            // The choice's error is cleared before isValid, so the assertion sees the message that
            // isValid itself sets.
            other.setInputError(null);
            assertFalse(list.isValid());
            assertEquals(themed().getString(R.string.message_mendetory_fields), other.getInputError());
        }
    }

    @Test
    public void cardNumberMinimumCountsDigitsNotGroupSpaces() {
        // Thirteen digits with spaces between groups of four come to 16 characters, which would
        // reach the minimum if characters were counted. The view is expected to be invalid, so
        // only digits count; sixteen digits set through setValue then pass.
        CardNumberView view = cardNumber("1234567890123");
        assertFalse(view.isValid());

        view.setValue("4111111111111111");
        assertTrue(view.isValid());
    }
}
