/*
 * Drives the fight manager and army missions over the four-room ring map, with home in the
 * bottom-left room and the enemy hatchery in the top-right one. Each test gets fresh fields: an
 * agent whose observation holds one marine, a reserve army task registered with the task manager,
 * and a fight manager built on that reserve. State advances only through agent.see, which sets the
 * loop and visibility and updates map awareness, and then fights.onStep. The attack signal comes
 * from onAttackOutput.
 */
package com.renlerix.bot;

import static com.renlerix.bot.TestUnits.unit;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.github.ocraft.s2client.protocol.data.Units;
import com.github.ocraft.s2client.protocol.observation.raw.Visibility;
import com.github.ocraft.s2client.protocol.spatial.Point;
import com.github.ocraft.s2client.protocol.spatial.Point2d;
import com.github.ocraft.s2client.protocol.unit.Alliance;
import com.github.ocraft.s2client.protocol.unit.Unit;
import com.renlerix.bot.analysis.MapAnalysis;
import com.renlerix.bot.analysis.Region;
import com.renlerix.bot.awareness.EnemyEconomyAwarenessImpl;
import com.renlerix.bot.awareness.ImmutableRegionData;
import com.renlerix.bot.awareness.RegionData;
import com.renlerix.bot.task.Task;
import com.renlerix.bot.task.TaskManager;
import com.renlerix.bot.task.army.DefaultArmyTask;
import com.renlerix.bot.task.mission.ArmyMissionTask;

import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class FightManagerTest {

    private final MapAnalysis analysis = TestMaps.ringOfRooms();
    private final Region home = analysis.regionAt(Point2d.of(2, 2)).orElseThrow();
    private final Region enemyRoom = analysis.regionAt(Point2d.of(27, 27)).orElseThrow();
    private final DefaultArmyTask reserve = new DefaultArmyTask("reserve", Map.of(), true);
    private final TerranFightManagerImpl fights = new TerranFightManagerImpl(reserve);
    private final TestAgent agent = new TestAgent();
    private final TaskManager tasks = new TaskManager();
    private final Unit marine = unit(1, Units.TERRAN_MARINE, Alliance.SELF, 3, 3);
    private final Unit hatchery = unit(9, Units.ZERG_HATCHERY, Alliance.ENEMY, 27, 27);

    @BeforeEach
    void game() {
        agent.units.add(marine);
        agent.values.put("getStartLocation", Point.of(2, 2));
        // Only the hatchery has type data: a structure costing 300 minerals.
        agent.values.put("getUnitTypeData", Map.of(Units.ZERG_HATCHERY,
                TestUnits.typeData(Units.ZERG_HATCHERY, com.github.ocraft.s2client.protocol.data.Abilities.BUILD_HATCHERY, 300)));
        agent.economy = new EnemyEconomyAwarenessImpl(List.of(), id -> Optional.empty());
        tasks.addTask(reserve);
    }

    @Test
    void pendingDefenceIsRaisedExtendedAndExpires() {
        // A threat of 4.0 on the home base opens a defence whose deadline is the current loop plus
        // the extension.
        fights.updatePendingDefences(List.of(base(home, 4.0)), 100);
        assertEquals("region " + home.regionId() + " level 2 until " + (100 + TerranFightManagerImpl.DEFENCE_EXTENSION_LOOPS),
                fights.describePendingDefences());
        // A smaller threat at loop 300 still moves the deadline to 300 plus the extension, and the
        // level stays 2. A second base with zero threat adds no entry.
        fights.updatePendingDefences(List.of(base(home, 1.0), base(enemyRoom, 0)), 300);
        assertEquals("region " + home.regionId() + " level 2 until " + (300 + TerranFightManagerImpl.DEFENCE_EXTENSION_LOOPS),
                fights.describePendingDefences());
        // One loop past that deadline with no threat, the defence is dropped and the description
        // becomes empty.
        fights.updatePendingDefences(List.of(base(home, 0)), 300 + TerranFightManagerImpl.DEFENCE_EXTENSION_LOOPS + 1);
        assertEquals("", fights.describePendingDefences());
    }

    @Test
    void missionRetargetsItsArmiesAndDropsRemovedOnes() {
        DefaultArmyTask first = new DefaultArmyTask("first", Map.of(), false);
        DefaultArmyTask second = new DefaultArmyTask("second", Map.of(), false);
        ArmyMissionTask mission = new ArmyMissionTask("mission", home, first);
        mission.addArmy(second);

        // Moving the mission retargets every army it holds to the new region's centre.
        mission.setLocation(enemyRoom);
        assertEquals(Optional.of(enemyRoom.centrePoint()), first.targetPosition());
        assertEquals(Optional.of(enemyRoom.centrePoint()), second.targetPosition());

        // Removing the primary army promotes the additional one, and removing that one too leaves
        // the mission with no armies.
        mission.onArmyRemoved(first);
        assertEquals(Optional.of(second), mission.primaryArmy());
        assertEquals(List.of(), mission.getAdditionalArmies());
        mission.onArmyRemoved(second);
        assertTrue(mission.armies().isEmpty());
    }

    @Test
    void attackMissionEndsWhenNoTargetIsLeft() {
        ArmyMissionTask attack = startAttack();
        assertEquals(enemyRoom, attack.getLocation());
        assertEquals(List.of(marine), attack.primaryArmy().orElseThrow().units());
        assertTrue(reserve.units().isEmpty());

        // Everything is now visible and no enemy unit is reported, so the hatchery's room has
        // nothing left to attack.
        agent.see(analysis, List.of(), Visibility.VISIBLE, 16);
        fights.onStep(tasks, agent);
        assertAttackEndedWithItsUnitsBackInTheReserve(attack);
    }

    @Test
    void holdOutputCallsTheAttackOff() {
        ArmyMissionTask attack = startAttack();
        fights.onAttackOutput(false);
        fights.onStep(tasks, agent);
        assertAttackEndedWithItsUnitsBackInTheReserve(attack);
    }

    @Test
    void defenceWaitsForUnitsToSendAndNoAttackStartsWhileItRuns() {
        agent.units.add(unit(5, Units.TERRAN_COMMAND_CENTER, Alliance.SELF, 5, 5));
        // A zergling beside the command centre threatens home while the hatchery stays hidden. The
        // marine has not been offered to the task manager yet, so no unit is free.
        agent.see(analysis, List.of(unit(20, Units.ZERG_ZERGLING, Alliance.ENEMY, 7, 7), hatchery), Visibility.HIDDEN, 8);
        fights.onStep(tasks, agent);
        fights.onStep(tasks, agent);
        // Two steps without spare units leave the defence pending rather than starting a mission.
        assertTrue(fights.missions().isEmpty());
        assertTrue(fights.describePendingDefences().startsWith("region " + home.regionId()));

        tasks.offerUnit(marine);
        fights.onStep(tasks, agent);
        assertEquals("defence-1", fights.missions().get(0).getKey());
        assertEquals(List.of(marine), fights.missions().get(0).primaryArmy().orElseThrow().units());
        // While a defence runs, the attack signal adds no task. The list keeps the reserve, the
        // defence's army and the defence mission, in that order.
        fights.onAttackOutput(true);
        fights.onStep(tasks, agent);
        assertEquals(List.of("reserve", "defence-army-1", "defence-1"), tasks.tasks().stream().map(Task::getKey).toList());
    }

    @Test
    void strongDefenceCallsTheAttackingArmyHome() {
        startAttack();
        agent.units.add(unit(5, Units.TERRAN_COMMAND_CENTER, Alliance.SELF, 5, 5));
        // Four roaches next to the command centre make a strong threat. Afterwards the only
        // mission is a defence at home, and it holds the marine that was attacking.
        List<Unit> roaches = List.of(unit(21, Units.ZERG_ROACH, Alliance.ENEMY, 7, 7), unit(22, Units.ZERG_ROACH, Alliance.ENEMY, 7, 8),
                unit(23, Units.ZERG_ROACH, Alliance.ENEMY, 8, 7), unit(24, Units.ZERG_ROACH, Alliance.ENEMY, 8, 8));
        agent.see(analysis, roaches, Visibility.HIDDEN, 16);
        fights.onStep(tasks, agent);
        assertEquals(1, fights.missions().size());
        ArmyMissionTask defence = fights.missions().get(0);
        assertEquals(home, defence.getLocation());
        assertEquals(List.of(marine), defence.primaryArmy().orElseThrow().units());
    }

    private void assertAttackEndedWithItsUnitsBackInTheReserve(ArmyMissionTask attack) {
        assertTrue(fights.missions().isEmpty());
        assertTrue(attack.isComplete());
        assertEquals(List.of(marine), reserve.units());
    }

    /**
     * An attack on the enemy room with the one marine of the reserve.
     */
    private ArmyMissionTask startAttack() {
        // The marine is offered to the task manager, where the reserve is the only task. The
        // hatchery is reported hidden at loop 8, so the attack has a target.
        tasks.offerUnit(marine);
        agent.see(analysis, List.of(hatchery), Visibility.HIDDEN, 8);
        fights.onAttackOutput(true);
        fights.onStep(tasks, agent);
        assertEquals(1, fights.missions().size());
        return fights.missions().get(0);
    }

    private static RegionData base(Region region, double threat) {
        // A player-base region with the given threat and every other number zero.
        return ImmutableRegionData.builder().region(region).isPlayerBase(true).enemyThreat(threat).cumulativeControl(0)
                .controlFactor(0).lastScoutedAtGameLoop(0).build();
    }
}
