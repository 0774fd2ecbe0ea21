/*
 * Grades how a fight is expected to go; listeners receive it when an engagement starts.
 */
package com.renlerix.bot.task.army;

public enum FightPerformance {
    /**
     * Declared from best to worst, so ordinal grows as prospects worsen.
     */
    WINNING,
    STABLE,
    SLIGHTLY_LOSING,
    BADLY_LOSING
}
