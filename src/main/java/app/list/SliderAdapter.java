package app.list;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.smarteist.autoimageslider.SliderViewAdapter;
import app.util.ViewUtils;
import ir.oilca.app.MyApp;
import ir.oilca.app.R;
import net.zendezo.FileDownloader;

import java.io.File;
import java.util.List;

import model.AppSlider;

public class SliderAdapter extends SliderViewAdapter<SliderAdapter.SliderViewHolder> {

    /**
     * The list passed in is kept without copying, so later changes to it change what getCount() reports.
     */
    public List<AppSlider> slides;

    /**
     * getCount() reports slides.size(), so slides must not be null.
     */
    @Override
    public int getCount() {
        return slides.size();
    }

    public SliderAdapter(Context context, List<AppSlider> items) {
        this.slides = items;
    }

    @Override
    public SliderViewHolder onCreateViewHolder(ViewGroup parent) {
        View v = MyApp.inflater.inflate(R.layout.slider_item, parent, false);
        return new SliderViewHolder(v);
    }

    @Override
    public void onBindViewHolder(SliderViewHolder vh, int position) {
        AppSlider slide = slides.get(position);
        vh.view.setOnClickListener(new SliderClickListener(slide));

        // A cached file is shown directly; otherwise the name is marked in MyApp.downloadingImages
        // so a rebind starts no second download, and SliderImageCallback unmarks it either way.
        File file = new File(MyApp.imageDirectory + slide.Image);
        if (file.exists()) vh.image.setImageURI(Uri.fromFile(file));
        else {
            vh.image.setImageResource(R.drawable.watermark);
            if (!MyApp.downloadingImages.contains(slide.Image)) {
                MyApp.downloadingImages.add(slide.Image);
                new FileDownloader(ViewUtils.buildRequest(MyApp.appSliderImageUrl + slide.Image), file.getPath(), new SliderImageCallback(this, slide, vh, file)).start();
            }
        }
    }

    public class SliderViewHolder extends SliderViewAdapter.ViewHolder {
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
