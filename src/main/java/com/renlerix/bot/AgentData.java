/*
 * One place for the bot's parts to reach the state it builds for itself: map regions and
 * expansions, map and enemy awareness, path finding, threat scoring, the task manager and the
 * build, fight and orbital command managers. SupaBot sets most of these in onGameStart, so they
 * are null before then.
 */
package com.renlerix.bot;

import com.renlerix.bot.analysis.MapAnalysis;
import com.renlerix.bot.awareness.EnemyAwareness;
import com.renlerix.bot.awareness.EnemyEconomyAwareness;
import com.renlerix.bot.awareness.MapAwareness;
import com.renlerix.bot.builds.BuildOrderTask;
import com.renlerix.bot.engagement.ThreatCalculator;
import com.renlerix.bot.pathfinding.RegionGraphPathFinder;
import com.renlerix.bot.task.TaskManager;
import com.renlerix.bot.task.terran.OrbitalCommandManagerTask;

import java.util.List;

/**
 * The bot's own parts and what they know, beside what the game API gives.
 */
public interface AgentData {

    MapAnalysis mapAnalysis();

    List<Expansion> expansions();

    MapAwareness mapAwareness();

    RegionGraphPathFinder pathFinder();

    ThreatCalculator threatCalculator();

    EnemyAwareness enemyAwareness();

    EnemyEconomyAwareness enemyEconomyAwareness();

    TaskManager taskManager();

    BuildOrderTask buildOrder();

    TerranFightManagerImpl fightManager();

    OrbitalCommandManagerTask orbitalCommands();
}
