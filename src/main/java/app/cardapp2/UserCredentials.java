package app.cardapp2;

/** The subscriber that the host app opens the card services for, with its single sign-on payload. */
public final class UserCredentials {

    private final String subscriberReferenceId;

    private final String ssoPayload;

    public UserCredentials(String subscriberReferenceId, String ssoPayload) {
        this.subscriberReferenceId = subscriberReferenceId;
        this.ssoPayload = ssoPayload;
    }

    public final String getSubscriberReferenceId() {
        return subscriberReferenceId;
    }

    public final String getSsoPayload() {
        return ssoPayload;
    }
}
