/*
 * Lays out text as vector outlines for an animated stroke view built on PainterView. The
 * constructor reads the text, size, colors and animation options from attributes. initPaints
 * builds the paints, and layoutText needs its textPaint to split the text into rows that fill
 * textPath and totalHeight. onMeasure uses that layout to size wrapped dimensions, onSizeChanged
 * stores the path bounds, and onDraw uses those bounds to center the text. onDraw then draws the
 * whole path or the partial one, depending on the animation progress.
 */
package ui.textpath;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * Base view that builds the outline path of a text, wrapped to the view's width
 */
public abstract class AbstractTextPathView extends PainterView{

    // Is wrapContent currently enabled for dimension?
    public boolean wrapHeight;
    /**
     * Both flags are set in onMeasure, and onDraw skips centering along an axis whose flag is
     * true.
     */
    public boolean wrapWidth;
    /**
     * Default size in pixels, 72*3/2 = 108, kept when the size attribute is absent.
     */
    public int textSize = 72*3/2;

    public String text;
    public Path textPath = new Path();

    public boolean wrapped = false;
    public boolean centerAlign = false;
    public boolean autoFit = false;
    public boolean fillEnabled = false;
    public RectF textBounds = new RectF();
    public Typeface typeface = null;

    /**
     * Rows times line height from the latest layoutText; onMeasure uses it for a wrapped height.
     */
    public float totalHeight = 0;
    public TextPaint textPaint;
    /**
     * Starts at 0; onMeasure lowers it to the offered width whenever it was wider.
     */
    public float maxWidth = 0;

    /**
     * Creates new Paint objects on every call, so the current colors, widths, size and typeface
     * all take effect.
     */
    public void initPaints() {

        pathPaint = new Paint();

        pathPaint.setAntiAlias(true);
        pathPaint.setColor(pathColor);
        pathPaint.setStrokeWidth(pathStrokeWidth);
        pathPaint.setStyle(Paint.Style.STROKE);

        painterPaint = new Paint();
        painterPaint.setAntiAlias(true);
        painterPaint.setColor(painterColor);
        painterPaint.setStrokeWidth(painterStrokeWidth);
        painterPaint.setStyle(Paint.Style.STROKE);


        textPaint = new TextPaint();
        textPaint.setTextSize(textSize);
        if (centerAlign){
            // The alignment goes on pathPaint; textPaint, which builds the outlines, keeps its
            // default alignment.
            pathPaint.setTextAlign(Paint.Align.CENTER);
        }
        if(typeface != null){
            textPaint.setTypeface(typeface);
        }

    }

    public AbstractTextPathView(Context context, AttributeSet attrs){
        super(context, attrs);
        readAttributes(context, attrs);
    }


    @Override
    public void readAttributes(Context context, AttributeSet attrs){
        // The getter indices are positions in the SyncTextPathView styleable array, not attribute
        // ids, so reordering that array changes every read below.
        TypedArray arr =  context.obtainStyledAttributes(attrs, ir.oilca.app.R.styleable.SyncTextPathView);
        text = arr.getString(10);
        textSize = arr.getDimensionPixelSize(12, textSize);
        // The fallback keeps layoutText from failing on null text.
        if(text==null) text = "Test";

        duration = arr.getInteger(1, duration);
        autoStart = arr.getBoolean(8, autoStart);
        showPainter = arr.getBoolean(9, showPainter);
        pathStrokeWidth = arr.getDimensionPixelOffset(5, pathStrokeWidth);
        pathColor = arr.getColor(4, pathColor);
        painterStrokeWidth = arr.getDimensionPixelOffset(3, painterStrokeWidth);
        painterColor = arr.getColor(2, painterColor);
        wrapped = arr.getBoolean(0, wrapped);
        centerAlign = arr.getBoolean(11, centerAlign);
        autoFit = arr.getBoolean(7, autoFit);
        // Unlike the other reads, animMode falls back to 0 rather than to its current value.
        animMode = arr.getInt(6, 0);
        arr.recycle();
    }


    /**
     * Splits the text into lines no wider than the given width and
     * rebuilds the text path from the outlines of those lines.
     */
    public void layoutText(float width){

        int charCount = text.length();
        float[] granularity = new float[charCount];
        textPaint.getTextWidths(text, granularity);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();

        // Line height from ascent to descent; ascent is negative, hence the minus sign.
        float textHeight = -textPaint.getFontMetrics().ascent + metrics.descent;

        textPath.reset();
        int start = 0;
        float offset = 0;
        int rowCount = 0;

        for(int index = 0; index < charCount; index++){
            offset += granularity[index];

            // Example: width 100 and five characters 40 wide each. The sum passes 100 at index 2,
            // so "ab" becomes row 0. Index 4 closes "cd" as row 1, and the tail "e" below becomes
            // row 2.
            if(offset > width){
                String line = text.substring(start, index);
                Path path = new Path();
                // A baseline at -ascent puts the line's top at y 0 before addPath shifts it down
                // by whole rows.
                textPaint.getTextPath(line, 0, line.length(), 0, -textPaint.getFontMetrics().ascent, path);
                textPath.addPath(path, 0, rowCount++ * textHeight);
                start = index;
                // The overflowing character starts the next row and counts toward its width. A
                // first character wider than width produces an empty row.
                offset = granularity[index];
            }
        }

        if(start < charCount){
            String line = text.substring(start, charCount);
            Path path = new Path();
            textPaint.getTextPath(line, 0, line.length(), 0, -textPaint.getFontMetrics().ascent, path);
            textPath.addPath(path, 0, rowCount * textHeight);
        }
        // Counts the final row, so the example above ends with three rows. Empty text still counts
        // one row.
        rowCount++;
        totalHeight = rowCount * textHeight;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if(centerAlign){
            if(!wrapWidth)
                canvas.translate((getWidth() - textBounds.width())/2 ,0);
            if(!wrapHeight)
                canvas.translate(0,(getHeight() - textBounds.height())/2 );
        }

        if(showPainter) canvas.drawPath(painterPath, painterPaint);
        float progress = progressEnd - progressStart;
        // A progress of 1 or more means the whole range is covered, so the complete outline is
        // drawn instead of partialPath.
        Path path = (progress-1 >= 0) ? textPath : partialPath;
        if(progress - 1 >= 0 && fillEnabled){
            pathPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        }
        canvas.drawPath(path,pathPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        // An offered width narrower than the current layout forces the text to re-wrap at that
        // width.
        if(maxWidth > width){
            layoutText(width);
            maxWidth = width;
        }

        if(getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT) {
            if (maxWidth <= width) {
                // Example: maxWidth 250.4 gives 251, since the cast truncates and the +1 covers
                // the fraction.
                width = (int) maxWidth + 1;
            } else {
                layoutText(width);
                maxWidth = width;
            }
            wrapWidth = true;
        }else {
            wrapWidth = false;
        }
        if(getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            // Example: three rows 40 pixels high give a height of 121.
            height = (int) totalHeight + 1;
            wrapHeight = true;
        }else {
            wrapHeight = false;
        }

        setMeasuredDimension(width,height);
    }


    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh){
        super.onSizeChanged(w, h, oldw, oldh);
        // Bounds are taken after onMeasure may have re-wrapped the text, so centering in onDraw
        // matches the current layout.
        textPath.computeBounds(textBounds, true);
    }

    // Externally exposed setters and getter

    public void setFillColor(boolean enabled){
        fillEnabled = enabled;
    }

    public void setText(String text){
        this.text = text;
        try {
            // Errors are printed and swallowed so that the animation restart and relayout still
            // run.
            initTextPath();
        } catch (Exception e) {
            e.printStackTrace();
        }
        startAnimation();
        requestLayout();
    }

    public void setTypeface(Typeface typeface){
        this.typeface = typeface;
        // All paints are rebuilt, and the new typeface reaches the outlines only at the next
        // layout.
        initPaints();

    }

}
