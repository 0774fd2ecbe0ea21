package com.renlerix.bot.task;

import com.github.ocraft.s2client.protocol.unit.Tag;
import com.github.ocraft.s2client.protocol.unit.Unit;
import com.renlerix.bot.production.UnitTypeRequest;

import java.util.List;
import java.util.Set;

/**
 * A task that owns units and states the unit types it wants.
 */
public interface TaskWithUnits extends Task {

    /**
     * Unit types the task still wants produced, each with the amount missing; empty when it wants
     * no more.
     */
    List<UnitTypeRequest> requestingUnitTypes();

    /**
     * Whether the task takes a unit that no task owns yet.
     */
    boolean wantsUnit(Unit unit);

    void add(Unit unit);

    void remove(Tag unitTag);

    Set<Tag> assignedUnits();
}
