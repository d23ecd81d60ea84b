package app.fraud;

/**
 * Values cached from the stored token: its digest and its split segments.
 */
public class TokenData {
    public String[] segments;
    public String digest;
}
