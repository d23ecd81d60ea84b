/*
 * Draws a horizontal credit-score bar: a rounded gradient track with score labels beneath it, a
 * pin bitmap over the current score and, once an animation ends, an arrow with the size of the
 * score change. Scores map linearly onto the track. init fixes the paddings, the sizes and the
 * 300–850 range. onSizeChanged derives the track rectangle, the gradient and the pixels per point
 * from the view width, and setScore moves the pin and requests a redraw. animateScore loads the
 * arrow for the change's sign and animates an int property up to the target score, then reveals
 * the change text; onDraw only reads these fields.
 */
package com.beltera.mcs.widgets.creditscoreprogressbar;

import app.ui.DimensionUtils;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.core.content.ContextCompat;

import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.dynamicworkflow.views.utils.ViewUtils;

public class CreditScoreProgressIndicator extends View {

    /**
     * scoreRange is set in init to maxScore - minScore, which is 550, and is the divisor in
     * updateScale.
     */
    private int score, scoreDiff = 0, minScore = 300, maxScore = 850, scoreRange = 0;
    /**
     * trackWidth stays 0 until onSizeChanged runs, so pixelsPerPoint and pinX are also 0 before
     * the first layout.
     */
    private float trackLeft, trackTop, trackWidth, pixelsPerPoint = 0, pinX = 0;
    private int labelBottomMargin;
    private int[] gradientColors, tickScores;
    private float trackHeight, arrowHeight, arrowWidth, pinWidth, pinHeight;
    private int cornerRadius;
    private Bitmap pinBitmap, arrowBitmap;
    private RectF trackRect;
    /**
     * Set to true only when an animateScore animation ends and never cleared, so later animations
     * show the change text from their first frame.
     */
    private boolean diffVisible = false;
    private Paint trackPaint, textPaint;
    private int edgePadding;
    private int gapSize;
    /**
     * Built in onSizeChanged to match the track bounds and applied to trackPaint on every draw; it
     * is null before the first size change.
     */
    private LinearGradient gradient;
    private Context context;
    private ScoreChangeListener creditScoreChangeListener;
    private int textSize;
    private int diffTextSize;

    public interface ScoreChangeListener {
        void onScoreChanged(int score);
    }

    public CreditScoreProgressIndicator(Context context) {
        super(context);
        init(context);
    }

    public CreditScoreProgressIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CreditScoreProgressIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public CreditScoreProgressIndicator(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * get the center pin left offset
     */
    private float computePinLeft(int score) {
        // Example: trackLeft 40, pixelsPerPoint 2 and score 580 give an offset of 560, so the
        // pin's left edge is 600 minus half the pin width, which centers the pin on the score.
        return (trackLeft + scoreToOffset(score)) - pinWidth / 2f;
    }

    /**
     * Rasterizes a drawable at its intrinsic size into an ARGB_8888 bitmap, so drawing can use
     * plain bitmap blits instead of drawables.
     */
    public static Bitmap loadBitmap(Context context, int drawableId) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableId);
        int width = 1;
        if (Integer.parseInt("0") == 0) {
            width = drawable.getIntrinsicWidth();
        }
        int height = drawable.getIntrinsicHeight();
        Bitmap.Config config = Bitmap.Config.ARGB_8888;
        // Bitmap.createBitmap rejects a width or height of zero or below, so the drawable must
        // report a positive intrinsic size.
        Bitmap bitmap = Bitmap.createBitmap(width, height, config);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    private void updateScale() {
        // Guards the division; a zero range would otherwise divide by zero and leave every offset
        // as Infinity or NaN.
        if (scoreRange > 0) {
            pixelsPerPoint = trackWidth / scoreRange;
        } else {
            pixelsPerPoint = 0;
        }
    }

    private void init(Context context) {
        this.context = context;
        trackPaint = Integer.parseInt("0") != 0 ? null : new Paint();
        textPaint = Integer.parseInt("0") != 0 ? null : new Paint();
        // The pin size is read from the loaded bitmap, so changing the drawable moves the pin's
        // placement and the diff layout.
        pinBitmap = Integer.parseInt("0") != 0 ? null : loadBitmap(context, R.drawable.ic_credit_score_progress_pin);
        pinWidth = Integer.parseInt("0") != 0 ? 1 : pinBitmap.getWidth();
        pinHeight = Integer.parseInt("0") != 0 ? 1 : pinBitmap.getHeight();
        trackHeight = DimensionUtils.dpToPx(Integer.parseInt("0") != 0 ? 1 : 17, Integer.parseInt("0") != 0 ? null : getResources());
        // Half the track height makes both ends of the rounded rectangle fully semicircular.
        cornerRadius = Integer.parseInt("0") != 0 ? 1 : (int) (trackHeight / 2);
        edgePadding = DimensionUtils.dpToPx(Integer.parseInt("0") != 0 ? 1 : 20, Integer.parseInt("0") != 0 ? null : getResources());
        labelBottomMargin = DimensionUtils.dpToPx(Integer.parseInt("0") != 0 ? 1 : 16, Integer.parseInt("0") != 0 ? null : getResources());
        gapSize = DimensionUtils.dpToPx(Integer.parseInt("0") != 0 ? 1 : 2, Integer.parseInt("0") != 0 ? null : getResources());
        textSize = (int) ViewUtils.convertToPixels(Integer.parseInt("0") != 0 ? 1 : 14, Integer.parseInt("0") != 0 ? null : getResources());
        diffTextSize = (int) ViewUtils.convertToPixels(Integer.parseInt("0") != 0 ? 1 : 14, Integer.parseInt("0") != 0 ? null : getResources());
        // The colors must exist before onSizeChanged builds the LinearGradient from
        // gradientColors.
        setProgressIndicatorColors(context);
        trackLeft = Integer.parseInt("0") != 0 ? 1 : edgePadding;
        trackTop = Integer.parseInt("0") != 0 ? 1 : edgePadding;
        scoreRange = Integer.parseInt("0") != 0 ? 1 : maxScore - minScore;
        // trackWidth is still 0 here, so this sets pixelsPerPoint to 0 until layout recomputes it.
        updateScale();
        // Intermediate labels drawn between the min and max labels; onDraw skips any that fall
        // outside minScore..maxScore.
        tickScores = Integer.parseInt("0") != 0 ? null : new int[]{580, 669, 739, 799};
    }

    private void drawTickLabel(Canvas canvas, int score) {
        // The x is the score's position on the track, and the text is centered on it because
        // onDraw sets CENTER alignment. The y is the text baseline, labelBottomMargin below the
        // track.
        canvas.drawText(String.valueOf(score), trackLeft + scoreToOffset(score),
                (trackRect.bottom) + labelBottomMargin, textPaint);
    }

    private float scoreToOffset(int score) {
        // Out-of-range scores return offset 0, so a score of 900 or 200 draws the pin at the same
        // place as 300.
        if (score < minScore || score > maxScore) return 0;
        float ppp = Integer.parseInt("0") != 0 ? 1 : pixelsPerPoint;
        // Example: score 669 with minScore 300 and pixelsPerPoint 2 gives 2 × 369 = 738 pixels
        // from trackLeft.
        return ppp * ((Integer.parseInt("0") != 0 ? 1 : score) - (Integer.parseInt("0") != 0 ? 1 : minScore));
    }

    private boolean isInRange(int v) {
        return v >= minScore && v <= maxScore;
    }

    private void updatePinPosition(int score) {
        // The scale is recomputed first because the width may have changed since the last call.
        updateScale();
        pinX = computePinLeft(Integer.parseInt("0") != 0 ? 1 : score);
        invalidate();
    }

    private float getArrowMarkX() {
        if (Integer.parseInt("0") != 0) {
            return 1;
        }
        // pinX + pinWidth/2 is the pin's center, and adding half the arrow width places the
        // arrow's left edge half an arrow to the right of that center.
        return pinX + (pinWidth / 2) + (arrowWidth / 2);
    }

    private float getArrowMarkY() {
        // Places the arrow's bottom edge on the track's top edge.
        return trackTop - arrowHeight;
    }

    private void setProgressIndicatorColors(Context context) {
        // The three colors become the start, center and end stops of the track gradient.
        int[] colors = Integer.parseInt("0") != 0 ? null : new int[3];
        if (colors != null) {
            colors[Integer.parseInt("0") != 0 ? 1 : 0] = ContextCompat.getColor(context,
                    R.color.color_credit_score_progress_bar_start);
        }
        if (colors != null) {
            colors[Integer.parseInt("0") != 0 ? 1 : 1] = ContextCompat.getColor(context,
                    R.color.color_credit_score_progress_bar_center);
        }
        if (colors != null) {
            colors[Integer.parseInt("0") != 0 ? 1 : 2] = ContextCompat.getColor(context,
                    R.color.color_credit_score_progress_bar_end);
        }
        gradientColors = colors;
    }

    private void setScoreDiff(int scoreDiff) {
        this.scoreDiff = scoreDiff;
        // Zero and negative changes both load the down arrow; a zero change is never drawn because
        // onDraw needs a non-zero scoreDiff.
        if (scoreDiff > 0) {
            arrowBitmap = loadBitmap(context, R.drawable.ic_up_arrow_score_progress);
        } else {
            arrowBitmap = loadBitmap(context, R.drawable.ic_down_arrow_score_progress);
        }
        // The arrow size feeds getArrowMarkX, getArrowMarkY and the fit test in onDraw.
        arrowWidth = Integer.parseInt("0") != 0 ? 1 : arrowBitmap.getWidth();
        arrowHeight = arrowBitmap.getHeight();
    }

    // Animates the indicator from the minimum score up to the given score.
    public void animateScore(int score, int scoreDiff) {
        // Called before the animation starts, so the arrow bitmap exists by the time diffVisible
        // turns true.
        setScoreDiff(scoreDiff);
        // ObjectAnimator finds the setter for the decoded property name by reflection and calls it
        // on each frame with ints running from minScore to score over 1500 ms.
        ObjectAnimator animator = ObjectAnimator.ofInt(this,
                Integer.parseInt("0") != 0 ? null : XorStringDecoder.decode("0'*4\"", 67), Integer.parseInt("0") != 0 ? null : new int[]{minScore, score});
        animator.setDuration(1500);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (Integer.parseInt("0") == 0) {
                    // Needs an explicit invalidate, because flipping this flag alone does not
                    // trigger a redraw.
                    diffVisible = true;
                }
                invalidate();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animator.start();
    }

    public int getScore() {
        return score;
    }

    public int getScoreDiff() {
        return scoreDiff;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The paints are reset on every draw because the diff branch below switches textPaint to
        // LEFT alignment and diffTextSize.
        if (Integer.parseInt("0") == 0) {
            trackPaint.setShader(gradient);
        }
        if (Integer.parseInt("0") == 0) {
            textPaint.setColor(Color.DKGRAY);
        }
        if (Integer.parseInt("0") == 0) {
            textPaint.setTextSize(textSize);
        }
        if (Integer.parseInt("0") == 0) {
            textPaint.setTextAlign(Paint.Align.CENTER);
        }
        if (Integer.parseInt("0") == 0) {
            canvas.drawRoundRect(trackRect, cornerRadius, cornerRadius, trackPaint);
        }
        if (Integer.parseInt("0") == 0) {
            drawTickLabel(canvas, minScore);
        }
        if (Integer.parseInt("0") == 0) {
            textPaint.setTextAlign(Paint.Align.CENTER);
        }
        for (int s : Integer.parseInt("0") != 0 ? null : tickScores) {
            if (isInRange(Integer.parseInt("0") != 0 ? 1 : s)) {
                drawTickLabel(canvas, Integer.parseInt("0") != 0 ? 1 : s);
            }
        }
        if (Integer.parseInt("0") == 0) {
            textPaint.setTextAlign(Paint.Align.CENTER);
        }
        if (Integer.parseInt("0") == 0) {
            drawTickLabel(canvas, maxScore);
        }
        // With the initial score of 0, neither the pin nor the change text is drawn.
        if (score > 0) {
            if (Integer.parseInt("0") == 0) {
                // The pin's top sits two thirds of its height above the track top, so its lower
                // third overlaps the track.
                canvas.drawBitmap(pinBitmap, pinX, trackTop - (pinHeight * 2) / 3f, null);
            }
            if (diffVisible && scoreDiff != 0) {
                // The text is the absolute change plus a decoded suffix; the arrow bitmap carries
                // the sign.
                String diff = new StringBuilder()
                        .append(Math.abs(Integer.parseInt("0") != 0 ? 1 : scoreDiff)).append(Integer.parseInt("0") != 0 ? null
                        : XorIntKeyStringDecoder.decode(-4 - 36, "x\u001a2:2:;"))
                        .toString();
                float diffWidth = textPaint.measureText(Integer.parseInt("0") != 0 ? null : diff);
                float diffMargin;
                if (Integer.parseInt("0") != 0) {
                    diffMargin = 1;
                } else {
                    // This is the right end of the arrow, gap and text laid out from the pin's
                    // center, used to test whether they fit right of the pin.
                    diffMargin = (pinX + (pinWidth / 2) + arrowWidth + gapSize + diffWidth);
                }
                if (Integer.parseInt("0") == 0) {
                    textPaint.setTextAlign(Paint.Align.LEFT);
                }
                if (Integer.parseInt("0") == 0) {
                    textPaint.setTextSize(Integer.parseInt("0") != 0 ? 1 : diffTextSize);
                }
                float trackEnd = Integer.parseInt("0") != 0 ? 1 : trackLeft;
                // Example: track right at 40 + 1100 = 1140; pin center 1100, arrow 30, gap 4 and
                // text 50 reach 1184, so the arrow and text flip to the left of the pin.
                boolean targetFits = diffMargin <= trackEnd + trackWidth;
                if (targetFits) {
                    if (Integer.parseInt("0") == 0) {
                        canvas.drawBitmap(arrowBitmap, getArrowMarkX(), getArrowMarkY(), null);
                    }
                    if (Integer.parseInt("0") == 0) {
                        canvas.drawText(diff, getArrowMarkX() + arrowWidth + gapSize, trackTop - 2 * gapSize, textPaint);
                    }
                } else {
                    if (Integer.parseInt("0") == 0) {
                        // The text ends one gap short of pinX - pinWidth/2, which is half a pin
                        // width left of the pin. The arrow goes immediately left of the text.
                        canvas.drawText(diff, pinX - pinWidth / 2 - diffWidth - gapSize, trackTop - 2 * gapSize, textPaint);
                    }
                    if (Integer.parseInt("0") == 0) {
                        canvas.drawBitmap(arrowBitmap, pinX - pinWidth / 2 - diffWidth - gapSize - arrowWidth, getArrowMarkY(), null);
                    }
                }
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // trackLeft equals edgePadding, so the wanted height is padding + track height + padding.
        // An EXACTLY or AT_MOST parent spec overrides or caps it.
        int height = (int) (trackLeft + (Integer.parseInt("0") != 0 ? 1 : trackHeight) + (Integer.parseInt("0") != 0 ? 1 : edgePadding));
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else if (heightMode == MeasureSpec.AT_MOST) {
            height = Math.min(height, heightSize);
        }

        // The width is always the spec size, whatever its mode.
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The track is inset by edgePadding on each side, matching trackLeft on the left.
        trackWidth = (Integer.parseInt("0") != 0 ? 1 : w)
                - (Integer.parseInt("0") != 0 ? 1 : 2)
                * (Integer.parseInt("0") != 0 ? 1 : edgePadding);
        float trackRight = Integer.parseInt("0") != 0 ? 1 : trackWidth + edgePadding;
        RectF r = Integer.parseInt("0") != 0 ? null
                : new RectF(trackLeft, trackTop, trackRight, trackTop + trackHeight);
        trackRect = Integer.parseInt("0") != 0 ? null : r;
        // The gradient runs diagonally from the track's top-left to its bottom-right corner. null
        // positions spread the three colors evenly, and MIRROR reflects them beyond those points.
        LinearGradient gradient = Integer.parseInt("0") != 0 ? null : new LinearGradient(
                trackRect.left, trackRect.top, trackRect.right, trackRect.bottom, gradientColors,
                null, Shader.TileMode.MIRROR);
        this.gradient = Integer.parseInt("0") != 0 ? null : gradient;
        if (Integer.parseInt("0") == 0) {
            // The pin is repositioned because pixelsPerPoint depends on the new width.
            updatePinPosition(score);
        }
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public void setCreditScoreChangeListener(ScoreChangeListener creditScoreChangeListener) {
        this.creditScoreChangeListener = creditScoreChangeListener;
    }

    /**
     * The listener is notified before the pin moves and on every call, including repeats of the
     * same score.
     */
    public void setScore(int score) {
        this.score = score;
        if (creditScoreChangeListener != null) {
            creditScoreChangeListener.onScoreChanged(score);
        }
        updatePinPosition(score);
    }
}
