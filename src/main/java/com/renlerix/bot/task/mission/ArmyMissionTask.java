package com.renlerix.bot.task.mission;

import com.github.ocraft.s2client.protocol.unit.Tag;
import com.github.ocraft.s2client.protocol.unit.Unit;
import com.renlerix.bot.AgentWithData;
import com.renlerix.bot.analysis.Region;
import com.renlerix.bot.production.UnitTypeRequest;
import com.renlerix.bot.task.TaskManager;
import com.renlerix.bot.task.army.ArmyTask;
import com.renlerix.bot.task.army.DefaultArmyTask;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.Set;

/**
 * A defence or attack mission: a primary army and additional ones, all aimed at the mission's region. The armies
 * are tasks of their own and own their units; the mission only aims them.
 */
public class ArmyMissionTask implements MissionTask {

    private final String key;
    private Region location;
    private Optional<DefaultArmyTask> primaryArmy;
    private final List<ArmyTask> additionalArmies = new ArrayList<>();
    private boolean ended = false;

    public ArmyMissionTask(String key, Region location, DefaultArmyTask primaryArmy) {
        this.key = key;
        this.primaryArmy = Optional.of(primaryArmy);
        // Called after primaryArmy is set, so the primary army is aimed too.
        setLocation(location);
    }

    @Override
    public Region getLocation() {
        return location;
    }

    /**
     * Aims every linked army at the region.
     */
    @Override
    public void setLocation(Region target) {
        this.location = target;
        // Each army is aimed at the region's centre point.
        armies().forEach(army -> army.setTargetPosition(Optional.of(target.centrePoint())));
    }

    public void addArmy(DefaultArmyTask army) {
        additionalArmies.add(army);
        // A new army is aimed at the current location right away.
        army.setTargetPosition(Optional.of(location.centrePoint()));
    }

    @Override
    public void endMission() {
        ended = true;
    }

    /**
     * Drops the army; an additional army takes the primary's place when the primary goes.
     */
    @Override
    public void onArmyRemoved(ArmyTask armyTask) {
        // Only an army equal to the primary replaces it.
        if (primaryArmy.filter(armyTask::equals).isPresent()) {
            // The first additional army that is a DefaultArmyTask takes its place; others cannot,
            // and with none the primary becomes empty.
            primaryArmy = additionalArmies.stream().filter(DefaultArmyTask.class::isInstance).map(DefaultArmyTask.class::cast).findFirst();
            // Taken out of the additional list so it is not held twice.
            primaryArmy.ifPresent(additionalArmies::remove);
        } else {
            additionalArmies.remove(armyTask);
        }
    }

    public Optional<DefaultArmyTask> primaryArmy() {
        return primaryArmy;
    }

    @Override
    public List<ArmyTask> getAdditionalArmies() {
        return List.copyOf(additionalArmies);
    }

    /**
     * The primary army and the additional ones.
     */
    public List<DefaultArmyTask> armies() {
        List<DefaultArmyTask> armies = new ArrayList<>();
        primaryArmy.ifPresent(armies::add);
        // Additional armies that are not DefaultArmyTask are left out and are never aimed.
        additionalArmies.stream().filter(DefaultArmyTask.class::isInstance).map(DefaultArmyTask.class::cast).forEach(armies::add);
        return armies;
    }

    /**
     * Nothing to do per step: the armies run as tasks of their own.
     */
    @Override
    public void onStep(TaskManager taskManager, AgentWithData agent) {
    }

    @Override
    public boolean isComplete() {
        // Only endMission completes the mission.
        return ended;
    }

    @Override
    public String getKey() {
        return key;
    }

    /**
     * The mission asks for nothing of its own: its armies are tasks and ask for themselves.
     */
    @Override
    public List<UnitTypeRequest> requestingUnitTypes() {
        return List.of();
    }

    @Override
    public boolean wantsUnit(Unit unit) {
        return false;
    }

    @Override
    public void add(Unit unit) {
    }

    @Override
    public void remove(Tag unitTag) {
    }

    /**
     * The mission's units belong to its armies.
     */
    @Override
    public Set<Tag> assignedUnits() {
        return Set.of();
    }
}
