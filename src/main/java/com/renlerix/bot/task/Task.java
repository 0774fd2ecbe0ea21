package com.renlerix.bot.task;

import com.renlerix.bot.AgentWithData;
import com.renlerix.bot.task.message.TaskMessage;
import com.renlerix.bot.task.message.TaskMessageResponse;

import java.util.Optional;

/**
 * A unit of work the bot runs each step.
 */
public interface Task {

    /**
     * Called once per step by the task manager, which is passed in so the task can send messages
     * and take units.
     */
    void onStep(TaskManager taskManager, AgentWithData agent);

    /**
     * A complete task is removed by the task manager, and its units are freed.
     */
    boolean isComplete();

    /**
     * A short name for the debug output.
     */
    String getKey();

    /**
     * Answers a message another task sent; a task that does not handle the message answers nothing.
     */
    default Optional<TaskMessageResponse> onTaskMessage(Task sender, TaskMessage message) {
        return Optional.empty();
    }
}
