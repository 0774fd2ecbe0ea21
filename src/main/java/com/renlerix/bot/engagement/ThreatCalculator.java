/*
 * Declares ways to score a group of unit types, given either as a collection or as counts per
 * type; the power variants also take a set of upgrades.
 */
package com.renlerix.bot.engagement;

import com.github.ocraft.s2client.protocol.data.UnitType;
import com.github.ocraft.s2client.protocol.data.Upgrade;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

public interface ThreatCalculator {

    double calculatePower(Collection<UnitType> unitTypes, Set<Upgrade> upgrades);

    double calculatePower(Map<UnitType, Integer> units, Set<Upgrade> upgrades);

    double calculateThreat(Collection<UnitType> unitTypes);

    double calculateThreat(Map<UnitType, Integer> units);

}
