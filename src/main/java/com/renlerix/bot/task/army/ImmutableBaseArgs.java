package com.renlerix.bot.task.army;

import com.github.ocraft.s2client.protocol.spatial.Point2d;
import com.github.ocraft.s2client.protocol.unit.Unit;
import com.google.common.base.MoreObjects;
import com.google.common.collect.ImmutableList;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.renlerix.bot.AgentWithData;
import com.renlerix.bot.awareness.Army;
import com.renlerix.bot.awareness.RegionData;
import com.renlerix.bot.utils.Point2dMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;

/**
 * Immutable implementation of {@link BaseArgs}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableBaseArgs.builder()}.
 * Use the static factory method to create immutable instances:
 * {@code ImmutableBaseArgs.of()}.
 */
@Generated(from = "BaseArgs", generator = "Immutables")
@ParametersAreNonnullByDefault
@Immutable
@CheckReturnValue
public final class ImmutableBaseArgs implements BaseArgs {
  private final DefaultArmyTask task;
  private final AgentWithData agentWithData;
  private final ImmutableList<Unit> unitsInArmy;
  private final Army enemyVirtualArmy;
  private final @Nullable Point2d centreOfMass;
  private final @Nullable Double dispersion;
  private final FightPerformance fightPerformance;
  private final FightPerformance predictedFightPerformance;
  private final @Nullable Point2d targetPosition;
  private final @Nullable Point2d retreatPosition;
  private final @Nullable RegionData currentRegion;
  private final @Nullable RegionData nextRetreatRegion;
  private final @Nullable RegionData nextRegion;
  private final @Nullable RegionData targetRegion;
  private final @Nullable RegionData retreatRegion;
  private final Point2dMap<Unit> enemyUnitMap;

  private ImmutableBaseArgs(
      DefaultArmyTask task,
      AgentWithData agentWithData,
      Iterable<? extends Unit> unitsInArmy,
      Army enemyVirtualArmy,
      Optional<? extends Point2d> centreOfMass,
      FightPerformance fightPerformance,
      FightPerformance predictedFightPerformance,
      Optional<? extends Point2d> targetPosition,
      Optional<? extends Point2d> retreatPosition,
      Optional<? extends RegionData> currentRegion,
      Optional<? extends RegionData> nextRetreatRegion,
      Optional<? extends RegionData> nextRegion,
      Optional<? extends RegionData> targetRegion,
      Optional<? extends RegionData> retreatRegion,
      Point2dMap<Unit> enemyUnitMap) {
    this.task = Objects.requireNonNull(task, "task");
    this.agentWithData = Objects.requireNonNull(agentWithData, "agentWithData");
    this.unitsInArmy = ImmutableList.copyOf(unitsInArmy);
    this.enemyVirtualArmy = Objects.requireNonNull(enemyVirtualArmy, "enemyVirtualArmy");
    this.centreOfMass = centreOfMass.orElse(null);
    this.fightPerformance = Objects.requireNonNull(fightPerformance, "fightPerformance");
    this.predictedFightPerformance = Objects.requireNonNull(predictedFightPerformance, "predictedFightPerformance");
    this.targetPosition = targetPosition.orElse(null);
    this.retreatPosition = retreatPosition.orElse(null);
    this.currentRegion = currentRegion.orElse(null);
    this.nextRetreatRegion = nextRetreatRegion.orElse(null);
    this.nextRegion = nextRegion.orElse(null);
    this.targetRegion = targetRegion.orElse(null);
    this.retreatRegion = retreatRegion.orElse(null);
    this.enemyUnitMap = Objects.requireNonNull(enemyUnitMap, "enemyUnitMap");
    this.dispersion = null;
  }

  private ImmutableBaseArgs(
      DefaultArmyTask task,
      AgentWithData agentWithData,
      ImmutableList<Unit> unitsInArmy,
      Army enemyVirtualArmy,
      @Nullable Point2d centreOfMass,
      @Nullable Double dispersion,
      FightPerformance fightPerformance,
      FightPerformance predictedFightPerformance,
      @Nullable Point2d targetPosition,
      @Nullable Point2d retreatPosition,
      @Nullable RegionData currentRegion,
      @Nullable RegionData nextRetreatRegion,
      @Nullable RegionData nextRegion,
      @Nullable RegionData targetRegion,
      @Nullable RegionData retreatRegion,
      Point2dMap<Unit> enemyUnitMap) {
    this.task = task;
    this.agentWithData = agentWithData;
    this.unitsInArmy = unitsInArmy;
    this.enemyVirtualArmy = enemyVirtualArmy;
    this.centreOfMass = centreOfMass;
    this.dispersion = dispersion;
    this.fightPerformance = fightPerformance;
    this.predictedFightPerformance = predictedFightPerformance;
    this.targetPosition = targetPosition;
    this.retreatPosition = retreatPosition;
    this.currentRegion = currentRegion;
    this.nextRetreatRegion = nextRetreatRegion;
    this.nextRegion = nextRegion;
    this.targetRegion = targetRegion;
    this.retreatRegion = retreatRegion;
    this.enemyUnitMap = enemyUnitMap;
  }

  /**
   * @return The value of the {@code task} attribute
   */
  @Override
  public DefaultArmyTask task() {
    return task;
  }

  /**
   * @return The value of the {@code agentWithData} attribute
   */
  @Override
  public AgentWithData agentWithData() {
    return agentWithData;
  }

  /**
   * @return The value of the {@code unitsInArmy} attribute
   */
  @Override
  public ImmutableList<Unit> unitsInArmy() {
    return unitsInArmy;
  }

  /**
   * @return The value of the {@code enemyVirtualArmy} attribute
   */
  @Override
  public Army enemyVirtualArmy() {
    return enemyVirtualArmy;
  }

  /**
   * @return The value of the {@code centreOfMass} attribute
   */
  @Override
  public Optional<Point2d> centreOfMass() {
    return Optional.ofNullable(centreOfMass);
  }

  /**
   * @return The value of the {@code dispersion} attribute
   */
  @Override
  public Optional<Double> dispersion() {
    return Optional.ofNullable(dispersion);
  }

  /**
   * @return The value of the {@code fightPerformance} attribute
   */
  @Override
  public FightPerformance fightPerformance() {
    return fightPerformance;
  }

  /**
   * @return The value of the {@code predictedFightPerformance} attribute
   */
  @Override
  public FightPerformance predictedFightPerformance() {
    return predictedFightPerformance;
  }

  /**
   * @return The value of the {@code targetPosition} attribute
   */
  @Override
  public Optional<Point2d> targetPosition() {
    return Optional.ofNullable(targetPosition);
  }

  /**
   * @return The value of the {@code retreatPosition} attribute
   */
  @Override
  public Optional<Point2d> retreatPosition() {
    return Optional.ofNullable(retreatPosition);
  }

  /**
   * @return The value of the {@code currentRegion} attribute
   */
  @Override
  public Optional<RegionData> currentRegion() {
    return Optional.ofNullable(currentRegion);
  }

  /**
   * @return The value of the {@code nextRetreatRegion} attribute
   */
  @Override
  public Optional<RegionData> nextRetreatRegion() {
    return Optional.ofNullable(nextRetreatRegion);
  }

  /**
   * @return The value of the {@code nextRegion} attribute
   */
  @Override
  public Optional<RegionData> nextRegion() {
    return Optional.ofNullable(nextRegion);
  }

  /**
   * @return The value of the {@code targetRegion} attribute
   */
  @Override
  public Optional<RegionData> targetRegion() {
    return Optional.ofNullable(targetRegion);
  }

  /**
   * @return The value of the {@code retreatRegion} attribute
   */
  @Override
  public Optional<RegionData> retreatRegion() {
    return Optional.ofNullable(retreatRegion);
  }

  /**
   * @return The value of the {@code enemyUnitMap} attribute
   */
  @Override
  public Point2dMap<Unit> enemyUnitMap() {
    return enemyUnitMap;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link BaseArgs#task() task} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for task
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableBaseArgs withTask(DefaultArmyTask value) {
    if (this.task == value) return this;
    DefaultArmyTask newValue = Objects.requireNonNull(value, "task");
    return new ImmutableBaseArgs(
        newValue,
        this.agentWithData,
        this.unitsInArmy,
        this.enemyVirtualArmy,
        this.centreOfMass,
        this.dispersion,
        this.fightPerformance,
        this.predictedFightPerformance,
        this.targetPosition,
        this.retreatPosition,
        this.currentRegion,
        this.nextRetreatRegion,
        this.nextRegion,
        this.targetRegion,
        this.retreatRegion,
        this.enemyUnitMap);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link BaseArgs#agentWithData() agentWithData} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for agentWithData
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableBaseArgs withAgentWithData(AgentWithData value) {
    if (this.agentWithData == value) return this;
    AgentWithData newValue = Objects.requireNonNull(value, "agentWithData");
    return new ImmutableBaseArgs(
        this.task,
        newValue,
        this.unitsInArmy,
        this.enemyVirtualArmy,
        this.centreOfMass,
        this.dispersion,
        this.fightPerformance,
        this.predictedFightPerformance,
        this.targetPosition,
        this.retreatPosition,
        this.currentRegion,
        this.nextRetreatRegion,
        this.nextRegion,
        this.targetRegion,
        this.retreatRegion,
        this.enemyUnitMap);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link BaseArgs#unitsInArmy() unitsInArmy}.
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableBaseArgs withUnitsInArmy(Unit... elements) {
    ImmutableList<Unit> newValue = ImmutableList.copyOf(elements);
    return new ImmutableBaseArgs(
        this.task,
        this.agentWithData,
        newValue,
        this.enemyVirtualArmy,
        this.centreOfMass,
        this.dispersion,
        this.fightPerformance,
        this.predictedFightPerformance,
        this.targetPosition,
        this.retreatPosition,
        this.currentRegion,
        this.nextRetreatRegion,
        this.nextRegion,
        this.targetRegion,
        this.retreatRegion,
        this.enemyUnitMap);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link BaseArgs#unitsInArmy() unitsInArmy}.
   * A shallow reference equality check is used to detect collections that are the same, resulting in no copying.
   * @param elements An iterable of unitsInArmy elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableBaseArgs withUnitsInArmy(Iterable<? extends Unit> elements) {
    if (this.unitsInArmy == elements) return this;
    ImmutableList<Unit> newValue = ImmutableList.copyOf(elements);
    return new ImmutableBaseArgs(
        this.task,
        this.agentWithData,
        newValue,
        this.enemyVirtualArmy,
        this.centreOfMass,
        this.dispersion,
        this.fightPerformance,
        this.predictedFightPerformance,
        this.targetPosition,
        this.retreatPosition,
        this.currentRegion,
        this.nextRetreatRegion,
        this.nextRegion,
        this.targetRegion,
        this.retreatRegion,
        this.enemyUnitMap);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link BaseArgs#enemyVirtualArmy() enemyVirtualArmy} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for enemyVirtualArmy
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableBaseArgs withEnemyVirtualArmy(Army value) {
    if (this.enemyVirtualArmy == value) return this;
    Army newValue = Objects.requireNonNull(value, "enemyVirtualArmy");
    return new ImmutableBaseArgs(
        this.task,
        this.agentWithData,
        this.unitsInArmy,
        newValue,
        this.centreOfMass,
        this.dispersion,
        this.fightPerformance,
        this.predictedFightPerformance,
        this.targetPosition,
        this.retreatPosition,
        this.currentRegion,
        this.nextRetreatRegion,
        this.nextRegion,
        this.targetRegion,
        this.retreatRegion,
        this.enemyUnitMap);
  }

  /**
   * Copy the current immutable object by setting a <i>present</i> value for the optional {@link BaseArgs#centreOfMass() centreOfMass} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value The value for centreOfMass
   * @return A modified copy of {@code this} object
   */
  public final ImmutableBaseArgs withCentreOfMass(Point2d value) {
    Point2d newValue = Objects.requireNonNull(value, "centreOfMass");
    if (this.centreOfMass == newValue) return this;
    return new ImmutableBaseArgs(
        this.task,
        this.agentWithData,
        this.unitsInArmy,
        this.enemyVirtualArmy,
        newValue,
        this.dispersion,
        this.fightPerformance,
        this.predictedFightPerformance,
        this.targetPosition,
        this.retreatPosition,
        this.currentRegion,
        this.nextRetreatRegion,
        this.nextRegion,
        this.targetRegion,
        this.retreatRegion,
        this.enemyUnitMap);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link BaseArgs#centreOfMass() centreOfMass} attribute.
   * A shallow reference equality check is used on unboxed optional value to prevent copying of the same value by returning {@code this}.
   * @param optional A value for centreOfMass
   * @return A modified copy of {@code this} object
   */
  public final ImmutableBaseArgs withCentreOfMass(Optional<? extends Point2d> optional) {
    Point2d value = optional.orElse(null);
    if (this.centreOfMass == value) return this;
    return new ImmutableBaseArgs(
        this.task,
        this.agentWithData,
        this.unitsInArmy,
        this.enemyVirtualArmy,
        value,
        this.dispersion,
        this.fightPerformance,
        this.predictedFightPerformance,
        this.targetPosition,
        this.retreatPosition,
        this.currentRegion,
        this.nextRetreatRegion,
        this.nextRegion,
        this.targetRegion,
        this.retreatRegion,
        this.enemyUnitMap);
  }

  /**
   * Copy the current immutable object by setting a <i>present</i> value for the optional {@link BaseArgs#dispersion() dispersion} attribute.
   * An equality check is used on unboxed value to prevent copying of the same value by returning {@code this}.
   * @param value The value for dispersion
   * @return A modified copy of {@code this} object
   */
  public final ImmutableBaseArgs withDispersion(double value) {
    Double newValue = value;
    if (Objects.equals(this.dispersion, newValue)) return this;
    return new ImmutableBaseArgs(
        this.task,
        this.agentWithData,
        this.unitsInArmy,
        this.enemyVirtualArmy,
        this.centreOfMass,
        newValue,
        this.fightPerformance,
        this.predictedFightPerformance,
        this.targetPosition,
        this.retreatPosition,
        this.currentRegion,
        this.nextRetreatRegion,
        this.nextRegion,
        this.targetRegion,
        this.retreatRegion,
        this.enemyUnitMap);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link BaseArgs#dispersion() dispersion} attribute.
   * An equality check is used on unboxed optional value to prevent copying of the same value by returning {@code this}.
   * @param optional A value for dispersion
   * @return A modified copy of {@code this} object
   */
  public final ImmutableBaseArgs withDispersion(Optional<Double> optional) {
    Double value = optional.orElse(null);
    if (Objects.equals(this.dispersion, value)) return this;
    return new ImmutableBaseArgs(
        this.task,
        this.agentWithData,
        this.unitsInArmy,
        this.enemyVirtualArmy,
        this.centreOfMass,
        value,
        this.fightPerformance,
        this.predictedFightPerformance,
        this.targetPosition,
        this.retreatPosition,
        this.currentRegion,
        this.nextRetreatRegion,
        this.nextRegion,
        this.targetRegion,
        this.retreatRegion,
        this.enemyUnitMap);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link BaseArgs#fightPerformance() fightPerformance} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for fightPerformance
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableBaseArgs withFightPerformance(FightPerformance value) {
    FightPerformance newValue = Objects.requireNonNull(value, "fightPerformance");
    if (this.fightPerformance == newValue) return this;
    return new ImmutableBaseArgs(
        this.task,
        this.agentWithData,
        this.unitsInArmy,
        this.enemyVirtualArmy,
        this.centreOfMass,
        this.dispersion,
        newValue,
        this.predictedFightPerformance,
        this.targetPosition,
        this.retreatPosition,
        this.currentRegion,
        this.nextRetreatRegion,
        this.nextRegion,
        this.targetRegion,
        this.retreatRegion,
        this.enemyUnitMap);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link BaseArgs#predictedFightPerformance() predictedFightPerformance} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for predictedFightPerformance
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableBaseArgs withPredictedFightPerformance(FightPerformance value) {
    FightPerformance newValue = Objects.requireNonNull(value, "predictedFightPerformance");
    if (this.predictedFightPerformance == newValue) return this;
    return new ImmutableBaseArgs(
        this.task,
        this.agentWithData,
        this.unitsInArmy,
        this.enemyVirtualArmy,
        this.centreOfMass,
        this.dispersion,
        this.fightPerformance,
        newValue,
        this.targetPosition,
        this.retreatPosition,
        this.currentRegion,
        this.nextRetreatRegion,
        this.nextRegion,
        this.targetRegion,
        this.retreatRegion,
        this.enemyUnitMap);
  }

  /**
   * Copy the current immutable object by setting a <i>present</i> value for the optional {@link BaseArgs#targetPosition() targetPosition} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value The value for targetPosition
   * @return A modified copy of {@code this} object
   */
  public final ImmutableBaseArgs withTargetPosition(Point2d value) {
    Point2d newValue = Objects.requireNonNull(value, "targetPosition");
    if (this.targetPosition == newValue) return this;
    return new ImmutableBaseArgs(
        this.task,
        this.agentWithData,
        this.unitsInArmy,
        this.enemyVirtualArmy,
        this.centreOfMass,
        this.dispersion,
        this.fightPerformance,
        this.predictedFightPerformance,
        newValue,
        this.retreatPosition,
        this.currentRegion,
        this.nextRetreatRegion,
        this.nextRegion,
        this.targetRegion,
        this.retreatRegion,
        this.enemyUnitMap);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link BaseArgs#targetPosition() targetPosition} attribute.
   * A shallow reference equality check is used on unboxed optional value to prevent copying of the same value by returning {@code this}.
   * @param optional A value for targetPosition
   * @return A modified copy of {@code this} object
   */
  public final ImmutableBaseArgs withTargetPosition(Optional<? extends Point2d> optional) {
    Point2d value = optional.orElse(null);
    if (this.targetPosition == value) return this;
    return new ImmutableBaseArgs(
        this.task,
        this.agentWithData,
        this.unitsInArmy,
        this.enemyVirtualArmy,
        this.centreOfMass,
        this.dispersion,
        this.fightPerformance,
        this.predictedFightPerformance,
        value,
        this.retreatPosition,
        this.currentRegion,
        this.nextRetreatRegion,
        this.nextRegion,
        this.targetRegion,
        this.retreatRegion,
        this.enemyUnitMap);
  }

  /**
   * Copy the current immutable object by setting a <i>present</i> value for the optional {@link BaseArgs#retreatPosition() retreatPosition} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value The value for retreatPosition
   * @return A modified copy of {@code this} object
   */
  public final ImmutableBaseArgs withRetreatPosition(Point2d value) {
    Point2d newValue = Objects.requireNonNull(value, "retreatPosition");
    if (this.retreatPosition == newValue) return this;
    return new ImmutableBaseArgs(
        this.task,
        this.agentWithData,
        this.unitsInArmy,
        this.enemyVirtualArmy,
        this.centreOfMass,
        this.dispersion,
        this.fightPerformance,
        this.predictedFightPerformance,
        this.targetPosition,
        newValue,
        this.currentRegion,
        this.nextRetreatRegion,
        this.nextRegion,
        this.targetRegion,
        this.retreatRegion,
        this.enemyUnitMap);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link BaseArgs#retreatPosition() retreatPosition} attribute.
   * A shallow reference equality check is used on unboxed optional value to prevent copying of the same value by returning {@code this}.
   * @param optional A value for retreatPosition
   * @return A modified copy of {@code this} object
   */
  public final ImmutableBaseArgs withRetreatPosition(Optional<? extends Point2d> optional) {
    Point2d value = optional.orElse(null);
    if (this.retreatPosition == value) return this;
    return new ImmutableBaseArgs(
        this.task,
        this.agentWithData,
        this.unitsInArmy,
        this.enemyVirtualArmy,
        this.centreOfMass,
        this.dispersion,
        this.fightPerformance,
        this.predictedFightPerformance,
        this.targetPosition,
        value,
        this.currentRegion,
        this.nextRetreatRegion,
        this.nextRegion,
        this.targetRegion,
        this.retreatRegion,
        this.enemyUnitMap);
  }

  /**
   * Copy the current immutable object by setting a <i>present</i> value for the optional {@link BaseArgs#currentRegion() currentRegion} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value The value for currentRegion
   * @return A modified copy of {@code this} object
   */
  public final ImmutableBaseArgs withCurrentRegion(RegionData value) {
    RegionData newValue = Objects.requireNonNull(value, "currentRegion");
    if (this.currentRegion == newValue) return this;
    return new ImmutableBaseArgs(
        this.task,
        this.agentWithData,
        this.unitsInArmy,
        this.enemyVirtualArmy,
        this.centreOfMass,
        this.dispersion,
        this.fightPerformance,
        this.predictedFightPerformance,
        this.targetPosition,
        this.retreatPosition,
        newValue,
        this.nextRetreatRegion,
        this.nextRegion,
        this.targetRegion,
        this.retreatRegion,
        this.enemyUnitMap);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link BaseArgs#currentRegion() currentRegion} attribute.
   * A shallow reference equality check is used on unboxed optional value to prevent copying of the same value by returning {@code this}.
   * @param optional A value for currentRegion
   * @return A modified copy of {@code this} object
   */
  public final ImmutableBaseArgs withCurrentRegion(Optional<? extends RegionData> optional) {
    RegionData value = optional.orElse(null);
    if (this.currentRegion == value) return this;
    return new ImmutableBaseArgs(
        this.task,
        this.agentWithData,
        this.unitsInArmy,
        this.enemyVirtualArmy,
        this.centreOfMass,
        this.dispersion,
        this.fightPerformance,
        this.predictedFightPerformance,
        this.targetPosition,
        this.retreatPosition,
        value,
        this.nextRetreatRegion,
        this.nextRegion,
        this.targetRegion,
        this.retreatRegion,
        this.enemyUnitMap);
  }

  /**
   * Copy the current immutable object by setting a <i>present</i> value for the optional {@link BaseArgs#nextRetreatRegion() nextRetreatRegion} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value The value for nextRetreatRegion
   * @return A modified copy of {@code this} object
   */
  public final ImmutableBaseArgs withNextRetreatRegion(RegionData value) {
    RegionData newValue = Objects.requireNonNull(value, "nextRetreatRegion");
    if (this.nextRetreatRegion == newValue) return this;
    return new ImmutableBaseArgs(
        this.task,
        this.agentWithData,
        this.unitsInArmy,
        this.enemyVirtualArmy,
        this.centreOfMass,
        this.dispersion,
        this.fightPerformance,
        this.predictedFightPerformance,
        this.targetPosition,
        this.retreatPosition,
        this.currentRegion,
        newValue,
        this.nextRegion,
        this.targetRegion,
        this.retreatRegion,
        this.enemyUnitMap);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link BaseArgs#nextRetreatRegion() nextRetreatRegion} attribute.
   * A shallow reference equality check is used on unboxed optional value to prevent copying of the same value by returning {@code this}.
   * @param optional A value for nextRetreatRegion
   * @return A modified copy of {@code this} object
   */
  public final ImmutableBaseArgs withNextRetreatRegion(Optional<? extends RegionData> optional) {
    RegionData value = optional.orElse(null);
    if (this.nextRetreatRegion == value) return this;
    return new ImmutableBaseArgs(
        this.task,
        this.agentWithData,
        this.unitsInArmy,
        this.enemyVirtualArmy,
        this.centreOfMass,
        this.dispersion,
        this.fightPerformance,
        this.predictedFightPerformance,
        this.targetPosition,
        this.retreatPosition,
        this.currentRegion,
        value,
        this.nextRegion,
        this.targetRegion,
        this.retreatRegion,
        this.enemyUnitMap);
  }

  /**
   * Copy the current immutable object by setting a <i>present</i> value for the optional {@link BaseArgs#nextRegion() nextRegion} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value The value for nextRegion
   * @return A modified copy of {@code this} object
   */
  public final ImmutableBaseArgs withNextRegion(RegionData value) {
    RegionData newValue = Objects.requireNonNull(value, "nextRegion");
    if (this.nextRegion == newValue) return this;
    return new ImmutableBaseArgs(
        this.task,
        this.agentWithData,
        this.unitsInArmy,
        this.enemyVirtualArmy,
        this.centreOfMass,
        this.dispersion,
        this.fightPerformance,
        this.predictedFightPerformance,
        this.targetPosition,
        this.retreatPosition,
        this.currentRegion,
        this.nextRetreatRegion,
        newValue,
        this.targetRegion,
        this.retreatRegion,
        this.enemyUnitMap);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link BaseArgs#nextRegion() nextRegion} attribute.
   * A shallow reference equality check is used on unboxed optional value to prevent copying of the same value by returning {@code this}.
   * @param optional A value for nextRegion
   * @return A modified copy of {@code this} object
   */
  public final ImmutableBaseArgs withNextRegion(Optional<? extends RegionData> optional) {
    RegionData value = optional.orElse(null);
    if (this.nextRegion == value) return this;
    return new ImmutableBaseArgs(
        this.task,
        this.agentWithData,
        this.unitsInArmy,
        this.enemyVirtualArmy,
        this.centreOfMass,
        this.dispersion,
        this.fightPerformance,
        this.predictedFightPerformance,
        this.targetPosition,
        this.retreatPosition,
        this.currentRegion,
        this.nextRetreatRegion,
        value,
        this.targetRegion,
        this.retreatRegion,
        this.enemyUnitMap);
  }

  /**
   * Copy the current immutable object by setting a <i>present</i> value for the optional {@link BaseArgs#targetRegion() targetRegion} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value The value for targetRegion
   * @return A modified copy of {@code this} object
   */
  public final ImmutableBaseArgs withTargetRegion(RegionData value) {
    RegionData newValue = Objects.requireNonNull(value, "targetRegion");
    if (this.targetRegion == newValue) return this;
    return new ImmutableBaseArgs(
        this.task,
        this.agentWithData,
        this.unitsInArmy,
        this.enemyVirtualArmy,
        this.centreOfMass,
        this.dispersion,
        this.fightPerformance,
        this.predictedFightPerformance,
        this.targetPosition,
        this.retreatPosition,
        this.currentRegion,
        this.nextRetreatRegion,
        this.nextRegion,
        newValue,
        this.retreatRegion,
        this.enemyUnitMap);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link BaseArgs#targetRegion() targetRegion} attribute.
   * A shallow reference equality check is used on unboxed optional value to prevent copying of the same value by returning {@code this}.
   * @param optional A value for targetRegion
   * @return A modified copy of {@code this} object
   */
  public final ImmutableBaseArgs withTargetRegion(Optional<? extends RegionData> optional) {
    RegionData value = optional.orElse(null);
    if (this.targetRegion == value) return this;
    return new ImmutableBaseArgs(
        this.task,
        this.agentWithData,
        this.unitsInArmy,
        this.enemyVirtualArmy,
        this.centreOfMass,
        this.dispersion,
        this.fightPerformance,
        this.predictedFightPerformance,
        this.targetPosition,
        this.retreatPosition,
        this.currentRegion,
        this.nextRetreatRegion,
        this.nextRegion,
        value,
        this.retreatRegion,
        this.enemyUnitMap);
  }

  /**
   * Copy the current immutable object by setting a <i>present</i> value for the optional {@link BaseArgs#retreatRegion() retreatRegion} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value The value for retreatRegion
   * @return A modified copy of {@code this} object
   */
  public final ImmutableBaseArgs withRetreatRegion(RegionData value) {
    RegionData newValue = Objects.requireNonNull(value, "retreatRegion");
    if (this.retreatRegion == newValue) return this;
    return new ImmutableBaseArgs(
        this.task,
        this.agentWithData,
        this.unitsInArmy,
        this.enemyVirtualArmy,
        this.centreOfMass,
        this.dispersion,
        this.fightPerformance,
        this.predictedFightPerformance,
        this.targetPosition,
        this.retreatPosition,
        this.currentRegion,
        this.nextRetreatRegion,
        this.nextRegion,
        this.targetRegion,
        newValue,
        this.enemyUnitMap);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link BaseArgs#retreatRegion() retreatRegion} attribute.
   * A shallow reference equality check is used on unboxed optional value to prevent copying of the same value by returning {@code this}.
   * @param optional A value for retreatRegion
   * @return A modified copy of {@code this} object
   */
  public final ImmutableBaseArgs withRetreatRegion(Optional<? extends RegionData> optional) {
    RegionData value = optional.orElse(null);
    if (this.retreatRegion == value) return this;
    return new ImmutableBaseArgs(
        this.task,
        this.agentWithData,
        this.unitsInArmy,
        this.enemyVirtualArmy,
        this.centreOfMass,
        this.dispersion,
        this.fightPerformance,
        this.predictedFightPerformance,
        this.targetPosition,
        this.retreatPosition,
        this.currentRegion,
        this.nextRetreatRegion,
        this.nextRegion,
        this.targetRegion,
        value,
        this.enemyUnitMap);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link BaseArgs#enemyUnitMap() enemyUnitMap} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for enemyUnitMap
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableBaseArgs withEnemyUnitMap(Point2dMap<Unit> value) {
    if (this.enemyUnitMap == value) return this;
    Point2dMap<Unit> newValue = Objects.requireNonNull(value, "enemyUnitMap");
    return new ImmutableBaseArgs(
        this.task,
        this.agentWithData,
        this.unitsInArmy,
        this.enemyVirtualArmy,
        this.centreOfMass,
        this.dispersion,
        this.fightPerformance,
        this.predictedFightPerformance,
        this.targetPosition,
        this.retreatPosition,
        this.currentRegion,
        this.nextRetreatRegion,
        this.nextRegion,
        this.targetRegion,
        this.retreatRegion,
        newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableBaseArgs} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableBaseArgs
        && equalTo(0, (ImmutableBaseArgs) another);
  }

  private boolean equalTo(int synthetic, ImmutableBaseArgs another) {
    return task.equals(another.task)
        && agentWithData.equals(another.agentWithData)
        && unitsInArmy.equals(another.unitsInArmy)
        && enemyVirtualArmy.equals(another.enemyVirtualArmy)
        && Objects.equals(centreOfMass, another.centreOfMass)
        && Objects.equals(dispersion, another.dispersion)
        && fightPerformance.equals(another.fightPerformance)
        && predictedFightPerformance.equals(another.predictedFightPerformance)
        && Objects.equals(targetPosition, another.targetPosition)
        && Objects.equals(retreatPosition, another.retreatPosition)
        && Objects.equals(currentRegion, another.currentRegion)
        && Objects.equals(nextRetreatRegion, another.nextRetreatRegion)
        && Objects.equals(nextRegion, another.nextRegion)
        && Objects.equals(targetRegion, another.targetRegion)
        && Objects.equals(retreatRegion, another.retreatRegion)
        && enemyUnitMap.equals(another.enemyUnitMap);
  }

  /**
   * Computes a hash code from attributes: {@code task}, {@code agentWithData}, {@code unitsInArmy}, {@code enemyVirtualArmy}, {@code centreOfMass}, {@code dispersion}, {@code fightPerformance}, {@code predictedFightPerformance}, {@code targetPosition}, {@code retreatPosition}, {@code currentRegion}, {@code nextRetreatRegion}, {@code nextRegion}, {@code targetRegion}, {@code retreatRegion}, {@code enemyUnitMap}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + task.hashCode();
    h += (h << 5) + agentWithData.hashCode();
    h += (h << 5) + unitsInArmy.hashCode();
    h += (h << 5) + enemyVirtualArmy.hashCode();
    h += (h << 5) + Objects.hashCode(centreOfMass);
    h += (h << 5) + Objects.hashCode(dispersion);
    h += (h << 5) + fightPerformance.hashCode();
    h += (h << 5) + predictedFightPerformance.hashCode();
    h += (h << 5) + Objects.hashCode(targetPosition);
    h += (h << 5) + Objects.hashCode(retreatPosition);
    h += (h << 5) + Objects.hashCode(currentRegion);
    h += (h << 5) + Objects.hashCode(nextRetreatRegion);
    h += (h << 5) + Objects.hashCode(nextRegion);
    h += (h << 5) + Objects.hashCode(targetRegion);
    h += (h << 5) + Objects.hashCode(retreatRegion);
    h += (h << 5) + enemyUnitMap.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code BaseArgs} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("BaseArgs")
        .omitNullValues()
        .add("task", task)
        .add("agentWithData", agentWithData)
        .add("unitsInArmy", unitsInArmy)
        .add("enemyVirtualArmy", enemyVirtualArmy)
        .add("centreOfMass", centreOfMass)
        .add("dispersion", dispersion)
        .add("fightPerformance", fightPerformance)
        .add("predictedFightPerformance", predictedFightPerformance)
        .add("targetPosition", targetPosition)
        .add("retreatPosition", retreatPosition)
        .add("currentRegion", currentRegion)
        .add("nextRetreatRegion", nextRetreatRegion)
        .add("nextRegion", nextRegion)
        .add("targetRegion", targetRegion)
        .add("retreatRegion", retreatRegion)
        .add("enemyUnitMap", enemyUnitMap)
        .toString();
  }

  /**
   * Construct a new immutable {@code BaseArgs} instance.
   * @param task The value for the {@code task} attribute
   * @param agentWithData The value for the {@code agentWithData} attribute
   * @param unitsInArmy The value for the {@code unitsInArmy} attribute
   * @param enemyVirtualArmy The value for the {@code enemyVirtualArmy} attribute
   * @param centreOfMass The value for the {@code centreOfMass} attribute
   * @param fightPerformance The value for the {@code fightPerformance} attribute
   * @param predictedFightPerformance The value for the {@code predictedFightPerformance} attribute
   * @param targetPosition The value for the {@code targetPosition} attribute
   * @param retreatPosition The value for the {@code retreatPosition} attribute
   * @param currentRegion The value for the {@code currentRegion} attribute
   * @param nextRetreatRegion The value for the {@code nextRetreatRegion} attribute
   * @param nextRegion The value for the {@code nextRegion} attribute
   * @param targetRegion The value for the {@code targetRegion} attribute
   * @param retreatRegion The value for the {@code retreatRegion} attribute
   * @param enemyUnitMap The value for the {@code enemyUnitMap} attribute
   * @return An immutable BaseArgs instance
   */
  public static ImmutableBaseArgs of(DefaultArmyTask task, AgentWithData agentWithData, List<Unit> unitsInArmy, Army enemyVirtualArmy, Optional<Point2d> centreOfMass, FightPerformance fightPerformance, FightPerformance predictedFightPerformance, Optional<Point2d> targetPosition, Optional<Point2d> retreatPosition, Optional<RegionData> currentRegion, Optional<RegionData> nextRetreatRegion, Optional<RegionData> nextRegion, Optional<RegionData> targetRegion, Optional<RegionData> retreatRegion, Point2dMap<Unit> enemyUnitMap) {
    return of(task, agentWithData, (Iterable<? extends Unit>) unitsInArmy, enemyVirtualArmy, centreOfMass, fightPerformance, predictedFightPerformance, targetPosition, retreatPosition, currentRegion, nextRetreatRegion, nextRegion, targetRegion, retreatRegion, enemyUnitMap);
  }

  /**
   * Construct a new immutable {@code BaseArgs} instance.
   * @param task The value for the {@code task} attribute
   * @param agentWithData The value for the {@code agentWithData} attribute
   * @param unitsInArmy The value for the {@code unitsInArmy} attribute
   * @param enemyVirtualArmy The value for the {@code enemyVirtualArmy} attribute
   * @param centreOfMass The value for the {@code centreOfMass} attribute
   * @param fightPerformance The value for the {@code fightPerformance} attribute
   * @param predictedFightPerformance The value for the {@code predictedFightPerformance} attribute
   * @param targetPosition The value for the {@code targetPosition} attribute
   * @param retreatPosition The value for the {@code retreatPosition} attribute
   * @param currentRegion The value for the {@code currentRegion} attribute
   * @param nextRetreatRegion The value for the {@code nextRetreatRegion} attribute
   * @param nextRegion The value for the {@code nextRegion} attribute
   * @param targetRegion The value for the {@code targetRegion} attribute
   * @param retreatRegion The value for the {@code retreatRegion} attribute
   * @param enemyUnitMap The value for the {@code enemyUnitMap} attribute
   * @return An immutable BaseArgs instance
   */
  public static ImmutableBaseArgs of(DefaultArmyTask task, AgentWithData agentWithData, Iterable<? extends Unit> unitsInArmy, Army enemyVirtualArmy, Optional<? extends Point2d> centreOfMass, FightPerformance fightPerformance, FightPerformance predictedFightPerformance, Optional<? extends Point2d> targetPosition, Optional<? extends Point2d> retreatPosition, Optional<? extends RegionData> currentRegion, Optional<? extends RegionData> nextRetreatRegion, Optional<? extends RegionData> nextRegion, Optional<? extends RegionData> targetRegion, Optional<? extends RegionData> retreatRegion, Point2dMap<Unit> enemyUnitMap) {
    return new ImmutableBaseArgs(task, agentWithData, unitsInArmy, enemyVirtualArmy, centreOfMass, fightPerformance, predictedFightPerformance, targetPosition, retreatPosition, currentRegion, nextRetreatRegion, nextRegion, targetRegion, retreatRegion, enemyUnitMap);
  }

  /**
   * Creates an immutable copy of a {@link BaseArgs} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable BaseArgs instance
   */
  public static ImmutableBaseArgs copyOf(BaseArgs instance) {
    if (instance instanceof ImmutableBaseArgs) {
      return (ImmutableBaseArgs) instance;
    }
    return ImmutableBaseArgs.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableBaseArgs ImmutableBaseArgs}.
   * <pre>
   * ImmutableBaseArgs.builder()
   *    .task(com.renlerix.bot.task.army.DefaultArmyTask) // required {@link BaseArgs#task() task}
   *    .agentWithData(com.renlerix.bot.AgentWithData) // required {@link BaseArgs#agentWithData() agentWithData}
   *    .addUnitsInArmy|addAllUnitsInArmy(com.github.ocraft.s2client.protocol.unit.Unit) // {@link BaseArgs#unitsInArmy() unitsInArmy} elements
   *    .enemyVirtualArmy(com.renlerix.bot.awareness.Army) // required {@link BaseArgs#enemyVirtualArmy() enemyVirtualArmy}
   *    .centreOfMass(com.github.ocraft.s2client.protocol.spatial.Point2d) // optional {@link BaseArgs#centreOfMass() centreOfMass}
   *    .dispersion(Double) // optional {@link BaseArgs#dispersion() dispersion}
   *    .fightPerformance(com.renlerix.bot.task.army.FightPerformance) // required {@link BaseArgs#fightPerformance() fightPerformance}
   *    .predictedFightPerformance(com.renlerix.bot.task.army.FightPerformance) // required {@link BaseArgs#predictedFightPerformance() predictedFightPerformance}
   *    .targetPosition(com.github.ocraft.s2client.protocol.spatial.Point2d) // optional {@link BaseArgs#targetPosition() targetPosition}
   *    .retreatPosition(com.github.ocraft.s2client.protocol.spatial.Point2d) // optional {@link BaseArgs#retreatPosition() retreatPosition}
   *    .currentRegion(com.renlerix.bot.awareness.RegionData) // optional {@link BaseArgs#currentRegion() currentRegion}
   *    .nextRetreatRegion(com.renlerix.bot.awareness.RegionData) // optional {@link BaseArgs#nextRetreatRegion() nextRetreatRegion}
   *    .nextRegion(com.renlerix.bot.awareness.RegionData) // optional {@link BaseArgs#nextRegion() nextRegion}
   *    .targetRegion(com.renlerix.bot.awareness.RegionData) // optional {@link BaseArgs#targetRegion() targetRegion}
   *    .retreatRegion(com.renlerix.bot.awareness.RegionData) // optional {@link BaseArgs#retreatRegion() retreatRegion}
   *    .enemyUnitMap(com.renlerix.bot.utils.Point2dMap&lt;com.github.ocraft.s2client.protocol.unit.Unit&gt;) // required {@link BaseArgs#enemyUnitMap() enemyUnitMap}
   *    .build();
   * </pre>
   * @return A new ImmutableBaseArgs builder
   */
  public static ImmutableBaseArgs.Builder builder() {
    return new ImmutableBaseArgs.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableBaseArgs ImmutableBaseArgs}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "BaseArgs", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_TASK = 0x1L;
    private static final long INIT_BIT_AGENT_WITH_DATA = 0x2L;
    private static final long INIT_BIT_ENEMY_VIRTUAL_ARMY = 0x4L;
    private static final long INIT_BIT_FIGHT_PERFORMANCE = 0x8L;
    private static final long INIT_BIT_PREDICTED_FIGHT_PERFORMANCE = 0x10L;
    private static final long INIT_BIT_ENEMY_UNIT_MAP = 0x20L;
    private long initBits = 0x3fL;

    private @Nullable DefaultArmyTask task;
    private @Nullable AgentWithData agentWithData;
    private ImmutableList.Builder<Unit> unitsInArmy = ImmutableList.builder();
    private @Nullable Army enemyVirtualArmy;
    private @Nullable Point2d centreOfMass;
    private @Nullable Double dispersion;
    private @Nullable FightPerformance fightPerformance;
    private @Nullable FightPerformance predictedFightPerformance;
    private @Nullable Point2d targetPosition;
    private @Nullable Point2d retreatPosition;
    private @Nullable RegionData currentRegion;
    private @Nullable RegionData nextRetreatRegion;
    private @Nullable RegionData nextRegion;
    private @Nullable RegionData targetRegion;
    private @Nullable RegionData retreatRegion;
    private @Nullable Point2dMap<Unit> enemyUnitMap;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code BaseArgs} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * Collection elements and entries will be added, not replaced.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(BaseArgs instance) {
      Objects.requireNonNull(instance, "instance");
      task(instance.task());
      agentWithData(instance.agentWithData());
      addAllUnitsInArmy(instance.unitsInArmy());
      enemyVirtualArmy(instance.enemyVirtualArmy());
      Optional<Point2d> centreOfMassOptional = instance.centreOfMass();
      if (centreOfMassOptional.isPresent()) {
        centreOfMass(centreOfMassOptional);
      }
      Optional<Double> dispersionOptional = instance.dispersion();
      if (dispersionOptional.isPresent()) {
        dispersion(dispersionOptional);
      }
      fightPerformance(instance.fightPerformance());
      predictedFightPerformance(instance.predictedFightPerformance());
      Optional<Point2d> targetPositionOptional = instance.targetPosition();
      if (targetPositionOptional.isPresent()) {
        targetPosition(targetPositionOptional);
      }
      Optional<Point2d> retreatPositionOptional = instance.retreatPosition();
      if (retreatPositionOptional.isPresent()) {
        retreatPosition(retreatPositionOptional);
      }
      Optional<RegionData> currentRegionOptional = instance.currentRegion();
      if (currentRegionOptional.isPresent()) {
        currentRegion(currentRegionOptional);
      }
      Optional<RegionData> nextRetreatRegionOptional = instance.nextRetreatRegion();
      if (nextRetreatRegionOptional.isPresent()) {
        nextRetreatRegion(nextRetreatRegionOptional);
      }
      Optional<RegionData> nextRegionOptional = instance.nextRegion();
      if (nextRegionOptional.isPresent()) {
        nextRegion(nextRegionOptional);
      }
      Optional<RegionData> targetRegionOptional = instance.targetRegion();
      if (targetRegionOptional.isPresent()) {
        targetRegion(targetRegionOptional);
      }
      Optional<RegionData> retreatRegionOptional = instance.retreatRegion();
      if (retreatRegionOptional.isPresent()) {
        retreatRegion(retreatRegionOptional);
      }
      enemyUnitMap(instance.enemyUnitMap());
      return this;
    }

    /**
     * Initializes the value for the {@link BaseArgs#task() task} attribute.
     * @param task The value for task 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder task(DefaultArmyTask task) {
      this.task = Objects.requireNonNull(task, "task");
      initBits &= ~INIT_BIT_TASK;
      return this;
    }

    /**
     * Initializes the value for the {@link BaseArgs#agentWithData() agentWithData} attribute.
     * @param agentWithData The value for agentWithData 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder agentWithData(AgentWithData agentWithData) {
      this.agentWithData = Objects.requireNonNull(agentWithData, "agentWithData");
      initBits &= ~INIT_BIT_AGENT_WITH_DATA;
      return this;
    }

    /**
     * Adds one element to {@link BaseArgs#unitsInArmy() unitsInArmy} list.
     * @param element A unitsInArmy element
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addUnitsInArmy(Unit element) {
      this.unitsInArmy.add(element);
      return this;
    }

    /**
     * Adds elements to {@link BaseArgs#unitsInArmy() unitsInArmy} list.
     * @param elements An array of unitsInArmy elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addUnitsInArmy(Unit... elements) {
      this.unitsInArmy.add(elements);
      return this;
    }


    /**
     * Sets or replaces all elements for {@link BaseArgs#unitsInArmy() unitsInArmy} list.
     * @param elements An iterable of unitsInArmy elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder unitsInArmy(Iterable<? extends Unit> elements) {
      this.unitsInArmy = ImmutableList.builder();
      return addAllUnitsInArmy(elements);
    }

    /**
     * Adds elements to {@link BaseArgs#unitsInArmy() unitsInArmy} list.
     * @param elements An iterable of unitsInArmy elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addAllUnitsInArmy(Iterable<? extends Unit> elements) {
      this.unitsInArmy.addAll(elements);
      return this;
    }

    /**
     * Initializes the value for the {@link BaseArgs#enemyVirtualArmy() enemyVirtualArmy} attribute.
     * @param enemyVirtualArmy The value for enemyVirtualArmy 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder enemyVirtualArmy(Army enemyVirtualArmy) {
      this.enemyVirtualArmy = Objects.requireNonNull(enemyVirtualArmy, "enemyVirtualArmy");
      initBits &= ~INIT_BIT_ENEMY_VIRTUAL_ARMY;
      return this;
    }

    /**
     * Initializes the optional value {@link BaseArgs#centreOfMass() centreOfMass} to centreOfMass.
     * @param centreOfMass The value for centreOfMass
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder centreOfMass(Point2d centreOfMass) {
      this.centreOfMass = Objects.requireNonNull(centreOfMass, "centreOfMass");
      return this;
    }

    /**
     * Initializes the optional value {@link BaseArgs#centreOfMass() centreOfMass} to centreOfMass.
     * @param centreOfMass The value for centreOfMass
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder centreOfMass(Optional<? extends Point2d> centreOfMass) {
      this.centreOfMass = centreOfMass.orElse(null);
      return this;
    }

    /**
     * Initializes the optional value {@link BaseArgs#dispersion() dispersion} to dispersion.
     * @param dispersion The value for dispersion
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder dispersion(double dispersion) {
      this.dispersion = dispersion;
      return this;
    }

    /**
     * Initializes the optional value {@link BaseArgs#dispersion() dispersion} to dispersion.
     * @param dispersion The value for dispersion
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder dispersion(Optional<Double> dispersion) {
      this.dispersion = dispersion.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link BaseArgs#fightPerformance() fightPerformance} attribute.
     * @param fightPerformance The value for fightPerformance 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder fightPerformance(FightPerformance fightPerformance) {
      this.fightPerformance = Objects.requireNonNull(fightPerformance, "fightPerformance");
      initBits &= ~INIT_BIT_FIGHT_PERFORMANCE;
      return this;
    }

    /**
     * Initializes the value for the {@link BaseArgs#predictedFightPerformance() predictedFightPerformance} attribute.
     * @param predictedFightPerformance The value for predictedFightPerformance 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder predictedFightPerformance(FightPerformance predictedFightPerformance) {
      this.predictedFightPerformance = Objects.requireNonNull(predictedFightPerformance, "predictedFightPerformance");
      initBits &= ~INIT_BIT_PREDICTED_FIGHT_PERFORMANCE;
      return this;
    }

    /**
     * Initializes the optional value {@link BaseArgs#targetPosition() targetPosition} to targetPosition.
     * @param targetPosition The value for targetPosition
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder targetPosition(Point2d targetPosition) {
      this.targetPosition = Objects.requireNonNull(targetPosition, "targetPosition");
      return this;
    }

    /**
     * Initializes the optional value {@link BaseArgs#targetPosition() targetPosition} to targetPosition.
     * @param targetPosition The value for targetPosition
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder targetPosition(Optional<? extends Point2d> targetPosition) {
      this.targetPosition = targetPosition.orElse(null);
      return this;
    }

    /**
     * Initializes the optional value {@link BaseArgs#retreatPosition() retreatPosition} to retreatPosition.
     * @param retreatPosition The value for retreatPosition
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder retreatPosition(Point2d retreatPosition) {
      this.retreatPosition = Objects.requireNonNull(retreatPosition, "retreatPosition");
      return this;
    }

    /**
     * Initializes the optional value {@link BaseArgs#retreatPosition() retreatPosition} to retreatPosition.
     * @param retreatPosition The value for retreatPosition
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder retreatPosition(Optional<? extends Point2d> retreatPosition) {
      this.retreatPosition = retreatPosition.orElse(null);
      return this;
    }

    /**
     * Initializes the optional value {@link BaseArgs#currentRegion() currentRegion} to currentRegion.
     * @param currentRegion The value for currentRegion
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder currentRegion(RegionData currentRegion) {
      this.currentRegion = Objects.requireNonNull(currentRegion, "currentRegion");
      return this;
    }

    /**
     * Initializes the optional value {@link BaseArgs#currentRegion() currentRegion} to currentRegion.
     * @param currentRegion The value for currentRegion
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder currentRegion(Optional<? extends RegionData> currentRegion) {
      this.currentRegion = currentRegion.orElse(null);
      return this;
    }

    /**
     * Initializes the optional value {@link BaseArgs#nextRetreatRegion() nextRetreatRegion} to nextRetreatRegion.
     * @param nextRetreatRegion The value for nextRetreatRegion
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder nextRetreatRegion(RegionData nextRetreatRegion) {
      this.nextRetreatRegion = Objects.requireNonNull(nextRetreatRegion, "nextRetreatRegion");
      return this;
    }

    /**
     * Initializes the optional value {@link BaseArgs#nextRetreatRegion() nextRetreatRegion} to nextRetreatRegion.
     * @param nextRetreatRegion The value for nextRetreatRegion
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder nextRetreatRegion(Optional<? extends RegionData> nextRetreatRegion) {
      this.nextRetreatRegion = nextRetreatRegion.orElse(null);
      return this;
    }

    /**
     * Initializes the optional value {@link BaseArgs#nextRegion() nextRegion} to nextRegion.
     * @param nextRegion The value for nextRegion
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder nextRegion(RegionData nextRegion) {
      this.nextRegion = Objects.requireNonNull(nextRegion, "nextRegion");
      return this;
    }

    /**
     * Initializes the optional value {@link BaseArgs#nextRegion() nextRegion} to nextRegion.
     * @param nextRegion The value for nextRegion
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder nextRegion(Optional<? extends RegionData> nextRegion) {
      this.nextRegion = nextRegion.orElse(null);
      return this;
    }

    /**
     * Initializes the optional value {@link BaseArgs#targetRegion() targetRegion} to targetRegion.
     * @param targetRegion The value for targetRegion
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder targetRegion(RegionData targetRegion) {
      this.targetRegion = Objects.requireNonNull(targetRegion, "targetRegion");
      return this;
    }

    /**
     * Initializes the optional value {@link BaseArgs#targetRegion() targetRegion} to targetRegion.
     * @param targetRegion The value for targetRegion
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder targetRegion(Optional<? extends RegionData> targetRegion) {
      this.targetRegion = targetRegion.orElse(null);
      return this;
    }

    /**
     * Initializes the optional value {@link BaseArgs#retreatRegion() retreatRegion} to retreatRegion.
     * @param retreatRegion The value for retreatRegion
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder retreatRegion(RegionData retreatRegion) {
      this.retreatRegion = Objects.requireNonNull(retreatRegion, "retreatRegion");
      return this;
    }

    /**
     * Initializes the optional value {@link BaseArgs#retreatRegion() retreatRegion} to retreatRegion.
     * @param retreatRegion The value for retreatRegion
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder retreatRegion(Optional<? extends RegionData> retreatRegion) {
      this.retreatRegion = retreatRegion.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link BaseArgs#enemyUnitMap() enemyUnitMap} attribute.
     * @param enemyUnitMap The value for enemyUnitMap 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder enemyUnitMap(Point2dMap<Unit> enemyUnitMap) {
      this.enemyUnitMap = Objects.requireNonNull(enemyUnitMap, "enemyUnitMap");
      initBits &= ~INIT_BIT_ENEMY_UNIT_MAP;
      return this;
    }

    /**
     * Builds a new {@link ImmutableBaseArgs ImmutableBaseArgs}.
     * @return An immutable instance of BaseArgs
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableBaseArgs build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableBaseArgs(
          task,
          agentWithData,
          unitsInArmy.build(),
          enemyVirtualArmy,
          centreOfMass,
          dispersion,
          fightPerformance,
          predictedFightPerformance,
          targetPosition,
          retreatPosition,
          currentRegion,
          nextRetreatRegion,
          nextRegion,
          targetRegion,
          retreatRegion,
          enemyUnitMap);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_TASK) != 0) attributes.add("task");
      if ((initBits & INIT_BIT_AGENT_WITH_DATA) != 0) attributes.add("agentWithData");
      if ((initBits & INIT_BIT_ENEMY_VIRTUAL_ARMY) != 0) attributes.add("enemyVirtualArmy");
      if ((initBits & INIT_BIT_FIGHT_PERFORMANCE) != 0) attributes.add("fightPerformance");
      if ((initBits & INIT_BIT_PREDICTED_FIGHT_PERFORMANCE) != 0) attributes.add("predictedFightPerformance");
      if ((initBits & INIT_BIT_ENEMY_UNIT_MAP) != 0) attributes.add("enemyUnitMap");
      return "Cannot build BaseArgs, some of required attributes are not set " + attributes;
    }
  }
}
