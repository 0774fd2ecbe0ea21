/*
 * Defines the stages of a Terran bio build order as one fixed list, each stage pairing a trigger
 * condition with an ability and a unit filter that picks the own unit using it. Some stages add
 * placement rules, a repeat flag, a worker-production stop, gas miners or an attack flag. The
 * filters and placement rules are static constants shared between stages, and the private use
 * helper builds the common trigger, ability and filter stage.
 */
package com.renlerix.bot.builds;

import com.github.ocraft.s2client.protocol.data.Abilities;
import com.github.ocraft.s2client.protocol.data.Ability;
import com.github.ocraft.s2client.protocol.data.Units;
import com.renlerix.bot.placement.ImmutablePlacementRules;
import com.renlerix.bot.placement.PlacementRegion;
import com.renlerix.bot.placement.PlacementRules;
import com.renlerix.bot.utils.ImmutableUnitFilter;
import com.renlerix.bot.utils.UnitFilter;

import java.util.List;
import java.util.Set;

import static com.renlerix.bot.builds.Conditions.always;
import static com.renlerix.bot.builds.Conditions.armyAtLeast;
import static com.renlerix.bot.builds.Conditions.atLeast;
import static com.renlerix.bot.builds.Conditions.fewerThan;
import static com.renlerix.bot.builds.Conditions.supplyRunningShort;
import static com.renlerix.bot.builds.Conditions.workersFewerThan;

/**
 * One Terran bio build: workers and supply as needed, a barracks, a refinery with miners, an orbital command, a tech
 * lab and stimpack, two more barracks, then an attack once the army has grown.
 */
public final class TerranBioBuild {

    private static final UnitFilter SCV = ImmutableUnitFilter.builder().unitType(Units.TERRAN_SCV).build();
    private static final UnitFilter COMMAND_CENTER = ImmutableUnitFilter.builder().unitType(Units.TERRAN_COMMAND_CENTER).build();
    /**
     * Matches both the command centre and the orbital command, so the SCV stage still finds a
     * producer after the command centre morphs in a later stage.
     */
    private static final UnitFilter TOWN_HALLS = ImmutableUnitFilter.builder()
            .unitTypes(Set.of(Units.TERRAN_COMMAND_CENTER, Units.TERRAN_ORBITAL_COMMAND)).build();
    /**
     * Only barracks with an empty add-on tag qualify, so a barracks that already has an add-on is
     * not picked again for the tech lab stage.
     */
    private static final UnitFilter BARRACKS_WITHOUT_ADDON = ImmutableUnitFilter.builder().unitType(Units.TERRAN_BARRACKS)
            .filter(unit -> unit.getAddOnTag().isEmpty()).build();
    private static final UnitFilter TECH_LAB = ImmutableUnitFilter.builder().unitType(Units.TERRAN_BARRACKS_TECHLAB).build();
    /**
     * A maxVariation of 12 lets the resolver try every point within 12 tiles on each axis, a 25 by
     * 25 square of 625 candidates, nearest first.
     */
    private static final PlacementRules IN_MAIN_BASE = ImmutablePlacementRules.builder()
            .regionType(PlacementRegion.MAIN_BASE).maxVariation(12).build();
    /**
     * Starts the search near a vespene geyser rather than in a region, for the refinery stage.
     */
    private static final PlacementRules ON_A_GEYSER = ImmutablePlacementRules.builder()
            .near(Units.NEUTRAL_VESPENE_GEYSER).maxVariation(12).build();

    /**
     * Holds only static members, so it is never instantiated.
     */
    private TerranBioBuild() {
    }

    public static List<SimpleBuildOrderStage> stages() {
        // Stages that build with SCVs carry placement rules; the stages that train, morph or
        // research from a structure need none.
        return List.of(
                use(workersFewerThan(22), Abilities.TRAIN_SCV, TOWN_HALLS).withRepeat(true),
                use(supplyRunningShort(Units.TERRAN_SUPPLY_DEPOT, Units.TERRAN_COMMAND_CENTER, Units.TERRAN_ORBITAL_COMMAND,
                        Units.TERRAN_BARRACKS), Abilities.BUILD_SUPPLY_DEPOT, SCV).withPlacementRules(IN_MAIN_BASE).withRepeat(true),
                use(atLeast(Units.TERRAN_SUPPLY_DEPOT, 1), Abilities.BUILD_BARRACKS, SCV).withPlacementRules(IN_MAIN_BASE),
                use(always(), Abilities.BUILD_REFINERY, SCV).withPlacementRules(ON_A_GEYSER),
                ImmutableSimpleBuildOrderStage.builder().trigger(atLeast(Units.TERRAN_REFINERY, 1)).gasMiners(3).build(),
                use(atLeast(Units.TERRAN_BARRACKS, 1), Abilities.MORPH_ORBITAL_COMMAND, COMMAND_CENTER),
                use(atLeast(Units.TERRAN_BARRACKS, 1), Abilities.BUILD_TECHLAB_BARRACKS, BARRACKS_WITHOUT_ADDON),
                use(atLeast(Units.TERRAN_BARRACKS_TECHLAB, 1), Abilities.RESEARCH_STIMPACK, TECH_LAB),
                use(fewerThan(Units.TERRAN_BARRACKS, 2), Abilities.BUILD_BARRACKS, SCV).withPlacementRules(IN_MAIN_BASE),
                use(fewerThan(Units.TERRAN_BARRACKS, 3), Abilities.BUILD_BARRACKS, SCV).withPlacementRules(IN_MAIN_BASE)
                        .withStopWorkerProduction(true),
                ImmutableSimpleBuildOrderStage.builder().trigger(armyAtLeast(16)).attack(true).repeat(true).build());
    }

    /**
     * Returns an immutable stage, so callers adding placement or repeat flags through the with
     * methods get a modified copy.
     */
    private static ImmutableSimpleBuildOrderStage use(SimpleBuildOrderCondition trigger, Ability ability, UnitFilter by) {
        return ImmutableSimpleBuildOrderStage.builder().trigger(trigger).ability(ability).unitFilter(by).build();
    }
}
