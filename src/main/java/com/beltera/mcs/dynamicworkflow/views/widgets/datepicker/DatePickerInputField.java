/*
 * Text field that opens a date dialog instead of taking typed input, and keeps the chosen day in a
 * Calendar. A tap, or gaining focus, calls showDatePicker, which seeds the dialog from the stored
 * Calendar or from today and applies any min and max bounds. onDateSet stores the pick and writes
 * it as text using dateFormat; closing the dialog then moves focus down. getValue and setValue
 * convert between that text and other patterns, with travelPlanDate choosing which patterns apply.
 */
package com.beltera.mcs.dynamicworkflow.views.widgets.datepicker;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.DatePicker;

import androidx.core.content.ContextCompat;

import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.dynamicworkflow.views.utils.DateUtils;
import com.beltera.mcs.dynamicworkflow.views.widgets.textfields.CustomTextInputEditText;

import util.AgentHooks;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DatePickerInputField extends CustomTextInputEditText implements
        View.OnFocusChangeListener, View.OnClickListener, DatePickerDialog.OnDateSetListener,
        DialogInterface.OnDismissListener {
    private Context context;
    private Calendar calendar;
    private String dateFormat;
    private Date minDate;
    private Date maxDate;
    /**
     * Switches getValue and setValue to their alternative patterns; display formatting still uses
     * dateFormat.
     */
    private boolean travelPlanDate = false;

    public DatePickerInputField(Context context) {
        super(context);
        // Each constructor sets a default display pattern before initView; setDateFormat can
        // replace it later.
        dateFormat = XorStringDecoder.decode("", 114);
        initView(context);
    }

    public DatePickerInputField(Context context, AttributeSet attrs) {
        super(context, attrs);
        dateFormat = XorIntKeyStringDecoder.decode(429, "");
        initView(context);
    }

    public DatePickerInputField(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dateFormat = XorIntKeyStringDecoder.decode(147, "");
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        AgentHooks.setTracedFocusListener(this, this);
        AgentHooks.setTracedClickListener(this, this);
        setOnEditorActionListener(null);
        // With focus disabled the soft keyboard does not open on a tap; onClick opens the dialog
        // instead.
        setFocusable(false);
        setFocusableInTouchMode(false);
    }

    private void showDatePicker() {
        // Use today's date if no date was set
        int mYear, mMonth, mDay;
        if (calendar != null) {
            mYear = calendar.get(Calendar.YEAR);
            // Calendar.MONTH is zero-based, which is what DatePickerDialog expects, so no
            // adjustment is needed.
            mMonth = calendar.get(Calendar.MONTH);
            mDay = calendar.get(Calendar.DAY_OF_MONTH);
        } else {
            final Calendar cal_ = Calendar.getInstance();
            mYear = cal_.get(Calendar.YEAR);
            mMonth = cal_.get(Calendar.MONTH);
            mDay = cal_.get(Calendar.DAY_OF_MONTH);
        }

        DatePickerDialog dialog = new DatePickerDialog(context, R.style.DatePickerDialogSDK, this, mYear, mMonth, mDay);
        // Bounds are read each time the dialog opens, so setMinDate2 and setMaxDate2 take effect
        // on the next tap.
        if (null != this.getMinDate()) {
            dialog.getDatePicker().setMinDate(this.getMinDate().getTime());
        }
        if (null != this.getMaxDate()) {
            dialog.getDatePicker().setMaxDate(this.getMaxDate().getTime());
        }
        dialog.setOnDismissListener(this);
        // Dialog buttons exist only once the dialog is shown, so their colors are set in the show
        // listener.
        dialog.setOnShowListener(d -> onDialogShown(dialog, d));
        dialog.show();
    }

    private void onDialogShown(DatePickerDialog datePickerDialog, DialogInterface dialogInterface) {
        //Set negative button & positive button text color manually
        datePickerDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(context,
                R.color.color_hyperlinks_text));
        datePickerDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(context,
                R.color.color_hyperlinks_text));
    }

    private void setCalendarDate(int year, int month, int day) {
        try {
            // getInstance starts from the current moment, so the time of day is kept and only the
            // year, month and day fields are replaced.
            Calendar calendar = Calendar.getInstance(Locale.getDefault());
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month);
            calendar.set(Calendar.DAY_OF_MONTH, day);
            this.calendar = calendar;
        } catch (NullPointerException e) {
        }
    }

    /**
     * Returns null until a date has been set or picked, because calendar is still null.
     */
    public Date getDate() {
        try {
            return calendar.getTime();
        } catch (NullPointerException e) {
        }
        return null;
    }

    /**
     * date must not be null, since Calendar.setTime reads from it.
     */
    public void setDate(Date date) {
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        calendar.setTime(date);
        this.calendar = calendar;
    }

    public String getDateFormat() {
        return dateFormat;
    }

    public Date getMaxDate() {
        return maxDate;
    }

    public Date getMinDate() {
        return minDate;
    }

    /**
     * Returns this so setters can be chained, as in
     * field.setDateFormat(f).setMinDate2(min).setMaxDate2(max).
     */
    public DatePickerInputField setDateFormat(String dateFormat) {
        try {
            this.dateFormat = dateFormat;

            return this;
        } catch (NullPointerException e) {
            return null;
        }
    }

    public DatePickerInputField setMaxDate2(Date maxDate) {
        try {
            this.maxDate = maxDate;
            return this;
        } catch (NullPointerException e) {
            return null;
        }
    }

    public DatePickerInputField setMinDate2(Date minDate) {
        try {
            this.minDate = minDate;
            return this;
        } catch (NullPointerException e) {
            return null;
        }
    }

    @Override
    public Object getValue() {
        try {
            // Reformats the displayed text from one pattern into another; travelPlanDate picks the
            // pair, and dateFormat is not used here. Text that raises ParseException yields null.
            return travelPlanDate ? DateUtils.convertDateFormat(
                    getText().toString(),
                    XorStringDecoder.decode("", 3),
                    XorStringDecoder.decode("", 125)
            ) : DateUtils.convertDateFormat(getText().toString(),
                  XorStringDecoder.decode("", -14),
                  XorStringDecoder.decode("", 6)
            );
        } catch (ParseException e) {
            e.getMessage();
            return null;
        }
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onClick(View v) {
        showDatePicker();
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        setCalendarDate(year, month, dayOfMonth);
        // dateFormat must already hold the display pattern; the cursor is then placed after the
        // last character.
        setText(DateUtils.formatDateOrDefault(calendar.getTime(), dateFormat));
        if (null != getText()) {
            setSelection(getText().length());
        }
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        try {
            // Runs however the dialog closes, whether or not a date was picked, and passes focus
            // to the next view below.
            moveFocus(View.FOCUS_DOWN);
        } catch (NullPointerException e) {
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only gaining focus opens the dialog; losing it does nothing.
        if (hasFocus) {
            onClick(v);
        }
    }

    public void setTravelPlanDateField(boolean isTravelPlanDate){
      try{
        this.travelPlanDate = isTravelPlanDate;
        } catch (NullPointerException e){
      }
    }

    @Override
    public void setValue(Object value) {
        // null resets the stored date to now but leaves the field blank, so getDate no longer
        // returns null.
        if (value == null) {
            setDate(new Date());
            setText("");
            return;
        }

        if (value instanceof String) {
            // Travel-plan values are parsed with their own pattern and others with dateFormat;
            // either way the text is shown in dateFormat.
            Date date = DateUtils.parseDate(String.valueOf(value), travelPlanDate ? XorStringDecoder.decode("", 525) : getDateFormat());

            // An unparsable string leaves the current date and text unchanged; values that are not
            // Strings are ignored entirely.
            if (date == null) {
                return;
            }

            setDate(date);

            setText(DateUtils.formatDateOrDefault(date, dateFormat));
        }
    }
}
