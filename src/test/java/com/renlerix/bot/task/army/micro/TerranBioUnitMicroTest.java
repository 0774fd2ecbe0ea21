/*
 * Drives TerranBioUnitMicro directly and reads what it did from the TestAgent's command log, where
 * each entry holds a unit tag, an ability and a target. Each call passes a unit, a flag, an
 * optional point, an optional region and a map of enemies by position. The expected logs show
 * which of these inputs decides the order.
 */
package com.renlerix.bot.task.army.micro;

import static com.renlerix.bot.TestUnits.unit;
import static org.junit.jupiter.api.Assertions.assertEquals;

import SC2APIProtocol.Common;
import SC2APIProtocol.Raw;
import com.github.ocraft.s2client.protocol.data.Abilities;
import com.github.ocraft.s2client.protocol.data.Units;
import com.github.ocraft.s2client.protocol.spatial.Point2d;
import com.github.ocraft.s2client.protocol.unit.Alliance;
import com.github.ocraft.s2client.protocol.unit.Unit;
import com.renlerix.bot.TestAgent;
import com.renlerix.bot.TestMaps;
import com.renlerix.bot.analysis.Region;
import com.renlerix.bot.awareness.ImmutableRegionData;
import com.renlerix.bot.awareness.RegionData;
import com.renlerix.bot.utils.Point2dMap;

import java.util.List;
import java.util.Optional;

import org.junit.jupiter.api.Test;

class TerranBioUnitMicroTest {

    private final TestAgent agent = new TestAgent();
    /**
     * Actions go straight to the agent, so agent.commands holds exactly what the micro issued, in
     * call order.
     */
    private final UnitMicro micro = new TerranBioUnitMicro(agent::actions);
    private final Unit marine = unit(1, Units.TERRAN_MARINE, Alliance.SELF, 5, 5);
    private final Point2dMap<Unit> noEnemies = new Point2dMap<>();

    @Test
    void everyUnitGetsAnOrderWhateverIsAbsentAndOnlyABusyOneIsToldToHold() {
        Region room = TestMaps.ringOfRooms().regionAt(Point2d.of(27, 27)).orElseThrow();
        RegionData region = ImmutableRegionData.builder().region(room).cumulativeControl(0).controlFactor(0)
                .lastScoutedAtGameLoop(0).build();
        Unit moving = unit(2, Units.TERRAN_MARINE, Alliance.SELF, 5, 5, 1f, unit -> unit.addOrders(
                Raw.UnitOrder.newBuilder().setAbilityId(Abilities.MOVE.getAbilityId())
                        .setTargetWorldSpacePos(Common.Point.newBuilder().setX(9).setY(9).setZ(0))));

        // Five calls give four commands. The idle marine with neither a point nor a region gets
        // none, and the marine with a move order is told to hold. A region alone sends a move to
        // its centre. A point wins over a region, as an attack when the flag is set and as a move
        // when it is not.
        micro.run(marine, true, Optional.empty(), Optional.empty(), noEnemies);
        micro.run(moving, true, Optional.empty(), Optional.empty(), noEnemies);
        micro.run(marine, false, Optional.empty(), Optional.of(region), noEnemies);
        micro.run(marine, true, Optional.of(Point2d.of(20, 20)), Optional.of(region), noEnemies);
        micro.run(marine, false, Optional.of(Point2d.of(20, 20)), Optional.empty(), noEnemies);

        assertEquals(List.of("2 HOLD_POSITION", "1 MOVE " + room.centrePoint(), "1 ATTACK " + Point2d.of(20, 20),
                "1 MOVE " + Point2d.of(20, 20)), agent.commands);
    }

    @Test
    void fightsTheNearestEnemyOnlyWhenToldTo() {
        Point2dMap<Unit> enemies = new Point2dMap<>();
        enemies.put(Point2d.of(9, 5), unit(7, Units.ZERG_ZERGLING, Alliance.ENEMY, 9, 5));
        enemies.put(Point2d.of(8, 5), unit(8, Units.ZERG_ZERGLING, Alliance.ENEMY, 8, 5));

        // Tag 8 at (8, 5) is 3 tiles from the marine and tag 7 is 4, so the attack goes to the
        // nearer one. With the flag false, the marine moves to (2, 2) and ignores both.
        micro.run(marine, true, Optional.of(Point2d.of(20, 20)), Optional.empty(), enemies);
        micro.run(marine, false, Optional.of(Point2d.of(2, 2)), Optional.empty(), enemies);

        assertEquals(List.of("1 ATTACK 8", "1 MOVE " + Point2d.of(2, 2)), agent.commands);
    }
}
