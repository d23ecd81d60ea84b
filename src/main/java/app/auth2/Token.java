package app.auth2;

import p4.r_2;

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
        return r_2.a(token, other.token);
    }

    /**
     * Kept consistent with equals because both depend only on the token field.
     */
    @Override
    public int hashCode()
    {
        return r_2.b(token);
    }

    @Override
    public String toString()
    {
        return r_2.c(this)
                .a("token", token)
                .toString();
    }
}
