/*
 * Pause control drawn as a square whose side is 100 px scaled by the device multiplier.
 */
package com.melnorix.alexander.alieninvaders.sprites;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.melnorix.alexander.alieninvaders.utill.SizeManager;

public class PauseButton extends BaseSprite {
    /**
     * Computed when the class loads, so graphics must already be set up; multiplier 0.5 gives 50
     * px.
     */
    public static final int BUTTON_SIZE = (int) (100 * SizeManager.getSizeMultiplier());

    public PauseButton(int x, int y) {
        super(new Texture(Gdx.files.internal("ic_pause.png")), x, y, BUTTON_SIZE, BUTTON_SIZE);
    }
}
