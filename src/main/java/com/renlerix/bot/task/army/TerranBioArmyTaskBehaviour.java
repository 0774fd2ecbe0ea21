package com.renlerix.bot.task.army;

import com.github.ocraft.s2client.protocol.data.Abilities;
import com.github.ocraft.s2client.protocol.data.Buffs;
import com.github.ocraft.s2client.protocol.data.Units;
import com.github.ocraft.s2client.protocol.data.Upgrades;
import com.github.ocraft.s2client.protocol.spatial.Point2d;
import com.github.ocraft.s2client.protocol.unit.Unit;
import com.renlerix.bot.awareness.RegionData;
import com.renlerix.bot.task.army.micro.UnitMicro;

import java.util.Optional;
import java.util.concurrent.atomic.AtomicLong;

import org.immutables.value.Value;

/**
 * How a Terran bio army acts in each of its states: idle, regrouping, attacking and disengaging. Each state creates
 * its context on entry; in a fight the stim contexts are made anew each tick and limit how many units stim.
 */
public class TerranBioArmyTaskBehaviour {

    /**
     * An army spread wider than this (mean distance from its centre) regroups before it moves on, until it is within
     * half of it.
     */
    static final double REGROUP_DISPERSION = 5;
    /**
     * At most this share of the army is stimmed at once.
     */
    static final double MAX_STIMMED_SHARE = 0.75;
    /**
     * A unit stims only above this share of its health.
     */
    static final float STIM_HEALTH_SHARE = 0.7f;
    /**
     * Enemies this close make a unit stim.
     */
    static final float STIM_RANGE = 8f;

    public enum State {
        IDLE, REGROUPING, ATTACKING, DISENGAGING
    }

    /**
     * remainingUnitsToStim is shared by all units in one step and counts down with each stim
     * order.
     */
    interface StimContext {
        long maxUnitsToStim();

        long currentUnitsStimmed();

        AtomicLong remainingUnitsToStim();
    }

    @Value.Immutable
    interface AttackContext extends StimContext {
        /**
         * The maximum amount of units to stim during this tick.
         */
        @Override
        long maxUnitsToStim();

        /**
         * The number of units currently being stimmed (returns to behaviour so behaviour can accumulate the count after every call in a tick).
         */
        @Override
        long currentUnitsStimmed();

        /**
         * The number of units remaining which need to be stimmed that have not yet been stimmed.
         */
        @Override
        AtomicLong remainingUnitsToStim();
    }

    @Value.Immutable
    interface DisengagingContext extends StimContext {
    }

    @Value.Immutable
    interface IdleContext {
    }

    @Value.Immutable
    interface RegroupingContext {
    }

    private State state = State.IDLE;
    /**
     * Always one of the four context types, matching state.
     */
    private Object context = ImmutableIdleContext.builder().build();

    public State state() {
        return state;
    }

    /**
     * Chooses the state, enters it when it changed, and orders every unit.
     */
    public State onStep(BaseArgs args, UnitMicro micro) {
        State next = chooseState(args, state);
        // Fight states are re-entered every step, so the stim budget is recounted from current
        // buffs each tick.
        if (next != state || next == State.ATTACKING || next == State.DISENGAGING) {
            context = enter(next, args);
            state = next;
        }
        boolean stimResearched = args.agentWithData().observation().getUpgrades().contains(Upgrades.STIMPACK);
        Optional<Point2d> location = location(args);
        // Toward the next region on the way, falling back to the end region when no next one is
        // known.
        Optional<RegionData> region = state == State.DISENGAGING ? args.nextRetreatRegion().or(args::retreatRegion)
                : state == State.ATTACKING ? args.nextRegion().or(args::targetRegion) : args.currentRegion();
        for (Unit unit : args.unitsInArmy()) {
            // getAndUpdate returns the value before the decrement and never goes below zero, so at
            // most the budget of units get the stim order.
            if (context instanceof StimContext stim && stimResearched && shouldStim(unit, args)
                    && stim.remainingUnitsToStim().getAndUpdate(left -> Math.max(0, left - 1)) > 0) {
                args.agentWithData().actions().unitCommand(unit, Abilities.EFFECT_STIM, false);
            }
            // Only a disengaging army does not fight; its units move instead of attack-moving.
            micro.run(unit, state != State.DISENGAGING, location, region, args.enemyUnitMap());
        }
        return state;
    }

    static State chooseState(BaseArgs args, State current) {
        // An empty army is idle before anything else is checked.
        if (args.unitsInArmy().isEmpty()) {
            return State.IDLE;
        }
        // Near enemies override the target; a bad prediction or bad actual losses alone is enough
        // to disengage.
        if (args.enemyVirtualArmy().threat() > 0) {
            return args.predictedFightPerformance() == FightPerformance.BADLY_LOSING
                    || args.fightPerformance() == FightPerformance.BADLY_LOSING ? State.DISENGAGING : State.ATTACKING;
        }
        if (args.targetPosition().isEmpty()) {
            return State.IDLE;
        }
        // Regrouping starts above 5 and lasts until 2.5 or less, so a spread of 3 keeps a
        // regrouping army regrouping but lets others attack.
        double spread = current == State.REGROUPING ? REGROUP_DISPERSION / 2 : REGROUP_DISPERSION;
        // No dispersion counts as none, which attacks.
        return args.dispersion().orElse(0.0) > spread ? State.REGROUPING : State.ATTACKING;
    }

    /**
     * The context of a state, made on entering it; the stim contexts allow stimming up to the army's share.
     */
    static Object enter(State state, BaseArgs args) {
        long stimmed = args.unitsInArmy().stream().filter(TerranBioArmyTaskBehaviour::isStimmed).count();
        // Five units give ceil(3.75) = 4; with 1 already stimmed, 3 more may stim.
        long max = (long) Math.ceil(args.unitsInArmy().size() * MAX_STIMMED_SHARE);
        // Zero when more than the share is already stimmed.
        AtomicLong remaining = new AtomicLong(Math.max(0, max - stimmed));
        switch (state) {
            case ATTACKING:
                return ImmutableAttackContext.builder().maxUnitsToStim(max).currentUnitsStimmed(stimmed)
                        .remainingUnitsToStim(remaining).build();
            case DISENGAGING:
                return ImmutableDisengagingContext.builder().maxUnitsToStim(max).currentUnitsStimmed(stimmed)
                        .remainingUnitsToStim(remaining).build();
            case REGROUPING:
                return ImmutableRegroupingContext.builder().build();
            default:
                return ImmutableIdleContext.builder().build();
        }
    }

    /**
     * Where the army goes: at the enemy when it is near, to the next region toward the target (the target itself in
     * the target's region), back toward the retreat, or together while regrouping.
     */
    private Optional<Point2d> location(BaseArgs args) {
        switch (state) {
            case ATTACKING:
                if (args.enemyVirtualArmy().threat() > 0) {
                    return args.enemyVirtualArmy().position();
                }
                // Both must be present; two empty regions are not taken as being in the target
                // region.
                boolean inTargetRegion = args.currentRegion().isPresent() && args.currentRegion().equals(args.targetRegion());
                return inTargetRegion || args.nextRegion().isEmpty() ? args.targetPosition()
                        : args.nextRegion().equals(args.targetRegion()) ? args.targetPosition()
                        : args.nextRegion().map(region -> region.region().centrePoint());
            case DISENGAGING:
                // Falls back to the retreat position when no next retreat region is known.
                return args.nextRetreatRegion().map(region -> region.region().centrePoint()).or(args::retreatPosition);
            case REGROUPING:
                return args.centreOfMass();
            default:
                return args.targetPosition();
        }
    }

    private static boolean shouldStim(Unit unit, BaseArgs args) {
        return (unit.getType() == Units.TERRAN_MARINE || unit.getType() == Units.TERRAN_MARAUDER) && !isStimmed(unit)
                && unit.getHealth().orElse(0f) >= STIM_HEALTH_SHARE * unit.getHealthMax().orElse(1f)
                && !args.enemyUnitMap().getInRadius(unit.getPosition().toPoint2d(), STIM_RANGE).isEmpty();
    }

    public static boolean isStimmed(Unit unit) {
        // Marines and marauders carry different stim buffs.
        return unit.getBuffs().contains(Buffs.STIMPACK) || unit.getBuffs().contains(Buffs.STIMPACK_MARAUDER);
    }
}
