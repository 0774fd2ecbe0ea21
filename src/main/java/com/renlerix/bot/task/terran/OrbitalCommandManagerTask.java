package com.renlerix.bot.task.terran;

import com.github.ocraft.s2client.protocol.spatial.Point2d;
import com.renlerix.bot.AgentWithData;
import com.renlerix.bot.task.Task;
import com.renlerix.bot.task.TaskManager;
import com.renlerix.bot.task.message.TaskMessage;
import com.renlerix.bot.task.message.TaskMessageResponse;

import java.util.Optional;

import org.immutables.value.Value;

/**
 * Runs the orbital commands: answers scan requests.
 */
public class OrbitalCommandManagerTask implements Task {

    @Override
    public void onStep(TaskManager taskManager, AgentWithData agent) {
    }

    @Override
    public boolean isComplete() {
        return false;
    }

    @Override
    public String getKey() {
        return "orbital";
    }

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
}
