package com.renlerix.bot.task.army;

import com.github.ocraft.s2client.protocol.data.UnitType;
import com.renlerix.bot.awareness.Army;

import java.util.List;

/**
 * Callbacks from an army task: a start call reports the enemy army and predicted outcome, an end
 * call reports enemy score destroyed and own losses.
 */
public interface ArmyTaskListener {
    /**
     * Called when a task has engaged the enemy.
     */
    void onEngagementStarted(ArmyTask task, Army enemyArmy, FightPerformance predictedPerformance);

    /**
     * Called when a fight has ended.
     * Disbanding an army does not count as ending the fight.
     * @param enemyArmyScoreLost score of enemy units destroyed.
     * @param losses The units the task lost.
     */
    void onEngagementEnded(ArmyTask task, double enemyArmyScoreLost, List<UnitType> losses);

}
