/*
 * Declares a value that maps each unit type to an expected count, implemented by the generated
 * immutable class.
 */
package com.renlerix.bot.builds;

import com.github.ocraft.s2client.protocol.data.Units;

import java.util.Map;

import org.immutables.value.Value;

@Value.Immutable
public interface SimpleBuildOrderCheckpoint {

    /**
     * The generated builder rejects null keys and values and stores the map keyed by enum.
     */
    Map<Units, Integer> expectedCountOfUnit();

}
