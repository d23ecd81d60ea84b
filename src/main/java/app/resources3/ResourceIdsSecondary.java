/*
 * Holds a single integer resource identifier as a compile-time constant.
 */
package app.resources3;

public final class ResourceIdsSecondary {

    public final static int resourceId = 2131951862;

}
