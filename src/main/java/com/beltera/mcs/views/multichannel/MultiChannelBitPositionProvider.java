/*
 * Holds the three channel bit positions, read once from integer resources into a single shared
 * instance, so every caller gets the same values.
 */
package com.beltera.mcs.views.multichannel;

import android.content.Context;

import com.beltera.mcs.R;

/**
 * The bit of each alert channel (the default one, e-mail, text message) in the channel masks that
 * the server sends and receives.
 */
public class MultiChannelBitPositionProvider {

    private static MultiChannelBitPositionProvider instance;

    /**
     * Fixed at creation; a later change of the resources is not seen.
     */
    private final int defaultChannelBitPosition;
    private final int emailBitPosition;
    private final int smsBitPosition;

    private MultiChannelBitPositionProvider(Context context) {
        defaultChannelBitPosition = context.getResources().getInteger(R.integer.app_multichannel_defaultChannelBitPosition_value);
        emailBitPosition = context.getResources().getInteger(R.integer.app_multichannel_emailBitPosition_value);
        smsBitPosition = context.getResources().getInteger(R.integer.app_multichannel_smsBitPosition_value);
    }

    /**
     * Synchronized so that only one instance is made; the context is used on the first call only
     * and ignored after that.
     */
    public static synchronized MultiChannelBitPositionProvider getInstance(Context context) {
        if (instance == null) {
            instance = new MultiChannelBitPositionProvider(context);
        }
        return instance;
    }

    public int getDefaultChannelBitPosition() {
        return defaultChannelBitPosition;
    }

    public int getEmailBitPosition() {
        return emailBitPosition;
    }

    public int getSmsBitPosition() {
        return smsBitPosition;
    }
}
