package com.renlerix.bot;

import com.renlerix.bot.analysis.Region;

import org.immutables.value.Value;

/**
 * Runs the bot's armies: the reserve, defence and attack missions.
 */
public class TerranFightManagerImpl {

    /**
     * A threatened region waiting to be defended, until the extension game loop.
     */
    @Value.Immutable
    interface PendingDefenceTask {
        Region region();

        long extension();

        int defenceLevel();
    }
}
