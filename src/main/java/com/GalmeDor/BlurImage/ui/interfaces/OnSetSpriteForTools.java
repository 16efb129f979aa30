package com.GalmeDor.BlurImage.ui.interfaces;

import org.andengine.entity.sprite.Sprite;

/**
 * The scene's items: one selected for the tools, the photo (type 1) loaded, the selected one deleted.
 */
public interface OnSetSpriteForTools {
    void onSetSpriteForTools(Sprite mSprite, int type);

    void onReload(Sprite mSprite, int type);

    void onDeleteSprite();
}
