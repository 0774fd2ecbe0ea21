package com.renlerix.bot.task.terran;

import com.github.ocraft.s2client.bot.gateway.UnitInPool;
import com.github.ocraft.s2client.protocol.data.Abilities;
import com.github.ocraft.s2client.protocol.data.Units;
import com.github.ocraft.s2client.protocol.spatial.Point2d;
import com.github.ocraft.s2client.protocol.unit.Alliance;
import com.github.ocraft.s2client.protocol.unit.Unit;
import com.renlerix.bot.AgentWithData;
import com.renlerix.bot.task.Task;
import com.renlerix.bot.task.TaskManager;
import com.renlerix.bot.task.message.TaskMessage;
import com.renlerix.bot.task.message.TaskMessageResponse;

import java.util.Optional;

import org.immutables.value.Value;

/**
 * Runs the orbital commands: answers scan requests with a scan from an orbital command that has the energy.
 */
public class OrbitalCommandManagerTask implements Task {

    /**
     * Energy a scan costs.
     */
    static final float SCAN_ENERGY = 50f;

    /**
     * Asks for a scan of a point, to be done before a game loop.
     */
    @Value.Immutable
    public interface ScanRequestTaskMessage extends TaskMessage {
        Point2d point2d();

        long requiredBefore();
    }

    /**
     * The answer to a scan request: the scanned point on success.
     */
    @Value.Immutable
    public interface ScanRequestTaskMessageResponse extends TaskMessageResponse {
        Optional<Point2d> scannedPoint();
    }

    /**
     * The agent of the last step; null before the first step.
     */
    private AgentWithData agent;
    private int asked = 0;
    private int scanned = 0;
    private Optional<Point2d> lastScan = Optional.empty();

    @Override
    public void onStep(TaskManager taskManager, AgentWithData agent) {
        this.agent = agent;
    }

    /**
     * Scans the requested point if an orbital command has the energy and the request's time has not passed.
     */
    @Override
    public Optional<TaskMessageResponse> onTaskMessage(Task sender, TaskMessage message) {
        // Other messages, and requests before the first step, get no response at all.
        if (!(message instanceof ScanRequestTaskMessage request) || agent == null) {
            return Optional.empty();
        }
        // Counted whether or not the scan is made.
        asked++;
        Optional<Unit> orbital = agent.observation().getUnits(Alliance.SELF, unit ->
                        unit.unit().getType() == Units.TERRAN_ORBITAL_COMMAND && unit.unit().getEnergy().orElse(0f) >= SCAN_ENERGY)
                .stream().map(UnitInPool::unit).findFirst();
        // Strictly before: a request due at the current loop is too late.
        boolean inTime = agent.observation().getGameLoop() < request.requiredBefore();
        if (orbital.isEmpty() || !inTime) {
            // A failed response carries no scanned point.
            return Optional.of(ImmutableScanRequestTaskMessageResponse.builder().respondingTask(this).isSuccess(false).build());
        }
        agent.actions().unitCommand(orbital.get(), Abilities.EFFECT_SCAN, request.point2d(), false);
        scanned++;
        lastScan = Optional.of(request.point2d());
        return Optional.of(ImmutableScanRequestTaskMessageResponse.builder().respondingTask(this).isSuccess(true)
                .scannedPoint(request.point2d()).build());
    }

    @Override
    public boolean isComplete() {
        // Never completes; it runs for the whole game.
        return false;
    }

    @Override
    public String getKey() {
        return "orbital";
    }

    /**
     * Scans asked for and done, for the debug output.
     */
    public String describe() {
        // Coordinates are rounded to whole numbers; "-" before any scan.
        return String.format("scans asked %d, done %d, last at %s", asked, scanned,
                lastScan.map(point -> String.format("(%.0f,%.0f)", point.getX(), point.getY())).orElse("-"));
    }
}
