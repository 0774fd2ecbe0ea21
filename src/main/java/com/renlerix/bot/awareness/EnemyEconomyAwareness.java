/*
 * Declares queries estimating enemy mineral income and base count, each returned with a confidence
 * level.
 */
package com.renlerix.bot.awareness;

import java.util.Optional;

public interface EnemyEconomyAwareness {

    Estimation estimatedEnemyMineralIncome();
    Estimation estimatedEnemyBases();
    Optional<RegionData> getLeastConfidentEnemyExpansion();

    boolean isMyEconomyStronger();
}
