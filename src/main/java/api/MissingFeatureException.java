/*
 * Unchecked exception for a missing feature; each getMessage call builds "Missing " plus the
 * feature's string form.
 */
package api;

import common.Feature;

public final class MissingFeatureException extends UnsupportedOperationException {

    private final Feature feature;

    public MissingFeatureException(Feature feature) {
        this.feature = feature;
    }

    @Override
    public String getMessage() {
        return "Missing " + feature;
    }
}
