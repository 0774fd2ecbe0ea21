package com.renlerix.bot;

import com.github.ocraft.s2client.bot.gateway.ObservationInterface;
import com.github.ocraft.s2client.bot.gateway.UnitInPool;
import com.github.ocraft.s2client.protocol.unit.Alliance;
import com.github.ocraft.s2client.protocol.unit.Tag;
import com.github.ocraft.s2client.protocol.unit.Unit;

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
    public final Map<String, Object> values = new HashMap<>();

    public TestAgent() {
        super(null);
    }

    @Override
    @SuppressWarnings("unchecked")
    public ObservationInterface observation() {
        return (ObservationInterface) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {ObservationInterface.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getUnits":
                            Alliance alliance = args != null && args[0] instanceof Alliance ? (Alliance) args[0] : null;
                            Predicate<UnitInPool> filter = args != null && args[args.length - 1] instanceof Predicate
                                    ? (Predicate<UnitInPool>) args[args.length - 1] : unit -> true;
                            return units.stream().filter(unit -> alliance == null || unit.getAlliance() == alliance)
                                    .map(TestUnits::inPool).filter(filter).toList();
                        case "getUnit":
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

    public Unit unit(Tag tag) {
        return units.stream().filter(unit -> unit.getTag().equals(tag)).findFirst().orElseThrow();
    }
}
