package com.renlerix.bot.builds;

import com.github.ocraft.s2client.protocol.data.Ability;
import com.github.ocraft.s2client.protocol.data.UnitType;
import com.renlerix.bot.placement.PlacementRules;
import com.renlerix.bot.task.Task;
import com.renlerix.bot.utils.UnitFilter;

import java.util.Optional;
import java.util.function.Supplier;

import org.immutables.value.Value;

/**
 * A stage of a build order: once its trigger holds, it becomes a {@link BuildOrderOutput}.
 */
@Value.Immutable
public abstract class SimpleBuildOrderStage {

    /**
     * Trigger for this stage.
     * @return A SimpleBuildOrderCondition instance
     */
    @Value.Parameter
    public abstract SimpleBuildOrderCondition trigger();

    /**
     * Ability to apply for this stage.
     * @return An optional Ability instance
     */
    @Value.Parameter
    public abstract Optional<Ability> ability();

    /**
     * Placement rules to use for this stage.
     * @return An optional PlacementRules instance
     */
    public abstract Optional<PlacementRules> placementRules();

    /**
     * True if worker production should stop.
     * @return a boolean value
     */
    @Value.Default
    public boolean stopWorkerProduction() {
        // Once passed, later worker-training stages are skipped and repeating ones are dropped.
        return false;
    }

    /**
     * Whether to attack.
     * @return An optional Boolean instance
     */
    public abstract Optional<Boolean> attack();

    /**
     * Whether this stage repeats.
     * @return a boolean value
     */
    @Value.Default
    public boolean repeat() {
        // After it is first carried out, the stage runs again whenever its trigger holds. While
        // repeating, it never reserves resources it cannot afford.
        return false;
    }

    /**
     * Whether to stop repeating.
     * @return a boolean value
     */
    @Value.Default
    public boolean stopRepeating() {
        // Clears all repeating stages when passed, before this stage's own repeat flag is applied.
        return false;
    }

    /**
     * Optional unit filter for this stage.
     * @return An optional UnitFilter instance
     */
    @Value.Parameter
    public abstract Optional<UnitFilter> unitFilter();

    /**
     * Workers this stage moves from minerals to vespene (positive number) or from vespene to minerals (negative number).
     * @return An optional Integer instance
     */
    public abstract Optional<Integer> gasMiners();

    /**
     * Task to dispatch for this stage.
     * @return An optional Supplier&lt;Task&gt; instance
     */
    public abstract Optional<Supplier<Task>> dispatchTask();

    /**
     * Addon type for this stage.
     * @return An optional UnitType instance
     */
    @Value.Parameter
    public abstract Optional<UnitType> addonType();

    /**
     * A stage that neither uses an ability, attacks, moves gas miners nor dispatches a task does nothing.
     */
    @Value.Check
    protected void check() {
        // Matches BuildOrderOutput's check, so converting a valid stage never fails. Placement
        // rules or an addon alone do not count.
        if (ability().isEmpty() && attack().isEmpty() && gasMiners().isEmpty() && dispatchTask().isEmpty()) {
            throw new IllegalStateException("A build order stage must do something: " + this);
        }
    }
}
