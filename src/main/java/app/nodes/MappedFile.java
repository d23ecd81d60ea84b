package app.nodes;

import java.util.HashSet;

/** Tells names that come a second time within one level of nested output; each level has its own. */
public class MappedFile {

    private final Object source;
    private String first;
    private String second;
    private HashSet<String> seen;

    public MappedFile(Object source) {
        this.source = source;
    }

    /** The object that the names are written to, for the error that a repeated name raises. */
    public Object getSource() {
        return source;
    }

    /** A detector for the next level down, over the same source. */
    public MappedFile createChild() {
        return new MappedFile(source);
    }

    public void reset() {
        first = null;
        second = null;
        seen = null;
    }

    /** Whether the name was seen before at this level; it is remembered from now on. */
    public boolean isRejected(String name) {
        if (first == null) {
            first = name;
            return false;
        }
        if (name.equals(first)) {
            return true;
        }
        if (second == null) {
            second = name;
            return false;
        }
        if (name.equals(second)) {
            return true;
        }
        if (seen == null) {
            seen = new HashSet<>();
            seen.add(first);
            seen.add(second);
        }
        return !seen.add(name);
    }
}
