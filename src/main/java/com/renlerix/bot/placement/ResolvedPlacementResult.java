package com.renlerix.bot.placement;

import com.github.ocraft.s2client.protocol.spatial.Point2d;
import com.github.ocraft.s2client.protocol.unit.Unit;

import java.util.Optional;

import org.immutables.value.Value;

/**
 * Placement rules resolved to a point, or to a unit to place on (such as a geyser).
 */
@Value.Immutable
public interface ResolvedPlacementResult {

    Optional<Point2d> point2d();

    Optional<Unit> unit();

    /**
     * A result with neither a point nor a unit places nothing.
     */
    @Value.Check
    default void check() {
        // Both may be present; only a result with neither is rejected.
        if (point2d().isEmpty() && unit().isEmpty()) {
            throw new IllegalStateException("A resolved placement needs a point or a unit");
        }
    }
}
