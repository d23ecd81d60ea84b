package app.state;

/** Where the host app goes after an event of the card services. */
public abstract class NavigationEvent {

    private NavigationEvent() {
    }

    /** The card services could not be set up. */
    public static final class InitializationFailed extends NavigationEvent {
        public static final InitializationFailed INSTANCE = new InitializationFailed();

        private InitializationFailed() {
        }
    }

    /** The card services could not be opened. */
    public static final class LaunchFailed extends NavigationEvent {
        public static final LaunchFailed INSTANCE = new LaunchFailed();

        private LaunchFailed() {
        }
    }
}
