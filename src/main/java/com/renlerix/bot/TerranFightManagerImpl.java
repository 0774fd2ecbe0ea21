package com.renlerix.bot;

import com.github.ocraft.s2client.protocol.data.UnitType;
import com.github.ocraft.s2client.protocol.spatial.Point2d;
import com.github.ocraft.s2client.protocol.unit.Unit;
import com.renlerix.bot.analysis.Region;
import com.renlerix.bot.awareness.Army;
import com.renlerix.bot.awareness.MapAwareness;
import com.renlerix.bot.awareness.RegionData;
import com.renlerix.bot.task.TaskManager;
import com.renlerix.bot.task.army.ArmyTask;
import com.renlerix.bot.task.army.ArmyTaskListener;
import com.renlerix.bot.task.army.DefaultArmyTask;
import com.renlerix.bot.task.army.FightPerformance;
import com.renlerix.bot.task.mission.ArmyMissionTask;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import org.immutables.value.Value;

/**
 * Runs the bot's armies: new army units gather in a reserve; a threatened base region gets a pending defence and then
 * a defence mission with the reserve's units; an attack mission goes from enemy region to enemy region. It listens to
 * every army's engagements.
 */
public class TerranFightManagerImpl implements ArmyTaskListener {

    /**
     * A pending defence lasts this many game loops (twenty seconds) after its threat was last seen.
     */
    static final long DEFENCE_EXTENSION_LOOPS = 448;
    /**
     * Enemy threat for each defence level.
     */
    static final double THREAT_PER_LEVEL = 3.0;
    /**
     * A defence of this level calls the attacking army home.
     */
    static final int RECALL_LEVEL = 3;
    /**
     * An attack starts on a stronger economy only with at least this many reserve units.
     */
    static final int ECONOMY_ATTACK_UNITS = 12;

    /**
     * A threatened region waiting to be defended, until the extension game loop.
     */
    @Value.Immutable
    interface PendingDefenceTask {
        Region region();

        /**
         * The game loop after which the pending defence is dropped; it is pushed forward on each
         * step its threat is seen.
         */
        long extension();

        /**
         * Never lowered while the defence stays pending.
         */
        int defenceLevel();
    }

    private final DefaultArmyTask reserve;
    /**
     * Keyed by region id; insertion order sets the order in which defences are handled.
     */
    private final Map<Integer, PendingDefenceTask> pendingDefences = new LinkedHashMap<>();
    private final Map<Integer, ArmyMissionTask> defenceMissions = new LinkedHashMap<>();
    /**
     * At most one attack runs at a time.
     */
    private Optional<ArmyMissionTask> attackMission = Optional.empty();
    private final Deque<String> engagements = new ArrayDeque<>();
    /**
     * Read and cleared on the next onStep; an order that cannot start an attack then is dropped.
     */
    private boolean attackOrdered = false;
    private int armiesMade = 0;

    public TerranFightManagerImpl(DefaultArmyTask reserve) {
        this.reserve = reserve;
        reserve.addListener(this);
    }

    /**
     * The build's attack output: true starts an attack when no mission is under way (units trained meanwhile gather in
     * the reserve for the next one); false calls the attack off, and the attacking units go back to the reserve.
     */
    public void onAttackOutput(boolean attack) {
        attackOrdered = attack;
        if (!attack) {
            attackMission.ifPresent(ArmyMissionTask::endMission);
        }
    }

    public void onStep(TaskManager taskManager, AgentWithData agent) {
        long loop = agent.observation().getGameLoop();
        updatePendingDefences(agent.mapAwareness().allRegionData().values(), loop);
        for (PendingDefenceTask pending : pendingDefences.values()) {
            boolean recall = pending.defenceLevel() >= RECALL_LEVEL && attackMission.isPresent();
            // A new defence mission needs reserve units or a recall to fill it. An existing one is
            // topped up from the reserve on every step.
            if (!defenceMissions.containsKey(pending.region().regionId()) && reserve.units().isEmpty() && !recall) {
                continue; // no units to send yet: the defence waits
            }
            ArmyMissionTask mission = defenceMissions.computeIfAbsent(pending.region().regionId(), id ->
                    startMission(taskManager, "defence", pending.region()));
            if (recall) {
                // A recall moves every attack army to the defence; the emptied attack mission is
                // ended below.
                attackMission.get().armies().forEach(army -> {
                    attackMission.get().onArmyRemoved(army);
                    mission.addArmy(army);
                });
            }
            mission.primaryArmy().ifPresent(army -> moveReserveTo(taskManager, army));
        }
        // Reads as attackOrdered || (stronger economy && enough reserve units). The order is
        // consumed even when no attack starts.
        if (attackOrdered || agent.enemyEconomyAwareness().isMyEconomyStronger() && reserve.units().size() >= ECONOMY_ATTACK_UNITS) {
            attackOrdered = false;
            // No attack starts while any defence mission stands.
            if (attackMission.isEmpty() && defenceMissions.isEmpty()) {
                nextAttackTarget(agent, Optional.empty()).ifPresent(target ->
                        attackMission = Optional.of(startMission(taskManager, "attack", target)));
            }
        }
        attackMission.ifPresent(mission -> {
            Optional<RegionData> there = agent.mapAwareness().regionData(mission.getLocation().regionId());
            // Once its target is cleared, the attack moves to the next target nearest that one, or
            // ends when there is none.
            if (there.map(TerranFightManagerImpl::cleared).orElse(false)) {
                Optional<Region> next = nextAttackTarget(agent, Optional.of(mission.getLocation()));
                if (next.isPresent()) {
                    mission.setLocation(next.get());
                } else {
                    mission.endMission();
                }
            }
        });
        for (ArmyMissionTask mission : missions()) {
            // Armies left without units are dropped, except the reserve. A mission left without
            // armies is ended, and a complete mission is wound up.
            mission.armies().stream().filter(army -> army.units().isEmpty() && army != reserve).forEach(army -> {
                mission.onArmyRemoved(army);
                army.disband();
            });
            if (mission.armies().isEmpty()) {
                mission.endMission();
            }
            if (mission.isComplete()) {
                end(taskManager, mission);
            }
        }
    }

    /**
     * Raises or extends a pending defence for each base region under threat; drops those that expired.
     */
    void updatePendingDefences(Collection<RegionData> regions, long loop) {
        for (RegionData region : regions) {
            // The larger of the threat inside the region and the threat near it.
            double threat = Math.max(region.enemyThreat(), region.nearbyEnemyThreat());
            if (region.isPlayerBase() && threat > 0) {
                // For example, threat 7.0 gives ceil(7 / 3) = 3, the recall level; any threat
                // above 0 gives at least 1.
                int level = (int) Math.ceil(threat / THREAT_PER_LEVEL);
                PendingDefenceTask before = pendingDefences.get(region.region().regionId());
                // Each sighting pushes the extension to loop + 448 and keeps the higher of the old
                // and new level.
                pendingDefences.put(region.region().regionId(), ImmutablePendingDefenceTask.builder()
                        .region(region.region()).extension(loop + DEFENCE_EXTENSION_LOOPS)
                        .defenceLevel(before == null ? level : Math.max(level, before.defenceLevel())).build());
            }
        }
        // Dropped once a loop passes the extension, i.e. after DEFENCE_EXTENSION_LOOPS without
        // threat.
        pendingDefences.values().removeIf(pending -> pending.extension() < loop);
        // Defence missions whose region has no pending defence are ended here and wound up in
        // onStep.
        defenceMissions.forEach((regionId, mission) -> {
            if (!pendingDefences.containsKey(regionId)) {
                mission.endMission();
            }
        });
    }

    private ArmyMissionTask startMission(TaskManager taskManager, String kind, Region location) {
        // The army and its mission share one running number from 1, for example defence-army-1
        // with defence-1.
        DefaultArmyTask army = new DefaultArmyTask(kind + "-army-" + (++armiesMade), Map.of(), false);
        army.addListener(this);
        taskManager.addTask(army);
        // Reserve units move to the new army before its mission exists.
        moveReserveTo(taskManager, army);
        ArmyMissionTask mission = new ArmyMissionTask(kind + "-" + armiesMade, location, army);
        taskManager.addTask(mission);
        return mission;
    }

    private void moveReserveTo(TaskManager taskManager, DefaultArmyTask army) {
        reserve.units().forEach(unit -> taskManager.reassign(unit, army));
    }

    /**
     * Ends a mission: its armies' units go back to the reserve and the armies are disbanded.
     */
    private void end(TaskManager taskManager, ArmyMissionTask mission) {
        for (DefaultArmyTask army : mission.armies()) {
            for (Unit unit : army.units()) {
                taskManager.reassign(unit, reserve);
            }
            mission.onArmyRemoved(army);
            army.disband();
        }
        defenceMissions.values().remove(mission);
        if (attackMission.filter(mission::equals).isPresent()) {
            attackMission = Optional.empty();
        }
    }

    /**
     * The nearest enemy region to attack next: one with an enemy base or enemy threat, else the least confidently
     * known enemy expansion while it has never been seen.
     */
    static Optional<Region> nextAttackTarget(AgentWithData agent, Optional<Region> after) {
        // Distances are measured from the previous target, or from the own start location for the
        // first target.
        Point2d from = after.map(Region::centrePoint).orElse(agent.observation().getStartLocation().toPoint2d());
        // Skips cleared regions, own bases and the previous target.
        Optional<Region> enemyRegion = agent.mapAwareness().allRegionData().values().stream()
                .filter(region -> !cleared(region) && (region.hasEnemyBase() || region.enemyThreat() > 0) && !region.isPlayerBase())
                .filter(region -> after.map(previous -> !previous.equals(region.region())).orElse(true))
                .min(Comparator.comparingDouble(region -> region.region().centrePoint().distance(from)))
                .map(RegionData::region);
        // Used only while the expansion has never been scouted, which a last-scouted loop of 0
        // marks. The result is empty when neither kind of target is found.
        Optional<RegionData> unscoutedExpansion = agent.enemyEconomyAwareness().getLeastConfidentEnemyExpansion()
                .filter(region -> region.lastScoutedAtGameLoop() == 0 && after.map(previous -> !previous.equals(region.region())).orElse(true));
        return enemyRegion.or(() -> unscoutedExpansion.map(RegionData::region));
    }

    /**
     * A region is cleared when enough of it is in sight to count as scouted and it holds no enemy threat or base.
     */
    static boolean cleared(RegionData region) {
        return region.visibilityPercent() >= MapAwareness.SCOUTED_VISIBILITY && region.enemyThreat() == 0
                && !region.hasEnemyBase();
    }

    @Override
    public void onEngagementStarted(ArmyTask task, Army enemyArmy, FightPerformance predictedPerformance) {
        log(String.format("%s engaged %.0f units (threat %.1f), predicted %s", task.getKey(), enemyArmy.size(),
                enemyArmy.threat(), predictedPerformance));
    }

    @Override
    public void onEngagementEnded(ArmyTask task, double enemyArmyScoreLost, List<UnitType> losses) {
        log(String.format("%s ended a fight: enemy lost %.1f, we lost %d", task.getKey(), enemyArmyScoreLost, losses.size()));
    }

    private void log(String engagement) {
        engagements.addLast(engagement);
        // Only the latest four engagements are kept.
        while (engagements.size() > 4) {
            engagements.removeFirst();
        }
    }

    /**
     * A new list on each call, with the defence missions first and the attack last.
     */
    public List<ArmyMissionTask> missions() {
        List<ArmyMissionTask> missions = new ArrayList<>(defenceMissions.values());
        attackMission.ifPresent(missions::add);
        return missions;
    }

    public List<String> engagements() {
        return List.copyOf(engagements);
    }

    /**
     * The pending defences, for the debug output.
     */
    public String describePendingDefences() {
        return pendingDefences.values().stream().map(pending -> String.format("region %d level %d until %d",
                pending.region().regionId(), pending.defenceLevel(), pending.extension())).collect(Collectors.joining(", "));
    }
}
