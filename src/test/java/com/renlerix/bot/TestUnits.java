package com.renlerix.bot;

import SC2APIProtocol.Common;
import SC2APIProtocol.Raw;
import com.github.ocraft.s2client.bot.gateway.UnitInPool;
import com.github.ocraft.s2client.protocol.data.UnitType;
import com.github.ocraft.s2client.protocol.data.Units;
import com.github.ocraft.s2client.protocol.unit.Alliance;
import com.github.ocraft.s2client.protocol.unit.Tag;
import com.github.ocraft.s2client.protocol.unit.Unit;

/**
 * Makes ocraft units the way the game sends them.
 */
public final class TestUnits {

    private TestUnits() {
    }

    public static Unit unit(long tag, Units type, Alliance alliance, float x, float y, float buildProgress) {
        return Unit.from(Raw.Unit.newBuilder()
                .setTag(tag)
                .setUnitType(type.getUnitTypeId())
                .setAlliance(alliance == Alliance.SELF ? Raw.Alliance.Self
                        : alliance == Alliance.ENEMY ? Raw.Alliance.Enemy : Raw.Alliance.Neutral)
                .setDisplayType(Raw.DisplayType.Visible)
                .setOwner(alliance == Alliance.ENEMY ? 2 : 1)
                .setPos(Common.Point.newBuilder().setX(x).setY(y).setZ(10))
                .setFacing(0).setRadius(0.5f).setBuildProgress(buildProgress)
                .setHealth(45).setHealthMax(45)
                .build());
    }

    public static Unit unit(long tag, Units type, Alliance alliance, float x, float y) {
        return unit(tag, type, alliance, x, y, 1f);
    }

    public static UnitInPool inPool(Unit unit) {
        return new UnitInPool(unit.getTag()).update(unit);
    }
}
