package com.renlerix.bot;

import com.github.ocraft.s2client.bot.S2Coordinator;
import com.github.ocraft.s2client.protocol.game.Race;
import com.renlerix.bot.debug.TextDebugTarget;

/**
 * Starts the bot as a ladder participant: --LadderServer, --GamePort and --StartPort say where the game is.
 */
public final class Main {

    private Main() {
    }

    public static void main(String[] args) {
        // Debug text is written to standard output.
        play(new SupaBot(new TextDebugTarget(System.out)), args);
    }

    /**
     * Joins the game the ladder arguments name, plays it to its end, then quits.
     */
    static void play(SupaBot bot, String[] args) {
        S2Coordinator coordinator = S2Coordinator.setup()
                .loadLadderSettings(args)
                .setParticipants(S2Coordinator.createParticipant(Race.TERRAN, bot))
                .connectToLadder()
                .joinGame();
        // update() runs the bot's callbacks for one step and returns false once the game is over,
        // so the loop needs no body.
        while (coordinator.update()) {
        }
        coordinator.quit();
    }
}
