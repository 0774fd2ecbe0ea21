/*
 * STAND-IN, not the game: part of the plain stand-in game server in stubs/ (see StandInGame). It keeps one small
 * generated map and its units, and plays them by plain rules; it is no game engine.
 */
package standin;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

/**
 * The map, the units and the plain rules: income per mining worker, training, building, addons, morphs and
 * research that take time and cost, movement toward an order's target, damage in range, death at zero health, and
 * scans that reveal an area for a while.
 */
final class World {

    static final int SIZE = 96;
    static final int SELF = 1;
    static final int ENEMY = 2;
    static final int NEUTRAL = 16;

    static final int MOVE = 16;
    static final int ATTACK = 23;
    static final int STOP = 4;
    static final int GATHER = 295;
    static final int BUILD_TECHLAB = 421;
    static final int MORPH_ORBITAL = 1516;
    static final int RESEARCH_STIMPACK = 730;
    static final int SCAN = 399;
    static final int STIM = 380;
    static final int STIMPACK_UPGRADE = 15;

    static final float MINERALS_PER_LOOP = 0.041f;
    static final float VESPENE_PER_LOOP = 0.045f;
    static final float ENERGY_PER_LOOP = 0.0352f;
    static final int STIM_LOOPS = 246;
    static final int SCAN_LOOPS = 275;
    static final float SCAN_RADIUS = 13f;
    static final int RESEARCH_LOOPS = 2240;
    static final int FIRST_WAVE = 4000;
    static final int WAVE_INTERVAL = 2400;

    /** One order of a unit: an ability with its target point or unit; for producers, what is being made. */
    static final class Order {
        final int ability;
        final float x;
        final float y;
        final Long target;
        final Kind makes;
        int progress;

        Order(int ability, float x, float y, Long target, Kind makes) {
            this.ability = ability;
            this.x = x;
            this.y = y;
            this.target = target;
            this.makes = makes;
        }
    }

    /** A unit on the map. */
    static final class Thing {
        final long tag;
        Kind kind;
        final int owner;
        float x;
        float y;
        float health;
        float buildProgress = 1f;
        float energy;
        float contents;
        long weaponReadyAt;
        long stimmedUntil;
        Long addon;
        Long builder;
        final ArrayDeque<Order> orders = new ArrayDeque<>();

        Thing(long tag, Kind kind, int owner, float x, float y) {
            this.tag = tag;
            this.kind = kind;
            this.owner = owner;
            this.x = x;
            this.y = y;
            this.health = kind.health;
        }

        boolean complete() {
            return buildProgress >= 1f;
        }

        float distanceTo(float px, float py) {
            return (float) Math.hypot(px - x, py - y);
        }
    }

    /** A scan: sight over an area until a game loop. */
    record Scan(float x, float y, long until) {
    }

    final boolean[] pathable = new boolean[SIZE * SIZE];
    final boolean[] placeable = new boolean[SIZE * SIZE];
    final byte[] height = new byte[SIZE * SIZE];
    final byte[] visibility = new byte[SIZE * SIZE];
    final Map<Long, Thing> things = new LinkedHashMap<>();
    final Set<Integer> upgrades = new HashSet<>();
    final List<Long> dead = new ArrayList<>();
    final List<Scan> scans = new ArrayList<>();
    private final Map<Integer, int[]> flowFields = new LinkedHashMap<>(64, 0.75f, true) {
        @Override
        protected boolean removeEldestEntry(Map.Entry<Integer, int[]> eldest) {
            return size() > 64;
        }
    };
    final long endLoop;
    long loop = 0;
    float minerals = 50;
    float vespene = 0;
    float collectedMinerals = 0;
    int result = 0;
    private long nextTag = 0x100000001L;

    World(long endLoop) {
        this.endLoop = endLoop;
        for (int x = 0; x < SIZE; x++) {
            for (int y = 0; y < SIZE; y++) {
                char tile = tile(x, y);
                pathable[x + y * SIZE] = tile != '#';
                placeable[x + y * SIZE] = tile == 'H' || tile == 'L';
                height[x + y * SIZE] = (byte) (tile == 'H' ? 160 : tile == 'R' ? 130 : 100);
            }
        }
        addBase(SELF, Kind.COMMAND_CENTER, Kind.SCV, 16.5f, 16.5f, 12);
        addBase(NEUTRAL, null, null, 16.5f, 46.5f, 0);
        addBase(ENEMY, Kind.HATCHERY, Kind.DRONE, 96 - 16.5f, 96 - 16.5f, 12);
        addBase(ENEMY, Kind.HATCHERY, Kind.DRONE, 96 - 16.5f, 96 - 46.5f, 4);
    }

    /**
     * The generated map, mirrored through its centre: a high main base in each corner with a ramp, a natural
     * expansion below each main, low ground between them and a block of rocks in the middle.
     * '#' not pathable, 'H' high ground, 'R' ramp, 'L' low ground.
     */
    static char tile(int x, int y) {
        if (x + y > SIZE - 1) {
            return tile(SIZE - 1 - x, SIZE - 1 - y);
        }
        if (x < 2 || y < 2) {
            return '#';
        }
        if (x >= 30 && x < 34 && y >= 14 && y < 18) {
            return 'R';
        }
        if (x < 30 && y < 30) {
            return 'H';
        }
        if (x < 32 && y < 32) {
            return '#';
        }
        if (Math.hypot(x + 0.5 - SIZE / 2.0, y + 0.5 - SIZE / 2.0) < 7) {
            return '#';
        }
        return 'L';
    }

    private void addBase(int owner, Kind hall, Kind worker, float x, float y, int workers) {
        boolean mirrored = x > SIZE / 2f;
        float side = mirrored ? 1 : -1;
        for (int i = 0; i < 8; i++) {
            Thing field = add(Kind.MINERAL_FIELD, NEUTRAL, x + side * 7.5f, y + (i - 3.5f) * side);
            field.contents = 1800;
        }
        add(Kind.VESPENE_GEYSER, NEUTRAL, x, y + side * 7f).contents = 2250;
        if (hall != null) {
            add(hall, owner, x, y);
            for (int i = 0; i < workers; i++) {
                add(worker, owner, x + side * (3.5f + (i % 2)), y + (i / 2 - 2.5f));
            }
        }
    }

    Thing add(Kind kind, int owner, float x, float y) {
        Thing thing = new Thing(nextTag++, kind, owner, x, y);
        if (kind == Kind.ORBITAL_COMMAND) {
            thing.energy = 50;
        }
        things.put(thing.tag, thing);
        return thing;
    }

    boolean inBounds(int x, int y) {
        return x >= 0 && y >= 0 && x < SIZE && y < SIZE;
    }

    boolean isPathable(float x, float y) {
        return inBounds((int) x, (int) y) && pathable[(int) x + (int) y * SIZE];
    }

    // ----- commands -----

    /** Carries out one unit command; returns the name of an ActionResult. */
    String command(long unitTag, int ability, Float x, Float y, Long target, boolean queue) {
        Thing unit = things.get(unitTag);
        if (unit == null || unit.owner != SELF) {
            return "YouCantControlThatUnit";
        }
        Thing targetThing = target == null ? null : things.get(target);
        if (target != null && targetThing == null) {
            return "CantTargetThatUnit";
        }
        float tx = targetThing != null ? targetThing.x : x == null ? unit.x : x;
        float ty = targetThing != null ? targetThing.y : y == null ? unit.y : y;
        switch (Abilities.of(ability)) {
            case MOVE:
            case ATTACK:
            case GATHER:
                if (unit.kind.speed == 0) {
                    return "NotSupported";
                }
                int general = Abilities.of(ability) == Abilities.MOVE && targetThing != null && targetThing.kind.isResource()
                        ? GATHER : Abilities.of(ability).id;
                if (general == GATHER && (targetThing == null || !unit.kind.isWorker())) {
                    return "MustTargetResources";
                }
                if (!queue || unit.orders.isEmpty()) {
                    unit.orders.clear();
                }
                unit.orders.add(new Order(general, tx, ty, target, null));
                return "Success";
            case STOP:
                unit.orders.clear();
                return "Success";
            case TRAIN:
                return train(unit, Abilities.makes(ability));
            case BUILD:
                return build(unit, Abilities.makes(ability), tx, ty, targetThing, queue);
            case ADDON:
                return addon(unit);
            case MORPH:
                return morph(unit);
            case RESEARCH:
                return research(unit);
            case SCAN:
                return scan(unit, tx, ty);
            case STIM:
                return stim(unit);
            default:
                return "NotSupported";
        }
    }

    private String pay(Kind kind) {
        return pay(kind.minerals, kind.vespene);
    }

    private String pay(int mineralCost, int vespeneCost) {
        if (minerals < mineralCost) {
            return "NotEnoughMinerals";
        }
        if (vespene < vespeneCost) {
            return "NotEnoughVespene";
        }
        minerals -= mineralCost;
        vespene -= vespeneCost;
        return "Success";
    }

    private boolean busyProducer(Thing structure) {
        return !structure.complete() || structure.orders.size() >= 5
                || structure.orders.stream().anyMatch(order -> order.makes == null || order.makes.isStructure());
    }

    private String train(Thing producer, Kind kind) {
        boolean fromBarracks = kind == Kind.MARINE || kind == Kind.MARAUDER;
        Kind needed = fromBarracks ? Kind.BARRACKS : null;
        if (fromBarracks ? producer.kind != needed : !(producer.kind == Kind.COMMAND_CENTER || producer.kind == Kind.ORBITAL_COMMAND)) {
            return "NotSupported";
        }
        if (busyProducer(producer)) {
            return "QueueIsFull";
        }
        if (kind == Kind.MARAUDER && !hasCompleteTechLab(producer)) {
            return "TechRequirementsNotMet";
        }
        if (foodUsed() + kind.food > foodCap()) {
            return "NotEnoughFood";
        }
        String paid = pay(kind);
        if (paid.equals("Success")) {
            producer.orders.add(new Order(Abilities.making(kind), producer.x, producer.y, null, kind));
        }
        return paid;
    }

    private boolean hasCompleteTechLab(Thing producer) {
        return producer.addon != null && things.containsKey(producer.addon) && things.get(producer.addon).complete();
    }

    private String build(Thing worker, Kind kind, float x, float y, Thing target, boolean queue) {
        if (worker.kind != Kind.SCV) {
            return "NotSupported";
        }
        if (kind == Kind.REFINERY) {
            if (target == null || target.kind != Kind.VESPENE_GEYSER || occupied(target.x, target.y, 3, null)) {
                return "CantBuildOnThat";
            }
        } else if (!canPlace(kind, x, y)) {
            return "CantBuildLocationInvalid";
        }
        if (kind == Kind.BARRACKS && things.values().stream().noneMatch(t -> t.owner == SELF && t.kind == Kind.SUPPLY_DEPOT && t.complete())) {
            return "TechRequirementsNotMet";
        }
        String paid = pay(kind);
        if (paid.equals("Success")) {
            if (!queue) {
                worker.orders.clear();
            }
            worker.orders.add(new Order(Abilities.making(kind), x, y, target == null ? null : target.tag, kind));
        }
        return paid;
    }

    boolean canPlace(Kind kind, float x, float y) {
        int size = kind.size;
        int left = Math.round(x - size / 2f);
        int bottom = Math.round(y - size / 2f);
        for (int tx = left; tx < left + size; tx++) {
            for (int ty = bottom; ty < bottom + size; ty++) {
                if (!inBounds(tx, ty) || !placeable[tx + ty * SIZE]) {
                    return false;
                }
            }
        }
        return !occupied(x, y, size, null) && things.values().stream()
                .filter(t -> t.kind.isResource() || t.kind.isTownHall())
                .noneMatch(t -> t.kind.isResource() && Math.abs(t.x - x) < 3 + size / 2f && Math.abs(t.y - y) < 3 + size / 2f);
    }

    /** Whether a structure or resource overlaps a square of the given size around the point. */
    private boolean occupied(float x, float y, int size, Thing except) {
        return things.values().stream().filter(t -> t != except && t.kind.size > 0)
                .anyMatch(t -> Math.abs(t.x - x) < (t.kind.size + size) / 2f && Math.abs(t.y - y) < (t.kind.size + size) / 2f
                        && !(t.kind == Kind.VESPENE_GEYSER && size == 3 && t.x == x && t.y == y && noRefineryOn(t)));
    }

    private boolean noRefineryOn(Thing geyser) {
        return things.values().stream().noneMatch(t -> t.kind == Kind.REFINERY && t.x == geyser.x && t.y == geyser.y);
    }

    private String addon(Thing barracks) {
        if (barracks.kind != Kind.BARRACKS) {
            return "NotSupported";
        }
        if (barracks.addon != null || !barracks.complete() || !barracks.orders.isEmpty()) {
            return "CantQueueThatOrder";
        }
        String paid = pay(Kind.BARRACKS_TECHLAB);
        if (paid.equals("Success")) {
            Thing lab = add(Kind.BARRACKS_TECHLAB, SELF, barracks.x + 2.5f, barracks.y - 0.5f);
            lab.buildProgress = 0;
            lab.health = 1;
            barracks.addon = lab.tag;
            barracks.orders.add(new Order(BUILD_TECHLAB, barracks.x, barracks.y, lab.tag, Kind.BARRACKS_TECHLAB));
        }
        return paid;
    }

    private String morph(Thing commandCenter) {
        if (commandCenter.kind != Kind.COMMAND_CENTER) {
            return "NotSupported";
        }
        if (!commandCenter.complete() || !commandCenter.orders.isEmpty()) {
            return "CantQueueThatOrder";
        }
        if (things.values().stream().noneMatch(t -> t.owner == SELF && t.kind == Kind.BARRACKS && t.complete())) {
            return "TechRequirementsNotMet";
        }
        String paid = pay(Kind.ORBITAL_COMMAND);
        if (paid.equals("Success")) {
            commandCenter.orders.add(new Order(MORPH_ORBITAL, commandCenter.x, commandCenter.y, null, Kind.ORBITAL_COMMAND));
        }
        return paid;
    }

    private String research(Thing lab) {
        if (lab.kind != Kind.BARRACKS_TECHLAB) {
            return "NotSupported";
        }
        if (!lab.complete() || !lab.orders.isEmpty() || upgrades.contains(STIMPACK_UPGRADE)) {
            return "CantQueueThatOrder";
        }
        String paid = pay(100, 100);
        if (paid.equals("Success")) {
            lab.orders.add(new Order(RESEARCH_STIMPACK, lab.x, lab.y, null, null));
        }
        return paid;
    }

    private String scan(Thing orbital, float x, float y) {
        if (orbital.kind != Kind.ORBITAL_COMMAND) {
            return "NotSupported";
        }
        if (orbital.energy < 50) {
            return "NotEnoughEnergy";
        }
        orbital.energy -= 50;
        scans.add(new Scan(x, y, loop + SCAN_LOOPS));
        return "Success";
    }

    private String stim(Thing unit) {
        if (unit.kind != Kind.MARINE && unit.kind != Kind.MARAUDER) {
            return "NotSupported";
        }
        if (!upgrades.contains(STIMPACK_UPGRADE)) {
            return "TechRequirementsNotMet";
        }
        float cost = unit.kind == Kind.MARINE ? 10 : 20;
        if (unit.health <= cost) {
            return "NotEnoughLife";
        }
        unit.health -= cost;
        unit.stimmedUntil = loop + STIM_LOOPS;
        return "Success";
    }

    // ----- simulation -----

    void step(int loops) {
        for (int i = 0; i < loops && result == 0; i++) {
            loop++;
            spawnWave();
            for (Thing thing : new ArrayList<>(things.values())) {
                if (things.containsKey(thing.tag)) {
                    act(thing);
                }
            }
            removeDead();
            scans.removeIf(scan -> scan.until() <= loop);
            checkEnd();
        }
    }

    /**
     * Enemy forces appear out of nothing at a fixed spot and on a fixed schedule, rather than
     * being made by an opposing player. Wave w holds 3w + 1 units, of which the first 2 + 2w are
     * zerglings. So wave 1 at loop 4000 is four zerglings, and wave 2 at loop 6400 is six
     * zerglings and one roach.
     */
    private void spawnWave() {
        if (loop < FIRST_WAVE || (loop - FIRST_WAVE) % WAVE_INTERVAL != 0) {
            return;
        }
        int wave = (int) ((loop - FIRST_WAVE) / WAVE_INTERVAL) + 1;
        Thing start = things.values().stream().filter(t -> t.owner == SELF && t.kind.isTownHall()).findFirst()
                .orElse(null);
        float targetX = start == null ? 16.5f : start.x;
        float targetY = start == null ? 16.5f : start.y;
        for (int i = 0; i < 2 + 2 * wave + wave - 1; i++) {
            Kind kind = i < 2 + 2 * wave ? Kind.ZERGLING : Kind.ROACH;
            Thing unit = add(kind, ENEMY, 70f + (i % 4), 40f + i / 4);
            unit.orders.add(new Order(ATTACK, targetX, targetY, null, null));
        }
    }

    private void act(Thing thing) {
        if (thing.kind == Kind.ORBITAL_COMMAND) {
            thing.energy = Math.min(200, thing.energy + ENERGY_PER_LOOP);
        }
        if (!thing.complete()) {
            return;
        }
        if (thing.kind.isStructure()) {
            produce(thing);
            return;
        }
        if (thing.kind.damage > 0 && fight(thing)) {
            return;
        }
        Order order = thing.orders.peek();
        if (order == null) {
            return;
        }
        Thing target = order.target == null ? null : things.get(order.target);
        if (order.target != null && target == null && order.makes == null) {
            thing.orders.poll();
            return;
        }
        float tx = target != null ? target.x : order.x;
        float ty = target != null ? target.y : order.y;
        float reach = order.ability == GATHER ? target.kind.radius + 0.6f
                : order.makes != null ? order.makes.size / 2f + 1.5f : 0.3f;
        if (thing.distanceTo(tx, ty) > reach) {
            moveToward(thing, tx, ty);
            return;
        }
        if (order.ability == GATHER) {
            gather(thing, target);
        } else if (order.makes != null) {
            construct(thing, order);
        } else {
            thing.orders.poll();
        }
    }

    /**
     * Income is credited on every game loop while a worker stands within reach of the field or
     * refinery, with no loads carried back to a town hall as in the real game. Only the first two
     * workers listed on a mineral field and the first three on a refinery earn, and credit ignores
     * any owner but SELF, so enemy workers gather nothing.
     */
    private void gather(Thing worker, Thing resource) {
        if (resource.kind == Kind.MINERAL_FIELD && workersOn(resource).indexOf(worker) < 2) {
            float amount = Math.min(resource.contents, MINERALS_PER_LOOP);
            resource.contents -= amount;
            credit(worker.owner, amount, 0);
        } else if (resource.kind == Kind.REFINERY && resource.complete() && workersOn(resource).indexOf(worker) < 3
                && resource.contents > 0) {
            resource.contents -= VESPENE_PER_LOOP;
            credit(worker.owner, 0, VESPENE_PER_LOOP);
        }
    }

    private void credit(int owner, float mineralIncome, float vespeneIncome) {
        if (owner == SELF) {
            collectedMinerals += mineralIncome;
            minerals += mineralIncome;
            vespene += vespeneIncome;
        }
    }

    List<Thing> workersOn(Thing resource) {
        List<Thing> workers = new ArrayList<>();
        for (Thing thing : things.values()) {
            Order order = thing.orders.peek();
            if (order != null && order.ability == GATHER && order.target != null && order.target == resource.tag
                    && thing.distanceTo(resource.x, resource.y) <= resource.kind.radius + 0.7f) {
                workers.add(thing);
            }
        }
        return workers;
    }

    private void construct(Thing worker, Order order) {
        if (order.progress == 0) {
            boolean placeable = order.makes == Kind.REFINERY ? order.target != null && things.containsKey(order.target)
                    && noRefineryOn(things.get(order.target)) : canPlace(order.makes, order.x, order.y);
            if (!placeable) {
                minerals += order.makes.minerals;
                vespene += order.makes.vespene;
                worker.orders.poll();
                return;
            }
            Thing geyser = order.target == null ? null : things.get(order.target);
            Thing structure = add(order.makes, worker.owner, geyser == null ? order.x : geyser.x,
                    geyser == null ? order.y : geyser.y);
            structure.buildProgress = 0;
            structure.health = 1;
            structure.builder = worker.tag;
            if (geyser != null) {
                structure.contents = geyser.contents;
            }
            worker.orders.poll();
            order = new Order(order.ability, order.x, order.y, structure.tag, order.makes);
            order.progress = 1;
            worker.orders.addFirst(order);
        }
        Thing structure = things.values().stream().filter(t -> t.builder != null && t.builder == worker.tag
                && !t.complete()).findFirst().orElse(null);
        if (structure == null) {
            worker.orders.poll();
            return;
        }
        grow(structure);
        if (structure.complete()) {
            structure.builder = null;
            worker.orders.poll();
        }
    }

    private void grow(Thing thing) {
        float step = 1f / thing.kind.buildLoops;
        thing.buildProgress = Math.min(1f, thing.buildProgress + step);
        thing.health = Math.min(thing.kind.health, thing.health + thing.kind.health * step);
    }

    private void produce(Thing structure) {
        Order order = structure.orders.peek();
        if (order == null) {
            return;
        }
        order.progress++;
        if (order.ability == BUILD_TECHLAB) {
            Thing lab = things.get(order.target);
            if (lab == null) {
                structure.addon = null;
                structure.orders.poll();
                return;
            }
            grow(lab);
            if (lab.complete()) {
                structure.orders.poll();
            }
        } else if (order.ability == MORPH_ORBITAL && order.progress >= Kind.ORBITAL_COMMAND.buildLoops) {
            structure.kind = Kind.ORBITAL_COMMAND;
            structure.energy = 50;
            structure.orders.poll();
        } else if (order.ability == RESEARCH_STIMPACK && order.progress >= RESEARCH_LOOPS) {
            upgrades.add(STIMPACK_UPGRADE);
            structure.orders.poll();
        } else if (order.makes != null && !order.makes.isStructure() && order.progress >= order.makes.buildLoops) {
            add(order.makes, structure.owner, structure.x, structure.y - structure.kind.radius - 1f);
            structure.orders.poll();
        }
    }

    /** Attacks an enemy in range, or chases one in sight; returns whether the unit is busy fighting. */
    private boolean fight(Thing unit) {
        Order order = unit.orders.peek();
        boolean attacking = order == null || order.ability == ATTACK;
        if (!attacking) {
            return false;
        }
        Thing target = order != null && order.target != null ? things.get(order.target) : null;
        if (target == null || target.owner == unit.owner || target.owner == NEUTRAL) {
            target = nearestHostile(unit, unit.kind.sight + (order == null && unit.owner == SELF ? 0 : 2));
        }
        if (target == null) {
            return false;
        }
        float gap = unit.distanceTo(target.x, target.y) - unit.kind.radius - target.kind.radius;
        if (gap > unit.kind.range) {
            if (order == null && unit.owner == SELF) {
                return false;
            }
            moveToward(unit, target.x, target.y);
            return true;
        }
        if (loop >= unit.weaponReadyAt) {
            boolean stimmed = unit.stimmedUntil > loop;
            target.health -= unit.kind.damage + (unit.kind == Kind.MARAUDER && target.kind.armored ? 10 : 0);
            unit.weaponReadyAt = loop + (stimmed ? unit.kind.cooldown * 2 / 3 : unit.kind.cooldown);
        }
        return true;
    }

    private Thing nearestHostile(Thing unit, float within) {
        Thing best = null;
        float bestDistance = within;
        for (Thing other : things.values()) {
            if (other.owner == unit.owner || other.owner == NEUTRAL || other.health <= 0) {
                continue;
            }
            float distance = unit.distanceTo(other.x, other.y) - other.kind.radius;
            if (distance < bestDistance || (distance == bestDistance && best != null && !other.kind.isStructure())) {
                best = other;
                bestDistance = distance;
            }
        }
        return best;
    }

    private void moveToward(Thing unit, float tx, float ty) {
        float speed = unit.kind.speed * (unit.stimmedUntil > loop ? 1.5f : 1f);
        float goalX = tx;
        float goalY = ty;
        // Paths come only from the fixed tile grid, so structures built later do not block
        // movement and units pass through one another, unlike the real game, where buildings
        // change pathing and units collide.
        int[] field = flowField((int) tx, (int) ty);
        int here = (int) unit.x + (int) unit.y * SIZE;
        if (field != null && field[here] > 1 && field[here] != Integer.MAX_VALUE) {
            int best = here;
            for (int dx = -1; dx <= 1; dx++) {
                for (int dy = -1; dy <= 1; dy++) {
                    int nx = (int) unit.x + dx;
                    int ny = (int) unit.y + dy;
                    int next = nx + ny * SIZE;
                    if (inBounds(nx, ny) && (field[next] < field[best] || field[next] == field[best] && best != here
                            && Math.hypot(nx + 0.5 - tx, ny + 0.5 - ty) < Math.hypot(best % SIZE + 0.5 - tx, best / SIZE + 0.5 - ty))) {
                        best = next;
                    }
                }
            }
            goalX = best % SIZE + 0.5f;
            goalY = best / SIZE + 0.5f;
        }
        float distance = unit.distanceTo(goalX, goalY);
        if (distance <= speed) {
            unit.x = goalX;
            unit.y = goalY;
        } else {
            unit.x += (goalX - unit.x) / distance * speed;
            unit.y += (goalY - unit.y) / distance * speed;
        }
    }

    /** Steps from every tile to the target tile (8 around), or null where the target is not pathable. */
    int[] flowField(int tx, int ty) {
        if (!inBounds(tx, ty) || !pathable[tx + ty * SIZE]) {
            return null;
        }
        return flowFields.computeIfAbsent(tx + ty * SIZE, key -> {
            int[] steps = new int[SIZE * SIZE];
            Arrays.fill(steps, Integer.MAX_VALUE);
            ArrayDeque<Integer> queue = new ArrayDeque<>();
            steps[key] = 0;
            queue.add(key);
            while (!queue.isEmpty()) {
                int at = queue.poll();
                for (int dx = -1; dx <= 1; dx++) {
                    for (int dy = -1; dy <= 1; dy++) {
                        int nx = at % SIZE + dx;
                        int ny = at / SIZE + dy;
                        if (inBounds(nx, ny) && pathable[nx + ny * SIZE] && steps[nx + ny * SIZE] == Integer.MAX_VALUE
                                && pathable[at % SIZE + ny * SIZE] && pathable[nx + (at / SIZE) * SIZE]) {
                            steps[nx + ny * SIZE] = steps[at] + 1;
                            queue.add(nx + ny * SIZE);
                        }
                    }
                }
            }
            return steps;
        });
    }

    /** Walking distance between two points, or 0 where there is no way. */
    float pathingDistance(float fromX, float fromY, float toX, float toY) {
        int[] field = flowField((int) toX, (int) toY);
        if (field == null || !isPathable(fromX, fromY) || field[(int) fromX + (int) fromY * SIZE] == Integer.MAX_VALUE) {
            return 0;
        }
        return Math.max((float) Math.hypot(toX - fromX, toY - fromY), field[(int) fromX + (int) fromY * SIZE] * 0.9f);
    }

    private void removeDead() {
        Iterator<Thing> all = things.values().iterator();
        while (all.hasNext()) {
            Thing thing = all.next();
            if (thing.kind.isResource() ? thing.contents <= 0 && thing.kind == Kind.MINERAL_FIELD : thing.health <= 0) {
                all.remove();
                dead.add(thing.tag);
                things.values().stream().filter(t -> t.addon != null && t.addon == thing.tag).forEach(t -> t.addon = null);
            }
        }
    }

    private void checkEnd() {
        boolean selfStands = things.values().stream().anyMatch(t -> t.owner == SELF && t.kind.isStructure());
        boolean enemyStands = things.values().stream().anyMatch(t -> t.owner == ENEMY && t.kind.isStructure());
        if (!selfStands) {
            result = 2;
        } else if (!enemyStands) {
            result = 1;
        } else if (loop >= endLoop) {
            result = 3;
        }
    }

    // ----- what the player sees -----

    int foodUsed() {
        float food = 0;
        for (Thing thing : things.values()) {
            if (thing.owner == SELF) {
                food += thing.kind.food;
                for (Order order : thing.orders) {
                    food += order.makes != null && thing.kind.isStructure() && !order.makes.isStructure() ? order.makes.food : 0;
                }
            }
        }
        return (int) Math.ceil(food);
    }

    int foodCap() {
        return Math.min(200, things.values().stream().filter(t -> t.owner == SELF && t.complete())
                .mapToInt(t -> t.kind.foodProvided).sum());
    }

    /** Updates what the player sees now (2), has seen (1) or never saw (0). */
    void updateVisibility() {
        for (int i = 0; i < visibility.length; i++) {
            if (visibility[i] == 2) {
                visibility[i] = 1;
            }
        }
        for (Thing thing : things.values()) {
            if (thing.owner == SELF) {
                reveal(thing.x, thing.y, thing.kind.sight);
            }
        }
        for (Scan scan : scans) {
            reveal(scan.x(), scan.y(), SCAN_RADIUS);
        }
    }

    private void reveal(float cx, float cy, float radius) {
        for (int x = (int) (cx - radius); x <= cx + radius; x++) {
            for (int y = (int) (cy - radius); y <= cy + radius; y++) {
                // Sight here is a plain disc that ignores the height map, whereas in the real game
                // units on low ground cannot see up onto high ground.
                if (inBounds(x, y) && Math.hypot(x + 0.5 - cx, y + 0.5 - cy) <= radius) {
                    visibility[x + y * SIZE] = 2;
                }
            }
        }
    }

    boolean visible(Thing thing) {
        return thing.owner != ENEMY || visibility[Math.min(SIZE - 1, (int) thing.x) + Math.min(SIZE - 1, (int) thing.y) * SIZE] == 2;
    }

    /** Creep: the tiles within ten of a hatchery. */
    byte[] creep() {
        // Creep is a fixed disc of radius ten around each standing hatchery, present in full at
        // once and gone as soon as the hatchery is. In the real game, creep spreads out over time
        // and also from other sources.
        byte[] creep = new byte[SIZE * SIZE / 8];
        for (Thing hatchery : things.values()) {
            if (hatchery.kind == Kind.HATCHERY) {
                for (int x = (int) hatchery.x - 10; x <= hatchery.x + 10; x++) {
                    for (int y = (int) hatchery.y - 10; y <= hatchery.y + 10; y++) {
                        if (inBounds(x, y) && Math.hypot(hatchery.x - x - 0.5, hatchery.y - y - 0.5) < 10) {
                            creep[(x + y * SIZE) / 8] |= (byte) (1 << (7 - (x + y * SIZE) % 8));
                        }
                    }
                }
            }
        }
        return creep;
    }

    Optional<Thing> get(long tag) {
        return Optional.ofNullable(things.get(tag));
    }

    Map<Long, Integer> harvesters() {
        Map<Long, Integer> counts = new HashMap<>();
        for (Thing thing : things.values()) {
            Order order = thing.orders.peek();
            if (order != null && order.ability == GATHER && order.target != null) {
                counts.merge(order.target, 1, Integer::sum);
            }
        }
        return counts;
    }
}
