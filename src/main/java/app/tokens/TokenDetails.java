/*
 * A parcelable pair of a token's status code and whether it is the default card, as the wallet
 * reports them.
 */
package app.tokens;

import android.os.Parcel;
import android.os.Parcelable;

/** The state of one token in the device wallet, and whether it is the default card. */
public final class TokenDetails implements Parcelable {
    public static final Creator<TokenDetails> CREATOR = new Creator<TokenDetails>() {
        @Override
        public TokenDetails createFromParcel(Parcel source) {
            // The flag travels as an int. writeToParcel writes 1 or 0, and any non-zero value read
            // back counts as true. The reads must follow the write order: status first, then the
            // flag.
            return new TokenDetails(source.readInt(), source.readInt() != 0);
        }

        @Override
        public TokenDetails[] newArray(int size) {
            return new TokenDetails[size];
        }
    };

    private final int status;
    private final boolean defaultToken;

    public TokenDetails(int status, boolean defaultToken) {
        this.status = status;
        this.defaultToken = defaultToken;
    }

    public int getStatus() {
        return status;
    }

    public boolean isDefault() {
        return defaultToken;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(status);
        dest.writeInt(defaultToken ? 1 : 0);
    }
}
