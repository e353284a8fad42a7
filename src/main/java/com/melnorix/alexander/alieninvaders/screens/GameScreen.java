/*
 * Runs one round of play: a grid of aliens, the player's ship, laser shots and explosion
 * animations. Each frame, render draws everything, then moves it, then resolves hits, losses and a
 * cleared wave, in that order. gameState and isWarping are shared by the touch handler and all
 * three phases. A pause freezes and hides the world. A warp hides the aliens and blocks input
 * until a timer adds the next, faster wave. The first wave is built in show, not in the
 * constructor.
 */
package com.melnorix.alexander.alieninvaders.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.utils.Align;
import com.melnorix.alexander.alieninvaders.animations.AlienBlowAnimation;
import com.melnorix.alexander.alieninvaders.animations.BaseAnimation;
import com.melnorix.alexander.alieninvaders.extensions.SILabel;
import com.melnorix.alexander.alieninvaders.sprites.Background;
import com.melnorix.alexander.alieninvaders.sprites.LaserShot;
import com.melnorix.alexander.alieninvaders.sprites.PauseButton;
import com.melnorix.alexander.alieninvaders.sprites.Spaceship;
import com.melnorix.alexander.alieninvaders.sprites.aliens.Alien;
import com.melnorix.alexander.alieninvaders.sprites.aliens.Krab;
import com.melnorix.alexander.alieninvaders.sprites.aliens.Octopus;
import com.melnorix.alexander.alieninvaders.sprites.aliens.Usiki;
import com.melnorix.alexander.alieninvaders.utill.BaseInputProcessor;
import com.melnorix.alexander.alieninvaders.utill.GameSessionManager;
import com.melnorix.alexander.alieninvaders.utill.ScreenManager;
import com.melnorix.alexander.alieninvaders.utill.SizeManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class GameScreen extends BaseScreen {

    private enum State {
        inGame,
        onPause;
    }

    /**
     * These static sizes are scaled once, when the class is first initialized, by the size
     * multiplier.
     */
    private static final int NUMBER_OF_ALIENS_ROWS = 5;
    private static final int ALIENS_GRID_LR_MARGIN = (int)(50 * SizeManager.getSizeMultiplier());
    private static final int ALIENS_GRID_TOP_MARGIN = (int)(250 * SizeManager.getSizeMultiplier());
    private static final int ALIEN_WIDTH = (int)(120 * SizeManager.getSizeMultiplier());
    private static final int ALIEN_HEIGHT = (int)(100 * SizeManager.getSizeMultiplier());
    /**
     * Cap on laser shots alive at once; shoot ignores taps beyond it.
     */
    private static final int MAX_NUMBER_OF_BULLETS = 12;

    private List<LaserShot> bullets = new ArrayList<LaserShot>();
    private List<Alien> aliens = new ArrayList<Alien>();
    private List<BaseAnimation> animations = new ArrayList<BaseAnimation>();
    /**
     * True from the moment a wave is cleared until the timer has added the next one; while set,
     * taps, alien and ship movement, alien drawing and collision checks are all skipped.
     */
    private boolean isWarping = false;
    private State gameState = State.inGame;
    private SpriteBatch batch;
    private Spaceship spaceship;
    private Background background;
    private PauseButton pauseButton;
    private BitmapFont pointsFont;
    private SILabel pauseTitleLabel;
    private BitmapFont pauseButtonFont;
    private SILabel resumePauseLabel;
    private SILabel menuPauseLabel;

    public GameScreen(ScreenManager screenManager) {
        super(screenManager);

        Gdx.input.setInputProcessor(new BaseInputProcessor(){
            @Override
            public boolean touchDown(int screenX, int screenY, int pointer, int button) {
                // Taps during a warp are dropped in either state; otherwise the current state
                // picks the handler.
                if(!isWarping) {
                    switch (gameState) {
                        case inGame:
                            handleInGameTap(screenX, screenY);
                            break;
                        case onPause:
                            handleOnPauseTap(screenX, screenY);
                            break;
                    }
                }
                return true;
            }
        });

        batch = new SpriteBatch();
        spaceship = new Spaceship();
        background = new Background();
        pauseButton = new PauseButton(Gdx.graphics.getWidth() - PauseButton.BUTTON_SIZE,
                Gdx.graphics.getHeight() - PauseButton.BUTTON_SIZE);

        FileHandle caFontFileHandle = Gdx.files.internal("ca.ttf");
        FreeTypeFontGenerator fontGenerator = new FreeTypeFontGenerator(caFontFileHandle);
        FreeTypeFontGenerator.FreeTypeFontParameter fontParameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        float cx = Gdx.graphics.getWidth()/2;
        float cy = Gdx.graphics.getHeight()/2;

        fontParameter.size = (int)(70 * SizeManager.getSizeMultiplier());
        pointsFont = fontGenerator.generateFont(fontParameter);

        fontParameter.size = (int)(160 * SizeManager.getSizeMultiplier());
        pauseTitleLabel = new SILabel("PAUSED", fontGenerator.generateFont(fontParameter));
        pauseTitleLabel.setPosition(cx, Gdx.graphics.getHeight() - 200, Align.center);

        fontParameter.size = (int)(90 * SizeManager.getSizeMultiplier());
        pauseButtonFont = fontGenerator.generateFont(fontParameter);
        resumePauseLabel = new SILabel("RESUME", pauseButtonFont);
        resumePauseLabel.setX(cx, Align.center);
        resumePauseLabel.setY(cy, Align.top);

        menuPauseLabel = new SILabel("  MENU  ", pauseButtonFont);
        menuPauseLabel.setX(cx, Align.center);
        menuPauseLabel.setY(resumePauseLabel.getY() - 90, Align.top);
        menuPauseLabel.setAlignment(Align.center);

        fontGenerator.dispose();
    }

    private void handleInGameTap(int screenX, int screenY) {
        // Touch y is flipped because it counts from the top of the screen; a tap on the pause
        // button only pauses and fires no shot.
        if (pauseButton.getBoundingRectangle().contains(screenX, Gdx.graphics.getHeight() - screenY)) {
            gameState = State.onPause;
        } else {
            shoot();
        }
    }

    private void handleOnPauseTap(int screenX, int screenY) {
        // Taps outside both labels are ignored, so the game stays paused.
        float y = Gdx.graphics.getHeight() - screenY;
        if (resumePauseLabel.getBoundingRectangle().contains(screenX, y)) {
            gameState = State.inGame;
        } else if (menuPauseLabel.getBoundingRectangle().contains(screenX, y)) {
            screenManager.showMainMenu();
        }
    }

    @Override
    public void show() {
        // Appends the first wave; later waves are added by the warp timer in collisionsPhase.
        addAliens();
    }

    @Override
    public void render(float delta) {
        // Drawing comes before moving, so each frame shows the positions left by the previous
        // actPhase, while collisions are tested on the freshly moved positions.
        super.render(delta);

        renderPhase(delta);
        actPhase(delta);
        collisionsPhase();
    }

    private void renderPhase(float delta) {
        batch.begin();
        // The background is drawn first in both states, so everything else is painted over it.
        background.draw(batch);
        switch(gameState) {
            case inGame:
                for (LaserShot bullet : bullets) {
                    bullet.draw(batch);
                }

                if (!isWarping) {
                    for (Alien alien : aliens) {
                        alien.draw(batch);
                    }
                }

                // Blasts advance their own time inside draw, so they only progress while the game
                // is in play.
                for (BaseAnimation animation : animations) {
                    animation.draw(batch, delta);
                }

                pauseButton.draw(batch);
                // The score is read every frame, so a hit shows on the next draw.
                pointsFont.draw(batch, "SCORE: " + GameSessionManager.getInstance().getScore(),
                        10,
                        Gdx.graphics.getHeight() - 20);
                // Drawn last, so the ship covers shots, aliens, blasts and the score text.
                spaceship.draw(batch);
                break;
            // While paused only the background and pause labels are drawn; the world stays in
            // memory unchanged.
            case onPause:
                pauseTitleLabel.draw(batch, 1);
                resumePauseLabel.draw(batch, 1);
                menuPauseLabel.draw(batch, 1);
                break;
        }
        batch.end();
    }

    private void actPhase(float delta) {
        // Nothing moves while paused, not even the background, so resuming continues from the same
        // frame.
        if (gameState == State.inGame) {
            background.act(delta);
            Iterator<LaserShot> bulletsIterator = bullets.iterator();
            while (bulletsIterator.hasNext()) {
                LaserShot bullet = bulletsIterator.next();
                bullet.act(delta);
                // A shot is dropped once its y passes the screen height, which frees room under
                // MAX_NUMBER_OF_BULLETS.
                if (bullet.getY() > Gdx.graphics.getHeight()) {
                    bulletsIterator.remove();
                }
            }
            Iterator<BaseAnimation> animationsIterator = animations.iterator();
            while (animationsIterator.hasNext()) {
                BaseAnimation animation = animationsIterator.next();
                // Finished blasts are removed here, one frame after they are last drawn, and the
                // texture each one loaded is released with it.
                if (animation.isFinished()) {
                    animationsIterator.remove();
                    animation.getKeyFrames()[0].getTexture().dispose();
                }
            }
            // During a warp the background keeps moving while the aliens and the ship stay still.
            if (!isWarping) {
                for (Alien alien : aliens) {
                    alien.act(delta);
                }
                spaceship.act(delta);
            }
        }
    }

    private void collisionsPhase() {
        // Hits, losses and wave ends are judged only during play, so a paused or warping round
        // can't end.
        if (!isWarping && gameState == State.inGame) {
            Iterator<LaserShot> bulletsIterator = bullets.iterator();
            while (bulletsIterator.hasNext()) {
                LaserShot bullet = bulletsIterator.next();
                Iterator<Alien> aliensIterator = aliens.iterator();
                while (aliensIterator.hasNext()) {
                    Alien alien = aliensIterator.next();
                    if (bullet.getBoundingRectangle().overlaps(alien.getBoundingRectangle())) {
                        // Each hit starts a blast centered on the alien and adds that alien's
                        // price to the score.
                        animations.add(new AlienBlowAnimation(alien.getCenterX(), alien.getCenterY()));
                        GameSessionManager.getInstance().increaseScore(alien.getPrice());
                        try {
                            // Both the bullet and the alien are removed through their iterators,
                            // and their textures are released.
                            // The inner loop then stops, because this bullet can no longer hit
                            // anything.
                            bulletsIterator.remove();
                            aliensIterator.remove();
                            bullet.getTexture().dispose();
                            alien.getTexture().dispose();
                        } catch (Exception e) {}
                        break;
                    }
                }
            }
            // The round is lost when any alien touches the ship or its y drops below 0, the bottom
            // of the screen.
            for (Alien alien : aliens) {
                boolean didOverlappedSpaceship = alien.getBoundingRectangle().overlaps(spaceship.getBoundingRectangle());
                if (didOverlappedSpaceship || alien.getY() < 0) {
                    screenManager.showGameOver();
                }
            }
            // The wave is cleared: bullets in flight are discarded and the background warps for 2
            // s. Then, on the render thread through postRunnable, the difficulty goes up, the
            // next, faster wave is added and play resumes.
            if (aliens.size() == 0) {
                // isWarping is set first, and the outer check needs it false, so this block runs
                // once per cleared wave.
                isWarping = true;
                bullets.clear();
                long warpDuration = 2000;
                // The same 2000 ms drives the background effect and the timer, so the new wave
                // arrives as the warp ends.
                background.warpForDuration(warpDuration);
                final Timer warpTimer = new Timer();
                warpTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // The timer has done its one task, so its thread is ended.
                        warpTimer.cancel();
                        Gdx.app.postRunnable(new Runnable() {
                            @Override
                            public void run() {
                                GameSessionManager.getInstance().increaseComplexity();
                                addAliens();
                                isWarping = false;
                            }
                        });
                    }
                }, warpDuration);
            }
        }
    }

    @Override
    public void dispose() {
        super.dispose();
        // pauseButtonFont serves both pause option labels, so it is freed once; the title font is
        // reached through its label's style.
        batch.dispose();
        pointsFont.dispose();
        pauseTitleLabel.getStyle().font.dispose();
        pauseButtonFont.dispose();
        background.dispose();
        spaceship.getTexture().dispose();
        pauseButton.getTexture().dispose();
    }

    private void shoot() {
        // With 12 shots alive a tap does nothing; shots leave the list when they pass the top or
        // hit an alien.
        if(bullets.size() < MAX_NUMBER_OF_BULLETS) {
            bullets.add(new LaserShot(spaceship));
        }
    }

    private Alien getAlienForRow(int row, float centerX, float xOffset, float y, float velocity) {
        // Row 0, the top row, gets Octopus aliens, rows 1 and 2 Usiki, and the rest Krab.
        return row == 0 ? new Octopus(centerX, xOffset, y, velocity)
                : row < 3 ? new Usiki(centerX, xOffset, y, velocity)
                : new Krab(centerX, xOffset, y, velocity);
    }

    private void addAliens() {
        int width = Gdx.graphics.getWidth();
        int height = Gdx.graphics.getHeight();
        // Integer division counts the whole columns that fit between the side margins, and half
        // the leftover width is added on the left so the grid is centered. Example with multiplier
        // 1 on a 1080 px wide screen: 980 px remain, 8 columns of 120 use 960, and
        // additionalMargin is 10.
        int columns = (width - ALIENS_GRID_LR_MARGIN - ALIENS_GRID_LR_MARGIN)/ALIEN_WIDTH;
        int additionalMargin = (width - ALIENS_GRID_LR_MARGIN - ALIENS_GRID_LR_MARGIN)%ALIEN_WIDTH/2;
        int halfAlienWidth = ALIEN_WIDTH/2;

        // y starts one row above the first because the loop subtracts ALIEN_HEIGHT before each
        // row; on a 1920 px tall screen with multiplier 1 it starts at 1770, so rows sit at 1670,
        // 1570, 1470, 1370 and 1270.
        float y = height - ALIENS_GRID_TOP_MARGIN + ALIEN_HEIGHT;
        // Speed grows linearly with complexity, which the warp timer raises before each new wave.
        float velocity = GameSessionManager.getInstance().getComplexity() * Alien.DEFAULT_VELOCITY_DELTA + Alien.DEFAULT_VELOCITY;

        for(int i = 0; i < NUMBER_OF_ALIENS_ROWS; i++) {
            y -= ALIEN_HEIGHT;
            // x likewise starts one column to the left; in the 1080 px example aliens sit at 60,
            // 180 and on up to 900, leaving 60 px on each side.
            float x = ALIENS_GRID_LR_MARGIN + additionalMargin - ALIEN_WIDTH;
            for(int j = 0; j < columns; j++) {
                x += ALIEN_WIDTH;
                aliens.add(getAlienForRow(i, halfAlienWidth, x, y, velocity));
            }
        }

    }
}
