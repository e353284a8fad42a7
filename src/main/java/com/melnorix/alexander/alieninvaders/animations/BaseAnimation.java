/*
 * Base for sprite-sheet animations that keep their own elapsed time: each draw call advances that
 * time by delta and paints the matching frame, and subclasses supply the rectangle it is painted
 * into.
 */
package com.melnorix.alexander.alieninvaders.animations;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;

public abstract class BaseAnimation extends Animation<TextureRegion> {
    private float stateTime = 0f;
    public BaseAnimation(float frameDuration, Array<? extends TextureRegion> keyFrames, PlayMode playMode) {
        super(frameDuration, keyFrames, playMode);
    }

    /**
     * Time advances only here, so an animation that is never drawn never finishes; with looping
     * false the last frame is held once the time passes the end.
     */
    public void draw (SpriteBatch batch, float delta) {
        stateTime += delta;
        TextureRegion currentFrame = getKeyFrame(stateTime, false);
        batch.draw(currentFrame, getX(), getY(), getWidth(), getHeight());
    }

    public boolean isFinished() {
        return isAnimationFinished(stateTime);
    }

    protected abstract float getX();

    protected abstract float getY();

    protected abstract float getWidth();

    protected abstract float getHeight();
}
