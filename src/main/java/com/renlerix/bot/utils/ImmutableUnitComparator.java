package com.renlerix.bot.utils;

import com.github.ocraft.s2client.bot.gateway.UnitInPool;
import com.github.ocraft.s2client.protocol.spatial.Point2d;
import com.github.ocraft.s2client.protocol.unit.Unit;
import com.google.common.base.MoreObjects;
import com.google.common.primitives.Booleans;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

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

@Generated(from = "UnitComparator", generator = "Immutables")
@ParametersAreNonnullByDefault
@CheckReturnValue
@Immutable
public final class ImmutableUnitComparator extends UnitComparator {
  private final @Nullable Point2d distanceToPoint;
  private final @Nullable UnitInPool distanceToUnitInPool;
  private final @Nullable Unit distanceToUnit;
  private final boolean ascending;

  private ImmutableUnitComparator(
      @Nullable Point2d distanceToPoint,
      @Nullable UnitInPool distanceToUnitInPool,
      @Nullable Unit distanceToUnit,
      boolean ascending) {
    this.distanceToPoint = distanceToPoint;
    this.distanceToUnitInPool = distanceToUnitInPool;
    this.distanceToUnit = distanceToUnit;
    this.ascending = ascending;
  }

  /**
   * @return The value of the {@code distanceToPoint} attribute
   */
  @Override
  public Optional<Point2d> distanceToPoint() {
    return Optional.ofNullable(distanceToPoint);
  }

  /**
   * @return The value of the {@code distanceToUnitInPool} attribute
   */
  @Override
  public Optional<UnitInPool> distanceToUnitInPool() {
    return Optional.ofNullable(distanceToUnitInPool);
  }

  /**
   * @return The value of the {@code distanceToUnit} attribute
   */
  @Override
  public Optional<Unit> distanceToUnit() {
    return Optional.ofNullable(distanceToUnit);
  }

  /**
   * @return The value of the {@code ascending} attribute
   */
  @Override
  public boolean ascending() {
    return ascending;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link UnitComparator#distanceToPoint() distanceToPoint} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for distanceToPoint
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableUnitComparator withDistanceToPoint(Point2d value) {
    Point2d newValue = Objects.requireNonNull(value, "distanceToPoint");
    if (this.distanceToPoint == newValue) return this;
    return new ImmutableUnitComparator(newValue, this.distanceToUnitInPool, this.distanceToUnit, this.ascending);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link UnitComparator#distanceToPoint() distanceToPoint} attribute.
   * A shallow reference equality check on the inner value is used to prevent copying of the same value by returning {@code this}.
   * @param optional A value for distanceToPoint
   * @return A modified copy of {@code this} object
   */
  public final ImmutableUnitComparator withDistanceToPoint(Optional<? extends Point2d> optional) {
    Point2d value = optional.orElse(null);
    if (this.distanceToPoint == value) return this;
    return new ImmutableUnitComparator(value, this.distanceToUnitInPool, this.distanceToUnit, this.ascending);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link UnitComparator#distanceToUnitInPool() distanceToUnitInPool} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for distanceToUnitInPool
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableUnitComparator withDistanceToUnitInPool(UnitInPool value) {
    UnitInPool newValue = Objects.requireNonNull(value, "distanceToUnitInPool");
    if (this.distanceToUnitInPool == newValue) return this;
    return new ImmutableUnitComparator(this.distanceToPoint, newValue, this.distanceToUnit, this.ascending);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link UnitComparator#distanceToUnitInPool() distanceToUnitInPool} attribute.
   * A shallow reference equality check on the inner value is used to prevent copying of the same value by returning {@code this}.
   * @param optional A value for distanceToUnitInPool
   * @return A modified copy of {@code this} object
   */
  public final ImmutableUnitComparator withDistanceToUnitInPool(Optional<? extends UnitInPool> optional) {
    UnitInPool value = optional.orElse(null);
    if (this.distanceToUnitInPool == value) return this;
    return new ImmutableUnitComparator(this.distanceToPoint, value, this.distanceToUnit, this.ascending);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link UnitComparator#distanceToUnit() distanceToUnit} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for distanceToUnit
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableUnitComparator withDistanceToUnit(Unit value) {
    Unit newValue = Objects.requireNonNull(value, "distanceToUnit");
    if (this.distanceToUnit == newValue) return this;
    return new ImmutableUnitComparator(this.distanceToPoint, this.distanceToUnitInPool, newValue, this.ascending);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link UnitComparator#distanceToUnit() distanceToUnit} attribute.
   * A shallow reference equality check on the inner value is used to prevent copying of the same value by returning {@code this}.
   * @param optional A value for distanceToUnit
   * @return A modified copy of {@code this} object
   */
  public final ImmutableUnitComparator withDistanceToUnit(Optional<? extends Unit> optional) {
    Unit value = optional.orElse(null);
    if (this.distanceToUnit == value) return this;
    return new ImmutableUnitComparator(this.distanceToPoint, this.distanceToUnitInPool, value, this.ascending);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link UnitComparator#ascending() ascending} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for ascending
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableUnitComparator withAscending(boolean value) {
    if (this.ascending == value) return this;
    return new ImmutableUnitComparator(this.distanceToPoint, this.distanceToUnitInPool, this.distanceToUnit, value);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableUnitComparator} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableUnitComparator
        && equalTo(0, (ImmutableUnitComparator) another);
  }

  private boolean equalTo(int synthetic, ImmutableUnitComparator another) {
    return Objects.equals(distanceToPoint, another.distanceToPoint)
        && Objects.equals(distanceToUnitInPool, another.distanceToUnitInPool)
        && Objects.equals(distanceToUnit, another.distanceToUnit)
        && ascending == another.ascending;
  }

  /**
   * Computes a hash code from attributes: {@code distanceToPoint}, {@code distanceToUnitInPool}, {@code distanceToUnit}, {@code ascending}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + Objects.hashCode(distanceToPoint);
    h += (h << 5) + Objects.hashCode(distanceToUnitInPool);
    h += (h << 5) + Objects.hashCode(distanceToUnit);
    h += (h << 5) + Booleans.hashCode(ascending);
    return h;
  }

  /**
   * Prints the immutable value {@code UnitComparator} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("UnitComparator")
        .omitNullValues()
        .add("distanceToPoint", distanceToPoint)
        .add("distanceToUnitInPool", distanceToUnitInPool)
        .add("distanceToUnit", distanceToUnit)
        .add("ascending", ascending)
        .toString();
  }

  /**
   * Creates an immutable copy of a {@link UnitComparator} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable UnitComparator instance
   */
  public static ImmutableUnitComparator copyOf(UnitComparator instance) {
    if (instance instanceof ImmutableUnitComparator) {
      return (ImmutableUnitComparator) instance;
    }
    return ImmutableUnitComparator.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableUnitComparator ImmutableUnitComparator}.
   * @return A new ImmutableUnitComparator builder
   */
  public static ImmutableUnitComparator.Builder builder() {
    return new ImmutableUnitComparator.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableUnitComparator ImmutableUnitComparator}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "UnitComparator", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_ASCENDING = 0x1L;
    private long initBits = 0x1L;

    private @Nullable Point2d distanceToPoint;
    private @Nullable UnitInPool distanceToUnitInPool;
    private @Nullable Unit distanceToUnit;
    private boolean ascending;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code UnitComparator} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder from(UnitComparator instance) {
      Objects.requireNonNull(instance, "instance");
      Optional<Point2d> distanceToPointOptional = instance.distanceToPoint();
      if (distanceToPointOptional.isPresent()) {
        distanceToPoint(distanceToPointOptional);
      }
      Optional<UnitInPool> distanceToUnitInPoolOptional = instance.distanceToUnitInPool();
      if (distanceToUnitInPoolOptional.isPresent()) {
        distanceToUnitInPool(distanceToUnitInPoolOptional);
      }
      Optional<Unit> distanceToUnitOptional = instance.distanceToUnit();
      if (distanceToUnitOptional.isPresent()) {
        distanceToUnit(distanceToUnitOptional);
      }
      ascending(instance.ascending());
      return this;
    }

    /**
     * Initializes the value for the {@link UnitComparator#distanceToPoint() distanceToPoint} attribute.
     * @param distanceToPoint The value for distanceToPoint
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder distanceToPoint(Point2d distanceToPoint) {
      this.distanceToPoint = Objects.requireNonNull(distanceToPoint, "distanceToPoint");
      return this;
    }

    /**
     * Initializes the optional value {@link UnitComparator#distanceToPoint() distanceToPoint} to distanceToPoint.
     * @param distanceToPoint The value for distanceToPoint
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder distanceToPoint(Optional<? extends Point2d> distanceToPoint) {
      this.distanceToPoint = distanceToPoint.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link UnitComparator#distanceToUnitInPool() distanceToUnitInPool} attribute.
     * @param distanceToUnitInPool The value for distanceToUnitInPool
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder distanceToUnitInPool(UnitInPool distanceToUnitInPool) {
      this.distanceToUnitInPool = Objects.requireNonNull(distanceToUnitInPool, "distanceToUnitInPool");
      return this;
    }

    /**
     * Initializes the optional value {@link UnitComparator#distanceToUnitInPool() distanceToUnitInPool} to distanceToUnitInPool.
     * @param distanceToUnitInPool The value for distanceToUnitInPool
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder distanceToUnitInPool(Optional<? extends UnitInPool> distanceToUnitInPool) {
      this.distanceToUnitInPool = distanceToUnitInPool.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link UnitComparator#distanceToUnit() distanceToUnit} attribute.
     * @param distanceToUnit The value for distanceToUnit
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder distanceToUnit(Unit distanceToUnit) {
      this.distanceToUnit = Objects.requireNonNull(distanceToUnit, "distanceToUnit");
      return this;
    }

    /**
     * Initializes the optional value {@link UnitComparator#distanceToUnit() distanceToUnit} to distanceToUnit.
     * @param distanceToUnit The value for distanceToUnit
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder distanceToUnit(Optional<? extends Unit> distanceToUnit) {
      this.distanceToUnit = distanceToUnit.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link UnitComparator#ascending() ascending} attribute.
     * @param ascending The value for ascending
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder ascending(boolean ascending) {
      this.ascending = ascending;
      initBits &= ~INIT_BIT_ASCENDING;
      return this;
    }

    /**
     * Builds a new {@link ImmutableUnitComparator ImmutableUnitComparator}.
     * @return An immutable instance of UnitComparator
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableUnitComparator build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableUnitComparator(distanceToPoint, distanceToUnitInPool, distanceToUnit, ascending);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_ASCENDING) != 0) attributes.add("ascending");
      return "Cannot build UnitComparator, some of required attributes are not set " + attributes;
    }
  }
}
