package protocol;

/** How much of each HTTP exchange the client logs. */
public class ProtocolSettings {
    public enum Mode {
        DEFAULT
    }

    private Mode protocol = Mode.DEFAULT;

    public void setProtocol(Mode protocol) {
        this.protocol = protocol;
    }
}
