/*
 * Tests MapAwareness.next, which turns the previous per-region data and this step's per-region
 * observations into new region data for a game loop. The tests run on the ring-of-rooms map. They
 * chain calls by feeding each result into the next call, which shows threat spreading and
 * decaying, visibility fading, scouting being remembered and control building up. The next helper
 * gives every region the test leaves out an empty observation. The last test instead goes through
 * a TestAgent to read defence rally points.
 */
package com.renlerix.bot.awareness;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.github.ocraft.s2client.protocol.observation.raw.Visibility;
import com.github.ocraft.s2client.protocol.spatial.Point2d;
import com.renlerix.bot.TestAgent;
import com.renlerix.bot.TestMaps;
import com.renlerix.bot.analysis.MapAnalysis;
import com.renlerix.bot.analysis.Region;
import com.renlerix.bot.awareness.MapAwareness.Observed;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.junit.jupiter.api.Test;

class MapAwarenessTest {

    private final MapAnalysis analysis = TestMaps.ringOfRooms();
    /**
     * Region ids are looked up by a point inside each region. Threat seeded at home reaches right
     * one step after it is seen and reaches far one step after that.
     */
    private final int home = id(2, 2);
    private final int right = id(27, 2);
    private final int far = id(27, 27);

    @Test
    void threatDiffusesToConnectedRegionsAndDecays() {
        // A threat of 4 is seen at home on loop 8. Later steps see nothing anywhere.
        Map<Integer, RegionData> first = next(Map.of(), Map.of(home, seen(4, 0, 1, false, false)), 8);
        Map<Integer, RegionData> second = next(first, Map.of(), 16);
        Map<Integer, RegionData> third = next(second, Map.of(), 24);

        assertEquals(4, first.get(home).enemyThreat());
        assertEquals(4, first.get(home).diffuseEnemyThreat());
        // On the first step right counts home's threat as nearby, but its diffuse threat stays 0
        // until the next step.
        assertEquals(4, first.get(right).nearbyEnemyThreat());
        assertEquals(0, first.get(right).diffuseEnemyThreat());
        assertEquals(0, second.get(home).enemyThreat());
        // Once unseen, home's raw threat falls to 0 and its diffuse threat decays to 4 ×
        // THREAT_DECAY.
        assertEquals(4 * MapAwareness.THREAT_DECAY, second.get(home).diffuseEnemyThreat(), 1e-9);
        assertEquals(4 * MapAwareness.DIFFUSION, second.get(right).diffuseEnemyThreat(), 1e-9);
        assertEquals(0, second.get(far).diffuseEnemyThreat());
        // Two hops from home, far receives 4 × DIFFUSION × DIFFUSION.
        assertEquals(4 * MapAwareness.DIFFUSION * MapAwareness.DIFFUSION, third.get(far).diffuseEnemyThreat(), 1e-9);
        // Far has no diffused threat yet and keeps weight 1.0. Right, which has threat, weighs
        // more.
        assertTrue(second.get(right).weight() > second.get(far).weight());
        assertEquals(1.0, second.get(far).weight());
    }

    @Test
    void visibilityDecaysAndScoutingIsRemembered() {
        Map<Integer, RegionData> seen = next(Map.of(), Map.of(far, seen(0, 0, 1, true, false)), 8);
        Map<Integer, RegionData> unseen = next(seen, Map.of(), 16);
        // Far is seen again at loop 24, fully visible but with no enemy base.
        Map<Integer, RegionData> seenEmpty = next(unseen, Map.of(far, seen(0, 0, 1, false, false)), 24);

        // One unseen step takes full visibility down to VISIBILITY_DECAY, while the plain
        // visibility falls straight to 0.
        assertEquals(MapAwareness.VISIBILITY_DECAY, unseen.get(far).decayingVisibilityPercent(), 1e-9);
        assertEquals(0, unseen.get(far).visibilityPercent());
        // The scouting loop is kept from loop 8 while far is unseen. Home was never seen and stays
        // at 0.
        assertEquals(8, unseen.get(far).lastScoutedAtGameLoop());
        assertEquals(0, unseen.get(home).lastScoutedAtGameLoop());
        assertTrue(seen.get(far).hasEnemyBase());
        // The enemy-base flag follows the latest observation and is not remembered.
        assertFalse(unseen.get(far).hasEnemyBase());
        assertEquals(24, seenEmpty.get(far).lastScoutedAtGameLoop());
    }

    @Test
    void controlAccumulatesForTheSideThatHoldsTheRegion() {
        // Our threat of 3 holds home while our base stands there.
        Map<Integer, RegionData> held = next(Map.of(), Map.of(home, seen(0, 3, 1, false, true)), 8);
        Map<Integer, RegionData> attacked = next(held, Map.of(home, seen(10, 0, 1, false, true)), 16);

        // Control is our threat plus BASE_CONTROL: 3 + BASE_CONTROL.
        assertEquals(3 + MapAwareness.BASE_CONTROL, held.get(home).cumulativeControl(), 1e-9);
        assertTrue(held.get(home).controlFactor() > 0 && held.get(home).controlFactor() < 1);
        assertTrue(held.get(home).isPlayerBase());
        // The expected value scales 8 by CONTROL_DECAY, subtracts the enemy threat of 10 and adds
        // BASE_CONTROL again.
        assertEquals(MapAwareness.CONTROL_DECAY * 8 - 10 + MapAwareness.BASE_CONTROL,
                attacked.get(home).cumulativeControl(), 1e-9);
        assertTrue(attacked.get(home).controlFactor() < held.get(home).controlFactor());
        // Far was never held, so its control factor stays 0.
        assertEquals(0, held.get(far).controlFactor());
    }

    @Test
    void mainBaseRallyPointStandsAtItsOriginAndOthersFaceTheStart() {
        TestAgent agent = new TestAgent();
        // The start location is (2, 2) and the second point is (8, 8).
        agent.map = new MapAwareness(analysis, Point2d.of(2, 2), Point2d.of(8, 8));
        agent.see(analysis, List.of(), Visibility.HIDDEN, 8);

        // Home's rally point is (8, 8) moved by half a tile to (8.5, 8.5). Right's rally point is
        // expected at (16.5, 5.5).
        assertEquals(Optional.of(Point2d.of(8.5f, 8.5f)), agent.map.regionData(home).orElseThrow().getDefenceRallyPoint());
        assertEquals(Optional.of(Point2d.of(16.5f, 5.5f)), agent.map.regionData(right).orElseThrow().getDefenceRallyPoint());
    }

    private int id(int x, int y) {
        return analysis.regionAt(Point2d.of(x, y)).map(Region::regionId).orElseThrow();
    }

    private static Observed seen(double enemyThreat, double playerThreat, double visibility, boolean enemyBase,
                                 boolean playerBase) {
        return new Observed(enemyThreat, playerThreat, visibility, 0, enemyBase, playerBase);
    }

    /**
     * Every region without an observation gets an all-zero one, and no extra map is passed.
     */
    private Map<Integer, RegionData> next(Map<Integer, RegionData> previous, Map<Integer, Observed> observed, long loop) {
        Map<Integer, Observed> all = new HashMap<>(observed);
        analysis.regions().forEach(region -> all.putIfAbsent(region.regionId(), seen(0, 0, 0, false, false)));
        return MapAwareness.next(analysis.regions(), previous, all, Map.of(), loop);
    }
}
