package com.theartofdev.edmodo.cropper;

/**
 * Stand-in for the image cropper's view, which no registry here serves: only the guideline
 * choice that callers name. The stand-in has no crop frame to draw them on.
 */
public class CropImageView {
    public enum Guidelines {
        ON
    }
}
