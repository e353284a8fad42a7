/*
 * Alien using the usiki texture, with getPrice returning 4; both constructors pass straight to
 * Alien.
 */
package com.melnorix.alexander.alieninvaders.sprites.aliens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;

public class Usiki extends Alien {
    public Usiki() {
        super(new Texture(Gdx.files.internal("usiki.png")));
    }

    public Usiki(float centerX, float xOffset, float y, float velocity) {
        super(new Texture(Gdx.files.internal("usiki.png")), centerX, xOffset, y, velocity);
    }

    @Override
    public int getPrice() {
        return 4;
    }
}
