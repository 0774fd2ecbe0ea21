package com.renlerix.bot.builds;

import com.github.ocraft.s2client.protocol.data.Units;
import com.google.common.base.MoreObjects;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Maps;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.Map;
import java.util.Objects;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;

@Generated(from = "SimpleBuildOrderCheckpoint", generator = "Immutables")
@SuppressWarnings({"all"})
@ParametersAreNonnullByDefault
@javax.annotation.processing.Generated("org.immutables.processor.ProxyProcessor")
@Immutable
@CheckReturnValue
public final class ImmutableSimpleBuildOrderCheckpoint implements SimpleBuildOrderCheckpoint {
  private final ImmutableMap<Units, Integer> expectedCountOfUnit;

  private ImmutableSimpleBuildOrderCheckpoint(ImmutableMap<Units, Integer> expectedCountOfUnit) {
    this.expectedCountOfUnit = expectedCountOfUnit;
  }

  /**
   * @return The value of the {@code expectedCountOfUnit} attribute
   */
  @Override
  public ImmutableMap<Units, Integer> expectedCountOfUnit() {
    return expectedCountOfUnit;
  }

  /**
   * Copy the current immutable object by replacing the {@link SimpleBuildOrderCheckpoint#expectedCountOfUnit() expectedCountOfUnit} map with the specified map.
   * Nulls are not permitted as keys or values.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param entries The entries to be added to the expectedCountOfUnit map
   * @return A modified copy of {@code this} object
   */
  public final ImmutableSimpleBuildOrderCheckpoint withExpectedCountOfUnit(Map<Units, ? extends Integer> entries) {
    if (this.expectedCountOfUnit == entries) return this;
    ImmutableMap<Units, Integer> newValue = Maps.immutableEnumMap(entries);
    return new ImmutableSimpleBuildOrderCheckpoint(newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableSimpleBuildOrderCheckpoint} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableSimpleBuildOrderCheckpoint
        && equalTo(0, (ImmutableSimpleBuildOrderCheckpoint) another);
  }

  private boolean equalTo(int synthetic, ImmutableSimpleBuildOrderCheckpoint another) {
    return expectedCountOfUnit.equals(another.expectedCountOfUnit);
  }

  /**
   * Computes a hash code from attributes: {@code expectedCountOfUnit}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + expectedCountOfUnit.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code SimpleBuildOrderCheckpoint} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("SimpleBuildOrderCheckpoint")
        .omitNullValues()
        .add("expectedCountOfUnit", expectedCountOfUnit)
        .toString();
  }

  /**
   * Creates an immutable copy of a {@link SimpleBuildOrderCheckpoint} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable SimpleBuildOrderCheckpoint instance
   */
  public static ImmutableSimpleBuildOrderCheckpoint copyOf(SimpleBuildOrderCheckpoint instance) {
    if (instance instanceof ImmutableSimpleBuildOrderCheckpoint) {
      return (ImmutableSimpleBuildOrderCheckpoint) instance;
    }
    return ImmutableSimpleBuildOrderCheckpoint.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableSimpleBuildOrderCheckpoint ImmutableSimpleBuildOrderCheckpoint}.
   * <pre>
   * ImmutableSimpleBuildOrderCheckpoint.builder()
   *    .putExpectedCountOfUnit|putAllExpectedCountOfUnit(key, value) // {@link SimpleBuildOrderCheckpoint#expectedCountOfUnit() expectedCountOfUnit} mappings
   *    .build();
   * </pre>
   * @return A new ImmutableSimpleBuildOrderCheckpoint builder
   */
  public static ImmutableSimpleBuildOrderCheckpoint.Builder builder() {
    return new ImmutableSimpleBuildOrderCheckpoint.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableSimpleBuildOrderCheckpoint ImmutableSimpleBuildOrderCheckpoint}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "SimpleBuildOrderCheckpoint", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private ImmutableMap.Builder<Units, Integer> expectedCountOfUnit = ImmutableMap.builder();

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code SimpleBuildOrderCheckpoint} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * Collection elements and entries will be added, not replaced.
     * @param instance The instance from which to copy values
     * @return A reference to this Builder
     */
    @CanIgnoreReturnValue
    public final Builder from(SimpleBuildOrderCheckpoint instance) {
      Objects.requireNonNull(instance, "instance");
      putAllExpectedCountOfUnit(instance.expectedCountOfUnit());
      return this;
    }

    /**
     * Put one entry to the {@link SimpleBuildOrderCheckpoint#expectedCountOfUnit() expectedCountOfUnit} map.
     * Nulls are not permitted
     * @param key The key in the expectedCountOfUnit map
     * @param value The associated value in the expectedCountOfUnit map
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder putExpectedCountOfUnit(Units key, int value) {
      this.expectedCountOfUnit.put(key, value);
      return this;
    }

    /**
     * Put one entry to the {@link SimpleBuildOrderCheckpoint#expectedCountOfUnit() expectedCountOfUnit} map. Nulls are not permitted
     * @param entry The key and value entry
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder putExpectedCountOfUnit(Map.Entry<Units, ? extends Integer> entry) {
      this.expectedCountOfUnit.put(entry);
      return this;
    }

    /**
     * Sets or replaces all mappings from the specified map as entries for the {@link SimpleBuildOrderCheckpoint#expectedCountOfUnit() expectedCountOfUnit} map. Nulls are not permitted
     * @param entries The entries that will be added to the expectedCountOfUnit map
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder expectedCountOfUnit(Map<Units, ? extends Integer> entries) {
      this.expectedCountOfUnit = ImmutableMap.builder();
      return putAllExpectedCountOfUnit(entries);
    }

    /**
     * Put all mappings from the specified map as entries to {@link SimpleBuildOrderCheckpoint#expectedCountOfUnit() expectedCountOfUnit} map. Nulls are not permitted
     * @param entries The entries that will be added to the expectedCountOfUnit map
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder putAllExpectedCountOfUnit(Map<Units, ? extends Integer> entries) {
      this.expectedCountOfUnit.putAll(entries);
      return this;
    }

    /**
     * Builds a new {@link ImmutableSimpleBuildOrderCheckpoint ImmutableSimpleBuildOrderCheckpoint}.
     * @return An immutable instance of SimpleBuildOrderCheckpoint
     */
    public ImmutableSimpleBuildOrderCheckpoint build() {
      return new ImmutableSimpleBuildOrderCheckpoint(
          Maps.immutableEnumMap(expectedCountOfUnit.build()));
    }
  }
}
