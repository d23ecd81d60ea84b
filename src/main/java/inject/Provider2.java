package inject;

/**
 * Marks the generated provider classes. Their static provide methods are what the component
 * calls; the interface itself has no member.
 */
public interface Provider2<T> {
}
