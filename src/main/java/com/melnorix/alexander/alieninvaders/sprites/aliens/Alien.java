/*
 * Base for enemy sprites that sweep sideways within a range around their start point, dropping one
 * height each time they reverse; subclasses supply the texture and a value through getPrice.
 */
package com.melnorix.alexander.alieninvaders.sprites.aliens;

import com.badlogic.gdx.graphics.Texture;
import com.melnorix.alexander.alieninvaders.sprites.BaseSprite;
import com.melnorix.alexander.alieninvaders.utill.SizeManager;

public abstract class Alien extends BaseSprite {
    public static final int DEFAULT_VELOCITY = 70;
    public static final int DEFAULT_VELOCITY_DELTA = 15;
    private float velocity = 0;
    private float maxX, minX;

    /**
     * Both limits start at x, so an alien built this way has no sweep range.
     */
    private Alien(Texture texture, float x, float y) {
        super(texture, x, y);
        maxX = getX();
        minX = getX();
    }

    public Alien(Texture texture, float centerX, float xOffset, float y, float velocity) {
        // Start x is the offset plus centerX, minus half the scaled width.
        this(texture, (float) (xOffset + centerX - texture.getWidth() * SizeManager.getSizeMultiplier() / 2), y);
        this.velocity = velocity;
        // The sweep runs centerX to either side of the start x.
        maxX = getX() + centerX;
        minX = getX() - centerX;
    }

    public Alien(Texture texture) {
        this(texture, 0, 0);
    }

    public abstract int getPrice();

    @Override
    public void act(float delta) {
        // Zero velocity, the default-constructor case, keeps the alien still.
        if (velocity == 0) return;
        float velocityWithDelta = velocity * delta;
        float newX = getX() + velocityWithDelta;
        // Crossing the limit steps back instead: x 100, max 150 and velocity 70 at delta 1 gives
        // new x 30, velocity -70, and y lowered by one height.
        if ((velocity > 0 && newX >= maxX) || (velocity < 0 && newX <= minX)) {
            newX = getX() - velocityWithDelta;
            velocity *= -1;
            setY(getY() - getHeight());
        }
        setX(newX);
    }
}
