package com.renlerix.bot.task.message;

/**
 * Represents a message that can be passed between tasks.  These messages can be used to ask for an update,
 * relay an update, or communicate a change of state.
 *
 * Every TaskMessage received by a task should produce a TaskMessageResponse.
 */
public interface TaskMessage {

}
