package handles;

/// Wraps an integer id.
public final class HandleId {
    private final int id;

    /// Constructor.
    public HandleId(int id) {
        this.id = id;
    }

    /// Gets the id.
    public final int getId() {
        return id;
    }
}
