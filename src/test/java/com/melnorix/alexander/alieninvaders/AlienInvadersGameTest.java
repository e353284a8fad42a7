/*
 * Each test builds a fresh AlienInvadersGame and drives it from outside: taps go to whatever input
 * processor the current screen registered, frames run with a chosen delta, and private state is
 * read or changed through reflection. Lists fetched with field are the screen's own objects, so
 * changing them changes the running game. The session singleton is shared by all tests, and a
 * test's score and complexity are cleared once the next test starts a run. State that changes
 * without a frame being rendered is awaited with waitFor.
 */
package com.melnorix.alexander.alieninvaders;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Align;
import com.melnorix.alexander.alieninvaders.animations.AlienBlowAnimation;
import com.melnorix.alexander.alieninvaders.extensions.SILabel;
import com.melnorix.alexander.alieninvaders.screens.GameOverScreen;
import com.melnorix.alexander.alieninvaders.screens.GameScreen;
import com.melnorix.alexander.alieninvaders.screens.MainScreen;
import com.melnorix.alexander.alieninvaders.sprites.LaserShot;
import com.melnorix.alexander.alieninvaders.sprites.Spaceship;
import com.melnorix.alexander.alieninvaders.sprites.aliens.Alien;
import com.melnorix.alexander.alieninvaders.sprites.aliens.Krab;
import com.melnorix.alexander.alieninvaders.sprites.aliens.Octopus;
import com.melnorix.alexander.alieninvaders.sprites.aliens.Usiki;
import com.melnorix.alexander.alieninvaders.utill.GameSessionManager;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * One test a job of ../shared/JOBS.md, driven through the game class as the launcher starts it.
 */
class AlienInvadersGameTest extends GdxTestBase {
    /**
     * Centre of the mocked 480x800 screen: a tap there starts a run from the title and fires a
     * shot during one, away from the pause tap at (430, 50).
     */
    private static final float CENTER_X = 240;
    private static final float MIDDLE_Y = 400;
    private final GameSessionManager session = GameSessionManager.getInstance();
    private AlienInvadersGame game;

    /**
     * Input is a static mock shared by every test, so the tilt is reset to 0 here; otherwise a
     * tilt stubbed by an earlier test would keep moving the ship. create() shows the title screen,
     * whose processor then receives taps.
     */
    @BeforeEach
    void startGame() {
        when(input.getAccelerometerX()).thenReturn(0f);
        game = new AlienInvadersGame();
        game.create();
    }

    /**
     * The tap calls startGame synchronously, so the screen read right after it is already the new
     * GameScreen.
     */
    private GameScreen play() {
        tap(CENTER_X, MIDDLE_Y);
        return (GameScreen) game.getScreen();
    }

    /**
     * Label bounds count y from the bottom but tap counts it from the top, so the centre is
     * flipped against the 800 px height: a label at y 100 that is 40 high is tapped at 800 - 120 =
     * 680.
     */
    private static void tapOn(SILabel label) {
        Rectangle bounds = label.getBoundingRectangle();
        tap(bounds.x + bounds.width / 2, 800 - (bounds.y + bounds.height / 2));
    }

    @Test
    void startOpensTheTitleScreen() {
        MainScreen title = assertInstanceOf(MainScreen.class, game.getScreen());
        assertEquals("ALIEN\nINVADERS", this.<SILabel>field(title, "titleLabel").getText().toString());
        assertEquals("= 2 PTS", this.<SILabel>field(title, "krabPriceLabel").getText().toString());
        assertEquals("= 4 PTS", this.<SILabel>field(title, "usikiPriceLabel").getText().toString());
        assertEquals("= 8 PTS", this.<SILabel>field(title, "octopusPriceLabel").getText().toString());
        SILabel hint = field(title, "actionInfoLabel");
        assertEquals("Tap to start", hint.getText().toString());
        // The hint sits 80 below the octopus, the lowest alien of the list.
        assertEquals(this.<Octopus>field(title, "octopus").getY() - 80, hint.getY(Align.center), 0.01);
        // Rendering one frame makes the test fail if the title screen cannot draw under the mocked
        // GL.
        frame(game, 0.016f);
    }

    @Test
    void aTapOnTheTitleStartsANewGameWithAFullWave() {
        // Raised first so the assertions below show that starting a run resets both values.
        session.increaseScore(10);
        session.increaseComplexity();
        GameScreen screen = play();
        assertEquals(0, session.getScore());
        assertEquals(0, session.getComplexity());
        frame(game, 0.016f);
        List<Alien> aliens = field(screen, "aliens");
        // 3 columns fit in 480 px; the rows run from the top down.
        assertEquals(15, aliens.size());
        Class<?>[] rows = {Octopus.class, Usiki.class, Usiki.class, Krab.class, Krab.class};
        // Aliens are listed row by row, three to a row: index 7 gives 7 / 3 = 2, the third row,
        // Usiki. At complexity 0 every alien has velocity 70.
        for (int i = 0; i < aliens.size(); i++) {
            assertSame(rows[i / 3], aliens.get(i).getClass());
            assertEquals(70f, (float) field(aliens.get(i), "velocity"), 0.01);
        }
    }

    @Test
    void tapsShootUpToTwelveShotsUntilOneLeavesTheTop() {
        GameScreen screen = play();
        List<LaserShot> bullets = field(screen, "bullets");
        // The thirteenth tap adds nothing, because twelve shots are already in flight.
        for (int i = 0; i < 13; i++) tap(CENTER_X, MIDDLE_Y);
        assertEquals(12, bullets.size());
        Spaceship ship = field(screen, "spaceship");
        assertEquals(ship.getCenterX(), bullets.get(0).getX() + bullets.get(0).getWidth() / 2, 0.01);
        // With only the top-left alien left, out of their way, a long frame carries every shot
        // past the top of the screen.
        List<Alien> aliens = field(screen, "aliens");
        aliens.subList(1, aliens.size()).clear();
        frame(game, 2f);
        assertEquals(1, aliens.size());
        assertTrue(bullets.isEmpty());
        tap(CENTER_X, MIDDLE_Y);
        assertEquals(1, bullets.size());
    }

    @Test
    void tiltingSteersTheShipWithinTheScreen() {
        GameScreen screen = play();
        Spaceship ship = field(screen, "spaceship");
        float start = ship.getX();
        // A tilt of 0.9 must not move the ship at all.
        when(input.getAccelerometerX()).thenReturn(0.9f);
        frame(game, 0.1f);
        assertEquals(start, ship.getX(), 0.01);
        // A tilt of 5 over 0.1 s moves the ship 50 px to the left, so positive tilt steers left.
        when(input.getAccelerometerX()).thenReturn(5f);
        frame(game, 0.1f);
        assertEquals(start - 50, ship.getX(), 0.01);
        // A tilt of 50 would carry the ship far past either edge in 0.2 s; its x is held between 0
        // and 480 minus its width.
        when(input.getAccelerometerX()).thenReturn(-50f);
        frame(game, 0.2f);
        assertEquals(480 - ship.getWidth(), ship.getX(), 0.01);
        when(input.getAccelerometerX()).thenReturn(50f);
        frame(game, 0.2f);
        assertEquals(0, ship.getX(), 0.01);
    }

    @Test
    void aShotThatMeetsAnAlienRemovesBothAndScores() {
        GameScreen screen = play();
        List<Alien> aliens = field(screen, "aliens");
        // A copy taken before the shot; removing the survivors from it leaves exactly the alien
        // that was hit.
        List<Alien> before = new ArrayList<>(aliens);
        tap(CENTER_X, MIDDLE_Y);
        frame(game, 0.01f);
        before.removeAll(aliens);
        assertEquals(1, before.size());
        Alien hit = before.get(0);
        // The score equals that alien's price because starting the run set the score to 0.
        assertEquals(hit.getPrice(), session.getScore());
        assertTrue(this.<List<LaserShot>>field(screen, "bullets").isEmpty());
        List<AlienBlowAnimation> animations = field(screen, "animations");
        assertEquals(1, animations.size());
        AlienBlowAnimation blow = animations.get(0);
        // The 105x64 blast is placed so that its centre falls on the alien's centre, e.g.
        // xPosition = centerX - 52.5.
        assertEquals(hit.getCenterX(), (float) field(blow, "xPosition") + 105 / 2f, 0.01);
        assertEquals(hit.getCenterY(), (float) field(blow, "yPosition") + 64 / 2f, 0.01);
        // The hit alien's texture is released, and the blast's once it has played.
        assertEquals(0, hit.getTexture().getTextureObjectHandle());
        // The blast's texture is read now, because the animation leaves the list once it has
        // played.
        Texture blast = blow.getKeyFrames()[0].getTexture();
        frame(game, 0.4f);
        assertTrue(animations.isEmpty());
        assertEquals(0, blast.getTextureObjectHandle());
    }

    @Test
    void clearingAWaveWarpsThenBringsAFasterWave() throws InterruptedException {
        GameScreen screen = play();
        List<Alien> aliens = field(screen, "aliens");
        tap(CENTER_X, MIDDLE_Y);
        Spaceship ship = field(screen, "spaceship");
        // Only the alien whose x range spans the ship's centre and whose y is at most 200 remains,
        // so the shot already fired hits it and clears the wave.
        aliens.removeIf(alien -> alien.getX() > ship.getCenterX() || alien.getMaxX() < ship.getCenterX()
                || alien.getY() > 200);
        assertEquals(1, aliens.size());
        frame(game, 0.01f);
        assertTrue(aliens.isEmpty());
        assertTrue((boolean) field(screen, "isWarping"));
        assertNotEquals("NOT_MOVING", field(field(screen, "background"), "movementSpeed").toString());
        tap(CENTER_X, MIDDLE_Y);
        assertTrue(this.<List<LaserShot>>field(screen, "bullets").isEmpty());
        // isWarping clears with no frame rendered here, so the test polls in real time.
        waitFor(() -> !(boolean) field(screen, "isWarping"));
        assertEquals(15, aliens.size());
        assertEquals(1, session.getComplexity());
        // The new wave starts at complexity 1 with velocity 85, up from 70.
        assertEquals(85f, (float) field(aliens.get(0), "velocity"), 0.01);
    }

    @Test
    void pauseShowsResumeAndMenu() {
        GameScreen screen = play();
        // (430, 50) in top-origin coordinates lies near the top-right corner; this tap pauses the
        // run and fires no shot.
        tap(430, 50);
        assertEquals("onPause", field(screen, "gameState").toString());
        assertTrue(this.<List<LaserShot>>field(screen, "bullets").isEmpty());
        Alien alien = this.<List<Alien>>field(screen, "aliens").get(0);
        float x = alien.getX();
        frame(game, 0.5f);
        assertEquals(x, alien.getX(), 0.01);
        tapOn(field(screen, "resumePauseLabel"));
        assertEquals("inGame", field(screen, "gameState").toString());
        tap(430, 50);
        tapOn(field(screen, "menuPauseLabel"));
        assertInstanceOf(MainScreen.class, game.getScreen());
    }

    @Test
    void anAlienOnTheShipEndsTheGame() throws InterruptedException {
        GameScreen screen = play();
        Spaceship ship = field(screen, "spaceship");
        // Two aliens on the ship call for game over twice in the same frame.
        for (Alien alien : this.<List<Alien>>field(screen, "aliens").subList(0, 2)) {
            alien.setPosition(ship.getX(), ship.getY());
        }
        // A tiny delta runs the collision check before the aliens have moved noticeably off the
        // ship.
        frame(game, 0.001f);
        GameOverScreen over = assertInstanceOf(GameOverScreen.class, game.getScreen());
        assertEquals("YOUR SCORE\n0", this.<SILabel>field(over, "pointsLabel").getText().toString());
        frame(game, 0.016f);
        SILabel tryAgain = field(over, "startOverLabel");
        // Taps during the grace period are ignored, so the same screen stays.
        tapOn(tryAgain);
        assertSame(over, game.getScreen());
        waitFor(() -> !(boolean) field(over, "isGracePeriod"));
        tap(10, 10);
        assertSame(over, game.getScreen());
        tapOn(field(over, "backToMenuLabel"));
        assertInstanceOf(MainScreen.class, game.getScreen());
    }

    @Test
    void anAlienPastTheBottomEdgeEndsTheGameAndTryAgainStartsFromZero() throws InterruptedException {
        GameScreen screen = play();
        // One shot scores, so the later check shows that Try again resets a nonzero score.
        tap(CENTER_X, MIDDLE_Y);
        frame(game, 0.01f);
        assertTrue(session.getScore() > 0);
        Alien alien = this.<List<Alien>>field(screen, "aliens").get(0);
        alien.setPosition(0, -1);
        frame(game, 0.001f);
        GameOverScreen over = assertInstanceOf(GameOverScreen.class, game.getScreen());
        waitFor(() -> !(boolean) field(over, "isGracePeriod"));
        tapOn(field(over, "startOverLabel"));
        assertInstanceOf(GameScreen.class, game.getScreen());
        assertEquals(0, session.getScore());
    }
}
