/*
 * Holds one shared score and complexity counter for the current game through an instance created
 * when the class loads. Every change is made under the instance lock, and restartGameSession sets
 * both values to zero.
 */
package com.melnorix.alexander.alieninvaders.utill;

public class GameSessionManager {
    private static final GameSessionManager instance = new GameSessionManager();
    private int score = 0;
    private int complexity = 0;

    public static GameSessionManager getInstance() {
        return instance;
    }

    public int getScore() {
        return score;
    }

    public int getComplexity() {
        return complexity;
    }

    /**
     * Adds the given amount; negative amounts are not rejected.
     */
    public void increaseScore(int score) {
        synchronized (this) {
            this.score += score;
        }
    }

    public void restartGameSession() {
        clearScore();
        resetComplexity();
    }

    public void increaseComplexity() {
        synchronized (this) {
            this.complexity += 1;
        }
    }

    private void clearScore() {
        synchronized (this) {
            this.score = 0;
        }
    }

    private void resetComplexity() {
        synchronized (this) {
            this.complexity = 0;
        }
    }
}
