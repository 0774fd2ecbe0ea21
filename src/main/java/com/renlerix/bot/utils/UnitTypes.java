/*
 * Fixed sets of unit types used for membership tests, plus a lookup that asks the game's unit type
 * data whether a type has the structure attribute.
 */
package com.renlerix.bot.utils;

import com.github.ocraft.s2client.bot.gateway.ObservationInterface;
import com.github.ocraft.s2client.protocol.data.UnitAttribute;
import com.github.ocraft.s2client.protocol.data.UnitType;
import com.github.ocraft.s2client.protocol.data.UnitTypeData;
import com.github.ocraft.s2client.protocol.data.Units;

import java.util.Optional;
import java.util.Set;

/**
 * Groups of unit types the bot's parts ask about.
 */
public final class UnitTypes {

    /**
     * Every upgraded form is listed, so a base still counts after it morphs.
     */
    public static final Set<UnitType> TOWN_HALLS = Set.of(Units.TERRAN_COMMAND_CENTER, Units.TERRAN_ORBITAL_COMMAND,
            Units.TERRAN_PLANETARY_FORTRESS, Units.ZERG_HATCHERY, Units.ZERG_LAIR, Units.ZERG_HIVE, Units.PROTOSS_NEXUS);

    /**
     * The MULE is listed alongside the three races' workers.
     */
    public static final Set<UnitType> WORKERS = Set.of(Units.TERRAN_SCV, Units.TERRAN_MULE, Units.ZERG_DRONE,
            Units.PROTOSS_PROBE);

    /**
     * Set.of throws when an element repeats, so listing a type twice makes class initialisation
     * fail.
     */
    public static final Set<UnitType> MINERAL_FIELDS = Set.of(Units.NEUTRAL_MINERAL_FIELD, Units.NEUTRAL_MINERAL_FIELD750,
            Units.NEUTRAL_MINERAL_FIELD450, Units.NEUTRAL_MINERAL_FIELD_OPAQUE, Units.NEUTRAL_MINERAL_FIELD_OPAQUE900,
            Units.NEUTRAL_RICH_MINERAL_FIELD, Units.NEUTRAL_RICH_MINERAL_FIELD750, Units.NEUTRAL_LAB_MINERAL_FIELD,
            Units.NEUTRAL_LAB_MINERAL_FIELD750, Units.NEUTRAL_PURIFIER_MINERAL_FIELD, Units.NEUTRAL_PURIFIER_MINERAL_FIELD750,
            Units.NEUTRAL_PURIFIER_RICH_MINERAL_FIELD, Units.NEUTRAL_PURIFIER_RICH_MINERAL_FIELD750,
            Units.NEUTRAL_BATTLE_STATION_MINERAL_FIELD, Units.NEUTRAL_BATTLE_STATION_MINERAL_FIELD750);

    public static final Set<UnitType> GEYSERS = Set.of(Units.NEUTRAL_VESPENE_GEYSER, Units.NEUTRAL_RICH_VESPENE_GEYSER,
            Units.NEUTRAL_PROTOSS_VESPENE_GEYSER, Units.NEUTRAL_SPACE_PLATFORM_GEYSER, Units.NEUTRAL_PURIFIER_VESPENE_GEYSER,
            Units.NEUTRAL_SHAKURAS_VESPENE_GEYSER);

    /**
     * The rich-geyser forms are separate types, so they are listed as well.
     */
    public static final Set<UnitType> REFINERIES = Set.of(Units.TERRAN_REFINERY, Units.TERRAN_REFINERY_RICH,
            Units.ZERG_EXTRACTOR, Units.ZERG_EXTRACTOR_RICH, Units.PROTOSS_ASSIMILATOR, Units.PROTOSS_ASSIMILATOR_RICH);

    private UnitTypes() {
    }

    public static boolean isStructure(ObservationInterface observation, UnitType type) {
        // A type absent from the returned map gives false, and so does a type whose attributes
        // lack STRUCTURE.
        return Optional.ofNullable(observation.getUnitTypeData(false).get(type))
                .map(UnitTypeData::getAttributes).map(attributes -> attributes.contains(UnitAttribute.STRUCTURE))
                .orElse(false);
    }
}
