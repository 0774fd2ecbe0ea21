/*
 * Checks region building and path finding on small text maps, where the last text row is y = 0.
 * Two rooms and a corridor with two high tiles test the region count, low and high ground links,
 * bounds and tiles. A ground, ramp and high ground stack tests ramp ids, and the four-room ring
 * tests that paths avoid a heavily weighted room.
 */
package com.renlerix.bot.analysis;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.github.ocraft.s2client.protocol.spatial.Point2d;
import com.renlerix.bot.TestMaps;
import com.renlerix.bot.awareness.ImmutableRegionData;
import com.renlerix.bot.awareness.RegionData;
import com.renlerix.bot.pathfinding.RegionGraphPath;
import com.renlerix.bot.pathfinding.RegionGraphPathFinder;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

class MapAnalysisTest {

    @Test
    void twoRoomsJoinedByACorridorAreConnectedRegions() {
        // The ground rooms cover x 1 to 6 and 13 to 18 for y 1 to 6, and the corridor covers x 7
        // to 12 at y 3 and 4. The 'h' tiles are (16, 3) and (16, 4).
        MapAnalysis analysis = TestMaps.analyse(
                "####################",
                "#......######......#",
                "#......######......#",
                "#...............h..#",
                "#...............h..#",
                "#......######......#",
                "#......######......#",
                "####################");
        Region left = analysis.regionAt(Point2d.of(2, 2)).orElseThrow();
        Region right = analysis.regionAt(Point2d.of(17, 2)).orElseThrow();
        Region raised = analysis.regionAt(Point2d.of(16, 3)).orElseThrow();
        // The corridor gets no region of its own, so there are three regions in all.
        assertEquals(3, analysis.regions().size());
        assertTrue(left.connectedRegions().contains(right.regionId()));
        assertEquals(List.of(raised.regionId()), right.onLowGroundOfRegions());
        assertEquals(List.of(right.regionId()), raised.onHighGroundOfRegions());
        assertTrue(left.nearbyRegions().containsAll(List.of(right.regionId(), raised.regionId())));
        assertEquals(Point2d.of(1, 1), left.regionBounds().getLeft());
        // The point half a tile below and left of the centre must itself be a tile.
        assertTrue(left.getTiles().contains(Point2d.of(left.centrePoint().getX() - 0.5f, left.centrePoint().getY() - 0.5f)));
        assertTrue(left.getBorderTiles().orElseThrow().contains(Point2d.of(1, 1)));
        // (3, 3) has ground on all sides, so unlike the corner (1, 1) it is not a border tile.
        assertTrue(left.getBorderTiles().orElseThrow().stream().noneMatch(tile -> tile.equals(Point2d.of(3, 3))));
        // The three regions' tile counts add up to all 84 pathable tiles: two 6 by 6 rooms and a 6
        // by 2 corridor.
        assertEquals(2 * 36 + 2 * 6, left.getTiles().size() + right.getTiles().size() + raised.getTiles().size());
    }

    @Test
    void rampsAreRegionsWithARampId() {
        // Rows y 5 and 4 are high ground at height 12, y 3 holds the ramp at x 4 and 5 at height
        // 10, and y 2 and 1 are ground at height 8.
        MapAnalysis analysis = TestMaps.analyse(
                "##########",
                "#hhhhhhhh#",
                "#hhhhhhhh#",
                "####rr####",
                "#........#",
                "#........#",
                "##########");
        Region ramp = analysis.regionAt(Point2d.of(4, 3)).orElseThrow();
        Region high = analysis.regionAt(Point2d.of(1, 5)).orElseThrow();
        // The map's only ramp gets id 0.
        assertEquals(0, ramp.getRampId().orElseThrow());
        assertTrue(high.getRampId().isEmpty());
        assertEquals(List.of(high.regionId()), ramp.onLowGroundOfRegions());
    }

    @Test
    void pathFinderGoesRoundAHeavyRegion() {
        MapAnalysis analysis = TestMaps.ringOfRooms();
        Region start = analysis.regionAt(Point2d.of(2, 2)).orElseThrow();
        Region end = analysis.regionAt(Point2d.of(27, 27)).orElseThrow();
        Region topLeft = analysis.regionAt(Point2d.of(2, 27)).orElseThrow();
        Region bottomRight = analysis.regionAt(Point2d.of(27, 2)).orElseThrow();
        RegionGraphPathFinder finder = new RegionGraphPathFinder(List.copyOf(analysis.regions()));

        // Weight 5.0 on one side room against 1.0 elsewhere sends the path round the other side of
        // the ring. By symmetry both paths weigh the same.
        RegionGraphPath viaTop = finder.findPath(start, end, weights(analysis, bottomRight, 5.0)).orElseThrow();
        RegionGraphPath viaRight = finder.findPath(start, end, weights(analysis, topLeft, 5.0)).orElseThrow();

        assertTrue(ids(viaTop).contains(topLeft.regionId()) && !ids(viaTop).contains(bottomRight.regionId()), ids(viaTop).toString());
        assertTrue(ids(viaRight).contains(bottomRight.regionId()) && !ids(viaRight).contains(topLeft.regionId()));
        assertEquals(start, viaTop.getPath().get(0));
        assertEquals(end, viaTop.getPath().get(viaTop.getPath().size() - 1));
        assertEquals(viaTop.getWeight(), viaRight.getWeight(), 1e-6);
    }

    private static List<Integer> ids(RegionGraphPath path) {
        return path.getPath().stream().map(Region::regionId).collect(Collectors.toList());
    }

    private static Map<Integer, RegionData> weights(MapAnalysis analysis, Region heavy, double weight) {
        return analysis.regions().stream().collect(Collectors.toMap(Region::regionId, region -> ImmutableRegionData.builder()
                .region(region).cumulativeControl(0).controlFactor(0).lastScoutedAtGameLoop(0)
                .weight(region.equals(heavy) ? weight : 1.0).build()));
    }
}
