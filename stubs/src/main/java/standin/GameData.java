/*
 * STAND-IN, not the game: part of the plain stand-in game server in stubs/ (see StandInGame). The data response: the
 * unit types, abilities, upgrades, buffs and effects the stand-in uses, with its own plain numbers.
 */
package standin;

import SC2APIProtocol.Common;
import SC2APIProtocol.Data;
import SC2APIProtocol.Sc2Api;

import java.util.HashMap;
import java.util.Map;

/**
 * What the stand-in tells a bot about its unit types, abilities, upgrades, buffs and effects.
 */
final class GameData {

    /** Ability id, name, target, and the general ability it belongs to (0 where it is general itself). */
    private static final Object[][] ABILITIES = {
            {1, "SMART", Data.AbilityData.Target.PointOrUnit, 0}, {16, "MOVE", Data.AbilityData.Target.PointOrUnit, 0},
            {23, "ATTACK_ATTACK", Data.AbilityData.Target.PointOrUnit, 3674},
            {3674, "ATTACK", Data.AbilityData.Target.PointOrUnit, 0}, {4, "STOP_STOP", Data.AbilityData.Target.None, 3665},
            {3665, "STOP", Data.AbilityData.Target.None, 0}, {18, "HOLD_POSITION", Data.AbilityData.Target.None, 0},
            {295, "HARVEST_GATHER_SCV", Data.AbilityData.Target.Unit, 3666},
            {1183, "HARVEST_GATHER_DRONE", Data.AbilityData.Target.Unit, 3666},
            {3666, "HARVEST_GATHER", Data.AbilityData.Target.Unit, 0},
            {296, "HARVEST_RETURN_SCV", Data.AbilityData.Target.None, 3667},
            {3667, "HARVEST_RETURN", Data.AbilityData.Target.None, 0},
            {524, "TRAIN_SCV", Data.AbilityData.Target.None, 0}, {560, "TRAIN_MARINE", Data.AbilityData.Target.None, 0},
            {563, "TRAIN_MARAUDER", Data.AbilityData.Target.None, 0},
            {318, "BUILD_COMMAND_CENTER", Data.AbilityData.Target.Point, 0},
            {319, "BUILD_SUPPLY_DEPOT", Data.AbilityData.Target.Point, 0},
            {320, "BUILD_REFINERY", Data.AbilityData.Target.Unit, 0},
            {321, "BUILD_BARRACKS", Data.AbilityData.Target.Point, 0},
            {421, "BUILD_TECHLAB_BARRACKS", Data.AbilityData.Target.PointOrNone, 3682},
            {3682, "BUILD_TECHLAB", Data.AbilityData.Target.PointOrNone, 0},
            {1516, "MORPH_ORBITAL_COMMAND", Data.AbilityData.Target.None, 0},
            {730, "RESEARCH_STIMPACK", Data.AbilityData.Target.None, 0},
            {399, "EFFECT_SCAN", Data.AbilityData.Target.Point, 0},
            {380, "EFFECT_STIM_MARINE", Data.AbilityData.Target.None, 3675},
            {253, "EFFECT_STIM_MARAUDER", Data.AbilityData.Target.None, 3675},
            {3675, "EFFECT_STIM", Data.AbilityData.Target.None, 0}};

    private GameData() {
    }

    static Sc2Api.ResponseData data() {
        Sc2Api.ResponseData.Builder data = Sc2Api.ResponseData.newBuilder();
        // As in the game, ability ids are dense: one entry per id, the unused ones unavailable.
        Map<Integer, Object[]> known = new HashMap<>();
        for (Object[] ability : ABILITIES) {
            known.put((Integer) ability[0], ability);
        }
        for (int id = 0; id <= 3700; id++) {
            Object[] ability = known.getOrDefault(id, new Object[] {id, "UNUSED_" + id, Data.AbilityData.Target.None, 0});
            String name = (String) ability[1];
            // Every ability gets an empty hotkey, no footprint radius, no cast range and no
            // autocast, whereas the game reports real footprints for its building abilities.
            Data.AbilityData.Builder abilityData = Data.AbilityData.newBuilder().setAbilityId(id)
                    .setLinkName(name).setLinkIndex(0).setButtonName(name).setFriendlyName(name).setHotkey("")
                    .setAvailable(known.containsKey(id)).setTarget((Data.AbilityData.Target) ability[2])
                    .setAllowMinimap(false).setAllowAutocast(false).setIsBuilding(name.startsWith("BUILD"))
                    .setFootprintRadius(0).setIsInstantPlacement(false).setCastRange(0);
            if ((int) ability[3] != 0) {
                abilityData.setRemapsToAbilityId((int) ability[3]);
            }
            data.addAbilities(abilityData);
        }
        for (Kind kind : Kind.values()) {
            boolean zerg = kind == Kind.HATCHERY || kind == Kind.DRONE || kind == Kind.ZERGLING || kind == Kind.ROACH;
            // Armor is 0 for every type and cargo size is 1 for every non-structure, whereas in
            // the game a marauder, for one, has 1 armor and takes 2 cargo slots.
            Data.UnitTypeData.Builder unitType = Data.UnitTypeData.newBuilder().setUnitId(kind.id).setName(kind.name())
                    .setAvailable(true).setCargoSize(kind.isStructure() ? 0 : 1)
                    .setMineralCost(kind.minerals).setVespeneCost(kind.vespene).setFoodRequired(kind.food)
                    .setFoodProvided(kind.foodProvided).setRace(kind.isResource() ? Common.Race.NoRace
                            : zerg ? Common.Race.Zerg : Common.Race.Terran)
                    .setBuildTime(kind.buildLoops).setHasVespene(kind == Kind.VESPENE_GEYSER)
                    .setHasMinerals(kind == Kind.MINERAL_FIELD).setSightRange(kind.sight)
                    .setRequireAttached(kind == Kind.MARAUDER).setMovementSpeed(kind.speed * 22.4f).setArmor(0);
            if (!kind.isResource() && kind != Kind.HATCHERY && kind != Kind.DRONE && kind != Kind.ZERGLING && kind != Kind.ROACH) {
                unitType.setAbilityId(kind == Kind.BARRACKS_TECHLAB ? 421 : kind == Kind.ORBITAL_COMMAND ? 1516 : Abilities.making(kind));
            }
            if (kind == Kind.ORBITAL_COMMAND) {
                // As in the game: a morphed type costs what it costs with the type it morphs from, its tech alias.
                unitType.setMineralCost(kind.minerals + Kind.COMMAND_CENTER.minerals).addTechAlias(Kind.COMMAND_CENTER.id);
            }
            unitType.addAttributes(kind.armored ? Data.Attribute.Armored : Data.Attribute.Light);
            if (kind.isStructure()) {
                unitType.addAttributes(Data.Attribute.Structure);
            }
            if (kind.damage > 0) {
                // Each weapon here hits ground only, with one attack, whereas in the game the
                // marine can also hit air.
                unitType.addWeapons(Data.Weapon.newBuilder().setType(Data.Weapon.TargetType.Ground).setDamage(kind.damage)
                        .setAttacks(1).setRange(kind.range).setSpeed(kind.cooldown / 22.4f));
            }
            data.addUnits(unitType);
        }
        data.addUpgrades(Data.UpgradeData.newBuilder().setUpgradeId(World.STIMPACK_UPGRADE).setName("Stimpack")
                .setMineralCost(100).setVespeneCost(100).setResearchTime(World.RESEARCH_LOOPS).setAbilityId(730));
        data.addBuffs(Data.BuffData.newBuilder().setBuffId(27).setName("Stimpack"));
        data.addBuffs(Data.BuffData.newBuilder().setBuffId(24).setName("StimpackMarauder"));
        data.addEffects(Data.EffectData.newBuilder().setEffectId(6).setName("ScannerSweep").setFriendlyName("Scanner Sweep")
                .setRadius(World.SCAN_RADIUS));
        return data.build();
    }
}
