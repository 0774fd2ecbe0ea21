package com.renlerix.bot;

import com.github.ocraft.s2client.protocol.spatial.Point2d;

import java.util.List;

import org.immutables.value.Value;

/**
 * A semi-flyweight datatype to store positions of an expansion.
 */
@Value.Immutable
public interface Expansion {
    /**
     * Expansion base point; resourcePositions holds its surrounding resource points.
     */
    Point2d position();
    List<Point2d> resourcePositions();
    Float distanceToStart();
    Float distanceToOpponent();
}
