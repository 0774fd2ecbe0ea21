package com.renlerix.bot.placement;

/**
 * The kind of region a structure is placed in.
 */
public enum PlacementRegion {
    /**
     * The build order places depots and barracks with this kind.
     */
    MAIN_BASE
}
