package com.renlerix.bot.awareness;

import com.github.ocraft.s2client.bot.gateway.ObservationInterface;
import com.github.ocraft.s2client.bot.gateway.UnitInPool;
import com.github.ocraft.s2client.protocol.observation.raw.Visibility;
import com.github.ocraft.s2client.protocol.spatial.Point2d;
import com.github.ocraft.s2client.protocol.unit.Alliance;
import com.github.ocraft.s2client.protocol.unit.Unit;
import com.renlerix.bot.analysis.MapAnalysis;
import com.renlerix.bot.analysis.Region;
import com.renlerix.bot.utils.UnitTypes;

import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.ToDoubleFunction;

/**
 * What is known of each region, updated every few steps from what the bot sees.
 */
public class MapAwareness {

    /**
     * Game loops between updates.
     */
    public static final long UPDATE_INTERVAL = 8;
    /**
     * Share of a connected region's diffuse threat that spreads into a region on each update.
     */
    static final double DIFFUSION = 0.5;
    /**
     * Share of a region's diffuse threat that stays after each update.
     */
    static final double THREAT_DECAY = 0.9;
    /**
     * Share of a region's decaying visibility that stays after each update.
     */
    static final double VISIBILITY_DECAY = 0.95;
    /**
     * Share of a region's cumulative control that stays after each update.
     */
    static final double CONTROL_DECAY = 0.9;
    /**
     * Control a base adds to its side each update.
     */
    static final double BASE_CONTROL = 5;
    /**
     * Cumulative control at which the control factor is one half.
     */
    static final double CONTROL_SCALE = 10;
    /**
     * Path weight added per unit of diffuse enemy threat.
     */
    static final double WEIGHT_PER_THREAT = 0.5;
    /**
     * Share of a region that must be seen for it to count as scouted.
     */
    public static final double SCOUTED_VISIBILITY = 0.3;

    /**
     * What was seen of one region in one update; enemy structures count while the enemy awareness remembers them.
     */
    public record Observed(double enemyThreat, double playerThreat, double visibility, double creep,
                           boolean enemyBaseSeen, boolean playerBase) {
    }

    private final MapAnalysis analysis;
    private final Map<Integer, Point2d> rallyPoints = new HashMap<>();
    private Map<Integer, RegionData> regionData = new HashMap<>();
    /**
     * Starts one interval back so the first step, even at loop 0, updates.
     */
    private long lastUpdate = -UPDATE_INTERVAL;

    /**
     * Each region's defence rally point is its tile nearest our start location; in our main base, the tile nearest the
     * main base's origin, away from its mineral line.
     */
    public MapAwareness(MapAnalysis analysis, Point2d startLocation, Point2d mainBaseOrigin) {
        this.analysis = analysis;
        Optional<Region> main = analysis.regionAt(startLocation);
        for (Region region : analysis.regions()) {
            // The main base region aims at its origin; every other region at the start location.
            Point2d toward = main.filter(region::equals).isPresent() ? mainBaseOrigin : startLocation;
            // Tile corners are shifted to tile centres; a region without tiles falls back to its
            // centre point.
            rallyPoints.put(region.regionId(), region.getTiles().stream()
                    .min(Comparator.comparingDouble(tile -> tile.distance(toward)))
                    .map(tile -> tile.add(0.5f, 0.5f)).orElse(region.centrePoint()));
        }
    }

    /**
     * Updates the region data when the update interval has passed.
     *
     * @param enemyUnits the enemy units known now
     * @param threatOf the threat a unit poses, of either side
     */
    public void onStep(ObservationInterface observation, Collection<Unit> enemyUnits, ToDoubleFunction<Unit> threatOf) {
        long loop = observation.getGameLoop();
        // Data is refreshed at most once per UPDATE_INTERVAL loops; calls in between leave it as
        // it is.
        if (loop - lastUpdate < UPDATE_INTERVAL) {
            return;
        }
        lastUpdate = loop;
        Map<Integer, Observed> observed = new HashMap<>();
        Map<Integer, Double> enemyThreat = new HashMap<>();
        Map<Integer, Double> playerThreat = new HashMap<>();
        Map<Integer, Boolean> enemyStructures = new HashMap<>();
        Map<Integer, Boolean> playerBases = new HashMap<>();
        for (Unit enemy : enemyUnits) {
            analysis.regionAt(enemy.getPosition().toPoint2d()).ifPresent(region -> {
                enemyThreat.merge(region.regionId(), threatOf.applyAsDouble(enemy), Double::sum);
                // Any enemy structure marks the region as holding an enemy base, not only a town
                // hall.
                if (UnitTypes.isStructure(observation, enemy.getType())) {
                    enemyStructures.put(region.regionId(), true);
                }
            });
        }
        for (UnitInPool own : observation.getUnits(Alliance.SELF)) {
            analysis.regionAt(own.unit().getPosition().toPoint2d()).ifPresent(region -> {
                playerThreat.merge(region.regionId(), threatOf.applyAsDouble(own.unit()), Double::sum);
                if (UnitTypes.TOWN_HALLS.contains(own.unit().getType())) {
                    playerBases.put(region.regionId(), true);
                }
            });
        }
        for (Region region : analysis.regions()) {
            int visible = 0;
            int creep = 0;
            for (Point2d tile : region.getTiles()) {
                Point2d centre = tile.add(0.5f, 0.5f);
                // Only tiles visible now count; snapshot or fogged tiles do not.
                visible += observation.getVisibility(centre) == Visibility.VISIBLE ? 1 : 0;
                creep += observation.hasCreep(centre) ? 1 : 0;
            }
            int id = region.regionId();
            observed.put(id, new Observed(enemyThreat.getOrDefault(id, 0.0), playerThreat.getOrDefault(id, 0.0),
                    (double) visible / region.getTiles().size(), (double) creep / region.getTiles().size(),
                    enemyStructures.getOrDefault(id, false), playerBases.getOrDefault(id, false)));
        }
        // Replaced whole, so a region no longer in the analysis drops out.
        regionData = next(analysis.regions(), regionData, observed, rallyPoints, loop);
    }

    /**
     * Each region's data from what was seen now and the data of the update before.
     */
    static Map<Integer, RegionData> next(Collection<Region> regions, Map<Integer, RegionData> previous,
                                         Map<Integer, Observed> observed, Map<Integer, Point2d> rallyPoints, long loop) {
        Map<Integer, RegionData> next = new HashMap<>();
        for (Region region : regions) {
            int id = region.regionId();
            // observed must hold every region id and every nearby region id, or this fails.
            Observed now = observed.get(id);
            Optional<RegionData> before = Optional.ofNullable(previous.get(id));
            // Current threat in this region and in its nearby regions.
            double nearbyThreat = now.enemyThreat() + region.nearbyRegions().stream()
                    .mapToDouble(other -> observed.get(other).enemyThreat()).sum();
            // The strongest diffuse threat of a connected region at the update before.
            double spread = region.connectedRegions().stream()
                    .mapToDouble(other -> Optional.ofNullable(previous.get(other)).map(RegionData::diffuseEnemyThreat).orElse(0.0))
                    .max().orElse(0.0);
            // The largest of the threat here now, this region's decayed threat and half the
            // strongest neighbour's: with 0 here, 10 before and a neighbour at 20, it is max(0, 9,
            // 10) = 10.
            double diffuse = Math.max(now.enemyThreat(), Math.max(
                    THREAT_DECAY * before.map(RegionData::diffuseEnemyThreat).orElse(0.0), DIFFUSION * spread));
            boolean enemyBase = now.enemyBaseSeen();
            // Decayed control plus our threat minus theirs, plus or minus BASE_CONTROL for a base:
            // 10 before, our threat 3, none of theirs and our base here give 9 + 3 + 5 = 17.
            double control = CONTROL_DECAY * before.map(RegionData::cumulativeControl).orElse(0.0)
                    + now.playerThreat() - now.enemyThreat()
                    + (now.playerBase() ? BASE_CONTROL : 0) - (enemyBase ? BASE_CONTROL : 0);
            // The control factor lies between -1 and 1: 10 gives 0.5, -30 gives -0.75. Decaying
            // visibility falls from 1 to 0.95, then 0.9025 while unseen. The scouted loop stays 0
            // until 30% of the region is visible at once. Weight is 1 plus half the diffuse
            // threat, so diffuse 4 gives 3.
            next.put(id, ImmutableRegionData.builder()
                    .region(region)
                    .enemyThreat(now.enemyThreat())
                    .nearbyEnemyThreat(nearbyThreat)
                    .diffuseEnemyThreat(diffuse)
                    .playerThreat(now.playerThreat())
                    .visibilityPercent(now.visibility())
                    .decayingVisibilityPercent(Math.max(now.visibility(),
                            VISIBILITY_DECAY * before.map(RegionData::decayingVisibilityPercent).orElse(0.0)))
                    .estimatedCreepPercentage(now.creep())
                    .hasEnemyBase(enemyBase)
                    .isPlayerBase(now.playerBase())
                    .cumulativeControl(control)
                    .controlFactor(control / (Math.abs(control) + CONTROL_SCALE))
                    .lastScoutedAtGameLoop(now.visibility() >= SCOUTED_VISIBILITY ? loop
                            : before.map(RegionData::lastScoutedAtGameLoop).orElse(0L))
                    .defenceRallyPoint(Optional.ofNullable(rallyPoints.get(id)))
                    .weight(1.0 + WEIGHT_PER_THREAT * diffuse)
                    .build());
        }
        return next;
    }

    public Optional<RegionData> regionData(int regionId) {
        // Empty before the first update or for an unknown id.
        return Optional.ofNullable(regionData.get(regionId));
    }

    public Optional<RegionData> regionDataAt(Point2d point) {
        return analysis.regionAt(point).flatMap(region -> regionData(region.regionId()));
    }

    public Map<Integer, RegionData> allRegionData() {
        // The live map, replaced on each update; a reference held from before keeps the older
        // data.
        return regionData;
    }
}
