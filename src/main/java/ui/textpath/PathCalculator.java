package ui.textpath;

/**
 * Decides which part of the text path is drawn for an animation progress: from start to stop,
 * both fractions of the whole path length. This one draws from the beginning up to the progress.
 */
public class PathCalculator {
    public float start = 0;
    public float stop = 0;

    public void calculate(float progress) {
        start = 0;
        stop = progress;
    }
}
