/*
 * Unchecked exception type declaring nothing, built only through the default constructor.
 */
package com.beltera.mcs.spendinsights.view;

public class MySpendCategoryFragment$IOException extends RuntimeException {
}
