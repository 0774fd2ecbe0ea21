package com.renlerix.bot.utils;

import com.github.ocraft.s2client.bot.gateway.UnitInPool;
import com.github.ocraft.s2client.protocol.data.UnitType;
import com.github.ocraft.s2client.protocol.spatial.Point2d;
import com.github.ocraft.s2client.protocol.unit.Alliance;
import com.github.ocraft.s2client.protocol.unit.Unit;

import java.util.Optional;
import java.util.Set;
import java.util.function.Predicate;

import org.immutables.value.Value;

/**
 * A unit predicate, for ocraft's unit queries: each attribute that is present must match.
 */
@Value.Immutable
public abstract class UnitFilter implements Predicate<UnitInPool> {

    public abstract Optional<Alliance> alliance();

    public abstract Optional<UnitType> unitType();

    public abstract Optional<Set<UnitType>> unitTypes();

    /**
     * With {@link #range()}: the point that units must lie within range of.
     */
    public abstract Optional<Point2d> inRangeOf();

    public abstract Optional<Float> range();

    public abstract Optional<Predicate<Unit>> filter();

    /**
     * Whether units still being built match.
     */
    @Value.Default
    public boolean includeIncomplete() {
        // By default, only units with build progress of at least 1 match.
        return false;
    }

    @Override
    public boolean test(UnitInPool unitInPool) {
        // A pooled unit with no current unit never matches.
        return unitInPool.getUnit().map(this::matches).orElse(false);
    }

    public boolean matches(Unit unit) {
        // An absent attribute matches every unit, so an empty filter passes every complete unit.
        // range().get() cannot throw here, because validate() only allows inRangeOf together with
        // range. The range test is inclusive.
        return alliance().map(alliance -> alliance == unit.getAlliance()).orElse(true)
                && unitType().map(type -> type.equals(unit.getType())).orElse(true)
                && unitTypes().map(types -> types.contains(unit.getType())).orElse(true)
                && inRangeOf().map(point -> point.distance(unit.getPosition().toPoint2d()) <= range().get()).orElse(true)
                && (includeIncomplete() || unit.getBuildProgress() >= 1f)
                && filter().map(predicate -> predicate.test(unit)).orElse(true);
    }

    /**
     * A point to be in range of needs a range, and a range needs a point.
     */
    @Value.Check
    protected void validate() {
        // Immutables runs this check on every built instance, so a filter with only one of the two
        // can never be made.
        if (inRangeOf().isPresent() != range().isPresent()) {
            throw new IllegalStateException("inRangeOf and range must be given together");
        }
    }
}
