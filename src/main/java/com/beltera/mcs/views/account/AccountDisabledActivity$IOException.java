/*
 * Unchecked exception type with no fields or constructors of its own.
 */
package com.beltera.mcs.views.account;

public class AccountDisabledActivity$IOException extends RuntimeException {
}
