/*
 * Turns a list of build order stages into game commands on each step: the next unpassed stage is
 * tried first, then the stages kept as repeating. Each attempt goes through a Step object that
 * checks resources, supply, placement and a free unit before it issues the command. Step tracks
 * what this step has spent and what waiting outputs hold back; after the walk, those reservations
 * and the set of commanded units are copied into the task for callers to read. keepGasMiners then
 * moves workers between minerals and refineries toward the count that gas-miner outputs set,
 * leaving alone the units commanded this step.
 */
package com.renlerix.bot.builds;

import com.github.ocraft.s2client.bot.gateway.ObservationInterface;
import com.github.ocraft.s2client.bot.gateway.UnitInPool;
import com.github.ocraft.s2client.protocol.data.Abilities;
import com.github.ocraft.s2client.protocol.data.Ability;
import com.github.ocraft.s2client.protocol.data.UnitType;
import com.github.ocraft.s2client.protocol.data.UnitTypeData;
import com.github.ocraft.s2client.protocol.data.UpgradeData;
import com.github.ocraft.s2client.protocol.query.QueryBuildingPlacement;
import com.github.ocraft.s2client.protocol.spatial.Point2d;
import com.github.ocraft.s2client.protocol.unit.Alliance;
import com.github.ocraft.s2client.protocol.unit.Tag;
import com.github.ocraft.s2client.protocol.unit.Unit;
import com.github.ocraft.s2client.protocol.unit.UnitOrder;
import com.renlerix.bot.AgentWithData;
import com.renlerix.bot.analysis.Region;
import com.renlerix.bot.placement.ImmutableResolvedPlacementResult;
import com.renlerix.bot.placement.PlacementRegion;
import com.renlerix.bot.placement.PlacementResolver;
import com.renlerix.bot.placement.PlacementRules;
import com.renlerix.bot.placement.ResolvedPlacementResult;
import com.renlerix.bot.task.Task;
import com.renlerix.bot.task.TaskManager;
import com.renlerix.bot.utils.ImmutableUnitComparator;
import com.renlerix.bot.utils.UnitTypes;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.Consumer;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Walks a build order: each stage whose trigger holds becomes an output that is carried out. A repeating stage is
 * carried out again whenever its trigger holds, until a stage that stops repeating (or worker production) is passed.
 */
public class BuildOrderTask implements Task {

    /**
     * Once worker production is stopped, stages using these abilities are passed over and dropped
     * from the repeating list.
     */
    private static final Set<Ability> WORKER_TRAINING = Set.of(Abilities.TRAIN_SCV, Abilities.TRAIN_DRONE, Abilities.TRAIN_PROBE);

    private final List<SimpleBuildOrderStage> stages;
    private final Consumer<Boolean> onAttack;
    /**
     * Stages passed with repeat set and not yet removed by a stopRepeating or stopWorkerProduction
     * stage.
     */
    private final List<SimpleBuildOrderStage> repeating = new ArrayList<>();
    /**
     * Index of the first stage not yet passed; it only grows, so passed stages never come back
     * except through the repeating list.
     */
    private int nextStage = 0;
    private boolean workerProductionStopped = false;
    /**
     * Target number of gas workers, summed from gas-miner outputs and never below zero.
     */
    private int gasMiners = 0;
    private int reservedMinerals = 0;
    private int reservedVespene = 0;
    /**
     * Replaced by each step's set at the end of onStep.
     */
    private Set<Tag> commanded = Set.of();

    /**
     * @param onAttack told of each attack output (true: attack, false: hold)
     */
    public BuildOrderTask(List<SimpleBuildOrderStage> stages, Consumer<Boolean> onAttack) {
        this.stages = stages;
        this.onAttack = onAttack;
    }

    /**
     * A fresh output is built on each call, so the defaulted outputId draws a new number from the
     * shared counter every time; specificUnit is left empty, so any eligible unit may act.
     */
    static BuildOrderOutput toOutput(SimpleBuildOrderStage stage) {
        return ImmutableBuildOrderOutput.builder()
                .abilityToUse(stage.ability())
                .eligibleUnitTypes(stage.unitFilter())
                .addonRequired(stage.addonType())
                .placementRules(stage.placementRules())
                .performAttack(stage.attack())
                .setGasMiners(stage.gasMiners())
                .dispatchTask(stage.dispatchTask())
                .repeat(stage.repeat())
                .build();
    }

    @Override
    public void onStep(TaskManager taskManager, AgentWithData agent) {
        // Step reads minerals and vespene once here and then counts down its own spending during
        // the walk.
        Step step = new Step(taskManager, agent);
        walk(agent, step::carryOut);
        reservedMinerals = step.reservedMinerals;
        reservedVespene = step.reservedVespene;
        commanded = step.commanded;
        // Runs after the walk so that workers just given a build order are in commanded and are
        // not pulled onto gas.
        keepGasMiners(agent);
    }

    /**
     * Carries out the next stage if its trigger holds, so that it gets its unit and resources first, then the stages
     * that were repeating before and still are whose triggers hold; a stage that could not be carried out is tried
     * again on the next step.
     */
    void walk(AgentWithData agent, Predicate<BuildOrderOutput> carryOut) {
        // The copy is taken before walkNext, so a stage that starts repeating in this step is not
        // carried out a second time here.
        List<SimpleBuildOrderStage> repeats = List.copyOf(repeating);
        walkNext(agent, carryOut);
        for (SimpleBuildOrderStage stage : repeats) {
            // The contains check drops stages that walkNext removed in this step through
            // stopRepeating or stopWorkerProduction.
            if (repeating.contains(stage) && stage.trigger().accept(agent)) {
                // The result is ignored: a repeating stage that fails stays in the list and is
                // tried again on the next step.
                carryOut.test(toOutput(stage));
            }
        }
    }

    /**
     * Passes at most one stage that is carried out per call, but moves over any number of skipped
     * worker stages. For example, with worker production stopped and stages [TRAIN_SCV,
     * BUILD_BARRACKS], index 0 is skipped and the barracks stage is tried in the same call.
     */
    private void walkNext(AgentWithData agent, Predicate<BuildOrderOutput> carryOut) {
        while (nextStage < stages.size()) {
            SimpleBuildOrderStage stage = stages.get(nextStage);
            boolean skipped = workerProductionStopped && trainsWorkers(stage);
            // A false trigger short-circuits, so carryOut is not called; either failure returns
            // without advancing, and the same stage is tried on the next step.
            if (!skipped && !(stage.trigger().accept(agent) && carryOut.test(toOutput(stage)))) {
                return;
            }
            nextStage++;
            // A skipped stage still applies its stopRepeating and stopWorkerProduction flags.
            // Clearing happens before the stage itself is added, so a stage that both stops and
            // repeats is left as the only repeating one.
            if (stage.stopRepeating()) {
                repeating.clear();
            }
            if (stage.stopWorkerProduction()) {
                workerProductionStopped = true;
                repeating.removeIf(BuildOrderTask::trainsWorkers);
            }
            if (stage.repeat() && !skipped) {
                repeating.add(stage);
            }
            if (!skipped) {
                return;
            }
        }
    }

    /**
     * A stage without an ability never counts as worker training.
     */
    private static boolean trainsWorkers(SimpleBuildOrderStage stage) {
        return stage.ability().map(WORKER_TRAINING::contains).orElse(false);
    }

    /**
     * One step's carrying out of outputs, with what the step has spent and what waits for resources.
     */
    private final class Step {
        private final TaskManager taskManager;
        private final AgentWithData agent;
        private final ObservationInterface observation;
        private int minerals;
        private int vespene;
        private int reservedMinerals = 0;
        private int reservedVespene = 0;
        private final Set<Tag> commanded = new HashSet<>();

        Step(TaskManager taskManager, AgentWithData agent) {
            this.taskManager = taskManager;
            this.agent = agent;
            this.observation = agent.observation();
            this.minerals = observation.getMinerals();
            this.vespene = observation.getVespene();
        }

        /**
         * Returns true when the output is handled and false when it must wait; only a true result
         * lets walkNext advance.
         */
        boolean carryOut(BuildOrderOutput output) {
            // Outputs without an ability always succeed and apply every effect they carry. Example
            // for gas: a target of 3 followed by an output of -5 gives max(0, -2) = 0.
            if (output.abilityToUse().isEmpty()) {
                output.dispatchTask().ifPresent(task -> taskManager.addTask(task.get()));
                output.setGasMiners().ifPresent(count -> gasMiners = Math.max(0, gasMiners + count));
                output.performAttack().ifPresent(onAttack);
                return true;
            }
            Ability ability = output.abilityToUse().get();
            int[] cost = cost(observation, ability);
            // Available means current resources minus what earlier waiting outputs reserved in
            // this step. Example: 150 minerals with 100 reserved leaves 50, so a 75-mineral output
            // waits. Supply is checked only when the output needs some.
            if (cost[0] > minerals - reservedMinerals || cost[1] > vespene - reservedVespene
                    || cost[2] > 0 && cost[2] > observation.getFoodCap() - observation.getFoodUsed()) {
                // Only non-repeating outputs reserve, so a stalled repeat does not block others.
                // Because walk tries the next stage first, its reservation holds back the repeats
                // that follow.
                reservedMinerals += output.repeat() ? 0 : cost[0];
                reservedVespene += output.repeat() ? 0 : cost[1];
                return false;
            }
            Optional<ResolvedPlacementResult> place = output.placementRules().isPresent()
                    ? resolve(output.placementRules().get(), ability) : Optional.empty();
            // Placement rules with no spot found make the output wait without reserving anything.
            if (output.placementRules().isPresent() && place.isEmpty()) {
                return false;
            }
            // The actor is chosen as the eligible unit nearest to the target unit, else the target
            // point, else the start location.
            Point2d near = place.flatMap(ResolvedPlacementResult::point2d)
                    .or(() -> place.flatMap(ResolvedPlacementResult::unit).map(unit -> unit.getPosition().toPoint2d()))
                    .orElse(observation.getStartLocation().toPoint2d());
            Optional<Unit> actor = observation.getUnits(Alliance.SELF, unit -> eligible(output, unit)).stream()
                    .min(ImmutableUnitComparator.builder().distanceToPoint(near).ascending(true).build())
                    .map(UnitInPool::unit);
            if (actor.isEmpty()) {
                return false;
            }
            if (place.flatMap(ResolvedPlacementResult::unit).isPresent()) {
                agent.actions().unitCommand(actor.get(), ability, place.get().unit().get(), false);
            } else if (place.isPresent()) {
                agent.actions().unitCommand(actor.get(), ability, place.get().point2d().get(), false);
            } else {
                agent.actions().unitCommand(actor.get(), ability, false);
            }
            // Marking the actor keeps it from being used twice in one step; the local counts drop
            // because the observed resources do not change until the next observation.
            commanded.add(actor.get().getTag());
            minerals -= cost[0];
            vespene -= cost[1];
            output.dispatchTask().ifPresent(task -> taskManager.addTask(task.get()));
            return true;
        }

        /**
         * A worker qualifies unless one of its orders is a build; any other unit must have no
         * orders. An addon requirement needs the unit's addon tag to resolve to a unit of that
         * type, and a unit with no addon fails it.
         */
        private boolean eligible(BuildOrderOutput output, UnitInPool candidate) {
            Unit unit = candidate.unit();
            boolean worker = UnitTypes.WORKERS.contains(unit.getType());
            return !commanded.contains(unit.getTag()) && output.specificUnit().map(tag -> tag.equals(unit.getTag())).orElse(true)
                    && output.eligibleUnitTypes().map(filter -> filter.test(candidate)).orElse(true)
                    && (worker ? unit.getOrders().stream().noneMatch(order -> isBuilding(order)) : unit.getOrders().isEmpty())
                    && output.addonRequired().map(addon -> unit.getAddOnTag()
                    .map(tag -> observation.getUnit(tag)).map(found -> found.unit().getType() == addon).orElse(false)).orElse(true);
        }

        /**
         * Build abilities are named BUILD_ in ocraft's ability list.
         */
        private boolean isBuilding(UnitOrder order) {
            return order.getAbility().toString().startsWith("BUILD_");
        }

        /**
         * For a geyser target it takes the free geyser nearest the start location within
         * maxVariation, where free means that no refinery stands on the geyser's position.
         * Otherwise the search starts from rules.at, else the first own unit of the near type,
         * else mainBaseOrigin.
         */
        private Optional<ResolvedPlacementResult> resolve(PlacementRules rules, Ability ability) {
            if (rules.near().filter(type -> UnitTypes.GEYSERS.contains(type)).isPresent()) {
                Set<Point2d> taken = observation.getUnits(unit -> UnitTypes.REFINERIES.contains(unit.unit().getType())).stream()
                        .map(unit -> unit.unit().getPosition().toPoint2d()).collect(Collectors.toSet());
                Point2d start = observation.getStartLocation().toPoint2d();
                return observation.getUnits(Alliance.NEUTRAL, unit -> UnitTypes.GEYSERS.contains(unit.unit().getType())
                                && !taken.contains(unit.unit().getPosition().toPoint2d())
                                && unit.unit().getPosition().toPoint2d().distance(start) <= rules.maxVariation()).stream()
                        .min(ImmutableUnitComparator.builder().distanceToPoint(start).ascending(true).build())
                        .map(geyser -> ImmutableResolvedPlacementResult.builder().unit(geyser.unit()).build());
            }
            Point2d origin = rules.at().or(() -> rules.near().flatMap(type -> observation.getUnits(Alliance.SELF,
                            unit -> unit.unit().getType() == type).stream().findFirst())
                            .map(unit -> unit.unit().getPosition().toPoint2d()))
                    .orElseGet(() -> mainBaseOrigin(observation));
            // The callback must answer with one boolean per candidate, in the same order as the
            // candidates.
            return PlacementResolver.resolve(rules, ability, origin, candidates -> {
                List<QueryBuildingPlacement> queries = new ArrayList<>();
                for (Point2d candidate : candidates) {
                    queries.add(QueryBuildingPlacement.placeBuilding().useAbility(ability).on(candidate).build());
                    // Room for the addon is checked by querying a supply depot's placement at the
                    // addon's offset from the building's centre.
                    if (PlacementResolver.hasAddon(ability)) {
                        queries.add(QueryBuildingPlacement.placeBuilding().useAbility(Abilities.BUILD_SUPPLY_DEPOT)
                                .on(candidate.add(2.5f, -0.5f)).build());
                    }
                }
                List<Boolean> answers = agent.query().placement(queries);
                // Candidate i's answers sit at i*q and i*q+q-1. With q=1 both indexes are the
                // same, so a single answer is read twice; with an addon, candidate 3 reads indexes
                // 6 and 7.
                int queriesPerCandidate = PlacementResolver.hasAddon(ability) ? 2 : 1;
                // Build orders that still carry a target point mark spots a worker is heading to
                // but that are not yet placed.
                List<UnitOrder> pending = observation.getUnits(Alliance.SELF).stream()
                        .flatMap(unit -> unit.unit().getOrders().stream())
                        .filter(order -> isBuilding(order) && order.getTargetedWorldSpacePosition().isPresent()).toList();
                // The main-base limit applies only when the rules ask for MAIN_BASE and a region
                // is found at the start location.
                Optional<Region> mainBase = rules.regionType().filter(PlacementRegion.MAIN_BASE::equals)
                        .flatMap(type -> agent.mapAnalysis().regionAt(observation.getStartLocation().toPoint2d()));
                List<Boolean> fits = new ArrayList<>();
                for (int i = 0; i < candidates.size(); i++) {
                    Point2d candidate = candidates.get(i);
                    float reach = PlacementResolver.footprint(ability) + (PlacementResolver.hasAddon(ability) ? 5 : 0);
                    fits.add(mainBase.map(main -> agent.mapAnalysis().regionAt(candidate).equals(Optional.of(main))).orElse(true)
                            && answers.get(i * queriesPerCandidate)
                            && answers.get(i * queriesPerCandidate + queriesPerCandidate - 1) && pending.stream().noneMatch(order -> {
                        Point2d planned = order.getTargetedWorldSpacePosition().get().toPoint2d();
                        // Square footprints overlap when their centres are closer than half the
                        // sum of their sizes on both axes. Example: a reach of 8 against a pending
                        // footprint of 2 gives 5, so any candidate within 5 on x and on y is
                        // rejected.
                        float apart = (reach + PlacementResolver.footprint(order.getAbility())) / 2f;
                        return Math.abs(planned.getX() - candidate.getX()) < apart && Math.abs(planned.getY() - candidate.getY()) < apart;
                    }));
                }
                return fits;
            });
        }
    }

    /**
     * The start location, moved away from its mineral line.
     */
    public static Point2d mainBaseOrigin(ObservationInterface observation) {
        // Any neutral unit within 12 of the start counts toward the mineral line's centre.
        Point2d start = observation.getStartLocation().toPoint2d();
        List<Point2d> resources = observation.getUnits(Alliance.NEUTRAL).stream()
                .map(unit -> unit.unit().getPosition().toPoint2d()).filter(point -> point.distance(start) < 12).toList();
        if (resources.isEmpty()) {
            return start;
        }
        Point2d middle = resources.stream().reduce(Point2d::add).orElseThrow().div(resources.size());
        Point2d away = start.sub(middle);
        // The origin lies 8 units from the start, pointing directly away from that centre; the 0.1
        // floor avoids dividing by zero when the centre is the start. Example: start (50,50) and
        // centre (50,42) give away (0,8), length 8, result (50,58).
        return start.add(away.div((float) Math.max(0.1, away.distance(Point2d.of(0, 0)))).mul(8));
    }

    /**
     * Cost of an ability in minerals, vespene and supply, from the game's data. The game gives a morphed type's
     * cost with that of the type it morphs from (its tech alias), which a morph does not cost again.
     */
    public static int[] cost(ObservationInterface observation, Ability ability) {
        // Takes the first unit type whose producing ability matches, then falls back to upgrades;
        // an unknown ability costs nothing, so its output never waits on resources.
        Map<UnitType, UnitTypeData> types = observation.getUnitTypeData(false);
        for (UnitTypeData data : types.values()) {
            if (data.getAbility().filter(ability::equals).isPresent()) {
                Optional<UnitTypeData> from = data.getTechAliases().stream().findFirst().map(types::get);
                // Supply is rounded up, so a requirement of 0.5 counts as 1.
                return new int[] {data.getMineralCost().orElse(0) - from.flatMap(UnitTypeData::getMineralCost).orElse(0),
                        data.getVespeneCost().orElse(0) - from.flatMap(UnitTypeData::getVespeneCost).orElse(0),
                        (int) Math.ceil(data.getFoodRequired().orElse(0f))};
            }
        }
        for (UpgradeData data : observation.getUpgradeData(false).values()) {
            if (data.getAbility().filter(ability::equals).isPresent()) {
                // Upgrades use no supply.
                return new int[] {data.getMineralCost().orElse(0), data.getVespeneCost().orElse(0), 0};
            }
        }
        return new int[] {0, 0, 0};
    }

    /**
     * Keeps the number of workers gathering from our refineries, as the refineries count them (with those carrying gas
     * back and those inside), at the number the build's outputs moved there.
     */
    private void keepGasMiners(AgentWithData agent) {
        // Only finished refineries are used or counted.
        ObservationInterface observation = agent.observation();
        List<Unit> refineries = observation.getUnits(Alliance.SELF, unit -> UnitTypes.REFINERIES.contains(unit.unit().getType())
                && unit.unit().getBuildProgress() >= 1f).stream().map(UnitInPool::unit).toList();
        Set<Tag> refineryTags = refineries.stream().map(Unit::getTag).collect(Collectors.toSet());
        List<Unit> onGas = new ArrayList<>();
        List<Unit> onMinerals = new ArrayList<>();
        // A worker whose first order targets a refinery is on gas; otherwise, if its first order's
        // ability name starts with HARVEST, it is on minerals. Workers commanded this step are
        // left out.
        for (UnitInPool worker : observation.getUnits(Alliance.SELF, unit -> UnitTypes.WORKERS.contains(unit.unit().getType())
                && !commanded.contains(unit.getTag()))) {
            Optional<UnitOrder> order = worker.unit().getOrders().stream().findFirst();
            if (order.flatMap(UnitOrder::getTargetedUnitTag).filter(refineryTags::contains).isPresent()) {
                onGas.add(worker.unit());
            } else if (order.filter(first -> first.getAbility().toString().startsWith("HARVEST")).isPresent()) {
                onMinerals.add(worker.unit());
            }
        }
        // Capped at three workers per refinery. Example: a target of 5 with one refinery gives 3.
        int wanted = Math.min(gasMiners, 3 * refineries.size());
        // Counts come from the refineries' assigned harvesters, not from the onGas list.
        int gathering = refineries.stream().mapToInt(refinery -> refinery.getAssignedHarvesters().orElse(0)).sum();
        for (Unit refinery : refineries) {
            int assigned = refinery.getAssignedHarvesters().orElse(0);
            // Fills each refinery up to three, each time taking the mineral worker nearest to it.
            while (gathering < wanted && assigned < 3 && !onMinerals.isEmpty()) {
                Unit worker = onMinerals.stream().min(Comparator.comparingDouble(
                        unit -> unit.getPosition().toPoint2d().distance(refinery.getPosition().toPoint2d()))).orElseThrow();
                agent.actions().unitCommand(worker, Abilities.HARVEST_GATHER, refinery, false);
                onMinerals.remove(worker);
                gathering++;
                assigned++;
            }
        }
        int surplus = Math.max(0, gathering - wanted);
        // The surplus is stopped from the end of onGas. If onGas is shorter than the surplus, the
        // subList starts at 0 and every worker in it is stopped.
        for (Unit extra : onGas.subList(Math.max(0, onGas.size() - surplus), onGas.size())) {
            agent.actions().unitCommand(extra, Abilities.STOP, false);
        }
    }

    /**
     * The units the build order gave an order on its last step.
     */
    public Set<Tag> commanded() {
        // The set built during the most recent onStep.
        return commanded;
    }

    /**
     * What non-repeating outputs waiting for resources held back on the last step.
     */
    public int reservedMinerals() {
        return reservedMinerals;
    }

    public int reservedVespene() {
        return reservedVespene;
    }

    @Override
    public boolean isComplete() {
        // Reports not complete even after the last stage, since repeating stages and gas upkeep go
        // on.
        return false;
    }

    @Override
    public String getKey() {
        return "build";
    }

    /**
     * The next stage and the repeating ones, for the debug output.
     */
    public String describe() {
        // The position is shown one-based and capped at the size. Example: with 10 stages all
        // passed, the result reads "stage 10/10: done".
        String next = nextStage < stages.size() ? describe(stages.get(nextStage)) : "done";
        return String.format("stage %d/%d: %s; repeating: %s", Math.min(nextStage + 1, stages.size()), stages.size(), next,
                repeating.stream().map(BuildOrderTask::describe).collect(Collectors.joining(", ")));
    }

    private static String describe(SimpleBuildOrderStage stage) {
        // Labels by the first field present, in the order ability, attack, gas miners; a stage
        // with none of these can only be dispatching a task.
        return stage.ability().map(Object::toString)
                .or(() -> stage.attack().map(attack -> attack ? "ATTACK" : "HOLD"))
                .or(() -> stage.gasMiners().map(count -> "GAS_MINERS " + count))
                .orElse("DISPATCH_TASK");
    }
}
