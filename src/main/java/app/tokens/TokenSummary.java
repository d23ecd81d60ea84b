/*
 * A read-only parcelable for one token in the wallet's list: issuer token id, the card's and the
 * token's last four digits, provider, state and default flag. Every value is set once in the
 * constructor and exposed through getters. The creator and writeToParcel must keep the same field
 * order.
 */
package app.tokens;

import android.os.Parcel;
import android.os.Parcelable;

/** A card's token in the device wallet, as the wallet lists it. */
public final class TokenSummary implements Parcelable {
    public static final Creator<TokenSummary> CREATOR = new Creator<TokenSummary>() {
        @Override
        public TokenSummary createFromParcel(Parcel source) {
            // Java evaluates arguments left to right, so the three strings and then the three ints
            // are read in the exact order writeToParcel writes them. The last int becomes the
            // default flag when it is non-zero.
            return new TokenSummary(source.readString(), source.readString(), source.readString(), source.readInt(), source.readInt(), source.readInt() != 0);
        }

        @Override
        public TokenSummary[] newArray(int size) {
            return new TokenSummary[size];
        }
    };

    private final String issuerTokenId;
    private final String lastFour;
    private final String dpanLastFour;
    private final int tokenServiceProvider;
    private final int state;
    private final boolean defaultToken;

    public TokenSummary(String issuerTokenId, String lastFour, String dpanLastFour, int tokenServiceProvider, int state, boolean defaultToken) {
        this.issuerTokenId = issuerTokenId;
        this.lastFour = lastFour;
        this.dpanLastFour = dpanLastFour;
        this.tokenServiceProvider = tokenServiceProvider;
        this.state = state;
        this.defaultToken = defaultToken;
    }

    public String getIssuerTokenId() {
        return issuerTokenId;
    }

    /** The last four digits of the card number. */
    public String getLastFour() {
        return lastFour;
    }

    /** The last four digits of the token's own number. */
    public String getDpanLastFour() {
        return dpanLastFour;
    }

    public int getTokenServiceProvider() {
        return tokenServiceProvider;
    }

    public int getState() {
        return state;
    }

    /** Whether the token is the wallet's default card. */
    public boolean getLabel() {
        return defaultToken;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(issuerTokenId);
        dest.writeString(lastFour);
        dest.writeString(dpanLastFour);
        dest.writeInt(tokenServiceProvider);
        dest.writeInt(state);
        // Written as 1 or 0 because the flag goes into the Parcel as an int, which the creator
        // turns back into a boolean.
        dest.writeInt(defaultToken ? 1 : 0);
    }
}
