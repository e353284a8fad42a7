/*
 * Title screen: draws the game name over a centered gradient, the three alien kinds stacked with
 * their point values beside them, and a "Tap to start" line. The constructor lays everything out
 * once from the screen center and installs a touch handler that starts the game on any touch, with
 * no grace period. render only draws, and dispose frees the batch, the generated fonts and the
 * sprite textures.
 */
package com.melnorix.alexander.alieninvaders.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.utils.Align;
import com.melnorix.alexander.alieninvaders.extensions.SILabel;
import com.melnorix.alexander.alieninvaders.sprites.CenterGradient;
import com.melnorix.alexander.alieninvaders.sprites.aliens.Krab;
import com.melnorix.alexander.alieninvaders.sprites.aliens.Octopus;
import com.melnorix.alexander.alieninvaders.sprites.aliens.Usiki;
import com.melnorix.alexander.alieninvaders.utill.BaseInputProcessor;
import com.melnorix.alexander.alieninvaders.utill.ScreenManager;
import com.melnorix.alexander.alieninvaders.utill.SizeManager;

public class MainScreen extends BaseScreen{

    private SpriteBatch batch;
    private Krab krab;
    private Usiki usiki;
    private Octopus octopus;
    private CenterGradient centerGradient = new CenterGradient();
    private SILabel titleLabel;
    private SILabel krabPriceLabel;
    private SILabel usikiPriceLabel;
    private SILabel octopusPriceLabel;
    private SILabel actionInfoLabel;

    public MainScreen(ScreenManager screenManager) {
        super(screenManager);

        batch = new SpriteBatch();

        int width = Gdx.graphics.getWidth();
        int cx = width/2;
        int height = Gdx.graphics.getHeight();
        int cy = height/2;

        krab = new Krab();
        // Each sprite is centered 100 px left of the screen center, leaving room for the price
        // column on the right.
        krab.setX(cx - krab.getWidth()/2 - 100);
        // Krab's top edge sits on the vertical center: on a 1920 px tall screen with a 100 px tall
        // Krab its y is 960 - 100 = 860.
        krab.setY(cy - krab.getHeight());
        usiki = new Usiki();
        usiki.setX(cx - usiki.getWidth()/2 - 100);
        // Each lower sprite's y is the upper one's y minus that sprite's height and 20 px; in the
        // example Usiki's y is 860 - 100 - 20 = 740.
        usiki.setY(krab.getY() - krab.getHeight() - 20);
        octopus = new Octopus();
        octopus.setX(cx - octopus.getWidth()/2 - 100);
        octopus.setY(usiki.getY() - usiki.getHeight() - 20);

        FileHandle caFontFileHandle = Gdx.files.internal("ca.ttf");
        FreeTypeFontGenerator fontGenerator = new FreeTypeFontGenerator(caFontFileHandle);
        FreeTypeFontGenerator.FreeTypeFontParameter fontParameter = new FreeTypeFontGenerator.FreeTypeFontParameter();

        fontParameter.size = (int)(160 * SizeManager.getSizeMultiplier());
        titleLabel = new SILabel("ALIEN\nINVADERS", fontGenerator.generateFont(fontParameter));
        titleLabel.setX(cx, Align.center);
        titleLabel.setY(height - 30, Align.top);
        titleLabel.setAlignment(Align.center);

        fontParameter.size = (int)(40 * SizeManager.getSizeMultiplier());
        // Every price label starts 20 px past the value krab.getMaxX() returns, so the three form
        // one left-aligned column, each vertically centered on its sprite.
        float xPos = krab.getMaxX() + 20;
        // One font serves all three price labels, so dispose frees it once, through
        // krabPriceLabel.
        BitmapFont pointsFont = fontGenerator.generateFont(fontParameter);
        krabPriceLabel = new SILabel(getPriceFormatted(krab.getPrice()), pointsFont);
        krabPriceLabel.setX(xPos, Align.left);
        krabPriceLabel.setY(krab.getCenterY(), Align.center);
        usikiPriceLabel = new SILabel(getPriceFormatted(usiki.getPrice()), pointsFont);
        usikiPriceLabel.setX(xPos, Align.left);
        usikiPriceLabel.setY(usiki.getCenterY(), Align.center);
        octopusPriceLabel = new SILabel(getPriceFormatted(octopus.getPrice()), pointsFont);
        octopusPriceLabel.setX(xPos, Align.left);
        octopusPriceLabel.setY(octopus.getCenterY(), Align.center);

        fontParameter.size = (int)(60 * SizeManager.getSizeMultiplier());
        actionInfoLabel = new SILabel("Tap to start", fontGenerator.generateFont(fontParameter));
        // The hint is centered 80 px below Octopus's y.
        actionInfoLabel.setPosition(cx, octopus.getY() - 80, Align.center);

        fontGenerator.dispose();

        Gdx.input.setInputProcessor(new BaseInputProcessor(){
            @Override
            public boolean touchDown(int screenX, int screenY, int pointer, int button) {
                screenManager.startGame();
                return true;
            }
        });
    }

    @Override
    public void render(float delta) {
        super.render(delta);
        batch.begin();
        // The gradient is drawn first so the text and sprites appear over it.
        centerGradient.draw(batch);
        titleLabel.draw(batch, 1);
        krab.draw(batch);
        krabPriceLabel.draw(batch, 1);
        usiki.draw(batch);
        usikiPriceLabel.draw(batch, 1);
        octopus.draw(batch);
        octopusPriceLabel.draw(batch, 1);
        actionInfoLabel.draw(batch, 1);
        batch.end();
    }

    @Override
    public void dispose() {
        super.dispose();
        batch.dispose();
        titleLabel.getStyle().font.dispose();
        krabPriceLabel.getStyle().font.dispose();
        actionInfoLabel.getStyle().font.dispose();
        krab.getTexture().dispose();
        usiki.getTexture().dispose();
        octopus.getTexture().dispose();
        centerGradient.getTexture().dispose();
    }

    private String getPriceFormatted(int price) {
        // Example: a price of 30 becomes "= 30 PTS".
        return "= " + price + " PTS";
    }
}
