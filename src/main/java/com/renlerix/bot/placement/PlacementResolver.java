package com.renlerix.bot.placement;

import com.github.ocraft.s2client.protocol.data.Abilities;
import com.github.ocraft.s2client.protocol.data.Ability;
import com.github.ocraft.s2client.protocol.spatial.Point2d;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;

/**
 * Resolves placement rules to a place: the unit to build on, or the nearest point to the rules' origin, within their
 * variation, where the structure fits.
 */
public final class PlacementResolver {

    /**
     * Any ability not listed defaults to 1 tile, which is odd, so it is placed on a tile centre.
     */
    private static final Map<Ability, Integer> FOOTPRINTS = Map.of(
            Abilities.BUILD_SUPPLY_DEPOT, 2, Abilities.BUILD_BARRACKS, 3, Abilities.BUILD_REFINERY, 3);

    private PlacementResolver() {
    }

    /**
     * @param origin    where the search starts
     * @param placeable for each candidate point, whether the structure fits there (asked once, for all candidates)
     */
    public static Optional<ResolvedPlacementResult> resolve(PlacementRules rules, Ability ability, Point2d origin,
                                                            Function<List<Point2d>, List<Boolean>> placeable) {
        // Placing on a unit skips the point search entirely.
        if (rules.on().isPresent()) {
            return Optional.of(ImmutableResolvedPlacementResult.builder().unit(rules.on()).build());
        }
        List<Point2d> candidates = candidates(origin, rules.maxVariation(), footprint(ability) % 2 == 1);
        // The answers are read by index, so the function must return one answer per candidate, in
        // the same order.
        List<Boolean> fits = placeable.apply(candidates);
        for (int i = 0; i < candidates.size(); i++) {
            // Candidates are sorted nearest first, so the first fit is the nearest one.
            if (fits.get(i)) {
                return Optional.of(ImmutableResolvedPlacementResult.builder().point2d(candidates.get(i)).build());
            }
        }
        return Optional.empty();
    }

    /**
     * Points around the origin, nearest first: tile centres for odd footprints, tile corners for even ones.
     */
    static List<Point2d> candidates(Point2d origin, int maxVariation, boolean oddFootprint) {
        float offset = oddFootprint ? 0.5f : 0f;
        // An origin of (10.7, 20.2) snaps to (10.5, 20.5) for odd footprints and to (10, 20) for
        // even ones.
        Point2d snapped = Point2d.of((float) Math.floor(origin.getX()) + offset, (float) Math.floor(origin.getY()) + offset);
        List<Point2d> candidates = new ArrayList<>();
        // This gives (2m+1)² points, so 625 for a variation of 12. A negative variation gives
        // none, and resolve then returns empty.
        for (int dx = -maxVariation; dx <= maxVariation; dx++) {
            for (int dy = -maxVariation; dy <= maxVariation; dy++) {
                candidates.add(snapped.add(dx, dy));
            }
        }
        // The sort is stable, so points at equal distance keep their dx, then dy, order.
        candidates.sort(Comparator.comparingDouble(point -> point.distance(snapped)));
        return candidates;
    }

    /**
     * The side of the square a structure built with the ability takes, in tiles.
     */
    public static int footprint(Ability ability) {
        return FOOTPRINTS.getOrDefault(ability, 1);
    }

    /**
     * Whether a structure built with the ability has an addon beside it, which needs room too.
     */
    public static boolean hasAddon(Ability ability) {
        return ability == Abilities.BUILD_BARRACKS;
    }
}
