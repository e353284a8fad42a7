/*
 * Alien using the octopus texture, with getPrice returning 8; both constructors pass straight to
 * Alien.
 */
package com.melnorix.alexander.alieninvaders.sprites.aliens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;

public class Octopus extends Alien {
    public Octopus() {
        super(new Texture(Gdx.files.internal("octopus.png")));
    }

    public Octopus(float centerX, float xOffset, float y, float velocity) {
        super(new Texture(Gdx.files.internal("octopus.png")), centerX, xOffset, y, velocity);
    }

    @Override
    public int getPrice() {
        return 8;
    }
}
