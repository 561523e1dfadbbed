/*
 * Plays one pulse on view. It scales the view up to 1.05 on both axes over 500 ms, then back to
 * its starting scale.
 */
package app.listeners;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.View;

public final class ScalePulseTask implements Runnable {
    public final View view;

    public ScalePulseTask(View view) {
        this.view = view;
    }

    @Override
    public final void run() {
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(
                this.view,
                PropertyValuesHolder.ofFloat("scaleX", 1.05f),
                PropertyValuesHolder.ofFloat("scaleY", 1.05f)
        );
        objectAnimator.setDuration(500L);
        // One repeat in REVERSE mode runs the second pass backwards from the starting values taken
        // when the animation begins. A full pulse therefore lasts 1000 ms and ends at the original
        // scale.
        objectAnimator.setRepeatCount(1);
        objectAnimator.setRepeatMode(ValueAnimator.REVERSE);
        objectAnimator.start();
    }
}
