/*
 * Runs a Terran game. onGameStart builds the map analysis, expansions, awareness objects, path
 * finder and task manager, registers the build order, reserve army and orbital commands as tasks,
 * and sends the starting SCVs to mine. Each onStep feeds enemy units into enemy awareness, whose
 * known units then drive map and economy awareness, and after that runs the fight manager, the
 * tasks, the scan request and unit production in that order. Unit events send idle SCVs to the
 * nearest minerals, offer other units to the task manager, and pass destroyed tags to enemy
 * awareness and the task manager.
 */
package com.renlerix.bot;

import com.github.ocraft.s2client.bot.gateway.UnitInPool;
import com.github.ocraft.s2client.protocol.data.Abilities;
import com.github.ocraft.s2client.protocol.data.Units;
import com.github.ocraft.s2client.protocol.observation.raw.Visibility;
import com.github.ocraft.s2client.protocol.spatial.Point2d;
import com.github.ocraft.s2client.protocol.unit.Alliance;
import com.github.ocraft.s2client.protocol.unit.Unit;
import com.renlerix.bot.analysis.Expansions;
import com.renlerix.bot.analysis.MapAnalysis;
import com.renlerix.bot.awareness.EnemyAwareness;
import com.renlerix.bot.awareness.EnemyEconomyAwareness;
import com.renlerix.bot.awareness.EnemyEconomyAwarenessImpl;
import com.renlerix.bot.awareness.MapAwareness;
import com.renlerix.bot.builds.BuildOrderTask;
import com.renlerix.bot.builds.TerranBioBuild;
import com.renlerix.bot.debug.DebugTarget;
import com.renlerix.bot.engagement.TerranBioThreatCalculator;
import com.renlerix.bot.engagement.ThreatCalculator;
import com.renlerix.bot.pathfinding.RegionGraphPathFinder;
import com.renlerix.bot.production.UnitProduction;
import com.renlerix.bot.task.TaskManager;
import com.renlerix.bot.task.army.DefaultArmyTask;
import com.renlerix.bot.task.terran.ImmutableScanRequestTaskMessage;
import com.renlerix.bot.task.terran.OrbitalCommandManagerTask;
import com.renlerix.bot.utils.ImmutableUnitComparator;
import com.renlerix.bot.utils.ImmutableUnitFilter;
import com.renlerix.bot.utils.UnitTypes;

import java.util.List;
import java.util.Map;

/**
 * The Terran bot: creates its parts at the start of a game and runs them each step.
 */
public class SupaBot extends AgentWithData {

    /**
     * An enemy expansion not scouted for this long (two minutes) is scanned.
     */
    static final long SCAN_AFTER_UNSEEN_LOOPS = 2688;
    /**
     * Game loops between scan requests.
     */
    static final long SCAN_INTERVAL_LOOPS = 1344;
    /**
     * A scan request stands for this many game loops.
     */
    static final long SCAN_REQUEST_LOOPS = 224;

    private final DebugTarget debugTarget;
    private MapAnalysis mapAnalysis;
    private List<Expansion> expansions;
    private MapAwareness mapAwareness;
    private RegionGraphPathFinder pathFinder;
    /**
     * Created with the bot rather than in onGameStart, so threatCalculator() is never null; enemy
     * awareness and threatOf share this one instance.
     */
    private final ThreatCalculator threatCalculator = new TerranBioThreatCalculator();
    private EnemyAwareness enemyAwareness;
    private EnemyEconomyAwarenessImpl enemyEconomyAwareness;
    private TaskManager taskManager;
    private BuildOrderTask buildOrder;
    private TerranFightManagerImpl fightManager;
    private OrbitalCommandManagerTask orbitalCommands;
    /**
     * Starts one interval in the past so the interval check in requestScan passes from loop 0: 0 -
     * (-1344) = 1344, which is not below SCAN_INTERVAL_LOOPS.
     */
    private long lastScanRequest = -SCAN_INTERVAL_LOOPS;
    private final UnitProduction production = new UnitProduction();

    public SupaBot(DebugTarget debugTarget) {
        this.debugTarget = debugTarget;
    }

    /**
     * Order matters here: map analysis, expansions and map awareness come before the enemy economy
     * awareness that takes all three, the reserve before the fight manager that is given it, and
     * the fight manager before the build order that reports attacks to it.
     */
    @Override
    public void onGameStart() {
        mapAnalysis = MapAnalysis.analyse(observation());
        expansions = Expansions.find(observation(), query());
        mapAwareness = new MapAwareness(mapAnalysis, observation().getStartLocation().toPoint2d(),
                BuildOrderTask.mainBaseOrigin(observation()));
        pathFinder = new RegionGraphPathFinder(List.copyOf(mapAnalysis.regions()));
        enemyAwareness = new EnemyAwareness(threatCalculator);
        enemyEconomyAwareness = EnemyEconomyAwarenessImpl.forExpansions(expansions, mapAnalysis, mapAwareness);
        taskManager = new TaskManager();
        DefaultArmyTask reserve = new DefaultArmyTask("reserve", Map.of(Units.TERRAN_MARINE, 20, Units.TERRAN_MARAUDER, 8), true);
        fightManager = new TerranFightManagerImpl(reserve);
        buildOrder = new BuildOrderTask(TerranBioBuild.stages(), fightManager::onAttackOutput);
        taskManager.addTask(buildOrder);
        taskManager.addTask(reserve);
        orbitalCommands = new OrbitalCommandManagerTask();
        taskManager.addTask(orbitalCommands);
        // Only SCVs present at the start are sent from here; later ones are offered to the task
        // manager when created and sent to mine when idle.
        observation().getUnits(Alliance.SELF, UnitInPool.isUnit(Units.TERRAN_SCV)).forEach(this::sendToMine);
        debugTarget.initialise(this);
    }

    @Override
    public void onStep() {
        long loop = observation().getGameLoop();
        // Enemy awareness steps first because map and economy awareness below read its known
        // units. An enemy unit counts as a threat only when it is neither worker nor structure and
        // scores above zero, and a point counts as seen only when VISIBLE, not a snapshot or
        // hidden.
        enemyAwareness.onStep(observation().getUnits(Alliance.ENEMY).stream().map(UnitInPool::unit).toList(), loop,
                unit -> !UnitTypes.WORKERS.contains(unit.getType()) && !UnitTypes.isStructure(observation(), unit.getType())
                        && threatOf(unit) > 0,
                point -> observation().getVisibility(point) == Visibility.VISIBLE);
        mapAwareness.onStep(observation(), enemyAwareness.knownUnits(), this::threatOf);
        enemyEconomyAwareness.onStep(enemyAwareness.knownUnits(), observation().getFoodWorkers(), loop);
        // The fight manager runs before the task manager steps, so missions and reassignments it
        // makes this step are already registered when the tasks run.
        fightManager.onStep(taskManager, this);
        taskManager.onStep(this);
        requestScan(loop);
        // Production runs after the tasks so it works from the unit requests they leave this step,
        // holding back what the build order has reserved.
        production.onStep(this, taskManager.unitTypeRequests(), buildOrder.reservedMinerals(), buildOrder.reservedVespene(),
                buildOrder.commanded());
        debugTarget.onStep(this, this);
    }

    @Override
    public void onUnitCreated(UnitInPool unitInPool) {
        taskManager.offerUnit(unitInPool.unit());
    }

    @Override
    public void onUnitIdle(UnitInPool unitInPool) {
        // An idle SCV goes back to mining and is not offered to tasks; other idle units are
        // offered only when they are the bot's own.
        if (unitInPool.unit().getType() == Units.TERRAN_SCV) {
            sendToMine(unitInPool);
        } else if (unitInPool.unit().getAlliance() == Alliance.SELF) {
            taskManager.offerUnit(unitInPool.unit());
        }
    }

    @Override
    public void onUnitDestroyed(UnitInPool unitInPool) {
        // Every destroyed unit's tag goes to both, own and enemy alike.
        enemyAwareness.onUnitDestroyed(unitInPool.getTag());
        taskManager.release(unitInPool.getTag());
    }

    @Override
    public void onGameEnd() {
        debugTarget.stop();
    }

    @Override
    public MapAnalysis mapAnalysis() {
        return mapAnalysis;
    }

    @Override
    public List<Expansion> expansions() {
        return expansions;
    }

    @Override
    public MapAwareness mapAwareness() {
        return mapAwareness;
    }

    @Override
    public RegionGraphPathFinder pathFinder() {
        return pathFinder;
    }

    @Override
    public ThreatCalculator threatCalculator() {
        return threatCalculator;
    }

    @Override
    public EnemyAwareness enemyAwareness() {
        return enemyAwareness;
    }

    @Override
    public EnemyEconomyAwareness enemyEconomyAwareness() {
        return enemyEconomyAwareness;
    }

    @Override
    public TaskManager taskManager() {
        return taskManager;
    }

    @Override
    public BuildOrderTask buildOrder() {
        return buildOrder;
    }

    @Override
    public TerranFightManagerImpl fightManager() {
        return fightManager;
    }

    @Override
    public OrbitalCommandManagerTask orbitalCommands() {
        return orbitalCommands;
    }

    /**
     * Asks the orbital commands for a scan of the least confidently known enemy expansion when it has not been seen
     * for a while.
     */
    private void requestScan(long loop) {
        // Throttles requests: a request at loop 4000 blocks the next until loop 5344.
        // lastScanRequest moves only when a request is sent, so until then this check passes every
        // step.
        if (loop - lastScanRequest < SCAN_INTERVAL_LOOPS) {
            return;
        }
        // Takes the enemy expansion region awareness is least sure of, and only once it has gone
        // unscouted for more than 2688 loops: last scouted at loop 1000, it qualifies from loop
        // 3689.
        enemyEconomyAwareness.getLeastConfidentEnemyExpansion()
                .filter(region -> loop - region.lastScoutedAtGameLoop() > SCAN_AFTER_UNSEEN_LOOPS)
                .ifPresent(region -> {
                    lastScanRequest = loop;
                    // Scans the first expansion position lying in that region, which is the one
                    // nearest the own start since expansions come sorted that way, else the
                    // region's centre.
                    Point2d point = expansions.stream().map(Expansion::position)
                            .filter(position -> mapAnalysis.regionAt(position).filter(region.region()::equals).isPresent())
                            .findFirst().orElse(region.region().centrePoint());
                    // The request lapses 224 loops on: asked at loop 5000, it must be served
                    // before loop 5224.
                    taskManager.sendMessage(null, ImmutableScanRequestTaskMessage.builder().point2d(point)
                            .requiredBefore(loop + SCAN_REQUEST_LOOPS).build());
                });
    }

    private double threatOf(Unit unit) {
        // Scores the unit alone by its type, so two units of one type always score the same.
        return threatCalculator.calculateThreat(List.of(unit.getType()));
    }

    private void sendToMine(UnitInPool worker) {
        // Orders the worker to gather from the nearest neutral unit with minerals left, replacing
        // its current order; when no such field remains, no order is given.
        observation().getUnits(Alliance.NEUTRAL, ImmutableUnitFilter.builder()
                        .filter(unit -> unit.getMineralContents().orElse(0) > 0).build()).stream()
                .min(ImmutableUnitComparator.builder().distanceToUnitInPool(worker).ascending(true).build())
                .ifPresent(mineral -> actions().unitCommand(worker.unit(), Abilities.HARVEST_GATHER, mineral.unit(), false));
    }
}
