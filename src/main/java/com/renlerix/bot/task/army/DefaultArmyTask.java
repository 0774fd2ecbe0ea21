package com.renlerix.bot.task.army;

import com.renlerix.bot.production.UnitTypeRequest;

import java.util.List;

/**
 * The army task every army of the bot runs.
 */
public class DefaultArmyTask implements ArmyTask {

    @Override
    public List<UnitTypeRequest> requestingUnitTypes() {
        return List.of();
    }
}
