/*
 * Shows the gradient image at its scaled size, centered on the screen, using integer halves of the
 * screen size.
 */
package com.melnorix.alexander.alieninvaders.sprites;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;

public class CenterGradient extends BaseSprite {
    public CenterGradient() {
        super(new Texture(Gdx.files.internal("gradient_texture.png")));
        setCenter(Gdx.graphics.getWidth() / 2, Gdx.graphics.getHeight() / 2);
    }
}
