package com.renlerix.bot.task;

import com.github.ocraft.s2client.protocol.unit.Tag;
import com.github.ocraft.s2client.protocol.unit.Unit;
import com.renlerix.bot.AgentWithData;
import com.renlerix.bot.production.UnitTypeRequest;
import com.renlerix.bot.task.message.TaskMessage;
import com.renlerix.bot.task.message.TaskMessageResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

/**
 * Runs the tasks in the order they were added, gives units to the tasks that want them, and delivers messages.
 */
public class TaskManager {

    private final List<Task> tasks = new ArrayList<>();
    private final Map<Tag, TaskWithUnits> owners = new HashMap<>();

    public void addTask(Task task) {
        tasks.add(task);
    }

    public void onStep(AgentWithData agent) {
        // Iterates over a copy so tasks can add tasks during a step. A task added this way first
        // runs on the next step.
        for (Task task : List.copyOf(tasks)) {
            task.onStep(this, agent);
        }
        // Completion is checked only after every task has stepped. Units are released from a copy
        // because releasing removes them from the task.
        for (Task task : List.copyOf(tasks)) {
            if (task.isComplete()) {
                tasks.remove(task);
                if (task instanceof TaskWithUnits withUnits) {
                    List.copyOf(withUnits.assignedUnits()).forEach(this::release);
                }
            }
        }
    }

    /**
     * Gives a unit that no task owns to the first task that wants it.
     */
    public boolean offerUnit(Unit unit) {
        // An owned unit is never offered again until it is released.
        if (owners.containsKey(unit.getTag())) {
            return false;
        }
        // Tasks are asked in the order they were added. A complete task still in the list is
        // skipped.
        for (Task task : tasks) {
            if (task instanceof TaskWithUnits withUnits && !task.isComplete() && withUnits.wantsUnit(unit)) {
                owners.put(unit.getTag(), withUnits);
                withUnits.add(unit);
                return true;
            }
        }
        return false;
    }

    /**
     * Takes a unit from the task that owns it (on its death, or to hand it to another task).
     */
    public void release(Tag unitTag) {
        // An unknown tag does nothing.
        Optional.ofNullable(owners.remove(unitTag)).ifPresent(task -> task.remove(unitTag));
    }

    /**
     * Hands a unit to a task, taking it from its owner first.
     */
    public void reassign(Unit unit, TaskWithUnits to) {
        // Releasing first means the old owner no longer holds the unit.
        release(unit.getTag());
        owners.put(unit.getTag(), to);
        to.add(unit);
    }

    /**
     * Delivers a message to every other task; returns the answers of those that handled it.
     */
    public List<TaskMessageResponse> sendMessage(Task sender, TaskMessage message) {
        List<TaskMessageResponse> responses = new ArrayList<>();
        // Iterates over a copy so a handler can add tasks while the message is delivered.
        for (Task task : List.copyOf(tasks)) {
            if (task != sender) {
                task.onTaskMessage(sender, message).ifPresent(responses::add);
            }
        }
        return responses;
    }

    public List<UnitTypeRequest> unitTypeRequests() {
        List<UnitTypeRequest> requests = new ArrayList<>();
        // Collected from all tasks in the order they were added, complete ones included until they
        // are removed.
        for (Task task : tasks) {
            if (task instanceof TaskWithUnits withUnits) {
                requests.addAll(withUnits.requestingUnitTypes());
            }
        }
        return requests;
    }

    public List<Task> tasks() {
        // A copy, so callers cannot change the task list.
        return List.copyOf(tasks);
    }
}
