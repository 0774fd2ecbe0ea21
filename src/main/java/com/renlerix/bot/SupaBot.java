package com.renlerix.bot;

import com.github.ocraft.s2client.bot.gateway.UnitInPool;
import com.github.ocraft.s2client.protocol.data.Abilities;
import com.github.ocraft.s2client.protocol.data.Units;
import com.github.ocraft.s2client.protocol.unit.Alliance;
import com.renlerix.bot.debug.DebugTarget;
import com.renlerix.bot.utils.ImmutableUnitComparator;
import com.renlerix.bot.utils.ImmutableUnitFilter;

/**
 * The Terran bot: creates its parts at the start of a game and runs them each step.
 */
public class SupaBot extends AgentWithData {

    private final DebugTarget debugTarget;

    public SupaBot(DebugTarget debugTarget) {
        this.debugTarget = debugTarget;
    }

    @Override
    public void onGameStart() {
        observation().getUnits(Alliance.SELF, UnitInPool.isUnit(Units.TERRAN_SCV)).forEach(this::sendToMine);
        debugTarget.initialise(this);
    }

    @Override
    public void onStep() {
        debugTarget.onStep(this, this);
    }

    @Override
    public void onUnitIdle(UnitInPool unitInPool) {
        if (unitInPool.unit().getType() == Units.TERRAN_SCV) {
            sendToMine(unitInPool);
        }
    }

    @Override
    public void onGameEnd() {
        debugTarget.stop();
    }

    private void sendToMine(UnitInPool worker) {
        observation().getUnits(Alliance.NEUTRAL, ImmutableUnitFilter.builder()
                        .filter(unit -> unit.getMineralContents().orElse(0) > 0).build()).stream()
                .min(ImmutableUnitComparator.builder().distanceToUnitInPool(worker).ascending(true).build())
                .ifPresent(mineral -> actions().unitCommand(worker.unit(), Abilities.HARVEST_GATHER, mineral.unit(), false));
    }
}
