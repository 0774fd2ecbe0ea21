/*
 * Keeps a live snapshot of owned bio units, and each step turns them into a BaseArgs summary that
 * drives the behaviour and its unit micro. Units the task manager removes are checked on the next
 * step, and they count as losses if they died during an engagement. An engagement starts once any
 * enemy threat sits within ENGAGE_RADIUS of the army's centre and ends once none is left.
 * Throughout it, the task gathers every enemy it saw nearby and every unit it lost, and it scores
 * the fight from both lists. Outside a fight, requestingUnitTypes asks for the shortfall against
 * the wanted composition.
 */
package com.renlerix.bot.task.army;

import com.github.ocraft.s2client.bot.gateway.UnitInPool;
import com.github.ocraft.s2client.protocol.data.Abilities;
import com.github.ocraft.s2client.protocol.data.UnitType;
import com.github.ocraft.s2client.protocol.data.Units;
import com.github.ocraft.s2client.protocol.spatial.Point2d;
import com.github.ocraft.s2client.protocol.unit.Tag;
import com.github.ocraft.s2client.protocol.unit.Unit;
import com.renlerix.bot.AgentWithData;
import com.renlerix.bot.analysis.Region;
import com.renlerix.bot.awareness.Army;
import com.renlerix.bot.awareness.EnemyAwareness;
import com.renlerix.bot.awareness.RegionData;
import com.renlerix.bot.pathfinding.RegionGraphPath;
import com.renlerix.bot.production.ImmutableUnitTypeRequest;
import com.renlerix.bot.production.UnitTypeRequest;
import com.renlerix.bot.task.TaskManager;
import com.renlerix.bot.task.army.micro.TerranBioUnitMicro;
import com.renlerix.bot.task.army.micro.UnitMicro;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

/**
 * The army task every army of the bot runs: it owns bio units, asks for more, and each step sums up its situation
 * in {@link BaseArgs} for its behaviour. It tells its listeners when an engagement starts and ends.
 */
public class DefaultArmyTask implements ArmyTask {

    /**
     * Only these types pass wantsUnit, whatever the wanted composition lists.
     */
    private static final Set<UnitType> ARMY_TYPES = Set.of(Units.TERRAN_MARINE, Units.TERRAN_MARAUDER);
    /**
     * Enemy units this close to the army's centre make up the enemy army it faces.
     */
    static final float ENGAGE_RADIUS = 14f;

    private final String key;
    private final Map<UnitType, Integer> wantedComposition;
    private final boolean takesNewUnits;
    /**
     * Insertion order is kept, so the army list handed to the behaviour follows the order units
     * were added.
     */
    private final Map<Tag, Unit> units = new LinkedHashMap<>();
    /**
     * Units dropped since the last step, with their types, held until refresh decides whether they
     * count as losses.
     */
    private final Map<Tag, UnitType> removed = new HashMap<>();
    private final List<ArmyTaskListener> listeners = new ArrayList<>();
    private final TerranBioArmyTaskBehaviour behaviour = new TerranBioArmyTaskBehaviour();
    /**
     * Created on the first step, because it needs the agent's action interface.
     */
    private UnitMicro micro;
    private Optional<Point2d> targetPosition = Optional.empty();
    private boolean complete = false;

    private boolean engaged = false;
    /**
     * Every enemy seen within ENGAGE_RADIUS at any step of the current engagement, so enemies that
     * arrive or die mid-fight still count toward enemyScoreLost.
     */
    private final Map<Tag, UnitType> engagedEnemies = new HashMap<>();
    /**
     * Types of own units removed and destroyed while engaged; cleared when the engagement ends.
     */
    private final List<UnitType> losses = new ArrayList<>();
    private FightPerformance lastPerformance = FightPerformance.STABLE;

    /**
     * @param wantedComposition how many of each bio unit type the army wants
     * @param takesNewUnits     whether the army takes new units offered by the task manager
     */
    public DefaultArmyTask(String key, Map<UnitType, Integer> wantedComposition, boolean takesNewUnits) {
        this.key = key;
        this.wantedComposition = wantedComposition;
        this.takesNewUnits = takesNewUnits;
    }

    public void addListener(ArmyTaskListener listener) {
        listeners.add(listener);
    }

    public void setTargetPosition(Optional<Point2d> targetPosition) {
        this.targetPosition = targetPosition;
    }

    public Optional<Point2d> targetPosition() {
        return targetPosition;
    }

    /**
     * Ends the task; the task manager frees its units.
     */
    public void disband() {
        complete = true;
    }

    @Override
    public void onStep(TaskManager taskManager, AgentWithData agent) {
        if (micro == null) {
            micro = new TerranBioUnitMicro(agent::actions);
        }
        // Refreshing first means the centre, dispersion and losses below use this step's positions
        // and deaths.
        refresh(agent);
        BaseArgs args = baseArgs(agent);
        // Tracking runs before the behaviour, so the listeners hear of a new engagement on the
        // same step the army reacts to it.
        trackEngagement(args);
        lastPerformance = args.fightPerformance();
        behaviour.onStep(args, micro);
    }

    private void refresh(AgentWithData agent) {
        // A unit still alive in the pool gets its current snapshot; otherwise the last snapshot
        // stays until the task manager removes the tag.
        units.replaceAll((tag, unit) -> Optional.ofNullable(agent.observation().getUnit(tag))
                .filter(UnitInPool::isAlive).map(UnitInPool::unit).orElse(unit));
        removed.forEach((tag, type) -> {
            // The engaged flag here is the one left by the previous step, so a unit that dies as a
            // fight begins is not yet counted.
            if (engaged && destroyed(agent, tag)) {
                losses.add(type);
            }
        });
        // Removals outside an engagement are simply forgotten.
        removed.clear();
    }

    BaseArgs baseArgs(AgentWithData agent) {
        List<Unit> army = List.copyOf(units.values());
        // The centre is the mean of the positions; for units at (0,0) and (4,2) it is (2,1), and
        // the dispersion is then sqrt(5), about 2.24.
        Optional<Point2d> centre = army.isEmpty() ? Optional.empty() : Optional.of(army.stream()
                .map(unit -> unit.getPosition().toPoint2d()).reduce(Point2d::add).orElseThrow().div(army.size()));
        Optional<Double> dispersion = centre.map(middle -> army.stream()
                .mapToDouble(unit -> unit.getPosition().toPoint2d().distance(middle)).average().orElse(0));
        List<Unit> nearbyEnemies = centre.map(middle -> agent.enemyAwareness().unitMap().getInRadius(middle, ENGAGE_RADIUS))
                .orElse(List.of());
        Army enemyArmy = EnemyAwareness.armyOf(nearbyEnemies, agent.threatCalculator());
        double power = agent.threatCalculator().calculatePower(army.stream().map(Unit::getType).toList(),
                Set.copyOf(agent.observation().getUpgrades()));
        // The retreat is always the player's start location.
        Optional<Point2d> retreat = Optional.of(agent.observation().getStartLocation().toPoint2d());
        Optional<RegionData> currentRegion = centre.flatMap(agent.mapAwareness()::regionDataAt);
        Optional<RegionData> targetRegion = targetPosition.flatMap(agent.mapAwareness()::regionDataAt);
        Optional<RegionData> retreatRegion = retreat.flatMap(agent.mapAwareness()::regionDataAt);
        // nextRegion is called once toward the retreat region and once toward the target region,
        // matching the nextRetreatRegion and nextRegion slots.
        return ImmutableBaseArgs.builder()
                .from(ImmutableBaseArgs.of(this, agent, army, enemyArmy, centre,
                        fightPerformance(lostPower(agent), enemyScoreLost(agent)),
                        predictedPerformance(power, enemyArmy.threat()), targetPosition, retreat, currentRegion,
                        nextRegion(agent, currentRegion, retreatRegion), nextRegion(agent, currentRegion, targetRegion),
                        targetRegion, retreatRegion, agent.enemyAwareness().unitMap()))
                .dispersion(dispersion)
                .build();
    }

    /**
     * The region after the current one on the cheapest way to the target region (the target region when already
     * in or beside it).
     */
    private static Optional<RegionData> nextRegion(AgentWithData agent, Optional<RegionData> current, Optional<RegionData> target) {
        // With either region unknown there is no path to follow, so the target, possibly empty, is
        // returned as is.
        if (current.isEmpty() || target.isEmpty()) {
            return target;
        }
        // For a path [A, B, C] starting in A this gives B; a one-region path gives that region. If
        // no path is found, the result is empty.
        return agent.pathFinder().findPath(current.get().region(), target.get().region(), agent.mapAwareness().allRegionData())
                .map(RegionGraphPath::getPath)
                .map(path -> path.size() > 1 ? path.get(1) : path.get(0))
                .map(Region::regionId)
                .flatMap(agent.mapAwareness()::regionData);
    }

    /**
     * Lost types are valued with the current upgrades, not those held when they died.
     */
    private double lostPower(AgentWithData agent) {
        return agent.threatCalculator().calculatePower(losses, Set.copyOf(agent.observation().getUpgrades()));
    }

    /**
     * The threat of the enemies engaged in the current fight that were destroyed (not those only out of sight).
     */
    private double enemyScoreLost(AgentWithData agent) {
        return agent.threatCalculator().calculateThreat(engagedEnemies.entrySet().stream()
                .filter(entry -> destroyed(agent, entry.getKey())).map(Map.Entry::getValue).toList());
    }

    /**
     * Whether the game reported the unit dead (ocraft's unit pool keeps units out of sight alive).
     */
    private static boolean destroyed(AgentWithData agent, Tag tag) {
        // A tag missing from the pool also counts as destroyed.
        return Optional.ofNullable(agent.observation().getUnit(tag)).map(unit -> !unit.isAlive()).orElse(true);
    }

    /**
     * How the fight goes by what each side lost in it.
     */
    static FightPerformance fightPerformance(double ownLost, double enemyLost) {
        // With no losses on either side there is nothing to compare, so the fight counts as even.
        if (ownLost == 0 && enemyLost == 0) {
            return FightPerformance.STABLE;
        }
        return ratio(enemyLost, ownLost, FightPerformance.BADLY_LOSING);
    }

    /**
     * How the fight would go by the army's power against the enemy's threat.
     */
    static FightPerformance predictedPerformance(double power, double enemyThreat) {
        // For example, power 12 against threat 10 gives a ratio of 1.2, which is STABLE; no enemy
        // threat at all gives WINNING.
        return ratio(power, enemyThreat, FightPerformance.WINNING);
    }

    private static FightPerformance ratio(double ours, double theirs, FightPerformance whenTheirsIsNone) {
        if (theirs == 0) {
            return ours > 0 ? FightPerformance.WINNING : whenTheirsIsNone;
        }
        // The thresholds are 1.5 or more for WINNING, 1.0 for STABLE and 0.6 for SLIGHTLY_LOSING,
        // with anything lower BADLY_LOSING. For example, 10 enemy lost against 20 own lost is 0.5,
        // which is BADLY_LOSING.
        double ratio = ours / theirs;
        return ratio >= 1.5 ? FightPerformance.WINNING : ratio >= 1.0 ? FightPerformance.STABLE
                : ratio >= 0.6 ? FightPerformance.SLIGHTLY_LOSING : FightPerformance.BADLY_LOSING;
    }

    private void trackEngagement(BaseArgs args) {
        Army enemy = args.enemyVirtualArmy();
        if (enemy.threat() > 0) {
            // This relies on a centre being present whenever the enemy threat is above zero.
            args.enemyUnitMap().getInRadius(args.centreOfMass().orElseThrow(), ENGAGE_RADIUS)
                    .forEach(unit -> engagedEnemies.put(unit.getTag(), unit.getType()));
            // Listeners hear the start only once per engagement, with the prediction made on its
            // first step.
            if (!engaged) {
                engaged = true;
                listeners.forEach(listener -> listener.onEngagementStarted(this, enemy, args.predictedFightPerformance()));
            }
        } else if (engaged) {
            engaged = false;
            // The score and a copy of the losses are taken before the lists are cleared, so
            // listeners get the totals of the fight that just ended.
            double enemyScoreLost = enemyScoreLost(args.agentWithData());
            List<UnitType> lost = List.copyOf(losses);
            listeners.forEach(listener -> listener.onEngagementEnded(this, enemyScoreLost, lost));
            engagedEnemies.clear();
            losses.clear();
        }
    }

    @Override
    public boolean isComplete() {
        return complete;
    }

    @Override
    public String getKey() {
        return key;
    }

    public TerranBioArmyTaskBehaviour.State state() {
        return behaviour.state();
    }

    public FightPerformance lastPerformance() {
        return lastPerformance;
    }

    @Override
    public List<UnitTypeRequest> requestingUnitTypes() {
        // Only types below their wanted count are requested, each for the shortfall; wanting 8
        // marines with 5 owned asks for 3. Marauders use their own ability and need a tech lab,
        // and every other type is trained as a marine.
        return wantedComposition.entrySet().stream()
                .filter(wanted -> count(wanted.getKey()) < wanted.getValue())
                .map(wanted -> (UnitTypeRequest) ImmutableUnitTypeRequest.builder()
                        .unitType(wanted.getKey())
                        .productionAbility(wanted.getKey() == Units.TERRAN_MARAUDER ? Abilities.TRAIN_MARAUDER : Abilities.TRAIN_MARINE)
                        .producingUnitType(Units.TERRAN_BARRACKS)
                        .amount(wanted.getValue() - count(wanted.getKey()))
                        .needsTechLab(wanted.getKey() == Units.TERRAN_MARAUDER)
                        .build())
                .toList();
    }

    private int count(UnitType type) {
        return (int) units.values().stream().filter(unit -> unit.getType() == type).count();
    }

    @Override
    public boolean wantsUnit(Unit unit) {
        return takesNewUnits && ARMY_TYPES.contains(unit.getType());
    }

    @Override
    public void add(Unit unit) {
        // Adding a tag that is already owned replaces its snapshot.
        units.put(unit.getTag(), unit);
    }

    @Override
    public void remove(Tag unitTag) {
        // Only owned tags are recorded, so unknown tags are ignored.
        Optional.ofNullable(units.remove(unitTag)).ifPresent(unit -> removed.put(unitTag, unit.getType()));
    }

    @Override
    public Set<Tag> assignedUnits() {
        // The key set view follows later adds and removes.
        return units.keySet();
    }

    public List<Unit> units() {
        return List.copyOf(units.values());
    }
}
