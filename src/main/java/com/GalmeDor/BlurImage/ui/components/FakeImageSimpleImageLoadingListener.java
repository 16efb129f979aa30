/*
 * Keeps a reference to an image view for subclasses of the image loader's simple listener, and
 * overrides no loading callback itself.
 */
package com.GalmeDor.BlurImage.ui.components;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class FakeImageSimpleImageLoadingListener extends SimpleImageLoadingListener {
    protected ImageView fakeImageView;
    public FakeImageSimpleImageLoadingListener(ImageView fakeImageView) {

        this.fakeImageView = fakeImageView;
    }
}
