/*
 * Plays one full game during setup, then checks what it left behind: the game object's mined
 * minerals and result, and the text the bot's debug target printed into a byte buffer. Both tests
 * read that same game, because the class uses one instance for all its tests.
 */
package com.renlerix.bot;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.github.ocraft.s2client.api.test.GameServer;
import com.renlerix.bot.debug.TextDebugTarget;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.net.ServerSocket;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestInstance;

import standin.StandInGame;

/**
 * Plays one game through the real ocraft coordinator against the stand-in game server.
 */
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
class GameTest {

    private final StandInGame game = new StandInGame(9000);
    private final ByteArrayOutputStream output = new ByteArrayOutputStream();

    @BeforeAll
    void playGame() throws IOException, InterruptedException {
        int port;
        // Binding port 0 gets a free port from the system. The socket closes before the server
        // takes the port, and the bot is given the next port up as its start port.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        GameServer server = game.serve(port);
        try {
            Main.play(new SupaBot(new TextDebugTarget(new PrintStream(output, true))), new String[] {
                    "--LadderServer", "localhost", "--GamePort", String.valueOf(port), "--StartPort", String.valueOf(port + 1)});
            // Setup fails if the game has not ended within the wait given.
            assertTrue(game.awaitEnd(10));
        } finally {
            server.stop();
        }
    }

    @Test
    void gameEndsWithMineralsMined() {
        assertTrue(game.collectedMinerals() > 500, "collected " + game.collectedMinerals());
        assertTrue(output.toString().contains("== loop 1345: minerals"), output.toString());
        assertTrue(output.toString().endsWith("Game over" + System.lineSeparator()));
    }

    @Test
    void everyPartPlaysItsRoleAndTheBotWins() {
        String summary = output.toString();
        assertEquals("Victory", game.resultName(), summary);
        assertTrue(summary.contains("our base region 0"), "map regions");
        assertTrue(summary.contains("(HIGH)"), "enemy economy seen");
        assertTrue(summary.contains("RESEARCH_STIMPACK") && summary.contains("TRAIN_MARAUDER"), "build and production");
        assertTrue(summary.contains("missions: defence-") && summary.contains("attack-"), "defence and attack missions");
        assertTrue(summary.contains("ended a fight"), "engagements");
        // (?s) lets the dots span lines. The done count must start with a digit from 1 to 9, so at
        // least one scan was done.
        assertTrue(summary.matches("(?s).*scans asked \\d+, done [1-9].*"), "scans");
    }
}
