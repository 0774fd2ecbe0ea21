package com.renlerix.bot.task.mission;

import com.renlerix.bot.analysis.Region;
import com.renlerix.bot.task.army.ArmyTask;

/**
 * A mission aims its armies at one region at a time; setLocation retargets every linked army.
 */
public interface MissionTask extends TaskWithArmy {
    Region getLocation();

    void setLocation(Region target);

    /**
     * Tells the mission that it is time to think about ending due to no more region
     * targets available.
     */
    void endMission();

    /**
     * Notifies the mission that a certain army has been removed (dead, reassigned,
     * etc.)
     */
    void onArmyRemoved(ArmyTask armyTask);
}
