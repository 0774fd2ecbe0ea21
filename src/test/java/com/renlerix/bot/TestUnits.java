package com.renlerix.bot;

import SC2APIProtocol.Common;
import SC2APIProtocol.Data;
import SC2APIProtocol.Raw;
import com.github.ocraft.s2client.bot.gateway.UnitInPool;
import com.github.ocraft.s2client.protocol.data.Abilities;
import com.github.ocraft.s2client.protocol.data.UnitTypeData;
import com.github.ocraft.s2client.protocol.data.Units;
import com.github.ocraft.s2client.protocol.unit.Alliance;
import com.github.ocraft.s2client.protocol.unit.Unit;

import java.util.function.Consumer;

/**
 * Makes ocraft units the way the game sends them.
 */
public final class TestUnits {

    private TestUnits() {
    }

    public static Unit unit(long tag, Units type, Alliance alliance, float x, float y, float buildProgress) {
        // Without extra fields.
        return unit(tag, type, alliance, x, y, buildProgress, unit -> { });
    }

    /**
     * A unit with more set on it, such as orders or an addon.
     */
    public static Unit unit(long tag, Units type, Alliance alliance, float x, float y, float buildProgress,
                            Consumer<Raw.Unit.Builder> more) {
        // Enemies get owner 2 and everything else owner 1. Any alliance other than SELF or ENEMY
        // becomes neutral.
        Raw.Unit.Builder unit = Raw.Unit.newBuilder()
                .setTag(tag)
                .setUnitType(type.getUnitTypeId())
                .setAlliance(alliance == Alliance.SELF ? Raw.Alliance.Self
                        : alliance == Alliance.ENEMY ? Raw.Alliance.Enemy : Raw.Alliance.Neutral)
                .setDisplayType(Raw.DisplayType.Visible)
                .setOwner(alliance == Alliance.ENEMY ? 2 : 1)
                .setPos(Common.Point.newBuilder().setX(x).setY(y).setZ(10))
                .setFacing(0).setRadius(0.5f).setBuildProgress(buildProgress)
                .setHealth(45).setHealthMax(45);
        // Applied last, so it can override any field set above.
        more.accept(unit);
        return Unit.from(unit.build());
    }

    public static Unit unit(long tag, Units type, Alliance alliance, float x, float y) {
        // Complete, with build progress 1, so UnitFilter matches it by default.
        return unit(tag, type, alliance, x, y, 1f);
    }

    /**
     * Game data of a structure type built with an ability, costing the given minerals.
     */
    public static UnitTypeData typeData(Units type, Abilities builtWith, int minerals) {
        // The Structure attribute makes UnitTypes.isStructure true for this type.
        return typeData(type, builtWith, minerals, data -> data.addAttributes(Data.Attribute.Structure));
    }

    /**
     * Game data of a type made with an ability, with more set on it, such as supply or a tech alias.
     */
    public static UnitTypeData typeData(Units type, Abilities madeWith, int minerals, Consumer<Data.UnitTypeData.Builder> more) {
        // Every field is set, and race is Terran whatever the type.
        Data.UnitTypeData.Builder data = Data.UnitTypeData.newBuilder().setUnitId(type.getUnitTypeId()).setName(type.name())
                .setAvailable(true).setCargoSize(0).setMineralCost(minerals).setVespeneCost(0).setFoodRequired(0)
                .setFoodProvided(0).setAbilityId(madeWith.getAbilityId()).setRace(Common.Race.Terran).setBuildTime(100)
                .setHasVespene(false).setHasMinerals(false).setSightRange(9).setMovementSpeed(0).setArmor(1);
        more.accept(data);
        return UnitTypeData.from(data.build());
    }

    public static UnitInPool inPool(Unit unit) {
        // A new pooled unit on each call, so pooled units never share state between calls.
        return new UnitInPool(unit.getTag()).update(unit);
    }
}
