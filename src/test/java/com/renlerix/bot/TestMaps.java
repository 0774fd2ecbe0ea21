package com.renlerix.bot;

import com.renlerix.bot.analysis.MapAnalysis;
import com.renlerix.bot.analysis.utils.Grid;
import com.renlerix.bot.analysis.utils.InMemoryGrid;

/**
 * Map analyses of maps drawn as text, top row first: '#' wall, '.' ground, 'r' ramp, 'h' high ground.
 */
public final class TestMaps {

    private TestMaps() {
    }

    public static MapAnalysis analyse(String... rows) {
        int width = rows[0].length();
        int height = rows.length;
        Grid<Boolean> pathable = new InMemoryGrid<>(width, height);
        Grid<Boolean> placeable = new InMemoryGrid<>(width, height);
        Grid<Float> terrain = new InMemoryGrid<>(width, height);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Rows are given top first while y counts up from the bottom, so row height - 1 -
                // y holds y.
                char tile = rows[height - 1 - y].charAt(x);
                pathable.set(x, y, tile != '#');
                // Ramps are pathable but not placeable.
                placeable.set(x, y, tile == '.' || tile == 'h');
                // Heights order the tiles: high ground above ramp above ground.
                terrain.set(x, y, tile == 'h' ? 12f : tile == 'r' ? 10f : 8f);
            }
        }
        return MapAnalysis.analyse(pathable, placeable, terrain);
    }

    /**
     * Four 10x10 rooms in a ring, joined by corridors two tiles wide; rooms are listed bottom left, bottom right,
     * top left, top right.
     */
    public static MapAnalysis ringOfRooms() {
        // The map is 30x30 of wall, with rooms and corridors carved out below.
        char[][] map = new char[30][30];
        for (char[] row : map) {
            java.util.Arrays.fill(row, '#');
        }
        // Each entry is {x, y, width, height}. Rooms cover 1-10 and 19-28 on each axis. Corridors
        // run at y 5-6 and 23-24, and at x 5-6 and 23-24, across 11-18.
        for (int[] room : new int[][] {{1, 1, 10, 10}, {19, 1, 10, 10}, {1, 19, 10, 10}, {19, 19, 10, 10},
                {11, 5, 8, 2}, {11, 23, 8, 2}, {5, 11, 2, 8}, {23, 11, 2, 8}}) {
            for (int x = room[0]; x < room[0] + room[2]; x++) {
                for (int y = room[1]; y < room[1] + room[3]; y++) {
                    // Flipped because analyse reads the top row first.
                    map[29 - y][x] = '.';
                }
            }
        }
        return analyse(java.util.Arrays.stream(map).map(String::new).toArray(String[]::new));
    }
}
