package annotation;

/** How a creator is bound: the modes of Jackson's creator annotation, in its order. */
public final class Binding {
    private Binding() {
    }

    public enum Mode {
        DEFAULT, REJECT, PROPERTIES, IGNORE
    }
}
