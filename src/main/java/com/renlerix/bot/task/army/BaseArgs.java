/*
 * Holds one step's picture of an army task as an immutable value whose generated factory takes the
 * parameter-annotated members in declared order. DefaultArmyTask.baseArgs builds it each step, and
 * TerranBioArmyTaskBehaviour reads it to pick a state, a destination and which units stim.
 */
package com.renlerix.bot.task.army;

import com.github.ocraft.s2client.protocol.spatial.Point2d;
import com.github.ocraft.s2client.protocol.unit.Unit;
import com.renlerix.bot.AgentWithData;
import com.renlerix.bot.awareness.Army;
import com.renlerix.bot.awareness.RegionData;
import com.renlerix.bot.utils.Point2dMap;

import java.util.List;
import java.util.Optional;

import org.immutables.value.Value;

/**
 * What an army task knows of itself and its surroundings on one step, handed to its behaviour.
 */
@Value.Immutable
public interface BaseArgs {
    @Value.Parameter
    DefaultArmyTask task();

    @Value.Parameter
    AgentWithData agentWithData();

    @Value.Parameter
    List<Unit> unitsInArmy();

    @Value.Parameter
    Army enemyVirtualArmy();

    /**
     * Empty when the army has no units, which also leaves dispersion empty.
     */
    @Value.Parameter
    Optional<Point2d> centreOfMass();

    /**
     * Mean distance of the army's units from its centre of mass.
     */
    Optional<Double> dispersion();

    /**
     * Reordering parameter members changes the generated factory's argument order; dispersion has
     * no parameter annotation, so baseArgs sets it through the builder.
     */
    @Value.Parameter
    FightPerformance fightPerformance();

    @Value.Parameter
    FightPerformance predictedFightPerformance();

    @Value.Parameter
    Optional<Point2d> targetPosition();

    @Value.Parameter
    Optional<Point2d> retreatPosition();

    @Value.Parameter
    Optional<RegionData> currentRegion();

    @Value.Parameter
    Optional<RegionData> nextRetreatRegion();

    @Value.Parameter
    Optional<RegionData> nextRegion();

    @Value.Parameter
    Optional<RegionData> targetRegion();

    @Value.Parameter
    Optional<RegionData> retreatRegion();

    @Value.Parameter
    Point2dMap<Unit> enemyUnitMap();
}
