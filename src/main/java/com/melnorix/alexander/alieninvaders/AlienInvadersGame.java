package com.melnorix.alexander.alieninvaders;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Screen;
import com.melnorix.alexander.alieninvaders.screens.GameOverScreen;
import com.melnorix.alexander.alieninvaders.screens.GameScreen;
import com.melnorix.alexander.alieninvaders.screens.MainScreen;
import com.melnorix.alexander.alieninvaders.utill.GameSessionManager;
import com.melnorix.alexander.alieninvaders.utill.ScreenManager;

/**
 * The game: opens on the title screen and switches screens for them.
 */
public class AlienInvadersGame extends Game implements ScreenManager {

    @Override
    public void create() {
        // No screen is set yet, so there is nothing to dispose and switchTo is not used.
        setScreen(new MainScreen(this));
    }

    /**
     * A new run starts from score 0 and complexity 0.
     */
    @Override
    public void startGame() {
        GameSessionManager.getInstance().restartGameSession();
        switchTo(new GameScreen(this));
    }

    @Override
    public void showMainMenu() {
        switchTo(new MainScreen(this));
    }

    /**
     * GameScreen may call this more than once in a frame; only the first call leaves the game.
     */
    @Override
    public void showGameOver() {
        if (getScreen() instanceof GameScreen) {
            // Building the screen inside the check means a second call in the same frame creates
            // nothing.
            switchTo(new GameOverScreen(this));
        }
    }

    /**
     * Game.setScreen only hides the screen being left, so it is disposed here; create() has
     * always set one by then.
     */
    private void switchTo(Screen next) {
        Screen previous = getScreen();
        setScreen(next);
        // This runs after setScreen, so the old screen's hide() has run before its resources are
        // freed.
        previous.dispose();
    }
}
