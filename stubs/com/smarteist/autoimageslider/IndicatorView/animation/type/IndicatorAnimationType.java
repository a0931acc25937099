package com.smarteist.autoimageslider.IndicatorView.animation.type;

/** Stand-in for the auto image slider's IndicatorAnimationType: how the page indicator moves. */
public enum IndicatorAnimationType {
    /**
     * Only WORM here; the real enum has more types.
     */
    WORM
}
