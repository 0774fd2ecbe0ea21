package com.renlerix.bot.awareness;

import org.immutables.value.Value;

/**
 * An estimated value with the confidence we have in it.
 */
@Value.Immutable
public abstract class Estimation {

    public abstract int estimation();

    public abstract EstimationConfidence confidence();

    @Override
    public String toString() {
        // For example "12 (LOW)".
        return estimation() + " (" + confidence() + ")";
    }
}
