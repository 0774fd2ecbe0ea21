/*
 * Tests PlacementResolver.resolve. It searches around a wanted point, within the rules' max
 * variation, for the nearest point where a building's footprint fits. It asks a batch function
 * which candidate points are placeable. Rules that name a unit resolve to that unit without any
 * search.
 */
package com.renlerix.bot.placement;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.github.ocraft.s2client.protocol.data.Abilities;
import com.github.ocraft.s2client.protocol.data.Units;
import com.github.ocraft.s2client.protocol.spatial.Point2d;
import com.github.ocraft.s2client.protocol.unit.Alliance;
import com.github.ocraft.s2client.protocol.unit.Unit;
import com.renlerix.bot.TestUnits;

import java.util.List;
import java.util.Optional;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

class PlacementResolverTest {

    /**
     * Placeable where x >= 10, in a 30x30 map; a footprint fits where all its tiles are placeable.
     */
    private static Function<List<Point2d>, List<Boolean>> grid(int size) {
        // The footprint is centred on the point. For a 3-wide footprint centred at x = 11.5, the
        // left edge is 11.5 − 1.5 = 10, just inside the placeable area.
        return points -> points.stream().map(point -> {
            float left = point.getX() - size / 2f;
            float bottom = point.getY() - size / 2f;
            return left >= 10 && bottom >= 0 && left + size <= 30 && bottom + size <= 30;
        }).collect(Collectors.toList());
    }

    @Test
    void nearestFittingPointWithinTheVariation() {
        PlacementRules rules = ImmutablePlacementRules.builder().at(Point2d.of(5, 15)).maxVariation(8).build();
        Optional<ResolvedPlacementResult> barracks = PlacementResolver.resolve(rules, Abilities.BUILD_BARRACKS,
                Point2d.of(5, 15), grid(3));
        Optional<ResolvedPlacementResult> depot = PlacementResolver.resolve(rules, Abilities.BUILD_SUPPLY_DEPOT,
                Point2d.of(5, 15), grid(2));
        // The nearest fits have their left edge at x = 10. An odd 3-wide barracks centres on
        // (11.5, 15.5) and an even 2-wide depot on (11, 15). The barracks point lies about 6.52
        // from (5, 15), inside the variation of 8.
        assertEquals(Optional.of(Point2d.of(11.5f, 15.5f)), barracks.flatMap(ResolvedPlacementResult::point2d));
        assertEquals(Optional.of(Point2d.of(11f, 15f)), depot.flatMap(ResolvedPlacementResult::point2d));

        PlacementRules tight = ImmutablePlacementRules.builder().at(Point2d.of(5, 15)).maxVariation(5).build();
        // With a variation of 5, the 6.52 distance is out of reach, so no place is found.
        assertTrue(PlacementResolver.resolve(tight, Abilities.BUILD_BARRACKS, Point2d.of(5, 15), grid(3)).isEmpty());
    }

    @Test
    void rulesOnAUnitResolveToThatUnit() {
        Unit geyser = TestUnits.unit(9, Units.NEUTRAL_VESPENE_GEYSER, Alliance.NEUTRAL, 3, 3);
        PlacementRules rules = ImmutablePlacementRules.builder().on(geyser).maxVariation(0).build();
        // The placement function throws if it is called, so the test also proves that no search is
        // run for a unit.
        assertEquals(Optional.of(geyser), PlacementResolver.resolve(rules, Abilities.BUILD_REFINERY, Point2d.of(0, 0),
                points -> { throw new AssertionError("no search on a unit"); }).flatMap(ResolvedPlacementResult::unit));
    }
}
