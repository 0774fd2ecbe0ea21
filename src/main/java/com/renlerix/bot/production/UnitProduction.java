package com.renlerix.bot.production;

import com.github.ocraft.s2client.bot.gateway.UnitInPool;
import com.github.ocraft.s2client.protocol.data.UnitType;
import com.github.ocraft.s2client.protocol.data.Units;
import com.github.ocraft.s2client.protocol.unit.Alliance;
import com.github.ocraft.s2client.protocol.unit.Tag;
import com.github.ocraft.s2client.protocol.unit.Unit;
import com.renlerix.bot.AgentWithData;
import com.renlerix.bot.builds.BuildOrderTask;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.function.Function;

/**
 * Trains the unit types that tasks ask for, from idle producers, with what the build order leaves over.
 */
public class UnitProduction {

    /**
     * Both tech lab types count when checking a producer's add-on.
     */
    private static final Set<UnitType> TECH_LABS = Set.of(Units.TERRAN_BARRACKS_TECHLAB, Units.TERRAN_TECHLAB);

    /**
     * Trains what the requests ask for and is not in production yet.
     *
     * @param reservedMinerals minerals the build order waits for, which production leaves alone
     * @param commanded units that were given an order already on this step
     */
    public void onStep(AgentWithData agent, List<UnitTypeRequest> requests, int reservedMinerals, int reservedVespene,
                       Set<Tag> commanded) {
        List<Unit> own = agent.observation().getUnits(Alliance.SELF).stream().map(UnitInPool::unit).toList();
        List<Unit> busy = new ArrayList<>();
        // Minerals and vespene are what remains after the build order's reservations. They can go
        // negative, and then every cost check fails.
        int minerals = agent.observation().getMinerals() - reservedMinerals;
        int vespene = agent.observation().getVespene() - reservedVespene;
        int food = agent.observation().getFoodCap() - agent.observation().getFoodUsed();
        // Requests that need a tech lab go first. This lets them take producers with tech labs
        // before other requests, which fall back to those only when nothing else is idle.
        List<UnitTypeRequest> techLabFirst = requests.stream()
                .sorted(Comparator.comparing(UnitTypeRequest::needsTechLab).reversed()).toList();
        for (UnitTypeRequest request : techLabFirst) {
            // Orders already queued on any own unit count against the amount. For example, an
            // amount of 5 with 2 in production gives 3 tries.
            long inProduction = own.stream().flatMap(unit -> unit.getOrders().stream())
                    .filter(order -> order.getAbility() == request.productionAbility()).count();
            int[] cost = BuildOrderTask.cost(agent.observation(), request.productionAbility());
            for (long wanted = request.amount() - inProduction; wanted > 0; wanted--) {
                // If one unit of a request is unaffordable, the rest of that request stops too.
                // Later requests still get their own try.
                if (cost[0] > minerals || cost[1] > vespene || cost[2] > food) {
                    break;
                }
                List<Unit> free = own.stream().filter(unit -> !busy.contains(unit)
                        && !commanded.contains(unit.getTag())).toList();
                Optional<Unit> producer = chooseProducer(request, free, tag -> Optional.ofNullable(agent.observation().getUnit(tag))
                        .map(UnitInPool::unit));
                if (producer.isEmpty()) {
                    break;
                }
                agent.actions().unitCommand(producer.get(), request.productionAbility(), false);
                // This step's observation still shows the producer as idle, so it is marked busy
                // to avoid ordering it twice.
                busy.add(producer.get());
                minerals -= cost[0];
                vespene -= cost[1];
                food -= cost[2];
            }
        }
    }

    /**
     * An idle, complete producer of the request's producing type: one with a tech lab when the request needs it,
     * otherwise one without a tech lab where there is one, to keep the tech labs free.
     */
    static Optional<Unit> chooseProducer(UnitTypeRequest request, List<Unit> units, Function<Tag, Optional<Unit>> unitByTag) {
        // false sorts before true, so a producer without a tech lab wins whenever one is idle.
        return units.stream()
                .filter(unit -> unit.getType() == request.producingUnitType() && unit.getBuildProgress() >= 1f
                        && unit.getOrders().isEmpty())
                .filter(unit -> !request.needsTechLab() || hasTechLab(unit, unitByTag))
                .min(Comparator.comparing(unit -> hasTechLab(unit, unitByTag)));
    }

    private static boolean hasTechLab(Unit unit, Function<Tag, Optional<Unit>> unitByTag) {
        // An add-on counts only if it can be found, is a tech lab type and is finished.
        return unit.getAddOnTag().flatMap(unitByTag).map(addon -> TECH_LABS.contains(addon.getType())
                && addon.getBuildProgress() >= 1f).orElse(false);
    }
}
