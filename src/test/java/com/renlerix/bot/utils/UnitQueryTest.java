/*
 * Tests three query helpers: UnitFilter matching on a Unit and on a UnitInPool, UnitComparator
 * ordering by distance, and Point2dMap lookup by radius. The fixtures lie on the line y = 10,
 * except the depot at (11, 11). The depot is built with 0.5f where the others use the default, and
 * the filters treat it as incomplete.
 */
package com.renlerix.bot.utils;

import static com.renlerix.bot.TestUnits.inPool;
import static com.renlerix.bot.TestUnits.unit;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.github.ocraft.s2client.bot.gateway.UnitInPool;
import com.github.ocraft.s2client.protocol.data.Units;
import com.github.ocraft.s2client.protocol.spatial.Point2d;
import com.github.ocraft.s2client.protocol.unit.Alliance;
import com.github.ocraft.s2client.protocol.unit.Unit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

class UnitQueryTest {

    private final Unit marine = unit(1, Units.TERRAN_MARINE, Alliance.SELF, 10, 10);
    private final Unit enemyMarine = unit(2, Units.TERRAN_MARINE, Alliance.ENEMY, 12, 10);
    private final Unit scv = unit(3, Units.TERRAN_SCV, Alliance.SELF, 30, 10);
    private final Unit depotBuilding = unit(4, Units.TERRAN_SUPPLY_DEPOT, Alliance.SELF, 11, 11, 0.5f);

    @Test
    void filterMatchesEachPresentAttribute() {
        // An empty filter accepts a complete unit; test() takes a UnitInPool and matches() takes a
        // plain Unit.
        assertTrue(ImmutableUnitFilter.builder().build().test(inPool(marine)));
        assertFalse(ImmutableUnitFilter.builder().alliance(Alliance.SELF).build().matches(enemyMarine));
        assertFalse(ImmutableUnitFilter.builder().unitType(Units.TERRAN_MARINE).build().matches(scv));
        UnitFilter types = ImmutableUnitFilter.builder().unitTypes(Set.of(Units.TERRAN_SCV, Units.TERRAN_MARINE)).build();
        assertTrue(types.matches(scv) && types.matches(marine));
        assertFalse(types.matches(depotBuilding));
        // enemyMarine is 2 away and passes; the SCV is 20 away and fails.
        UnitFilter near = ImmutableUnitFilter.builder().inRangeOf(Point2d.of(10, 10)).range(5f).build();
        assertTrue(near.matches(enemyMarine));
        assertFalse(near.matches(scv));
        // The depot is only about 1.4 from (10, 10), so it fails here because incomplete units are
        // left out unless includeIncomplete is set.
        assertFalse(near.matches(depotBuilding));
        assertTrue(ImmutableUnitFilter.builder().includeIncomplete(true).build().matches(depotBuilding));
        // The custom predicate accepts only tags above 1, so the marine with tag 1 is rejected.
        assertFalse(ImmutableUnitFilter.builder().filter(unit -> unit.getTag().getValue() > 1).build().matches(marine));
    }

    @Test
    void comparatorOrdersByDistanceToItsPointOrUnit() {
        List<UnitInPool> units = new ArrayList<>(List.of(inPool(scv), inPool(marine), inPool(enemyMarine)));
        // Distances to (0, 10) are 10, 12 and 30 for tags 1, 2 and 3.
        units.sort(ImmutableUnitComparator.builder().distanceToPoint(Point2d.of(0, 10)).ascending(true).build());
        assertEquals(List.of(1L, 2L, 3L), tags(units));
        // Reversing first means the next sort must really reorder the list. Distances to the SCV
        // are 20, 18 and 0, so descending gives tags 1, 2, 3 and ascending gives 3, 2, 1.
        Collections.reverse(units);
        units.sort(ImmutableUnitComparator.builder().distanceToUnit(scv).ascending(false).build());
        assertEquals(List.of(1L, 2L, 3L), tags(units));
        units.sort(ImmutableUnitComparator.builder().distanceToUnitInPool(inPool(scv)).ascending(true).build());
        assertEquals(List.of(3L, 2L, 1L), tags(units));
    }

    @Test
    void mapFindsValuesWithinRadiusAcrossCells() {
        Point2dMap<String> map = new Point2dMap<>();
        map.put(Point2d.of(7.5f, 7.5f), "a");
        map.put(Point2d.of(8.5f, 8.5f), "b");
        map.put(Point2d.of(20, 20), "c");
        map.put(Point2d.of(-1, 8), "d");
        // a and b are about 0.71 from (8, 8). d is exactly 9 away, so the radius check includes
        // its bound, while c, about 17 away, stays out.
        assertEquals(Set.of("a", "b"), Set.copyOf(map.getInRadius(Point2d.of(8, 8), 1f)));
        assertEquals(Set.of("a", "b", "d"), Set.copyOf(map.getInRadius(Point2d.of(8, 8), 9f)));
        // A radius with nothing in it gives an empty list.
        assertEquals(List.of(), map.getInRadius(Point2d.of(40, 40), 5f));
    }

    private static List<Long> tags(List<UnitInPool> units) {
        return units.stream().map(unit -> unit.getTag().getValue()).collect(Collectors.toList());
    }
}
