/*
 * Tests UnitProduction.chooseProducer, which picks the barracks to train a request. It resolves
 * each barracks's add-on tag through a lookup to decide whether the barracks has a tech lab. A
 * request that needs a tech lab goes only to an idle barracks whose add-on resolves. Given the
 * choice, a plain request goes to the barracks without one.
 */
package com.renlerix.bot.production;

import static com.renlerix.bot.TestUnits.unit;
import static org.junit.jupiter.api.Assertions.assertEquals;

import SC2APIProtocol.Raw;
import com.github.ocraft.s2client.protocol.data.Abilities;
import com.github.ocraft.s2client.protocol.data.Units;
import com.github.ocraft.s2client.protocol.unit.Alliance;
import com.github.ocraft.s2client.protocol.unit.Unit;

import java.util.List;
import java.util.Optional;

import org.junit.jupiter.api.Test;

class UnitProductionTest {

    private final Unit plain = unit(1, Units.TERRAN_BARRACKS, Alliance.SELF, 10, 10);
    /**
     * Add-on tag 3 resolves to the lab through byTag.
     */
    private final Unit withLab = unit(2, Units.TERRAN_BARRACKS, Alliance.SELF, 20, 10, 1f, barracks -> barracks.setAddOnTag(3));
    private final Unit lab = unit(3, Units.TERRAN_BARRACKS_TECHLAB, Alliance.SELF, 22.5f, 9.5f);
    /**
     * This barracks has the same lab tag but is busy training a marauder.
     */
    private final Unit busyWithLab = unit(4, Units.TERRAN_BARRACKS, Alliance.SELF, 30, 10, 1f, barracks -> barracks
            .setAddOnTag(3).addOrders(Raw.UnitOrder.newBuilder().setAbilityId(Abilities.TRAIN_MARAUDER.getAbilityId())));
    /**
     * The building barracks is never chosen in any of these cases.
     */
    private final Unit building = unit(5, Units.TERRAN_BARRACKS, Alliance.SELF, 40, 10, 0.5f);

    @Test
    void requestThatNeedsATechLabGoesToAnIdleBarracksWithOne() {
        List<Unit> units = List.of(building, busyWithLab, plain, withLab, lab);
        assertEquals(Optional.of(withLab), UnitProduction.chooseProducer(request(true), units, this::byTag));
        assertEquals(Optional.of(plain), UnitProduction.chooseProducer(request(false), units, this::byTag));
        // Without withLab, no barracks qualifies. busyWithLab has a lab, but it has an order.
        assertEquals(Optional.empty(), UnitProduction.chooseProducer(request(true), List.of(building, busyWithLab, plain, lab), this::byTag));
        // When the barracks with a lab is the only one, a plain request takes it.
        assertEquals(Optional.of(withLab), UnitProduction.chooseProducer(request(false), List.of(withLab, lab), this::byTag));
    }

    /**
     * Only the lab's tag resolves, so only tag 3 counts as a tech lab.
     */
    private Optional<Unit> byTag(com.github.ocraft.s2client.protocol.unit.Tag tag) {
        return tag.equals(lab.getTag()) ? Optional.of(lab) : Optional.empty();
    }

    private static UnitTypeRequest request(boolean needsTechLab) {
        return ImmutableUnitTypeRequest.builder().unitType(needsTechLab ? Units.TERRAN_MARAUDER : Units.TERRAN_MARINE)
                .productionAbility(needsTechLab ? Abilities.TRAIN_MARAUDER : Abilities.TRAIN_MARINE)
                .producingUnitType(Units.TERRAN_BARRACKS).amount(1).needsTechLab(needsTechLab).build();
    }
}
