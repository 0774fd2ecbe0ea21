package com.renlerix.bot.awareness;

import com.github.ocraft.s2client.protocol.spatial.Point2d;
import com.renlerix.bot.analysis.Region;

import java.util.Optional;

import org.immutables.value.Value;

/**
 * What is known of one region at one time. One region's data: equal by region.
 */
@Value.Immutable
public abstract class RegionData {

    /**
     * The region associated with this data.
     */
    public abstract Region region();

    /**
     * A weight for this region.
     */
    @Value.Default
    public double weight() {
        return 1.0;
    }

    /**
     * A factor indicating how deadly this region is.
     */
    @Value.Default
    public double killzoneFactor() {
        return 1.0;
    }

    /**
     * Defaults to 1.0 like the other factors, while the threat values default to 0.0.
     */
    @Value.Default
    public double enemyArmyFactor() {
        return 1.0;
    }

    /**
     * The strength of the enemy in this region.
     */
    @Value.Default
    public double enemyThreat() {
        return 0.0;
    }

    /**
     * The strength of the nearby enemy.
     */
    @Value.Default
    public double nearbyEnemyThreat() {
        return 0.0;
    }

    /**
     * The strength of the diffuse threats that may come from the enemy in this region.
     */
    @Value.Default
    public double diffuseEnemyThreat() {
        return 0.0;
    }

    /**
     * The strength of the player in this region.
     */
    @Value.Default
    public double playerThreat() {
        return 0.0;
    }

    /**
     * Whether this region is considered blocked.
     */
    @Value.Default
    public boolean isBlocked() {
        return false;
    }

    /**
     * The percentage of the region that is visible.
     */
    @Value.Default
    public double visibilityPercent() {
        return 0.0;
    }

    /**
     * A decaying percentage of the region's visibility.
     */
    @Value.Default
    public double decayingVisibilityPercent() {
        return 0.0;
    }

    /**
     * Whether this region has an enemy base.
     */
    @Value.Default
    public boolean hasEnemyBase() {
        return false;
    }

    /**
     * Whether this region has a player base.
     */
    @Value.Default
    public boolean isPlayerBase() {
        return false;
    }

    /**
     * The estimated percentage of the region that is covered by Zerg creep.
     */
    @Value.Default
    public double estimatedCreepPercentage() {
        return 0.0;
    }

    /**
     * The point where defenders will rally.
     */
    public abstract Optional<Point2d> getDefenceRallyPoint();

    /**
     * The cumulative control of this region.
     */
    public abstract double cumulativeControl();

    /**
     * A factor indicating who controls this region.
     */
    public abstract double controlFactor();

    /**
     * The game loop at which this region was last scouted.
     */
    public abstract long lastScoutedAtGameLoop();

    /**
     * Equality and hash use only the region, so two snapshots of one region with different values
     * are equal. A set or map keyed by RegionData keeps one entry per region.
     */
    @Override
    public boolean equals(Object other) {
        return this == other || other instanceof RegionData data && region().equals(data.region());
    }

    /**
     * Must stay in line with equals, which compares only the region.
     */
    @Override
    public int hashCode() {
        return region().hashCode();
    }

    @Override
    public String toString() {
        // Shows the region by id and only three values, to keep log lines short.
        return "RegionData{region=" + region().regionId()
                + ", enemyThreat=" + enemyThreat()
                + ", playerThreat=" + playerThreat()
                + ", controlFactor=" + controlFactor() + "}";
    }
}
