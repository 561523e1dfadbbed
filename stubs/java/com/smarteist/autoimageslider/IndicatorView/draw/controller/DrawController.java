// Stands in for the DrawController of smarteist's AutoImageSlider, which no reachable registry
// serves: a small replacement written here. Only its click listener interface.
package com.smarteist.autoimageslider.IndicatorView.draw.controller;

public class DrawController {

    public interface ClickListener {
        void onIndicatorClicked(int position);
    }
}
