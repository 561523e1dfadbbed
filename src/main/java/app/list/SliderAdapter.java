package app.list;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import e.i.a.g_2;
import ir.oilca.app.R;

import java.util.List;

import model.AppSlider;

public class SliderAdapter extends g_2<SliderAdapter.SliderViewHolder> {

    /**
     * The list passed in is kept without copying, so later changes to it change what c() reports.
     */
    public List<AppSlider> slides;

    /**
     * c() reports slides.size(), so slides must not be null.
     */
    @Override
    public int c() {
        return slides.size();
    }

    public SliderAdapter(Context context, List<AppSlider> items) {
        this.slides = items;
    }

    public class SliderViewHolder extends g_2.b_2 {
        public ImageView image;
        public View view;

        public SliderViewHolder(View view) {
            super(view);

            image = view.findViewById(R.id.iv_auto_image_slider);
            ImageView gifView = view.findViewById(R.id.iv_gif_container);
            TextView textView = view.findViewById(R.id.tv_auto_image_slider);

            this.view = view;
        }
    }
}
