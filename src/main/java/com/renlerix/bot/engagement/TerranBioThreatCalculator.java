/*
 * Scores unit types for engagement decisions: threat sums each type's fixed value from VALUES, and
 * power multiplies that value by a factor from researched upgrades before summing. Each score
 * comes in a collection form, where every listed type counts once, and a map form, where a type's
 * score is multiplied by its count. Types absent from VALUES score 0 in both forms.
 */
package com.renlerix.bot.engagement;

import com.github.ocraft.s2client.protocol.data.UnitType;
import com.github.ocraft.s2client.protocol.data.Units;
import com.github.ocraft.s2client.protocol.data.Upgrade;
import com.github.ocraft.s2client.protocol.data.Upgrades;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

import static java.util.Map.entry;

/**
 * Threat and power of unit types as a Terran bio army sees them: each fighting unit type has a value (about its
 * supply); power also counts the infantry upgrades researched. Types that do not fight count nothing.
 */
public class TerranBioThreatCalculator implements ThreatCalculator {

    /**
     * A sieged siege tank is valued higher than an unsieged one, 4 against 3, and workers get a
     * small 0.2.
     */
    private static final Map<UnitType, Double> VALUES = Map.ofEntries(
            entry(Units.TERRAN_SCV, 0.2), entry(Units.ZERG_DRONE, 0.2), entry(Units.PROTOSS_PROBE, 0.2),
            entry(Units.TERRAN_MARINE, 1.0), entry(Units.TERRAN_MARAUDER, 2.0), entry(Units.TERRAN_REAPER, 1.0),
            entry(Units.TERRAN_GHOST, 2.0), entry(Units.TERRAN_HELLION, 2.0), entry(Units.TERRAN_HELLION_TANK, 2.0),
            entry(Units.TERRAN_WIDOWMINE, 2.0), entry(Units.TERRAN_WIDOWMINE_BURROWED, 2.0),
            entry(Units.TERRAN_SIEGE_TANK, 3.0), entry(Units.TERRAN_SIEGE_TANK_SIEGED, 4.0),
            entry(Units.TERRAN_CYCLONE, 3.0), entry(Units.TERRAN_THOR, 6.0), entry(Units.TERRAN_VIKING_ASSAULT, 2.0),
            entry(Units.TERRAN_MEDIVAC, 1.0), entry(Units.TERRAN_LIBERATOR_AG, 3.0), entry(Units.TERRAN_BANSHEE, 3.0),
            entry(Units.TERRAN_BATTLECRUISER, 6.0), entry(Units.TERRAN_BUNKER, 4.0),
            entry(Units.TERRAN_PLANETARY_FORTRESS, 6.0),
            entry(Units.ZERG_ZERGLING, 0.5), entry(Units.ZERG_BANELING, 1.0), entry(Units.ZERG_ROACH, 2.0),
            entry(Units.ZERG_RAVAGER, 3.0), entry(Units.ZERG_HYDRALISK, 2.0), entry(Units.ZERG_LURKER_MP_BURROWED, 3.0),
            entry(Units.ZERG_QUEEN, 2.0), entry(Units.ZERG_MUTALISK, 2.0), entry(Units.ZERG_ULTRALISK, 6.0),
            entry(Units.ZERG_BROODLORD, 4.0), entry(Units.ZERG_INFESTOR, 2.0), entry(Units.ZERG_SWARM_HOST_MP, 3.0),
            entry(Units.ZERG_SPINE_CRAWLER, 2.0),
            entry(Units.PROTOSS_ZEALOT, 2.0), entry(Units.PROTOSS_STALKER, 2.0), entry(Units.PROTOSS_SENTRY, 1.0),
            entry(Units.PROTOSS_ADEPT, 2.0), entry(Units.PROTOSS_HIGH_TEMPLAR, 2.0), entry(Units.PROTOSS_ARCHON, 4.0),
            entry(Units.PROTOSS_IMMORTAL, 4.0), entry(Units.PROTOSS_COLOSSUS, 6.0), entry(Units.PROTOSS_DISRUPTOR, 3.0),
            entry(Units.PROTOSS_VOIDRAY, 4.0), entry(Units.PROTOSS_ORACLE, 2.0), entry(Units.PROTOSS_CARRIER, 6.0),
            entry(Units.PROTOSS_TEMPEST, 5.0), entry(Units.PROTOSS_PHOTON_CANNON, 2.0));

    /**
     * Only these types gain from infantry weapon and armour upgrades.
     */
    private static final Set<UnitType> INFANTRY = Set.of(Units.TERRAN_MARINE, Units.TERRAN_MARAUDER,
            Units.TERRAN_REAPER, Units.TERRAN_GHOST);

    @Override
    public double calculatePower(Collection<UnitType> unitTypes, Set<Upgrade> upgrades) {
        // Duplicates count each time they appear: a list holding two marines with no upgrades
        // gives 2.0.
        return unitTypes.stream().mapToDouble(type -> power(type, upgrades)).sum();
    }

    @Override
    public double calculatePower(Map<UnitType, Integer> units, Set<Upgrade> upgrades) {
        // A map of five marines with no upgrades gives 5 × 1.0 = 5.0.
        return units.entrySet().stream().mapToDouble(unit -> unit.getValue() * power(unit.getKey(), upgrades)).sum();
    }

    @Override
    public double calculateThreat(Collection<UnitType> unitTypes) {
        // Threat ignores upgrades and uses the base values alone.
        return unitTypes.stream().mapToDouble(TerranBioThreatCalculator::value).sum();
    }

    @Override
    public double calculateThreat(Map<UnitType, Integer> units) {
        return units.entrySet().stream().mapToDouble(unit -> unit.getValue() * value(unit.getKey())).sum();
    }

    private static double value(UnitType type) {
        return VALUES.getOrDefault(type, 0.0);
    }

    private static double power(UnitType type, Set<Upgrade> upgrades) {
        // Bonuses add to the factor: a marine with weapons 1 and 2, armour 1, stimpack and the
        // shield upgrade gets 1 + 0.2 + 0.05 + 0.3 + 0.1 = 1.65, so power 1.65; a marauder with
        // only stimpack gets 2 × 1.3 = 2.6.
        double factor = 1.0;
        if (INFANTRY.contains(type)) {
            factor += 0.1 * level(upgrades, Upgrades.TERRAN_INFANTRY_WEAPONS_LEVEL1, Upgrades.TERRAN_INFANTRY_WEAPONS_LEVEL2,
                    Upgrades.TERRAN_INFANTRY_WEAPONS_LEVEL3);
            factor += 0.05 * level(upgrades, Upgrades.TERRAN_INFANTRY_ARMORS_LEVEL1, Upgrades.TERRAN_INFANTRY_ARMORS_LEVEL2,
                    Upgrades.TERRAN_INFANTRY_ARMORS_LEVEL3);
        }
        // The stimpack bonus applies to marines and marauders only, not to reapers or ghosts.
        if ((type == Units.TERRAN_MARINE || type == Units.TERRAN_MARAUDER) && upgrades.contains(Upgrades.STIMPACK)) {
            factor += 0.3;
        }
        // && binds tighter than ||, so each type is paired with its own upgrade.
        if (type == Units.TERRAN_MARINE && upgrades.contains(Upgrades.SHIELD_WALL)
                || type == Units.TERRAN_MARAUDER && upgrades.contains(Upgrades.PUNISHER_GRENADES)) {
            factor += 0.1;
        }
        return value(type) * factor;
    }

    private static int level(Set<Upgrade> upgrades, Upgrade... levels) {
        // Counts each listed upgrade present on its own, without needing the lower levels, giving
        // 0 to 3.
        int level = 0;
        for (Upgrade upgrade : levels) {
            level += upgrades.contains(upgrade) ? 1 : 0;
        }
        return level;
    }
}
