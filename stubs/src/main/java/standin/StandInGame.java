/*
 * STAND-IN, not the game: StarCraft II cannot run on these machines, so this is a plain stand-in game server that
 * serves the SC2 API on a local websocket port (through ocraft's test GameServer), so that the real ocraft
 * S2Coordinator connects to it with the ladder arguments. It plays one small generated map for one participant by
 * plain rules (World); it is no game engine and no renderer.
 */
package standin;

import SC2APIProtocol.Common;
import SC2APIProtocol.Error;
import SC2APIProtocol.Query;
import SC2APIProtocol.Raw;
import SC2APIProtocol.Sc2Api;
import com.github.ocraft.s2client.api.test.GameServer;
import com.google.protobuf.ByteString;

import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Answers the requests of one bot: join, game info, data, observation, action, step, query, leave and quit.
 * Start: {@code StandInGame --port 5677 [--loops 13440]}; it ends by itself when the bot quits or leaves after the
 * game's end.
 */
public final class StandInGame {

    private final World world;
    private final CountDownLatch finished = new CountDownLatch(1);
    private Sc2Api.Request request;
    private Sc2Api.Status status = Sc2Api.Status.launched;

    public StandInGame(long loops) {
        this.world = new World(loops);
    }

    public static void main(String[] args) throws InterruptedException {
        int port = 5677;
        long loops = 13440;
        for (int i = 0; i + 1 < args.length; i += 2) {
            if (args[i].equals("--port")) {
                port = Integer.parseInt(args[i + 1]);
            } else if (args[i].equals("--loops")) {
                loops = Long.parseLong(args[i + 1]);
            }
        }
        StandInGame game = new StandInGame(loops);
        GameServer server = game.serve(port);
        System.out.println("Stand-in game server listening on port " + port + " for " + loops + " game loops");
        game.awaitEnd(Long.MAX_VALUE);
        server.stop();
        System.out.println("Stand-in game over at loop " + game.world.loop + ": " + game.resultName());
        System.exit(0);
    }

    public GameServer serve(int port) {
        return GameServer.create(port).onRequest(matched -> {
            request = matched;
            return true;
        }, () -> {
            try {
                return handle(request);
            } catch (RuntimeException | java.lang.Error e) {
                // Answered here: ocraft's server catches only Exception, and vert.x drops any other Throwable silently.
                e.printStackTrace();
                return Sc2Api.Response.newBuilder().addError("The stand-in failed: " + e).setStatus(status).build();
            }
        }).start();
    }

    public boolean awaitEnd(long seconds) throws InterruptedException {
        return finished.await(seconds, TimeUnit.SECONDS);
    }

    /** Minerals the bot's workers have mined so far. */
    public float collectedMinerals() {
        return world.collectedMinerals;
    }

    public String resultName() {
        return world.result == 0 ? "no result" : Sc2Api.Result.forNumber(world.result).name();
    }

    synchronized Sc2Api.Response handle(Sc2Api.Request request) {
        Sc2Api.Response.Builder response = Sc2Api.Response.newBuilder();
        switch (request.getRequestCase()) {
            case PING:
                // The same version and build numbers go out on every ping, whereas the game
                // reports its own.
                response.setPing(Sc2Api.ResponsePing.newBuilder().setGameVersion("5.0.0.81009").setDataVersion("stand-in")
                        .setDataBuild(75689).setBaseBuild(75689));
                break;
            case JOIN_GAME:
                status = Sc2Api.Status.in_game;
                response.setJoinGame(Sc2Api.ResponseJoinGame.newBuilder().setPlayerId(World.SELF));
                break;
            case GAME_INFO:
                response.setGameInfo(gameInfo());
                break;
            case DATA:
                response.setData(GameData.data());
                break;
            case OBSERVATION:
                response.setObservation(observation());
                break;
            case ACTION:
                response.setAction(action(request.getAction()));
                break;
            case STEP:
                world.step(Math.max(1, request.getStep().getCount()));
                response.setStep(Sc2Api.ResponseStep.newBuilder().setSimulationLoop((int) world.loop));
                break;
            case QUERY:
                response.setQuery(query(request.getQuery()));
                break;
            case LEAVE_GAME:
                status = Sc2Api.Status.launched;
                response.setLeaveGame(Sc2Api.ResponseLeaveGame.getDefaultInstance());
                // A bot that leaves usually quits next; give it a moment before the server stops.
                CompletableFuture.delayedExecutor(3, TimeUnit.SECONDS).execute(finished::countDown);
                break;
            case QUIT:
                status = Sc2Api.Status.quit;
                response.setQuit(Sc2Api.ResponseQuit.getDefaultInstance());
                finished.countDown();
                break;
            default:
                System.err.println("The stand-in does not answer " + request.getRequestCase());
                response.addError("The stand-in does not answer " + request.getRequestCase());
        }
        if (world.result != 0 && status == Sc2Api.Status.in_game) {
            status = Sc2Api.Status.ended;
        }
        return response.setStatus(status).build();
    }

    private Sc2Api.ResponseGameInfo gameInfo() {
        byte[] pathing = new byte[World.SIZE * World.SIZE / 8];
        byte[] placement = new byte[World.SIZE * World.SIZE / 8];
        for (int i = 0; i < World.SIZE * World.SIZE; i++) {
            pathing[i / 8] |= world.pathable[i] ? (byte) (1 << (7 - i % 8)) : 0;
            placement[i / 8] |= world.placeable[i] ? (byte) (1 << (7 - i % 8)) : 0;
        }
        Common.Point2D enemyStart = Common.Point2D.newBuilder().setX(World.SIZE - 16.5f).setY(World.SIZE - 16.5f).build();
        // The map, the players and the start location are fixed. The opponent is always an easy
        // Zerg computer and the only start location is the far corner, whereas the game reports
        // the players and map of the match it runs.
        return Sc2Api.ResponseGameInfo.newBuilder()
                .setMapName("Stand-in plains")
                .addPlayerInfo(Sc2Api.PlayerInfo.newBuilder().setPlayerId(World.SELF).setType(Sc2Api.PlayerType.Participant)
                        .setRaceRequested(Common.Race.Terran).setRaceActual(Common.Race.Terran))
                .addPlayerInfo(Sc2Api.PlayerInfo.newBuilder().setPlayerId(World.ENEMY).setType(Sc2Api.PlayerType.Computer)
                        .setRaceRequested(Common.Race.Zerg).setRaceActual(Common.Race.Zerg)
                        .setDifficulty(Sc2Api.Difficulty.Easy))
                .setStartRaw(Raw.StartRaw.newBuilder()
                        .setMapSize(Common.Size2DI.newBuilder().setX(World.SIZE).setY(World.SIZE))
                        .setPathingGrid(image(1, pathing))
                        .setPlacementGrid(image(1, placement))
                        .setTerrainHeight(image(8, world.height))
                        .setPlayableArea(Common.RectangleI.newBuilder()
                                .setP0(Common.PointI.newBuilder().setX(2).setY(2))
                                .setP1(Common.PointI.newBuilder().setX(World.SIZE - 2).setY(World.SIZE - 2)))
                        .addStartLocations(enemyStart))
                .setOptions(Sc2Api.InterfaceOptions.newBuilder().setRaw(true))
                .build();
    }

    private static Common.ImageData image(int bitsPerPixel, byte[] data) {
        return Common.ImageData.newBuilder().setBitsPerPixel(bitsPerPixel)
                .setSize(Common.Size2DI.newBuilder().setX(World.SIZE).setY(World.SIZE))
                .setData(ByteString.copyFrom(data)).build();
    }

    private Sc2Api.ResponseObservation observation() {
        world.updateVisibility();
        Map<Long, Integer> harvesters = world.harvesters();
        Raw.ObservationRaw.Builder raw = Raw.ObservationRaw.newBuilder();
        int idleWorkers = 0;
        int army = 0;
        int foodArmy = 0;
        int foodWorkers = 0;
        for (World.Thing thing : world.things.values()) {
            if (!world.visible(thing)) {
                continue;
            }
            raw.addUnits(unit(thing, harvesters));
            if (thing.owner == World.SELF && thing.kind.isWorker()) {
                foodWorkers++;
                idleWorkers += thing.orders.isEmpty() ? 1 : 0;
            } else if (thing.owner == World.SELF && thing.kind.damage > 0) {
                army++;
                foodArmy += thing.kind.food;
            }
        }
        raw.setPlayer(Raw.PlayerRaw.newBuilder().addAllUpgradeIds(world.upgrades)
                        .setCamera(Common.Point.newBuilder().setX(16.5f).setY(16.5f).setZ(0)))
                .setMapState(Raw.MapState.newBuilder().setVisibility(image(8, world.visibility)).setCreep(image(1, world.creep())))
                .setEvent(Raw.Event.newBuilder().addAllDeadUnits(world.dead));
        world.dead.clear();
        Sc2Api.ResponseObservation.Builder observation = Sc2Api.ResponseObservation.newBuilder()
                .setObservation(Sc2Api.Observation.newBuilder()
                        .setGameLoop((int) world.loop)
                        .setPlayerCommon(Sc2Api.PlayerCommon.newBuilder().setPlayerId(World.SELF)
                                .setMinerals((int) world.minerals).setVespene((int) world.vespene)
                                .setFoodCap(world.foodCap()).setFoodUsed(world.foodUsed())
                                .setFoodArmy(foodArmy).setFoodWorkers(foodWorkers)
                                .setIdleWorkerCount(idleWorkers).setArmyCount(army)
                                .setWarpGateCount(0).setLarvaCount(0))
                        .setRawData(raw));
        if (world.result != 0) {
            Sc2Api.Result mine = Sc2Api.Result.forNumber(world.result);
            Sc2Api.Result theirs = mine == Sc2Api.Result.Victory ? Sc2Api.Result.Defeat
                    : mine == Sc2Api.Result.Defeat ? Sc2Api.Result.Victory : mine;
            observation.addPlayerResult(Sc2Api.PlayerResult.newBuilder().setPlayerId(World.SELF).setResult(mine))
                    .addPlayerResult(Sc2Api.PlayerResult.newBuilder().setPlayerId(World.ENEMY).setResult(theirs));
        }
        return observation.build();
    }

    private Raw.Unit unit(World.Thing thing, Map<Long, Integer> harvesters) {
        // Facing is always 0, and every unit is reported powered, uncloaked, on the ground and
        // without upgrade levels, whereas the game reports each unit's own values.
        Raw.Unit.Builder unit = Raw.Unit.newBuilder()
                .setDisplayType(thing.owner == World.NEUTRAL && world.visibility[(int) thing.x + (int) thing.y * World.SIZE] != 2
                        ? Raw.DisplayType.Snapshot : Raw.DisplayType.Visible)
                .setAlliance(thing.owner == World.SELF ? Raw.Alliance.Self
                        : thing.owner == World.ENEMY ? Raw.Alliance.Enemy : Raw.Alliance.Neutral)
                .setTag(thing.tag).setUnitType(thing.kind.id).setOwner(thing.owner)
                .setPos(Common.Point.newBuilder().setX(thing.x).setY(thing.y)
                        .setZ(world.height[(int) thing.x + (int) thing.y * World.SIZE] & 0xff))
                .setFacing(0).setRadius(thing.kind.radius).setBuildProgress(thing.buildProgress)
                .setCloak(Raw.CloakState.NotCloaked)
                .setIsSelected(false).setIsOnScreen(false).setIsBlip(false).setIsPowered(true).setIsActive(!thing.orders.isEmpty())
                .setAttackUpgradeLevel(0).setArmorUpgradeLevel(0).setShieldUpgradeLevel(0)
                .setIsFlying(false).setIsBurrowed(false).setIsHallucination(false);
        if (thing.kind.health > 0) {
            unit.setHealth(thing.health).setHealthMax(thing.kind.health).setShield(0).setShieldMax(0);
        }
        if (thing.kind == Kind.ORBITAL_COMMAND) {
            unit.setEnergy(thing.energy).setEnergyMax(200);
        }
        if (thing.kind == Kind.MINERAL_FIELD) {
            unit.setMineralContents((int) thing.contents);
        }
        if (thing.kind == Kind.VESPENE_GEYSER || thing.kind == Kind.REFINERY) {
            unit.setVespeneContents((int) thing.contents);
        }
        if (thing.owner == World.SELF && (thing.kind.isTownHall() || thing.kind == Kind.REFINERY) && thing.complete()) {
            int assigned = thing.kind == Kind.REFINERY ? harvesters.getOrDefault(thing.tag, 0)
                    : world.things.values().stream().filter(t -> t.kind == Kind.MINERAL_FIELD && t.distanceTo(thing.x, thing.y) < 12)
                    .mapToInt(t -> harvesters.getOrDefault(t.tag, 0)).sum();
            int ideal = thing.kind == Kind.REFINERY ? 3
                    : (int) world.things.values().stream().filter(t -> t.kind == Kind.MINERAL_FIELD && t.distanceTo(thing.x, thing.y) < 12).count() * 2;
            unit.setAssignedHarvesters(assigned).setIdealHarvesters(ideal);
        }
        if (thing.addon != null) {
            unit.setAddOnTag(thing.addon);
        }
        if (thing.stimmedUntil > world.loop) {
            unit.addBuffIds(thing.kind == Kind.MARINE ? 27 : 24);
        }
        if (thing.kind.damage > 0) {
            unit.setWeaponCooldown(Math.max(0, thing.weaponReadyAt - world.loop));
        }
        if (thing.owner == World.SELF) {
            for (World.Order order : thing.orders) {
                Raw.UnitOrder.Builder unitOrder = Raw.UnitOrder.newBuilder().setAbilityId(order.ability)
                        .setProgress(order.makes != null && order.makes.buildLoops > 0
                                ? Math.min(1f, (float) order.progress / order.makes.buildLoops) : 0f);
                if (order.target != null) {
                    unitOrder.setTargetUnitTag(order.target);
                } else if (!thing.kind.isStructure()) {
                    unitOrder.setTargetWorldSpacePos(Common.Point.newBuilder().setX(order.x).setY(order.y).setZ(0));
                }
                unit.addOrders(unitOrder);
            }
        }
        return unit.build();
    }

    private Sc2Api.ResponseAction action(Sc2Api.RequestAction actions) {
        Sc2Api.ResponseAction.Builder results = Sc2Api.ResponseAction.newBuilder();
        for (Sc2Api.Action action : actions.getActionsList()) {
            String result = "Success";
            if (action.hasActionRaw() && action.getActionRaw().hasUnitCommand()) {
                Raw.ActionRawUnitCommand command = action.getActionRaw().getUnitCommand();
                for (long tag : command.getUnitTagsList()) {
                    String one = world.command(tag, command.getAbilityId(),
                            command.hasTargetWorldSpacePos() ? command.getTargetWorldSpacePos().getX() : null,
                            command.hasTargetWorldSpacePos() ? command.getTargetWorldSpacePos().getY() : null,
                            command.hasTargetUnitTag() ? command.getTargetUnitTag() : null,
                            command.getQueueCommand());
                    result = result.equals("Success") ? one : result;
                }
            }
            results.addResult(Error.ActionResult.valueOf(result));
        }
        return results.build();
    }

    private Query.ResponseQuery query(Query.RequestQuery query) {
        Query.ResponseQuery.Builder response = Query.ResponseQuery.newBuilder();
        for (Query.RequestQueryPathing pathing : query.getPathingList()) {
            Common.Point2D start = pathing.hasStartPos() ? pathing.getStartPos()
                    : world.get(pathing.getUnitTag()).map(t -> Common.Point2D.newBuilder().setX(t.x).setY(t.y).build())
                    .orElse(pathing.getEndPos());
            response.addPathing(Query.ResponseQueryPathing.newBuilder().setDistance(world.pathingDistance(
                    start.getX(), start.getY(), pathing.getEndPos().getX(), pathing.getEndPos().getY())));
        }
        for (Query.RequestQueryBuildingPlacement placement : query.getPlacementsList()) {
            Kind kind = Abilities.makes(placement.getAbilityId());
            boolean fits = kind != null && world.canPlace(kind, placement.getTargetPos().getX(), placement.getTargetPos().getY());
            response.addPlacements(Query.ResponseQueryBuildingPlacement.newBuilder()
                    .setResult(fits ? Error.ActionResult.Success : Error.ActionResult.CantBuildLocationInvalid));
        }
        return response.build();
    }
}
