/*
 * Finds the cheapest route between two regions with Dijkstra's search over the region graph. The
 * constructor indexes the regions by id; findPath keeps the best known cost and predecessor for
 * each region id and expands the cheapest queued entry. When the target is taken from the queue,
 * the route is rebuilt by following predecessors back to the start.
 */
package com.renlerix.bot.pathfinding;

import com.renlerix.bot.analysis.Region;
import com.renlerix.bot.awareness.RegionData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.PriorityQueue;
import java.util.function.Function;
import java.util.stream.Collectors;

/**
 * Finds the cheapest way through the region graph: entering a region costs the distance between the region centres
 * times the entered region's weight, so heavy regions are avoided.
 */
public class RegionGraphPathFinder {

    private final Map<Integer, Region> regions;

    public RegionGraphPathFinder(List<Region> regions) {
        // Collectors.toMap throws IllegalStateException if two regions share an id.
        this.regions = regions.stream().collect(Collectors.toMap(Region::regionId, Function.identity()));
    }

    public Optional<RegionGraphPath> findPath(Region from, Region to, Map<Integer, RegionData> regionData) {
        Map<Integer, Double> cost = new HashMap<>();
        Map<Integer, Integer> cameFrom = new HashMap<>();
        // A region can be queued more than once; entries costing more than the recorded cost are
        // stale.
        PriorityQueue<Map.Entry<Integer, Double>> open = new PriorityQueue<>(Map.Entry.comparingByValue());
        cost.put(from.regionId(), 0.0);
        open.add(Map.entry(from.regionId(), 0.0));
        while (!open.isEmpty()) {
            Map.Entry<Integer, Double> current = open.poll();
            int at = current.getKey();
            if (current.getValue() > cost.get(at)) {
                continue;
            }
            // Costs must not be negative, so that the first time the target is taken from the
            // queue it has its lowest cost.
            if (at == to.regionId()) {
                List<Region> path = new ArrayList<>();
                // The start has no predecessor, which ends the walk; when from equals to, the path
                // is that one region with weight 0.
                for (Integer step = at; step != null; step = cameFrom.get(step)) {
                    path.add(regions.get(step));
                }
                Collections.reverse(path);
                return Optional.of(ImmutableRegionGraphPath.builder().addAllPath(path).weight(cost.get(at)).build());
            }
            for (int next : regions.get(at).connectedRegions()) {
                // A region without data gets weight 1.0. Centres 10 apart with weight 3 add a cost
                // of 30.
                double weight = Optional.ofNullable(regionData.get(next)).map(RegionData::weight).orElse(1.0);
                double nextCost = cost.get(at)
                        + regions.get(at).centrePoint().distance(regions.get(next).centrePoint()) * weight;
                if (nextCost < cost.getOrDefault(next, Double.MAX_VALUE)) {
                    cost.put(next, nextCost);
                    cameFrom.put(next, at);
                    open.add(Map.entry(next, nextCost));
                }
            }
        }
        // The target cannot be reached from the start.
        return Optional.empty();
    }
}
