package com.renlerix.bot.builds;

import com.github.ocraft.s2client.protocol.data.Ability;
import com.github.ocraft.s2client.protocol.data.UnitType;
import com.github.ocraft.s2client.protocol.unit.Tag;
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

/**
 * Immutable implementation of {@link BuildOrderOutput}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableBuildOrderOutput.builder()}.
 */
@ParametersAreNonnullByDefault
@Generated(from = "BuildOrderOutput", generator = "Immutables")
@SuppressWarnings({"all"})
@CheckReturnValue
@Immutable
public final class ImmutableBuildOrderOutput
    implements BuildOrderOutput
{
  private final int outputId;
  private final @Nullable Ability abilityToUse;
  private final @Nullable UnitFilter eligibleUnitTypes;
  private final @Nullable Tag specificUnit;
  private final @Nullable UnitType addonRequired;
  private final @Nullable PlacementRules placementRules;
  private final @Nullable Boolean performAttack;
  private final @Nullable Integer setGasMiners;
  private final @Nullable Supplier<Task> dispatchTask;
  private final boolean repeat;

  private ImmutableBuildOrderOutput(Builder builder) {
    this.abilityToUse = builder.abilityToUse;
    this.eligibleUnitTypes = builder.eligibleUnitTypes;
    this.specificUnit = builder.specificUnit;
    this.addonRequired = builder.addonRequired;
    this.placementRules = builder.placementRules;
    this.performAttack = builder.performAttack;
    this.setGasMiners = builder.setGasMiners;
    this.dispatchTask = builder.dispatchTask;
    if (builder.outputIdIsSet()) {
      initShim.outputId(builder.outputId);
    }
    if (builder.repeatIsSet()) {
      initShim.repeat(builder.repeat);
    }
    this.outputId = initShim.outputId();
    this.repeat = initShim.repeat();
    this.initShim = null;
  }

  private ImmutableBuildOrderOutput(
      int outputId,
      @Nullable Ability abilityToUse,
      @Nullable UnitFilter eligibleUnitTypes,
      @Nullable Tag specificUnit,
      @Nullable UnitType addonRequired,
      @Nullable PlacementRules placementRules,
      @Nullable Boolean performAttack,
      @Nullable Integer setGasMiners,
      @Nullable Supplier<Task> dispatchTask,
      boolean repeat) {
    this.outputId = outputId;
    this.abilityToUse = abilityToUse;
    this.eligibleUnitTypes = eligibleUnitTypes;
    this.specificUnit = specificUnit;
    this.addonRequired = addonRequired;
    this.placementRules = placementRules;
    this.performAttack = performAttack;
    this.setGasMiners = setGasMiners;
    this.dispatchTask = dispatchTask;
    this.repeat = repeat;
    this.initShim = null;
  }

  private static final byte STAGE_INITIALIZING = -1;
  private static final byte STAGE_UNINITIALIZED = 0;
  private static final byte STAGE_INITIALIZED = 1;
  private transient volatile InitShim initShim = new InitShim();

  @Generated(from = "BuildOrderOutput", generator = "Immutables")
  private final class InitShim {
    private byte outputIdBuildStage = STAGE_UNINITIALIZED;
    private int outputId;

    int outputId() {
      if (outputIdBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (outputIdBuildStage == STAGE_UNINITIALIZED) {
        outputIdBuildStage = STAGE_INITIALIZING;
        this.outputId = outputIdInitialize();
        outputIdBuildStage = STAGE_INITIALIZED;
      }
      return this.outputId;
    }

    void outputId(int outputId) {
      this.outputId = outputId;
      outputIdBuildStage = STAGE_INITIALIZED;
    }

    private byte repeatBuildStage = STAGE_UNINITIALIZED;
    private boolean repeat;

    boolean repeat() {
      if (repeatBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (repeatBuildStage == STAGE_UNINITIALIZED) {
        repeatBuildStage = STAGE_INITIALIZING;
        this.repeat = repeatInitialize();
        repeatBuildStage = STAGE_INITIALIZED;
      }
      return this.repeat;
    }

    void repeat(boolean repeat) {
      this.repeat = repeat;
      repeatBuildStage = STAGE_INITIALIZED;
    }

    private String formatInitCycleMessage() {
      List<String> attributes = new ArrayList<>();
      if (outputIdBuildStage == STAGE_INITIALIZING) attributes.add("outputId");
      if (repeatBuildStage == STAGE_INITIALIZING) attributes.add("repeat");
      return "Cannot build BuildOrderOutput, attribute initializers form cycle " + attributes;
    }
  }

  /**
   * @return The default outputId, as provided by {@link BuildOrderOutput}.
   */
  private int outputIdInitialize() {
    return BuildOrderOutput.super.outputId();
  }

  /**
   * @return Whether this output should repeat indefinitely.
   */
  private boolean repeatInitialize() {
    return BuildOrderOutput.super.repeat();
  }

  /**
   * @return the ID of this output, should be unique per build order, must be non-zero.
   */
  @Override
  public int outputId() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.outputId()
        : this.outputId;
  }

  /**
   * @return The ability to use at this step. If non-empty, a build order runner will likely want to look for units to
   * perform this action, and perform a "rally" of units to the next step.
   */
  @Override
  public Optional<Ability> abilityToUse() {
    return Optional.ofNullable(abilityToUse);
  }

  /**
   * @return If {@link #abilityToUse()} is present, the ability must be used with units that match this UnitFilter.
   */
  @Override
  public Optional<UnitFilter> eligibleUnitTypes() {
    return Optional.ofNullable(eligibleUnitTypes);
  }

  @Override
  public Optional<Tag> specificUnit() {
    return Optional.ofNullable(specificUnit);
  }

  /**
   * @return If {@link #abilityToUse()} is present, the required addon the requesting unit must have.
   */
  @Override
  public Optional<UnitType> addonRequired() {
    return Optional.ofNullable(addonRequired);
  }

  /**
   * @return If {@link #abilityToUse()} is present, the placement rules for where to place the ability.
   */
  @Override
  public Optional<PlacementRules> placementRules() {
    return Optional.ofNullable(placementRules);
  }

  /**
   * @return If {@link #abilityToUse()} is absent, then this determines whether the units at this step should perform a
   * normal attack or hold position.
   */
  @Override
  public Optional<Boolean> performAttack() {
    return Optional.ofNullable(performAttack);
  }

  /**
   * @return If {@link #abilityToUse()} is absent, then this determines whether the the build order controller should
   * transfer drones from minerals to vespene (positive number) or from vespene to minerals (negative number).
   */
  @Override
  public Optional<Integer> setGasMiners() {
    return Optional.ofNullable(setGasMiners);
  }

  /**
   * @return An optional task supplier, where the task will be dispatched immediately upon reaching this output.
   */
  @Override
  public Optional<Supplier<Task>> dispatchTask() {
    return Optional.ofNullable(dispatchTask);
  }

  /**
   * @return Whether this output should repeat indefinitely.
   */
  @Override
  public boolean repeat() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.repeat()
        : this.repeat;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link BuildOrderOutput#outputId() outputId} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for outputId
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableBuildOrderOutput withOutputId(int value) {
    if (this.outputId == value) return this;
    return validate(new ImmutableBuildOrderOutput(
        value,
        this.abilityToUse,
        this.eligibleUnitTypes,
        this.specificUnit,
        this.addonRequired,
        this.placementRules,
        this.performAttack,
        this.setGasMiners,
        this.dispatchTask,
        this.repeat));
  }

  /**
   * Copy the current immutable object by setting a present value for the optional {@link BuildOrderOutput#abilityToUse() abilityToUse} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value The value for abilityToUse
   * @return A modified copy of {@code this} object
   */
  public final ImmutableBuildOrderOutput withAbilityToUse(Ability value) {
    Ability newValue = Objects.requireNonNull(value, "abilityToUse");
    if (this.abilityToUse == newValue) return this;
    return validate(new ImmutableBuildOrderOutput(
        this.outputId,
        newValue,
        this.eligibleUnitTypes,
        this.specificUnit,
        this.addonRequired,
        this.placementRules,
        this.performAttack,
        this.setGasMiners,
        this.dispatchTask,
        this.repeat));
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link BuildOrderOutput#abilityToUse() abilityToUse} attribute.
   * An equality check is used to prevent copying of the same value by returning {@code this}.
   * @param optional A value for abilityToUse
   * @return A modified copy of {@code this} object
   */
  public final ImmutableBuildOrderOutput withAbilityToUse(Optional<? extends Ability> optional) {
    Ability value = optional.orElse(null);
    if (this.abilityToUse == value) return this;
    return validate(new ImmutableBuildOrderOutput(
        this.outputId,
        value,
        this.eligibleUnitTypes,
        this.specificUnit,
        this.addonRequired,
        this.placementRules,
        this.performAttack,
        this.setGasMiners,
        this.dispatchTask,
        this.repeat));
  }

  /**
   * Copy the current immutable object by setting a present value for the optional {@link BuildOrderOutput#eligibleUnitTypes() eligibleUnitTypes} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value The value for eligibleUnitTypes
   * @return A modified copy of {@code this} object
   */
  public final ImmutableBuildOrderOutput withEligibleUnitTypes(UnitFilter value) {
    UnitFilter newValue = Objects.requireNonNull(value, "eligibleUnitTypes");
    if (this.eligibleUnitTypes == newValue) return this;
    return validate(new ImmutableBuildOrderOutput(
        this.outputId,
        this.abilityToUse,
        newValue,
        this.specificUnit,
        this.addonRequired,
        this.placementRules,
        this.performAttack,
        this.setGasMiners,
        this.dispatchTask,
        this.repeat));
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link BuildOrderOutput#eligibleUnitTypes() eligibleUnitTypes} attribute.
   * An equality check is used to prevent copying of the same value by returning {@code this}.
   * @param optional A value for eligibleUnitTypes
   * @return A modified copy of {@code this} object
   */
  public final ImmutableBuildOrderOutput withEligibleUnitTypes(Optional<? extends UnitFilter> optional) {
    UnitFilter value = optional.orElse(null);
    if (this.eligibleUnitTypes == value) return this;
    return validate(new ImmutableBuildOrderOutput(
        this.outputId,
        this.abilityToUse,
        value,
        this.specificUnit,
        this.addonRequired,
        this.placementRules,
        this.performAttack,
        this.setGasMiners,
        this.dispatchTask,
        this.repeat));
  }

  /**
   * Copy the current immutable object by setting a present value for the optional {@link BuildOrderOutput#specificUnit() specificUnit} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value The value for specificUnit
   * @return A modified copy of {@code this} object
   */
  public final ImmutableBuildOrderOutput withSpecificUnit(Tag value) {
    Tag newValue = Objects.requireNonNull(value, "specificUnit");
    if (this.specificUnit == newValue) return this;
    return validate(new ImmutableBuildOrderOutput(
        this.outputId,
        this.abilityToUse,
        this.eligibleUnitTypes,
        newValue,
        this.addonRequired,
        this.placementRules,
        this.performAttack,
        this.setGasMiners,
        this.dispatchTask,
        this.repeat));
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link BuildOrderOutput#specificUnit() specificUnit} attribute.
   * An equality check is used to prevent copying of the same value by returning {@code this}.
   * @param optional A value for specificUnit
   * @return A modified copy of {@code this} object
   */
  public final ImmutableBuildOrderOutput withSpecificUnit(Optional<? extends Tag> optional) {
    Tag value = optional.orElse(null);
    if (this.specificUnit == value) return this;
    return validate(new ImmutableBuildOrderOutput(
        this.outputId,
        this.abilityToUse,
        this.eligibleUnitTypes,
        value,
        this.addonRequired,
        this.placementRules,
        this.performAttack,
        this.setGasMiners,
        this.dispatchTask,
        this.repeat));
  }

  /**
   * Copy the current immutable object by setting a present value for the optional {@link BuildOrderOutput#addonRequired() addonRequired} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value The value for addonRequired
   * @return A modified copy of {@code this} object
   */
  public final ImmutableBuildOrderOutput withAddonRequired(UnitType value) {
    UnitType newValue = Objects.requireNonNull(value, "addonRequired");
    if (this.addonRequired == newValue) return this;
    return validate(new ImmutableBuildOrderOutput(
        this.outputId,
        this.abilityToUse,
        this.eligibleUnitTypes,
        this.specificUnit,
        newValue,
        this.placementRules,
        this.performAttack,
        this.setGasMiners,
        this.dispatchTask,
        this.repeat));
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link BuildOrderOutput#addonRequired() addonRequired} attribute.
   * An equality check is used to prevent copying of the same value by returning {@code this}.
   * @param optional A value for addonRequired
   * @return A modified copy of {@code this} object
   */
  public final ImmutableBuildOrderOutput withAddonRequired(Optional<? extends UnitType> optional) {
    UnitType value = optional.orElse(null);
    if (this.addonRequired == value) return this;
    return validate(new ImmutableBuildOrderOutput(
        this.outputId,
        this.abilityToUse,
        this.eligibleUnitTypes,
        this.specificUnit,
        value,
        this.placementRules,
        this.performAttack,
        this.setGasMiners,
        this.dispatchTask,
        this.repeat));
  }

  /**
   * Copy the current immutable object by setting a present value for the optional {@link BuildOrderOutput#placementRules() placementRules} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value The value for placementRules
   * @return A modified copy of {@code this} object
   */
  public final ImmutableBuildOrderOutput withPlacementRules(PlacementRules value) {
    PlacementRules newValue = Objects.requireNonNull(value, "placementRules");
    if (this.placementRules == newValue) return this;
    return validate(new ImmutableBuildOrderOutput(
        this.outputId,
        this.abilityToUse,
        this.eligibleUnitTypes,
        this.specificUnit,
        this.addonRequired,
        newValue,
        this.performAttack,
        this.setGasMiners,
        this.dispatchTask,
        this.repeat));
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link BuildOrderOutput#placementRules() placementRules} attribute.
   * An equality check is used to prevent copying of the same value by returning {@code this}.
   * @param optional A value for placementRules
   * @return A modified copy of {@code this} object
   */
  public final ImmutableBuildOrderOutput withPlacementRules(Optional<? extends PlacementRules> optional) {
    PlacementRules value = optional.orElse(null);
    if (this.placementRules == value) return this;
    return validate(new ImmutableBuildOrderOutput(
        this.outputId,
        this.abilityToUse,
        this.eligibleUnitTypes,
        this.specificUnit,
        this.addonRequired,
        value,
        this.performAttack,
        this.setGasMiners,
        this.dispatchTask,
        this.repeat));
  }

  /**
   * Copy the current immutable object by setting a present value for the optional {@link BuildOrderOutput#performAttack() performAttack} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value The value for performAttack
   * @return A modified copy of {@code this} object
   */
  public final ImmutableBuildOrderOutput withPerformAttack(boolean value) {
    @Nullable Boolean newValue = value;
    if (Objects.equals(this.performAttack, newValue)) return this;
    return validate(new ImmutableBuildOrderOutput(
        this.outputId,
        this.abilityToUse,
        this.eligibleUnitTypes,
        this.specificUnit,
        this.addonRequired,
        this.placementRules,
        newValue,
        this.setGasMiners,
        this.dispatchTask,
        this.repeat));
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link BuildOrderOutput#performAttack() performAttack} attribute.
   * An equality check is used to prevent copying of the same value by returning {@code this}.
   * @param optional A value for performAttack
   * @return A modified copy of {@code this} object
   */
  public final ImmutableBuildOrderOutput withPerformAttack(Optional<Boolean> optional) {
    @Nullable Boolean value = optional.orElse(null);
    if (Objects.equals(this.performAttack, value)) return this;
    return validate(new ImmutableBuildOrderOutput(
        this.outputId,
        this.abilityToUse,
        this.eligibleUnitTypes,
        this.specificUnit,
        this.addonRequired,
        this.placementRules,
        value,
        this.setGasMiners,
        this.dispatchTask,
        this.repeat));
  }

  /**
   * Copy the current immutable object by setting a present value for the optional {@link BuildOrderOutput#setGasMiners() setGasMiners} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value The value for setGasMiners
   * @return A modified copy of {@code this} object
   */
  public final ImmutableBuildOrderOutput withSetGasMiners(int value) {
    @Nullable Integer newValue = value;
    if (Objects.equals(this.setGasMiners, newValue)) return this;
    return validate(new ImmutableBuildOrderOutput(
        this.outputId,
        this.abilityToUse,
        this.eligibleUnitTypes,
        this.specificUnit,
        this.addonRequired,
        this.placementRules,
        this.performAttack,
        newValue,
        this.dispatchTask,
        this.repeat));
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link BuildOrderOutput#setGasMiners() setGasMiners} attribute.
   * An equality check is used to prevent copying of the same value by returning {@code this}.
   * @param optional A value for setGasMiners
   * @return A modified copy of {@code this} object
   */
  public final ImmutableBuildOrderOutput withSetGasMiners(Optional<Integer> optional) {
    @Nullable Integer value = optional.orElse(null);
    if (Objects.equals(this.setGasMiners, value)) return this;
    return validate(new ImmutableBuildOrderOutput(
        this.outputId,
        this.abilityToUse,
        this.eligibleUnitTypes,
        this.specificUnit,
        this.addonRequired,
        this.placementRules,
        this.performAttack,
        value,
        this.dispatchTask,
        this.repeat));
  }

  /**
   * Copy the current immutable object by setting a present value for the optional {@link BuildOrderOutput#dispatchTask() dispatchTask} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value The value for dispatchTask
   * @return A modified copy of {@code this} object
   */
  public final ImmutableBuildOrderOutput withDispatchTask(Supplier<Task> value) {
    Supplier<Task> newValue = Objects.requireNonNull(value, "dispatchTask");
    if (this.dispatchTask == newValue) return this;
    return validate(new ImmutableBuildOrderOutput(
        this.outputId,
        this.abilityToUse,
        this.eligibleUnitTypes,
        this.specificUnit,
        this.addonRequired,
        this.placementRules,
        this.performAttack,
        this.setGasMiners,
        newValue,
        this.repeat));
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link BuildOrderOutput#dispatchTask() dispatchTask} attribute.
   * An equality check is used to prevent copying of the same value by returning {@code this}.
   * @param optional A value for dispatchTask
   * @return A modified copy of {@code this} object
   */
  public final ImmutableBuildOrderOutput withDispatchTask(Optional<? extends Supplier<Task>> optional) {
    Supplier<Task> value = optional.orElse(null);
    if (this.dispatchTask == value) return this;
    return validate(new ImmutableBuildOrderOutput(
        this.outputId,
        this.abilityToUse,
        this.eligibleUnitTypes,
        this.specificUnit,
        this.addonRequired,
        this.placementRules,
        this.performAttack,
        this.setGasMiners,
        value,
        this.repeat));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link BuildOrderOutput#repeat() repeat} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for repeat
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableBuildOrderOutput withRepeat(boolean value) {
    if (this.repeat == value) return this;
    return validate(new ImmutableBuildOrderOutput(
        this.outputId,
        this.abilityToUse,
        this.eligibleUnitTypes,
        this.specificUnit,
        this.addonRequired,
        this.placementRules,
        this.performAttack,
        this.setGasMiners,
        this.dispatchTask,
        value));
  }

  /**
   * This instance is equal to all instances of {@code ImmutableBuildOrderOutput} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableBuildOrderOutput
        && equalTo(0, (ImmutableBuildOrderOutput) another);
  }

  private boolean equalTo(int synthetic, ImmutableBuildOrderOutput another) {
    return outputId == another.outputId
        && Objects.equals(abilityToUse, another.abilityToUse)
        && Objects.equals(eligibleUnitTypes, another.eligibleUnitTypes)
        && Objects.equals(specificUnit, another.specificUnit)
        && Objects.equals(addonRequired, another.addonRequired)
        && Objects.equals(placementRules, another.placementRules)
        && Objects.equals(performAttack, another.performAttack)
        && Objects.equals(setGasMiners, another.setGasMiners)
        && Objects.equals(dispatchTask, another.dispatchTask)
        && repeat == another.repeat;
  }

  /**
   * Computes a hash code from attributes: {@code outputId}, {@code abilityToUse}, {@code eligibleUnitTypes}, {@code specificUnit}, {@code addonRequired}, {@code placementRules}, {@code performAttack}, {@code setGasMiners}, {@code dispatchTask}, {@code repeat}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + outputId;
    h += (h << 5) + Objects.hashCode(abilityToUse);
    h += (h << 5) + Objects.hashCode(eligibleUnitTypes);
    h += (h << 5) + Objects.hashCode(specificUnit);
    h += (h << 5) + Objects.hashCode(addonRequired);
    h += (h << 5) + Objects.hashCode(placementRules);
    h += (h << 5) + Objects.hashCode(performAttack);
    h += (h << 5) + Objects.hashCode(setGasMiners);
    h += (h << 5) + Objects.hashCode(dispatchTask);
    h += (h << 5) + Booleans.hashCode(repeat);
    return h;
  }

  /**
   * Prints the immutable value {@code BuildOrderOutput} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("BuildOrderOutput")
        .omitNullValues()
        .add("outputId", outputId)
        .add("abilityToUse", abilityToUse)
        .add("eligibleUnitTypes", eligibleUnitTypes)
        .add("specificUnit", specificUnit)
        .add("addonRequired", addonRequired)
        .add("placementRules", placementRules)
        .add("performAttack", performAttack)
        .add("setGasMiners", setGasMiners)
        .add("dispatchTask", dispatchTask)
        .add("repeat", repeat)
        .toString();
  }

  private static ImmutableBuildOrderOutput validate(ImmutableBuildOrderOutput instance) {
    instance.check();
    return instance;
  }

  /**
   * Creates an immutable copy of a {@link BuildOrderOutput} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable BuildOrderOutput instance
   */
  public static ImmutableBuildOrderOutput copyOf(BuildOrderOutput instance) {
    if (instance instanceof ImmutableBuildOrderOutput) {
      return (ImmutableBuildOrderOutput) instance;
    }
    return ImmutableBuildOrderOutput.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableBuildOrderOutput ImmutableBuildOrderOutput}.
   * <pre>
   * ImmutableBuildOrderOutput.builder()
   *    .outputId(int) // optional {@link BuildOrderOutput#outputId() outputId}
   *    .abilityToUse(com.github.ocraft.s2client.protocol.data.Ability) // optional {@link BuildOrderOutput#abilityToUse() abilityToUse}
   *    .eligibleUnitTypes(com.renlerix.bot.utils.UnitFilter) // optional {@link BuildOrderOutput#eligibleUnitTypes() eligibleUnitTypes}
   *    .specificUnit(com.github.ocraft.s2client.protocol.unit.Tag) // optional {@link BuildOrderOutput#specificUnit() specificUnit}
   *    .addonRequired(com.github.ocraft.s2client.protocol.data.UnitType) // optional {@link BuildOrderOutput#addonRequired() addonRequired}
   *    .placementRules(com.renlerix.bot.placement.PlacementRules) // optional {@link BuildOrderOutput#placementRules() placementRules}
   *    .performAttack(boolean) // optional {@link BuildOrderOutput#performAttack() performAttack}
   *    .setGasMiners(int) // optional {@link BuildOrderOutput#setGasMiners() setGasMiners}
   *    .dispatchTask(java.util.function.Supplier&amp;lt;com.renlerix.bot.task.Task&amp;gt;) // optional {@link BuildOrderOutput#dispatchTask() dispatchTask}
   *    .repeat(boolean) // optional {@link BuildOrderOutput#repeat() repeat}
   *    .build();
   * </pre>
   * @return A new ImmutableBuildOrderOutput builder
   */
  public static ImmutableBuildOrderOutput.Builder builder() {
    return new ImmutableBuildOrderOutput.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableBuildOrderOutput ImmutableBuildOrderOutput}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "BuildOrderOutput", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long OPT_BIT_OUTPUT_ID = 0x1L;
    private static final long OPT_BIT_REPEAT = 0x2L;
    private long optBits;

    private int outputId;
    private @Nullable Ability abilityToUse;
    private @Nullable UnitFilter eligibleUnitTypes;
    private @Nullable Tag specificUnit;
    private @Nullable UnitType addonRequired;
    private @Nullable PlacementRules placementRules;
    private @Nullable Boolean performAttack;
    private @Nullable Integer setGasMiners;
    private @Nullable Supplier<Task> dispatchTask;
    private boolean repeat;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code BuildOrderOutput} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(BuildOrderOutput instance) {
      Objects.requireNonNull(instance, "instance");
      outputId(instance.outputId());
      Optional<Ability> abilityToUseOptional = instance.abilityToUse();
      if (abilityToUseOptional.isPresent()) {
        abilityToUse(abilityToUseOptional);
      }
      Optional<UnitFilter> eligibleUnitTypesOptional = instance.eligibleUnitTypes();
      if (eligibleUnitTypesOptional.isPresent()) {
        eligibleUnitTypes(eligibleUnitTypesOptional);
      }
      Optional<Tag> specificUnitOptional = instance.specificUnit();
      if (specificUnitOptional.isPresent()) {
        specificUnit(specificUnitOptional);
      }
      Optional<UnitType> addonRequiredOptional = instance.addonRequired();
      if (addonRequiredOptional.isPresent()) {
        addonRequired(addonRequiredOptional);
      }
      Optional<PlacementRules> placementRulesOptional = instance.placementRules();
      if (placementRulesOptional.isPresent()) {
        placementRules(placementRulesOptional);
      }
      Optional<Boolean> performAttackOptional = instance.performAttack();
      if (performAttackOptional.isPresent()) {
        performAttack(performAttackOptional);
      }
      Optional<Integer> setGasMinersOptional = instance.setGasMiners();
      if (setGasMinersOptional.isPresent()) {
        setGasMiners(setGasMinersOptional);
      }
      Optional<Supplier<Task>> dispatchTaskOptional = instance.dispatchTask();
      if (dispatchTaskOptional.isPresent()) {
        dispatchTask(dispatchTaskOptional);
      }
      repeat(instance.repeat());
      return this;
    }

    /**
     * Initializes the value for the {@link BuildOrderOutput#outputId() outputId} attribute.
     * @param outputId The value for outputId 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder outputId(int outputId) {
      this.outputId = outputId;
      optBits |= OPT_BIT_OUTPUT_ID;
      return this;
    }

    /**
     * Initializes the optional value {@link BuildOrderOutput#abilityToUse() abilityToUse} to abilityToUse.
     * @param abilityToUse The value for abilityToUse
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder abilityToUse(Ability abilityToUse) {
      this.abilityToUse = Objects.requireNonNull(abilityToUse, "abilityToUse");
      return this;
    }

    /**
     * Initializes the optional value {@link BuildOrderOutput#abilityToUse() abilityToUse} to abilityToUse.
     * @param abilityToUse The value for abilityToUse
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder abilityToUse(Optional<? extends Ability> abilityToUse) {
      this.abilityToUse = abilityToUse.orElse(null);
      return this;
    }

    /**
     * Initializes the optional value {@link BuildOrderOutput#eligibleUnitTypes() eligibleUnitTypes} to eligibleUnitTypes.
     * @param eligibleUnitTypes The value for eligibleUnitTypes
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder eligibleUnitTypes(UnitFilter eligibleUnitTypes) {
      this.eligibleUnitTypes = Objects.requireNonNull(eligibleUnitTypes, "eligibleUnitTypes");
      return this;
    }

    /**
     * Initializes the optional value {@link BuildOrderOutput#eligibleUnitTypes() eligibleUnitTypes} to eligibleUnitTypes.
     * @param eligibleUnitTypes The value for eligibleUnitTypes
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder eligibleUnitTypes(Optional<? extends UnitFilter> eligibleUnitTypes) {
      this.eligibleUnitTypes = eligibleUnitTypes.orElse(null);
      return this;
    }

    /**
     * Initializes the optional value {@link BuildOrderOutput#specificUnit() specificUnit} to specificUnit.
     * @param specificUnit The value for specificUnit
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder specificUnit(Tag specificUnit) {
      this.specificUnit = Objects.requireNonNull(specificUnit, "specificUnit");
      return this;
    }

    /**
     * Initializes the optional value {@link BuildOrderOutput#specificUnit() specificUnit} to specificUnit.
     * @param specificUnit The value for specificUnit
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder specificUnit(Optional<? extends Tag> specificUnit) {
      this.specificUnit = specificUnit.orElse(null);
      return this;
    }

    /**
     * Initializes the optional value {@link BuildOrderOutput#addonRequired() addonRequired} to addonRequired.
     * @param addonRequired The value for addonRequired
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addonRequired(UnitType addonRequired) {
      this.addonRequired = Objects.requireNonNull(addonRequired, "addonRequired");
      return this;
    }

    /**
     * Initializes the optional value {@link BuildOrderOutput#addonRequired() addonRequired} to addonRequired.
     * @param addonRequired The value for addonRequired
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addonRequired(Optional<? extends UnitType> addonRequired) {
      this.addonRequired = addonRequired.orElse(null);
      return this;
    }

    /**
     * Initializes the optional value {@link BuildOrderOutput#placementRules() placementRules} to placementRules.
     * @param placementRules The value for placementRules
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder placementRules(PlacementRules placementRules) {
      this.placementRules = Objects.requireNonNull(placementRules, "placementRules");
      return this;
    }

    /**
     * Initializes the optional value {@link BuildOrderOutput#placementRules() placementRules} to placementRules.
     * @param placementRules The value for placementRules
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder placementRules(Optional<? extends PlacementRules> placementRules) {
      this.placementRules = placementRules.orElse(null);
      return this;
    }

    /**
     * Initializes the optional value {@link BuildOrderOutput#performAttack() performAttack} to performAttack.
     * @param performAttack The value for performAttack
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder performAttack(boolean performAttack) {
      this.performAttack = performAttack;
      return this;
    }

    /**
     * Initializes the optional value {@link BuildOrderOutput#performAttack() performAttack} to performAttack.
     * @param performAttack The value for performAttack
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder performAttack(Optional<Boolean> performAttack) {
      this.performAttack = performAttack.orElse(null);
      return this;
    }

    /**
     * Initializes the optional value {@link BuildOrderOutput#setGasMiners() setGasMiners} to setGasMiners.
     * @param setGasMiners The value for setGasMiners
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder setGasMiners(int setGasMiners) {
      this.setGasMiners = setGasMiners;
      return this;
    }

    /**
     * Initializes the optional value {@link BuildOrderOutput#setGasMiners() setGasMiners} to setGasMiners.
     * @param setGasMiners The value for setGasMiners
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder setGasMiners(Optional<Integer> setGasMiners) {
      this.setGasMiners = setGasMiners.orElse(null);
      return this;
    }

    /**
     * Initializes the optional value {@link BuildOrderOutput#dispatchTask() dispatchTask} to dispatchTask.
     * @param dispatchTask The value for dispatchTask
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder dispatchTask(Supplier<Task> dispatchTask) {
      this.dispatchTask = Objects.requireNonNull(dispatchTask, "dispatchTask");
      return this;
    }

    /**
     * Initializes the optional value {@link BuildOrderOutput#dispatchTask() dispatchTask} to dispatchTask.
     * @param dispatchTask The value for dispatchTask
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder dispatchTask(Optional<? extends Supplier<Task>> dispatchTask) {
      this.dispatchTask = dispatchTask.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link BuildOrderOutput#repeat() repeat} attribute.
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
     * Builds a new {@link ImmutableBuildOrderOutput ImmutableBuildOrderOutput}.
     * @return An immutable instance of BuildOrderOutput
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableBuildOrderOutput build() {
      return ImmutableBuildOrderOutput.validate(new ImmutableBuildOrderOutput(this));
    }

    private boolean outputIdIsSet() {
      return (optBits & OPT_BIT_OUTPUT_ID) != 0;
    }

    private boolean repeatIsSet() {
      return (optBits & OPT_BIT_REPEAT) != 0;
    }
  }
}
