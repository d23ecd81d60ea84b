/*
 * Draws a capture overlay over the camera preview of a CameraActivity and sends taps and automatic
 * locks back to that activity as focusAt calls. The activity's previewRect fixes the view size at
 * construction. The first onDraw turns previewRectF fractions into pixel bounds, an inner target
 * frame and the filled bands around the preview. Each draw tests the four public corner points
 * against that frame and for near-right angles, and keeps a passing quad on screen for one second.
 * setCameraMode picks the message, icon and whether taps are accepted, and enableTouch re-arms
 * taps after one has been consumed.
 */
package app.camera;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.liberty_bank.imobile.R;
import com.lanteza.features.rdc.vertifi.StartupActivity;
import com.lanteza.features.rdc.vertifi.activities.CameraActivity;

import text.StringDecoder;

public class CameraOverlayView extends View implements View.OnTouchListener {

    private CameraActivity activity;
    private Paint paint;
    private int viewWidth;
    private int viewHeight;
    private Rect topRegion;
    private Rect bottomRegion;
    private Rect leftRegion;
    private Rect rightRegion;
    /**
     * Inner target rectangle, inset by 20% of the preview width on each side and 30% of its height
     * at top and bottom; a detected corner counts only when it lies beyond the matching corner of
     * this rectangle.
     */
    private Rect frameRect;
    /**
     * Preview bounds in view pixels, computed on the first draw and also used to hit-test taps;
     * they are 0 until then, so no tap can fall inside before the first draw.
     */
    private int top;
    private int bottom;
    private int left;
    private int right;
    /**
     * maskPath is reused for every quad and border outline in onDraw and is reset before each use,
     * while framePath stays the full preview rectangle.
     */
    private Path maskPath;
    private Path framePath;
    private int fillColor;
    private int shadowColor;
    private int borderColor;
    private float strokeWidth;
    /**
     * Current detected corners in view pixels, only read in this class; a point with a zero or
     * negative x or y never counts as contained.
     */
    public Point cornerTopLeft;
    public Point cornerTopRight;
    public Point cornerBottomRight;
    public Point cornerBottomLeft;
    /**
     * Cleared once a tap is sent to focusAt, so later taps are ignored until enableTouch or
     * setCameraMode(1) sets it again.
     */
    private boolean touchEnabled;
    private Point touchDownPoint;
    /**
     * Clock time in milliseconds until which the last accepted quad stays drawn; -1 when nothing
     * is held.
     */
    private long holdEndTime;
    /**
     * In mode 0, the holdEndTime of the first lock, so focusAt fires only on draws more than a
     * second after that lock; -1 when unset.
     */
    private long firstLockTime;
    private int fontSize;
    private float cornerStrokeWidth;
    private int messageColor;
    private int cornerFillColor;
    private int cornerStrokeColor;
    private Typeface typeface;
    private String message;
    private boolean messageVisible;
    private int textY;
    private Bitmap icon;
    /**
     * Allowed range in degrees for every corner angle of the quad, centred on a right angle.
     */
    private final float minAngle = 85;
    private final float maxAngle = 95;
    private int cameraMode;
    private int bitmapMargin;

    public CameraOverlayView(Context context) {
        super(context);
        initialize(context);
    }

    private void initialize(Context context)
    {
        // The context must be a CameraActivity; any other context makes this cast throw
        // ClassCastException.
        activity = (CameraActivity) context;
        // Software drawing keeps clipPath with DIFFERENCE and the shadow layer on shapes working
        // on older Android versions whose hardware rendering did not support them.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        setOnTouchListener(this);
        this.message = "";
        this.messageVisible = false;
        // Starts in mode 1 with touch enabled, as setCameraMode(1) would set it, but with no
        // message or icon until setCameraMode is called.
        this.cameraMode = 1;
        this.touchDownPoint = new Point(0, 0);
        this.touchEnabled = true;
        // -1 marks both timers as unset: onDraw compares holdEndTime with the clock and checks
        // that firstLockTime is positive.
        this.holdEndTime = -1;
        this.firstLockTime = -1;
        final Resources res = context.getResources();
        fontSize = (int)res.getDimension(R.dimen.fontAction);
        strokeWidth = 2.0f * StartupActivity.screenDensity;
        cornerStrokeWidth = 6.0f * StartupActivity.screenDensity;
        // The size is taken once from the activity's preview rect and forced again by onMeasure,
        // so the view does not follow later changes to previewRect.
        viewWidth = activity.previewRect.width();
        viewHeight = activity.previewRect.height();
        this.cornerTopLeft = new Point();
        this.cornerTopRight = new Point();
        this.cornerBottomRight = new Point();
        this.cornerBottomLeft = new Point();
        this.mappedTopLeft = new Point();
        this.mappedTopRight = new Point();
        this.mappedBottomRight = new Point();
        this.mappedBottomLeft = new Point();
        this.messageColor = ContextCompat.getColor(this.activity, R.color.overlaytext);
        this.fillColor = ContextCompat.getColor(this.activity, R.color.colorPrimary);
        this.borderColor = ContextCompat.getColor(this.activity, R.color.overlayborder);
        this.cornerFillColor = ContextCompat.getColor(this.activity, R.color.overlaycornerfill);
        this.cornerStrokeColor = ContextCompat.getColor(this.activity, R.color.overlaycornerstroke);
        this.shadowColor = ContextCompat.getColor(this.activity, R.color.overlayshadow);
    }

    // angle in degrees at p1 between the rays towards t1 and t2
    private static double angleAt(Point p1, Point t1, Point t2) {
        // Divides the dot product by the product of the ray lengths, then applies acos and a
        // radians-to-degrees factor. For p1 (0,0), t1 (10,0) and t2 (0,10) the dot product is 0
        // and the result is 90. If either target equals p1, 0/0 gives NaN, which fails every range
        // test in onDraw.
        double numerator = (t1.x - p1.x) * (t2.x - p1.x) + (t1.y - p1.y) * (t2.y - p1.y);
        double sqrt = Math.hypot((t1.x - p1.x), (t1.y - p1.y)) * Math.hypot((t2.x - p1.x), (t2.y - p1.y));
        return Math.acos(numerator / sqrt) * 57.29577951308232;
    }

    /**
     * Snapshot of the last accepted quad. onDraw draws from it rather than from the live corners,
     * so the outline lasts through the one-second hold; all zeros means nothing to draw.
     */
    private Point mappedTopLeft;
    private Point mappedTopRight;
    private Point mappedBottomRight;
    private Point mappedBottomLeft;

    @Override
    @SuppressLint("DrawAllocation")
    protected void onDraw (Canvas canvas) {
        // A null paint marks the first draw; all layout below is computed once and cached from the
        // preview fractions at that moment.
        if (this.paint == null) {
            this.paint = new Paint();

            // previewRectF holds fractions of the view size; with viewWidth 1080 and a left
            // fraction of 0.05, left becomes 54.
            this.left = (int)((float)this.viewWidth * this.activity.previewRectF.left);
            this.right = (int)((float)this.viewWidth * this.activity.previewRectF.right);
            this.top = (int)((float)this.viewHeight * this.activity.previewRectF.top);
            this.bottom = (int)((float)this.viewHeight * this.activity.previewRectF.bottom);

            this.frameRect = new Rect();
            // For a preview 0 to 1000 wide and 0 to 2000 high, frameRect becomes (200,600) to
            // (800,1400).
            this.frameRect.left = this.left + (int)((double)((this.right - this.left)) * 0.2);
            this.frameRect.top = this.top + (int)((double)((this.bottom - this.top)) * 0.3);
            this.frameRect.bottom = this.bottom - (int)((double)((this.bottom - this.top)) * 0.3);
            this.frameRect.right = this.right - (int)((double)((this.right - this.left)) * 0.2);

            this.maskPath = new Path();
            this.framePath = new Path();
            RectF rect = new RectF(this.left, this.top, this.right, this.bottom);
            this.framePath.addRect(rect, Path.Direction.CW);

            // the typeface name is kept encoded
            int seed = StringDecoder.seed();
            String fontName;
            if (seed * 2 % seed != 0)
                fontName = StringDecoder.decode("1375=jo<!<j7q<&'  ;u*|\u007f6x%}.89:62g?2", 4);
            else
                fontName = "\u00184>%1!?49";
            this.typeface = Typeface.create(StringDecoder.decode(fontName, 112), Typeface.NORMAL);

            // A band is created only when the preview leaves a gap on that side, and drawing skips
            // null bands; the side bands span only the preview's height, so they never overlap the
            // top and bottom bands.
            if (this.top > 0)
                this.topRegion = new Rect(0, 0, this.viewWidth, this.top);

            if (this.bottom < this.viewHeight)
                this.bottomRegion = new Rect(0, this.bottom, this.viewWidth, this.viewHeight);

            if (this.left > 0)
                this.leftRegion = new Rect(0, this.top, this.left, this.bottom);

            if (this.right < this.viewWidth)
                this.rightRegion = new Rect(this.right, this.top, this.viewWidth, this.bottom);

            this.bitmapMargin = (int)(8.0 * StartupActivity.screenDensity);
            // The text baseline sits one font size plus the margin below the vertical centre, and
            // the icon ends the same margin above it: viewHeight 1600, fontSize 40 and density 2
            // give textY 856 and an icon bottom at 784.
            this.textY = (this.viewHeight / 2) + this.fontSize + this.bitmapMargin;
        }

        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setColor(this.fillColor);

        if (this.topRegion != null)
            canvas.drawRect(this.topRegion, this.paint);

        if (this.bottomRegion != null)
            canvas.drawRect(this.bottomRegion, this.paint);

        if (this.leftRegion != null)
            canvas.drawRect(this.leftRegion, this.paint);

        if (this.rightRegion != null)
            canvas.drawRect(this.rightRegion, this.paint);

        long currentTime = System.currentTimeMillis();

        // messageVisible is false until setCameraMode(0) or (1), and mode 2 turns it off again
        // unless the previous mode was 0.
        if (this.messageVisible) {
            int numCornersContained = 0;
            // Each corner must lie beyond the frame corner on its side; with frameRect (200,600)
            // to (800,1400), a top-left point at (150,500) counts and one at (250,500) does not.
            // cornerBottomRight is tested against the lower-left frame corner and cornerBottomLeft
            // against the lower-right one, matching the order in which the quad path below is
            // traced.
            if (this.cornerTopLeft.x > 0 && this.cornerTopLeft.y > 0 && this.cornerTopLeft.x <= this.frameRect.left && this.cornerTopLeft.y <= this.frameRect.top)
                numCornersContained++;

            if (this.cornerBottomRight.x > 0 && this.cornerBottomRight.y > 0 && this.cornerBottomRight.x <= this.frameRect.left && this.cornerBottomRight.y >= this.frameRect.bottom)
                numCornersContained++;

            if (this.cornerTopRight.x > 0 && this.cornerTopRight.y > 0 && this.cornerTopRight.x >= this.frameRect.right && this.cornerTopRight.y <= this.frameRect.top)
                numCornersContained++;

            if (this.cornerBottomLeft.x > 0 && this.cornerBottomLeft.y > 0 && this.cornerBottomLeft.x >= this.frameRect.right && this.cornerBottomLeft.y >= this.frameRect.bottom)
                numCornersContained++;

            // Each angle is measured at one corner, between the two corners next to it in that
            // same order.
            double angle1 = angleAt(this.cornerTopLeft, this.cornerTopRight, this.cornerBottomRight);
            double angle2 = angleAt(this.cornerTopRight, this.cornerTopLeft, this.cornerBottomLeft);
            double angle3 = angleAt(this.cornerBottomRight, this.cornerTopLeft, this.cornerBottomLeft);
            double angle4 = angleAt(this.cornerBottomLeft, this.cornerTopRight, this.cornerBottomRight);

            // A lock needs all four corners contained and every angle between 85 and 95 degrees;
            // it extends the hold to one second from now and copies the corners for drawing.
            if (numCornersContained == 4 &&
                    (angle1 >= minAngle && angle1 <= maxAngle) && (angle2 >= minAngle && angle2 <= maxAngle) &&
                    (angle3 >= minAngle && angle3 <= maxAngle) && (angle4 >= minAngle && angle4 <= maxAngle)) {
                this.holdEndTime = currentTime + 1000;
                // Only the first lock since the last reset or mode change sets firstLockTime, so
                // later locks do not push auto focus back.
                if (this.cameraMode == 0 && this.firstLockTime == -1)
                    this.firstLockTime = this.holdEndTime;
                this.mappedTopLeft.x = this.cornerTopLeft.x;
                this.mappedTopLeft.y = this.cornerTopLeft.y;
                this.mappedTopRight.x = this.cornerTopRight.x;
                this.mappedTopRight.y = this.cornerTopRight.y;
                this.mappedBottomRight.x = this.cornerBottomRight.x;
                this.mappedBottomRight.y = this.cornerBottomRight.y;
                this.mappedBottomLeft.x = this.cornerBottomLeft.x;
                this.mappedBottomLeft.y = this.cornerBottomLeft.y;
            }

            // Drops the held quad once the hold has run out and fewer than four corners are
            // contained: a lock at 5000 ms still shows until 6000 ms even if corners are lost at
            // 5500 ms. Returning here also skips the preview border stroke below for this frame.
            if (currentTime >= this.holdEndTime && numCornersContained < 4) {
                this.mappedTopLeft.x = 0;
                this.mappedTopLeft.y = 0;
                this.mappedTopRight.x = 0;
                this.mappedTopRight.y = 0;
                this.mappedBottomRight.x = 0;
                this.mappedBottomRight.y = 0;
                this.mappedBottomLeft.x = 0;
                this.mappedBottomLeft.y = 0;
                this.holdEndTime = -1;
                this.firstLockTime = -1;
                return;
            }
            else if (this.mappedTopLeft.x != 0 && this.mappedTopLeft.y != 0) {
                if (this.message.length() > 0) {
                    this.paint.setAlpha(224);
                    this.paint.setStyle(Paint.Style.FILL);
                    this.paint.setColor(this.messageColor);
                    this.paint.setAntiAlias(true);
                    this.paint.setTypeface(this.typeface);
                    this.paint.setTextAlign(Paint.Align.CENTER);
                    this.paint.setTextSize(this.fontSize);
                    // The shadow stays set on the paint for the corner fill and stroke below,
                    // until clearShadowLayer runs before the border.
                    this.paint.setShadowLayer(4.0f * StartupActivity.screenDensity, 1, -1, this.shadowColor);
                    canvas.drawText(this.message, this.viewWidth / 2.0f, this.textY, this.paint);
                    if (this.icon != null)
                        canvas.drawBitmap(this.icon, this.viewWidth / 2.0f - this.icon.getWidth() / 2.0f, this.viewHeight / 2.0f - this.icon.getHeight() - this.bitmapMargin, this.paint);
                }

                // Clipping out the quad and then filling the whole preview tints everything except
                // the detected document area.
                this.paint.setColor(this.cornerFillColor);
                this.paint.setStyle(Paint.Style.FILL);
                this.maskPath.reset();
                this.maskPath.moveTo(this.mappedTopLeft.x, this.mappedTopLeft.y);
                this.maskPath.lineTo(this.mappedTopRight.x, this.mappedTopRight.y);
                this.maskPath.lineTo(this.mappedBottomLeft.x, this.mappedBottomLeft.y);
                this.maskPath.lineTo(this.mappedBottomRight.x, this.mappedBottomRight.y);
                this.maskPath.lineTo(this.mappedTopLeft.x, this.mappedTopLeft.y);
                this.maskPath.close();
                // The clip stays in effect for the rest of this draw, so the quad stroke and the
                // border below also stay out of the quad area.
                canvas.clipPath(this.maskPath, Region.Op.DIFFERENCE);
                canvas.drawPath(this.framePath, this.paint);

                this.paint.setColor(this.cornerStrokeColor);
                this.paint.setStyle(Paint.Style.STROKE);
                this.paint.setStrokeWidth(this.cornerStrokeWidth);
                // Moving each vertex outward by half the stroke width puts the stroke's inner edge
                // about on the quad edge, inside the area the clip still allows.
                float halfStroke = this.cornerStrokeWidth / 2.0f;
                this.maskPath.reset();
                this.maskPath.moveTo(this.mappedTopLeft.x - halfStroke, this.mappedTopLeft.y - halfStroke);
                this.maskPath.lineTo(this.mappedTopRight.x + halfStroke, this.mappedTopRight.y - halfStroke);
                this.maskPath.lineTo(this.mappedBottomLeft.x + halfStroke, this.mappedBottomLeft.y + halfStroke);
                this.maskPath.lineTo(this.mappedBottomRight.x - halfStroke, this.mappedBottomRight.y + halfStroke);
                this.maskPath.lineTo(this.mappedTopLeft.x - halfStroke, this.mappedTopLeft.y - halfStroke);
                this.maskPath.close();
                canvas.drawPath(this.maskPath, this.paint);
            }

            // Once the first lock is more than a second old and all four corners are still
            // contained, mode 0 asks the activity to focus with no touch event; this repeats on
            // each such draw.
            if (this.firstLockTime > 0 && currentTime > this.firstLockTime && numCornersContained == 4) {
                if (this.cameraMode == 0)
                    this.activity.focusAt(null, this.cameraMode);
            }
        }

        // Outlines the preview bounds in the border colour with the shadow cleared; maskPath is
        // reused, so this must come after the quad drawing.
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setColor(this.borderColor);
        this.paint.setStrokeWidth(this.strokeWidth);
        this.paint.clearShadowLayer();
        this.maskPath.reset();
        this.maskPath.moveTo(this.left, this.top);
        this.maskPath.lineTo(this.right, this.top);
        this.maskPath.lineTo(this.right, this.bottom);
        this.maskPath.lineTo(this.left, this.bottom);
        this.maskPath.lineTo(this.left, this.top);
        this.maskPath.close();
        canvas.drawPath(this.maskPath, this.paint);

        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's measure specs and always reports the preview size captured at
        // construction.
        setMeasuredDimension(this.viewWidth, this.viewHeight);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Events are consumed even while touch is disabled, so views below the overlay do not get
        // them.
        if (!this.touchEnabled)
            return(true);

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.touchDownPoint.x = (int)event.getX();
                this.touchDownPoint.y = (int)event.getY();
                break;
            case MotionEvent.ACTION_UP:
                // A tap counts only if it began strictly inside the preview bounds and moved at
                // most 12 dp on each axis, which is 36 px at density 3.
                if (this.touchDownPoint.x > this.left && this.touchDownPoint.x < this.right && this.touchDownPoint.y > this.top && this.touchDownPoint.y < this.bottom) {
                    int motionX = Math.abs(this.touchDownPoint.x - (int)event.getX());
                    if (motionX <= 12.0f * StartupActivity.screenDensity) {
                        int motionY = Math.abs(this.touchDownPoint.y - (int)event.getY());
                        if (motionY <= 12.0f * StartupActivity.screenDensity) {
                            // Disabling touch before calling focusAt makes one tap give one focus
                            // request until touch is enabled again.
                            this.touchEnabled = false;
                            this.activity.focusAt(event, this.cameraMode);
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // Resetting to (0,0) puts the down point outside the preview bounds as long as
                // left and top are not negative, so a stray UP cannot trigger focus.
                this.touchDownPoint.x = 0;
                this.touchDownPoint.y = 0;
                break;
        }

        return(true);
    }

    /**
     * Mode 0 is automatic capture with taps off, mode 1 is manual capture with taps on, and mode 2
     * hides the message and disables taps; any other value only updates cameraMode and clears the
     * lock timer.
     */
    public void setCameraMode(int mode) {
        switch (mode) {
            case 0: // automatic capture
                this.messageVisible = true;
                this.message = this.activity.getResources().getString(R.string.camera_auto_message);
                this.icon = BitmapFactory.decodeResource(this.activity.getResources(), R.drawable.slider_white);
                this.touchEnabled = false;
                break;
            case 1: // manual capture
                this.messageVisible = true;
                this.message = this.activity.getResources().getString(R.string.camera_manual_message);
                this.icon = BitmapFactory.decodeResource(this.activity.getResources(), R.drawable.close_icon);
                this.touchEnabled = true;
                break;
            case 2:
                // Coming from mode 0, the auto message and icon stay visible in mode 2.
                if (this.cameraMode != 0) {
                    this.messageVisible = false;
                    this.message = "";
                }
                this.touchEnabled = false;
                break;
        }

        // Clearing firstLockTime makes auto focus wait for a fresh lock in the new mode;
        // invalidate requests a redraw with the new settings.
        this.firstLockTime = -1;
        this.cameraMode = mode;
        invalidate();
    }

    public boolean isMessageVisible() {
        return(this.messageVisible);
    }

    /**
     * Re-arms taps after onTouch disabled them when it sent a focus request.
     */
    public void enableTouch() {
        this.touchEnabled = true;
    }

}
