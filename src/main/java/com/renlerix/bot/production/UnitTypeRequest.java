package com.renlerix.bot.production;

import com.github.ocraft.s2client.protocol.data.Ability;
import com.github.ocraft.s2client.protocol.data.UnitType;
import com.renlerix.bot.placement.PlacementRules;

import java.util.Optional;

import org.immutables.value.Value;

/**
 * Represents a request for a unit type to be created.
 */
@Value.Immutable
public interface UnitTypeRequest {

    /**
     * Unit type this request is looking to instantiate.
     *
     * <em>Can be WithTechlab&lt;X&gt;.</em>
     */
    UnitType unitType();

    /**
     * A fallback unit type which satisfies this request.
     */
    Optional<UnitType> alternateForm();

    /**
     * The production ability used to create <tt>unitType</tt>.
     */
    Ability productionAbility();

    /**
     * The producing unit type used to create <tt>unitType</tt>.
     */
    UnitType producingUnitType();

    /**
     * Requested amount.
     */
    int amount();

    /**
     * Rules associated to this request.
     */
    Optional<PlacementRules> placementRules();

    /**
     * Helper that signifies that a tech lab is required for this unit type to be built.
     */
    @Value.Default
    default boolean needsTechLab() {
        // Default used by the builder only when needsTechLab was never set, so requests built
        // without it report false; copies via from() always set it explicitly, carrying the
        // source's value instead of re-reading this default.
        return false;
    }

}
