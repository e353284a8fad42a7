/*
 * Plays a one-shot explosion around a given center point: the constructor cuts the first row of
 * blow.png into 105 by 64 pixel frames shown 0.08 s each, and the getters give BaseAnimation a
 * scaled rectangle centered on that point.
 */
package com.melnorix.alexander.alieninvaders.animations;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import com.melnorix.alexander.alieninvaders.utill.SizeManager;

public class AlienBlowAnimation extends BaseAnimation {

    private float xPosition;
    private float yPosition;
    private static final int FRAME_WIDTH = 105;
    private static final int FRAME_HEIGHT = 64;
    private int width = (int) (FRAME_WIDTH * SizeManager.getSizeMultiplier());
    private int height = (int) (FRAME_HEIGHT * SizeManager.getSizeMultiplier());

    public AlienBlowAnimation(float centerX, float centerY) {
        super(0.08f,
                new Array<TextureRegion>(
                        TextureRegion.split(new Texture(Gdx.files.internal("blow.png")), FRAME_WIDTH, FRAME_HEIGHT)[0]),
                Animation.PlayMode.NORMAL);

        // width and height come from field initializers, which Java runs after super() returns, so
        // getWidth() is ready here. Example: multiplier 1 and centerX 300 give x = 300 - 52.5 =
        // 247.5.
        xPosition = centerX - getWidth()/2;
        yPosition = centerY - getHeight()/2;
    }

    @Override
    protected float getX() {
        return xPosition;
    }

    @Override
    protected float getY() {
        return yPosition;
    }

    @Override
    protected float getWidth() {
        return width;
    }

    @Override
    protected float getHeight() {
        return height;
    }
}
