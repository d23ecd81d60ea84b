package com.beltera.mcs.dynamicworkflow.views.creator;

/**
 * Builds the widget of one kind of state parameter.
 *
 * @param <V> the widget built
 * @param <M> the parameter it is built from
 */
public abstract class ViewCreator<V, M> {

    public abstract V create(M model);
}
