/*
 * Checked exception whose message falls back to a decoded default text when no message, or an
 * empty one, was given at construction.
 */
package com.beltera.mcs.sdk.exception;

import android.text.TextUtils;

import com.beltera.mcs.XorIntKeyStringDecoder;

public class CardAppNotInitializedException extends Exception
{
    public CardAppNotInitializedException()
    {
        super("");
    }

    public CardAppNotInitializedException(String message)
    {
        super(message);
    }

    @Override
    public String getMessage()
    {
        try
        {
            // TextUtils.isEmpty treats both null and "" as empty, so the no-argument constructor
            // and a null message both take the fallback.
            if (!TextUtils.isEmpty(super.getMessage()))
            {
                return super.getMessage();
            }
            else
            {
                return (XorIntKeyStringDecoder.decode(30, ""));
            }
        }
        catch (CardAppNotInitializedException$NullPointerException e)
        {
            return null;
        }
    }
}
