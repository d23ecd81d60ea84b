/*
 * Shared constants: a log tag and fixed-size integer lists.
 */
package app.pdf.scale;

import es.voghdev.pdfviewpager.library.subscaleview.SubsamplingScaleImageView;

import java.util.Arrays;
import java.util.List;

public class ImageConstants {

    /**
     * The tag is taken from SubsamplingScaleImageView's simple class name.
     */
    public static final String TAG = SubsamplingScaleImageView.class.getSimpleName();

    /**
     * Lists from Arrays.asList reject add and remove, though set can still replace an element.
     */
    public static final List<Integer> NO_ORIENTATIONS = Arrays.asList();
    public static final List<Integer> ALL_ORIENTATIONS = Arrays.asList(1, 2, 3);
    public static final List<Integer> REVERSED_ORIENTATIONS = Arrays.asList(2, 1);
    public static final List<Integer> VALID_ORIENTATIONS = Arrays.asList(1, 2, 3);
    public static final List<Integer> NO_ORIENTATIONS_FALLBACK = Arrays.asList();
}
