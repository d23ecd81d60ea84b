// Stand-in for the zoomable page view of the PDF viewer library, which can't be had here: a plain
// image view (the app only names the class, for its log tag).
package es.voghdev.pdfviewpager.library.subscaleview;

import android.content.Context;
import android.widget.ImageView;

public class SubsamplingScaleImageView extends ImageView {

    public SubsamplingScaleImageView(Context context) {
        super(context);
    }
}
