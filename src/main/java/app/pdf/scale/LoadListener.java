/*
 * Callbacks for when the image or preview is ready and when loads fail.
 */
package app.pdf.scale;

public interface LoadListener {
    void onReady ();

    void onImageReady ();

    void onPreviewReady ();

    void onImageError (Exception e);

    void onTileLoadError (Exception e);

    void onPreviewLoadError (Exception e);
}
