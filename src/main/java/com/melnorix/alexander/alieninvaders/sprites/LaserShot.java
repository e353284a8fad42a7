/*
 * Laser projectile that starts centered over a spaceship, 5 px below its top edge, and rises 600
 * px per second.
 */
package com.melnorix.alexander.alieninvaders.sprites;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;

public class LaserShot extends BaseSprite {
    private static final int velocityY = 600; //pixels per second;
    public LaserShot(Spaceship spaceship) {
        super(new Texture(Gdx.files.internal("laser_shot.png")));
        // Centers horizontally: ship x 100 and width 80 with shot width 10 gives x 135.
        setX(spaceship.getX() + (spaceship.getWidth() - getWidth()) / 2);
        setY(spaceship.getMaxY() - 5);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        setY(getY() + velocityY * delta);
    }
}
