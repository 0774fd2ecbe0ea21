/*
 * Buckets values by the 8-unit grid cell that holds their point, under a long key that packs the
 * cell's column and row. A radius query reads only the cells under the query's bounding square,
 * then checks each stored point's exact distance. Putting a value at a point that already has one
 * adds a second entry, and a query returns both.
 */
package com.renlerix.bot.utils;

import com.github.ocraft.s2client.protocol.spatial.Point2d;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Values stored by position, in square cells, so that those near a point are found quickly.
 */
public class Point2dMap<T> {

    private static final float CELL_SIZE = 8f;

    private final Map<Long, List<Map.Entry<Point2d, T>>> cells = new HashMap<>();

    public void put(Point2d point, T value) {
        cells.computeIfAbsent(cellOf(point), k -> new ArrayList<>()).add(Map.entry(point, value));
    }

    /**
     * The values whose position lies within the radius of the point.
     */
    public List<T> getInRadius(Point2d point, float radius) {
        List<T> found = new ArrayList<>();
        // These bounds cover the square around the point. For example, point (10, 10) with radius
        // 3 spans 7 to 13, which is columns and rows 0 and 1, four cells.
        long minX = (long) Math.floor((point.getX() - radius) / CELL_SIZE);
        long maxX = (long) Math.floor((point.getX() + radius) / CELL_SIZE);
        long minY = (long) Math.floor((point.getY() - radius) / CELL_SIZE);
        long maxY = (long) Math.floor((point.getY() + radius) / CELL_SIZE);
        for (long x = minX; x <= maxX; x++) {
            for (long y = minY; y <= maxY; y++) {
                for (Map.Entry<Point2d, T> entry : cells.getOrDefault(key(x, y), List.of())) {
                    if (entry.getKey().distance(point) <= radius) {
                        found.add(entry.getValue());
                    }
                }
            }
        }
        return found;
    }

    private static long cellOf(Point2d point) {
        return key((long) Math.floor(point.getX() / CELL_SIZE), (long) Math.floor(point.getY() / CELL_SIZE));
    }

    private static long key(long x, long y) {
        // Masking y to its low 32 bits keeps a negative row from overwriting the column's bits.
        return (x << 32) ^ (y & 0xffffffffL);
    }
}
