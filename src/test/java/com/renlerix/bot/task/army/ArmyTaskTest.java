/*
 * Checks how DefaultArmyTask sums up its units into BaseArgs, how TerranBioArmyTaskBehaviour picks
 * a state and spends stim, and how the task rates a fight and tells its listeners. Every test
 * starts from the fixture built in army(): a TestAgent on the ring-of-rooms map holding two own
 * marines at (5, 5) and (7, 5), no upgrades, a start location of (2, 2), and a task that owns both
 * marines and targets (27, 27). Enemies reach the task only through agent.enemies.onStep. The args
 * helper rebuilds BaseArgs from the live task on each call and then overrides only the enemy army,
 * performance, prediction and dispersion, so chooseState can be driven case by case.
 */
package com.renlerix.bot.task.army;

import static com.renlerix.bot.TestUnits.unit;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.github.ocraft.s2client.protocol.data.Buffs;
import com.github.ocraft.s2client.protocol.data.UnitType;
import com.github.ocraft.s2client.protocol.data.Units;
import com.github.ocraft.s2client.protocol.data.Upgrades;
import com.github.ocraft.s2client.protocol.observation.raw.Visibility;
import com.github.ocraft.s2client.protocol.spatial.Point;
import com.github.ocraft.s2client.protocol.spatial.Point2d;
import com.github.ocraft.s2client.protocol.unit.Alliance;
import com.github.ocraft.s2client.protocol.unit.Unit;
import com.renlerix.bot.TestAgent;
import com.renlerix.bot.TestMaps;
import com.renlerix.bot.analysis.MapAnalysis;
import com.renlerix.bot.awareness.Army;
import com.renlerix.bot.task.army.TerranBioArmyTaskBehaviour.State;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ArmyTaskTest {

    private final MapAnalysis analysis = TestMaps.ringOfRooms();
    private final TestAgent agent = new TestAgent();
    private final DefaultArmyTask task = new DefaultArmyTask("test", Map.of(Units.TERRAN_MARINE, 3), true);
    private final Unit marineA = unit(1, Units.TERRAN_MARINE, Alliance.SELF, 5, 5);
    private final Unit marineB = unit(2, Units.TERRAN_MARINE, Alliance.SELF, 7, 5);
    private final Unit lingA = unit(11, Units.ZERG_ZERGLING, Alliance.ENEMY, 13, 5);
    private final Unit lingB = unit(12, Units.ZERG_ZERGLING, Alliance.ENEMY, 14, 6);

    @BeforeEach
    void army() {
        agent.units.addAll(List.of(marineA, marineB));
        // An empty upgrade list leaves stim unresearched until the stim test puts STIMPACK in its
        // place.
        agent.values.put("getUpgrades", List.of());
        // This start location comes back as the retreat position asserted in the first test.
        agent.values.put("getStartLocation", Point.of(2, 2));
        agent.see(analysis, List.of(), Visibility.HIDDEN, 8);
        task.add(marineA);
        task.add(marineB);
        // The target (27, 27) lies in a different room from the marines, so the first test finds a
        // next region between the two.
        task.setTargetPosition(Optional.of(Point2d.of(27, 27)));
    }

    @Test
    void baseArgsSumUpTheArmyAndItsSurroundings() {
        agent.enemies.onStep(List.of(lingA, lingB), 8, unit -> true, point -> false);
        BaseArgs args = task.baseArgs(agent);

        // The centre of mass is the mean of (5, 5) and (7, 5), and each marine stands 1 tile from
        // it, which gives the dispersion of 1.0.
        assertEquals(Optional.of(Point2d.of(6, 5)), args.centreOfMass());
        assertEquals(1.0, args.dispersion().orElseThrow(), 1e-6);
        assertEquals(2, args.enemyVirtualArmy().size());
        assertEquals(1.0, args.enemyVirtualArmy().threat(), 1e-9);
        assertEquals(FightPerformance.WINNING, args.predictedFightPerformance());
        assertEquals(FightPerformance.STABLE, args.fightPerformance());
        // The retreat region equals the current region, so the marines already stand in the room
        // of the start location (2, 2); the next retreat region is that same room.
        assertEquals(Optional.of(Point2d.of(2, 2)), args.retreatPosition());
        assertEquals(args.currentRegion(), args.retreatRegion());
        int current = args.currentRegion().orElseThrow().region().regionId();
        int next = args.nextRegion().orElseThrow().region().regionId();
        // The next region touches both the current region and the target region, so the route to
        // (27, 27) passes through one room between them.
        assertTrue(args.currentRegion().get().region().connectedRegions().contains(next));
        assertTrue(args.targetRegion().get().region().connectedRegions().contains(next));
        assertEquals(args.currentRegion(), args.nextRetreatRegion());
        assertTrue(current != next);
        // assertSame shows that the args hand over the agent's own enemy map, not a copy.
        assertSame(agent.enemies.unitMap(), args.enemyUnitMap());
    }

    @Test
    void stateFollowsPerformanceDispersionAndTarget() {
        Army enemy = army(2.0);
        Army none = army(0);
        // With an enemy of threat 2.0 present, a winning prediction starts an attack from IDLE and
        // a badly losing prediction disengages. While attacking, a badly losing current
        // performance disengages even when the prediction is winning.
        assertEquals(State.ATTACKING, TerranBioArmyTaskBehaviour.chooseState(args(enemy, FightPerformance.STABLE, FightPerformance.WINNING, 1), State.IDLE));
        assertEquals(State.DISENGAGING, TerranBioArmyTaskBehaviour.chooseState(args(enemy, FightPerformance.STABLE, FightPerformance.BADLY_LOSING, 1), State.IDLE));
        assertEquals(State.DISENGAGING, TerranBioArmyTaskBehaviour.chooseState(args(enemy, FightPerformance.BADLY_LOSING, FightPerformance.WINNING, 1), State.ATTACKING));
        // Slightly losing on both counts still attacks, and a dispersion of 9 does not stop it
        // while an enemy is present.
        assertEquals(State.ATTACKING, TerranBioArmyTaskBehaviour.chooseState(args(enemy, FightPerformance.SLIGHTLY_LOSING, FightPerformance.SLIGHTLY_LOSING, 9), State.IDLE));
        // With no enemy threat, dispersion decides. A dispersion of 6 turns an attack into
        // regrouping, 4 keeps a regroup going, and 2 ends it in an attack, so regrouping ends
        // somewhere between 4 and 2.
        assertEquals(State.REGROUPING, TerranBioArmyTaskBehaviour.chooseState(args(none, FightPerformance.STABLE, FightPerformance.WINNING, 6), State.ATTACKING));
        assertEquals(State.REGROUPING, TerranBioArmyTaskBehaviour.chooseState(args(none, FightPerformance.STABLE, FightPerformance.WINNING, 4), State.REGROUPING));
        assertEquals(State.ATTACKING, TerranBioArmyTaskBehaviour.chooseState(args(none, FightPerformance.STABLE, FightPerformance.WINNING, 2), State.REGROUPING));
        // args() reads task.baseArgs afresh on every call, so clearing the target reaches the next
        // call. With no target the army idles, even at dispersion 9 and coming from ATTACKING.
        task.setTargetPosition(Optional.empty());
        assertEquals(State.IDLE, TerranBioArmyTaskBehaviour.chooseState(args(none, FightPerformance.STABLE, FightPerformance.WINNING, 9), State.ATTACKING));
    }

    @Test
    void stimIsLimitedToTheArmysShareAndNeedsTheResearch() {
        // The callback adds the stim buff to this marine's raw data, so the task holds four
        // marines, one of them already stimmed.
        Unit stimmed = unit(3, Units.TERRAN_MARINE, Alliance.SELF, 6, 6, 1f, marine -> marine.addBuffIds(Buffs.STIMPACK.getBuffId()));
        Unit marineC = unit(4, Units.TERRAN_MARINE, Alliance.SELF, 6, 4);
        agent.units.addAll(List.of(stimmed, marineC));
        task.add(stimmed);
        task.add(marineC);
        agent.enemies.onStep(List.of(lingA), 8, unit -> true, point -> false);
        BaseArgs args = task.baseArgs(agent);

        Object context = TerranBioArmyTaskBehaviour.enter(State.ATTACKING, args);
        TerranBioArmyTaskBehaviour.AttackContext attack = (TerranBioArmyTaskBehaviour.AttackContext) context;
        // Of a cap of 3, one marine is already stimmed, which leaves 3 - 1 = 2 to stim.
        assertEquals(3, attack.maxUnitsToStim());
        assertEquals(1, attack.currentUnitsStimmed());
        assertEquals(2, attack.remainingUnitsToStim().get());

        // The micro callback does nothing, so any recorded command comes from the behaviour
        // itself. Without the STIMPACK upgrade it records none.
        new TerranBioArmyTaskBehaviour().onStep(args, (unit, fight, location, region, enemies) -> { });
        assertTrue(agent.commands.isEmpty());
        // Only the agent's upgrade list changes; the same args are reused for the second step.
        agent.values.put("getUpgrades", List.of(Upgrades.STIMPACK));
        new TerranBioArmyTaskBehaviour().onStep(args, (unit, fight, location, region, enemies) -> { });
        // Two stim commands match the remaining count of 2, so one of the three unstimmed marines
        // stays unstimmed.
        assertEquals(2, agent.commands.stream().filter(command -> command.contains("EFFECT_STIM")).count(), agent.commands.toString());
    }

    @Test
    void performanceWeighsBothSidesLossesWhileTheFightLastsAndListenersHearStartAndEnd() {
        // The listener logs each event as text, so the whole sequence can be compared at the end.
        List<String> heard = new ArrayList<>();
        task.addListener(new ArmyTaskListener() {
            @Override
            public void onEngagementStarted(ArmyTask army, Army enemyArmy, FightPerformance predicted) {
                // For four zerglings, size() prints as 4.0, so it returns a floating-point value.
                heard.add("start " + enemyArmy.size() + " " + predicted);
            }

            @Override
            public void onEngagementEnded(ArmyTask army, double enemyScoreLost, List<UnitType> losses) {
                heard.add("end " + enemyScoreLost + " " + losses);
            }
        });
        Unit lingC = unit(13, Units.ZERG_ZERGLING, Alliance.ENEMY, 13, 6);
        Unit lingD = unit(14, Units.ZERG_ZERGLING, Alliance.ENEMY, 14, 5);
        // The lings join the agent's units as well as the enemy tracker, as the marines do in
        // setup.
        agent.units.addAll(List.of(lingA, lingB, lingC, lingD));
        agent.enemies.onStep(List.of(lingA, lingB, lingC, lingD), 8, unit -> true, point -> false);
        // Two steps against the same four lings still give a single start event in the expected
        // log.
        task.onStep(null, agent);
        task.onStep(null, agent);
        // Here the fight turns: marine B and three lings leave the agent, the task drops marine B,
        // and the tracker is told the three lings were destroyed before it steps at loop 16 with
        // only ling D.
        agent.units.removeAll(List.of(marineB, lingA, lingB, lingC));
        task.remove(marineB.getTag());
        List.of(lingA, lingB, lingC).forEach(ling -> agent.enemies.onUnitDestroyed(ling.getTag()));
        agent.enemies.onStep(List.of(lingD), 16, unit -> true, point -> false);
        task.onStep(null, agent);
        // After losing one marine against three lings, the task rates itself WINNING. The static
        // helper rates 2.0 against 1.5 as SLIGHTLY_LOSING.
        assertEquals(FightPerformance.WINNING, task.lastPerformance());
        assertEquals(FightPerformance.SLIGHTLY_LOSING, DefaultArmyTask.fightPerformance(2.0, 1.5));
        // At loop 24 ling D is no longer reported but was never destroyed. The last predicate now
        // returns true, and the next step ends the engagement.
        agent.enemies.onStep(List.of(), 24, unit -> true, point -> true);
        task.onStep(null, agent);

        // The end event counts 1.5 of enemy loss for the three destroyed lings only and lists the
        // one lost marine.
        assertEquals(List.of("start 4.0 STABLE", "end 1.5 [TERRAN_MARINE]"), heard, "the last one only went out of sight");
    }

    private Army army(double threat) {
        // Builds an enemy army at (10, 5) with only its position and threat set.
        return com.renlerix.bot.awareness.ImmutableArmy.builder().position(Point2d.of(10, 5)).threat(threat).build();
    }

    private BaseArgs args(Army enemy, FightPerformance performance, FightPerformance predicted, double dispersion) {
        // Starting from the task's real args keeps the region and position fields consistent with
        // the fixture.
        return ImmutableBaseArgs.builder().from(task.baseArgs(agent)).enemyVirtualArmy(enemy).fightPerformance(performance)
                .predictedFightPerformance(predicted).dispersion(dispersion).build();
    }
}
