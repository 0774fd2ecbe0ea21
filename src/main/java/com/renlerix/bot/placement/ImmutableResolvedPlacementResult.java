package com.renlerix.bot.placement;

import com.github.ocraft.s2client.protocol.spatial.Point2d;
import com.github.ocraft.s2client.protocol.unit.Unit;
import com.google.common.base.MoreObjects;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.Objects;
import java.util.Optional;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;

/**
 * Immutable implementation of {@link ResolvedPlacementResult}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableResolvedPlacementResult.builder()}.
 */
@SuppressWarnings({"all"})
@ParametersAreNonnullByDefault
@Generated(from = "ResolvedPlacementResult", generator = "Immutables")
@Immutable
@CheckReturnValue
public final class ImmutableResolvedPlacementResult implements ResolvedPlacementResult {
  private final @Nullable Point2d point2d;
  private final @Nullable Unit unit;

  private ImmutableResolvedPlacementResult(@Nullable Point2d point2d, @Nullable Unit unit) {
    this.point2d = point2d;
    this.unit = unit;
  }

  /**
   * @return The value of the {@code point2d} attribute
   */
  @Override
  public Optional<Point2d> point2d() {
    return Optional.ofNullable(point2d);
  }

  /**
   * @return The value of the {@code unit} attribute
   */
  @Override
  public Optional<Unit> unit() {
    return Optional.ofNullable(unit);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ResolvedPlacementResult#point2d() point2d} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for point2d
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableResolvedPlacementResult withPoint2d(Point2d value) {
    Point2d newValue = Objects.requireNonNull(value, "point2d");
    if (this.point2d == newValue) return this;
    return validate(new ImmutableResolvedPlacementResult(newValue, this.unit));
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link ResolvedPlacementResult#point2d() point2d} attribute.
   * A shallow reference equality check on the inner value is used to prevent copying of the same value by returning {@code this}.
   * @param optional A value for point2d
   * @return A modified copy of {@code this} object
   */
  public final ImmutableResolvedPlacementResult withPoint2d(Optional<? extends Point2d> optional) {
    Point2d value = optional.orElse(null);
    if (this.point2d == value) return this;
    return validate(new ImmutableResolvedPlacementResult(value, this.unit));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ResolvedPlacementResult#unit() unit} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for unit
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableResolvedPlacementResult withUnit(Unit value) {
    Unit newValue = Objects.requireNonNull(value, "unit");
    if (this.unit == newValue) return this;
    return validate(new ImmutableResolvedPlacementResult(this.point2d, newValue));
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link ResolvedPlacementResult#unit() unit} attribute.
   * A shallow reference equality check on the inner value is used to prevent copying of the same value by returning {@code this}.
   * @param optional A value for unit
   * @return A modified copy of {@code this} object
   */
  public final ImmutableResolvedPlacementResult withUnit(Optional<? extends Unit> optional) {
    Unit value = optional.orElse(null);
    if (this.unit == value) return this;
    return validate(new ImmutableResolvedPlacementResult(this.point2d, value));
  }

  /**
   * This instance is equal to all instances of {@code ImmutableResolvedPlacementResult} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableResolvedPlacementResult
        && equalTo(0, (ImmutableResolvedPlacementResult) another);
  }

  private boolean equalTo(int synthetic, ImmutableResolvedPlacementResult another) {
    return Objects.equals(point2d, another.point2d)
        && Objects.equals(unit, another.unit);
  }

  /**
   * Computes a hash code from attributes: {@code point2d}, {@code unit}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + Objects.hashCode(point2d);
    h += (h << 5) + Objects.hashCode(unit);
    return h;
  }

  /**
   * Prints the immutable value {@code ResolvedPlacementResult} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("ResolvedPlacementResult")
        .omitNullValues()
        .add("point2d", point2d)
        .add("unit", unit)
        .toString();
  }

  private static ImmutableResolvedPlacementResult validate(ImmutableResolvedPlacementResult instance) {
    instance.check();
    return instance;
  }

  /**
   * Creates an immutable copy of a {@link ResolvedPlacementResult} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable ResolvedPlacementResult instance
   */
  public static ImmutableResolvedPlacementResult copyOf(ResolvedPlacementResult instance) {
    if (instance instanceof ImmutableResolvedPlacementResult) {
      return (ImmutableResolvedPlacementResult) instance;
    }
    return ImmutableResolvedPlacementResult.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableResolvedPlacementResult ImmutableResolvedPlacementResult}.
   * @return A new ImmutableResolvedPlacementResult builder
   */
  public static ImmutableResolvedPlacementResult.Builder builder() {
    return new ImmutableResolvedPlacementResult.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableResolvedPlacementResult ImmutableResolvedPlacementResult}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "ResolvedPlacementResult", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private @Nullable Point2d point2d;
    private @Nullable Unit unit;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code ResolvedPlacementResult} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(ResolvedPlacementResult instance) {
      Objects.requireNonNull(instance, "instance");
      Optional<Point2d> point2dOptional = instance.point2d();
      if (point2dOptional.isPresent()) {
        point2d(point2dOptional);
      }
      Optional<Unit> unitOptional = instance.unit();
      if (unitOptional.isPresent()) {
        unit(unitOptional);
      }
      return this;
    }

    /**
     * Initializes the value for the {@link ResolvedPlacementResult#point2d() point2d} attribute.
     * @param point2d The value for point2d 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder point2d(Point2d point2d) {
      this.point2d = Objects.requireNonNull(point2d, "point2d");
      return this;
    }

    /**
     * Initializes the optional value {@link ResolvedPlacementResult#point2d() point2d} to point2d.
     * @param point2d The value for point2d
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder point2d(Optional<? extends Point2d> point2d) {
      this.point2d = point2d.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link ResolvedPlacementResult#unit() unit} attribute.
     * @param unit The value for unit 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder unit(Unit unit) {
      this.unit = Objects.requireNonNull(unit, "unit");
      return this;
    }

    /**
     * Initializes the optional value {@link ResolvedPlacementResult#unit() unit} to unit.
     * @param unit The value for unit
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder unit(Optional<? extends Unit> unit) {
      this.unit = unit.orElse(null);
      return this;
    }

    /**
     * Builds a new {@link ImmutableResolvedPlacementResult ImmutableResolvedPlacementResult}.
     * @return An immutable instance of ResolvedPlacementResult
     */
    public ImmutableResolvedPlacementResult build() {
      return ImmutableResolvedPlacementResult.validate(new ImmutableResolvedPlacementResult(point2d, unit));
    }
  }
}
