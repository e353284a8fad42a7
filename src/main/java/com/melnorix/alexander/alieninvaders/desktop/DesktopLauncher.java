/*
 * Launches AlienInvadersGame in a 480x800 LWJGL3 window whose input is KeyboardTiltInput, so the
 * game reads its accelerometer tilt from the arrow keys while all other input behaves as the
 * backend's default.
 */
package com.melnorix.alexander.alieninvaders.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Input;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Window;
import com.melnorix.alexander.alieninvaders.AlienInvadersGame;

/**
 * Starts the game in a portrait desktop window; the arrow keys stand in for the phone's tilt.
 */
public class DesktopLauncher {
    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Alien Invaders");
        config.setWindowedMode(480, 800);
        // The anonymous subclass overrides createInput so each window gets KeyboardTiltInput in
        // place of the default input.
        new Lwjgl3Application(new AlienInvadersGame(), config) {
            @Override
            public Lwjgl3Input createInput(Lwjgl3Window window) {
                return new KeyboardTiltInput(window);
            }
        };
    }
}
