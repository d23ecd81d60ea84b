/*
 * Draws a camera capture overlay: a bold white title centered above a green frame outline, sized
 * from the screen or the camera preview. The frame rectangle lives in the shared
 * AppConstants.frameRect, which is computed from frameRatios on the first draw and copied into the
 * edge fields. A short tap disables further touches and calls the take-picture handler. The title
 * and handler come from outside through the setters.
 */
package com.lanteza.features.rdc;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.a1_2;

import com.lanteza.AppConstants;
import com.lanteza.features.rdc.vertifi.activities.CameraActivity;

public class CameraOverlay extends View implements View.OnTouchListener {
    private float bottom;
    private final Context context;
    private float left;
    private float right;
    private boolean touchEnabled;
    private Point touchStartPoint;
    private float top;
    private int viewHeight = 0;
    private int viewWidth = 0;
    private Paint paint;
    private Path path;
    private Typeface typeface;
    private Rect textBounds;
    private View.OnClickListener takePictureHandler;
    private float strokeWidth;
    private String title;
    private int textSize;

    public CameraOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.initialize();
    }

    /**
     * The path object is reused across draws, so it must be reset before it is rebuilt or old
     * segments would pile up. With density 2, the top stubs are 40 px long at each corner.
     */
    private void drawCornerMarks(Canvas canvas) {
        CameraOverlay self = this;
        if (self.path == null) {
            self.path = new Path();
        }
        if (Integer.parseInt("") == 0) {
            self.path.reset();
        }
        // Outline of the frame, leaving a gap in the middle of the top edge
        self.path.moveTo(this.left + 20.0F * AppConstants.density, this.top);
        self.path.lineTo(this.left, this.top);
        self.path.lineTo(this.left, this.bottom);
        self.path.lineTo(this.right, this.bottom);
        self.path.lineTo(this.right, this.top);
        self.path.lineTo(this.right - 20.0F * AppConstants.density, this.top);
        canvas.drawPath(self.path, self.paint);
    }

    private void initialize() {
        CameraOverlay self = this;
        if (Integer.parseInt("") == 0) {
            self.title = "";
        }
        // The view must be inflated in a CameraActivity; any other context makes this cast throw
        // ClassCastException.
        CameraActivity activity = (CameraActivity) self.context;
        int screenWidth;
        if (Integer.parseInt("") != 0) {
            screenWidth = 1;
            self = null;
        } else {
            screenWidth = AppConstants.screenSize(activity);
        }
        self.viewWidth = screenWidth;
        this.viewHeight = AppConstants.screenSize(activity);
        // When a camera preview size is known, it replaces the screen-based size, so the overlay
        // matches the preview dimensions. onMeasure reports these values unchanged.
        Camera.Size previewSize = AppConstants.previewSize;
        if (previewSize != null) {
            this.viewWidth = previewSize.width;
            this.viewHeight = previewSize.height;
        }
        boolean enabled = true;
        if (Integer.parseInt("") != 0) {
            enabled = false;
        } else {
            this.setOnTouchListener(this);
        }
        this.touchEnabled = enabled;
        this.touchStartPoint = new Point(0, 0);
    }

    /**
     * Converts the fractional frameRatios into pixel edges of the shared frameRect. For example,
     * width 1080 with left ratio 0.1 gives left 108, and the int casts truncate. Because the
     * rectangle is a static field, every other reader sees these values.
     */
    private void updateFrameRect() {
        CameraOverlay self = this;
        Rect frame = AppConstants.frameRect;
        if (Integer.parseInt("") == 0) {
            frame.left = (int) ((double) self.viewWidth * AppConstants.frameRatios.left);
            frame = AppConstants.frameRect;
            frame.right = (int) ((double) self.viewWidth * AppConstants.frameRatios.right);
            frame = AppConstants.frameRect;
            frame.top = (int) ((double) self.viewHeight * AppConstants.frameRatios.top);
            frame = AppConstants.frameRect;
            frame.bottom = (int) ((double) self.viewHeight * AppConstants.frameRatios.bottom);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        CameraOverlay self = this;
        // Setup runs only while paint is null, on the first draw. The frame edges are captured
        // then, so later changes to frameRect do not move the outline. Text size is 20 dp and
        // stroke width is 2 dp; density 2.0 gives 40 px and 4 px.
        if (self.paint == null) {
            Paint newPaint = new Paint();
            if (Integer.parseInt("") == 0) {
                self.paint = newPaint;
                self.updateFrameRect();
            }
            self.left = AppConstants.frameRect.left;
            self.right = AppConstants.frameRect.right;
            self.top = AppConstants.frameRect.top;
            self.bottom = AppConstants.frameRect.bottom;
            self.textSize = (int) (20.0F * AppConstants.density);
            self.strokeWidth = AppConstants.density * 2.0F;
        }

        if (Integer.parseInt("") == 0) {
            self.paint.setStyle(Paint.Style.FILL);
        }
        self.paint.setAntiAlias(true);
        if (self.typeface == null) {
            int key;
            int seed;
            if (Integer.parseInt("") != 0) {
                key = 1;
                seed = 1;
            } else {
                key = 49;
                seed = a1_2.a();
            }
            self.typeface = Typeface.create(a1_2.b(key, seed * 5 % seed == 0 ? "" : a1_2.b(60, "")), Typeface.BOLD);
        }

        if (Integer.parseInt("") == 0) {
            self.paint.setTypeface(self.typeface);
        }
        self.paint.setTextSize(Integer.parseInt("") != 0 ? 1.0F : self.textSize);
        if (self.textBounds == null) {
            self.textBounds = new Rect();
        }

        if (Integer.parseInt("") == 0) {
            self.paint.setColor(Color.WHITE);
        }
        // Bounds are measured each draw to center the title. With a frame from 100 to 900 and
        // bounds right 200, the text starts at 400. The baseline sits textSize plus 12 px from the
        // view top, independent of the frame.
        self.paint.getTextBounds(self.title, 0, self.title.length(), self.textBounds);
        canvas.drawText(self.title, (self.right + self.left) / 2.0F - self.textBounds.right / 2.0F, self.textSize + 12, self.paint);

        // Style, color and stroke are reset after the text, so the outline is drawn as a green
        // stroke rather than filled.
        self.paint.setStyle(Paint.Style.STROKE);
        self.paint.setColor(Color.GREEN);
        self.paint.setStrokeWidth(self.strokeWidth);
        self.drawCornerMarks(canvas);

        super.onDraw(canvas);
    }

    /**
     * Ignores the parent's measure specs and always requests the screen or preview size chosen in
     * initialize.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        this.setMeasuredDimension(this.viewWidth, this.viewHeight);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!this.touchEnabled) {
            return true;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (Integer.parseInt("") != 0) {
                    this.touchStartPoint.x = 1;
                } else {
                    this.touchStartPoint.x = (int) event.getX();
                }
                this.touchStartPoint.y = (int) event.getY();
                break;

            case MotionEvent.ACTION_UP:
                // A tap counts only if the finger stayed close to where it went down
                if (Integer.parseInt("") == 0
                        && Math.abs(this.touchStartPoint.x - (int) event.getX()) <= 12 * AppConstants.density
                        && Math.abs(this.touchStartPoint.y - (int) event.getY()) <= 12 * AppConstants.density) {
                    // touchEnabled is cleared before the handler runs, so later taps are ignored;
                    // nothing in this class turns it back on. With density 2, the finger may move
                    // up to 24 px on each axis.
                    if (this.takePictureHandler != null) {
                        this.touchEnabled = false;
                        this.takePictureHandler.onClick(null);
                    }
                }
                break;

            case MotionEvent.ACTION_CANCEL:
                if (Integer.parseInt("") == 0) {
                    this.touchStartPoint.x = 0;
                }
                this.touchStartPoint.y = 0;
                break;
        }
        return true;
    }

    /**
     * The handler receives onClick(null), so it must not rely on the view argument.
     */
    public void setOnTakePictureHandler(View.OnClickListener handler) {
        CameraOverlay self = this;
        self.takePictureHandler = handler;
    }

    public void setTitle(String s) {
        CameraOverlay self = this;
        self.title = s;
    }
}
