package com.GalmeDor.BlurImage.ui.interfaces;

import org.andengine.entity.sprite.Sprite;

/**
 * Receives the touches of a menu button sprite: down, up, move, move-out (a move that leaves it)
 * and click (a down then an up on it).
 */
public interface IButtonSprite {
    Sprite onDown(Sprite mSprite);

    Sprite onUp(Sprite mSprite);

    Sprite onMove(Sprite mSprite);

    Sprite onClick(Sprite mSprite);

    Sprite onMoveOut(Sprite mSprite);
}
