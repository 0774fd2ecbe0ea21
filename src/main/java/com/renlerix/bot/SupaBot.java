package com.renlerix.bot;

/**
 * The Terran bot.
 */
public class SupaBot extends AgentWithData {
}
