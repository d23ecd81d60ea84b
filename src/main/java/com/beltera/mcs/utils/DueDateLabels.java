/*
 * Turns a card's payment due date into up to three display labels by comparing it, at day level,
 * with the current time. The due date string is read as epoch milliseconds. A missing date gives
 * only a generic payment-due label. Otherwise the labels are a formatted date, due tomorrow or due
 * today when the due time is ahead, and due today or payment missed, plus a third marker string,
 * when it has passed.
 */
package com.beltera.mcs.utils;

import android.content.Context;
import android.text.TextUtils;

import com.beltera.mcs.R;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.model.OndotCard;

import java.util.Calendar;

public class DueDateLabels {

	/**
	 * Builds the payment due labels for a card.
	 *
	 * @return array of strings. index[0] - due date label, index[1] - payment
	 *         action label, index[2] - set only when the payment was missed
	 */
	public static String[] getDueDateLabels(Context context, OndotCard card) {
		try {
			String pre = "";
			String[] dueDateLabeles = new String[3];

			// A null card yields the three-slot array with every slot null, not null itself.
			if (card == null) {
				return dueDateLabeles;
			}

			String dueDate = "";
			int prefixLength;

			if (Integer.parseInt("") != 0) {
				prefixLength = 12;
			} else {
				dueDate = XorStringDecoder.decode("", 1891);
				prefixLength = 2;
			}

			if(prefixLength != 0) {
				dueDate = card.getPaymentDueDate();
			}
			if (!TextUtils.isEmpty(dueDate)) {
				Calendar currentCld = Calendar.getInstance();

				int preLength;
				String emptyPre;

				if (Integer.parseInt("") != 0) {
					preLength = 14;
					emptyPre = "";
				} else {
					// Despite its name, currentCld ends up holding the due date, while cardDueCal
					// below holds the current time; the comparisons further down read in that
					// sense.
					currentCld.setTimeInMillis(Long.parseLong(dueDate));
					preLength = 8;
					emptyPre = "";
				}

				Calendar cardDueCal;
				if (preLength != 0)
				{
					cardDueCal = Calendar.getInstance();
					// Slot 0 defaults to the due date formatted by DateUtils.formatMillisInZone,
					// and slot 1 to the schedule-payment prompt; later branches overwrite both
					// only for tomorrow, today or a missed payment.
					dueDateLabeles[0] = String.format(context.getString(R.string.app_text_x_dayes_after_label), "" + DateUtils.formatMillisInZone(Long.parseLong(dueDate),
                            XorStringDecoder.decode("", 6), ""));

				} else {
					pre = emptyPre;
					cardDueCal = null;
				}

                if (Integer.parseInt(pre) == 0) {
                    dueDateLabeles[1] = context.getString(R.string.app_text_schedule_payment_now_label);
                }

                // Now is before the due time. Due tomorrow needs the same month and year, so when
                // today is the last day of a month and the due date is the first of the next, the
                // default labels stay.
                if (cardDueCal.compareTo(currentCld) < 0) {

                    if (cardDueCal.get(Calendar.MONTH) == currentCld
                            .get(Calendar.MONTH)
                            && cardDueCal.get(Calendar.YEAR)  == currentCld
                            .get(Calendar.YEAR)) {

                        if (cardDueCal.get(Calendar.DAY_OF_MONTH) - currentCld.get(Calendar.DAY_OF_MONTH) == -1)

                        {
                            dueDateLabeles[0] = context
                                    .getString(R.string.app_text_carousel_due_tomorrow_label);


                            dueDateLabeles[1] = context
                                    .getString(R.string.app_text_make_payment_now_label);
                        } else if (org.apache.commons.lang3.time.DateUtils.isSameDay(cardDueCal, currentCld)) {

                            dueDateLabeles[0] = context
                                    .getString(R.string.app_text_carousel_due_today_label);

                            dueDateLabeles[1] = context
                                    .getString(R.string.app_text_make_payment_now_label);


                        }
                    }
                } else if (cardDueCal.compareTo(currentCld) == 0) {

                    dueDateLabeles[0] = context
                            .getString(R.string.app_text_carousel_due_today_label);

                    dueDateLabeles[1] = context
                            .getString(R.string.app_text_make_payment_now_label);

                } else if (cardDueCal.compareTo(currentCld) > 0) {

                    // Now is after the due time: on the same day the payment is still due today,
                    // and on any earlier day it is missed and slot 2 is filled as well.
                    if(org.apache.commons.lang3.time.DateUtils.isSameDay(cardDueCal, currentCld))
                    {
                        dueDateLabeles[0] = context
                                .getString(R.string.app_text_carousel_due_today_label);

                        dueDateLabeles[1] = context
                                .getString(R.string.app_text_make_payment_now_label);



                    }
                    else{


                        dueDateLabeles[0] = context
                                .getString(R.string.app_text_carousel_payment_missed_label);

                        dueDateLabeles[1] = context
                                .getString(R.string.app_text_make_payment_now_label);

                        dueDateLabeles[2] = XorStringDecoder.decode("", 4);

                    }
                }
            } else {
                dueDateLabeles[0] = context
                        .getString(R.string.app_text_payment_due);
            }

			return dueDateLabeles;
        }catch (PaymentPayoffHelper$ArrayOutOfBoundsException e) {
			// This exception from any step returns null instead of the array, so callers must
			// handle both a null result and null slots.
			return null;
        }
	}

}
