package com.renlerix.bot.task;

/**
 * A unit of work the bot runs each step.
 */
public interface Task {
}
