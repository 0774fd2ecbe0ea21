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

    public static final Set<UnitType> TOWN_HALLS = Set.of(Units.TERRAN_COMMAND_CENTER, Units.TERRAN_ORBITAL_COMMAND,
            Units.TERRAN_PLANETARY_FORTRESS, Units.ZERG_HATCHERY, Units.ZERG_LAIR, Units.ZERG_HIVE, Units.PROTOSS_NEXUS);

    public static final Set<UnitType> WORKERS = Set.of(Units.TERRAN_SCV, Units.TERRAN_MULE, Units.ZERG_DRONE,
            Units.PROTOSS_PROBE);

    public static final Set<UnitType> GEYSERS = Set.of(Units.NEUTRAL_VESPENE_GEYSER, Units.NEUTRAL_RICH_VESPENE_GEYSER,
            Units.NEUTRAL_PROTOSS_VESPENE_GEYSER, Units.NEUTRAL_SPACE_PLATFORM_GEYSER);

    public static final Set<UnitType> REFINERIES = Set.of(Units.TERRAN_REFINERY, Units.TERRAN_REFINERY_RICH,
            Units.ZERG_EXTRACTOR, Units.ZERG_EXTRACTOR_RICH, Units.PROTOSS_ASSIMILATOR, Units.PROTOSS_ASSIMILATOR_RICH);

    private UnitTypes() {
    }

    public static boolean isStructure(ObservationInterface observation, UnitType type) {
        return Optional.ofNullable(observation.getUnitTypeData(false).get(type))
                .map(UnitTypeData::getAttributes).map(attributes -> attributes.contains(UnitAttribute.STRUCTURE))
                .orElse(false);
    }
}
