package com.GalmeDor.BlurImage.ui.components;

import com.GalmeDor.BlurImage.ui.activity.MainActivity;

import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A clipping layer of the editor: the photo area itself, and the frame layer over the photo.
 */
public class RectangleFrame extends RectangleBaseClipping {
    public RectangleFrame(MainActivity mainActivity, float pX, float pY, float pWidth, float pHeight,
                          VertexBufferObjectManager vbom) {
        super(pX, pY, pWidth, pHeight, vbom);
    }
}
