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
import com.renlerix.bot.task.TaskManager;
import com.renlerix.bot.task.army.DefaultArmyTask;
import com.renlerix.bot.task.mission.ArmyMissionTask;

import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.junit.jupiter.api.Test;

class FightManagerTest {

    private final MapAnalysis analysis = TestMaps.ringOfRooms();
    private final Region home = analysis.regionAt(Point2d.of(2, 2)).orElseThrow();
    private final Region enemyRoom = analysis.regionAt(Point2d.of(27, 27)).orElseThrow();
    private final DefaultArmyTask reserve = new DefaultArmyTask("reserve", Map.of(), true);
    private final TerranFightManagerImpl fights = new TerranFightManagerImpl(reserve);

    @Test
    void pendingDefenceIsRaisedExtendedAndExpires() {
        fights.updatePendingDefences(List.of(base(home, 4.0)), 100);
        assertEquals("region " + home.regionId() + " level 2 until " + (100 + TerranFightManagerImpl.DEFENCE_EXTENSION_LOOPS),
                fights.describePendingDefences());
        fights.updatePendingDefences(List.of(base(home, 1.0), base(enemyRoom, 0)), 300);
        assertEquals("region " + home.regionId() + " level 2 until " + (300 + TerranFightManagerImpl.DEFENCE_EXTENSION_LOOPS),
                fights.describePendingDefences());
        fights.updatePendingDefences(List.of(base(home, 0)), 300 + TerranFightManagerImpl.DEFENCE_EXTENSION_LOOPS + 1);
        assertEquals("", fights.describePendingDefences());
    }

    @Test
    void missionRetargetsItsArmiesAndDropsRemovedOnes() {
        DefaultArmyTask first = new DefaultArmyTask("first", Map.of(), false);
        DefaultArmyTask second = new DefaultArmyTask("second", Map.of(), false);
        ArmyMissionTask mission = new ArmyMissionTask("mission", home, first);
        mission.addArmy(second);

        mission.setLocation(enemyRoom);
        assertEquals(Optional.of(enemyRoom.centrePoint()), first.targetPosition());
        assertEquals(Optional.of(enemyRoom.centrePoint()), second.targetPosition());

        mission.onArmyRemoved(first);
        assertEquals(Optional.of(second), mission.primaryArmy());
        assertEquals(List.of(), mission.getAdditionalArmies());
        mission.onArmyRemoved(second);
        assertTrue(mission.armies().isEmpty());
    }

    @Test
    void attackMissionEndsWhenNoTargetIsLeft() {
        TestAgent agent = new TestAgent();
        Unit marine = unit(1, Units.TERRAN_MARINE, Alliance.SELF, 3, 3);
        Unit hatchery = unit(9, Units.ZERG_HATCHERY, Alliance.ENEMY, 27, 27);
        agent.units.add(marine);
        agent.values.put("getStartLocation", Point.of(2, 2));
        agent.values.put("getUnitTypeData", Map.of(Units.ZERG_HATCHERY,
                TestUnits.typeData(Units.ZERG_HATCHERY, com.github.ocraft.s2client.protocol.data.Abilities.BUILD_HATCHERY, 300)));
        agent.economy = new EnemyEconomyAwarenessImpl(List.of(), id -> Optional.empty());
        TaskManager tasks = new TaskManager();
        tasks.addTask(reserve);
        tasks.offerUnit(marine);

        agent.see(analysis, List.of(hatchery), Visibility.HIDDEN, 8);
        fights.onAttackOutput(true);
        fights.onStep(tasks, agent);
        assertEquals(1, fights.missions().size());
        ArmyMissionTask attack = fights.missions().get(0);
        assertEquals(enemyRoom, attack.getLocation());
        assertEquals(List.of(marine), attack.primaryArmy().orElseThrow().units());
        assertTrue(reserve.units().isEmpty());

        agent.see(analysis, List.of(), Visibility.VISIBLE, 16);
        fights.onStep(tasks, agent);
        assertTrue(fights.missions().isEmpty());
        assertTrue(attack.isComplete());
        assertEquals(List.of(marine), reserve.units());
    }

    private static RegionData base(Region region, double threat) {
        return ImmutableRegionData.builder().region(region).isPlayerBase(true).enemyThreat(threat).cumulativeControl(0)
                .controlFactor(0).lastScoutedAtGameLoop(0).build();
    }
}
