/*
 * Process-wide holder for one ResourceResolver: getInstance lazily creates the single instance
 * under a lock, and getResolver returns null until setResolver is called.
 */
package app.error;

public class ResolverHolder {
    private static ResolverHolder instance;
    private ResourceResolver resolver;

    private ResolverHolder() {}

    public static synchronized ResolverHolder getInstance() {
        if (instance == null) {
            instance = new ResolverHolder();
        }
        return instance;
    }

    public void setResolver(ResourceResolver r) {
        this.resolver = r;
    }

    public ResourceResolver getResolver() {
        return resolver;
    }
}
