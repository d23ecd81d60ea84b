/*
 * Declares a final class with no fields, methods or constructors.
 */
package com.beltera.mcs.views;

public final class EmptyPlaceholder {
}
