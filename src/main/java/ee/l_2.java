package ee;

/**
 * A function of one argument (the Kotlin runtime's Function1 under its shrunk name).
 */
public interface l_2<P, R> {
    R f(P value);
}
