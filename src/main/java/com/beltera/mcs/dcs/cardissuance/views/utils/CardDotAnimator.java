/*
 * Plays a repeating chase of fade-ins across sixteen dot views, one after another, then hides them
 * all and starts over. startAnimations loads a separate fade-in Animation for each dot and links
 * them through end listeners, so each finished animation leaves its dot visible and starts the
 * next index; the last one hides the row and calls startAnimations again. The dots list and the
 * sixteen animation fields are shared state: the list order fixes the sequence, and the fields
 * hold the animations of the current cycle. clearAnimations stops the loop and depends on
 * startAnimations having run at least once.
 */
package com.beltera.mcs.dcs.cardissuance.views.utils;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.beltera.mcs.R;

import java.util.List;

public class CardDotAnimator {

    /**
     * Used only to load the fade-in resource each time startAnimations runs, so it must stay valid
     * for as long as the loop keeps going.
     */
    Context context;

    /**
     * The list order is the play order. Indices 0 through 15 are read directly, so the list needs
     * at least sixteen entries, and any entries past index 15 are never animated.
     */
    List<View> dots;

    /**
     * One Animation per dot index rather than one shared instance, because an Animation holds a
     * single listener and each dot's listener must start a different next dot. These fields are
     * reassigned on every cycle, so after the first pass they always refer to the newest set.
     */
    Animation dotAnimation0;
    Animation dotAnimation1;
    Animation dotAnimation2;
    Animation dotAnimation3;
    Animation dotAnimation4;
    Animation dotAnimation5;
    Animation dotAnimation6;
    Animation dotAnimation7;
    Animation dotAnimation8;
    Animation dotAnimation9;
    Animation dotAnimation10;
    Animation dotAnimation11;
    Animation dotAnimation12;
    Animation dotAnimation13;
    Animation dotAnimation14;
    Animation dotAnimation15;

    /**
     * Keeps the list reference as given. Nothing is loaded or started here; callers must call
     * startAnimations to begin.
     */
    public CardDotAnimator(List<View> dots, Context context) {
        this.dots = dots;
        this.context = context;
    }

    /**
     * Builds and starts one full cycle. Only dot 0 is started directly; every other dot starts
     * from its predecessor's end callback. The call then returns, so the repeat through dot 15
     * adds no stack depth.
     */
    public void startAnimations() {
        // Loading a fresh Animation per dot on every cycle replaces the objects from the previous
        // cycle. The old listeners stay on the old objects, which have already ended.
        dotAnimation0 = AnimationUtils.loadAnimation(context, R.anim.fade_in_card_dot);
        dotAnimation1 = AnimationUtils.loadAnimation(context, R.anim.fade_in_card_dot);
        dotAnimation2 = AnimationUtils.loadAnimation(context, R.anim.fade_in_card_dot);
        dotAnimation3 = AnimationUtils.loadAnimation(context, R.anim.fade_in_card_dot);
        dotAnimation4 = AnimationUtils.loadAnimation(context, R.anim.fade_in_card_dot);
        dotAnimation5 = AnimationUtils.loadAnimation(context, R.anim.fade_in_card_dot);
        dotAnimation6 = AnimationUtils.loadAnimation(context, R.anim.fade_in_card_dot);
        dotAnimation7 = AnimationUtils.loadAnimation(context, R.anim.fade_in_card_dot);
        dotAnimation8 = AnimationUtils.loadAnimation(context, R.anim.fade_in_card_dot);
        dotAnimation9 = AnimationUtils.loadAnimation(context, R.anim.fade_in_card_dot);
        dotAnimation10 = AnimationUtils.loadAnimation(context, R.anim.fade_in_card_dot);
        dotAnimation11 = AnimationUtils.loadAnimation(context, R.anim.fade_in_card_dot);
        dotAnimation12 = AnimationUtils.loadAnimation(context, R.anim.fade_in_card_dot);
        dotAnimation13 = AnimationUtils.loadAnimation(context, R.anim.fade_in_card_dot);
        dotAnimation14 = AnimationUtils.loadAnimation(context, R.anim.fade_in_card_dot);
        dotAnimation15 = AnimationUtils.loadAnimation(context, R.anim.fade_in_card_dot);

        // The listener is attached after the start call. It still takes effect because the end
        // callback arrives later, once the view has been drawn through the animation, not during
        // this call.
        dots.get(0).startAnimation(dotAnimation0);
        // The pattern set up here repeats for indices 0 through 14: on end, mark dot i VISIBLE,
        // clear its animation, then start dot i+1. For example, when dot 3 ends, dot 3 stays shown
        // and dot 4 begins fading in.
        dotAnimation0.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            // Visibility is set before clearAnimation so the dot stays shown once the animation no
            // longer controls how it is drawn. Without this, a finished dot could drop back to its
            // earlier hidden state while the chain moves on.
            @Override
            public void onAnimationEnd(Animation animation) {
                dots.get(0).setVisibility(View.VISIBLE);
                dots.get(0).clearAnimation();
                dots.get(1).startAnimation(dotAnimation1);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }


        });
        // Registered after dot 0 has already started but long before dot 0 ends, which is the only
        // time dotAnimation1 is started. The same timing holds for every later listener in this
        // method.
        dotAnimation1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                dots.get(1).setVisibility(View.VISIBLE);
                dots.get(1).clearAnimation();
                dots.get(2).startAnimation(dotAnimation2);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        dotAnimation2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                dots.get(2).setVisibility(View.VISIBLE);
                dots.get(2).clearAnimation();
                dots.get(3).startAnimation(dotAnimation3);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        dotAnimation3.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                dots.get(3).setVisibility(View.VISIBLE);
                dots.get(3).clearAnimation();
                dots.get(4).startAnimation(dotAnimation4);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        dotAnimation4.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                dots.get(4).setVisibility(View.VISIBLE);
                dots.get(4).clearAnimation();
                dots.get(5).startAnimation(dotAnimation5);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        dotAnimation5.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                dots.get(5).setVisibility(View.VISIBLE);
                dots.get(5).clearAnimation();
                dots.get(6).startAnimation(dotAnimation6);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        dotAnimation6.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Same step as the other links, wrapped so that anything caught here ends the
                // callback quietly. In that case dot 7 is not started and the chain stops at this
                // point.
                try {
                    dots.get(6).setVisibility(View.VISIBLE);
                    dots.get(6).clearAnimation();
                    dots.get(7).startAnimation(dotAnimation7);
                }catch(DcsCardDotAnimationUtils$Exception e){
                    // ignored
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        dotAnimation7.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                dots.get(7).setVisibility(View.VISIBLE);
                dots.get(7).clearAnimation();
                dots.get(8).startAnimation(dotAnimation8);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        dotAnimation8.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                dots.get(8).setVisibility(View.VISIBLE);
                dots.get(8).clearAnimation();
                dots.get(9).startAnimation(dotAnimation9);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        dotAnimation9.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                dots.get(9).setVisibility(View.VISIBLE);
                dots.get(9).clearAnimation();
                dots.get(10).startAnimation(dotAnimation10);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        dotAnimation10.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The same wrapped form as for dot 6. If the catch runs, dot 11 never starts and
                // the loop does not restart by itself.
                try {
                    dots.get(10).setVisibility(View.VISIBLE);
                    dots.get(10).clearAnimation();
                    dots.get(11).startAnimation(dotAnimation11);
                }catch(DcsCardDotAnimationUtils$Exception e){
                    // ignored
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        dotAnimation11.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                dots.get(11).setVisibility(View.VISIBLE);
                dots.get(11).clearAnimation();
                dots.get(12).startAnimation(dotAnimation12);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        dotAnimation12.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                dots.get(12).setVisibility(View.VISIBLE);
                dots.get(12).clearAnimation();
                dots.get(13).startAnimation(dotAnimation13);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        dotAnimation13.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                dots.get(13).setVisibility(View.VISIBLE);
                dots.get(13).clearAnimation();
                dots.get(14).startAnimation(dotAnimation14);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        dotAnimation14.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                dots.get(14).setVisibility(View.VISIBLE);
                dots.get(14).clearAnimation();
                dots.get(15).startAnimation(dotAnimation15);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // The last link, dot 15, closes the cycle instead of handing off to another dot.
        dotAnimation15.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                dots.get(15).setVisibility(View.VISIBLE);
                dots.get(15).clearAnimation();
                // All dots are hidden first so that the next cycle fades them in again from an
                // empty row. If this step were skipped, every dot would already be visible and the
                // next pass would show no change.
                setDotsVisibility(View.INVISIBLE);
                // Reloads all sixteen animations and restarts from dot 0. This reassigns the
                // fields, so a later clearAnimations works on the animations of this new cycle.
                startAnimations();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Applies one visibility value to every view in the list, including any past index 15. It is
     * used here to reset the row after dot 15, and callers can also use it to show or hide the row
     * directly.
     */
    public void setDotsVisibility(int visibility) {
        for (View v : dots) {
            v.setVisibility(visibility);
        }
    }

    /**
     * Stops the loop by removing the listeners, so no running or later end event can start the
     * next dot or a new cycle. It dereferences every field, so calling it before startAnimations
     * has ever run fails on the unassigned fields.
     */
    public void clearAnimations() {
        // Listeners are detached before the views are cleared. Clearing first could let an end
        // callback fire and start the next dot before its listener has been removed.
        dotAnimation0.setAnimationListener(null);
        dotAnimation1.setAnimationListener(null);
        dotAnimation2.setAnimationListener(null);
        dotAnimation3.setAnimationListener(null);
        dotAnimation4.setAnimationListener(null);
        dotAnimation5.setAnimationListener(null);
        dotAnimation6.setAnimationListener(null);
        dotAnimation7.setAnimationListener(null);
        dotAnimation8.setAnimationListener(null);
        dotAnimation9.setAnimationListener(null);
        dotAnimation10.setAnimationListener(null);
        dotAnimation11.setAnimationListener(null);
        dotAnimation12.setAnimationListener(null);
        dotAnimation13.setAnimationListener(null);
        dotAnimation14.setAnimationListener(null);
        dotAnimation15.setAnimationListener(null);

        // Cancels whichever animation is currently attached to each view, including the dot that
        // is fading in. Visibility is left as it is, so dots that have already been shown stay
        // visible.
        for (View v : dots) {
            v.clearAnimation();
        }
    }
}
