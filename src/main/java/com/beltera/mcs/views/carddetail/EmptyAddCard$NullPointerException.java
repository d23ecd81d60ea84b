/*
 * Unchecked exception type adding nothing beyond what RuntimeException provides.
 */
package com.beltera.mcs.views.carddetail;

public class EmptyAddCard$NullPointerException extends RuntimeException {
}
