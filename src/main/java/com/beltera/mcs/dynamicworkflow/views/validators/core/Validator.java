/*
 * Generic base whose validate returns true when a value is acceptable.
 */
package com.beltera.mcs.dynamicworkflow.views.validators.core;

public abstract class Validator<T> {
    public abstract boolean validate(T value);

    @Override
    public String toString() {
        return super.toString();
    }
}
