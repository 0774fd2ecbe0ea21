package com.renlerix.bot.task;

import com.renlerix.bot.production.UnitTypeRequest;

import java.util.List;

/**
 * A task that owns units and states the unit types it wants.
 */
public interface TaskWithUnits extends Task {

    List<UnitTypeRequest> requestingUnitTypes();
}
