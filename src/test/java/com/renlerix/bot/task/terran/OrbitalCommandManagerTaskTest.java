/*
 * Checks how OrbitalCommandManagerTask answers scan requests sent through a TaskManager. The ask
 * helper rebuilds the agent's units as one orbital command (tag 1) with the given energy and sets
 * the game loop. It registers the task on first use, steps the manager, and only then sends a
 * ScanRequestTaskMessage for (80, 80) with the given deadline.
 */
package com.renlerix.bot.task.terran;

import static com.renlerix.bot.TestUnits.unit;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.github.ocraft.s2client.protocol.data.Units;
import com.github.ocraft.s2client.protocol.spatial.Point2d;
import com.github.ocraft.s2client.protocol.unit.Alliance;
import com.renlerix.bot.TestAgent;
import com.renlerix.bot.task.TaskManager;
import com.renlerix.bot.task.message.TaskMessageResponse;

import java.util.List;
import java.util.Optional;

import org.junit.jupiter.api.Test;

class OrbitalCommandManagerTaskTest {

    private final TestAgent agent = new TestAgent();
    private final OrbitalCommandManagerTask orbitals = new OrbitalCommandManagerTask();
    private final TaskManager tasks = new TaskManager();
    private final Point2d point = Point2d.of(80, 80);

    private List<TaskMessageResponse> ask(float energy, long loop, long requiredBefore) {
        agent.units.clear();
        agent.units.add(unit(1, Units.TERRAN_ORBITAL_COMMAND, Alliance.SELF, 16.5f, 16.5f, 1f,
                orbital -> orbital.setEnergy(energy).setEnergyMax(200)));
        agent.values.put("getGameLoop", loop);
        // The task is added only once, so a second ask in the same test reuses the same manager
        // and task, which then sees the new orbital and loop.
        if (tasks.tasks().isEmpty()) {
            tasks.addTask(orbitals);
        }
        tasks.onStep(agent);
        return tasks.sendMessage(null, ImmutableScanRequestTaskMessage.builder().point2d(point)
                .requiredBefore(requiredBefore).build());
    }

    @Test
    void scanWithEnoughEnergyInTimeSucceedsWithThePoint() {
        List<TaskMessageResponse> responses = ask(60, 100, 200);
        assertEquals(1, responses.size());
        OrbitalCommandManagerTask.ScanRequestTaskMessageResponse response =
                (OrbitalCommandManagerTask.ScanRequestTaskMessageResponse) responses.get(0);
        assertTrue(response.isSuccess());
        assertEquals(Optional.of(point), response.scannedPoint());
        assertSame(orbitals, response.getRespondingTask());
        // The successful scan is issued by the orbital, tag 1, at the requested point.
        assertEquals(List.of("1 EFFECT_SCAN " + point), agent.commands);
    }

    @Test
    void scanFailsWithoutEnergyOrWhenTooLate() {
        // At loop 100, 49 energy is refused while 60 is accepted. A request at loop 200 with
        // requiredBefore 200 is too late, so the deadline must lie strictly after the current
        // loop. Neither failure issues a command.
        TaskMessageResponse noEnergy = ask(49, 100, 200).get(0);
        TaskMessageResponse late = ask(60, 200, 200).get(0);
        assertFalse(noEnergy.isSuccess());
        assertFalse(late.isSuccess());
        assertSame(orbitals, late.getRespondingTask());
        assertTrue(agent.commands.isEmpty());
        assertEquals(Optional.empty(), ((OrbitalCommandManagerTask.ScanRequestTaskMessageResponse) late).scannedPoint());
    }
}
