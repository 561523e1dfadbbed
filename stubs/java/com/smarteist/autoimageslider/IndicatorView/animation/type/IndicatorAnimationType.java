// Stands in for the IndicatorAnimationType of smarteist's AutoImageSlider, which no reachable
// registry serves: a small replacement written here. Only the value the app uses.
package com.smarteist.autoimageslider.IndicatorView.animation.type;

public enum IndicatorAnimationType {
    WORM
}
