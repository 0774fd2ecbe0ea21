package com.renlerix.bot.task.army;

import java.util.concurrent.atomic.AtomicLong;

import org.immutables.value.Value;

/**
 * How a Terran bio army acts in each of its states.
 */
public class TerranBioArmyTaskBehaviour {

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
}
