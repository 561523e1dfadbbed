/*
 * Plain holder for start and end values, an enabled flag and x/y offsets.
 */
package ui.textpath;

public class PainterParams {
    public float startValue = 0;
    public float endValue = 0;
    public boolean enabled = true;
    public float offsetX = 0;
    public float offsetY = 0;
}
