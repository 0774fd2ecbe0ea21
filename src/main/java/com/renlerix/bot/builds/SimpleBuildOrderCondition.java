package com.renlerix.bot.builds;

import com.renlerix.bot.AgentWithData;

/**
 * The trigger a build order stage waits for.
 */
@FunctionalInterface
public interface SimpleBuildOrderCondition {

    /**
     * Evaluated on each step while the stage waits, and on each step for a repeating stage.
     */
    boolean accept(AgentWithData agent);
}
