package com.renlerix.bot.task.army.micro;

import com.github.ocraft.s2client.bot.gateway.ActionInterface;
import com.github.ocraft.s2client.protocol.data.Abilities;
import com.github.ocraft.s2client.protocol.data.Ability;
import com.github.ocraft.s2client.protocol.spatial.Point2d;
import com.github.ocraft.s2client.protocol.unit.Unit;
import com.github.ocraft.s2client.protocol.unit.UnitOrder;
import com.renlerix.bot.awareness.RegionData;
import com.renlerix.bot.utils.Point2dMap;

import java.util.Comparator;
import java.util.Optional;
import java.util.function.Supplier;

/**
 * Orders one bio unit each tick: to fight the nearest enemy in reach, or to attack-move (or, when not fighting, move)
 * to the location, else to the region's rally point or centre, else to hold its position (a unit holding position shows
 * no order, so hold is sent only to a unit still carrying out another).
 */
public class TerranBioUnitMicro implements UnitMicro {

    /**
     * Enemies this close are fought directly.
     */
    static final float FIGHT_RADIUS = 10f;
    /**
     * A unit already heading within this distance of the wanted point keeps its order.
     */
    static final float SAME_TARGET = 1.5f;

    private final Supplier<ActionInterface> actions;

    public TerranBioUnitMicro(Supplier<ActionInterface> actions) {
        this.actions = actions;
    }

    @Override
    public void run(Unit unit, boolean shouldFight, Optional<Point2d> targetLocation, Optional<RegionData> currentTarget,
                    Point2dMap<Unit> enemyUnits) {
        Point2d position = unit.getPosition().toPoint2d();
        if (shouldFight) {
            // The nearest enemy within FIGHT_RADIUS is the target.
            Optional<Unit> enemy = enemyUnits.getInRadius(position, FIGHT_RADIUS).stream()
                    .min(Comparator.comparingDouble(other -> other.getPosition().toPoint2d().distance(position)));
            if (enemy.isPresent()) {
                // The order is sent only when the unit's first order is not already an attack on
                // that enemy, so it is not reissued every tick.
                if (!headingFor(unit, Abilities.ATTACK, enemy.get())) {
                    actions.get().unitCommand(unit, Abilities.ATTACK, enemy.get(), false);
                }
                // A unit with an enemy in reach gets no move order this tick.
                return;
            }
        }
        Ability ability = shouldFight ? Abilities.ATTACK : Abilities.MOVE;
        // Location first, then the region's defence rally point, then the region's centre.
        Optional<Point2d> destination = targetLocation.or(() -> currentTarget.flatMap(region ->
                region.getDefenceRallyPoint().or(() -> Optional.of(region.region().centrePoint()))));
        if (destination.isEmpty()) {
            if (!unit.getOrders().isEmpty()) {
                actions.get().unitCommand(unit, Abilities.HOLD_POSITION, false);
            }
        } else if (position.distance(destination.get()) > SAME_TARGET && !headingFor(unit, ability, destination.get())) {
            actions.get().unitCommand(unit, ability, destination.get(), false);
        }
    }

    private static boolean headingFor(Unit unit, Ability ability, Point2d point) {
        // Only the first order is looked at; queued orders do not count.
        return unit.getOrders().stream().findFirst().filter(order -> sameAbility(order, ability))
                .flatMap(UnitOrder::getTargetedWorldSpacePosition)
                .map(target -> target.toPoint2d().distance(point) <= SAME_TARGET).orElse(false);
    }

    private static boolean headingFor(Unit unit, Ability ability, Unit target) {
        return unit.getOrders().stream().findFirst().filter(order -> sameAbility(order, ability))
                .flatMap(UnitOrder::getTargetedUnitTag).map(target.getTag()::equals).orElse(false);
    }

    private static boolean sameAbility(UnitOrder order, Ability ability) {
        // ATTACK_ATTACK counts as attack and SMART as move, as a unit may report those for such
        // orders.
        return order.getAbility() == ability || ability == Abilities.ATTACK && order.getAbility() == Abilities.ATTACK_ATTACK
                || ability == Abilities.MOVE && order.getAbility() == Abilities.SMART;
    }
}
