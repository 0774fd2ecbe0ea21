package com.renlerix.bot.awareness;

import com.github.ocraft.s2client.protocol.unit.Unit;
import com.renlerix.bot.Expansion;
import com.renlerix.bot.analysis.MapAnalysis;
import com.renlerix.bot.analysis.Region;
import com.renlerix.bot.utils.UnitTypes;

import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;
import java.util.function.Function;

/**
 * Estimates the enemy's economy from the enemy bases and workers the bot remembers. The estimates are as confident
 * as the scouting of the expansions on the enemy's side of the map is recent.
 */
public class EnemyEconomyAwarenessImpl implements EnemyEconomyAwareness {

    /**
     * Expansions scouted within this many game loops (two minutes) count as seen lately.
     */
    static final long RECENT_LOOPS = 2688;
    /**
     * Minerals one worker mines in a minute.
     */
    static final int MINERALS_PER_WORKER_MINUTE = 55;
    /**
     * Workers one base can keep mining.
     */
    static final int WORKERS_PER_BASE = 16;

    /**
     * Ordered nearest the opponent first, with no region twice; ties in
     * getLeastConfidentEnemyExpansion go to the earlier one.
     */
    private final List<Region> enemyExpansionRegions;
    private final Function<Integer, Optional<RegionData>> regionData;
    /**
     * Once true it stays true.
     */
    private boolean seenAnything = false;
    private int myWorkers = 0;
    private Estimation income = estimation(0, EstimationConfidence.NONE);
    private Estimation bases = estimation(0, EstimationConfidence.NONE);

    public EnemyEconomyAwarenessImpl(List<Region> enemyExpansionRegions, Function<Integer, Optional<RegionData>> regionData) {
        this.enemyExpansionRegions = enemyExpansionRegions;
        this.regionData = regionData;
    }

    /**
     * For the expansions nearer the opponent's start than ours.
     */
    public static EnemyEconomyAwarenessImpl forExpansions(List<Expansion> expansions, MapAnalysis analysis,
                                                          MapAwareness mapAwareness) {
        // Several expansions can lie in one region, hence distinct.
        return new EnemyEconomyAwarenessImpl(expansions.stream()
                .filter(expansion -> expansion.distanceToOpponent() < expansion.distanceToStart())
                .sorted(Comparator.comparing(Expansion::distanceToOpponent))
                .flatMap(expansion -> analysis.regionAt(expansion.position()).stream())
                .distinct().toList(), mapAwareness::regionData);
    }

    public void onStep(Collection<Unit> knownEnemies, int myWorkerCount, long gameLoop) {
        myWorkers = myWorkerCount;
        long enemyBases = knownEnemies.stream().filter(unit -> UnitTypes.TOWN_HALLS.contains(unit.getType())).count();
        long enemyWorkers = knownEnemies.stream().filter(unit -> UnitTypes.WORKERS.contains(unit.getType())).count();
        // Any known enemy, or any enemy-side region ever scouted, ends the NONE confidence for
        // good.
        seenAnything |= !knownEnemies.isEmpty() || enemyExpansionRegions.stream()
                .anyMatch(region -> regionData.apply(region.regionId()).map(RegionData::lastScoutedAtGameLoop).orElse(0L) > 0);
        // HIGH only when every enemy-side region has data and was scouted within RECENT_LOOPS; a
        // never-scouted region or one without data makes it LOW. With no enemy-side regions it is
        // HIGH once anything was seen.
        EstimationConfidence confidence = !seenAnything ? EstimationConfidence.NONE
                : enemyExpansionRegions.stream().allMatch(region -> regionData.apply(region.regionId())
                .map(data -> data.lastScoutedAtGameLoop() > 0 && gameLoop - data.lastScoutedAtGameLoop() <= RECENT_LOOPS)
                .orElse(false)) ? EstimationConfidence.HIGH : EstimationConfidence.LOW;
        bases = estimation((int) enemyBases, confidence);
        // Workers count only up to WORKERS_PER_BASE per known base, with at least one base
        // assumed: 40 workers on 2 bases give 32 * 55 = 1760; 20 workers and no base seen give 16
        // * 55 = 880.
        income = estimation((int) Math.min(enemyWorkers, WORKERS_PER_BASE * Math.max(1, enemyBases))
                * MINERALS_PER_WORKER_MINUTE, confidence);
    }

    private static Estimation estimation(int value, EstimationConfidence confidence) {
        return ImmutableEstimation.builder().estimation(value).confidence(confidence).build();
    }

    @Override
    public Estimation estimatedEnemyMineralIncome() {
        return income;
    }

    @Override
    public Estimation estimatedEnemyBases() {
        return bases;
    }

    /**
     * The enemy-side expansion scouted longest ago (the nearest to the enemy among equals).
     */
    @Override
    public Optional<RegionData> getLeastConfidentEnemyExpansion() {
        // Regions without data are skipped; empty when none has any.
        return enemyExpansionRegions.stream().flatMap(region -> regionData.apply(region.regionId()).stream())
                .min(Comparator.comparingLong(RegionData::lastScoutedAtGameLoop));
    }

    /**
     * Stronger when our workers mine more than the enemy's are estimated to; never while nothing is known.
     */
    @Override
    public boolean isMyEconomyStronger() {
        // Our workers are not capped by our bases, unlike the enemy's.
        return income.confidence() != EstimationConfidence.NONE
                && myWorkers * MINERALS_PER_WORKER_MINUTE > income.estimation();
    }
}
