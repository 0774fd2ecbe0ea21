package com.renlerix.bot;

/**
 * The bot's own parts and what they know, beside what the game API gives.
 */
public interface AgentData {
}
