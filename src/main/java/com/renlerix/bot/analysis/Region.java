package com.renlerix.bot.analysis;

import com.github.ocraft.s2client.protocol.spatial.Point2d;

import java.util.List;
import java.util.Optional;

import org.apache.commons.lang3.tuple.Pair;
import org.immutables.value.Value;

/**
 * A connected part of the map: its tiles, its neighbours and how it lies against them.
 */
@Value.Immutable
public interface Region extends TileSet {

    /**
     * Key of the region data maps; the region lists below hold these ids.
     */
    int regionId();

    /**
     * Regions that share a border with this one.
     */
    List<Integer> connectedRegions();

    /**
     * Regions within a short distance of this one, connected or not.
     */
    List<Integer> nearbyRegions();

    /**
     * Connected regions that lie above this one.
     */
    List<Integer> onLowGroundOfRegions();

    /**
     * Connected regions that lie below this one.
     */
    List<Integer> onHighGroundOfRegions();

    /**
     * Present where this region is a ramp.
     */
    Optional<Integer> getRampId();

    /**
     * Used as the defence rally point of a region that has no tiles.
     */
    Point2d centrePoint();

    /**
     * The lowest and the highest corner of the region's tiles.
     */
    Pair<Point2d, Point2d> regionBounds();
}
