package ui.textpath;

import android.graphics.Path;

/**
 * Draws the pen mark at the point the text path is drawn up to: a small pen tip leaning right.
 */
public class PathPainter {

    public void onDrawPaintPath(float x, float y, Path paintPath) {
        paintPath.moveTo(x, y);
        paintPath.lineTo(x + 8, y - 24);
        paintPath.lineTo(x + 16, y - 20);
        paintPath.close();
    }
}
