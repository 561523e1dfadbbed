/*
 * Fills MainActivity's image slider with the parsed AppSlider list, or hides the slider. A
 * non-empty list gets a SliderAdapter, the worm indicator animation, a simple transform, auto
 * cycling and an indicator click listener, and then sliderLoaded is set to true.
 */
package app.listeners;

import android.view.View;

import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;
import com.smarteist.autoimageslider.SliderAnimations;
import com.smarteist.autoimageslider.SliderView;

import ir.oilca.app.R;

import java.util.List;

import app.list.SliderAdapter;

public final class SliderUpdateTask implements Runnable {
    public final SliderResponseCallback owner;
    public final List images;

    @Override
    public final void run() {
        SliderView sDes = owner.activity.findViewById(R.id.imageSlider);
        // Unlike the product rows, the slider needs only one item: a single image is shown. An
        // empty list hides the slider view and leaves sliderLoaded untouched.
        if (images.size() > 0)
            try {
                sDes.setSliderAdapter(new SliderAdapter(owner.activity, images));
                sDes.setIndicatorAnimation(IndicatorAnimationType.WORM);
                sDes.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION);
                sDes.startAutoCycle();
                sDes.setOnIndicatorClickListener(new SliderIndicatorClickListener(sDes));
                owner.activity.sliderLoaded = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        else sDes.setVisibility(View.GONE);
    }

    public SliderUpdateTask(SliderResponseCallback owner, List images) {
        this.owner = owner;
        this.images = images;
    }
}
