package animation;

import android.animation.ValueAnimator;

import chartanimation.ChartEasing;

/** The phases of a chart's animation: how far the bars have grown along x and y, from 0 to 1. */
public class ChartAnimator {

    protected float phaseX = 1f;
    protected float phaseY = 1f;
    private final ValueAnimator.AnimatorUpdateListener listener;

    /** The listener is told at each step, to redraw the chart. */
    public ChartAnimator(ValueAnimator.AnimatorUpdateListener listener) {
        this.listener = listener;
    }

    public float getPhaseX() {
        return phaseX;
    }

    public float getPhaseY() {
        return phaseY;
    }

    /** Grows the bars from the axis up over the given time. */
    public void animateY(int durationMillis, ChartEasing easing) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(update -> {
            phaseY = easing.getInterpolation(update.getAnimatedFraction());
            listener.onAnimationUpdate(update);
        });
        phaseY = 0f;
        animator.start();
    }
}
