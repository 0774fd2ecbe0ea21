package com.renlerix.bot;

import com.github.ocraft.s2client.bot.S2Agent;

/**
 * Convenience class for {@link S2Agent} that also stores non-API related data.
 */
public abstract class AgentWithData extends S2Agent implements AgentData{
}
