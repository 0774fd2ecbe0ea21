/*
 * Tests BuildOrderTask as it walks an ordered list of stages. Each stage has a trigger and may
 * have an ability, a repeat or stop flag, an attack order or a gas-miner count. Some tests call
 * walk with a callback that accepts or rejects each output. Others call onStep against a
 * TestAgent, whose values map answers game queries by method name and whose commands list records
 * each issued order as "tag ABILITY [target]". The tests cover the order in which outputs are
 * offered, mineral reservation for waiting stages, supply limits, moving workers to and from gas,
 * and the unit-counting conditions.
 */
package com.renlerix.bot.builds;

import static com.renlerix.bot.TestUnits.unit;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import SC2APIProtocol.Common;
import SC2APIProtocol.Raw;
import com.github.ocraft.s2client.protocol.data.Abilities;
import com.github.ocraft.s2client.protocol.data.Ability;
import com.github.ocraft.s2client.protocol.data.Units;
import com.github.ocraft.s2client.protocol.spatial.Point;
import com.github.ocraft.s2client.protocol.unit.Alliance;
import com.renlerix.bot.TestAgent;
import com.renlerix.bot.TestUnits;
import com.renlerix.bot.production.ImmutableUnitTypeRequest;
import com.renlerix.bot.production.UnitProduction;
import com.renlerix.bot.utils.ImmutableUnitFilter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.jupiter.api.Test;

class BuildOrderTest {

    /**
     * The depot stage's trigger reads this flag, so the test decides when that stage may fire.
     */
    private final AtomicBoolean gate = new AtomicBoolean(false);
    /**
     * Collects, in order, the abilities that the walk callback accepted.
     */
    private final List<Object> carriedOut = new ArrayList<>();

    @Test
    void walkWaitsForTriggersAndRetriesWhatCouldNotBeCarriedOut() {
        // Trace of the five walks. Walk 1 gives SCV, since the depot gate is closed. Walk 2 gives
        // SCV. Walk 3 fails, so nothing is recorded. Walk 4 gives DEPOT, then SCV. Walk 5 gives
        // BARRACKS, then SCV. The failed walk leaves the depot stage to be offered again, and each
        // walk offers the next stage before the repeating one.
        BuildOrderTask task = new BuildOrderTask(List.of(
                stage(Abilities.TRAIN_SCV, agent -> true).withRepeat(true),
                stage(Abilities.BUILD_SUPPLY_DEPOT, agent -> gate.get()),
                stage(Abilities.BUILD_BARRACKS, agent -> true)), attack -> { });

        walk(task, true);
        walk(task, true);
        gate.set(true);
        walk(task, false);
        walk(task, true);
        walk(task, true);

        assertEquals(List.of(Abilities.TRAIN_SCV, Abilities.TRAIN_SCV, Abilities.BUILD_SUPPLY_DEPOT, Abilities.TRAIN_SCV,
                Abilities.BUILD_BARRACKS, Abilities.TRAIN_SCV), carriedOut);
        // After the last stage the description contains "done". The description is also the
        // failure message.
        assertTrue(task.describe().contains("done"), task.describe());
    }

    @Test
    void stoppingRepeatsAndWorkerProduction() {
        BuildOrderTask task = new BuildOrderTask(List.of(
                stage(Abilities.TRAIN_SCV, agent -> true).withRepeat(true),
                stage(Abilities.BUILD_SUPPLY_DEPOT, agent -> true).withRepeat(true),
                stage(Abilities.BUILD_BARRACKS, agent -> true).withStopWorkerProduction(true),
                stage(Abilities.TRAIN_SCV, agent -> true),
                stage(Abilities.TRAIN_MARINE, agent -> true).withStopRepeating(true),
                stage(Abilities.BUILD_REFINERY, agent -> true)), attack -> { });
        // Three walks take the task up to the marine stage.
        for (int i = 0; i < 3; i++) {
            walk(task, true);
        }
        carriedOut.clear();
        walk(task, true);
        // On the fourth walk the marine is the only ability offered. Neither repeating stage adds
        // its ability alongside it.
        assertEquals(List.of(Abilities.TRAIN_MARINE), carriedOut);
        carriedOut.clear();
        walk(task, true);
        // Next comes only the refinery. The repeats stay stopped.
        assertEquals(List.of(Abilities.BUILD_REFINERY), carriedOut);
    }

    @Test
    void attackOutputNeedsNoUnit() {
        List<Boolean> attacks = new ArrayList<>();
        BuildOrderTask task = new BuildOrderTask(List.of(ImmutableSimpleBuildOrderStage.builder()
                .trigger(agent -> true).attack(true).build()), attacks::add);
        TestAgent agent = new TestAgent();
        // The attack goes out even with no minerals and no vespene.
        agent.values.put("getMinerals", 0);
        agent.values.put("getVespene", 0);
        task.onStep(null, agent);
        assertEquals(List.of(true), attacks);
    }

    @Test
    void nextStageGetsItsUnitBeforeTheRepeatingOnes() {
        // This base has enough minerals for both orders.
        TestAgent agent = base(1000, 0);
        BuildOrderTask task = new BuildOrderTask(List.of(byCommandCenter(Abilities.TRAIN_SCV).withRepeat(true),
                byCommandCenter(Abilities.MORPH_ORBITAL_COMMAND)), attack -> { });
        task.onStep(null, agent);
        task.onStep(null, agent);
        // The first step trains one SCV. On the second step the morph stage takes the command
        // center ahead of the repeating SCV stage, so no second SCV is ordered.
        assertEquals(List.of("1 TRAIN_SCV", "1 MORPH_ORBITAL_COMMAND"), agent.commands);
    }

    @Test
    void aMorphCostsWhatTheMorphedTypeCostsMoreThanItsTechAlias() {
        // The morph costs 550 minus the 400 of its command-center alias, which is 150, so 150
        // minerals are enough.
        TestAgent agent = base(150, 0);
        new BuildOrderTask(List.of(byCommandCenter(Abilities.MORPH_ORBITAL_COMMAND)), attack -> { }).onStep(null, agent);
        assertEquals(List.of("1 MORPH_ORBITAL_COMMAND"), agent.commands);
    }

    @Test
    void waitingStageReservesItsMineralsFromProductionAndWaitsForSupply() {
        // There are 100 minerals and 14 of 15 supply used, plus an idle barracks.
        TestAgent agent = base(100, 14);
        agent.units.add(unit(2, Units.TERRAN_BARRACKS, Alliance.SELF, 20, 10));
        BuildOrderTask task = new BuildOrderTask(List.of(byCommandCenter(Abilities.MORPH_ORBITAL_COMMAND)), attack -> { });
        // The morph cannot be paid for, so the task reserves its 150 minerals.
        task.onStep(null, agent);
        // Production sees the reservation and the commanded units. Nothing is left for a
        // 50-mineral marine, so no command is issued.
        new UnitProduction().onStep(agent, List.of(ImmutableUnitTypeRequest.builder().unitType(Units.TERRAN_MARINE)
                .productionAbility(Abilities.TRAIN_MARINE).producingUnitType(Units.TERRAN_BARRACKS).amount(1)
                .needsTechLab(false).build()), task.reservedMinerals(), task.reservedVespene(), task.commanded());
        assertEquals(150, task.reservedMinerals());
        assertEquals(List.of(), agent.commands);

        agent.values.put("getMinerals", 1000);
        agent.values.put("getFoodUsed", 15);
        // Minerals are plentiful, but supply is 15 of 15 and an SCV needs 1, so nothing is
        // ordered.
        new BuildOrderTask(List.of(byCommandCenter(Abilities.TRAIN_SCV)), attack -> { }).onStep(null, agent);
        assertEquals(List.of(), agent.commands);
    }

    @Test
    void gasOutputsMoveWorkersToGasAndBackNeverBelowNone() {
        TestAgent agent = base(0, 0);
        // The refinery (tag 5) reports 2 assigned harvesters.
        agent.units.add(unit(5, Units.TERRAN_REFINERY, Alliance.SELF, 14, 14, 1f, refinery -> refinery.setAssignedHarvesters(2)));
        for (long tag = 10; tag < 14; tag++) {
            // SCVs 10 and 11 gather from the refinery. SCVs 12 and 13 gather from tag 9.
            long target = tag < 12 ? 5 : 9;
            agent.units.add(unit(tag, Units.TERRAN_SCV, Alliance.SELF, 12, 12, 1f, scv -> scv.addOrders(Raw.UnitOrder
                    .newBuilder().setAbilityId(Abilities.HARVEST_GATHER_SCV.getAbilityId()).setTargetUnitTag(target))));
        }
        BuildOrderTask task = new BuildOrderTask(List.of(gas(2), gas(1), gas(-5)), attack -> { });
        task.onStep(null, agent);
        task.onStep(null, agent);
        task.onStep(null, agent);
        // The three stages give one gather order, for SCV 12, and two stops, for SCVs 10 and 11.
        // The -5 stage stops no more workers than remain on gas.
        assertEquals(List.of("12 HARVEST_GATHER 5", "10 STOP", "11 STOP"), agent.commands);

        agent.commands.clear();
        // Now the refinery reports 3 harvesters, and SCV 11 has a return order with no target.
        agent.units.set(1, unit(5, Units.TERRAN_REFINERY, Alliance.SELF, 14, 14, 1f, refinery -> refinery.setAssignedHarvesters(3)));
        agent.units.set(3, unit(11, Units.TERRAN_SCV, Alliance.SELF, 12, 12, 1f, scv -> scv.addOrders(Raw.UnitOrder.newBuilder()
                .setAbilityId(Abilities.HARVEST_RETURN_SCV.getAbilityId()))));
        // A target of 3 issues nothing, although only SCV 10 still has a gather order on tag 5.
        new BuildOrderTask(List.of(gas(3)), attack -> { }).onStep(null, agent);
        assertEquals(List.of(), agent.commands, "one worker carries gas back and one is inside the refinery");
    }

    @Test
    void conditionsCountUnitsAndSupply() {
        TestAgent agent = new TestAgent();
        // With 14 of 15 supply used and no depot, supply is short and there are fewer than one
        // depot.
        agent.values.put("getFoodUsed", 14);
        agent.values.put("getFoodCap", 15);
        agent.values.put("getUnitTypeData", Map.of(Units.TERRAN_SUPPLY_DEPOT,
                TestUnits.typeData(Units.TERRAN_SUPPLY_DEPOT, Abilities.BUILD_SUPPLY_DEPOT, 100)));
        agent.units.add(unit(1, Units.TERRAN_COMMAND_CENTER, Alliance.SELF, 10, 10));
        assertTrue(Conditions.supplyRunningShort(Units.TERRAN_SUPPLY_DEPOT, Units.TERRAN_COMMAND_CENTER).accept(agent));
        assertTrue(Conditions.fewerThan(Units.TERRAN_SUPPLY_DEPOT, 1).accept(agent));

        // An SCV ordered to build a depot at a point counts as a depot on the way. It clears both
        // conditions.
        agent.units.add(unit(2, Units.TERRAN_SCV, Alliance.SELF, 12, 12, 1f, scv -> scv.addOrders(Raw.UnitOrder.newBuilder()
                .setAbilityId(Abilities.BUILD_SUPPLY_DEPOT.getAbilityId())
                .setTargetWorldSpacePos(Common.Point.newBuilder().setX(20).setY(20).setZ(0)))));
        assertFalse(Conditions.fewerThan(Units.TERRAN_SUPPLY_DEPOT, 1).accept(agent));
        assertFalse(Conditions.supplyRunningShort(Units.TERRAN_SUPPLY_DEPOT, Units.TERRAN_COMMAND_CENTER).accept(agent));

        // This depot is made with 0.5f. Together with the SCV still ordered at a point, it does
        // not yet meet atLeast(1).
        agent.units.add(unit(3, Units.TERRAN_SUPPLY_DEPOT, Alliance.SELF, 20, 20, 0.5f));
        assertFalse(Conditions.atLeast(Units.TERRAN_SUPPLY_DEPOT, 1).accept(agent));
        // Now the depot is made with 1f and the SCV's build order targets that depot's tag.
        agent.units.set(2, unit(3, Units.TERRAN_SUPPLY_DEPOT, Alliance.SELF, 20, 20, 1f));
        agent.units.set(1, unit(2, Units.TERRAN_SCV, Alliance.SELF, 12, 12, 1f, scv -> scv.addOrders(Raw.UnitOrder.newBuilder()
                .setAbilityId(Abilities.BUILD_SUPPLY_DEPOT.getAbilityId()).setTargetUnitTag(3))));
        assertTrue(Conditions.atLeast(Units.TERRAN_SUPPLY_DEPOT, 1).accept(agent));
        // The SCV working on depot 3 does not count as a second depot.
        assertTrue(Conditions.fewerThan(Units.TERRAN_SUPPLY_DEPOT, 2).accept(agent));
    }

    /**
     * Accepted outputs are recorded only when succeeds is true. Returning false makes the task
     * treat the output as not carried out, so it is offered again on a later walk.
     */
    private void walk(BuildOrderTask task, boolean succeeds) {
        task.walk(null, output -> {
            if (succeeds) {
                output.abilityToUse().ifPresent(carriedOut::add);
            }
            return succeeds;
        });
    }

    /**
     * A command center (tag 1) with the given minerals and supply used (of 15), and the game data of what it makes.
     */
    private static TestAgent base(int minerals, int foodUsed) {
        TestAgent agent = new TestAgent();
        agent.units.add(unit(1, Units.TERRAN_COMMAND_CENTER, Alliance.SELF, 10, 10));
        agent.values.put("getMinerals", minerals);
        agent.values.put("getVespene", 0);
        agent.values.put("getFoodUsed", foodUsed);
        agent.values.put("getFoodCap", 15);
        agent.values.put("getStartLocation", Point.of(10, 10));
        agent.values.put("getUnitTypeData", Map.of(Units.TERRAN_COMMAND_CENTER,
                TestUnits.typeData(Units.TERRAN_COMMAND_CENTER, Abilities.BUILD_COMMAND_CENTER, 400),
                Units.TERRAN_ORBITAL_COMMAND, TestUnits.typeData(Units.TERRAN_ORBITAL_COMMAND, Abilities.MORPH_ORBITAL_COMMAND,
                        550, data -> data.addTechAlias(Units.TERRAN_COMMAND_CENTER.getUnitTypeId())),
                Units.TERRAN_SCV, TestUnits.typeData(Units.TERRAN_SCV, Abilities.TRAIN_SCV, 50, data -> data.setFoodRequired(1)),
                Units.TERRAN_MARINE,
                TestUnits.typeData(Units.TERRAN_MARINE, Abilities.TRAIN_MARINE, 50, data -> data.setFoodRequired(1))));
        return agent;
    }

    /**
     * The stage only uses units of the command-center type, which is tag 1 in base.
     */
    private static ImmutableSimpleBuildOrderStage byCommandCenter(Ability ability) {
        return stage(ability, Conditions.always()).withUnitFilter(ImmutableUnitFilter.builder()
                .unitType(Units.TERRAN_COMMAND_CENTER).build());
    }

    /**
     * A gas stage has no ability, only a count of gas miners.
     */
    private static ImmutableSimpleBuildOrderStage gas(int workers) {
        return ImmutableSimpleBuildOrderStage.builder().trigger(agent -> true).gasMiners(workers).build();
    }

    private static ImmutableSimpleBuildOrderStage stage(Ability ability, SimpleBuildOrderCondition trigger) {
        return ImmutableSimpleBuildOrderStage.builder().trigger(trigger).ability(ability).build();
    }
}
