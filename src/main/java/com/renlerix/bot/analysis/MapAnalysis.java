/*
 * Splits the map into numbered regions once. Each tile is classed as wall, ramp or a rounded
 * height level, and each open tile's clearance from walls and the map edge is measured. Areas are
 * then flooded from the most open tiles down so that two areas meeting at a narrow point stay
 * apart, and any area over MAX_REGION_TILES is cut into even parts. Every part becomes a Region
 * with its tiles, border, connected and nearby regions, high and low ground neighbours and centre,
 * and a grid of region ids answers regionAt.
 */
package com.renlerix.bot.analysis;

import com.github.ocraft.s2client.bot.gateway.ObservationInterface;
import com.github.ocraft.s2client.protocol.spatial.Point2d;
import com.renlerix.bot.analysis.utils.Grid;
import com.renlerix.bot.analysis.utils.InMemoryGrid;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import org.apache.commons.lang3.tuple.Pair;

/**
 * The map cut into regions: open areas split at their chokes, each level of terrain and each ramp apart.
 */
public class MapAnalysis {

    /**
     * Two open areas whose meeting point has at least this share of the smaller area's clearance are one region.
     */
    static final double MERGE_RATIO = 0.7;
    /**
     * Larger regions are split into parts of about this many tiles.
     */
    static final int MAX_REGION_TILES = 900;
    /**
     * Regions within this many tiles of each other are nearby.
     */
    static final int NEARBY_TILES = 8;
    /**
     * Height difference between two connected regions for one to lie above the other.
     */
    static final float HIGH_GROUND_DIFFERENCE = 1f;
    /**
     * Level codes for unpathable and ramp tiles; every ramp tile gets the same RAMP code whatever
     * its height, so touching ramp tiles can join one area.
     */
    private static final int RAMP = Integer.MIN_VALUE;
    private static final int WALL = Integer.MIN_VALUE + 1;

    /**
     * Keyed by region id, from 0 to the region count minus one, in id order.
     */
    private final Map<Integer, Region> regions;
    /**
     * Holds a region id for each tile that ended in a region; unpathable tiles are never set.
     */
    private final Grid<Integer> regionGrid;

    private MapAnalysis(Map<Integer, Region> regions, Grid<Integer> regionGrid) {
        this.regions = regions;
        this.regionGrid = regionGrid;
    }

    /**
     * Reads the game's pathing, placement and terrain grids.
     */
    public static MapAnalysis analyse(ObservationInterface observation) {
        // Reads each tile at its centre, x + 0.5 and y + 0.5; orElseThrow fails when the game info
        // carries no raw start data.
        int width = observation.getGameInfo().getStartRaw().orElseThrow().getMapSize().getX();
        int height = observation.getGameInfo().getStartRaw().orElseThrow().getMapSize().getY();
        Grid<Boolean> pathable = new InMemoryGrid<>(width, height);
        Grid<Boolean> placeable = new InMemoryGrid<>(width, height);
        Grid<Float> terrain = new InMemoryGrid<>(width, height);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                Point2d point = Point2d.of(x + 0.5f, y + 0.5f);
                pathable.set(x, y, observation.isPathable(point));
                placeable.set(x, y, observation.isPlacable(point));
                terrain.set(x, y, observation.terrainHeight(point));
            }
        }
        return analyse(pathable, placeable, terrain);
    }

    public static MapAnalysis analyse(Grid<Boolean> pathable, Grid<Boolean> placeable, Grid<Float> terrain) {
        int width = pathable.getWidth();
        int height = pathable.getHeight();
        int[] level = new int[width * height];
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                // Unpathable tiles become WALL, pathable but unplaceable ones RAMP, and the rest a
                // whole level from their height: 11.4 gives 11 and 11.6 gives 12.
                level[x + y * width] = !Boolean.TRUE.equals(pathable.get(x, y)) ? WALL
                        : !Boolean.TRUE.equals(placeable.get(x, y)) ? RAMP : Math.round(terrain.get(x, y) / HIGH_GROUND_DIFFERENCE);
            }
        }
        int[] clearance = clearance(level, width, height);
        // basin holds, for each tile, the root id of the merged area it ended in, or -1 for walls.
        int[] basin = flood(level, clearance, width, height);
        List<List<Integer>> groups = new ArrayList<>();
        Map<Integer, List<Integer>> byBasin = new LinkedHashMap<>();
        // Tiles are added in index order, so each group's first entry is its lowest index.
        for (int i = 0; i < basin.length; i++) {
            if (basin[i] >= 0) {
                byBasin.computeIfAbsent(basin[i], k -> new ArrayList<>()).add(i);
            }
        }
        for (List<Integer> group : byBasin.values()) {
            groups.addAll(split(group, width));
        }
        // Sorting by lowest tile index fixes region ids in row-major order: the group whose lowest
        // tile has the smallest y, then smallest x, gets id 0.
        groups.sort(Comparator.comparingInt(group -> group.get(0)));
        Grid<Integer> regionGrid = new InMemoryGrid<>(width, height);
        for (int id = 0; id < groups.size(); id++) {
            for (int i : groups.get(id)) {
                regionGrid.set(i % width, i / width, id);
            }
        }
        Map<Integer, Region> regions = new LinkedHashMap<>();
        int ramps = 0;
        for (int id = 0; id < groups.size(); id++) {
            List<Integer> tiles = groups.get(id);
            // An area never mixes levels, so the first tile tells whether the whole region is a
            // ramp; ramps get their own count, 0, 1, 2, in region id order.
            boolean ramp = level[tiles.get(0)] == RAMP;
            regions.put(id, region(id, tiles, regionGrid, terrain, groups, ramp ? Optional.of(ramps++) : Optional.empty()));
        }
        return new MapAnalysis(regions, regionGrid);
    }

    /**
     * Steps from each pathable tile to the nearest unpathable tile or the map's edge.
     */
    private static int[] clearance(int[] level, int width, int height) {
        int[] clearance = new int[level.length];
        ArrayDeque<Integer> queue = new ArrayDeque<>();
        for (int i = 0; i < level.length; i++) {
            int x = i % width;
            int y = i / width;
            boolean edge = x == 0 || y == 0 || x == width - 1 || y == height - 1;
            // Breadth-first search from many sources: walls start at 0 and map-edge tiles at 1,
            // then each step out adds 1.
            clearance[i] = level[i] == WALL ? 0 : edge ? 1 : Integer.MAX_VALUE;
            if (clearance[i] != Integer.MAX_VALUE) {
                queue.add(i);
            }
        }
        while (!queue.isEmpty()) {
            int at = queue.poll();
            // Neighbours include diagonals, so a tile two diagonal steps from a wall gets 2.
            for (int next : neighbours(at, width, height)) {
                if (clearance[next] == Integer.MAX_VALUE) {
                    clearance[next] = clearance[at] + 1;
                    queue.add(next);
                }
            }
        }
        return clearance;
    }

    /**
     * Floods each level from its most open tiles down, one clearance at a time: existing areas grow into the tiles of
     * that clearance ring by ring, what they do not reach starts new areas, and two areas join where they meet unless
     * the meeting point is a choke.
     */
    private static int[] flood(int[] level, int[] clearance, int width, int height) {
        int[] label = new int[level.length];
        Arrays.fill(label, -1);
        int[] parent = new int[level.length];
        int[] peak = new int[level.length];
        // Keys in reverse order, so the most open tiles are handled first.
        Map<Integer, List<Integer>> byClearance = new TreeMap<>(Comparator.reverseOrder());
        for (int i = 0; i < level.length; i++) {
            if (level[i] != WALL) {
                byClearance.computeIfAbsent(clearance[i], k -> new ArrayList<>()).add(i);
            }
        }
        int basins = 0;
        // For each ring, existing areas first grow into it, then new areas start from what they
        // left.
        for (Map.Entry<Integer, List<Integer>> ring : byClearance.entrySet()) {
            int open = ring.getKey();
            boolean[] queued = new boolean[level.length];
            ArrayDeque<Integer> queue = new ArrayDeque<>();
            for (int tile : ring.getValue()) {
                // Only ring tiles touching an already labelled tile of the same level start the
                // growth.
                if (!labelledNeighbours(tile, label, level, width, height).isEmpty()) {
                    queued[tile] = true;
                    queue.add(tile);
                }
            }
            while (!queue.isEmpty()) {
                int tile = queue.poll();
                // A set so each distinct root is weighed once even when several neighbours share
                // it.
                Set<Integer> roots = new TreeSet<>();
                for (int next : labelledNeighbours(tile, label, level, width, height)) {
                    roots.add(find(parent, label[next]));
                }
                // The area with the highest peak clearance absorbs the tile.
                int best = roots.stream().max(Comparator.comparingInt((Integer root) -> peak[root])).orElseThrow();
                for (int root : roots) {
                    int current = find(parent, best);
                    // Merges a neighbouring area only when this ring's clearance is at least 0.7
                    // of the smaller peak: peaks 10 and 6 meeting at clearance 5 merge, since 5 >=
                    // 4.2, while at clearance 3 they stay apart and the tile joins the area with
                    // peak 10.
                    if (root != current && open >= MERGE_RATIO * Math.min(peak[root], peak[current])) {
                        parent[root] = current;
                        // The surviving root keeps the larger peak, so later merges compare
                        // against the stronger area.
                        peak[current] = Math.max(peak[current], peak[root]);
                    }
                }
                label[tile] = find(parent, best);
                for (int next : neighbours(tile, width, height)) {
                    // Growth spreads only to unlabelled tiles of the same clearance and level; the
                    // queued array keeps any tile from entering the queue twice.
                    if (!queued[next] && label[next] < 0 && clearance[next] == open && level[next] == level[tile]) {
                        queued[next] = true;
                        queue.add(next);
                    }
                }
            }
            for (int tile : ring.getValue()) {
                // A tile still unlabelled starts a new area whose peak is this ring's clearance,
                // and its connected tiles of the same clearance and level are labelled with it at
                // once. Each new area labels at least one tile, so ids stay below the tile count
                // and fit the parent and peak arrays.
                if (label[tile] < 0) {
                    parent[basins] = basins;
                    peak[basins] = open;
                    label[tile] = basins;
                    ArrayDeque<Integer> component = new ArrayDeque<>(List.of(tile));
                    while (!component.isEmpty()) {
                        for (int next : neighbours(component.poll(), width, height)) {
                            if (label[next] < 0 && clearance[next] == open && level[next] == level[tile]) {
                                label[next] = basins;
                                component.add(next);
                            }
                        }
                    }
                    basins++;
                }
            }
        }
        for (int i = 0; i < label.length; i++) {
            // Resolves every label to its final root; walls keep -1.
            label[i] = label[i] < 0 ? -1 : find(parent, label[i]);
        }
        return label;
    }

    private static List<Integer> labelledNeighbours(int tile, int[] label, int[] level, int width, int height) {
        List<Integer> labelled = new ArrayList<>();
        for (int next : neighbours(tile, width, height)) {
            // Only the same level counts, so areas on different levels, or ground and ramp, never
            // join.
            if (label[next] >= 0 && level[next] == level[tile]) {
                labelled.add(next);
            }
        }
        return labelled;
    }

    private static int find(int[] parent, int basin) {
        // Union-find lookup with path halving: each step points a node at its grandparent,
        // shortening later lookups.
        while (parent[basin] != basin) {
            parent[basin] = parent[parent[basin]];
            basin = parent[basin];
        }
        return basin;
    }

    /**
     * Splits a large area into parts around seeds: first spread far from each other, then each moved to the middle
     * of its part a few times so that the parts even out.
     */
    private static List<List<Integer>> split(List<Integer> tiles, int width) {
        // Number of parts, rounded up: 2000 tiles give 3, while 900 give 1 and the area is kept
        // whole.
        int parts = (tiles.size() + MAX_REGION_TILES - 1) / MAX_REGION_TILES;
        if (parts <= 1) {
            return List.of(tiles);
        }
        Set<Integer> inArea = new HashSet<>(tiles);
        List<Integer> seeds = new ArrayList<>(List.of(tiles.get(0)));
        Map<Integer, Integer> owner = new HashMap<>();
        // Runs parts + 3 rounds. While there are fewer seeds than parts, each round adds the tile
        // farthest, in 8-way steps, from all seeds; after that each round moves every seed to its
        // part's middle. With 3 parts, rounds 0 and 1 add seeds and rounds 2 to 5 recentre.
        for (int round = 0; round < parts + 3; round++) {
            Map<Integer, Integer> distance = new HashMap<>();
            owner = new HashMap<>();
            ArrayDeque<Integer> queue = new ArrayDeque<>();
            for (int seed : seeds) {
                distance.put(seed, 0);
                owner.put(seed, seed);
                queue.add(seed);
            }
            while (!queue.isEmpty()) {
                int at = queue.poll();
                // Passing Integer.MAX_VALUE as height drops the bottom-edge check; the inArea test
                // alone keeps the search on the area's tiles.
                for (int next : neighbours(at, width, Integer.MAX_VALUE)) {
                    if (inArea.contains(next) && !distance.containsKey(next)) {
                        distance.put(next, distance.get(at) + 1);
                        owner.put(next, owner.get(at));
                        queue.add(next);
                    }
                }
            }
            if (seeds.size() < parts) {
                seeds.add(distance.entrySet().stream().max(Map.Entry.comparingByValue()).orElseThrow().getKey());
            } else {
                seeds = middles(group(tiles, owner), width);
            }
        }
        // Groups by the owners from the last search, which used the seeds as they stood before the
        // final recentring.
        return new ArrayList<>(group(tiles, owner).values());
    }

    private static Map<Integer, List<Integer>> group(List<Integer> tiles, Map<Integer, Integer> owner) {
        Map<Integer, List<Integer>> bySeed = new LinkedHashMap<>();
        for (int tile : tiles) {
            // A tile no seed reached is grouped under the area's first tile.
            bySeed.computeIfAbsent(owner.getOrDefault(tile, tiles.get(0)), k -> new ArrayList<>()).add(tile);
        }
        return bySeed;
    }

    private static List<Integer> middles(Map<Integer, List<Integer>> parts, int width) {
        List<Integer> middles = new ArrayList<>();
        for (List<Integer> part : parts.values()) {
            double meanX = part.stream().mapToInt(tile -> tile % width).average().orElse(0);
            double meanY = part.stream().mapToInt(tile -> tile / width).average().orElse(0);
            // Takes the part's tile nearest its mean, so a seed always lies inside its part even
            // when the mean falls outside it.
            middles.add(part.stream().min(Comparator.comparingDouble(
                    tile -> Math.hypot(tile % width - meanX, tile / width - meanY))).orElseThrow());
        }
        return middles;
    }

    private static List<Integer> neighbours(int tile, int width, int height) {
        List<Integer> neighbours = new ArrayList<>(8);
        int x = tile % width;
        int y = tile / width;
        for (int dx = -1; dx <= 1; dx++) {
            for (int dy = -1; dy <= 1; dy++) {
                // Up to eight neighbours, fewer at the map's edge, given as indices x + y * width.
                if ((dx != 0 || dy != 0) && x + dx >= 0 && x + dx < width && y + dy >= 0 && y + dy < height) {
                    neighbours.add(x + dx + (y + dy) * width);
                }
            }
        }
        return neighbours;
    }

    private static Region region(int id, List<Integer> tiles, Grid<Integer> regionGrid, Grid<Float> terrain,
                                 List<List<Integer>> groups, Optional<Integer> rampId) {
        int width = regionGrid.getWidth();
        Set<Point2d> points = new HashSet<>();
        Set<Point2d> border = new HashSet<>();
        Set<Integer> connected = new TreeSet<>();
        int minX = Integer.MAX_VALUE;
        int minY = Integer.MAX_VALUE;
        int maxX = Integer.MIN_VALUE;
        int maxY = Integer.MIN_VALUE;
        double sumX = 0;
        double sumY = 0;
        for (int tile : tiles) {
            int x = tile % width;
            int y = tile / width;
            points.add(Point2d.of(x, y));
            sumX += x;
            sumY += y;
            minX = Math.min(minX, x);
            minY = Math.min(minY, y);
            maxX = Math.max(maxX, x);
            maxY = Math.max(maxY, y);
            for (int next : neighbours(tile, width, regionGrid.getHeight())) {
                Integer other = regionGrid.get(next % width, next / width);
                // A null id marks a tile in no region. A tile is border only when one of its four
                // side neighbours lies outside the region, while diagonal contact is enough to
                // count another region as connected; neighbours off the map are not listed, so the
                // map edge alone makes no border tile.
                if (other == null || other != id) {
                    if (Math.abs(next % width - x) + Math.abs(next / width - y) == 1) {
                        border.add(Point2d.of(x, y));
                    }
                    if (other != null) {
                        connected.add(other);
                    }
                }
            }
        }
        Point2d mean = Point2d.of((float) (sumX / tiles.size()), (float) (sumY / tiles.size()));
        // The centre is the region's own tile nearest its mean, later shifted to that tile's
        // middle.
        Point2d centre = points.stream().min(Comparator.comparingDouble(point -> point.distance(mean))).orElseThrow();
        double ownHeight = averageHeight(tiles, terrain, width);
        List<Integer> above = new ArrayList<>();
        List<Integer> below = new ArrayList<>();
        for (int other : connected) {
            double difference = averageHeight(groups.get(other), terrain, width) - ownHeight;
            // A connected region more than one height unit higher is one this region lies below,
            // and one more than one lower is one it lies above; those within one unit go in
            // neither list.
            if (difference > HIGH_GROUND_DIFFERENCE) {
                above.add(other);
            } else if (difference < -HIGH_GROUND_DIFFERENCE) {
                below.add(other);
            }
        }
        return ImmutableRegion.builder()
                .regionId(id)
                .addAllTiles(points)
                .borderTiles(border)
                .addAllConnectedRegions(connected)
                .addAllNearbyRegions(nearby(id, border, regionGrid))
                .addAllOnLowGroundOfRegions(above)
                .addAllOnHighGroundOfRegions(below)
                .rampId(rampId)
                .centrePoint(Point2d.of(centre.getX() + 0.5f, centre.getY() + 0.5f))
                .regionBounds(Pair.of(Point2d.of(minX, minY), Point2d.of(maxX, maxY)))
                .build();
    }

    private static double averageHeight(List<Integer> tiles, Grid<Float> terrain, int width) {
        return tiles.stream().mapToDouble(tile -> terrain.get(tile % width, tile / width)).average().orElse(0);
    }

    private static Set<Integer> nearby(int id, Set<Point2d> border, Grid<Integer> regionGrid) {
        int width = regionGrid.getWidth();
        Map<Integer, Integer> distance = new HashMap<>();
        ArrayDeque<Integer> queue = new ArrayDeque<>();
        for (Point2d tile : border) {
            int index = (int) tile.getX() + (int) tile.getY() * width;
            distance.put(index, 0);
            queue.add(index);
        }
        Set<Integer> nearby = new TreeSet<>();
        while (!queue.isEmpty()) {
            int at = queue.poll();
            Integer region = regionGrid.get(at % width, at / width);
            if (region != null && region != id) {
                nearby.add(region);
            }
            // Searches outward from every border tile up to 8 steps, through any tile including
            // unpathable ones, collecting every other region met: a region whose nearest tile is 8
            // steps from the border is nearby, one 9 steps away is not.
            if (distance.get(at) < NEARBY_TILES) {
                for (int next : neighbours(at, width, regionGrid.getHeight())) {
                    if (!distance.containsKey(next)) {
                        distance.put(next, distance.get(at) + 1);
                        queue.add(next);
                    }
                }
            }
        }
        return nearby;
    }

    public Collection<Region> regions() {
        return regions.values();
    }

    public Optional<Region> regionAt(Point2d point) {
        // Truncation takes the tile the point lies in: (12.9, 4.1) reads tile (12, 4).
        return Optional.ofNullable(regionGrid.get((int) point.getX(), (int) point.getY())).map(regions::get);
    }
}
