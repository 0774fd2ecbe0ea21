package com.renlerix.bot.task.message;

import com.renlerix.bot.task.Task;

/**
 * A task can specify the return type here when it responds to a TaskMessage.
 */
public interface TaskMessageResponse {

    /**
     * Identifies which task produced the reply, so the sender can match a response to a receiver.
     */
    Task getRespondingTask();

    /**
     * Returns whether the task considers the request successful or not.
     */
    boolean isSuccess();
}
