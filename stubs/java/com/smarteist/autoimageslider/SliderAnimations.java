// Stands in for the SliderAnimations of smarteist's AutoImageSlider, which no reachable registry
// serves: a small replacement written here. Only the value the app uses; pages are swapped plainly.
package com.smarteist.autoimageslider;

public enum SliderAnimations {
    SIMPLETRANSFORMATION
}
