package com.renlerix.bot.awareness;

/**
 * Represents the confidence of an estimated value.
 */
public enum EstimationConfidence {
    /**
     * We have no information to determine the value (e.g. this includes unscouted).
     */
    NONE,
    /**
     * We know about some proportion of the value.
     */
    LOW,
    /**
     * We are confident about the value.
     */
    HIGH;
}
