/*
 * Abstract text watcher whose subclasses also produce a formatted string.
 */
package com.beltera.mcs.dynamicworkflow.views.formatters.core;

import android.text.TextWatcher;

public abstract class ValueFormatter implements TextWatcher {
    public abstract String format();
}
