/*
 * An unchecked exception that adds no fields, constructors or methods.
 */
package com.beltera.mcs.views;

public class AccountDetailActivity$IOException extends RuntimeException {
}
