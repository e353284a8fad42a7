/*
 * Gives one size multiplier from the device's pixel density, averaged over both axes.
 */
package com.melnorix.alexander.alieninvaders.utill;

import com.badlogic.gdx.Gdx;

public class SizeManager {
    private static final double REFERENCE_PPI_X = 391.885;
    private static final double REFERENCE_PPI_Y = 381.0;
    /**
     * Created when the class loads, so graphics must already be available.
     */
    private static SizeManager instance = new SizeManager();

    private final double sizeMultiplier;

    private SizeManager() {
        double xMultiplier = Gdx.graphics.getPpiX() / REFERENCE_PPI_X;
        double yMultiplier = Gdx.graphics.getPpiY() / REFERENCE_PPI_Y;
        // Density 391.885 by 190.5 gives (1 + 0.5) / 2 = 0.75.
        sizeMultiplier = (xMultiplier + yMultiplier) / 2;
    }

    public static double getSizeMultiplier() {
        return instance.sizeMultiplier;
    }
}
