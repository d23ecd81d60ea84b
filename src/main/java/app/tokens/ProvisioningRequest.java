/*
 * A parcelable request that holds an issuer's opaque card data and a card network id, so it can be
 * passed in a Parcel.
 */
package app.tokens;

import android.os.Parcel;
import android.os.Parcelable;

/** A request to add a card to the device wallet: the issuer's encrypted card data and the card network. */
public final class ProvisioningRequest implements Parcelable {
    public static final Creator<ProvisioningRequest> CREATOR = new Creator<ProvisioningRequest>() {
        @Override
        public ProvisioningRequest createFromParcel(Parcel source) {
            // Fields are read in the order writeToParcel writes them: the string, then the network
            // int. Changing one order without the other mixes up the values.
            return new ProvisioningRequest(source.readString(), source.readInt());
        }

        @Override
        public ProvisioningRequest[] newArray(int size) {
            return new ProvisioningRequest[size];
        }
    };

    public final String opaquePaymentCard;
    public final int network;

    public ProvisioningRequest(String opaquePaymentCard, int network) {
        this.opaquePaymentCard = opaquePaymentCard;
        this.network = network;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(opaquePaymentCard);
        dest.writeInt(network);
    }
}
