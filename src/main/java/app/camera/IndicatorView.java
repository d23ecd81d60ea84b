/*
 * Custom view that draws a fixed-size indicator: an outer white ring, a smaller and thicker inner
 * ring, and a horizontal line across the inner ring, all with a light drop shadow. All sizes are
 * computed once in the constructor from StartupActivity.density. onMeasure then reports that same
 * fixed box, whatever the parent allows.
 */
package app.camera;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import com.lanteza.features.rdc.vertifi.StartupActivity;

public class IndicatorView extends View {

    private Paint paint;
    private Path path;

    private int width;
    private int height;
    private float lineWidth;
    private float outlineWidth;
    private float outerRadius;
    private float innerRadius;

    public IndicatorView(Context context) {
        super(context);
        initSizes(context);
    }

    private void initSizes(Context context) {
        width = (int) (72 * StartupActivity.density);
        height = (int) (72 * StartupActivity.density);
        lineWidth = 2 * StartupActivity.density;
        outlineWidth = 3 * StartupActivity.density;
        outerRadius = width - lineWidth;
        outerRadius /= 2;

        innerRadius = (width - outlineWidth) / 5.0f;
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {

        // Paint and Path are created on the first draw and reused afterwards, and every paint
        // property is set again on each draw.
        if (paint == null) {
            paint = new Paint();
            path = new Path();
        }

        paint.setShadowLayer(1.0f, 1.0f, -1.0f, Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(lineWidth);
        // Alpha 242 makes the outer ring slightly translucent, while the inner ring and line are
        // drawn fully opaque.
        paint.setAlpha(242);
        canvas.drawCircle(width / 2.0f, height / 2.0f, outerRadius, paint);

        paint.setStrokeWidth(outlineWidth);
        paint.setAlpha(255);
        canvas.drawCircle(width / 2.0f, height / 2.0f, innerRadius, paint);

        path.reset();
        // The line stops one outline width short of the inner radius on each side, so it ends just
        // inside the ring rather than crossing its stroke.
        path.moveTo(width / 2.0f - innerRadius + outlineWidth, height / 2.0f);
        path.lineTo(width / 2.0f + innerRadius - outlineWidth, height / 2.0f);
        canvas.drawPath(path, paint);

        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both measure specs are ignored, so the view always measures exactly width by height
        // pixels.
        setMeasuredDimension(width, height);
    }
}
