/*
 * Draws a scrolling space backdrop and runs a warp sequence on it: warpForDuration starts the
 * ACCELERATING phase, act moves through WARP and STOPPING back to NOT_MOVING, and each frame
 * shifts the image down by the current speed. Each phase keeps its speed in its enum constant, so
 * every Background shares those values. Each phase resets its own speed before handing over, so
 * the next warp starts from the initial values. The Background owns its texture, and dispose must
 * be called to release it.
 */
package com.melnorix.alexander.alieninvaders.sprites;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Background extends BaseSprite {
    private TextureRegion backgroundTextureRegion;
    /**
     * Vertical draw offset; it stays between minus one texture height and zero.
     */
    private int bgYCoord = 0;

    private MovementSpeed movementSpeed = MovementSpeed.NOT_MOVING;
    private long timeMillisWhenStop;
    private long lastTime;
    /**
     * Minus the texture height; at or below this the offset snaps back to zero.
     */
    private int bgYCoordCriticalValue;

    public Background() {
        Texture backgroundTexture = new Texture(Gdx.files.internal("space_bg_template.jpg"));
        backgroundTexture.setWrap(Texture.TextureWrap.Repeat, Texture.TextureWrap.Repeat);
        int backgroundTextureHeight = backgroundTexture.getHeight();
        bgYCoordCriticalValue = -backgroundTextureHeight;
        backgroundTextureRegion = new TextureRegion(backgroundTexture);
        // With repeat wrap, a region one texture height taller than the screen still fills the
        // screen when it is shifted down by up to that height, so snapping back to zero looks
        // continuous.
        backgroundTextureRegion.setRegion(0, 0, Gdx.app.getGraphics().getWidth(), Gdx.app.getGraphics().getHeight() + backgroundTextureHeight);
    }

    @Override
    public void draw(Batch batch) {
        batch.draw(backgroundTextureRegion, 0f, bgYCoord);
    }

    @Override
    public void act(float delta) {
        switch (movementSpeed) {
            case NOT_MOVING:
                return;
            case ACCELERATING:
                // Speed grows by 7 per elapsed millisecond since the last frame; lastTime must be
                // refreshed right after, or the same time would be counted again.
                movementSpeed.increaseSpeed(System.currentTimeMillis() - lastTime);
                lastTime = System.currentTimeMillis();
                if (movementSpeed.getSpeed() >= MovementSpeed.WARP.getSpeed()) {
                    movementSpeed.resetSpeed();
                    movementSpeed = MovementSpeed.WARP;
                }
                break;
            case WARP:
                // WARP keeps its fixed speed until the precomputed stop time, then sets lastTime
                // so the first STOPPING step measures only from this moment.
                if (System.currentTimeMillis() >= timeMillisWhenStop) {
                    lastTime = System.currentTimeMillis();
                    movementSpeed.resetSpeed();
                    movementSpeed = MovementSpeed.STOPPING;
                }
                break;
            case STOPPING:
                movementSpeed.decreaseSpeed(System.currentTimeMillis() - lastTime);
                lastTime = System.currentTimeMillis();
                if (movementSpeed.getSpeed() <= 0) {
                    movementSpeed.resetSpeed();
                    movementSpeed = MovementSpeed.NOT_MOVING;
                }
                break;
        }
        // The compound assignment truncates the float result back to an int offset.
        bgYCoord -= movementSpeed.getSpeed() * delta;
        // Resets after one full texture height of scroll, or if the offset goes positive.
        if (bgYCoord <= bgYCoordCriticalValue || bgYCoord > 0) bgYCoord = 0;
    }

    public void dispose() {
        backgroundTextureRegion.getTexture().dispose();
    }

    public void warpForDuration(long duration) {
        lastTime = System.currentTimeMillis();
        // Time to slow from warp speed to zero, in milliseconds: 5000 / 7 = 714 with integer
        // division. For a 3000 ms warp, WARP ends 2286 ms after the start, so the whole sequence
        // lasts about the requested time.
        int stoppingDuration = MovementSpeed.WARP.getSpeed() / MovementSpeed.STOPPING.getAcceleration();
        timeMillisWhenStop = lastTime + duration - stoppingDuration;
        movementSpeed = MovementSpeed.ACCELERATING;
    }

    private enum MovementSpeed {
        NOT_MOVING(0),
        ACCELERATING(0),
        STOPPING(5000),
        WARP(5000);

        private int speed;

        MovementSpeed(int speed) {
            this.speed = speed;
        }

        public int getSpeed() {
            return speed;
        }

        /**
         * Restores the initial speed of each constant: 0 for the idle and accelerating phases,
         * 5000 for warp and stopping.
         */
        public void resetSpeed() {
            switch (this) {
                case NOT_MOVING:
                case ACCELERATING:
                    this.speed = 0;
                    break;
                case WARP:
                case STOPPING:
                    this.speed = 5000;
                    break;
            }
        }

        public void increaseSpeed(long timeDelta) {
            if (this == ACCELERATING) {
                this.speed += getAcceleration() * timeDelta;
            }
        }

        public void decreaseSpeed(long timeDelta) {
            if (this == STOPPING) {
                this.speed -= getAcceleration() * timeDelta;
            }
        }

        public int getAcceleration() {
            switch (this) {
                case ACCELERATING:
                case STOPPING:
                    return 7;
            }
            return 0;
        }
    }
}
