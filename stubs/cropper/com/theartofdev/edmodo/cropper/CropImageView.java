// A stand-in for Android Image Cropper (com.theartofdev.edmodo.cropper), written from the app's calls.
package com.theartofdev.edmodo.cropper;

public class CropImageView {

    private CropImageView() {
    }

    public enum Guidelines {
        ON
    }
}
