package com.renlerix.bot.analysis;

import com.github.ocraft.s2client.protocol.spatial.Point2d;
import com.google.common.base.MoreObjects;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;
import com.google.common.primitives.Ints;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.apache.commons.lang3.tuple.Pair;
import org.immutables.value.Generated;

/**
 * Immutable implementation of {@link Region}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableRegion.builder()}.
 */
@Generated(from = "Region", generator = "Immutables")
@ParametersAreNonnullByDefault
@Immutable
@CheckReturnValue
public final class ImmutableRegion implements Region {
  private final ImmutableSet<Point2d> tiles;
  private final @Nullable Set<Point2d> borderTiles;
  private final int regionId;
  private final ImmutableList<Integer> connectedRegions;
  private final ImmutableList<Integer> nearbyRegions;
  private final ImmutableList<Integer> onLowGroundOfRegions;
  private final ImmutableList<Integer> onHighGroundOfRegions;
  private final @Nullable Integer rampId;
  private final Point2d centrePoint;
  private final Pair<Point2d, Point2d> regionBounds;

  private ImmutableRegion(
      ImmutableSet<Point2d> tiles,
      @Nullable Set<Point2d> borderTiles,
      int regionId,
      ImmutableList<Integer> connectedRegions,
      ImmutableList<Integer> nearbyRegions,
      ImmutableList<Integer> onLowGroundOfRegions,
      ImmutableList<Integer> onHighGroundOfRegions,
      @Nullable Integer rampId,
      Point2d centrePoint,
      Pair<Point2d, Point2d> regionBounds) {
    this.tiles = tiles;
    this.borderTiles = borderTiles;
    this.regionId = regionId;
    this.connectedRegions = connectedRegions;
    this.nearbyRegions = nearbyRegions;
    this.onLowGroundOfRegions = onLowGroundOfRegions;
    this.onHighGroundOfRegions = onHighGroundOfRegions;
    this.rampId = rampId;
    this.centrePoint = centrePoint;
    this.regionBounds = regionBounds;
  }

  /**
   * @return The value of the {@code tiles} attribute
   */
  @Override
  public ImmutableSet<Point2d> getTiles() {
    return tiles;
  }

  /**
   * @return The value of the {@code borderTiles} attribute
   */
  @Override
  public Optional<Set<Point2d>> getBorderTiles() {
    return Optional.ofNullable(borderTiles);
  }

  /**
   * @return The value of the {@code regionId} attribute
   */
  @Override
  public int regionId() {
    return regionId;
  }

  /**
   * @return The value of the {@code connectedRegions} attribute
   */
  @Override
  public ImmutableList<Integer> connectedRegions() {
    return connectedRegions;
  }

  /**
   * @return The value of the {@code nearbyRegions} attribute
   */
  @Override
  public ImmutableList<Integer> nearbyRegions() {
    return nearbyRegions;
  }

  /**
   * @return The value of the {@code onLowGroundOfRegions} attribute
   */
  @Override
  public ImmutableList<Integer> onLowGroundOfRegions() {
    return onLowGroundOfRegions;
  }

  /**
   * @return The value of the {@code onHighGroundOfRegions} attribute
   */
  @Override
  public ImmutableList<Integer> onHighGroundOfRegions() {
    return onHighGroundOfRegions;
  }

  /**
   * @return The value of the {@code rampId} attribute
   */
  @Override
  public Optional<Integer> getRampId() {
    return Optional.ofNullable(rampId);
  }

  /**
   * @return The value of the {@code centrePoint} attribute
   */
  @Override
  public Point2d centrePoint() {
    return centrePoint;
  }

  /**
   * @return The value of the {@code regionBounds} attribute
   */
  @Override
  public Pair<Point2d, Point2d> regionBounds() {
    return regionBounds;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Region#getTiles() tiles} attribute.
   * A new instance is always returned.
   *
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableRegion withTiles(Point2d... elements) {
    ImmutableSet<Point2d> newValue = ImmutableSet.copyOf(elements);
    return new ImmutableRegion(
        newValue,
        this.borderTiles,
        this.regionId,
        this.connectedRegions,
        this.nearbyRegions,
        this.onLowGroundOfRegions,
        this.onHighGroundOfRegions,
        this.rampId,
        this.centrePoint,
        this.regionBounds);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Region#getTiles() tiles} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   *
   * @param elements An iterable of tiles elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableRegion withTiles(Iterable<? extends Point2d> elements) {
    if (this.tiles == elements) return this;
    ImmutableSet<Point2d> newValue = ImmutableSet.copyOf(elements);
    return new ImmutableRegion(
        newValue,
        this.borderTiles,
        this.regionId,
        this.connectedRegions,
        this.nearbyRegions,
        this.onLowGroundOfRegions,
        this.onHighGroundOfRegions,
        this.rampId,
        this.centrePoint,
        this.regionBounds);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Region#getBorderTiles() borderTiles} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   *
   * @param value A new value for borderTiles
   * @return A modified copy of {@code this} object
   */
  public final ImmutableRegion withBorderTiles(Set<Point2d> value) {
    @Nullable Set<Point2d> newValue = Objects.requireNonNull(value, "borderTiles");
    if (this.borderTiles == newValue) return this;
    return new ImmutableRegion(
        this.tiles,
        newValue,
        this.regionId,
        this.connectedRegions,
        this.nearbyRegions,
        this.onLowGroundOfRegions,
        this.onHighGroundOfRegions,
        this.rampId,
        this.centrePoint,
        this.regionBounds);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link Region#getBorderTiles() borderTiles} attribute.
   * Shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   *
   * @param optional A value for borderTiles
   * @return A modified copy of {@code this} object
   */
  public final ImmutableRegion withBorderTiles(Optional<? extends Set<Point2d>> optional) {
    @Nullable Set<Point2d> value = optional.orElse(null);
    if (this.borderTiles == value) return this;
    return new ImmutableRegion(
        this.tiles,
        value,
        this.regionId,
        this.connectedRegions,
        this.nearbyRegions,
        this.onLowGroundOfRegions,
        this.onHighGroundOfRegions,
        this.rampId,
        this.centrePoint,
        this.regionBounds);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Region#regionId() regionId} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   *
   * @param value A new value for regionId
   * @return A modified copy of {@code this} object
   */
  public final ImmutableRegion withRegionId(int value) {
    if (this.regionId == value) return this;
    return new ImmutableRegion(
        this.tiles,
        this.borderTiles,
        value,
        this.connectedRegions,
        this.nearbyRegions,
        this.onLowGroundOfRegions,
        this.onHighGroundOfRegions,
        this.rampId,
        this.centrePoint,
        this.regionBounds);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Region#connectedRegions() connectedRegions} attribute.
   * A new instance is always returned.
   *
   * @param elements An array of connectedRegions elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableRegion withConnectedRegions(int... elements) {
    ImmutableList<Integer> newValue = ImmutableList.copyOf(Ints.asList(elements));
    return new ImmutableRegion(
        this.tiles,
        this.borderTiles,
        this.regionId,
        newValue,
        this.nearbyRegions,
        this.onLowGroundOfRegions,
        this.onHighGroundOfRegions,
        this.rampId,
        this.centrePoint,
        this.regionBounds);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Region#connectedRegions() connectedRegions} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   *
   * @param elements An iterable of connectedRegions elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableRegion withConnectedRegions(Iterable<Integer> elements) {
    if (this.connectedRegions == elements) return this;
    ImmutableList<Integer> newValue = ImmutableList.copyOf(elements);
    return new ImmutableRegion(
        this.tiles,
        this.borderTiles,
        this.regionId,
        newValue,
        this.nearbyRegions,
        this.onLowGroundOfRegions,
        this.onHighGroundOfRegions,
        this.rampId,
        this.centrePoint,
        this.regionBounds);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Region#nearbyRegions() nearbyRegions} attribute.
   * A new instance is always returned.
   *
   * @param elements An array of nearbyRegions elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableRegion withNearbyRegions(int... elements) {
    ImmutableList<Integer> newValue = ImmutableList.copyOf(Ints.asList(elements));
    return new ImmutableRegion(
        this.tiles,
        this.borderTiles,
        this.regionId,
        this.connectedRegions,
        newValue,
        this.onLowGroundOfRegions,
        this.onHighGroundOfRegions,
        this.rampId,
        this.centrePoint,
        this.regionBounds);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Region#nearbyRegions() nearbyRegions} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   *
   * @param elements An iterable of nearbyRegions elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableRegion withNearbyRegions(Iterable<Integer> elements) {
    if (this.nearbyRegions == elements) return this;
    ImmutableList<Integer> newValue = ImmutableList.copyOf(elements);
    return new ImmutableRegion(
        this.tiles,
        this.borderTiles,
        this.regionId,
        this.connectedRegions,
        newValue,
        this.onLowGroundOfRegions,
        this.onHighGroundOfRegions,
        this.rampId,
        this.centrePoint,
        this.regionBounds);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Region#onLowGroundOfRegions() onLowGroundOfRegions} attribute.
   * A new instance is always returned.
   *
   * @param elements An array of onLowGroundOfRegions elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableRegion withOnLowGroundOfRegions(int... elements) {
    ImmutableList<Integer> newValue = ImmutableList.copyOf(Ints.asList(elements));
    return new ImmutableRegion(
        this.tiles,
        this.borderTiles,
        this.regionId,
        this.connectedRegions,
        this.nearbyRegions,
        newValue,
        this.onHighGroundOfRegions,
        this.rampId,
        this.centrePoint,
        this.regionBounds);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Region#onLowGroundOfRegions() onLowGroundOfRegions} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   *
   * @param elements An iterable of onLowGroundOfRegions elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableRegion withOnLowGroundOfRegions(Iterable<Integer> elements) {
    if (this.onLowGroundOfRegions == elements) return this;
    ImmutableList<Integer> newValue = ImmutableList.copyOf(elements);
    return new ImmutableRegion(
        this.tiles,
        this.borderTiles,
        this.regionId,
        this.connectedRegions,
        this.nearbyRegions,
        newValue,
        this.onHighGroundOfRegions,
        this.rampId,
        this.centrePoint,
        this.regionBounds);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Region#onHighGroundOfRegions() onHighGroundOfRegions} attribute.
   * A new instance is always returned.
   *
   * @param elements An array of onHighGroundOfRegions elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableRegion withOnHighGroundOfRegions(int... elements) {
    ImmutableList<Integer> newValue = ImmutableList.copyOf(Ints.asList(elements));
    return new ImmutableRegion(
        this.tiles,
        this.borderTiles,
        this.regionId,
        this.connectedRegions,
        this.nearbyRegions,
        this.onLowGroundOfRegions,
        newValue,
        this.rampId,
        this.centrePoint,
        this.regionBounds);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Region#onHighGroundOfRegions() onHighGroundOfRegions} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   *
   * @param elements An iterable of onHighGroundOfRegions elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableRegion withOnHighGroundOfRegions(Iterable<Integer> elements) {
    if (this.onHighGroundOfRegions == elements) return this;
    ImmutableList<Integer> newValue = ImmutableList.copyOf(elements);
    return new ImmutableRegion(
        this.tiles,
        this.borderTiles,
        this.regionId,
        this.connectedRegions,
        this.nearbyRegions,
        this.onLowGroundOfRegions,
        newValue,
        this.rampId,
        this.centrePoint,
        this.regionBounds);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Region#getRampId() rampId} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   *
   * @param value A new value for rampId
   * @return A modified copy of {@code this} object
   */
  public final ImmutableRegion withRampId(int value) {
    @Nullable Integer newValue = value;
    if (Objects.equals(this.rampId, newValue)) return this;
    return new ImmutableRegion(
        this.tiles,
        this.borderTiles,
        this.regionId,
        this.connectedRegions,
        this.nearbyRegions,
        this.onLowGroundOfRegions,
        this.onHighGroundOfRegions,
        newValue,
        this.centrePoint,
        this.regionBounds);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link Region#getRampId() rampId} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   *
   * @param optional A value for rampId
   * @return A modified copy of {@code this} object
   */
  public final ImmutableRegion withRampId(Optional<Integer> optional) {
    @Nullable Integer value = optional.orElse(null);
    if (Objects.equals(this.rampId, value)) return this;
    return new ImmutableRegion(
        this.tiles,
        this.borderTiles,
        this.regionId,
        this.connectedRegions,
        this.nearbyRegions,
        this.onLowGroundOfRegions,
        this.onHighGroundOfRegions,
        value,
        this.centrePoint,
        this.regionBounds);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Region#centrePoint() centrePoint} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   *
   * @param value A new value for centrePoint
   * @return A modified copy of {@code this} object
   */
  public final ImmutableRegion withCentrePoint(Point2d value) {
    if (this.centrePoint == value) return this;
    Point2d newValue = Objects.requireNonNull(value, "centrePoint");
    return new ImmutableRegion(
        this.tiles,
        this.borderTiles,
        this.regionId,
        this.connectedRegions,
        this.nearbyRegions,
        this.onLowGroundOfRegions,
        this.onHighGroundOfRegions,
        this.rampId,
        newValue,
        this.regionBounds);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Region#regionBounds() regionBounds} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   *
   * @param value A new value for regionBounds
   * @return A modified copy of {@code this} object
   */
  public final ImmutableRegion withRegionBounds(Pair<Point2d, Point2d> value) {
    if (this.regionBounds == value) return this;
    Pair<Point2d, Point2d> newValue = Objects.requireNonNull(value, "regionBounds");
    return new ImmutableRegion(
        this.tiles,
        this.borderTiles,
        this.regionId,
        this.connectedRegions,
        this.nearbyRegions,
        this.onLowGroundOfRegions,
        this.onHighGroundOfRegions,
        this.rampId,
        this.centrePoint,
        newValue);
  }

  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableRegion
        && equalTo(0, (ImmutableRegion) another);
  }

  private boolean equalTo(int synthetic, ImmutableRegion another) {
    return tiles.equals(another.tiles)
        && Objects.equals(borderTiles, another.borderTiles)
        && regionId == another.regionId
        && connectedRegions.equals(another.connectedRegions)
        && nearbyRegions.equals(another.nearbyRegions)
        && onLowGroundOfRegions.equals(another.onLowGroundOfRegions)
        && onHighGroundOfRegions.equals(another.onHighGroundOfRegions)
        && Objects.equals(rampId, another.rampId)
        && centrePoint.equals(another.centrePoint)
        && regionBounds.equals(another.regionBounds);
  }

  /**
   * Computes a hash code from attributes: {@code tiles}, {@code borderTiles}, {@code regionId}, {@code connectedRegions}, {@code nearbyRegions}, {@code onLowGroundOfRegions}, {@code onHighGroundOfRegions}, {@code rampId}, {@code centrePoint}, {@code regionBounds}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + tiles.hashCode();
    h += (h << 5) + Objects.hashCode(borderTiles);
    h += (h << 5) + regionId;
    h += (h << 5) + connectedRegions.hashCode();
    h += (h << 5) + nearbyRegions.hashCode();
    h += (h << 5) + onLowGroundOfRegions.hashCode();
    h += (h << 5) + onHighGroundOfRegions.hashCode();
    h += (h << 5) + Objects.hashCode(rampId);
    h += (h << 5) + centrePoint.hashCode();
    h += (h << 5) + regionBounds.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code Region} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("Region")
        .omitNullValues()
        .add("tiles", tiles)
        .add("borderTiles", borderTiles)
        .add("regionId", regionId)
        .add("connectedRegions", connectedRegions)
        .add("nearbyRegions", nearbyRegions)
        .add("onLowGroundOfRegions", onLowGroundOfRegions)
        .add("onHighGroundOfRegions", onHighGroundOfRegions)
        .add("rampId", rampId)
        .add("centrePoint", centrePoint)
        .add("regionBounds", regionBounds)
        .toString();
  }

  /**
   * Creates an immutable copy of a {@link Region} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable Region instance
   */
  public static ImmutableRegion copyOf(Region instance) {
    if (instance instanceof ImmutableRegion) {
      return (ImmutableRegion) instance;
    }
    return ImmutableRegion.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableRegion ImmutableRegion}.
   * <pre>
   * ImmutableRegion.builder()
   *    .tiles(Iterable&lt;com.github.ocraft.s2client.protocol.spatial.Point2d&gt;) // {@link Region#getTiles() tiles} elements
   *    .borderTiles(Set&lt;com.github.ocraft.s2client.protocol.spatial.Point2d&gt;) // optional {@link Region#getBorderTiles() borderTiles}
   *    .regionId(int) // required {@link Region#regionId() regionId}
   *    .connectedRegions(Iterable&lt;Integer&gt;) // {@link Region#connectedRegions() connectedRegions} elements
   *    .nearbyRegions(Iterable&lt;Integer&gt;) // {@link Region#nearbyRegions() nearbyRegions} elements
   *    .onLowGroundOfRegions(Iterable&lt;Integer&gt;) // {@link Region#onLowGroundOfRegions() onLowGroundOfRegions} elements
   *    .onHighGroundOfRegions(Iterable&lt;Integer&gt;) // {@link Region#onHighGroundOfRegions() onHighGroundOfRegions} elements
   *    .rampId(int) // optional {@link Region#getRampId() rampId}
   *    .centrePoint(com.github.ocraft.s2client.protocol.spatial.Point2d) // required {@link Region#centrePoint() centrePoint}
   *    .regionBounds(org.apache.commons.lang3.tuple.Pair&lt;com.github.ocraft.s2client.protocol.spatial.Point2d, com.github.ocraft.s2client.protocol.spatial.Point2d&gt;) // required {@link Region#regionBounds() regionBounds}
   *    .build();
   * </pre>
   * @return A new ImmutableRegion builder
   */
  public static ImmutableRegion.Builder builder() {
    return new ImmutableRegion.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableRegion ImmutableRegion}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "Region", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_REGION_ID = 0x1L;
    private static final long INIT_BIT_CENTRE_POINT = 0x2L;
    private static final long INIT_BIT_REGION_BOUNDS = 0x4L;
    private long initBits = 0x7L;

    private ImmutableSet.Builder<Point2d> tiles = ImmutableSet.builder();
    private @Nullable Set<Point2d> borderTiles;
    private int regionId;
    private ImmutableList.Builder<Integer> connectedRegions = ImmutableList.builder();
    private ImmutableList.Builder<Integer> nearbyRegions = ImmutableList.builder();
    private ImmutableList.Builder<Integer> onLowGroundOfRegions = ImmutableList.builder();
    private ImmutableList.Builder<Integer> onHighGroundOfRegions = ImmutableList.builder();
    private @Nullable Integer rampId;
    private @Nullable Point2d centrePoint;
    private @Nullable Pair<Point2d, Point2d> regionBounds;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code TileSet} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * Collection elements and entries will be added, not replaced.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder from(TileSet instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code Region} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * Collection elements and entries will be added, not replaced.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder from(Region instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    private void from(Object object) {
      long bits = 0;
      if (object instanceof TileSet) {
        TileSet instance = (TileSet) object;
        if ((bits & 0x1L) == 0) {
          addAllTiles(instance.getTiles());
          bits |= 0x1L;
        }
        if ((bits & 0x2L) == 0) {
          Optional<Set<Point2d>> borderTilesOptional = instance.getBorderTiles();
          if (borderTilesOptional.isPresent()) {
            borderTiles(borderTilesOptional);
          }
          bits |= 0x2L;
        }
      }
      if (object instanceof Region) {
        Region instance = (Region) object;
        if ((bits & 0x1L) == 0) {
          addAllTiles(instance.getTiles());
          bits |= 0x1L;
        }
        centrePoint(instance.centrePoint());
        regionId(instance.regionId());
        addAllNearbyRegions(instance.nearbyRegions());
        addAllOnHighGroundOfRegions(instance.onHighGroundOfRegions());
        addAllConnectedRegions(instance.connectedRegions());
        addAllOnLowGroundOfRegions(instance.onLowGroundOfRegions());
        if ((bits & 0x2L) == 0) {
          Optional<Set<Point2d>> borderTilesOptional = instance.getBorderTiles();
          if (borderTilesOptional.isPresent()) {
            borderTiles(borderTilesOptional);
          }
          bits |= 0x2L;
        }
        regionBounds(instance.regionBounds());
        Optional<Integer> rampIdOptional = instance.getRampId();
        if (rampIdOptional.isPresent()) {
          rampId(rampIdOptional);
        }
      }
    }

    /**
     * Adds one element to {@link Region#getTiles() tiles} set.
     * @param element A tiles element
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder addTiles(Point2d element) {
      this.tiles.add(element);
      return this;
    }

    /**
     * Adds elements to {@link Region#getTiles() tiles} set.
     * @param elements An array of tiles elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder addTiles(Point2d... elements) {
      this.tiles.add(elements);
      return this;
    }


    /**
     * Sets or replaces all elements for {@link Region#getTiles() tiles} set.
     * @param elements An iterable of tiles elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder tiles(Iterable<? extends Point2d> elements) {
      this.tiles = ImmutableSet.builder();
      return addAllTiles(elements);
    }

    /**
     * Adds elements to {@link Region#getTiles() tiles} set.
     * @param elements An iterable of tiles elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder addAllTiles(Iterable<? extends Point2d> elements) {
      this.tiles.addAll(elements);
      return this;
    }

    /**
     * Initializes the value for the {@link Region#getBorderTiles() borderTiles} attribute.
     * @param borderTiles The value for borderTiles
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder borderTiles(Set<Point2d> borderTiles) {
      this.borderTiles = Objects.requireNonNull(borderTiles, "borderTiles");
      return this;
    }

    /**
     * Initializes the optional value {@link Region#getBorderTiles() borderTiles} to borderTiles.
     * @param borderTiles The value for borderTiles
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder borderTiles(Optional<? extends Set<Point2d>> borderTiles) {
      this.borderTiles = borderTiles.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link Region#regionId() regionId} attribute.
     * @param regionId The value for regionId 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder regionId(int regionId) {
      this.regionId = regionId;
      initBits &= ~INIT_BIT_REGION_ID;
      return this;
    }

    /**
     * Adds one element to {@link Region#connectedRegions() connectedRegions} list.
     * @param element A connectedRegions element
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder addConnectedRegions(int element) {
      this.connectedRegions.add(element);
      return this;
    }

    /**
     * Adds elements to {@link Region#connectedRegions() connectedRegions} list.
     * @param elements An array of connectedRegions elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder addConnectedRegions(int... elements) {
      this.connectedRegions.addAll(Ints.asList(elements));
      return this;
    }


    /**
     * Sets or replaces all elements for {@link Region#connectedRegions() connectedRegions} list.
     * @param elements An iterable of connectedRegions elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder connectedRegions(Iterable<Integer> elements) {
      this.connectedRegions = ImmutableList.builder();
      return addAllConnectedRegions(elements);
    }

    /**
     * Adds elements to {@link Region#connectedRegions() connectedRegions} list.
     * @param elements An iterable of connectedRegions elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder addAllConnectedRegions(Iterable<Integer> elements) {
      this.connectedRegions.addAll(elements);
      return this;
    }

    /**
     * Adds one element to {@link Region#nearbyRegions() nearbyRegions} list.
     * @param element A nearbyRegions element
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder addNearbyRegions(int element) {
      this.nearbyRegions.add(element);
      return this;
    }

    /**
     * Adds elements to {@link Region#nearbyRegions() nearbyRegions} list.
     * @param elements An array of nearbyRegions elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder addNearbyRegions(int... elements) {
      this.nearbyRegions.addAll(Ints.asList(elements));
      return this;
    }


    /**
     * Sets or replaces all elements for {@link Region#nearbyRegions() nearbyRegions} list.
     * @param elements An iterable of nearbyRegions elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder nearbyRegions(Iterable<Integer> elements) {
      this.nearbyRegions = ImmutableList.builder();
      return addAllNearbyRegions(elements);
    }

    /**
     * Adds elements to {@link Region#nearbyRegions() nearbyRegions} list.
     * @param elements An iterable of nearbyRegions elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder addAllNearbyRegions(Iterable<Integer> elements) {
      this.nearbyRegions.addAll(elements);
      return this;
    }

    /**
     * Adds one element to {@link Region#onLowGroundOfRegions() onLowGroundOfRegions} list.
     * @param element A onLowGroundOfRegions element
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder addOnLowGroundOfRegions(int element) {
      this.onLowGroundOfRegions.add(element);
      return this;
    }

    /**
     * Adds elements to {@link Region#onLowGroundOfRegions() onLowGroundOfRegions} list.
     * @param elements An array of onLowGroundOfRegions elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder addOnLowGroundOfRegions(int... elements) {
      this.onLowGroundOfRegions.addAll(Ints.asList(elements));
      return this;
    }


    /**
     * Sets or replaces all elements for {@link Region#onLowGroundOfRegions() onLowGroundOfRegions} list.
     * @param elements An iterable of onLowGroundOfRegions elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder onLowGroundOfRegions(Iterable<Integer> elements) {
      this.onLowGroundOfRegions = ImmutableList.builder();
      return addAllOnLowGroundOfRegions(elements);
    }

    /**
     * Adds elements to {@link Region#onLowGroundOfRegions() onLowGroundOfRegions} list.
     * @param elements An iterable of onLowGroundOfRegions elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder addAllOnLowGroundOfRegions(Iterable<Integer> elements) {
      this.onLowGroundOfRegions.addAll(elements);
      return this;
    }

    /**
     * Adds one element to {@link Region#onHighGroundOfRegions() onHighGroundOfRegions} list.
     * @param element A onHighGroundOfRegions element
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder addOnHighGroundOfRegions(int element) {
      this.onHighGroundOfRegions.add(element);
      return this;
    }

    /**
     * Adds elements to {@link Region#onHighGroundOfRegions() onHighGroundOfRegions} list.
     * @param elements An array of onHighGroundOfRegions elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder addOnHighGroundOfRegions(int... elements) {
      this.onHighGroundOfRegions.addAll(Ints.asList(elements));
      return this;
    }


    /**
     * Sets or replaces all elements for {@link Region#onHighGroundOfRegions() onHighGroundOfRegions} list.
     * @param elements An iterable of onHighGroundOfRegions elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder onHighGroundOfRegions(Iterable<Integer> elements) {
      this.onHighGroundOfRegions = ImmutableList.builder();
      return addAllOnHighGroundOfRegions(elements);
    }

    /**
     * Adds elements to {@link Region#onHighGroundOfRegions() onHighGroundOfRegions} list.
     * @param elements An iterable of onHighGroundOfRegions elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder addAllOnHighGroundOfRegions(Iterable<Integer> elements) {
      this.onHighGroundOfRegions.addAll(elements);
      return this;
    }

    /**
     * Initializes the value for the {@link Region#getRampId() rampId} attribute.
     * @param rampId The value for rampId
     * @return {@code this} builder for chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder rampId(int rampId) {
      this.rampId = rampId;
      return this;
    }

    /**
     * Initializes the optional value {@link Region#getRampId() rampId} to rampId.
     * @param rampId The value for rampId
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder rampId(Optional<Integer> rampId) {
      this.rampId = rampId.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link Region#centrePoint() centrePoint} attribute.
     * @param centrePoint The value for centrePoint 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder centrePoint(Point2d centrePoint) {
      this.centrePoint = Objects.requireNonNull(centrePoint, "centrePoint");
      initBits &= ~INIT_BIT_CENTRE_POINT;
      return this;
    }

    /**
     * Initializes the value for the {@link Region#regionBounds() regionBounds} attribute.
     * @param regionBounds The value for regionBounds 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder regionBounds(Pair<Point2d, Point2d> regionBounds) {
      this.regionBounds = Objects.requireNonNull(regionBounds, "regionBounds");
      initBits &= ~INIT_BIT_REGION_BOUNDS;
      return this;
    }

    /**
     * Builds a new {@link ImmutableRegion ImmutableRegion}.
     * @return An immutable instance of Region
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableRegion build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableRegion(
          tiles.build(),
          borderTiles,
          regionId,
          connectedRegions.build(),
          nearbyRegions.build(),
          onLowGroundOfRegions.build(),
          onHighGroundOfRegions.build(),
          rampId,
          centrePoint,
          regionBounds);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_REGION_ID) != 0) attributes.add("regionId");
      if ((initBits & INIT_BIT_CENTRE_POINT) != 0) attributes.add("centrePoint");
      if ((initBits & INIT_BIT_REGION_BOUNDS) != 0) attributes.add("regionBounds");
      return "Cannot build Region, some of required attributes are not set " + attributes;
    }
  }
}
