/*
 * A lazily created singleton wraps the AppConfig of the context passed to the first getInstance
 * call; later calls return the same object whatever context they pass. Every query goes straight
 * to AppConfig, and each query has two names here: isSupported and getBoolean are the same call,
 * and so are hasItem and contains.
 */
package com.beltera.mcs.utils;

import android.content.Context;

import java.util.List;

/**
 * The cached list of supported features under the name most callers use; it hands on to
 * {@link AppConfig}, which keeps the list.
 */
public class CachedListStore {

    /**
     * Created on the first getInstance call; it is synchronized so that two threads cannot create
     * two instances.
     */
    private static CachedListStore instance;

    private final AppConfig config;

    private CachedListStore(AppConfig config) {
        this.config = config;
    }

    public static synchronized CachedListStore getInstance(Context context) {
        if (instance == null) {
            instance = new CachedListStore(AppConfig.getInstance(context));
        }
        return instance;
    }

    public boolean isSupported(String name) {
        return config.isSupported(name);
    }

    /**
     * The same call as isSupported.
     */
    public boolean getBoolean(String name) {
        return config.isSupported(name);
    }

    public boolean hasItem(String name) {
        return config.hasItem(name);
    }

    /**
     * The same call as hasItem.
     */
    public boolean contains(String name) {
        return config.hasItem(name);
    }

    /**
     * The cast is unchecked, so a list holding non-strings is passed on as it is; the problem
     * shows only when an element is later read as a String.
     */
    @SuppressWarnings("unchecked")
    public void setNames(List<?> names) {
        config.setNames((List<String>) names);
    }

    public List<String> getItems() {
        return config.getNames();
    }
}
