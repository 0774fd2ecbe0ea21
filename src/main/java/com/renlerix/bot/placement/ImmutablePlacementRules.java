package com.renlerix.bot.placement;

import com.github.ocraft.s2client.protocol.data.UnitType;
import com.github.ocraft.s2client.protocol.spatial.Point2d;
import com.github.ocraft.s2client.protocol.unit.Unit;
import com.google.common.base.MoreObjects;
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

@Generated(from = "PlacementRules", generator = "Immutables")
@SuppressWarnings({"all"})
@ParametersAreNonnullByDefault
@javax.annotation.processing.Generated("org.immutables.processor.ProxyProcessor")
@Immutable
@CheckReturnValue
public final class ImmutablePlacementRules implements PlacementRules {
  private final @Nullable PlacementRegion regionType;
  private final @Nullable UnitType near;
  private final @Nullable Point2d at;
  private final @Nullable Unit on;
  private final int maxVariation;

  private ImmutablePlacementRules(
      @Nullable PlacementRegion regionType,
      @Nullable UnitType near,
      @Nullable Point2d at,
      @Nullable Unit on,
      int maxVariation) {
    this.regionType = regionType;
    this.near = near;
    this.at = at;
    this.on = on;
    this.maxVariation = maxVariation;
  }

  /**
   * @return The value of the {@code regionType} attribute
   */
  @Override
  public Optional<PlacementRegion> regionType() {
    return Optional.ofNullable(regionType);
  }

  /**
   * @return The value of the {@code near} attribute
   */
  @Override
  public Optional<UnitType> near() {
    return Optional.ofNullable(near);
  }

  /**
   * @return The value of the {@code at} attribute
   */
  @Override
  public Optional<Point2d> at() {
    return Optional.ofNullable(at);
  }

  /**
   * @return The value of the {@code on} attribute
   */
  @Override
  public Optional<Unit> on() {
    return Optional.ofNullable(on);
  }

  /**
   * @return The value of the {@code maxVariation} attribute
   */
  @Override
  public int maxVariation() {
    return maxVariation;
  }

  /**
   * Copy the current immutable object by setting a <i>present</i> value for the optional {@link PlacementRules#regionType() regionType} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value The value for regionType
   * @return A modified copy of {@code this} object
   */
  public final ImmutablePlacementRules withRegionType(PlacementRegion value) {
    @Nullable PlacementRegion newValue = Objects.requireNonNull(value, "regionType");
    if (this.regionType == newValue) return this;
    return validate(new ImmutablePlacementRules(
        newValue,
        this.near,
        this.at,
        this.on,
        this.maxVariation));
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link PlacementRules#regionType() regionType} attribute.
   * An equality check is used on inner value to prevent copying of the same value by returning {@code this}.
   * @param optional A value for regionType
   * @return A modified copy of {@code this} object
   */
  public final ImmutablePlacementRules withRegionType(Optional<? extends PlacementRegion> optional) {
    @Nullable PlacementRegion value = optional.orElse(null);
    if (this.regionType == value) return this;
    return validate(new ImmutablePlacementRules(
        value,
        this.near,
        this.at,
        this.on,
        this.maxVariation));
  }

  /**
   * Copy the current immutable object by setting a <i>present</i> value for the optional {@link PlacementRules#near() near} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value The value for near
   * @return A modified copy of {@code this} object
   */
  public final ImmutablePlacementRules withNear(UnitType value) {
    @Nullable UnitType newValue = Objects.requireNonNull(value, "near");
    if (this.near == newValue) return this;
    return validate(new ImmutablePlacementRules(
        this.regionType,
        newValue,
        this.at,
        this.on,
        this.maxVariation));
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link PlacementRules#near() near} attribute.
   * An equality check is used on inner value to prevent copying of the same value by returning {@code this}.
   * @param optional A value for near
   * @return A modified copy of {@code this} object
   */
  public final ImmutablePlacementRules withNear(Optional<? extends UnitType> optional) {
    @Nullable UnitType value = optional.orElse(null);
    if (this.near == value) return this;
    return validate(new ImmutablePlacementRules(
        this.regionType,
        value,
        this.at,
        this.on,
        this.maxVariation));
  }

  /**
   * Copy the current immutable object by setting a <i>present</i> value for the optional {@link PlacementRules#at() at} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value The value for at
   * @return A modified copy of {@code this} object
   */
  public final ImmutablePlacementRules withAt(Point2d value) {
    @Nullable Point2d newValue = Objects.requireNonNull(value, "at");
    if (this.at == newValue) return this;
    return validate(new ImmutablePlacementRules(
        this.regionType,
        this.near,
        newValue,
        this.on,
        this.maxVariation));
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link PlacementRules#at() at} attribute.
   * An equality check is used on inner value to prevent copying of the same value by returning {@code this}.
   * @param optional A value for at
   * @return A modified copy of {@code this} object
   */
  public final ImmutablePlacementRules withAt(Optional<? extends Point2d> optional) {
    @Nullable Point2d value = optional.orElse(null);
    if (this.at == value) return this;
    return validate(new ImmutablePlacementRules(
        this.regionType,
        this.near,
        value,
        this.on,
        this.maxVariation));
  }

  /**
   * Copy the current immutable object by setting a <i>present</i> value for the optional {@link PlacementRules#on() on} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value The value for on
   * @return A modified copy of {@code this} object
   */
  public final ImmutablePlacementRules withOn(Unit value) {
    @Nullable Unit newValue = Objects.requireNonNull(value, "on");
    if (this.on == newValue) return this;
    return validate(new ImmutablePlacementRules(
        this.regionType,
        this.near,
        this.at,
        newValue,
        this.maxVariation));
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link PlacementRules#on() on} attribute.
   * An equality check is used on inner value to prevent copying of the same value by returning {@code this}.
   * @param optional A value for on
   * @return A modified copy of {@code this} object
   */
  public final ImmutablePlacementRules withOn(Optional<? extends Unit> optional) {
    @Nullable Unit value = optional.orElse(null);
    if (this.on == value) return this;
    return validate(new ImmutablePlacementRules(
        this.regionType,
        this.near,
        this.at,
        value,
        this.maxVariation));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link PlacementRules#maxVariation() maxVariation} attribute.
   * A value equality check is used on inner value to prevent copying of the same value by returning {@code this}.
   * @param value A new value for maxVariation
   * @return A modified copy of {@code this} object
   */
  public final ImmutablePlacementRules withMaxVariation(int value) {
    if (this.maxVariation == value) return this;
    return validate(new ImmutablePlacementRules(this.regionType, this.near, this.at, this.on, value));
  }

  /**
   * This instance is equal to all instances of {@code ImmutablePlacementRules} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutablePlacementRules
        && equalTo(0, (ImmutablePlacementRules) another);
  }

  private boolean equalTo(int synthetic, ImmutablePlacementRules another) {
    return Objects.equals(regionType, another.regionType)
        && Objects.equals(near, another.near)
        && Objects.equals(at, another.at)
        && Objects.equals(on, another.on)
        && maxVariation == another.maxVariation;
  }

  /**
   * Computes a hash code from attributes: {@code regionType}, {@code near}, {@code at}, {@code on}, {@code maxVariation}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + Objects.hashCode(regionType);
    h += (h << 5) + Objects.hashCode(near);
    h += (h << 5) + Objects.hashCode(at);
    h += (h << 5) + Objects.hashCode(on);
    h += (h << 5) + maxVariation;
    return h;
  }

  /**
   * Prints the immutable value {@code PlacementRules} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("PlacementRules")
        .omitNullValues()
        .add("regionType", regionType)
        .add("near", near)
        .add("at", at)
        .add("on", on)
        .add("maxVariation", maxVariation)
        .toString();
  }

  private static ImmutablePlacementRules validate(ImmutablePlacementRules instance) {
    instance.check();
    return instance;
  }

  /**
   * Creates an immutable copy of a {@link PlacementRules} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable PlacementRules instance
   */
  public static ImmutablePlacementRules copyOf(PlacementRules instance) {
    if (instance instanceof ImmutablePlacementRules) {
      return (ImmutablePlacementRules) instance;
    }
    return ImmutablePlacementRules.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutablePlacementRules ImmutablePlacementRules}.
   * <pre>
   * ImmutablePlacementRules.builder()
   *    .regionType(com.renlerix.bot.placement.PlacementRegion) // optional {@link PlacementRules#regionType() regionType}
   *    .near(com.github.ocraft.s2client.protocol.data.UnitType) // optional {@link PlacementRules#near() near}
   *    .at(com.github.ocraft.s2client.protocol.spatial.Point2d) // optional {@link PlacementRules#at() at}
   *    .on(com.github.ocraft.s2client.protocol.unit.Unit) // optional {@link PlacementRules#on() on}
   *    .maxVariation(int) // required {@link PlacementRules#maxVariation() maxVariation}
   *    .build();
   * </pre>
   * @return A new ImmutablePlacementRules builder
   */
  public static ImmutablePlacementRules.Builder builder() {
    return new ImmutablePlacementRules.Builder();
  }

  /**
   * Builds instances of type {@link ImmutablePlacementRules ImmutablePlacementRules}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "PlacementRules", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_MAX_VARIATION = 0x1L;
    private long initBits = 0x1L;

    private @Nullable PlacementRegion regionType;
    private @Nullable UnitType near;
    private @Nullable Point2d at;
    private @Nullable Unit on;
    private int maxVariation;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code PlacementRules} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return A reference to this Builder
     */
    @CanIgnoreReturnValue
    public final Builder from(PlacementRules instance) {
      Objects.requireNonNull(instance, "instance");
      Optional<PlacementRegion> regionTypeOptional = instance.regionType();
      if (regionTypeOptional.isPresent()) {
        regionType(regionTypeOptional);
      }
      Optional<UnitType> nearOptional = instance.near();
      if (nearOptional.isPresent()) {
        near(nearOptional);
      }
      Optional<Point2d> atOptional = instance.at();
      if (atOptional.isPresent()) {
        at(atOptional);
      }
      Optional<Unit> onOptional = instance.on();
      if (onOptional.isPresent()) {
        on(onOptional);
      }
      maxVariation(instance.maxVariation());
      return this;
    }

    /**
     * Initializes the value for the {@link PlacementRules#regionType() regionType} attribute.
     * @param regionType The value for regionType
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder regionType(PlacementRegion regionType) {
      this.regionType = Objects.requireNonNull(regionType, "regionType");
      return this;
    }

    /**
     * Initializes the optional value {@link PlacementRules#regionType() regionType} to regionType.
     * @param regionType The value for regionType
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder regionType(Optional<? extends PlacementRegion> regionType) {
      this.regionType = regionType.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link PlacementRules#near() near} attribute.
     * @param near The value for near
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder near(UnitType near) {
      this.near = Objects.requireNonNull(near, "near");
      return this;
    }

    /**
     * Initializes the optional value {@link PlacementRules#near() near} to near.
     * @param near The value for near
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder near(Optional<? extends UnitType> near) {
      this.near = near.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link PlacementRules#at() at} attribute.
     * @param at The value for at
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder at(Point2d at) {
      this.at = Objects.requireNonNull(at, "at");
      return this;
    }

    /**
     * Initializes the optional value {@link PlacementRules#at() at} to at.
     * @param at The value for at
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder at(Optional<? extends Point2d> at) {
      this.at = at.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link PlacementRules#on() on} attribute.
     * @param on The value for on
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder on(Unit on) {
      this.on = Objects.requireNonNull(on, "on");
      return this;
    }

    /**
     * Initializes the optional value {@link PlacementRules#on() on} to on.
     * @param on The value for on
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder on(Optional<? extends Unit> on) {
      this.on = on.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link PlacementRules#maxVariation() maxVariation} attribute.
     * @param maxVariation The value for maxVariation 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder maxVariation(int maxVariation) {
      this.maxVariation = maxVariation;
      initBits &= ~INIT_BIT_MAX_VARIATION;
      return this;
    }

    /**
     * Builds a new {@link ImmutablePlacementRules ImmutablePlacementRules}.
     * @return An immutable instance of PlacementRules
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutablePlacementRules build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return ImmutablePlacementRules.validate(new ImmutablePlacementRules(
          regionType,
          near,
          at,
          on,
          maxVariation));
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_MAX_VARIATION) != 0) attributes.add("maxVariation");
      return "Cannot build PlacementRules, some of required attributes are not set " + attributes;
    }
  }
}
