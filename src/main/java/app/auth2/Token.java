/*
 * Wraps one string so that two instances are equal and hash alike exactly when their strings are
 * equal, with two null strings also counting as equal.
 */
package app.auth2;

import com.google.android.gms.common.internal.Objects;

public class Token
{
    private String token;

    public Token(String token)
    {
        this.token = token;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (!(obj instanceof Token))
            return false;

        Token other = (Token)obj;
        return Objects.equal(token, other.token);
    }

    @Override
    public int hashCode()
    {
        return Objects.hashCode(token);
    }

    @Override
    public String toString()
    {
        return Objects.toStringHelper(this)
                .add("token", token)
                .toString();
    }
}
