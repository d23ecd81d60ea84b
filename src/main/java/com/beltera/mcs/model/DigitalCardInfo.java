/*
 * Holds one card's digital details (reference id, number, CVV, expiry, display duration and
 * related ids) and carries them between Android components as a Parcelable. It also controls how
 * long the details stay visible: each updateTimer overload either starts a timer for the remaining
 * seconds or hides the details at once when none are left. CardHideTimer serves an inline panel
 * and ActivityCloseTimer a details activity. Both timers read the show flag on every tick and call
 * back into updateTimerText. The Parcel constructor must read fields in the same order that
 * writeToParcel writes them.
 */
package com.beltera.mcs.model;

import android.app.Activity;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.beltera.mcs.R;

import java.util.Date;
import java.util.concurrent.atomic.AtomicInteger;

import app.secure.StringUtils;

public class DigitalCardInfo implements Parcelable {

    /**
     * Factory Android uses to rebuild instances and arrays from a Parcel; it is assigned in the
     * static block and stays null if building it throws ParseException.
     */
    public static final Creator<DigitalCardInfo> CREATOR;

    static {
        Creator<DigitalCardInfo> creator = null;
        try {
            creator = new Creator<DigitalCardInfo>() {
                public DigitalCardInfo[] newCardInfoArray(int i) {
                    return new DigitalCardInfo[i];
                }

                @Override
                public DigitalCardInfo[] newArray(int i) {
                    try {
                        return newCardInfoArray(i);
                    } catch (ParseException unused) {
                        return null;
                    }
                }

                private DigitalCardInfo createCardInfo(Parcel parcel) {
                    try {
                        return new DigitalCardInfo(parcel);
                    } catch (ParseException unused) {
                        return null;
                    }
                }

                @Override
                public DigitalCardInfo createFromParcel(Parcel parcel) {
                    try {
                        return createCardInfo(parcel);
                    } catch (ParseException unused) {
                        return null;
                    }
                }
            };
        } catch (ParseException unused) {
        }
        CREATOR = creator;
    }

    /**
     * Set only by the public constructor and never parceled, so an instance rebuilt from a Parcel
     * has a null context.
     */
    Context mContext;
    private String strCvv2;
    private String strCardReferenceId;
    private String cardNumber;
    private String expirationDate;
    private boolean showDigitalCardInfo;
    /**
     * Millisecond time that getRemainingTimeToShowInfo subtracts from the current time.
     */
    private long visibleTimeStamp;
    /**
     * Seconds to show the details; the instance initializer sets 60 before any constructor body
     * runs, and both constructors then overwrite it.
     */
    private int displayDuration;
    private String strCardType;

    private String groupId;
    private String userName;
    private String cardBinId;
    private String cardStateCommonCode;

    /**
     * Tick counter shared with ActivityCloseTimer, which compares it against the host-app update
     * interval and resets it; it is not parceled, so a rebuilt instance starts at zero.
     */
    AtomicInteger count;

    {
        showDigitalCardInfo = false;
        displayDuration = 60;
        count = new AtomicInteger();
    }

    public DigitalCardInfo(Context context, String cardRefId, String cardNumber, String cvv2, String expiryDate, String cardDisplayTime) {
        mContext = context;
        strCardReferenceId = cardRefId;
        this.cardNumber = cardNumber;
        strCvv2 = cvv2;
        expirationDate = expiryDate;
        // cardDisplayTime must be a decimal integer string, since Integer.parseInt throws
        // NumberFormatException for null, empty or non-numeric text.
        displayDuration = Integer.parseInt(cardDisplayTime);
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; the show flag arrives as a
     * byte, and any nonzero value means shown.
     */
    protected DigitalCardInfo(Parcel in) {
        strCardReferenceId = in.readString();
        cardNumber = in.readString();
        strCvv2 = in.readString();
        expirationDate = in.readString();
        showDigitalCardInfo = in.readByte() != 0;
        visibleTimeStamp = in.readLong();
        displayDuration = in.readInt();
        strCardType = in.readString();
        groupId = in.readString();
        userName = in.readString();
        cardBinId = in.readString();
        cardStateCommonCode = in.readString();
    }

    private void startCountDown(View digitalInfoView, ProgressBar timerProgress, ImageView hideDigitalCardInfo, TextView crdNoTxt, final View crdCvvLayout, final View transparentBgView, int totalProgressTime) {
        try {
            // Seconds become milliseconds with a one-second tick, so 90 seconds gives 90000 ms and
            // roughly 90 ticks.
            long millisInFuture = 1000L * totalProgressTime;
            new CardHideTimer(this, millisInFuture, 1000L, digitalInfoView, timerProgress, totalProgressTime, hideDigitalCardInfo, crdNoTxt, crdCvvLayout, transparentBgView).start();
        } catch (ParseException unused) {
        }
    }

    /**
     * Activity variant: the started timer closes digitalInfoActivity instead of hiding views.
     */
    private void startCountDown(final Activity digitalInfoActivity, ProgressBar timerProgress, TextView timerTextView, int totalProgressTime) {
        long millisInFuture;
        try {
            millisInFuture = 1000L * totalProgressTime;
            new ActivityCloseTimer(this, millisInFuture, 1000L, timerProgress, timerTextView, totalProgressTime, digitalInfoActivity).start();
        } catch (ParseException unused) {
        }
    }

    // Shows the remaining minutes and seconds and turns the circular progress accordingly.
    final void updateTimerText(ProgressBar progressBar, TextView textView, long totalProgressTime, long millisUntilFinished) {
        String typedefValue = "0";
        // Splits the remaining time into whole minutes and leftover seconds; 125500 ms gives 125
        // seconds, which is 2 minutes and 5 seconds, filled into the app_text_digital_info_timer
        // format.
        long fromInt3 = Integer.parseInt(typedefValue) != 0 ? millisUntilFinished : millisUntilFinished / 1000 / 60;
        long fromInt2 = millisUntilFinished / 1000 % 60;
        String timerText = String.format(textView.getResources().getString(R.string.app_text_digital_info_timer), fromInt3, fromInt2);
        textView.setText(timerText);

        String incValue = "0";
        // Progress is the remaining whole seconds against a maximum of the total display time, so
        // the bar empties as time runs down; with 60 total and 30500 ms left it shows 30 of 60.
        int fromInt4 = Integer.parseInt(incValue) != 0 ? 1 : ((int) (millisUntilFinished / 1000));
        if (Integer.parseInt(incValue) != 0) {
            incValue = "0";
        } else {
            progressBar.setMax((int) totalProgressTime);
        }
        if (Integer.parseInt(incValue) == 0) {
            progressBar.setProgress(fromInt4);
        }
        // With 30 seconds left the bar turns to -30 / 100 * 360 - 90 = -198 degrees; at zero it
        // rests at -90.
        float degree = -fromInt4 / 100.0F * 360.0F - 90.0F;
        progressBar.setRotation(degree);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getCardBinId() {
        return cardBinId;
    }

    public String getCardStateCommonCode() {
        return cardStateCommonCode;
    }

    public String getCardType() {
        return strCardType;
    }

    public String getCrdNo() {
        try {
            return getFormattedCrdNo(cardNumber);
        } catch (ParseException unused) {
            return null;
        }
    }

    public int getDisplayDuration() {
        return displayDuration;
    }

    public String getExpirationDate() {
        try {
            return getFormatedExpiryDate(expirationDate);
        } catch (ParseException unused) {
            return null;
        }
    }

    // Turns an expiry date given as MMYY into YY/MM.
    public String getFormatedExpiryDate(String expiryDate) {
        String separator = "/";
        // Input that StringUtils.isEmpty reports as empty, or that has at most two characters,
        // comes back unchanged. Longer input puts everything after the first two characters before
        // the slash, so "1227" gives "27/12" and "12345" gives "345/12".
        if (StringUtils.isEmpty(expiryDate) || expiryDate.length() <= 2) {
            return expiryDate;
        } else {
            StringBuilder expDateBuilder = new StringBuilder();
            String part1 = "0";
            String part2 = null;
            if (Integer.parseInt(part1) != 0) {
                part1 = separator;
            } else {
                part2 = expiryDate.substring(2);
            }

            expDateBuilder.append(part2).append(separator);
            expDateBuilder.append(expiryDate.substring(0, 2));
            return expDateBuilder.toString();
        }
    }

    /**
     * Null input, or a number of four characters or fewer, gives an empty string, because the
     * builder then keeps its empty start value.
     */
    public String getFormattedCrdNo(String crdNoStr) {
        StringBuilder builder = new StringBuilder("");

        int length;
        if (crdNoStr != null && crdNoStr.length() > 4) {
            builder = new StringBuilder(crdNoStr);
            length = builder.length();

            // Spaces are inserted from the right end backwards, so each insertion leaves the
            // positions still to visit unchanged. Sixteen digits get spaces at 16, 12, 8 and 4,
            // giving "1234 5678 9012 3456"; fifteen digits get "123 4567 8901 2345".
            while (length > 0) {
                builder.insert(length, " ");
                length -= 4;
            }
        }

        // trim drops the space that the first pass appends at the very end.
        return builder.toString().trim();
    }

    public String getGroupId() {
        return groupId;
    }

    /**
     * Returns the current time minus visibleTimeStamp, in whole seconds and never below zero: a
     * stamp 45500 ms before now gives 45, and a stamp later than now gives 0. incValue stays "0",
     * so only the else branches run.
     */
    public int getRemainingTimeToShowInfo() {
        long diffInMilli = 0L;
        Date date = new Date();
        long fromInt;

        String incValue = "0";
        if (Integer.parseInt(incValue) != 0) {
            fromInt = diffInMilli;
        } else {
            fromInt = date.getTime();
            diffInMilli = getVisibleTimeStamp();
            incValue = "0";
        }

        long rem;

        if (Integer.parseInt(incValue) != 0) {
            rem = fromInt;
        } else {
            fromInt -= diffInMilli;
            rem = fromInt;
        }

        if (Integer.parseInt(incValue) != 0) {
            rem = fromInt;
        } else {
            rem /= 1000;
        }
        int seconds = (int) rem;
        return seconds <= 0 ? 0 : seconds;
    }

    public String getStrCardReferenceId() {
        return strCardReferenceId;
    }

    public String getStrCvv2() {
        return strCvv2;
    }

    public String getUserName() {
        return userName;
    }

    public long getVisibleTimeStamp() {
        return visibleTimeStamp;
    }

    public void setCardBinId(String cardBinId) {
        try {
            this.cardBinId = cardBinId;
        } catch (ParseException unused) {
        }
    }

    public void setCardNumber(String cardNumber) {
        try {
            this.cardNumber = cardNumber;
        } catch (ParseException unused) {
        }
    }

    public void setCardStateCommonCode(String cardStateCommonCode) {
        try {
            this.cardStateCommonCode = cardStateCommonCode;
        } catch (ParseException unused) {
        }
    }

    public void setCardType(String strCardType) {
        try {
            this.strCardType = strCardType;
        } catch (ParseException unused) {
        }
    }

    public void setDisplayDuration(int displayDuration) {
        try {
            this.displayDuration = displayDuration;
        } catch (ParseException unused) {
        }
    }

    public void setExpirationDate(String expirationDate) {
        try {
            this.expirationDate = expirationDate;
        } catch (ParseException unused) {
        }
    }

    public void setGroupId(String groupId) {
        try {
            this.groupId = groupId;
        } catch (ParseException unused) {
        }
    }

    public void setShowDigitalCardInfo(boolean show) {
        try {
            showDigitalCardInfo = show;
        } catch (ParseException unused) {
        }
    }

    public void setStrCardReferenceId(String cardReferenceID) {
        try {
            strCardReferenceId = cardReferenceID;
        } catch (ParseException unused) {
        }
    }

    public void setStrCvv2(String cvv2) {
        try {
            strCvv2 = cvv2;
        } catch (ParseException unused) {
        }
    }

    public void setUserName(String userName) {
        try {
            this.userName = userName;
        } catch (ParseException unused) {
        }
    }

    public void setVisibleTimeStamp(long visibleTimeStamp) {
        try {
            this.visibleTimeStamp = visibleTimeStamp;
        } catch (ParseException unused) {
        }
    }

    public boolean showhowDigitalCardInfo() {
        return showDigitalCardInfo;
    }

    public void updateTimer(View viewToHide, ProgressBar timerProgress, ImageView crdVisibility, TextView crdNumbetTxt, View crdDetLayout, View transparentLayout, int remDisplayTime) {
        // Nothing happens when viewToHide is null; with time left a CardHideTimer is started,
        // otherwise everything is hidden at once the same way CardHideTimer.onFinish does it.
        if (viewToHide != null) {
            try {
                if (remDisplayTime > 0) {
                    startCountDown(viewToHide, timerProgress, crdVisibility, crdNumbetTxt, crdDetLayout, transparentLayout, remDisplayTime);
                    return;
                }

                setShowDigitalCardInfo(false);
                viewToHide.setVisibility(View.GONE);
                if (crdVisibility != null) {
                    // A rebuilt instance has no mContext, so the drawable is then loaded through
                    // the button's own context.
                    crdVisibility.setImageDrawable(ContextCompat.getDrawable(mContext != null ? mContext : crdVisibility.getContext(), R.drawable.ic_eye_open));
                }
                // The card number view's tag supplies the text to show once details are hidden,
                // and it must not be null here.
                crdNumbetTxt.setText(crdNumbetTxt.getTag().toString());
                crdDetLayout.setVisibility(View.GONE);
                transparentLayout.setVisibility(View.GONE);
            } catch (ParseException unused) {
            }
        }
    }

    public void updateTimer(Activity digitalInfoView, ProgressBar timerProgress, TextView timerTextView, int remDisplayTime) {
        // digitalInfoView is finished at once when remDisplayTime is zero or negative, otherwise
        // later by the ActivityCloseTimer, so it is needed on both paths.
        if (remDisplayTime > 0) {
            startCountDown(digitalInfoView, timerProgress, timerTextView, remDisplayTime);
        } else {
            setShowDigitalCardInfo(false);
            digitalInfoView.finish();
        }
    }

    @Override
    public void writeToParcel(Parcel parcel, int parcelableFlags) {
        // The write order, which the Parcel constructor mirrors, is: reference id, number, CVV,
        // expiry, show byte, timestamp, duration, card type, group id, user name, BIN id and state
        // code. incValue only ever holds "0", so every conditional write takes place.
        parcel.writeString(strCardReferenceId);
        String incValue = "0";
        if (Integer.parseInt(incValue) == 0) {
            parcel.writeString(cardNumber);
        }

        if (Integer.parseInt(incValue) == 0) {
            parcel.writeString(strCvv2);
        }
        parcel.writeString(expirationDate);
        // The boolean goes out as one byte, 1 for shown and 0 for hidden.
        byte b = (byte) (showDigitalCardInfo ? 1 : 0);
        parcel.writeByte(b);

        if (Integer.parseInt(incValue) != 0) {
            incValue = "0";
        } else {
            parcel.writeLong(visibleTimeStamp);
        }

        if (Integer.parseInt(incValue) != 0) {
            incValue = "0";
        } else {
            parcel.writeInt(displayDuration);
        }

        if (Integer.parseInt(incValue) != 0) {
            incValue = "0";
        } else {
            parcel.writeString(strCardType);
        }

        if (Integer.parseInt(incValue) != 0) {
            incValue = "0";
        } else {
            parcel.writeString(groupId);
        }

        if (Integer.parseInt(incValue) != 0) {
            incValue = "0";
        } else {
            parcel.writeString(userName);
        }

        if (Integer.parseInt(incValue) == 0) {
            parcel.writeString(cardBinId);
        }
        parcel.writeString(cardStateCommonCode);
    }
}
