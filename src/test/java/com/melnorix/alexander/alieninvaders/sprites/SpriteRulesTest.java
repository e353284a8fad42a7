/*
 * Checks two sprite rules on objects built directly, with no game or screen: an alien's
 * side-to-side patrol with a drop at each turn, and the background's warp passing through its
 * phases in order.
 */
package com.melnorix.alexander.alieninvaders.sprites;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.melnorix.alexander.alieninvaders.GdxTestBase;
import com.melnorix.alexander.alieninvaders.sprites.aliens.Alien;
import com.melnorix.alexander.alieninvaders.sprites.aliens.Krab;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

class SpriteRulesTest extends GdxTestBase {

    @Test
    void anAlienPatrolsItsRangeAndDropsOneHeightAtEachTurn() {
        // A 96 px wide alien centred at 160 patrols 60 px either side of its start x, 112.
        Alien alien = new Krab(60, 100, 300, 70);
        float height = alien.getHeight();
        int turns = 0;
        for (int i = 0; i < 40; i++) {
            float y = alien.getY();
            alien.act(0.1f);
            // 52 and 172 are the start x of 112 minus and plus 60.
            assertTrue(alien.getX() >= 52 && alien.getX() <= 172, "x " + alien.getX());
            // Any change of y is a turn and must be exactly one height down.
            if (alien.getY() != y) {
                assertEquals(y - height, alien.getY(), 0.01);
                turns++;
            }
        }
        // 40 steps of 7 px cover 280 px: the first edge after 60 px, then one every 120 px.
        assertEquals(2, turns);
    }

    @Test
    void aWarpAcceleratesHoldsBrakesAndStops() throws InterruptedException {
        Background background = new Background();
        background.warpForDuration(1500);
        List<String> states = new ArrayList<>();
        // At most 400 steps, ending once NOT_MOVING is seen; a state is recorded only when it
        // differs from the last one recorded.
        for (int i = 0; i < 400 && !states.contains("NOT_MOVING"); i++) {
            background.act(0.016f);
            String state = field(background, "movementSpeed").toString();
            if (states.isEmpty() || !states.get(states.size() - 1).equals(state)) states.add(state);
            int offset = field(background, "bgYCoord");
            assertTrue(offset <= 0 && offset > -512, "offset " + offset);
            // Each step also sleeps 10 ms, so 400 steps take at least 4 s of real time.
            Thread.sleep(10);
        }
        assertEquals(List.of("ACCELERATING", "WARP", "STOPPING", "NOT_MOVING"), states);
    }
}
