// Stands in for the SliderView of smarteist's AutoImageSlider, which no reachable registry serves:
// a small replacement written here. It shows one adapter page at a time, moves to the next one
// every two seconds once startAutoCycle() is called, and has a row of dots that reports clicks.
package com.smarteist.autoimageslider;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;
import com.smarteist.autoimageslider.IndicatorView.draw.controller.DrawController;

import java.util.ArrayList;
import java.util.List;

public class SliderView extends FrameLayout {
    private static final long SCROLL_TIME_MILLIS = 2000;

    private final FrameLayout pageContainer;
    private final LinearLayout indicator;
    private final Handler handler = new Handler(Looper.getMainLooper());
    // One holder per page, made when the page is first shown
    private final List<SliderViewAdapter.ViewHolder> holders = new ArrayList<>();
    private SliderViewAdapter adapter;
    private int currentPosition = 0;
    private boolean autoCycle = false;
    private DrawController.ClickListener indicatorClickListener;
    private IndicatorAnimationType indicatorAnimation;
    private SliderAnimations transformAnimation;

    private final Runnable cycle = new Runnable() {
        @Override
        public void run() {
            int count = getCount();
            if (count > 0) {
                currentPosition = (currentPosition + 1) % count;
                showPage();
            }
            handler.postDelayed(this, SCROLL_TIME_MILLIS);
        }
    };

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pageContainer = new FrameLayout(context);
        addView(pageContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        indicator.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        int margin = dp(8);
        params.setMargins(margin, margin, margin, margin);
        addView(indicator, params);
    }

    public void setSliderAdapter(SliderViewAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.sliderView = null;
        }
        this.adapter = adapter;
        adapter.sliderView = this;
        currentPosition = 0;
        onDataSetChanged();
    }

    /**
     * The chosen indicator animation is only stored here and never used: the dots just switch
     * between full and 0.4 alpha on each page change, whereas the library animates its indicator
     * with the given type.
     */
    public void setIndicatorAnimation(IndicatorAnimationType animation) {
        indicatorAnimation = animation;
    }

    /**
     * The transform animation is only stored and never applied: showPage swaps pages by removing
     * and adding views, whereas the library installs a page transformer for the chosen animation.
     */
    public void setSliderTransformAnimation(SliderAnimations animation) {
        transformAnimation = animation;
    }

    public void setOnIndicatorClickListener(DrawController.ClickListener listener) {
        indicatorClickListener = listener;
    }

    public void startAutoCycle() {
        autoCycle = true;
        handler.removeCallbacks(cycle);
        handler.postDelayed(cycle, SCROLL_TIME_MILLIS);
    }

    public void setCurrentPagePosition(int position) {
        int count = getCount();
        if (position < 0 || position >= count) {
            return;
        }
        currentPosition = position;
        showPage();
        // A jump starts the wait for the next page afresh
        if (autoCycle) {
            startAutoCycle();
        }
    }

    /** Rebuilds the dots and binds the shown page again; called by the adapter. */
    void onDataSetChanged() {
        int count = getCount();
        if (holders.size() != count) {
            holders.clear();
            for (int i = 0; i < count; i++) {
                holders.add(null);
            }
            buildIndicator(count);
        }
        if (currentPosition >= count) {
            currentPosition = 0;
        }
        showPage();
    }

    private int getCount() {
        return adapter == null ? 0 : adapter.getCount();
    }

    @SuppressWarnings("unchecked")
    private void showPage() {
        pageContainer.removeAllViews();
        if (currentPosition < getCount()) {
            SliderViewAdapter.ViewHolder holder = holders.get(currentPosition);
            if (holder == null) {
                holder = adapter.onCreateViewHolder(pageContainer);
                holders.set(currentPosition, holder);
            }
            adapter.onBindViewHolder(holder, currentPosition);
            if (holder.itemView.getParent() != null) {
                ((android.view.ViewGroup) holder.itemView.getParent()).removeView(holder.itemView);
            }
            pageContainer.addView(holder.itemView);
        }
        for (int i = 0; i < indicator.getChildCount(); i++) {
            indicator.getChildAt(i).setAlpha(i == currentPosition ? 1f : 0.4f);
        }
    }

    private void buildIndicator(int count) {
        indicator.removeAllViews();
        int size = dp(8);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(Color.WHITE);
            dot.setBackground(shape);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            final int position = i;
            dot.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (indicatorClickListener != null) {
                        indicatorClickListener.onIndicatorClicked(position);
                    }
                }
            });
            indicator.addView(dot, params);
        }
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(cycle);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoCycle) {
            startAutoCycle();
        }
    }
}
