/*
 * Builds date picker dialogs for choosing the start or the end of a date range, each with an
 * inflated custom title and with button text colored once the dialog appears. The start picker
 * opens on startDate and cannot go earlier than now, or earlier than startDate when that is
 * earlier and the range is not new. The end picker opens on endDate and cannot go earlier than
 * startDate. The context must be an Activity because the title is inflated with its layout
 * inflater.
 */
package com.beltera.mcs.utils;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.beltera.mcs.R;

import java.util.Calendar;

public class DatePickerHelper {

    /**
     * startDate is read in both modes and must be set; endDate is read only when startRange is
     * false.
     */
    public static DatePickerDialog createDatePickerDialog(
            Context  context,
            DatePickerDialog.OnDateSetListener listener,
            String title,
            boolean startRange,
            Calendar startDate,
            Calendar endDate,
            boolean isNewRange
    )
    {
        DatePickerDialog dialog = null;

        // start date
        if (startRange) {
            dialog = new DatePickerDialog(
                    context,
                    R.style.DatePickerDialogSDK,
                    listener,
                    startDate.get(Calendar.YEAR),
                    startDate.get(Calendar.MONTH),
                    startDate.get(Calendar.DAY_OF_MONTH)
            );
            setDialogTitle(dialog, context, title);

            // An existing range keeps a past start selectable: if startDate is two days ago,
            // picking can begin two days ago, while a new range starts at now.
            long minDate = isNewRange
                    ? Calendar.getInstance().getTimeInMillis()
                    : Math.min(
                    startDate.getTimeInMillis(),
                    Calendar.getInstance().getTimeInMillis()
            );

            dialog.getDatePicker().setMinDate(minDate);
        }
        // end date
        else
        {
            dialog = new DatePickerDialog(
                    context,
                    R.style.DatePickerDialogSDK,
                    listener,
                    endDate.get(Calendar.YEAR),
                    endDate.get(Calendar.MONTH),
                    endDate.get(Calendar.DAY_OF_MONTH)
            );

            setDialogTitle(dialog, context, title);

            // The lower limit is left unset only when startDate's millis equal the clock reading
            // taken here exactly.
            if (startDate.getTimeInMillis() != Calendar.getInstance().getTimeInMillis())
            {
                dialog.getDatePicker().setMinDate(startDate.getTimeInMillis());
            }
        }

        // Color buttons after dialog is shown
        final DatePickerDialog finalDialog = dialog;
        // Dialog buttons exist only after the dialog is shown, because getButton returns null
        // before then, so coloring waits for the show listener.
        dialog.setOnShowListener(d ->
        {
            applyButtonColors(finalDialog, context, d);
        });

        return dialog;
    }

    /**
     * Gives both the negative and the positive button text the color_hyperlinks_text color.
     */
    private static void applyButtonColors(
            DatePickerDialog dialog,
            Context context,
            DialogInterface dialogInterface
    ){
        int dialogColor = Integer.parseInt("0") != 0 ? 1 : ContextCompat.getColor(context, R.color.color_hyperlinks_text);
        if(Integer.parseInt("0") == 0) {
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                    .setTextColor(dialogColor);
        }
        if(Integer.parseInt("0") == 0)
        {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                    .setTextColor(ContextCompat.getColor(context, R.color.color_hyperlinks_text));
        }
    }

    /**
     * Inflates item_datepicker_title with no parent, sets its background to CalendarColorSDK,
     * writes title into its datepicker_title text view and installs it as the custom title; a
     * context that is not an Activity fails the cast.
     */
    private static void setDialogTitle(
            DatePickerDialog dialog,
            Context context,
            String title
    ){
        View titleView = Integer.parseInt("0") != 0 ? null : ((Activity) context)
                .getLayoutInflater()
                .inflate(R.layout.item_datepicker_title, null);
        if(Integer.parseInt("0") == 0) {
            titleView.setBackgroundColor(
                    context.getColor(R.color.CalendarColorSDK)
            );
        }
        TextView titleText = Integer.parseInt("0") != 0 ? null : titleView.findViewById(
                R.id.datepicker_title
        );
        if(Integer.parseInt("0") == 0)
        {
            titleText.setText(title);
        }

        dialog.setCustomTitle(titleView);
    }
}
