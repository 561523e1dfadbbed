package ui.textpath;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.util.AttributeSet;
import android.view.View;

/**
 * Animation state of a drawn path: how much of it is shown, where the pen is, and the paints for
 * both. Subclasses supply the path through setMeasuredPath.
 */
public abstract class PainterView extends View {

    public Paint pathPaint;
    public Paint painterPaint;
    public int pathColor = Color.BLACK;
    public int pathStrokeWidth = 5;
    public int painterColor = Color.BLACK;
    public int painterStrokeWidth = 3;
    public int duration = 6000;
    // Repeat mode of the animation: 1 restart, 2 reverse
    public int animMode = 0;
    public boolean autoStart = false;
    public boolean showPainter = false;
    public boolean showPainterActually = false;

    public Path painterPath = new Path();
    public Path partialPath = new Path();
    public float progressStart = 0;
    public float progressEnd = 0;
    public PainterPoint painterPoint = new PainterPoint();

    public Path measuredPath;
    public float lengthSum = 0;
    public PathCalculator calculator = new PathCalculator();
    public PathPainter pathPainter = new PathPainter();

    public PainterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract void readAttributes(Context context, AttributeSet attrs);

    public abstract void initTextPath();

    public abstract void startAnimation();

    // Measures the path whose parts are drawn; its contours count one after another.
    public void setMeasuredPath(Path path) {
        measuredPath = path;
        lengthSum = 0;
        PathMeasure measure = new PathMeasure(path, false);
        do {
            lengthSum += measure.getLength();
        } while (measure.nextContour());
    }

    public float progressToLength(float progress) {
        return progress * lengthSum;
    }

    /**
     * Rebuilds the shown part of the path for the current progress and the pen mark at (x, y).
     */
    public void updatePainter(float x, float y) {
        calculator.calculate(progressEnd);
        progressStart = calculator.start;
        progressEnd = calculator.stop;

        partialPath.reset();
        if (measuredPath != null) {
            float start = progressToLength(progressStart);
            float stop = progressToLength(progressEnd);
            float offset = 0;
            PathMeasure measure = new PathMeasure(measuredPath, false);
            do {
                float length = measure.getLength();
                if (stop > offset && start < offset + length) {
                    measure.getSegment(Math.max(start - offset, 0), Math.min(stop - offset, length), partialPath, true);
                }
                offset += length;
            } while (measure.nextContour());
        }

        painterPath.reset();
        if (showPainterActually) {
            pathPainter.onDrawPaintPath(x, y, painterPath);
        }
        invalidate();
    }

    // The pen mark shows only while an animation runs
    public void setShowPainterActually(boolean show) {
        showPainterActually = show;
        if (!show) {
            painterPath.reset();
        }
        invalidate();
    }

    public void setCalculator(PathCalculator calculator) {
        this.calculator = calculator;
    }

    public void setPathPainter(PathPainter pathPainter) {
        this.pathPainter = pathPainter;
    }

    /**
     * The point of the path at a length along all its contours.
     */
    public class PainterPoint {
        public float x;
        public float y;
        public float[] pos = new float[2];

        public void update(float length) {
            if (measuredPath == null) return;
            float left = length;
            PathMeasure measure = new PathMeasure(measuredPath, false);
            do {
                float contour = measure.getLength();
                if (left <= contour) {
                    measure.getPosTan(left, pos, null);
                    x = pos[0];
                    y = pos[1];
                    return;
                }
                left -= contour;
            } while (measure.nextContour());
        }
    }
}
