/*
 * Player ship placed 30 px above the bottom, centered horizontally, and steered each frame by
 * device tilt, clamped to the screen edges.
 */
package com.melnorix.alexander.alieninvaders.sprites;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.melnorix.alexander.alieninvaders.utill.SizeManager;

public class Spaceship extends BaseSprite {
    public Spaceship() {
        this(new Texture(Gdx.files.internal("spaceship.png")));
    }

    /**
     * Takes the texture as a parameter so its scaled width can be used to center the start x.
     */
    private Spaceship(Texture texture) {
        super(texture,
                (Gdx.app.getGraphics().getWidth() - (int) (texture.getWidth() * SizeManager.getSizeMultiplier())) / 2,
                30);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        float accelerometerXValue = Gdx.input.getAccelerometerX();
        // Tilt under 1 in either direction is treated as still.
        if (Math.abs(accelerometerXValue) < 1) return;
        float velocityWithDelta = 100 * accelerometerXValue * delta;
        // Moves against the accelerometer sign: reading 2 at delta 0.016 moves 3.2 px left.
        setX(getX() - velocityWithDelta);
        if (getX() < 0) setX(0);
        else if (getX() + getWidth() > Gdx.app.getGraphics().getWidth()) setX(Gdx.app.getGraphics().getWidth() - getWidth());
    }
}
