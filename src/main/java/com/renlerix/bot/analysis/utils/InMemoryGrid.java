/*
 * Holds a fixed-size grid of values in one flat array, filled row by row. Reads outside the grid
 * give null, while writes outside it throw. A cell counts as set only while it holds a non-null
 * value.
 */
package com.renlerix.bot.analysis.utils;

import java.util.Arrays;

/**
 * A grid held in memory; a cell that was never set (or set to null) is not part of the grid.
 */
public class InMemoryGrid<T> implements Grid<T> {

    private final int width;
    private final int height;
    /**
     * Cell (x, y) sits at index x + y * width; in a 4-wide grid, (1, 2) is index 9.
     */
    private final Object[] cells;

    public InMemoryGrid(int width, int height) {
        this.width = width;
        this.height = height;
        this.cells = new Object[width * height];
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T get(int x, int y) {
        // Reading outside the grid returns null instead of throwing, so isSet is simply false
        // there.
        return isInBounds(x, y) ? (T) cells[x + y * width] : null;
    }

    @Override
    public void set(int x, int y, T data) {
        if (!isInBounds(x, y)) {
            throw new IndexOutOfBoundsException("(" + x + ", " + y + ") is outside a " + width + "x" + height + " grid");
        }
        cells[x + y * width] = data;
    }

    @Override
    public boolean isInBounds(int x, int y) {
        return x >= 0 && y >= 0 && x < width && y < height;
    }

    @Override
    public boolean isSet(int x, int y) {
        return get(x, y) != null;
    }

    @Override
    public void clear() {
        Arrays.fill(cells, null);
    }
}
