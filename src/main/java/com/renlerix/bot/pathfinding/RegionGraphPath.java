/*
 * Declares a path as an ordered list of regions plus a weight, implemented by the generated
 * immutable class.
 */
package com.renlerix.bot.pathfinding;

import com.renlerix.bot.analysis.Region;

import java.util.List;

import org.immutables.value.Value;

@Value.Immutable
public interface RegionGraphPath {

    List<Region> getPath();

    double getWeight();

}
