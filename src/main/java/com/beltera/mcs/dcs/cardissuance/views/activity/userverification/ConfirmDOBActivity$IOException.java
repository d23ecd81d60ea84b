/*
 * An unchecked exception with no members, so it carries no message of its own.
 */
package com.beltera.mcs.dcs.cardissuance.views.activity.userverification;

public class ConfirmDOBActivity$IOException extends RuntimeException {
}
