/*
 * STAND-IN, not the game: part of the plain stand-in game server in stubs/ (see StandInGame). The ability ids the
 * stand-in understands, specific and general alike.
 */
package standin;

import java.util.Map;

/**
 * What an ability id asks a unit to do.
 */
enum Abilities {
    MOVE(World.MOVE), ATTACK(World.ATTACK), GATHER(World.GATHER), STOP(World.STOP), TRAIN(0), BUILD(0), ADDON(0),
    MORPH(0), RESEARCH(0), SCAN(0), STIM(0), OTHER(0);

    final int id;

    Abilities(int id) {
        this.id = id;
    }

    /**
     * SMART (1) only moves here; in the game it attacks enemies and gathers from minerals.
     */
    private static final Map<Integer, Abilities> KINDS = Map.ofEntries(
            Map.entry(1, MOVE), Map.entry(16, MOVE), Map.entry(19, MOVE),
            Map.entry(23, ATTACK), Map.entry(3674, ATTACK),
            Map.entry(295, GATHER), Map.entry(3666, GATHER), Map.entry(1183, GATHER),
            Map.entry(4, STOP), Map.entry(3665, STOP), Map.entry(18, STOP),
            Map.entry(524, TRAIN), Map.entry(560, TRAIN), Map.entry(563, TRAIN),
            Map.entry(318, BUILD), Map.entry(319, BUILD), Map.entry(320, BUILD), Map.entry(321, BUILD),
            Map.entry(421, ADDON), Map.entry(3682, ADDON),
            Map.entry(1516, MORPH), Map.entry(730, RESEARCH), Map.entry(399, SCAN),
            Map.entry(380, STIM), Map.entry(253, STIM), Map.entry(3675, STIM));

    private static final Map<Integer, Kind> MAKES = Map.of(
            524, Kind.SCV, 560, Kind.MARINE, 563, Kind.MARAUDER, 318, Kind.COMMAND_CENTER,
            319, Kind.SUPPLY_DEPOT, 320, Kind.REFINERY, 321, Kind.BARRACKS);

    static Abilities of(int ability) {
        return KINDS.getOrDefault(ability, OTHER);
    }

    static Kind makes(int ability) {
        return MAKES.get(ability);
    }

    /** The ability that trains or builds a unit type. */
    static int making(Kind kind) {
        return MAKES.entrySet().stream().filter(entry -> entry.getValue() == kind).findFirst().orElseThrow().getKey();
    }
}
