package com.melnorix.alexander.alieninvaders.desktop;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.backends.lwjgl3.DefaultLwjgl3Input;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Window;

/**
 * Stand-in for the phone's accelerometer on the desktop: the desktop backend always reports a
 * tilt of 0, so the arrow keys give it instead. Left held tilts to +5 (the ship moves left),
 * Right held to -5, neither gives 0. All other input is the desktop backend's own.
 */
public class KeyboardTiltInput extends DefaultLwjgl3Input {
    private static final float TILT = 5;

    public KeyboardTiltInput(Lwjgl3Window window) {
        super(window);
    }

    @Override
    public float getAccelerometerX() {
        if (isKeyPressed(Input.Keys.LEFT)) return TILT;
        if (isKeyPressed(Input.Keys.RIGHT)) return -TILT;
        return 0;
    }
}
