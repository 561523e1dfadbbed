package ui.textpath;

import android.animation.ValueAnimator;

public class PainterUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    // Moves the visible part of the path and the painter as the animation runs
    public final PainterView owner;

    public PainterUpdateListener(PainterView view){
        owner = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        owner.progressEnd = (float)animation.getAnimatedValue();
        owner.painterPoint.update(owner.progressToLength(owner.progressEnd));
        owner.updatePainter(owner.painterPoint.x, owner.painterPoint.y);
    }
}
