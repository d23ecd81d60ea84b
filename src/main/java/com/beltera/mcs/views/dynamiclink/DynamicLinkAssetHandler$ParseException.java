/*
 * An unchecked exception type with no fields and no constructors of its own.
 */
package com.beltera.mcs.views.dynamiclink;

public class DynamicLinkAssetHandler$ParseException extends RuntimeException {
}
