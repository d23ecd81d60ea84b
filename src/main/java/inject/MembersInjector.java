package inject;

/**
 * Marks the generated members-injector classes. Their static inject methods are what the
 * component calls; the interface itself has no member.
 */
public interface MembersInjector<T> {
}
