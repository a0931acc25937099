package com.smarteist.autoimageslider;

/** Stand-in for the auto image slider's SliderAnimations: the transition between slides. */
public enum SliderAnimations {
    /**
     * Only one transition here; the real enum has many.
     */
    SIMPLETRANSFORMATION
}
