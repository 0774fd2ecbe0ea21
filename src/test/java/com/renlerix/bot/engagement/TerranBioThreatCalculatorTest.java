/*
 * Checks TerranBioThreatCalculator. With no upgrades, power equals threat. Upgrades raise the
 * power of Terran bio, and weapon levels stack. The list overload and the count-map overload give
 * equal values. Units that do not fight add no threat, and a roach threatens more than a zergling.
 */
package com.renlerix.bot.engagement;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.github.ocraft.s2client.protocol.data.UnitType;
import com.github.ocraft.s2client.protocol.data.Units;
import com.github.ocraft.s2client.protocol.data.Upgrade;
import com.github.ocraft.s2client.protocol.data.Upgrades;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;

class TerranBioThreatCalculatorTest {

    private final ThreatCalculator calculator = new TerranBioThreatCalculator();
    private final List<UnitType> bio = List.of(Units.TERRAN_MARINE, Units.TERRAN_MARINE, Units.TERRAN_MARAUDER);
    /**
     * This is the same army as bio, counted by type.
     */
    private final Map<UnitType, Integer> bioCounts = Map.of(Units.TERRAN_MARINE, 2, Units.TERRAN_MARAUDER, 1);

    @Test
    void upgradesRaisePowerButNotThreat() {
        Set<Upgrade> upgrades = Set.of(Upgrades.STIMPACK, Upgrades.TERRAN_INFANTRY_WEAPONS_LEVEL1);
        double plain = calculator.calculatePower(bio, Set.of());
        // With no upgrades, power and threat are the same number.
        assertEquals(calculator.calculateThreat(bio), plain, 1e-9);
        assertTrue(calculator.calculatePower(bio, upgrades) > plain);
        assertTrue(calculator.calculatePower(bio, Set.of(Upgrades.TERRAN_INFANTRY_WEAPONS_LEVEL1, Upgrades.TERRAN_INFANTRY_WEAPONS_LEVEL2))
                > calculator.calculatePower(bio, Set.of(Upgrades.TERRAN_INFANTRY_WEAPONS_LEVEL1)));
        // Terran upgrades leave the power of a zerg roach unchanged.
        assertEquals(calculator.calculatePower(List.of(Units.ZERG_ROACH), upgrades),
                calculator.calculatePower(List.of(Units.ZERG_ROACH), Set.of()), 1e-9);
    }

    @Test
    void bothOverloadsAgreeAndNonFightersCountNothing() {
        Set<Upgrade> upgrades = Set.of(Upgrades.STIMPACK, Upgrades.SHIELD_WALL);
        assertEquals(calculator.calculatePower(bio, upgrades), calculator.calculatePower(bioCounts, upgrades), 1e-9);
        assertEquals(calculator.calculateThreat(bio), calculator.calculateThreat(bioCounts), 1e-9);
        // A hatchery and an overlord add 0 threat.
        assertEquals(0, calculator.calculateThreat(List.of(Units.ZERG_HATCHERY, Units.ZERG_OVERLORD)));
        assertTrue(calculator.calculateThreat(List.of(Units.ZERG_ROACH)) > calculator.calculateThreat(List.of(Units.ZERG_ZERGLING)));
    }
}
