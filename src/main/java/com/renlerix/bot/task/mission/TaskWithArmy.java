package com.renlerix.bot.task.mission;

import com.renlerix.bot.production.UnitTypeRequest;
import com.renlerix.bot.task.TaskWithUnits;
import com.renlerix.bot.task.army.ArmyTask;

import java.util.List;

/**
 * A wrapper that indicates a Task has a primary ArmyTask and additional ones.
 * The additional ones allow for more than one army to be linked to a fight.
 */
public interface TaskWithArmy extends TaskWithUnits {

    /**
     * Armies linked to the fight beyond the primary one; onArmyRemoved should keep this list
     * current.
     */
    List<ArmyTask> getAdditionalArmies();

    /**
     * Redeclared so army tasks state their unit-type needs explicitly.
     */
    @Override
    List<UnitTypeRequest> requestingUnitTypes();
}
