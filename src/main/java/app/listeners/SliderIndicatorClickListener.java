/*
 * Lets a tap on a slider indicator dot move the SliderView to that page; SliderUpdateTask installs
 * one of these on each slider it fills.
 */
package app.listeners;

import com.smarteist.autoimageslider.IndicatorView.draw.controller.DrawController;
import com.smarteist.autoimageslider.SliderView;

public final class SliderIndicatorClickListener implements DrawController.ClickListener {
    public final SliderView slider;

    public SliderIndicatorClickListener(SliderView slider) {
        this.slider = slider;
    }

    @Override
    public void onIndicatorClicked(int position) {
        slider.setCurrentPagePosition(position);
    }
}
