/*
 * Describes an army as plain data: where it is, how big and threatening it is, and which units it
 * holds.
 */
package com.renlerix.bot.awareness;

import com.github.ocraft.s2client.protocol.data.UnitType;
import com.github.ocraft.s2client.protocol.spatial.Point2d;
import com.github.ocraft.s2client.protocol.unit.Tag;

import java.util.Map;
import java.util.Optional;
import java.util.Set;

import org.immutables.value.Value;

/**
 * A group of units that stay near each other.
 */
@Value.Immutable
public interface Army {

    Optional<Point2d> position();

    /**
     * Size and threat fall back to zero when the builder leaves them unset, which gives an empty
     * army.
     */
    @Value.Default
    default float size() {
        return 0f;
    }

    @Value.Default
    default double threat() {
        return 0.0;
    }

    Map<UnitType, Integer> composition();

    Set<Tag> unitTags();
}
