package com.renlerix.bot.pathfinding;

import com.google.common.base.MoreObjects;
import com.google.common.collect.ImmutableList;
import com.google.common.primitives.Doubles;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.renlerix.bot.analysis.Region;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;

@Generated(from = "RegionGraphPath", generator = "Immutables")
@SuppressWarnings({"all"})
@ParametersAreNonnullByDefault
@javax.annotation.processing.Generated("org.immutables.processor.ProxyProcessor")
@Immutable
@CheckReturnValue
public final class ImmutableRegionGraphPath implements RegionGraphPath {
  private final ImmutableList<Region> path;
  private final double weight;

  private ImmutableRegionGraphPath(ImmutableList<Region> path, double weight) {
    this.path = path;
    this.weight = weight;
  }

  /*
   * @return The value of the {@code path} attribute
   */
  @Override
  public ImmutableList<Region> getPath() {
    return path;
  }

  /*
   * @return The value of the {@code weight} attribute
   */
  @Override
  public double getWeight() {
    return weight;
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link RegionGraphPath#getPath() path}.
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableRegionGraphPath withPath(Region... elements) {
    ImmutableList<Region> newValue = ImmutableList.copyOf(elements);
    return new ImmutableRegionGraphPath(newValue, this.weight);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link RegionGraphPath#getPath() path}.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param elements An iterable of path elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableRegionGraphPath withPath(Iterable<? extends Region> elements) {
    if (this.path == elements) return this;
    ImmutableList<Region> newValue = ImmutableList.copyOf(elements);
    return new ImmutableRegionGraphPath(newValue, this.weight);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link RegionGraphPath#getWeight() weight} attribute.
   * A value strict bits equality used to compare attribute values.
   * @param value A new value for weight
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRegionGraphPath withWeight(double value) {
    if (Double.doubleToLongBits(this.weight) == Double.doubleToLongBits(value)) return this;
    return new ImmutableRegionGraphPath(this.path, value);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableRegionGraphPath} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableRegionGraphPath
        && equalTo(0, (ImmutableRegionGraphPath) another);
  }

  private boolean equalTo(int synthetic, ImmutableRegionGraphPath another) {
    return path.equals(another.path)
        && Double.doubleToLongBits(weight) == Double.doubleToLongBits(another.weight);
  }

  /**
   * Computes a hash code from attributes: {@code path}, {@code weight}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + path.hashCode();
    h += (h << 5) + Doubles.hashCode(weight);
    return h;
  }

  /**
   * Prints the immutable value {@code RegionGraphPath} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("RegionGraphPath")
        .omitNullValues()
        .add("path", path)
        .add("weight", weight)
        .toString();
  }

  /**
   * Creates an immutable copy of a {@link RegionGraphPath} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable RegionGraphPath instance
   */
  public static ImmutableRegionGraphPath copyOf(RegionGraphPath instance) {
    if (instance instanceof ImmutableRegionGraphPath) {
      return (ImmutableRegionGraphPath) instance;
    }
    return ImmutableRegionGraphPath.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableRegionGraphPath ImmutableRegionGraphPath}.
   * <pre>
   * ImmutableRegionGraphPath.builder()
   *    .addPath|addAllPath(com.renlerix.bot.analysis.Region) // {@link RegionGraphPath#getPath() path} elements
   *    .weight(double) // required {@link RegionGraphPath#getWeight() weight}
   *    .build();
   * </pre>
   * @return A new ImmutableRegionGraphPath builder
   */
  public static ImmutableRegionGraphPath.Builder builder() {
    return new ImmutableRegionGraphPath.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableRegionGraphPath ImmutableRegionGraphPath}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "RegionGraphPath", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_WEIGHT = 0x1L;
    private long initBits = 0x1L;

    private ImmutableList.Builder<Region> path = ImmutableList.builder();
    private double weight;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code RegionGraphPath} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * Collection elements and entries will be added, not replaced.
     * @param instance The instance from which to copy values
     * @return A reference to this Builder
     */
    @CanIgnoreReturnValue
    public final Builder from(RegionGraphPath instance) {
      Objects.requireNonNull(instance, "instance");
      addAllPath(instance.getPath());
      weight(instance.getWeight());
      return this;
    }

    /**
     * Adds one element to {@link RegionGraphPath#getPath() path} list.
     * @param element A path element
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addPath(Region element) {
      this.path.add(element);
      return this;
    }

    /**
     * Adds elements to {@link RegionGraphPath#getPath() path} list.
     * @param elements An array of path elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addPath(Region... elements) {
      this.path.add(elements);
      return this;
    }


    /**
     * Sets or replaces all elements for {@link RegionGraphPath#getPath() path} list.
     * @param elements An iterable of path elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder path(Iterable<? extends Region> elements) {
      this.path = ImmutableList.builder();
      return addAllPath(elements);
    }

    /**
     * Adds elements to {@link RegionGraphPath#getPath() path} list.
     * @param elements An iterable of path elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addAllPath(Iterable<? extends Region> elements) {
      this.path.addAll(elements);
      return this;
    }

    /**
     * Initializes the value for the {@link RegionGraphPath#getWeight() weight} attribute.
     * @param weight The value for weight 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder weight(double weight) {
      this.weight = weight;
      initBits &= ~INIT_BIT_WEIGHT;
      return this;
    }

    /**
     * Builds a new {@link ImmutableRegionGraphPath ImmutableRegionGraphPath}.
     * @return An immutable instance of RegionGraphPath
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableRegionGraphPath build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableRegionGraphPath(path.build(), weight);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_WEIGHT) != 0) attributes.add("weight");
      return "Cannot build RegionGraphPath, some of required attributes are not set " + attributes;
    }
  }
}
