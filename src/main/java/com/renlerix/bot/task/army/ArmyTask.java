package com.renlerix.bot.task.army;

import com.renlerix.bot.task.TaskWithUnits;

/**
 * A task that controls a group of army units.
 */
public interface ArmyTask extends TaskWithUnits {
}
