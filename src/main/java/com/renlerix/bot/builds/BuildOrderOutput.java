package com.renlerix.bot.builds;

import com.github.ocraft.s2client.protocol.data.Ability;
import com.github.ocraft.s2client.protocol.data.UnitType;
import com.github.ocraft.s2client.protocol.unit.Tag;
import com.renlerix.bot.placement.PlacementRules;
import com.renlerix.bot.task.Task;
import com.renlerix.bot.utils.UnitFilter;

import java.util.Optional;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Supplier;

import org.immutables.value.Value;

/**
 * One step a build order runner carries out.
 */
@Value.Immutable
public interface BuildOrderOutput {

    /**
     * Source of the default output ids: 1, 2, 3...
     */
    AtomicInteger NEXT_OUTPUT_ID = new AtomicInteger();

    /**
     * @return the ID of this output, should be unique per build order, must be non-zero.
     */
    @Value.Default
    default int outputId() {
        // The counter is shared by every build order in the process, so ids are unique across all
        // of them and start at 1. Every build that does not set an id takes a new number, so each
        // toOutput call gives a new id.
        return NEXT_OUTPUT_ID.incrementAndGet();
    }

    /**
     * @return The ability to use at this step. If non-empty, a build order runner will likely want to look for units to
     * perform this action, and perform a "rally" of units to the next step.
     */
    Optional<Ability> abilityToUse();

    /**
     * @return If {@link #abilityToUse()} is present, the ability must be used with units that match this UnitFilter.
     */
    Optional<UnitFilter> eligibleUnitTypes();

    /**
     * When present, only the unit with this tag may carry out the ability. toOutput never sets it.
     */
    Optional<Tag> specificUnit();

    /**
     * @return If {@link #abilityToUse()} is present, the required addon the requesting unit must have.
     */
    Optional<UnitType> addonRequired();

    /**
     * @return If {@link #abilityToUse()} is present, the placement rules for where to place the ability.
     */
    Optional<PlacementRules> placementRules();

    /**
     * @return If {@link #abilityToUse()} is absent, then this determines whether the units at this step should perform a
     * normal attack or hold position.
     */
    Optional<Boolean> performAttack();

    /**
     * @return If {@link #abilityToUse()} is absent, then this determines whether the the build order controller should
     * transfer drones from minerals to vespene (positive number) or from vespene to minerals (negative number).
     */
    Optional<Integer> setGasMiners();

    /**
     * @return An optional task supplier, where the task will be dispatched immediately upon reaching this output.
     */
    Optional<Supplier<Task>> dispatchTask();

    /**
     * @return Whether this output should repeat indefinitely.
     */
    @Value.Default
    default boolean repeat() {
        return false;
    }

    /**
     * An output that neither uses an ability, attacks, moves gas miners nor dispatches a task does nothing.
     */
    @Value.Check
    default void check() {
        // Placement rules, an addon or a unit filter alone do not count as doing something. The
        // stage check tests the same fields, so toOutput never fails here.
        if (abilityToUse().isEmpty() && performAttack().isEmpty() && setGasMiners().isEmpty()
                && dispatchTask().isEmpty()) {
            throw new IllegalStateException("A build order output must do something: " + this);
        }
    }
}
