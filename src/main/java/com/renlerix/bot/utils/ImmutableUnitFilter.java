package com.renlerix.bot.utils;

import com.github.ocraft.s2client.protocol.data.UnitType;
import com.github.ocraft.s2client.protocol.spatial.Point2d;
import com.github.ocraft.s2client.protocol.unit.Alliance;
import com.github.ocraft.s2client.protocol.unit.Unit;
import com.google.common.base.MoreObjects;
import com.google.common.primitives.Booleans;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.function.Predicate;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;

@Generated(from = "UnitFilter", generator = "Immutables")
@ParametersAreNonnullByDefault
@CheckReturnValue
@Immutable
public final class ImmutableUnitFilter extends UnitFilter {
  private final @Nullable Alliance alliance;
  private final @Nullable UnitType unitType;
  private final @Nullable Set<UnitType> unitTypes;
  private final @Nullable Point2d inRangeOf;
  private final @Nullable Float range;
  private final @Nullable Predicate<Unit> filter;
  private final boolean includeIncomplete;

  private ImmutableUnitFilter(ImmutableUnitFilter.Builder builder) {
    this.alliance = builder.alliance;
    this.unitType = builder.unitType;
    this.unitTypes = builder.unitTypes;
    this.inRangeOf = builder.inRangeOf;
    this.range = builder.range;
    this.filter = builder.filter;
    // Falls back to the default from UnitFilter when the builder did not set it
    this.includeIncomplete = builder.includeIncompleteIsSet()
        ? builder.includeIncomplete
        : super.includeIncomplete();
  }

  private ImmutableUnitFilter(
      @Nullable Alliance alliance,
      @Nullable UnitType unitType,
      @Nullable Set<UnitType> unitTypes,
      @Nullable Point2d inRangeOf,
      @Nullable Float range,
      @Nullable Predicate<Unit> filter,
      boolean includeIncomplete) {
    this.alliance = alliance;
    this.unitType = unitType;
    this.unitTypes = unitTypes;
    this.inRangeOf = inRangeOf;
    this.range = range;
    this.filter = filter;
    this.includeIncomplete = includeIncomplete;
  }

  /**
   * @return The value of the {@code alliance} attribute
   */
  @Override
  public Optional<Alliance> alliance() {
    return Optional.ofNullable(alliance);
  }

  /**
   * @return The value of the {@code unitType} attribute
   */
  @Override
  public Optional<UnitType> unitType() {
    return Optional.ofNullable(unitType);
  }

  /**
   * @return The value of the {@code unitTypes} attribute
   */
  @Override
  public Optional<Set<UnitType>> unitTypes() {
    return Optional.ofNullable(unitTypes);
  }

  /**
   * @return The value of the {@code inRangeOf} attribute
   */
  @Override
  public Optional<Point2d> inRangeOf() {
    return Optional.ofNullable(inRangeOf);
  }

  /**
   * @return The value of the {@code range} attribute
   */
  @Override
  public Optional<Float> range() {
    return Optional.ofNullable(range);
  }

  /**
   * @return The value of the {@code filter} attribute
   */
  @Override
  public Optional<Predicate<Unit>> filter() {
    return Optional.ofNullable(filter);
  }

  /**
   * @return The value of the {@code includeIncomplete} attribute
   */
  @Override
  public boolean includeIncomplete() {
    return includeIncomplete;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link UnitFilter#alliance() alliance} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for alliance
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableUnitFilter withAlliance(Alliance value) {
    Alliance newValue = Objects.requireNonNull(value, "alliance");
    if (this.alliance == newValue) return this;
    return validate(new ImmutableUnitFilter(
        newValue,
        this.unitType,
        this.unitTypes,
        this.inRangeOf,
        this.range,
        this.filter,
        this.includeIncomplete));
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link UnitFilter#alliance() alliance} attribute.
   * A shallow reference equality check on the inner value is used to prevent copying of the same value by returning {@code this}.
   * @param optional A value for alliance
   * @return A modified copy of {@code this} object
   */
  public final ImmutableUnitFilter withAlliance(Optional<? extends Alliance> optional) {
    Alliance value = optional.orElse(null);
    if (this.alliance == value) return this;
    return validate(new ImmutableUnitFilter(
        value,
        this.unitType,
        this.unitTypes,
        this.inRangeOf,
        this.range,
        this.filter,
        this.includeIncomplete));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link UnitFilter#unitType() unitType} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for unitType
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableUnitFilter withUnitType(UnitType value) {
    UnitType newValue = Objects.requireNonNull(value, "unitType");
    if (this.unitType == newValue) return this;
    return validate(new ImmutableUnitFilter(
        this.alliance,
        newValue,
        this.unitTypes,
        this.inRangeOf,
        this.range,
        this.filter,
        this.includeIncomplete));
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link UnitFilter#unitType() unitType} attribute.
   * A shallow reference equality check on the inner value is used to prevent copying of the same value by returning {@code this}.
   * @param optional A value for unitType
   * @return A modified copy of {@code this} object
   */
  public final ImmutableUnitFilter withUnitType(Optional<? extends UnitType> optional) {
    UnitType value = optional.orElse(null);
    if (this.unitType == value) return this;
    return validate(new ImmutableUnitFilter(
        this.alliance,
        value,
        this.unitTypes,
        this.inRangeOf,
        this.range,
        this.filter,
        this.includeIncomplete));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link UnitFilter#unitTypes() unitTypes} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for unitTypes
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableUnitFilter withUnitTypes(Set<UnitType> value) {
    Set<UnitType> newValue = Objects.requireNonNull(value, "unitTypes");
    if (this.unitTypes == newValue) return this;
    return validate(new ImmutableUnitFilter(
        this.alliance,
        this.unitType,
        newValue,
        this.inRangeOf,
        this.range,
        this.filter,
        this.includeIncomplete));
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link UnitFilter#unitTypes() unitTypes} attribute.
   * A shallow reference equality check on the inner value is used to prevent copying of the same value by returning {@code this}.
   * @param optional A value for unitTypes
   * @return A modified copy of {@code this} object
   */
  public final ImmutableUnitFilter withUnitTypes(Optional<? extends Set<UnitType>> optional) {
    Set<UnitType> value = optional.orElse(null);
    if (this.unitTypes == value) return this;
    return validate(new ImmutableUnitFilter(
        this.alliance,
        this.unitType,
        value,
        this.inRangeOf,
        this.range,
        this.filter,
        this.includeIncomplete));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link UnitFilter#inRangeOf() inRangeOf} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for inRangeOf
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableUnitFilter withInRangeOf(Point2d value) {
    Point2d newValue = Objects.requireNonNull(value, "inRangeOf");
    if (this.inRangeOf == newValue) return this;
    return validate(new ImmutableUnitFilter(
        this.alliance,
        this.unitType,
        this.unitTypes,
        newValue,
        this.range,
        this.filter,
        this.includeIncomplete));
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link UnitFilter#inRangeOf() inRangeOf} attribute.
   * A shallow reference equality check on the inner value is used to prevent copying of the same value by returning {@code this}.
   * @param optional A value for inRangeOf
   * @return A modified copy of {@code this} object
   */
  public final ImmutableUnitFilter withInRangeOf(Optional<? extends Point2d> optional) {
    Point2d value = optional.orElse(null);
    if (this.inRangeOf == value) return this;
    return validate(new ImmutableUnitFilter(
        this.alliance,
        this.unitType,
        this.unitTypes,
        value,
        this.range,
        this.filter,
        this.includeIncomplete));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link UnitFilter#range() range} attribute.
   * An equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for range
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableUnitFilter withRange(float value) {
    @Nullable Float newValue = value;
    if (Objects.equals(this.range, newValue)) return this;
    return validate(new ImmutableUnitFilter(
        this.alliance,
        this.unitType,
        this.unitTypes,
        this.inRangeOf,
        newValue,
        this.filter,
        this.includeIncomplete));
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link UnitFilter#range() range} attribute.
   * An equality check is used on inner value to prevent copying of the same value by returning {@code this}.
   * @param optional A value for range
   * @return A modified copy of {@code this} object
   */
  public final ImmutableUnitFilter withRange(Optional<Float> optional) {
    @Nullable Float value = optional.orElse(null);
    if (Objects.equals(this.range, value)) return this;
    return validate(new ImmutableUnitFilter(
        this.alliance,
        this.unitType,
        this.unitTypes,
        this.inRangeOf,
        value,
        this.filter,
        this.includeIncomplete));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link UnitFilter#filter() filter} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for filter
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableUnitFilter withFilter(Predicate<Unit> value) {
    Predicate<Unit> newValue = Objects.requireNonNull(value, "filter");
    if (this.filter == newValue) return this;
    return validate(new ImmutableUnitFilter(
        this.alliance,
        this.unitType,
        this.unitTypes,
        this.inRangeOf,
        this.range,
        newValue,
        this.includeIncomplete));
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link UnitFilter#filter() filter} attribute.
   * A shallow reference equality check on the inner value is used to prevent copying of the same value by returning {@code this}.
   * @param optional A value for filter
   * @return A modified copy of {@code this} object
   */
  public final ImmutableUnitFilter withFilter(Optional<? extends Predicate<Unit>> optional) {
    Predicate<Unit> value = optional.orElse(null);
    if (this.filter == value) return this;
    return validate(new ImmutableUnitFilter(
        this.alliance,
        this.unitType,
        this.unitTypes,
        this.inRangeOf,
        this.range,
        value,
        this.includeIncomplete));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link UnitFilter#includeIncomplete() includeIncomplete} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for includeIncomplete
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableUnitFilter withIncludeIncomplete(boolean value) {
    if (this.includeIncomplete == value) return this;
    return validate(new ImmutableUnitFilter(
        this.alliance,
        this.unitType,
        this.unitTypes,
        this.inRangeOf,
        this.range,
        this.filter,
        value));
  }

  /**
   * This instance is equal to all instances of {@code ImmutableUnitFilter} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableUnitFilter
        && equalTo(0, (ImmutableUnitFilter) another);
  }

  private boolean equalTo(int synthetic, ImmutableUnitFilter another) {
    return Objects.equals(alliance, another.alliance)
        && Objects.equals(unitType, another.unitType)
        && Objects.equals(unitTypes, another.unitTypes)
        && Objects.equals(inRangeOf, another.inRangeOf)
        && Objects.equals(range, another.range)
        && Objects.equals(filter, another.filter)
        && includeIncomplete == another.includeIncomplete;
  }

  /**
   * Computes a hash code from attributes: {@code alliance}, {@code unitType}, {@code unitTypes}, {@code inRangeOf}, {@code range}, {@code filter}, {@code includeIncomplete}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + Objects.hashCode(alliance);
    h += (h << 5) + Objects.hashCode(unitType);
    h += (h << 5) + Objects.hashCode(unitTypes);
    h += (h << 5) + Objects.hashCode(inRangeOf);
    h += (h << 5) + Objects.hashCode(range);
    h += (h << 5) + Objects.hashCode(filter);
    h += (h << 5) + Booleans.hashCode(includeIncomplete);
    return h;
  }

  /**
   * Prints the immutable value {@code UnitFilter} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("UnitFilter")
        .omitNullValues()
        .add("alliance", alliance)
        .add("unitType", unitType)
        .add("unitTypes", unitTypes)
        .add("inRangeOf", inRangeOf)
        .add("range", range)
        .add("filter", filter)
        .add("includeIncomplete", includeIncomplete)
        .toString();
  }

  private static ImmutableUnitFilter validate(ImmutableUnitFilter instance) {
    instance.validate();
    return instance;
  }

  /**
   * Creates an immutable copy of a {@link UnitFilter} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable UnitFilter instance
   */
  public static ImmutableUnitFilter copyOf(UnitFilter instance) {
    if (instance instanceof ImmutableUnitFilter) {
      return (ImmutableUnitFilter) instance;
    }
    return ImmutableUnitFilter.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableUnitFilter ImmutableUnitFilter}.
   * <pre>
   * ImmutableUnitFilter.builder()
   *    .alliance(com.github.ocraft.s2client.protocol.unit.Alliance) // optional {@link UnitFilter#alliance() alliance}
   *    .unitType(com.github.ocraft.s2client.protocol.data.UnitType) // optional {@link UnitFilter#unitType() unitType}
   *    .unitTypes(Set&lt;com.github.ocraft.s2client.protocol.data.UnitType&gt;) // optional {@link UnitFilter#unitTypes() unitTypes}
   *    .inRangeOf(com.github.ocraft.s2client.protocol.spatial.Point2d) // optional {@link UnitFilter#inRangeOf() inRangeOf}
   *    .range(float) // optional {@link UnitFilter#range() range}
   *    .filter(java.util.function.Predicate&lt;com.github.ocraft.s2client.protocol.unit.Unit&gt;) // optional {@link UnitFilter#filter() filter}
   *    .includeIncomplete(boolean) // optional {@link UnitFilter#includeIncomplete() includeIncomplete}
   *    .build();
   * </pre>
   * @return A new ImmutableUnitFilter builder
   */
  public static ImmutableUnitFilter.Builder builder() {
    return new ImmutableUnitFilter.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableUnitFilter ImmutableUnitFilter}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "UnitFilter", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long OPT_BIT_INCLUDE_INCOMPLETE = 0x1L;
    private long optBits;

    private @Nullable Alliance alliance;
    private @Nullable UnitType unitType;
    private @Nullable Set<UnitType> unitTypes;
    private @Nullable Point2d inRangeOf;
    private @Nullable Float range;
    private @Nullable Predicate<Unit> filter;
    private boolean includeIncomplete;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code UnitFilter} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder from(UnitFilter instance) {
      Objects.requireNonNull(instance, "instance");
      Optional<Alliance> allianceOptional = instance.alliance();
      if (allianceOptional.isPresent()) {
        alliance(allianceOptional);
      }
      Optional<UnitType> unitTypeOptional = instance.unitType();
      if (unitTypeOptional.isPresent()) {
        unitType(unitTypeOptional);
      }
      Optional<Set<UnitType>> unitTypesOptional = instance.unitTypes();
      if (unitTypesOptional.isPresent()) {
        unitTypes(unitTypesOptional);
      }
      Optional<Point2d> inRangeOfOptional = instance.inRangeOf();
      if (inRangeOfOptional.isPresent()) {
        inRangeOf(inRangeOfOptional);
      }
      Optional<Float> rangeOptional = instance.range();
      if (rangeOptional.isPresent()) {
        range(rangeOptional);
      }
      Optional<Predicate<Unit>> filterOptional = instance.filter();
      if (filterOptional.isPresent()) {
        filter(filterOptional);
      }
      includeIncomplete(instance.includeIncomplete());
      return this;
    }

    /**
     * Initializes the value for the {@link UnitFilter#alliance() alliance} attribute.
     * @param alliance The value for alliance
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder alliance(Alliance alliance) {
      this.alliance = Objects.requireNonNull(alliance, "alliance");
      return this;
    }

    /**
     * Initializes the optional value {@link UnitFilter#alliance() alliance} to alliance.
     * @param alliance The value for alliance
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder alliance(Optional<? extends Alliance> alliance) {
      this.alliance = alliance.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link UnitFilter#unitType() unitType} attribute.
     * @param unitType The value for unitType
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder unitType(UnitType unitType) {
      this.unitType = Objects.requireNonNull(unitType, "unitType");
      return this;
    }

    /**
     * Initializes the optional value {@link UnitFilter#unitType() unitType} to unitType.
     * @param unitType The value for unitType
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder unitType(Optional<? extends UnitType> unitType) {
      this.unitType = unitType.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link UnitFilter#unitTypes() unitTypes} attribute.
     * @param unitTypes The value for unitTypes
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder unitTypes(Set<UnitType> unitTypes) {
      this.unitTypes = Objects.requireNonNull(unitTypes, "unitTypes");
      return this;
    }

    /**
     * Initializes the optional value {@link UnitFilter#unitTypes() unitTypes} to unitTypes.
     * @param unitTypes The value for unitTypes
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder unitTypes(Optional<? extends Set<UnitType>> unitTypes) {
      this.unitTypes = unitTypes.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link UnitFilter#inRangeOf() inRangeOf} attribute.
     * @param inRangeOf The value for inRangeOf
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder inRangeOf(Point2d inRangeOf) {
      this.inRangeOf = Objects.requireNonNull(inRangeOf, "inRangeOf");
      return this;
    }

    /**
     * Initializes the optional value {@link UnitFilter#inRangeOf() inRangeOf} to inRangeOf.
     * @param inRangeOf The value for inRangeOf
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder inRangeOf(Optional<? extends Point2d> inRangeOf) {
      this.inRangeOf = inRangeOf.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link UnitFilter#range() range} attribute.
     * @param range The value for range
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder range(float range) {
      this.range = range;
      return this;
    }

    /**
     * Initializes the optional value {@link UnitFilter#range() range} to range.
     * @param range The value for range
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder range(Optional<Float> range) {
      this.range = range.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link UnitFilter#filter() filter} attribute.
     * @param filter The value for filter
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder filter(Predicate<Unit> filter) {
      this.filter = Objects.requireNonNull(filter, "filter");
      return this;
    }

    /**
     * Initializes the optional value {@link UnitFilter#filter() filter} to filter.
     * @param filter The value for filter
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder filter(Optional<? extends Predicate<Unit>> filter) {
      this.filter = filter.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link UnitFilter#includeIncomplete() includeIncomplete} attribute.
     * If not set, this attribute will have a default value as returned by the initializer of {@link UnitFilter#includeIncomplete() includeIncomplete}.
     * @param includeIncomplete The value for includeIncomplete 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder includeIncomplete(boolean includeIncomplete) {
      this.includeIncomplete = includeIncomplete;
      optBits |= OPT_BIT_INCLUDE_INCOMPLETE;
      return this;
    }

    /**
     * Builds a new {@link ImmutableUnitFilter ImmutableUnitFilter}.
     * @return An immutable instance of UnitFilter
     */
    public ImmutableUnitFilter build() {
      return ImmutableUnitFilter.validate(new ImmutableUnitFilter(this));
    }

    private boolean includeIncompleteIsSet() {
      return (optBits & OPT_BIT_INCLUDE_INCOMPLETE) != 0;
    }
  }
}
