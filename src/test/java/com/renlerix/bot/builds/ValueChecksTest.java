/*
 * Checks that the immutable value builders refuse, with IllegalStateException, values that would
 * do nothing or that lack a required part, and that they accept the smallest valid values.
 */
package com.renlerix.bot.builds;

import static org.junit.jupiter.api.Assertions.assertThrows;

import com.github.ocraft.s2client.protocol.data.Abilities;
import com.github.ocraft.s2client.protocol.data.Units;
import com.github.ocraft.s2client.protocol.spatial.Point2d;
import com.github.ocraft.s2client.protocol.unit.Alliance;
import com.renlerix.bot.TestUnits;
import com.renlerix.bot.placement.ImmutablePlacementRules;
import com.renlerix.bot.placement.ImmutableResolvedPlacementResult;
import com.renlerix.bot.placement.PlacementRegion;
import com.renlerix.bot.utils.ImmutableUnitFilter;

import java.util.Optional;

import org.junit.jupiter.api.Test;

class ValueChecksTest {

    @Test
    void outputsAndStagesThatDoNothingAreRefused() {
        // A repeat flag alone is refused. An attack flag alone, or a gas-miner count alone, is
        // enough.
        assertThrows(IllegalStateException.class, () -> ImmutableBuildOrderOutput.builder().repeat(true).build());
        ImmutableBuildOrderOutput.builder().performAttack(true).build();
        ImmutableBuildOrderOutput.builder().setGasMiners(3).build();

        SimpleBuildOrderCondition always = agent -> true;
        // A stage whose only optional value is the tech lab in the last slot is refused.
        assertThrows(IllegalStateException.class, () -> ImmutableSimpleBuildOrderStage.of(
                always, Optional.empty(), Optional.empty(), Optional.of(Units.TERRAN_TECHLAB)));
        ImmutableSimpleBuildOrderStage stage = ImmutableSimpleBuildOrderStage.of(
                always, Optional.of(Abilities.TRAIN_SCV), Optional.empty(), Optional.empty());
        // A with-copy is checked again, so removing the only ability throws.
        assertThrows(IllegalStateException.class, () -> stage.withAbility(Optional.empty()));
        ImmutableSimpleBuildOrderStage.builder().trigger(always).gasMiners(3).build();
    }

    @Test
    void placementMustSayWhereAndResultMustHoldAPlace() {
        // Max variation alone does not say where to build. A region type, or a unit type to build
        // near, does.
        assertThrows(IllegalStateException.class, () -> ImmutablePlacementRules.builder().maxVariation(4).build());
        ImmutablePlacementRules.builder().regionType(PlacementRegion.MAIN_BASE).maxVariation(4).build();
        ImmutablePlacementRules.builder().near(Units.TERRAN_COMMAND_CENTER).maxVariation(4).build();

        // A result must hold either a point or a unit.
        assertThrows(IllegalStateException.class, () -> ImmutableResolvedPlacementResult.builder().build());
        ImmutableResolvedPlacementResult.builder().point2d(Point2d.of(3, 4)).build();
        ImmutableResolvedPlacementResult.builder()
                .unit(TestUnits.unit(1, Units.NEUTRAL_VESPENE_GEYSER, Alliance.NEUTRAL, 3, 4)).build();
    }

    @Test
    void rangeFilterNeedsBothPointAndRange() {
        // Either part of a range filter without the other is refused.
        assertThrows(IllegalStateException.class, () -> ImmutableUnitFilter.builder().inRangeOf(Point2d.of(1, 1)).build());
        assertThrows(IllegalStateException.class, () -> ImmutableUnitFilter.builder().range(5f).build());
        ImmutableUnitFilter.builder().inRangeOf(Point2d.of(1, 1)).range(5f).build();
    }
}
