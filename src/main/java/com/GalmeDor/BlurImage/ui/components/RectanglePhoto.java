/*
 * Shows one photo bitmap inside layerPhoto, scaled to fit this rectangle and centred, with one
 * Border entity above it. setPhoto replaces the sprite and reapplies the stored border size.
 * OnBorderClick picks a colour and shows or hides the border. resizeBorder stores the progress
 * and, once a sprite exists, sets the border bounds around it. colorIndex and borderProgress
 * outlive any one photo, so a new photo keeps the chosen border.
 */
package com.GalmeDor.BlurImage.ui.components;

import android.graphics.Bitmap;

import com.GalmeDor.BlurImage.ui.activity.MainActivity;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * One photo of the photo area, fitted and centred, with a border drawn over its edges. Borders 1
 * to 4 take the first four colours of BORDER_COLORS, COLOR the next colour; the border size is a
 * percent of a quarter of the photo's shorter side.
 */
public class RectanglePhoto extends RectangleBaseClipping {
    static final int[] BORDER_COLORS = {0xFFFFFFFF, 0xFF000000, 0xFFE91E63, 0xFF2196F3, 0xFFFFEB3B, 0xFF4CAF50};
    /**
     * Seek bar value used when a border is shown while its size is still 0.
     */
    static final int BORDER_DEFAULT_PROGRESS = 10;
    MainActivity mainActivity;
    VertexBufferObjectManager vbom;
    /**
     * Attached before the border so the photo draws underneath it, even after the sprite inside is
     * replaced.
     */
    Entity layerPhoto = new Entity();
    Border border;
    Sprite mPhoto;
    int colorIndex = 0;
    int borderProgress = 0;

    public RectanglePhoto(MainActivity mainActivity, float pX, float pY, float pWidth, float pHeight,
                          VertexBufferObjectManager vbom) {
        super(pX, pY, pWidth, pHeight, vbom);
        this.mainActivity = mainActivity;
        this.vbom = vbom;
        border = new Border(vbom);
        border.setVisible(false);
        attachChild(layerPhoto);
        attachChild(border);
        // Gives the border a colour before any button is pressed; colorIndex starts at 0.
        setBorderColor(0);
    }

    /** Shows the bitmap fitted in this rectangle and returns its sprite. */
    public Sprite setPhoto(Bitmap bitmap) {
        if (mPhoto != null) {
            layerPhoto.detachChild(mPhoto);
        }
        // The smaller ratio makes the whole bitmap fit. Example: a 200x100 bitmap in 320x316 gives
        // min(1.6, 3.16) = 1.6, so it is drawn 320x160 at y (316 - 160) / 2 = 78.
        float scale = Math.min(getWidth() / bitmap.getWidth(), getHeight() / bitmap.getHeight());
        float w = bitmap.getWidth() * scale;
        float h = bitmap.getHeight() * scale;
        mPhoto = new Sprite((getWidth() - w) / 2, (getHeight() - h) / 2, w, h, newTextureRegion(bitmap), vbom);
        layerPhoto.attachChild(mPhoto);
        // Reapplies the stored progress so the border follows the new sprite's bounds.
        resizeBorder(borderProgress);
        return mPhoto;
    }

    public void OnBorderClick(int state) {
        if (state == ManagerToolsPhoto.NONE) {
            border.setVisible(false);
            return;
        }
        // COLOR steps on from the current colorIndex and wraps at BORDER_COLORS.length, so after
        // border 2 (index 1) it gives index 2. Any other state is used as index state - 1.
        setBorderColor(state == ManagerToolsPhoto.COLOR ? (colorIndex + 1) % BORDER_COLORS.length : state - 1);
        border.setVisible(true);
        // A border shown at size 0 would have no thickness, so the tools' seek bar is moved to the
        // default instead.
        if (borderProgress == 0) {
            mainActivity.managerViewCenter.managerToolsPhoto.updateProgress(BORDER_DEFAULT_PROGRESS);
        }
    }

    public void resizeBorder(int progress) {
        borderProgress = progress;
        if (mPhoto != null) {
            // Example: progress 10 on a 320x160 sprite gives 0.1 * 160 / 4 = 4 px; progress 100
            // gives 40 px.
            float thickness = progress / 100f * Math.min(mPhoto.getWidth(), mPhoto.getHeight()) / 4;
            border.setBounds(mPhoto.getX(), mPhoto.getY(), mPhoto.getWidth(), mPhoto.getHeight(), thickness);
        }
    }

    void setBorderColor(int index) {
        colorIndex = index;
        int color = BORDER_COLORS[index];
        // Border takes float channels from 0 to 1, so each 0–255 channel is divided by 255; alpha
        // is not used.
        border.setColor(android.graphics.Color.red(color) / 255f, android.graphics.Color.green(color) / 255f,
                android.graphics.Color.blue(color) / 255f);
    }
}
