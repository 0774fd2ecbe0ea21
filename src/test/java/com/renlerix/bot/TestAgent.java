/*
 * Replaces the bot's game gateway with JDK dynamic proxies. Observation calls are answered from
 * the units list and from the values map keyed by method name, and unit commands are recorded as
 * text. The awareness and path finder getters return public fields. Tests either set these fields
 * directly or let see() build them on its first call and update them on each later call.
 */
package com.renlerix.bot;

import com.github.ocraft.s2client.bot.gateway.ActionInterface;
import com.github.ocraft.s2client.bot.gateway.ObservationInterface;
import com.github.ocraft.s2client.bot.gateway.UnitInPool;
import com.github.ocraft.s2client.protocol.observation.raw.Visibility;
import com.github.ocraft.s2client.protocol.spatial.Point2d;
import com.github.ocraft.s2client.protocol.unit.Alliance;
import com.github.ocraft.s2client.protocol.unit.Tag;
import com.github.ocraft.s2client.protocol.unit.Unit;

import com.renlerix.bot.analysis.MapAnalysis;
import com.renlerix.bot.awareness.EnemyAwareness;
import com.renlerix.bot.awareness.EnemyEconomyAwareness;
import com.renlerix.bot.awareness.MapAwareness;
import com.renlerix.bot.pathfinding.RegionGraphPathFinder;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * A bot whose observation is a made one: the units, supply and resources a test sets.
 */
public class TestAgent extends SupaBot {

    public final List<Unit> units = new ArrayList<>();
    /**
     * Answers observation methods by name, ignoring their arguments. A method with no entry throws
     * UnsupportedOperationException.
     */
    public final Map<String, Object> values = new HashMap<>();
    /**
     * The unit commands given, as "tag ability" with the target's tag or point after it.
     */
    public final List<String> commands = new ArrayList<>();
    public EnemyAwareness enemies = new EnemyAwareness(threatCalculator());
    public MapAwareness map;
    public RegionGraphPathFinder paths;
    public EnemyEconomyAwareness economy;

    public TestAgent() {
        super(null);
    }

    @Override
    @SuppressWarnings("unchecked")
    public ObservationInterface observation() {
        // A new proxy is made on each call, but every proxy reads the same units list and values
        // map, so later changes show up in proxies made earlier.
        return (ObservationInterface) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {ObservationInterface.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getUnits":
                            // args is null for a call with no arguments. The alliance is taken
                            // only from the first argument and the filter only from the last, so a
                            // call with both applies both.
                            Alliance alliance = args != null && args[0] instanceof Alliance ? (Alliance) args[0] : null;
                            Predicate<UnitInPool> filter = args != null && args[args.length - 1] instanceof Predicate
                                    ? (Predicate<UnitInPool>) args[args.length - 1] : unit -> true;
                            return units.stream().filter(unit -> alliance == null || unit.getAlliance() == alliance)
                                    .map(TestUnits::inPool).filter(filter).toList();
                        case "getUnit":
                            // Returns null for an unknown tag.
                            return units.stream().filter(unit -> unit.getTag().equals(args[0])).findFirst()
                                    .map(TestUnits::inPool).orElse(null);
                        default:
                            if (values.containsKey(method.getName())) {
                                return values.get(method.getName());
                            }
                            throw new UnsupportedOperationException(method.getName());
                    }
                });
    }

    @Override
    public ActionInterface actions() {
        return (ActionInterface) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {ActionInterface.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("unitCommand")) {
                        // Only the four-argument form is given a target. A Unit target is written
                        // as its tag, and anything else, such as a point, through its own string
                        // form.
                        String target = args.length == 4 ? " " + (args[2] instanceof Unit unit ? unit.getTag().getValue() : args[2]) : "";
                        commands.add(((Unit) args[0]).getTag().getValue() + " " + args[1] + target);
                    }
                    // Returning the proxy lets calls that return the action interface be chained.
                    return proxy;
                });
    }

    @Override
    public EnemyAwareness enemyAwareness() {
        return enemies;
    }

    @Override
    public MapAwareness mapAwareness() {
        return map;
    }

    @Override
    public RegionGraphPathFinder pathFinder() {
        return paths;
    }

    @Override
    public EnemyEconomyAwareness enemyEconomyAwareness() {
        return economy;
    }

    /**
     * Region data for a map, as the map awareness makes it when it sees the agent's units and these enemies.
     */
    public void see(MapAnalysis analysis, List<Unit> enemyUnits, Visibility visibility, long loop) {
        if (map == null) {
            // The first call fixes the map awareness and the path finder, and later calls reuse
            // them and ignore the analysis passed in.
            map = new MapAwareness(analysis, Point2d.of(2, 2), Point2d.of(2, 2));
            paths = new RegionGraphPathFinder(List.copyOf(analysis.regions()));
        }
        values.put("getGameLoop", loop);
        values.put("getVisibility", visibility);
        values.put("hasCreep", false);
        // putIfAbsent keeps unit type data a test has already put.
        values.putIfAbsent("getUnitTypeData", Map.of());
        // Each enemy's threat is that of its type alone, as the bot's threat calculator works it
        // out.
        map.onStep(observation(), enemyUnits, unit -> threatCalculator().calculateThreat(List.of(unit.getType())));
    }

    public Unit unit(Tag tag) {
        // Throws NoSuchElementException when no unit has the tag.
        return units.stream().filter(unit -> unit.getTag().equals(tag)).findFirst().orElseThrow();
    }
}
