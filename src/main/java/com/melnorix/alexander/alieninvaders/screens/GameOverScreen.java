/*
 * Shows the end-of-round screen with the final score and two tap targets, "Try Again" and "Menu".
 * The constructor builds three font sizes from one FreeType generator and lays the labels out. It
 * starts a 500 ms timer and installs a touch handler that ignores taps until that timer clears
 * isGracePeriod. render draws the four labels each frame, and dispose frees the batch and the
 * generated fonts.
 */
package com.melnorix.alexander.alieninvaders.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.utils.Align;
import com.melnorix.alexander.alieninvaders.extensions.SILabel;
import com.melnorix.alexander.alieninvaders.utill.BaseInputProcessor;
import com.melnorix.alexander.alieninvaders.utill.GameSessionManager;
import com.melnorix.alexander.alieninvaders.utill.ScreenManager;
import com.melnorix.alexander.alieninvaders.utill.SizeManager;

import java.util.Timer;
import java.util.TimerTask;

public class GameOverScreen extends BaseScreen{

    private SpriteBatch batch;
    private SILabel titleLabel;
    private SILabel pointsLabel;
    private BitmapFont actionFont;
    private SILabel startOverLabel;
    private SILabel backToMenuLabel;
    /**
     * Starts true, so every tap is ignored until the timer below sets it false on the render
     * thread.
     */
    private boolean isGracePeriod = true;

    public GameOverScreen(ScreenManager screenManager) {
        super(screenManager);

        batch = new SpriteBatch();

        int width = Gdx.graphics.getWidth();
        int cx = width/2;
        int height = Gdx.graphics.getHeight();
        int cy = height/2;

        FileHandle caFontFileHandle = Gdx.files.internal("ca.ttf");
        FreeTypeFontGenerator fontGenerator = new FreeTypeFontGenerator(caFontFileHandle);
        FreeTypeFontGenerator.FreeTypeFontParameter fontParameter = new FreeTypeFontGenerator.FreeTypeFontParameter();

        // With multiplier 1 the title font is 160 px, the score font 80 px and the action font 100
        // px.
        fontParameter.size = (int)(160 * SizeManager.getSizeMultiplier());
        titleLabel = new SILabel("GAME\nOVER", fontGenerator.generateFont(fontParameter));
        titleLabel.setX(cx, Align.center);
        titleLabel.setY(Gdx.graphics.getHeight() - 150, Align.top);

        fontParameter.size = (int)(80 * SizeManager.getSizeMultiplier());
        // The score is read once here, so the label keeps the value it had when this screen was
        // built.
        pointsLabel = new SILabel("YOUR SCORE\n"+GameSessionManager.getInstance().getScore(),
                fontGenerator.generateFont(fontParameter));
        pointsLabel.setX(cx, Align.center);
        pointsLabel.setY(titleLabel.getY(Align.bottom) - 100, Align.top);
        pointsLabel.setAlignment(Align.center);

        fontParameter.size = (int)(100 * SizeManager.getSizeMultiplier());
        // This one font serves both action labels, so dispose frees it once, through actionFont.
        actionFont = fontGenerator.generateFont(fontParameter);
        startOverLabel = new SILabel("Try Again", actionFont);
        startOverLabel.setX(cx, Align.center);
        // Example: on a 1920 px tall screen cy is 960, so the top of "Try Again" is at 860, and
        // "Menu" starts 100 px below its bottom.
        startOverLabel.setY(cy - 100, Align.top);

        backToMenuLabel = new SILabel("Menu", actionFont);
        backToMenuLabel.setX(cx, Align.center);
        backToMenuLabel.setY(startOverLabel.getY(Align.bottom) - 100, Align.top);

        // Only the fonts are needed after this point, and the fonts it already made stay in use.
        fontGenerator.dispose();

        // Ends the grace period after 500 ms. The timer runs on its own thread, so the flag change
        // is handed to the render thread through postRunnable. The timer's thread ends after it.
        final Timer gracePeriodTimer = new Timer();
        gracePeriodTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                gracePeriodTimer.cancel();
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        isGracePeriod = false;
                    }
                });
            }
        }, 500);

        Gdx.input.setInputProcessor(new BaseInputProcessor(){
            @Override
            public boolean touchDown(int screenX, int screenY, int pointer, int button) {
                if(!isGracePeriod) {
                    // Touch y counts from the top of the screen while labels are placed from the
                    // bottom, so it is flipped before hit-testing; a tap on neither label does
                    // nothing.
                    float y = Gdx.graphics.getHeight() - screenY;
                    if (startOverLabel.getBoundingRectangle().contains(screenX, y)) {
                        screenManager.startGame();
                    } else if (backToMenuLabel.getBoundingRectangle().contains(screenX, y)) {
                        screenManager.showMainMenu();
                    }
                }
                return true;
            }
        });
    }

    @Override
    public void render(float delta) {
        super.render(delta);
        batch.begin();
        titleLabel.draw(batch, 1);
        pointsLabel.draw(batch, 1);
        startOverLabel.draw(batch, 1);
        backToMenuLabel.draw(batch, 1);
        batch.end();
    }

    @Override
    public void dispose() {
        super.dispose();
        batch.dispose();
        // The title and score fonts are reachable only through their labels' styles, so they are
        // freed from there.
        titleLabel.getStyle().font.dispose();
        pointsLabel.getStyle().font.dispose();
        actionFont.dispose();
    }
}
