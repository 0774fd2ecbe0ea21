package com.renlerix.bot.task.army;

import com.github.ocraft.s2client.protocol.data.Abilities;
import com.github.ocraft.s2client.protocol.data.UnitType;
import com.github.ocraft.s2client.protocol.data.Units;
import com.github.ocraft.s2client.protocol.unit.Tag;
import com.github.ocraft.s2client.protocol.unit.Unit;
import com.renlerix.bot.AgentWithData;
import com.renlerix.bot.production.ImmutableUnitTypeRequest;
import com.renlerix.bot.production.UnitTypeRequest;
import com.renlerix.bot.task.TaskManager;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The army task every army of the bot runs: it owns bio units and asks for more.
 */
public class DefaultArmyTask implements ArmyTask {

    private static final Set<UnitType> ARMY_TYPES = Set.of(Units.TERRAN_MARINE, Units.TERRAN_MARAUDER);

    private final String key;
    private final Map<UnitType, Integer> wantedComposition;
    private final Map<Tag, Unit> units = new LinkedHashMap<>();

    /**
     * @param wantedComposition how many of each bio unit type the army wants
     */
    public DefaultArmyTask(String key, Map<UnitType, Integer> wantedComposition) {
        this.key = key;
        this.wantedComposition = wantedComposition;
    }

    @Override
    public void onStep(TaskManager taskManager, AgentWithData agent) {
        units.replaceAll((tag, unit) -> agent.observation().getUnit(tag) == null ? unit : agent.observation().getUnit(tag).unit());
    }

    @Override
    public boolean isComplete() {
        return false;
    }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public List<UnitTypeRequest> requestingUnitTypes() {
        return wantedComposition.entrySet().stream()
                .filter(wanted -> count(wanted.getKey()) < wanted.getValue())
                .map(wanted -> (UnitTypeRequest) ImmutableUnitTypeRequest.builder()
                        .unitType(wanted.getKey())
                        .productionAbility(wanted.getKey() == Units.TERRAN_MARAUDER ? Abilities.TRAIN_MARAUDER : Abilities.TRAIN_MARINE)
                        .producingUnitType(Units.TERRAN_BARRACKS)
                        .amount(wanted.getValue() - count(wanted.getKey()))
                        .needsTechLab(wanted.getKey() == Units.TERRAN_MARAUDER)
                        .build())
                .toList();
    }

    private int count(UnitType type) {
        return (int) units.values().stream().filter(unit -> unit.getType() == type).count();
    }

    @Override
    public boolean wantsUnit(Unit unit) {
        return ARMY_TYPES.contains(unit.getType());
    }

    @Override
    public void add(Unit unit) {
        units.put(unit.getTag(), unit);
    }

    @Override
    public void remove(Tag unitTag) {
        units.remove(unitTag);
    }

    @Override
    public Set<Tag> assignedUnits() {
        return units.keySet();
    }
}
