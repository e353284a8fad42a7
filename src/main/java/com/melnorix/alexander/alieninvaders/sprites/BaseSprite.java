/*
 * Base for every sprite in the game: most constructors scale the texture's pixel size by the
 * device size multiplier, adds edge and center helpers, and gives an empty per-frame act hook that
 * subclasses override.
 */
package com.melnorix.alexander.alieninvaders.sprites;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.melnorix.alexander.alieninvaders.utill.SizeManager;

public class BaseSprite extends Sprite {
    /**
     * Leaves size and texture unset; Background uses this and sets its own region.
     */
    BaseSprite() {
        super();
    }

    public BaseSprite(Texture texture) {
        super(texture);
        // Size is truncated to whole pixels, e.g. 120 px at multiplier 0.75 gives 90.
        setSize((int) (texture.getWidth() * SizeManager.getSizeMultiplier()), (int) (texture.getHeight() * SizeManager.getSizeMultiplier()));
    }

    public BaseSprite(Texture texture, int x, int y) {
        super(texture);
        setBounds(x, y, (int) (texture.getWidth() * SizeManager.getSizeMultiplier()), (int) (texture.getHeight() * SizeManager.getSizeMultiplier()));
    }

    public BaseSprite(Texture texture, float x, float y) {
        super(texture);
        // Keeps fractional scaled sizes, unlike the int overloads.
        setBounds(x, y, (float) (texture.getWidth() * SizeManager.getSizeMultiplier()), (float) (texture.getHeight() * SizeManager.getSizeMultiplier()));
    }

    public BaseSprite(Texture texture, int x, int y, int width, int height) {
        super(texture);
        // Uses the given size as is, without applying the multiplier.
        setBounds(x, y, width, height);
    }

    public float getMaxX() {
        return getX() + getWidth();
    }

    public float getMaxY() {
        return getY() + getHeight();
    }

    public float getCenterX() {
        return getX() + getWidth() / 2f;
    }

    public float getCenterY() {
        return getY() + getHeight() / 2f;
    }

    public void act(float delta) {
    }
}
