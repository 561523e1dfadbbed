/*
 * Hides the painter when an animation ends by calling back into owner, which must be assigned
 * first. Animator also calls onAnimationEnd after a cancel.
 */
package ui.textpath;

import android.animation.Animator;

public class PainterEndListener implements Animator.AnimatorListener {
    public PainterView owner;
    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        owner.setShowPainterActually(false);
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
