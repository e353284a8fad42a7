package com.melnorix.alexander.alieninvaders.extensions;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * White text label that can report its bounds, so tap handlers can tell which label was touched.
 */
public class SILabel extends Label {
    public SILabel(CharSequence text, BitmapFont font) {
        // Each label gets its own style, so changing one label's colour leaves the others white.
        super(text, new LabelStyle(font, Color.WHITE));
    }

    /**
     * Bounds with a bottom-left origin, like those of the sprites.
     */
    public Rectangle getBoundingRectangle() {
        // This returns a new Rectangle on each call, so changing it never moves the label.
        return new Rectangle(getX(), getY(), getWidth(), getHeight());
    }
}
