package ui.textpath;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

/**
 * Text path view that draws all of its text with one pen, stroke after stroke.
 */
public class SyncTextPathView extends AbstractTextPathView {
    public ValueAnimator animator;

    public SyncTextPathView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
        initTextPath();
        if (autoStart) {
            startAnimation();
        }
    }

    // The whole text on one line; onMeasure wraps it when the view is narrower.
    @Override
    public void initTextPath() {
        layoutText(Float.MAX_VALUE);
        maxWidth = textPaint.measureText(text);
    }

    @Override
    public void layoutText(float width) {
        super.layoutText(width);
        setMeasuredPath(textPath);
    }

    @Override
    public void startAnimation() {
        startAnimation(0, 1, animMode, 0);
    }

    /**
     * Animates the drawn part from one progress to another; repeatCount -1 repeats forever.
     */
    public void startAnimation(float from, float to, int repeatMode, int repeatCount) {
        if (animator != null) {
            animator.cancel();
        }
        PainterEndListener endListener = new PainterEndListener();
        endListener.owner = this;
        setShowPainterActually(true);

        animator = ValueAnimator.ofFloat(from, to);
        animator.setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatMode(repeatMode);
        animator.setRepeatCount(repeatCount);
        animator.addUpdateListener(new PainterUpdateListener(this));
        animator.addListener(endListener);
        animator.start();
    }
}
