package com.melnorix.alexander.alieninvaders.utill;

/**
 * Switches between the game, main menu and game-over screens.
 */
public interface ScreenManager {
    void startGame();
    void showMainMenu();
    void showGameOver();
}
