/*
 * STAND-IN, not the game: part of the plain stand-in game server in stubs/ (see StandInGame). The unit types the
 * stand-in plays with, and the plain numbers it plays them by.
 */
package standin;

import java.util.Arrays;
import java.util.Optional;

/**
 * A unit type: its costs, build time (game loops), supply, health, size, sight, speed (tiles per loop) and weapon.
 */
enum Kind {
    //               id  min gas  time food gives   hp radius sight  speed dmg range cool  size armored
    SCV(             45,  50,  0,  269,  1,  0,    45, 0.375f, 8, 0.176f,  5, 0.1f, 24,   0, false),
    MARINE(          48,  50,  0,  403,  1,  0,    45, 0.375f, 9, 0.141f,  6, 5f,   14,   0, false),
    MARAUDER(        51, 100, 25,  470,  2,  0,   125, 0.5625f, 10, 0.141f, 10, 6f, 24,   0, true),
    COMMAND_CENTER(  18, 400,  0, 1590,  0, 15,  1500, 2.75f, 11, 0f,      0, 0f,    0,   5, true),
    ORBITAL_COMMAND(132, 150,  0,  560,  0, 15,  1500, 2.75f, 11, 0f,      0, 0f,    0,   5, true),
    SUPPLY_DEPOT(    19, 100,  0,  470,  0,  8,   400, 1f,     9, 0f,      0, 0f,    0,   2, true),
    BARRACKS(        21, 150,  0, 1030,  0,  0,  1000, 1.8125f, 9, 0f,     0, 0f,    0,   3, true),
    REFINERY(        20,  75,  0,  470,  0,  0,   500, 1.8125f, 9, 0f,     0, 0f,    0,   3, true),
    BARRACKS_TECHLAB(37,  50, 25,  403,  0,  0,   400, 1f,     9, 0f,      0, 0f,    0,   2, true),
    HATCHERY(        86, 300,  0, 1590,  0,  6,  1500, 2.75f, 12, 0f,      0, 0f,    0,   5, true),
    DRONE(          104,  50,  0,  272,  1,  0,    40, 0.375f, 8, 0.176f,  5, 0.1f, 24,   0, false),
    /**
     * Zerglings take no supply here, whereas in the game each zergling takes half a supply.
     */
    ZERGLING(       105,  25,  0,  384,  0,  0,    35, 0.375f, 8, 0.184f,  5, 0.1f, 11,   0, false),
    ROACH(          110,  75, 25,  430,  2,  0,   145, 0.625f, 9, 0.141f, 16, 4f,   32,   0, true),
    MINERAL_FIELD(  341,   0,  0,    0,  0,  0,     0, 1.125f, 0, 0f,      0, 0f,    0,   0, false),
    VESPENE_GEYSER( 342,   0,  0,    0,  0,  0,     0, 1.8125f, 0, 0f,     0, 0f,    0,   3, false);

    final int id;
    final int minerals;
    final int vespene;
    final int buildLoops;
    final float food;
    final int foodProvided;
    final float health;
    final float radius;
    final float sight;
    final float speed;
    final float damage;
    final float range;
    final int cooldown;
    final int size;
    final boolean armored;

    Kind(int id, int minerals, int vespene, int buildLoops, float food, int foodProvided, float health, float radius,
         float sight, float speed, float damage, float range, int cooldown, int size, boolean armored) {
        this.id = id;
        this.minerals = minerals;
        this.vespene = vespene;
        this.buildLoops = buildLoops;
        this.food = food;
        this.foodProvided = foodProvided;
        this.health = health;
        this.radius = radius;
        this.sight = sight;
        this.speed = speed;
        this.damage = damage;
        this.range = range;
        this.cooldown = cooldown;
        this.size = size;
        this.armored = armored;
    }

    boolean isStructure() {
        return size > 0 && this != VESPENE_GEYSER;
    }

    boolean isWorker() {
        return this == SCV || this == DRONE;
    }

    boolean isTownHall() {
        return this == COMMAND_CENTER || this == ORBITAL_COMMAND || this == HATCHERY;
    }

    boolean isResource() {
        return this == MINERAL_FIELD || this == VESPENE_GEYSER;
    }

    static Optional<Kind> byId(int id) {
        return Arrays.stream(values()).filter(kind -> kind.id == id).findFirst();
    }
}
