/*
 * Tests two trackers of the enemy. EnemyAwareness keeps enemy units it has seen, groups nearby
 * ones into armies and drops units that die or stay unseen too long. EnemyEconomyAwarenessImpl
 * estimates enemy bases and mineral income from the units seen and from when each watched region
 * was last scouted. JUnit builds a new instance for each test, so every test starts with fresh
 * trackers and an empty data map. The economy's lookup reads that map each time it is called, so a
 * test changes scouting between onStep calls by putting new entries into it.
 */
package com.renlerix.bot.awareness;

import static com.renlerix.bot.TestUnits.unit;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.github.ocraft.s2client.protocol.data.Units;
import com.github.ocraft.s2client.protocol.spatial.Point2d;
import com.github.ocraft.s2client.protocol.unit.Alliance;
import com.github.ocraft.s2client.protocol.unit.Unit;
import com.renlerix.bot.TestMaps;
import com.renlerix.bot.analysis.MapAnalysis;
import com.renlerix.bot.analysis.Region;
import com.renlerix.bot.engagement.TerranBioThreatCalculator;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.junit.jupiter.api.Test;

class EnemyAwarenessTest {

    /**
     * Army threat in these tests is whatever the Terran bio calculator gives for enemy unit types.
     */
    private final EnemyAwareness awareness = new EnemyAwareness(new TerranBioThreatCalculator());
    /**
     * The two lings and the roach sit six apart on one row and form a chain. The far roach and the
     * drone sit far from them, and the hatchery sits near the drones used in the economy tests.
     */
    private final Unit lingA = unit(1, Units.ZERG_ZERGLING, Alliance.ENEMY, 10, 10);
    private final Unit lingB = unit(2, Units.ZERG_ZERGLING, Alliance.ENEMY, 16, 10);
    private final Unit roach = unit(3, Units.ZERG_ROACH, Alliance.ENEMY, 22, 10);
    private final Unit farRoach = unit(4, Units.ZERG_ROACH, Alliance.ENEMY, 60, 60);
    private final Unit drone = unit(5, Units.ZERG_DRONE, Alliance.ENEMY, 61, 60);
    private final Unit hatchery = unit(6, Units.ZERG_HATCHERY, Alliance.ENEMY, 70, 70);
    private final MapAnalysis analysis = TestMaps.ringOfRooms();
    private final Region natural = analysis.regionAt(Point2d.of(27, 2)).orElseThrow();
    private final Region main = analysis.regionAt(Point2d.of(27, 27)).orElseThrow();
    /**
     * Scouting data is keyed by region id and starts empty, so every watched region begins
     * unscouted.
     */
    private final Map<Integer, RegionData> data = new HashMap<>();
    private final EnemyEconomyAwarenessImpl economy = new EnemyEconomyAwarenessImpl(List.of(main, natural),
            id -> Optional.ofNullable(data.get(id)));

    @Test
    void nearbyUnitsFormOneArmyAndDistantOnesAnother() {
        // The third argument keeps drones out of armies. Every point gets false from the fourth
        // argument.
        awareness.onStep(List.of(lingA, lingB, roach, farRoach, drone), 10, unit -> unit.getType() != Units.ZERG_DRONE, point -> false);
        // Sorting by size, largest first, makes the chain armies.get(0) whatever order the armies
        // come in.
        List<Army> armies = awareness.armies().stream().sorted(Comparator.comparing(Army::size).reversed()).toList();

        // The chain and the far roach make two armies. The drone is excluded, so it adds no third
        // army.
        assertEquals(2, armies.size());
        Army chain = armies.get(0);
        assertEquals(3, chain.size());
        assertEquals(Map.of(Units.ZERG_ZERGLING, 2, Units.ZERG_ROACH, 1), chain.composition());
        assertEquals(3.0, chain.threat(), 1e-9);
        // The army's position is the mean of its members: x = (10 + 16 + 22) / 3 = 16 and y = 10.
        assertEquals(Point2d.of(16, 10), chain.position().orElseThrow());
        assertTrue(chain.unitTags().contains(roach.getTag()));
        assertEquals(Optional.of(Point2d.of(60, 60)), armies.get(1).position());
        // The drone is still in the unit map even though the filter kept it out of every army.
        assertEquals(1, awareness.unitMap().getInRadius(Point2d.of(61, 60), 0.5f).size());
    }

    @Test
    void unitsAreForgottenWhenDeadOrLongOutOfSight() {
        awareness.onStep(List.of(lingA, roach), 10, unit -> true, point -> false);
        // At exactly FORGET_AFTER_LOOPS loops since lingA was last seen it is still known. One
        // loop later it is dropped.
        awareness.onStep(List.of(roach), 10 + EnemyAwareness.FORGET_AFTER_LOOPS, unit -> true, point -> false);
        assertEquals(2, awareness.knownUnits().size());
        awareness.onStep(List.of(roach), 11 + EnemyAwareness.FORGET_AFTER_LOOPS, unit -> true, point -> false);
        assertEquals(List.of(roach), List.copyOf(awareness.knownUnits()));
        // A reported death removes the roach even though it was seen on the last step.
        awareness.onUnitDestroyed(roach.getTag());
        awareness.onStep(List.of(), 12 + EnemyAwareness.FORGET_AFTER_LOOPS, unit -> true, point -> false);
        assertTrue(awareness.knownUnits().isEmpty());
        assertTrue(awareness.armies().isEmpty());
    }

    @Test
    void economyConfidenceFollowsScouting() {
        // With nothing scouted the confidence is NONE, and the economies are not compared in our
        // favour.
        economy.onStep(List.of(), 12, 100);
        assertEquals(EstimationConfidence.NONE, economy.estimatedEnemyBases().confidence());
        assertFalse(economy.isMyEconomyStronger());

        data.put(main.regionId(), scouted(main, 200));
        data.put(natural.regionId(), scouted(natural, 0));
        List<Unit> seen = List.of(hatchery, drone, unit(7, Units.ZERG_DRONE, Alliance.ENEMY, 70, 66));
        // One hatchery and two drones give one base and an income of two workers' worth of
        // minerals.
        economy.onStep(seen, 12, 300);
        assertEquals(EstimationConfidence.LOW, economy.estimatedEnemyBases().confidence());
        assertEquals(1, economy.estimatedEnemyBases().estimation());
        assertEquals(2 * EnemyEconomyAwarenessImpl.MINERALS_PER_WORKER_MINUTE, economy.estimatedEnemyMineralIncome().estimation());
        // The natural was scouted at loop 0, before the main at 200, so it is the least confident
        // expansion.
        assertEquals(natural, economy.getLeastConfidentEnemyExpansion().orElseThrow().region());
        assertTrue(economy.isMyEconomyStronger());

        data.put(natural.regionId(), scouted(natural, 400));
        // Both regions are now scouted. The natural's scouting at 400 is newer than the main's, so
        // the main becomes the least confident. With 1 in place of 12 as the second argument, the
        // comparison turns false.
        economy.onStep(seen, 1, 500);
        assertEquals(EstimationConfidence.HIGH, economy.estimatedEnemyMineralIncome().confidence());
        assertEquals(main, economy.getLeastConfidentEnemyExpansion().orElseThrow().region());
        assertFalse(economy.isMyEconomyStronger());

        // At loop 200 + RECENT_LOOPS + 1 the main's scouting is more than RECENT_LOOPS old, so the
        // confidence drops back to LOW.
        economy.onStep(seen, 1, 200 + EnemyEconomyAwarenessImpl.RECENT_LOOPS + 1);
        assertEquals(EstimationConfidence.LOW, economy.estimatedEnemyMineralIncome().confidence());
    }

    @Test
    void anEmptyScoutedExpansionCountsAsSeenAndEachBaseMinesWithAtMostSixteenWorkers() {
        // Scouting the natural and seeing nothing there still lifts the confidence from NONE to
        // LOW.
        data.put(natural.regionId(), scouted(natural, 50));
        economy.onStep(List.of(), 12, 100);
        assertEquals(EstimationConfidence.LOW, economy.estimatedEnemyMineralIncome().confidence());

        List<Unit> seen = new ArrayList<>(List.of(hatchery));
        // This adds twenty drones at a single hatchery.
        for (long tag = 10; tag < 30; tag++) {
            seen.add(unit(tag, Units.ZERG_DRONE, Alliance.ENEMY, 68, 66));
        }
        economy.onStep(seen, 12, 200);
        // Only WORKERS_PER_BASE of the twenty drones count toward the income of the one base.
        assertEquals(EnemyEconomyAwarenessImpl.WORKERS_PER_BASE * EnemyEconomyAwarenessImpl.MINERALS_PER_WORKER_MINUTE,
                economy.estimatedEnemyMineralIncome().estimation());
    }

    /**
     * Builds region data with zero control, so only the scouting loop differs between calls.
     */
    private static RegionData scouted(Region region, long loop) {
        return ImmutableRegionData.builder().region(region).cumulativeControl(0).controlFactor(0)
                .lastScoutedAtGameLoop(loop).build();
    }
}
