package com.renlerix.bot.placement;

import com.github.ocraft.s2client.protocol.data.UnitType;
import com.github.ocraft.s2client.protocol.spatial.Point2d;
import com.github.ocraft.s2client.protocol.unit.Unit;

import java.util.Optional;

import org.immutables.value.Value;

/**
 * Where a structure may be placed: in a kind of region, near a unit type, at a point or on a unit.
 */
@Value.Immutable
public interface PlacementRules {

    Optional<PlacementRegion> regionType();

    Optional<UnitType> near();

    Optional<Point2d> at();

    Optional<Unit> on();

    /**
     * How far, in tiles, a placement may move from its starting point.
     */
    int maxVariation();

    /**
     * Rules that name no region, unit type, point or unit give no place to start from.
     */
    @Value.Check
    default void check() {
        // Any one of the four is enough, and more may be set. Because this runs when the rules are
        // built, invalid rules never exist.
        if (regionType().isEmpty() && near().isEmpty() && at().isEmpty() && on().isEmpty()) {
            throw new IllegalStateException("Placement rules must say where to place: " + this);
        }
    }
}
