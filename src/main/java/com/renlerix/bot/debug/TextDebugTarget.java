/*
 * Prints a text report of the bot's state every LOOPS_BETWEEN_SUMMARIES game loops. onStep
 * compares the game loop with nextSummaryAt, and once it is reached schedules the next report and
 * prints summary. summary joins a header of resources and supply with lines for the build order
 * and work under way, map regions and threat, enemy armies and economy, own army tasks, fight
 * missions and orbital commands. initialise resets the schedule so a game's first step prints at
 * once, and stop prints a closing line and flushes.
 */
package com.renlerix.bot.debug;

import com.github.ocraft.s2client.bot.gateway.ObservationInterface;
import com.github.ocraft.s2client.bot.gateway.UnitInPool;
import com.github.ocraft.s2client.protocol.spatial.Point2d;
import com.github.ocraft.s2client.protocol.unit.Alliance;
import com.renlerix.bot.AgentData;
import com.renlerix.bot.SupaBot;
import com.renlerix.bot.TerranFightManagerImpl;
import com.renlerix.bot.awareness.EnemyEconomyAwareness;
import com.renlerix.bot.awareness.RegionData;
import com.renlerix.bot.task.Task;
import com.renlerix.bot.task.army.DefaultArmyTask;
import com.renlerix.bot.task.army.TerranBioArmyTaskBehaviour;
import com.renlerix.bot.utils.UnitTypes;

import java.io.PrintStream;
import java.util.Comparator;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Prints a readable summary of what the bot knows, every so many game loops.
 */
public class TextDebugTarget implements DebugTarget {

    /**
     * About ten seconds of game time.
     */
    private static final long LOOPS_BETWEEN_SUMMARIES = 224;

    private final PrintStream out;
    /**
     * Game loop at which the next summary is due; 0 makes the first step print.
     */
    private long nextSummaryAt = 0;

    public TextDebugTarget(PrintStream out) {
        this.out = out;
    }

    @Override
    public void initialise(SupaBot bot) {
        // Resets the schedule so a target reused for a new game does not wait for a loop number
        // left over from the last one.
        nextSummaryAt = 0;
        out.println("SupaBot playing as player " + bot.observation().getPlayerId());
    }

    @Override
    public void onStep(SupaBot bot, AgentData data) {
        ObservationInterface observation = bot.observation();
        if (observation.getGameLoop() < nextSummaryAt) {
            return;
        }
        // A summary at loop 500 sets the next to 724, so steps at loops 501 to 723 return early.
        nextSummaryAt = observation.getGameLoop() + LOOPS_BETWEEN_SUMMARIES;
        out.println(summary(bot, data));
    }

    @Override
    public void stop() {
        out.println("Game over");
        // Flushes so buffered lines are written before the game ends.
        out.flush();
    }

    String summary(SupaBot bot, AgentData data) {
        ObservationInterface observation = bot.observation();
        StringBuilder text = new StringBuilder();
        text.append(String.format("== loop %d: minerals %d, vespene %d, supply %d/%d, workers %d",
                observation.getGameLoop(), observation.getMinerals(), observation.getVespene(),
                observation.getFoodUsed(), observation.getFoodCap(), observation.getFoodWorkers()));
        // Every helper line begins with a line break and three spaces, so the parts append under
        // the header as one multi-line string.
        text.append(buildLine(bot, data));
        text.append(regionLine(data));
        text.append(enemyLine(data));
        text.append(armyLines(data));
        text.append(missionLine(data));
        text.append(String.format("%n   %s", data.orbitalCommands().describe()));
        return text.toString();
    }

    private static String buildLine(SupaBot bot, AgentData data) {
        // An unfinished unit shows its type and rounded percentage, so progress 0.456 prints as
        // 46%; a finished unit of a structure type lists the abilities of its orders instead.
        // Finished non-structure units, such as workers carrying build orders, add nothing.
        String underWay = bot.observation().getUnits(Alliance.SELF).stream().map(UnitInPool::unit)
                .flatMap(unit -> unit.getBuildProgress() < 1f
                        ? Stream.of(String.format("%s %.0f%%", unit.getType(), 100 * unit.getBuildProgress()))
                        : unit.getOrders().stream().filter(order -> UnitTypes.isStructure(bot.observation(), unit.getType()))
                        .map(order -> order.getAbility().toString()))
                .sorted().collect(Collectors.joining(", "));
        return String.format("%n   build %s%n   under way: %s", data.buildOrder().describe(),
                underWay.isEmpty() ? "nothing" : underWay);
    }

    private static String armyLines(AgentData data) {
        StringBuilder lines = new StringBuilder();
        for (Task task : data.taskManager().tasks()) {
            // Only DefaultArmyTask tasks are reported; other tasks are skipped.
            if (task instanceof DefaultArmyTask army) {
                // The centre is the sum of positions divided by the count: units at (10,20) and
                // (14,24) give (12,22). With no units the reduce is empty and prints "-", so there
                // is no division by zero.
                lines.append(String.format("%n   army %s: %d units (%d stimmed) at %s, %s, %s, target region %s",
                        army.getKey(), army.units().size(),
                        army.units().stream().filter(TerranBioArmyTaskBehaviour::isStimmed).count(),
                        army.units().stream().map(unit -> unit.getPosition().toPoint2d())
                                .reduce(Point2d::add).map(sum -> point(sum.div(army.units().size()))).orElse("-"),
                        army.state(), army.lastPerformance(),
                        army.targetPosition().flatMap(data.mapAnalysis()::regionAt)
                                .map(region -> String.valueOf(region.regionId())).orElse("-")));
            }
        }
        return lines.toString();
    }

    private static String missionLine(AgentData data) {
        TerranFightManagerImpl fights = data.fightManager();
        String missions = fights.missions().stream().map(mission -> String.format("%s at region %d with %s",
                mission.getKey(), mission.getLocation().regionId(),
                mission.armies().stream().map(Task::getKey).collect(Collectors.joining("+"))))
                .collect(Collectors.joining("; "));
        String pending = fights.describePendingDefences();
        // Each empty part is printed as "none" rather than left blank.
        return String.format("%n   pending defences: %s; missions: %s; engagements: %s", pending.isEmpty() ? "none" : pending,
                missions.isEmpty() ? "none" : missions,
                fights.engagements().isEmpty() ? "none" : String.join(" | ", fights.engagements()));
    }

    private static String enemyLine(AgentData data) {
        // An enemy army with no known position prints "?"; its size is formatted as a whole
        // number.
        String armies = data.enemyAwareness().armies().stream()
                .map(army -> String.format("%.0f units threat %.1f at %s", army.size(), army.threat(),
                        army.position().map(TextDebugTarget::point).orElse("?")))
                .collect(Collectors.joining("; "));
        EnemyEconomyAwareness economy = data.enemyEconomyAwareness();
        return String.format("%n   enemy armies: %s; income %s/min, bases %s, our economy stronger: %s",
                armies.isEmpty() ? "none" : armies, economy.estimatedEnemyMineralIncome(),
                economy.estimatedEnemyBases(), economy.isMyEconomyStronger() ? "yes" : "no");
    }

    /**
     * Rounds each coordinate to a whole number, so (12.6, 3.2) prints as "(13,3)".
     */
    static String point(Point2d point) {
        return String.format("(%.0f,%.0f)", point.getX(), point.getY());
    }

    private static String regionLine(AgentData data) {
        // Region ids are sorted as strings, so id 10 comes before id 9.
        String base = data.mapAwareness().allRegionData().values().stream().filter(RegionData::isPlayerBase)
                .map(region -> String.valueOf(region.region().regionId())).sorted().collect(Collectors.joining(","));
        // Only regions with diffuse threat above 0.1 are listed, sorted numerically by id, as
        // id:now/diffuse, for example "4:2.0/1.5".
        String threatened = data.mapAwareness().allRegionData().values().stream()
                .filter(region -> region.diffuseEnemyThreat() > 0.1)
                .sorted(Comparator.comparingInt(region -> region.region().regionId()))
                .map(region -> String.format("%d:%.1f/%.1f", region.region().regionId(), region.enemyThreat(),
                        region.diffuseEnemyThreat()))
                .collect(Collectors.joining(" "));
        return String.format("%n   regions %d, expansions %d, our base region %s, threat (now/diffuse) %s",
                data.mapAnalysis().regions().size(), data.expansions().size(), base.isEmpty() ? "-" : base,
                threatened.isEmpty() ? "none" : threatened);
    }
}
