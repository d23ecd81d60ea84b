package api.rest;

/** Holds the REST layer's shared reply cache. */
final class EventBus {
    private static final MemCache MEM_CACHE = new MemCache();

    private EventBus() {
    }

    static MemCache getMemCache() {
        return MEM_CACHE;
    }
}
