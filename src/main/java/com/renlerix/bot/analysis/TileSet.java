package com.renlerix.bot.analysis;

import com.github.ocraft.s2client.protocol.spatial.Point2d;

import java.util.Optional;
import java.util.Set;

/**
 * A set of map tiles, with the tiles on its edge where they are known.
 */
public interface TileSet {

    Set<Point2d> getTiles();

    /**
     * Empty where the edge is not known.
     */
    Optional<Set<Point2d>> getBorderTiles();
}
