package com.renlerix.bot.debug;

import com.renlerix.bot.AgentData;
import com.renlerix.bot.SupaBot;

/**
 * A typical debug target consumes the supabot's agent data and outputs it somewhere for viewing.
 */
public interface DebugTarget {

    void initialise(SupaBot bot);

    void onStep(SupaBot bot, AgentData data);

    void stop();
}
