package com.renlerix.bot.task.army;

import com.google.common.base.MoreObjects;
import com.google.common.primitives.Longs;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicLong;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;

/**
 * Immutable implementation of {@link TerranBioArmyTaskBehaviour.AttackContext}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableAttackContext.builder()}.
 */
@Generated(from = "TerranBioArmyTaskBehaviour.AttackContext", generator = "Immutables")
@ParametersAreNonnullByDefault
@CheckReturnValue
@Immutable
final class ImmutableAttackContext implements TerranBioArmyTaskBehaviour.AttackContext {
  private final long maxUnitsToStim;
  private final long currentUnitsStimmed;
  private final AtomicLong remainingUnitsToStim;

  private ImmutableAttackContext(
      long maxUnitsToStim,
      long currentUnitsStimmed,
      AtomicLong remainingUnitsToStim) {
    this.maxUnitsToStim = maxUnitsToStim;
    this.currentUnitsStimmed = currentUnitsStimmed;
    this.remainingUnitsToStim = remainingUnitsToStim;
  }

  /**
   * The maximum amount of units to stim during this tick.
   */
  @Override
  public long maxUnitsToStim() {
    return maxUnitsToStim;
  }

  /**
   * The number of units currently being stimmed (returns to behaviour so behaviour can accumulate the count after every call in a tick).
   */
  @Override
  public long currentUnitsStimmed() {
    return currentUnitsStimmed;
  }

  /**
   * The number of units remaining which need to be stimmed that have not yet been stimmed.
   */
  @Override
  public AtomicLong remainingUnitsToStim() {
    return remainingUnitsToStim;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link TerranBioArmyTaskBehaviour.AttackContext#maxUnitsToStim() maxUnitsToStim} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for maxUnitsToStim
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAttackContext withMaxUnitsToStim(long value) {
    if (this.maxUnitsToStim == value) return this;
    return new ImmutableAttackContext(value, this.currentUnitsStimmed, this.remainingUnitsToStim);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link TerranBioArmyTaskBehaviour.AttackContext#currentUnitsStimmed() currentUnitsStimmed} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for currentUnitsStimmed
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAttackContext withCurrentUnitsStimmed(long value) {
    if (this.currentUnitsStimmed == value) return this;
    return new ImmutableAttackContext(this.maxUnitsToStim, value, this.remainingUnitsToStim);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link TerranBioArmyTaskBehaviour.AttackContext#remainingUnitsToStim() remainingUnitsToStim} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for remainingUnitsToStim
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAttackContext withRemainingUnitsToStim(AtomicLong value) {
    AtomicLong newValue = Objects.requireNonNull(value, "remainingUnitsToStim");
    if (this.remainingUnitsToStim.equals(newValue)) return this;
    return new ImmutableAttackContext(this.maxUnitsToStim, this.currentUnitsStimmed, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableAttackContext} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableAttackContext
        && equalTo(0, (ImmutableAttackContext) another);
  }

  private boolean equalTo(int synthetic, ImmutableAttackContext another) {
    return maxUnitsToStim == another.maxUnitsToStim
        && currentUnitsStimmed == another.currentUnitsStimmed
        && remainingUnitsToStim.equals(another.remainingUnitsToStim);
  }

  /**
   * Computes a hash code from attributes: {@code maxUnitsToStim}, {@code currentUnitsStimmed}, {@code remainingUnitsToStim}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + Longs.hashCode(maxUnitsToStim);
    h += (h << 5) + Longs.hashCode(currentUnitsStimmed);
    h += (h << 5) + remainingUnitsToStim.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code AttackContext} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("AttackContext")
        .omitNullValues()
        .add("maxUnitsToStim", maxUnitsToStim)
        .add("currentUnitsStimmed", currentUnitsStimmed)
        .add("remainingUnitsToStim", remainingUnitsToStim)
        .toString();
  }

  /**
   * Creates an immutable copy of a {@link TerranBioArmyTaskBehaviour.AttackContext} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable AttackContext instance
   */
  public static ImmutableAttackContext copyOf(TerranBioArmyTaskBehaviour.AttackContext instance) {
    if (instance instanceof ImmutableAttackContext) {
      return (ImmutableAttackContext) instance;
    }
    return ImmutableAttackContext.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableAttackContext ImmutableAttackContext}.
   * <pre>
   * ImmutableAttackContext.builder()
   *    .maxUnitsToStim(long) // required {@link TerranBioArmyTaskBehaviour.AttackContext#maxUnitsToStim() maxUnitsToStim}
   *    .currentUnitsStimmed(long) // required {@link TerranBioArmyTaskBehaviour.AttackContext#currentUnitsStimmed() currentUnitsStimmed}
   *    .remainingUnitsToStim(AtomicLong) // required {@link TerranBioArmyTaskBehaviour.AttackContext#remainingUnitsToStim() remainingUnitsToStim}
   *    .build();
   * </pre>
   * @return A new ImmutableAttackContext builder
   */
  public static ImmutableAttackContext.Builder builder() {
    return new ImmutableAttackContext.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableAttackContext ImmutableAttackContext}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "TerranBioArmyTaskBehaviour.AttackContext", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_MAX_UNITS_TO_STIM = 0x1L;
    private static final long INIT_BIT_CURRENT_UNITS_STIMMED = 0x2L;
    private static final long INIT_BIT_REMAINING_UNITS_TO_STIM = 0x4L;
    private long initBits = 0x7L;

    private long maxUnitsToStim;
    private long currentUnitsStimmed;
    private @Nullable AtomicLong remainingUnitsToStim;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code AttackContext} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(TerranBioArmyTaskBehaviour.AttackContext instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code StimContext} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(TerranBioArmyTaskBehaviour.StimContext instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    private void from(Object object) {
      long bits = 0;
      if (object instanceof TerranBioArmyTaskBehaviour.AttackContext) {
        TerranBioArmyTaskBehaviour.AttackContext instance = (TerranBioArmyTaskBehaviour.AttackContext) object;
        if ((bits & 0x4L) == 0) {
          remainingUnitsToStim(instance.remainingUnitsToStim());
          bits |= 0x4L;
        }
        if ((bits & 0x1L) == 0) {
          maxUnitsToStim(instance.maxUnitsToStim());
          bits |= 0x1L;
        }
        if ((bits & 0x2L) == 0) {
          currentUnitsStimmed(instance.currentUnitsStimmed());
          bits |= 0x2L;
        }
      }
      if (object instanceof TerranBioArmyTaskBehaviour.StimContext) {
        TerranBioArmyTaskBehaviour.StimContext instance = (TerranBioArmyTaskBehaviour.StimContext) object;
        if ((bits & 0x4L) == 0) {
          remainingUnitsToStim(instance.remainingUnitsToStim());
          bits |= 0x4L;
        }
        if ((bits & 0x1L) == 0) {
          maxUnitsToStim(instance.maxUnitsToStim());
          bits |= 0x1L;
        }
        if ((bits & 0x2L) == 0) {
          currentUnitsStimmed(instance.currentUnitsStimmed());
          bits |= 0x2L;
        }
      }
    }

    /**
     * Initializes the value for the {@link TerranBioArmyTaskBehaviour.AttackContext#maxUnitsToStim() maxUnitsToStim} attribute.
     * @param maxUnitsToStim The value for maxUnitsToStim 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder maxUnitsToStim(long maxUnitsToStim) {
      this.maxUnitsToStim = maxUnitsToStim;
      initBits &= ~INIT_BIT_MAX_UNITS_TO_STIM;
      return this;
    }

    /**
     * Initializes the value for the {@link TerranBioArmyTaskBehaviour.AttackContext#currentUnitsStimmed() currentUnitsStimmed} attribute.
     * @param currentUnitsStimmed The value for currentUnitsStimmed 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder currentUnitsStimmed(long currentUnitsStimmed) {
      this.currentUnitsStimmed = currentUnitsStimmed;
      initBits &= ~INIT_BIT_CURRENT_UNITS_STIMMED;
      return this;
    }

    /**
     * Initializes the value for the {@link TerranBioArmyTaskBehaviour.AttackContext#remainingUnitsToStim() remainingUnitsToStim} attribute.
     * @param remainingUnitsToStim The value for remainingUnitsToStim 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder remainingUnitsToStim(AtomicLong remainingUnitsToStim) {
      this.remainingUnitsToStim = Objects.requireNonNull(remainingUnitsToStim, "remainingUnitsToStim");
      initBits &= ~INIT_BIT_REMAINING_UNITS_TO_STIM;
      return this;
    }

    /**
     * Builds a new {@link ImmutableAttackContext ImmutableAttackContext}.
     * @return An immutable instance of AttackContext
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableAttackContext build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableAttackContext(
          maxUnitsToStim,
          currentUnitsStimmed,
          remainingUnitsToStim);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_MAX_UNITS_TO_STIM) != 0) attributes.add("maxUnitsToStim");
      if ((initBits & INIT_BIT_CURRENT_UNITS_STIMMED) != 0) attributes.add("currentUnitsStimmed");
      if ((initBits & INIT_BIT_REMAINING_UNITS_TO_STIM) != 0) attributes.add("remainingUnitsToStim");
      return "Cannot build AttackContext, some of required attributes are not set " + attributes;
    }
  }
}
