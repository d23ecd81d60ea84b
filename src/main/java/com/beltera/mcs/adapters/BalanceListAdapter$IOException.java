/*
 * An unchecked exception type that adds nothing to RuntimeException.
 */
package com.beltera.mcs.adapters;

public class BalanceListAdapter$IOException extends RuntimeException {
}
