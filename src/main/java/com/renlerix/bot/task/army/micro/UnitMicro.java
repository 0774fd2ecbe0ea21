package com.renlerix.bot.task.army.micro;

import com.github.ocraft.s2client.protocol.spatial.Point2d;
import com.github.ocraft.s2client.protocol.unit.Unit;
import com.renlerix.bot.awareness.RegionData;
import com.renlerix.bot.utils.Point2dMap;

import java.util.Optional;

/**
 * Each implementation decides how one unit acts on a given tick. Location and region targets are
 * optional, so run must still give an order when either is absent.
 */
public interface UnitMicro {
    /**
     * Orders the unit, according to the strategy of its parent army.
     *
     * @param unit The unit to attack the target.
     */
    void run(Unit unit, boolean shouldFight, Optional<Point2d> targetLocation, Optional<RegionData> currentTarget, Point2dMap<Unit> enemyUnits);
}
