package app.settings;

/** An id with its name. */
public class IdNamePair {
    public final long id;
    public final String name;

    public IdNamePair(long id, String name) {
        this.id = id;
        this.name = name;
    }

    /** Makes the pair of an id and a name. */
    public abstract static class Factory {
        public abstract IdNamePair create(long id, String name);
    }
}
