package com.renlerix.bot.builds;

import com.github.ocraft.s2client.protocol.data.Ability;
import com.github.ocraft.s2client.protocol.data.UnitType;
import com.google.common.base.MoreObjects;
import com.google.common.primitives.Booleans;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.renlerix.bot.placement.PlacementRules;
import com.renlerix.bot.task.Task;
import com.renlerix.bot.utils.UnitFilter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Supplier;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;

@Generated(from = "SimpleBuildOrderStage", generator = "Immutables")
@SuppressWarnings({"all"})
@ParametersAreNonnullByDefault
@Immutable
@CheckReturnValue
public final class ImmutableSimpleBuildOrderStage extends SimpleBuildOrderStage {
  private final SimpleBuildOrderCondition trigger;
  private final @Nullable Ability ability;
  private final @Nullable PlacementRules placementRules;
  private final boolean stopWorkerProduction;
  private final @Nullable Boolean attack;
  private final boolean repeat;
  private final boolean stopRepeating;
  private final @Nullable UnitFilter unitFilter;
  private final @Nullable Integer gasMiners;
  private final @Nullable Supplier<Task> dispatchTask;
  private final @Nullable UnitType addonType;
  private static final byte STAGE_INITIALIZING = -1;
  private static final byte STAGE_UNINITIALIZED = 0;
  private static final byte STAGE_INITIALIZED = 1;

  private ImmutableSimpleBuildOrderStage(
      SimpleBuildOrderCondition trigger,
      Optional<? extends Ability> ability,
      Optional<? extends UnitFilter> unitFilter,
      Optional<? extends UnitType> addonType) {
    this.trigger = Objects.requireNonNull(trigger, "trigger");
    this.ability = ability.orElse(null);
    this.unitFilter = unitFilter.orElse(null);
    this.addonType = addonType.orElse(null);
    this.placementRules = null;
    this.attack = null;
    this.gasMiners = null;
    this.dispatchTask = null;
    this.stopWorkerProduction = initShim.stopWorkerProduction();
    this.repeat = initShim.repeat();
    this.stopRepeating = initShim.stopRepeating();
    this.initShim = null;
  }

  private ImmutableSimpleBuildOrderStage(ImmutableSimpleBuildOrderStage.Builder builder) {
    this.trigger = builder.trigger;
    this.ability = builder.ability;
    this.placementRules = builder.placementRules;
    this.attack = builder.attack;
    this.unitFilter = builder.unitFilter;
    this.gasMiners = builder.gasMiners;
    this.dispatchTask = builder.dispatchTask;
    this.addonType = builder.addonType;
    if (builder.stopWorkerProductionIsSet()) {
      initShim.stopWorkerProduction(builder.stopWorkerProduction);
    }
    if (builder.repeatIsSet()) {
      initShim.repeat(builder.repeat);
    }
    if (builder.stopRepeatingIsSet()) {
      initShim.stopRepeating(builder.stopRepeating);
    }
    this.stopWorkerProduction = initShim.stopWorkerProduction();
    this.repeat = initShim.repeat();
    this.stopRepeating = initShim.stopRepeating();
    this.initShim = null;
  }

  private ImmutableSimpleBuildOrderStage(
      SimpleBuildOrderCondition trigger,
      @Nullable Ability ability,
      @Nullable PlacementRules placementRules,
      boolean stopWorkerProduction,
      @Nullable Boolean attack,
      boolean repeat,
      boolean stopRepeating,
      @Nullable UnitFilter unitFilter,
      @Nullable Integer gasMiners,
      @Nullable Supplier<Task> dispatchTask,
      @Nullable UnitType addonType) {
    this.trigger = trigger;
    this.ability = ability;
    this.placementRules = placementRules;
    this.stopWorkerProduction = stopWorkerProduction;
    this.attack = attack;
    this.repeat = repeat;
    this.stopRepeating = stopRepeating;
    this.unitFilter = unitFilter;
    this.gasMiners = gasMiners;
    this.dispatchTask = dispatchTask;
    this.addonType = addonType;
    this.initShim = null;
  }

  private transient volatile InitShim initShim;

  {
    initShim = new InitShim();
  }

  @org.immutables.value.Generated(from = "SimpleBuildOrderStage", generator = "Immutables")
  private final class InitShim {
    private byte stopWorkerProductionBuildStage = STAGE_UNINITIALIZED;
    private boolean stopWorkerProduction;

    boolean stopWorkerProduction() {
      if (stopWorkerProductionBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (stopWorkerProductionBuildStage == STAGE_UNINITIALIZED) {
        stopWorkerProductionBuildStage = STAGE_INITIALIZING;
        this.stopWorkerProduction = ImmutableSimpleBuildOrderStage.super.stopWorkerProduction();
        stopWorkerProductionBuildStage = STAGE_INITIALIZED;
      }
      return this.stopWorkerProduction;
    }

    void stopWorkerProduction(boolean stopWorkerProduction) {
      this.stopWorkerProduction = stopWorkerProduction;
      stopWorkerProductionBuildStage = STAGE_INITIALIZED;
    }

    private byte repeatBuildStage = STAGE_UNINITIALIZED;
    private boolean repeat;

    boolean repeat() {
      if (repeatBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (repeatBuildStage == STAGE_UNINITIALIZED) {
        repeatBuildStage = STAGE_INITIALIZING;
        this.repeat = ImmutableSimpleBuildOrderStage.super.repeat();
        repeatBuildStage = STAGE_INITIALIZED;
      }
      return this.repeat;
    }

    void repeat(boolean repeat) {
      this.repeat = repeat;
      repeatBuildStage = STAGE_INITIALIZED;
    }

    private byte stopRepeatingBuildStage = STAGE_UNINITIALIZED;
    private boolean stopRepeating;

    boolean stopRepeating() {
      if (stopRepeatingBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (stopRepeatingBuildStage == STAGE_UNINITIALIZED) {
        stopRepeatingBuildStage = STAGE_INITIALIZING;
        this.stopRepeating = ImmutableSimpleBuildOrderStage.super.stopRepeating();
        stopRepeatingBuildStage = STAGE_INITIALIZED;
      }
      return this.stopRepeating;
    }

    void stopRepeating(boolean stopRepeating) {
      this.stopRepeating = stopRepeating;
      stopRepeatingBuildStage = STAGE_INITIALIZED;
    }

    private String formatInitCycleMessage() {
      List<String> attributes = new ArrayList<>();
      if (stopWorkerProductionBuildStage == STAGE_INITIALIZING) attributes.add("stopWorkerProduction");
      if (repeatBuildStage == STAGE_INITIALIZING) attributes.add("repeat");
      if (stopRepeatingBuildStage == STAGE_INITIALIZING) attributes.add("stopRepeating");
      return "Cannot build SimpleBuildOrderStage, attribute initializers form cycle " + attributes;
    }
  }

  /**
   * Trigger for this stage.
   * @return A SimpleBuildOrderCondition instance
   */
  @Override
  public SimpleBuildOrderCondition trigger() {
    return trigger;
  }

  /**
   * Ability to apply for this stage.
   * @return An optional Ability instance
   */
  @Override
  public Optional<Ability> ability() {
    return Optional.ofNullable(ability);
  }

  /**
   * Placement rules to use for this stage.
   * @return An optional PlacementRules instance
   */
  @Override
  public Optional<PlacementRules> placementRules() {
    return Optional.ofNullable(placementRules);
  }

  /**
   * True if worker production should stop.
   * @return a boolean value
   */
  @Override
  public boolean stopWorkerProduction() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.stopWorkerProduction()
        : this.stopWorkerProduction;
  }

  /**
   * Whether to attack.
   * @return An optional Boolean instance
   */
  @Override
  public Optional<Boolean> attack() {
    return Optional.ofNullable(attack);
  }

  /**
   * Whether this stage repeats.
   * @return a boolean value
   */
  @Override
  public boolean repeat() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.repeat()
        : this.repeat;
  }

  /**
   * Whether to stop repeating.
   * @return a boolean value
   */
  @Override
  public boolean stopRepeating() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.stopRepeating()
        : this.stopRepeating;
  }

  /**
   * Optional unit filter for this stage.
   * @return An optional UnitFilter instance
   */
  @Override
  public Optional<UnitFilter> unitFilter() {
    return Optional.ofNullable(unitFilter);
  }

  /**
   * Number of gas miners for this stage.
   * @return An optional Integer instance
   */
  @Override
  public Optional<Integer> gasMiners() {
    return Optional.ofNullable(gasMiners);
  }

  /**
   * Task to dispatch for this stage.
   * @return An optional Supplier&lt;Task&gt; instance
   */
  @Override
  public Optional<Supplier<Task>> dispatchTask() {
    return Optional.ofNullable(dispatchTask);
  }

  /**
   * Addon type for this stage.
   * @return An optional UnitType instance
   */
  @Override
  public Optional<UnitType> addonType() {
    return Optional.ofNullable(addonType);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link SimpleBuildOrderStage#trigger() trigger} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for trigger
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableSimpleBuildOrderStage withTrigger(SimpleBuildOrderCondition value) {
    if (this.trigger == value) return this;
    SimpleBuildOrderCondition newValue = Objects.requireNonNull(value, "trigger");
    return validate(new ImmutableSimpleBuildOrderStage(
        newValue,
        this.ability,
        this.placementRules,
        this.stopWorkerProduction,
        this.attack,
        this.repeat,
        this.stopRepeating,
        this.unitFilter,
        this.gasMiners,
        this.dispatchTask,
        this.addonType));
  }

  /**
   * Copy the current immutable object by setting a present value for the optional {@link SimpleBuildOrderStage#ability() ability} attribute.
   * @param value The value for ability
   * @return A modified copy of {@code this} object
   */
  public final ImmutableSimpleBuildOrderStage withAbility(Ability value) {
    Ability newValue = Objects.requireNonNull(value, "ability");
    if (this.ability == newValue) return this;
    return validate(new ImmutableSimpleBuildOrderStage(
        this.trigger,
        newValue,
        this.placementRules,
        this.stopWorkerProduction,
        this.attack,
        this.repeat,
        this.stopRepeating,
        this.unitFilter,
        this.gasMiners,
        this.dispatchTask,
        this.addonType));
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link SimpleBuildOrderStage#ability() ability} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param optional A value for ability
   * @return A modified copy of {@code this} object
   */
  public final ImmutableSimpleBuildOrderStage withAbility(Optional<? extends Ability> optional) {
    Ability value = optional.orElse(null);
    if (this.ability == value) return this;
    return validate(new ImmutableSimpleBuildOrderStage(
        this.trigger,
        value,
        this.placementRules,
        this.stopWorkerProduction,
        this.attack,
        this.repeat,
        this.stopRepeating,
        this.unitFilter,
        this.gasMiners,
        this.dispatchTask,
        this.addonType));
  }

  /**
   * Copy the current immutable object by setting a present value for the optional {@link SimpleBuildOrderStage#placementRules() placementRules} attribute.
   * @param value The value for placementRules
   * @return A modified copy of {@code this} object
   */
  public final ImmutableSimpleBuildOrderStage withPlacementRules(PlacementRules value) {
    PlacementRules newValue = Objects.requireNonNull(value, "placementRules");
    if (this.placementRules == newValue) return this;
    return validate(new ImmutableSimpleBuildOrderStage(
        this.trigger,
        this.ability,
        newValue,
        this.stopWorkerProduction,
        this.attack,
        this.repeat,
        this.stopRepeating,
        this.unitFilter,
        this.gasMiners,
        this.dispatchTask,
        this.addonType));
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link SimpleBuildOrderStage#placementRules() placementRules} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param optional A value for placementRules
   * @return A modified copy of {@code this} object
   */
  public final ImmutableSimpleBuildOrderStage withPlacementRules(Optional<? extends PlacementRules> optional) {
    PlacementRules value = optional.orElse(null);
    if (this.placementRules == value) return this;
    return validate(new ImmutableSimpleBuildOrderStage(
        this.trigger,
        this.ability,
        value,
        this.stopWorkerProduction,
        this.attack,
        this.repeat,
        this.stopRepeating,
        this.unitFilter,
        this.gasMiners,
        this.dispatchTask,
        this.addonType));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link SimpleBuildOrderStage#stopWorkerProduction() stopWorkerProduction} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for stopWorkerProduction
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableSimpleBuildOrderStage withStopWorkerProduction(boolean value) {
    if (this.stopWorkerProduction == value) return this;
    return validate(new ImmutableSimpleBuildOrderStage(
        this.trigger,
        this.ability,
        this.placementRules,
        value,
        this.attack,
        this.repeat,
        this.stopRepeating,
        this.unitFilter,
        this.gasMiners,
        this.dispatchTask,
        this.addonType));
  }

  /**
   * Copy the current immutable object by setting a present value for the optional {@link SimpleBuildOrderStage#attack() attack} attribute.
   * @param value The value for attack
   * @return A modified copy of {@code this} object
   */
  public final ImmutableSimpleBuildOrderStage withAttack(boolean value) {
    Boolean newValue = value;
    if (Objects.equals(this.attack, newValue)) return this;
    return validate(new ImmutableSimpleBuildOrderStage(
        this.trigger,
        this.ability,
        this.placementRules,
        this.stopWorkerProduction,
        newValue,
        this.repeat,
        this.stopRepeating,
        this.unitFilter,
        this.gasMiners,
        this.dispatchTask,
        this.addonType));
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link SimpleBuildOrderStage#attack() attack} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param optional A value for attack
   * @return A modified copy of {@code this} object
   */
  public final ImmutableSimpleBuildOrderStage withAttack(Optional<Boolean> optional) {
    Boolean value = optional.orElse(null);
    if (Objects.equals(this.attack, value)) return this;
    return validate(new ImmutableSimpleBuildOrderStage(
        this.trigger,
        this.ability,
        this.placementRules,
        this.stopWorkerProduction,
        value,
        this.repeat,
        this.stopRepeating,
        this.unitFilter,
        this.gasMiners,
        this.dispatchTask,
        this.addonType));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link SimpleBuildOrderStage#repeat() repeat} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for repeat
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableSimpleBuildOrderStage withRepeat(boolean value) {
    if (this.repeat == value) return this;
    return validate(new ImmutableSimpleBuildOrderStage(
        this.trigger,
        this.ability,
        this.placementRules,
        this.stopWorkerProduction,
        this.attack,
        value,
        this.stopRepeating,
        this.unitFilter,
        this.gasMiners,
        this.dispatchTask,
        this.addonType));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link SimpleBuildOrderStage#stopRepeating() stopRepeating} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for stopRepeating
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableSimpleBuildOrderStage withStopRepeating(boolean value) {
    if (this.stopRepeating == value) return this;
    return validate(new ImmutableSimpleBuildOrderStage(
        this.trigger,
        this.ability,
        this.placementRules,
        this.stopWorkerProduction,
        this.attack,
        this.repeat,
        value,
        this.unitFilter,
        this.gasMiners,
        this.dispatchTask,
        this.addonType));
  }

  /**
   * Copy the current immutable object by setting a present value for the optional {@link SimpleBuildOrderStage#unitFilter() unitFilter} attribute.
   * @param value The value for unitFilter
   * @return A modified copy of {@code this} object
   */
  public final ImmutableSimpleBuildOrderStage withUnitFilter(UnitFilter value) {
    UnitFilter newValue = Objects.requireNonNull(value, "unitFilter");
    if (this.unitFilter == newValue) return this;
    return validate(new ImmutableSimpleBuildOrderStage(
        this.trigger,
        this.ability,
        this.placementRules,
        this.stopWorkerProduction,
        this.attack,
        this.repeat,
        this.stopRepeating,
        newValue,
        this.gasMiners,
        this.dispatchTask,
        this.addonType));
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link SimpleBuildOrderStage#unitFilter() unitFilter} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param optional A value for unitFilter
   * @return A modified copy of {@code this} object
   */
  public final ImmutableSimpleBuildOrderStage withUnitFilter(Optional<? extends UnitFilter> optional) {
    UnitFilter value = optional.orElse(null);
    if (this.unitFilter == value) return this;
    return validate(new ImmutableSimpleBuildOrderStage(
        this.trigger,
        this.ability,
        this.placementRules,
        this.stopWorkerProduction,
        this.attack,
        this.repeat,
        this.stopRepeating,
        value,
        this.gasMiners,
        this.dispatchTask,
        this.addonType));
  }

  /**
   * Copy the current immutable object by setting a present value for the optional {@link SimpleBuildOrderStage#gasMiners() gasMiners} attribute.
   * @param value The value for gasMiners
   * @return A modified copy of {@code this} object
   */
  public final ImmutableSimpleBuildOrderStage withGasMiners(int value) {
    Integer newValue = value;
    if (Objects.equals(this.gasMiners, newValue)) return this;
    return validate(new ImmutableSimpleBuildOrderStage(
        this.trigger,
        this.ability,
        this.placementRules,
        this.stopWorkerProduction,
        this.attack,
        this.repeat,
        this.stopRepeating,
        this.unitFilter,
        newValue,
        this.dispatchTask,
        this.addonType));
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link SimpleBuildOrderStage#gasMiners() gasMiners} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param optional A value for gasMiners
   * @return A modified copy of {@code this} object
   */
  public final ImmutableSimpleBuildOrderStage withGasMiners(Optional<Integer> optional) {
    Integer value = optional.orElse(null);
    if (Objects.equals(this.gasMiners, value)) return this;
    return validate(new ImmutableSimpleBuildOrderStage(
        this.trigger,
        this.ability,
        this.placementRules,
        this.stopWorkerProduction,
        this.attack,
        this.repeat,
        this.stopRepeating,
        this.unitFilter,
        value,
        this.dispatchTask,
        this.addonType));
  }

  /**
   * Copy the current immutable object by setting a present value for the optional {@link SimpleBuildOrderStage#dispatchTask() dispatchTask} attribute.
   * @param value The value for dispatchTask
   * @return A modified copy of {@code this} object
   */
  public final ImmutableSimpleBuildOrderStage withDispatchTask(Supplier<Task> value) {
    Supplier<Task> newValue = Objects.requireNonNull(value, "dispatchTask");
    if (this.dispatchTask == newValue) return this;
    return validate(new ImmutableSimpleBuildOrderStage(
        this.trigger,
        this.ability,
        this.placementRules,
        this.stopWorkerProduction,
        this.attack,
        this.repeat,
        this.stopRepeating,
        this.unitFilter,
        this.gasMiners,
        newValue,
        this.addonType));
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link SimpleBuildOrderStage#dispatchTask() dispatchTask} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param optional A value for dispatchTask
   * @return A modified copy of {@code this} object
   */
  public final ImmutableSimpleBuildOrderStage withDispatchTask(Optional<? extends Supplier<Task>> optional) {
    Supplier<Task> value = optional.orElse(null);
    if (this.dispatchTask == value) return this;
    return validate(new ImmutableSimpleBuildOrderStage(
        this.trigger,
        this.ability,
        this.placementRules,
        this.stopWorkerProduction,
        this.attack,
        this.repeat,
        this.stopRepeating,
        this.unitFilter,
        this.gasMiners,
        value,
        this.addonType));
  }

  /**
   * Copy the current immutable object by setting a present value for the optional {@link SimpleBuildOrderStage#addonType() addonType} attribute.
   * @param value The value for addonType
   * @return A modified copy of {@code this} object
   */
  public final ImmutableSimpleBuildOrderStage withAddonType(UnitType value) {
    UnitType newValue = Objects.requireNonNull(value, "addonType");
    if (this.addonType == newValue) return this;
    return validate(new ImmutableSimpleBuildOrderStage(
        this.trigger,
        this.ability,
        this.placementRules,
        this.stopWorkerProduction,
        this.attack,
        this.repeat,
        this.stopRepeating,
        this.unitFilter,
        this.gasMiners,
        this.dispatchTask,
        newValue));
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link SimpleBuildOrderStage#addonType() addonType} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param optional A value for addonType
   * @return A modified copy of {@code this} object
   */
  public final ImmutableSimpleBuildOrderStage withAddonType(Optional<? extends UnitType> optional) {
    UnitType value = optional.orElse(null);
    if (this.addonType == value) return this;
    return validate(new ImmutableSimpleBuildOrderStage(
        this.trigger,
        this.ability,
        this.placementRules,
        this.stopWorkerProduction,
        this.attack,
        this.repeat,
        this.stopRepeating,
        this.unitFilter,
        this.gasMiners,
        this.dispatchTask,
        value));
  }

  /**
   * This instance is equal to all instances of {@code ImmutableSimpleBuildOrderStage} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableSimpleBuildOrderStage
        && equalTo(0, (ImmutableSimpleBuildOrderStage) another);
  }

  private boolean equalTo(int synthetic, ImmutableSimpleBuildOrderStage another) {
    return trigger.equals(another.trigger)
        && Objects.equals(ability, another.ability)
        && Objects.equals(placementRules, another.placementRules)
        && stopWorkerProduction == another.stopWorkerProduction
        && Objects.equals(attack, another.attack)
        && repeat == another.repeat
        && stopRepeating == another.stopRepeating
        && Objects.equals(unitFilter, another.unitFilter)
        && Objects.equals(gasMiners, another.gasMiners)
        && Objects.equals(dispatchTask, another.dispatchTask)
        && Objects.equals(addonType, another.addonType);
  }

  /**
   * Computes a hash code from attributes: {@code trigger}, {@code ability}, {@code placementRules}, {@code stopWorkerProduction}, {@code attack}, {@code repeat}, {@code stopRepeating}, {@code unitFilter}, {@code gasMiners}, {@code dispatchTask}, {@code addonType}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + trigger.hashCode();
    h += (h << 5) + Objects.hashCode(ability);
    h += (h << 5) + Objects.hashCode(placementRules);
    h += (h << 5) + Booleans.hashCode(stopWorkerProduction);
    h += (h << 5) + Objects.hashCode(attack);
    h += (h << 5) + Booleans.hashCode(repeat);
    h += (h << 5) + Booleans.hashCode(stopRepeating);
    h += (h << 5) + Objects.hashCode(unitFilter);
    h += (h << 5) + Objects.hashCode(gasMiners);
    h += (h << 5) + Objects.hashCode(dispatchTask);
    h += (h << 5) + Objects.hashCode(addonType);
    return h;
  }

  /**
   * Prints the immutable value {@code SimpleBuildOrderStage} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("SimpleBuildOrderStage")
        .omitNullValues()
        .add("trigger", trigger)
        .add("ability", ability)
        .add("placementRules", placementRules)
        .add("stopWorkerProduction", stopWorkerProduction)
        .add("attack", attack)
        .add("repeat", repeat)
        .add("stopRepeating", stopRepeating)
        .add("unitFilter", unitFilter)
        .add("gasMiners", gasMiners)
        .add("dispatchTask", dispatchTask)
        .add("addonType", addonType)
        .toString();
  }

  /**
   * Construct a new immutable {@code SimpleBuildOrderStage} instance.
   * @param trigger The value for the {@code trigger} attribute
   * @param ability The value for the {@code ability} attribute
   * @param unitFilter The value for the {@code unitFilter} attribute
   * @param addonType The value for the {@code addonType} attribute
   * @return An immutable SimpleBuildOrderStage instance
   */
  public static ImmutableSimpleBuildOrderStage of(SimpleBuildOrderCondition trigger, Optional<? extends Ability> ability, Optional<? extends UnitFilter> unitFilter, Optional<? extends UnitType> addonType) {
    return validate(new ImmutableSimpleBuildOrderStage(trigger, ability, unitFilter, addonType));
  }

  private static ImmutableSimpleBuildOrderStage validate(ImmutableSimpleBuildOrderStage instance) {
    instance.check();
    return instance;
  }

  /**
   * Creates an immutable copy of a {@link SimpleBuildOrderStage} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable SimpleBuildOrderStage instance
   */
  public static ImmutableSimpleBuildOrderStage copyOf(SimpleBuildOrderStage instance) {
    if (instance instanceof ImmutableSimpleBuildOrderStage) {
      return (ImmutableSimpleBuildOrderStage) instance;
    }
    return ImmutableSimpleBuildOrderStage.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableSimpleBuildOrderStage ImmutableSimpleBuildOrderStage}.
   * <pre>
   * ImmutableSimpleBuildOrderStage.builder()
   *    .trigger(com.renlerix.bot.builds.SimpleBuildOrderCondition) // required {@link SimpleBuildOrderStage#trigger() trigger}
   *    .ability(com.github.ocraft.s2client.protocol.data.Ability) // optional {@link SimpleBuildOrderStage#ability() ability}
   *    .placementRules(com.renlerix.bot.placement.PlacementRules) // optional {@link SimpleBuildOrderStage#placementRules() placementRules}
   *    .stopWorkerProduction(boolean) // optional {@link SimpleBuildOrderStage#stopWorkerProduction() stopWorkerProduction}
   *    .attack(boolean) // optional {@link SimpleBuildOrderStage#attack() attack}
   *    .repeat(boolean) // optional {@link SimpleBuildOrderStage#repeat() repeat}
   *    .stopRepeating(boolean) // optional {@link SimpleBuildOrderStage#stopRepeating() stopRepeating}
   *    .unitFilter(com.renlerix.bot.utils.UnitFilter) // optional {@link SimpleBuildOrderStage#unitFilter() unitFilter}
   *    .gasMiners(int) // optional {@link SimpleBuildOrderStage#gasMiners() gasMiners}
   *    .dispatchTask(java.util.function.Supplier&lt;com.renlerix.bot.task.Task&gt;) // optional {@link SimpleBuildOrderStage#dispatchTask() dispatchTask}
   *    .addonType(com.github.ocraft.s2client.protocol.data.UnitType) // optional {@link SimpleBuildOrderStage#addonType() addonType}
   *    .build();
   * </pre>
   * @return A new ImmutableSimpleBuildOrderStage builder
   */
  public static ImmutableSimpleBuildOrderStage.Builder builder() {
    return new ImmutableSimpleBuildOrderStage.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableSimpleBuildOrderStage ImmutableSimpleBuildOrderStage}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @org.immutables.value.Generated(from = "SimpleBuildOrderStage", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_TRIGGER = 0x1L;
    private static final long OPT_BIT_STOP_WORKER_PRODUCTION = 0x1L;
    private static final long OPT_BIT_REPEAT = 0x2L;
    private static final long OPT_BIT_STOP_REPEATING = 0x4L;
    private long initBits = 0x1L;
    private long optBits;

    private @Nullable SimpleBuildOrderCondition trigger;
    private @Nullable Ability ability;
    private @Nullable PlacementRules placementRules;
    private boolean stopWorkerProduction;
    private @Nullable Boolean attack;
    private boolean repeat;
    private boolean stopRepeating;
    private @Nullable UnitFilter unitFilter;
    private @Nullable Integer gasMiners;
    private @Nullable Supplier<Task> dispatchTask;
    private @Nullable UnitType addonType;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code SimpleBuildOrderStage} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(SimpleBuildOrderStage instance) {
      Objects.requireNonNull(instance, "instance");
      trigger(instance.trigger());
      Optional<Ability> abilityOptional = instance.ability();
      if (abilityOptional.isPresent()) {
        ability(abilityOptional);
      }
      Optional<PlacementRules> placementRulesOptional = instance.placementRules();
      if (placementRulesOptional.isPresent()) {
        placementRules(placementRulesOptional);
      }
      stopWorkerProduction(instance.stopWorkerProduction());
      Optional<Boolean> attackOptional = instance.attack();
      if (attackOptional.isPresent()) {
        attack(attackOptional);
      }
      repeat(instance.repeat());
      stopRepeating(instance.stopRepeating());
      Optional<UnitFilter> unitFilterOptional = instance.unitFilter();
      if (unitFilterOptional.isPresent()) {
        unitFilter(unitFilterOptional);
      }
      Optional<Integer> gasMinersOptional = instance.gasMiners();
      if (gasMinersOptional.isPresent()) {
        gasMiners(gasMinersOptional);
      }
      Optional<Supplier<Task>> dispatchTaskOptional = instance.dispatchTask();
      if (dispatchTaskOptional.isPresent()) {
        dispatchTask(dispatchTaskOptional);
      }
      Optional<UnitType> addonTypeOptional = instance.addonType();
      if (addonTypeOptional.isPresent()) {
        addonType(addonTypeOptional);
      }
      return this;
    }

    /**
     * Initializes the value for the {@link SimpleBuildOrderStage#trigger() trigger} attribute.
     * @param trigger The value for trigger 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder trigger(SimpleBuildOrderCondition trigger) {
      this.trigger = Objects.requireNonNull(trigger, "trigger");
      initBits &= ~INIT_BIT_TRIGGER;
      return this;
    }

    /**
     * Initializes the optional value {@link SimpleBuildOrderStage#ability() ability} to ability.
     * @param ability The value for ability
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder ability(Ability ability) {
      this.ability = Objects.requireNonNull(ability, "ability");
      return this;
    }

    /**
     * Initializes the optional value {@link SimpleBuildOrderStage#ability() ability} to ability.
     * @param ability The value for ability
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder ability(Optional<? extends Ability> ability) {
      this.ability = ability.orElse(null);
      return this;
    }

    /**
     * Initializes the optional value {@link SimpleBuildOrderStage#placementRules() placementRules} to placementRules.
     * @param placementRules The value for placementRules
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder placementRules(PlacementRules placementRules) {
      this.placementRules = Objects.requireNonNull(placementRules, "placementRules");
      return this;
    }

    /**
     * Initializes the optional value {@link SimpleBuildOrderStage#placementRules() placementRules} to placementRules.
     * @param placementRules The value for placementRules
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder placementRules(Optional<? extends PlacementRules> placementRules) {
      this.placementRules = placementRules.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link SimpleBuildOrderStage#stopWorkerProduction() stopWorkerProduction} attribute.
     * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link SimpleBuildOrderStage#stopWorkerProduction() stopWorkerProduction}.</em>
     * @param stopWorkerProduction The value for stopWorkerProduction 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder stopWorkerProduction(boolean stopWorkerProduction) {
      this.stopWorkerProduction = stopWorkerProduction;
      optBits |= OPT_BIT_STOP_WORKER_PRODUCTION;
      return this;
    }

    /**
     * Initializes the optional value {@link SimpleBuildOrderStage#attack() attack} to attack.
     * @param attack The value for attack
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder attack(boolean attack) {
      this.attack = attack;
      return this;
    }

    /**
     * Initializes the optional value {@link SimpleBuildOrderStage#attack() attack} to attack.
     * @param attack The value for attack
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder attack(Optional<Boolean> attack) {
      this.attack = attack.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link SimpleBuildOrderStage#repeat() repeat} attribute.
     * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link SimpleBuildOrderStage#repeat() repeat}.</em>
     * @param repeat The value for repeat 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder repeat(boolean repeat) {
      this.repeat = repeat;
      optBits |= OPT_BIT_REPEAT;
      return this;
    }

    /**
     * Initializes the value for the {@link SimpleBuildOrderStage#stopRepeating() stopRepeating} attribute.
     * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link SimpleBuildOrderStage#stopRepeating() stopRepeating}.</em>
     * @param stopRepeating The value for stopRepeating 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder stopRepeating(boolean stopRepeating) {
      this.stopRepeating = stopRepeating;
      optBits |= OPT_BIT_STOP_REPEATING;
      return this;
    }

    /**
     * Initializes the optional value {@link SimpleBuildOrderStage#unitFilter() unitFilter} to unitFilter.
     * @param unitFilter The value for unitFilter
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder unitFilter(UnitFilter unitFilter) {
      this.unitFilter = Objects.requireNonNull(unitFilter, "unitFilter");
      return this;
    }

    /**
     * Initializes the optional value {@link SimpleBuildOrderStage#unitFilter() unitFilter} to unitFilter.
     * @param unitFilter The value for unitFilter
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder unitFilter(Optional<? extends UnitFilter> unitFilter) {
      this.unitFilter = unitFilter.orElse(null);
      return this;
    }

    /**
     * Initializes the optional value {@link SimpleBuildOrderStage#gasMiners() gasMiners} to gasMiners.
     * @param gasMiners The value for gasMiners
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder gasMiners(int gasMiners) {
      this.gasMiners = gasMiners;
      return this;
    }

    /**
     * Initializes the optional value {@link SimpleBuildOrderStage#gasMiners() gasMiners} to gasMiners.
     * @param gasMiners The value for gasMiners
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder gasMiners(Optional<Integer> gasMiners) {
      this.gasMiners = gasMiners.orElse(null);
      return this;
    }

    /**
     * Initializes the optional value {@link SimpleBuildOrderStage#dispatchTask() dispatchTask} to dispatchTask.
     * @param dispatchTask The value for dispatchTask
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder dispatchTask(Supplier<Task> dispatchTask) {
      this.dispatchTask = Objects.requireNonNull(dispatchTask, "dispatchTask");
      return this;
    }

    /**
     * Initializes the optional value {@link SimpleBuildOrderStage#dispatchTask() dispatchTask} to dispatchTask.
     * @param dispatchTask The value for dispatchTask
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder dispatchTask(Optional<? extends Supplier<Task>> dispatchTask) {
      this.dispatchTask = dispatchTask.orElse(null);
      return this;
    }

    /**
     * Initializes the optional value {@link SimpleBuildOrderStage#addonType() addonType} to addonType.
     * @param addonType The value for addonType
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addonType(UnitType addonType) {
      this.addonType = Objects.requireNonNull(addonType, "addonType");
      return this;
    }

    /**
     * Initializes the optional value {@link SimpleBuildOrderStage#addonType() addonType} to addonType.
     * @param addonType The value for addonType
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addonType(Optional<? extends UnitType> addonType) {
      this.addonType = addonType.orElse(null);
      return this;
    }

    /**
     * Builds a new {@link ImmutableSimpleBuildOrderStage ImmutableSimpleBuildOrderStage}.
     * @return An immutable instance of SimpleBuildOrderStage
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableSimpleBuildOrderStage build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return ImmutableSimpleBuildOrderStage.validate(new ImmutableSimpleBuildOrderStage(this));
    }

    private boolean stopWorkerProductionIsSet() {
      return (optBits & OPT_BIT_STOP_WORKER_PRODUCTION) != 0;
    }

    private boolean repeatIsSet() {
      return (optBits & OPT_BIT_REPEAT) != 0;
    }

    private boolean stopRepeatingIsSet() {
      return (optBits & OPT_BIT_STOP_REPEATING) != 0;
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_TRIGGER) != 0) attributes.add("trigger");
      return "Cannot build SimpleBuildOrderStage, some of required attributes are not set " + attributes;
    }
  }
}
