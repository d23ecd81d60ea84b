package app.stdlib;

/**
 * The single value that a function with nothing to return gives back.
 */
public final class Unit {
    public static final Unit INSTANCE = new Unit();
    public static final Unit a = INSTANCE;

    private Unit() {
    }
}
