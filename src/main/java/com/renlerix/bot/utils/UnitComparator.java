/*
 * Compares units by straight-line distance from one reference position, taken from whichever
 * optional is present. The order is reversed when ascending is false, and the UnitInPool form
 * compares the units inside.
 */
package com.renlerix.bot.utils;

import com.github.ocraft.s2client.bot.gateway.UnitInPool;
import com.github.ocraft.s2client.protocol.spatial.Point2d;
import com.github.ocraft.s2client.protocol.unit.Unit;

import java.util.Comparator;
import java.util.Optional;

import org.immutables.value.Value;

/**
 * A unit ordering by distance to a point or a unit, nearest first when ascending.
 */
@Value.Immutable
public abstract class UnitComparator implements Comparator<UnitInPool> {

    public abstract Optional<Point2d> distanceToPoint();

    public abstract Optional<UnitInPool> distanceToUnitInPool();

    public abstract Optional<Unit> distanceToUnit();

    public abstract boolean ascending();

    @Override
    public int compare(UnitInPool first, UnitInPool second) {
        return compare(first.unit(), second.unit());
    }

    public int compare(Unit first, Unit second) {
        // A point is preferred over a pooled unit, which is preferred over a plain unit. The
        // reference is read again on each comparison, so it follows a moving unit.
        Optional<Point2d> reference = distanceToPoint()
                .or(() -> distanceToUnitInPool().map(unitInPool -> unitInPool.unit().getPosition().toPoint2d()))
                .or(() -> distanceToUnit().map(unit -> unit.getPosition().toPoint2d()));
        // With no reference every pair is equal, so a stable sort leaves the order unchanged.
        if (reference.isEmpty()) {
            return 0;
        }
        int order = Double.compare(
                reference.get().distance(first.getPosition().toPoint2d()),
                reference.get().distance(second.getPosition().toPoint2d()));
        return ascending() ? order : -order;
    }
}
