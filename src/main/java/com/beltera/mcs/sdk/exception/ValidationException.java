/*
 * Checked exception built only through the static factory; it keeps its message in its own field
 * instead of passing it to the Exception constructor.
 */
package com.beltera.mcs.sdk.exception;

public class ValidationException extends Exception
{
    private final String message;

    private ValidationException(String message)
    {
        this.message = message;
    }

    public static ValidationException create(String message)
    {
        try
        {
            return new ValidationException(message);
        }
        catch (ValidationException$Exception e)
        {
            return null;
        }
    }

    @Override
    public String getMessage()
    {
        try
        {
            // The super constructor gets no message, so super.getMessage() yields null here and a
            // null message stays null.
            return message == null ? super.getMessage() : message;
        }
        catch (ValidationException$Exception e)
        {
            return null;
        }
    }
}
