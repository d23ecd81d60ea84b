/*
 * Counts down how long an inline card-details panel stays shown, redrawing the timer text and
 * progress bar through the owning DigitalCardInfo on each tick. If the owner's show flag is
 * cleared during the count, or when the count ends, it hides the panel, the CVV layout and the
 * shadow. It also sets the optional visibility button back to the open-eye icon and restores the
 * card number text from that view's tag. Only the finish path clears the show flag itself; the
 * tick path acts on a flag already cleared and cancels the timer.
 */
package com.beltera.mcs.model;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.beltera.mcs.R;

class CardHideTimer extends CountDownTimer {
    final View viewShadow;
    final TextView textCardNumber;
    final ImageView buttonDigitalCardInfo;
    final ProgressBar timerProgress;
    /**
     * Total display time in seconds, handed to updateTimerText as the progress bar maximum.
     */
    final int remainingSeconds;
    final View container;
    final View layoutCvv;
    final DigitalCardInfo owner;

    CardHideTimer(DigitalCardInfo state, long millisInFuture, long countDownInterval, View container, ProgressBar timerProgress, int remainingSeconds, ImageView buttonDigitalCardInfo, TextView textCardNumber, View layoutCvv, View viewShadow) {
        super(millisInFuture, countDownInterval);

        this.owner = state;

        this.container = container;
        this.timerProgress = timerProgress;
        this.remainingSeconds = remainingSeconds;
        this.buttonDigitalCardInfo = buttonDigitalCardInfo;
        this.textCardNumber = textCardNumber;
        this.layoutCvv = layoutCvv;
        this.viewShadow = viewShadow;
    }

    @Override
    public void onTick(long v) {
        String incValue = "0";
        if ((this.owner.showhowDigitalCardInfo())) {
            // The timer text view is looked up inside the container on every tick instead of being
            // held as a field; incValue parses to zero, so the lookup result is used.
            TextView textView = Integer.parseInt(incValue) != 0
                    ? null
                    : (TextView) this.container.findViewById(R.id.text_digital_card_view_timer);

            incValue = "0";

            DigitalCardInfo digitCardInfo = Integer.parseInt(incValue) != 0
                    ? null
                    : this.owner;

            TextView textCardView = Integer.parseInt(incValue) != 0 ? null : textView;

            ProgressBar progressBar = Integer.parseInt(incValue) != 0 ? null : this.timerProgress;

            digitCardInfo.updateTimerText(progressBar, textCardView, this.remainingSeconds, v);
        } else {
            this.container.setVisibility(View.GONE);
            // Only the visibility button is null-checked; textCardNumber, layoutCvv and viewShadow
            // are used directly.
            if (this.buttonDigitalCardInfo != null) {
                this.buttonDigitalCardInfo.setImageDrawable(ContextCompat.getDrawable(this.owner.mContext, R.drawable.ic_eye_open));
            }

            // getTag is called without a check, so a card number view with no tag makes toString
            // throw here.
            this.textCardNumber.setText((Integer.parseInt(incValue) != 0 ? null : this.textCardNumber.getTag()).toString());
            if (Integer.parseInt(incValue) == 0) {
                this.layoutCvv.setVisibility(View.GONE);
            }

            this.viewShadow.setVisibility(View.GONE);

            // Cancelling stops further ticks and keeps onFinish from running, so the hiding work
            // happens once.
            cancel();
        }
    }

    @Override
    public void onFinish() {
        String incValue = "0";

        DigitalCardInfo digCardInfo = Integer.parseInt(incValue) != 0 ? null : this.owner;

        if (Integer.parseInt(incValue) != 0) {
            incValue = "0";
        } else {
            digCardInfo.setShowDigitalCardInfo(false);
        }
        this.container.setVisibility(View.GONE);

        if (this.buttonDigitalCardInfo != null) {
            this.buttonDigitalCardInfo.setImageDrawable(ContextCompat.getDrawable(this.owner.mContext, R.drawable.ic_eye_open));
        }

        TextView textCard = this.textCardNumber;

        Object obj = Integer.parseInt(incValue) != 0 ? null : this.textCardNumber.getTag();
        textCard.setText(obj.toString());
        if (Integer.parseInt(incValue) == 0) {
            this.layoutCvv.setVisibility(View.GONE);
        }
        this.viewShadow.setVisibility(View.GONE);
    }
}
