package com.melnorix.alexander.alieninvaders.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.GL20;
import com.melnorix.alexander.alieninvaders.utill.ScreenManager;

/**
 * Base of the game's screens: keeps the screen manager that switches screens and clears the
 * frame before each screen draws its own batch.
 */
public abstract class BaseScreen extends ScreenAdapter {
    protected ScreenManager screenManager;

    public BaseScreen(ScreenManager screenManager) {
        this.screenManager = screenManager;
    }

    @Override
    public void render(float delta) {
        // A subclass must call super.render before it draws, or its frame lands on top of the last
        // one.
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
    }
}
