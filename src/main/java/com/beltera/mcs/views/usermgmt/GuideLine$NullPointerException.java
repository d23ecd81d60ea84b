/*
 * An empty unchecked exception type.
 */
package com.beltera.mcs.views.usermgmt;

public class GuideLine$NullPointerException extends RuntimeException {
}
