/*
 * An unchecked exception type that declares no members beyond those of RuntimeException.
 */
package com.beltera.mcs.dcs.cardissuance.views.adapter;

public class CardChoiceDescriptionAdapter$NullPointerException extends RuntimeException {
}
