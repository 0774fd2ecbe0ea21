/*
 * Finds every expansion on the map: resource units are grouped into clusters by distance, each
 * cluster gets the placeable town hall spot nearest its middle, and that spot's ground distance
 * from the own start and from the first listed start location is measured. Clusters with no valid
 * spot are skipped, and the result is ordered nearest the own start first.
 */
package com.renlerix.bot.analysis;

import com.github.ocraft.s2client.bot.gateway.ObservationInterface;
import com.github.ocraft.s2client.bot.gateway.QueryInterface;
import com.github.ocraft.s2client.bot.gateway.UnitInPool;
import com.github.ocraft.s2client.protocol.data.UnitType;
import com.github.ocraft.s2client.protocol.query.QueryPathing;
import com.github.ocraft.s2client.protocol.spatial.Point2d;
import com.github.ocraft.s2client.protocol.unit.Alliance;
import com.renlerix.bot.Expansion;
import com.renlerix.bot.ImmutableExpansion;
import com.renlerix.bot.utils.UnitTypes;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Finds expansions: each cluster of mineral fields and geysers, with the place for a town hall beside it.
 */
public final class Expansions {

    /**
     * Resources closer than this belong to one cluster.
     */
    static final double CLUSTER_DISTANCE = 15;
    /**
     * How far from the cluster's middle a town hall's place is looked for.
     */
    static final int SEARCH_RADIUS = 12;

    private Expansions() {
    }

    public static List<Expansion> find(ObservationInterface observation, QueryInterface query) {
        List<UnitInPool> resources = observation.getUnits(Alliance.NEUTRAL, unit -> isResource(unit.unit().getType()));
        Point2d start = observation.getStartLocation().toPoint2d();
        // Uses the first start location the game lists, falling back to the own start when there
        // is none; orElseThrow fails when the game info carries no raw start data.
        Point2d opponent = observation.getGameInfo().getStartRaw().orElseThrow().getStartLocations().stream()
                .findFirst().orElse(start);
        List<Expansion> expansions = new ArrayList<>();
        for (List<UnitInPool> cluster : QueryInterface.cluster(resources, CLUSTER_DISTANCE).values()) {
            List<Point2d> positions = cluster.stream().map(unit -> unit.unit().getPosition().toPoint2d())
                    .collect(Collectors.toList());
            basePosition(positions, observation::isPlacable).ifPresent(base -> {
                // Both paths go in one query; index 0 of the answer is from the own start and
                // index 1 from the opponent.
                List<Float> distances = query.pathingDistance(List.of(
                        QueryPathing.path().from(start).to(base).build(),
                        QueryPathing.path().from(opponent).to(base).build()));
                expansions.add(ImmutableExpansion.builder().position(base).resourcePositions(positions)
                        .distanceToStart(distanceOrStraight(distances.get(0), start, base))
                        .distanceToOpponent(distanceOrStraight(distances.get(1), opponent, base))
                        .build());
            });
        }
        expansions.sort(Comparator.comparing(Expansion::distanceToStart));
        return expansions;
    }

    /**
     * A pathing answer of zero is kept only when the two points are the same; otherwise it falls
     * back to the straight-line distance, e.g. from (10, 10) to (13, 14) that is 5.
     */
    private static float distanceOrStraight(float pathing, Point2d from, Point2d to) {
        return pathing > 0 || from.equals(to) ? pathing : (float) from.distance(to);
    }

    private static boolean isResource(UnitType type) {
        return UnitTypes.MINERAL_FIELDS.contains(type) || UnitTypes.GEYSERS.contains(type);
    }

    /**
     * The 5x5 town hall place nearest the resources' middle that keeps three tiles clear of every resource.
     */
    static Optional<Point2d> basePosition(Collection<Point2d> resources, Predicate<Point2d> placeable) {
        double meanX = resources.stream().mapToDouble(Point2d::getX).average().orElse(0);
        double meanY = resources.stream().mapToDouble(Point2d::getY).average().orElse(0);
        Point2d middle = Point2d.of((float) meanX, (float) meanY);
        Point2d best = null;
        // Scans a 25 by 25 window of tile centres around the truncated middle: for a middle of
        // (120.7, 40.2) the candidates run from 108.5 to 132.5 in x and 28.5 to 52.5 in y. The
        // strict less-than keeps the first of equally near candidates, and the cheap distance test
        // runs before the resource and footprint checks.
        for (int dx = -SEARCH_RADIUS; dx <= SEARCH_RADIUS; dx++) {
            for (int dy = -SEARCH_RADIUS; dy <= SEARCH_RADIUS; dy++) {
                Point2d candidate = Point2d.of((int) meanX + dx + 0.5f, (int) meanY + dy + 0.5f);
                if ((best == null || candidate.distance(middle) < best.distance(middle))
                        && clearOfResources(candidate, resources) && footprintPlaceable(candidate, placeable)) {
                    best = candidate;
                }
            }
        }
        return Optional.ofNullable(best);
    }

    private static boolean clearOfResources(Point2d base, Collection<Point2d> resources) {
        // A resource is far enough when it is at least 6.5 away along either axis: a field at
        // (100.5, 50) rules out a candidate at (94.5, 50), which is 6 away in x and 0 in y.
        return resources.stream().allMatch(resource ->
                Math.abs(resource.getX() - base.getX()) >= 6.5f || Math.abs(resource.getY() - base.getY()) >= 6.5f);
    }

    private static boolean footprintPlaceable(Point2d base, Predicate<Point2d> placeable) {
        // Tests the 25 points at whole-tile offsets -2 to 2 from the candidate, which, the
        // candidate being a tile centre, are the centres of its 5x5 footprint.
        for (int dx = -2; dx <= 2; dx++) {
            for (int dy = -2; dy <= 2; dy++) {
                if (!placeable.test(base.add(dx, dy))) {
                    return false;
                }
            }
        }
        return true;
    }
}
