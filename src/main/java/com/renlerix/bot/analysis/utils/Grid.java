package com.renlerix.bot.analysis.utils;

/**
 * A two-dimensional grid addressed by x,y whose cells may be empty or dead space outside the grid.
 */
public interface Grid<T> {

    int getWidth();

    int getHeight();

    /**
     * Get object from grid at x,y - may be null.
     */
    T get(int x, int y);

    /**
     * Set object on grid at x,y - may be null.
     */
    void set(int x, int y, T data);

    boolean isInBounds(int x, int y);

    /**
     * Is this grid cell a part of the grid (.. or is it just dead space?)
     */
    boolean isSet(int x, int y);

    void clear();
}
