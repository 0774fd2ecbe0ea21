package com.renlerix.bot.awareness;

import com.github.ocraft.s2client.protocol.data.UnitType;
import com.github.ocraft.s2client.protocol.spatial.Point2d;
import com.github.ocraft.s2client.protocol.unit.Tag;
import com.github.ocraft.s2client.protocol.unit.Unit;
import com.renlerix.bot.engagement.ThreatCalculator;
import com.renlerix.bot.utils.Point2dMap;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

/**
 * The enemy units the bot remembers, by position, and the armies they form.
 */
public class EnemyAwareness {

    /**
     * A unit out of sight this long (a minute of game time) is forgotten.
     */
    public static final long FORGET_AFTER_LOOPS = 1344;
    /**
     * Army units this close to one of an army's units belong to that army.
     */
    static final float ARMY_RADIUS = 8f;

    private final ThreatCalculator threatCalculator;
    /**
     * Insertion order: a unit keeps the place of its first sighting, so grouping and knownUnits
     * follow that order.
     */
    private final Map<Tag, Unit> remembered = new LinkedHashMap<>();
    /**
     * Holds a loop for every remembered tag; both maps gain and lose tags together.
     */
    private final Map<Tag, Long> lastSeen = new HashMap<>();
    private Point2dMap<Unit> unitMap = new Point2dMap<>();
    private List<Army> armies = List.of();

    public EnemyAwareness(ThreatCalculator threatCalculator) {
        this.threatCalculator = threatCalculator;
    }

    /**
     * Remembers the enemy units seen now, forgets those out of sight too long or gone from a place in sight, and
     * groups the army units.
     *
     * @param inSight whether a point is in sight now
     */
    public void onStep(Collection<Unit> seenEnemies, long gameLoop, Predicate<Unit> isArmyUnit, Predicate<Point2d> inSight) {
        for (Unit enemy : seenEnemies) {
            // Replaces the stored unit so its position and state are the latest seen.
            remembered.put(enemy.getTag(), enemy);
            lastSeen.put(enemy.getTag(), gameLoop);
        }
        // Forgotten when unseen for over FORGET_AFTER_LOOPS, or when not seen this loop although
        // its last known position is in sight now.
        remembered.values().removeIf(unit -> gameLoop - lastSeen.get(unit.getTag()) > FORGET_AFTER_LOOPS
                || lastSeen.get(unit.getTag()) < gameLoop && inSight.test(unit.getPosition().toPoint2d()));
        // Keeps lastSeen to the tags still remembered.
        lastSeen.keySet().retainAll(remembered.keySet());
        // A new map each step, so one handed out earlier keeps the previous step's units.
        unitMap = new Point2dMap<>();
        remembered.values().forEach(unit -> unitMap.put(unit.getPosition().toPoint2d(), unit));
        armies = group(remembered.values().stream().filter(isArmyUnit).toList(), threatCalculator);
    }

    public void onUnitDestroyed(Tag tag) {
        remembered.remove(tag);
        lastSeen.remove(tag);
    }

    /**
     * Groups units into armies: a unit within the army radius of another belongs to its army.
     */
    static List<Army> group(Collection<Unit> units, ThreatCalculator threatCalculator) {
        Point2dMap<Unit> byPosition = new Point2dMap<>();
        units.forEach(unit -> byPosition.put(unit.getPosition().toPoint2d(), unit));
        Set<Tag> grouped = new HashSet<>();
        List<Army> armies = new ArrayList<>();
        for (Unit first : units) {
            // A unit already in an army starts no army of its own.
            if (!grouped.add(first.getTag())) {
                continue;
            }
            List<Unit> members = new ArrayList<>(List.of(first));
            // Flood from the first unit: membership is transitive, so units at x = 0, 7 and 14
            // form one army though the ends are 14 apart.
            ArrayDeque<Unit> open = new ArrayDeque<>(members);
            while (!open.isEmpty()) {
                for (Unit near : byPosition.getInRadius(open.poll().getPosition().toPoint2d(), ARMY_RADIUS)) {
                    if (grouped.add(near.getTag())) {
                        members.add(near);
                        open.add(near);
                    }
                }
            }
            armies.add(armyOf(members, threatCalculator));
        }
        return armies;
    }

    /**
     * The army a group of units forms: its middle, size, threat, composition and tags.
     */
    public static Army armyOf(List<Unit> members, ThreatCalculator threatCalculator) {
        // An army of no units has no position and zero size and threat.
        if (members.isEmpty()) {
            return ImmutableArmy.builder().build();
        }
        Map<UnitType, Integer> composition = new HashMap<>();
        float x = 0;
        float y = 0;
        for (Unit unit : members) {
            composition.merge(unit.getType(), 1, Integer::sum);
            x += unit.getPosition().getX();
            y += unit.getPosition().getY();
        }
        // Position is the mean of the members: units at (2, 4) and (6, 8) give (4, 6).
        return ImmutableArmy.builder()
                .position(Point2d.of(x / members.size(), y / members.size()))
                .size(members.size())
                .threat(threatCalculator.calculateThreat(composition))
                .composition(composition)
                .addAllUnitTags(members.stream().map(Unit::getTag).toList())
                .build();
    }

    public Collection<Unit> knownUnits() {
        return remembered.values();
    }

    public Point2dMap<Unit> unitMap() {
        return unitMap;
    }

    public List<Army> armies() {
        return armies;
    }
}
