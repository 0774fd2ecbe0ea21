/*
 * Task message that carries only the time its ping was sent, set once and read back unchanged.
 */
package com.renlerix.bot.task.message;

/**
 * A ping!  Nothing else.
 */
public class PingPongTaskMessage implements TaskMessage {

    /**
     * Its unit is whatever the sender passes in.
     */
    private final long pingSentAt;

    public PingPongTaskMessage(long sentAt) {
        this.pingSentAt = sentAt;
    }

    public long getPingSentAt() {
        return pingSentAt;
    }
}
