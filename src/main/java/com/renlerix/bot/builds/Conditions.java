package com.renlerix.bot.builds;

import com.github.ocraft.s2client.protocol.data.Ability;
import com.github.ocraft.s2client.protocol.data.UnitType;
import com.github.ocraft.s2client.protocol.data.UnitTypeData;
import com.github.ocraft.s2client.protocol.unit.Alliance;
import com.github.ocraft.s2client.protocol.unit.UnitOrder;
import com.renlerix.bot.AgentWithData;
import com.renlerix.bot.utils.UnitTypes;

import java.util.Optional;

/**
 * Triggers for build order stages.
 */
public final class Conditions {

    private Conditions() {
    }

    public static SimpleBuildOrderCondition always() {
        return agent -> true;
    }

    /**
     * At least this many complete units of the type.
     */
    public static SimpleBuildOrderCondition atLeast(UnitType type, int count) {
        // Units still under construction are not counted.
        return agent -> completeCount(agent, type) >= count;
    }

    /**
     * Fewer than this many units of the type, counting those being built and those a worker is on its way to build.
     */
    public static SimpleBuildOrderCondition fewerThan(UnitType type, int count) {
        // Existing units include those under construction. Workers with an order for the type's
        // ability are added once each, unless the order targets a structure we own.
        return agent -> countWithPending(agent, type) < count;
    }

    public static SimpleBuildOrderCondition workersFewerThan(int count) {
        return agent -> agent.observation().getFoodWorkers() < count;
    }

    public static SimpleBuildOrderCondition armyAtLeast(int count) {
        return agent -> agent.observation().getArmyCount() >= count;
    }

    /**
     * Free supply is short for what the production structures can train, no supply structure is under way, and the
     * cap is not at its maximum.
     */
    public static SimpleBuildOrderCondition supplyRunningShort(UnitType supplyType, UnitType... producers) {
        // For example, with two producers, 4 free supply counts as short (4 <= 2 * 2). Equal
        // counts mean no supply structure is pending or under construction, since countWithPending
        // also counts incomplete ones.
        return agent -> {
            int producing = 0;
            for (UnitType producer : producers) {
                producing += countWithPending(agent, producer);
            }
            int free = agent.observation().getFoodCap() - agent.observation().getFoodUsed();
            return agent.observation().getFoodCap() < 200 && free <= 2 * producing
                    && countWithPending(agent, supplyType) == completeCount(agent, supplyType);
        };
    }

    static int countWithPending(AgentWithData agent, UnitType type) {
        // A type with no data or no ability has no pending units.
        Optional<Ability> builds = Optional.ofNullable(agent.observation().getUnitTypeData(false).get(type))
                .flatMap(UnitTypeData::getAbility);
        int existing = agent.observation().getUnits(Alliance.SELF, unit -> unit.unit().getType() == type).size();
        int pending = builds.map(ability -> agent.observation().getUnits(Alliance.SELF,
                unit -> UnitTypes.WORKERS.contains(unit.unit().getType()) && unit.unit().getOrders().stream()
                        .anyMatch(order -> order.getAbility() == ability && !constructing(agent, order))).size()).orElse(0);
        return existing + pending;
    }

    /**
     * A build order aimed at one of our own units is the construction of a placed structure, not a pending one.
     */
    private static boolean constructing(AgentWithData agent, UnitOrder order) {
        // A target that is not found, or not ours, counts as pending.
        return order.getTargetedUnitTag().map(tag -> agent.observation().getUnit(tag))
                .map(unit -> unit.unit().getAlliance() == Alliance.SELF).orElse(false);
    }

    private static int completeCount(AgentWithData agent, UnitType type) {
        return agent.observation().getUnits(Alliance.SELF,
                unit -> unit.unit().getType() == type && unit.unit().getBuildProgress() >= 1f).size();
    }
}
