/*
 * Holds two integer resource identifiers as compile-time constants.
 */
package app.resources3;

public final class ResourceIdsPrimary {

    public final static int firstResourceId = 2131099781;
    public final static int secondResourceId = 2131099782;

}
