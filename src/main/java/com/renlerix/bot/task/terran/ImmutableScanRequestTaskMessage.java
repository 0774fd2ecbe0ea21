package com.renlerix.bot.task.terran;

import com.github.ocraft.s2client.protocol.spatial.Point2d;
import com.google.common.base.MoreObjects;
import com.google.common.primitives.Longs;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;

@Generated(from = "OrbitalCommandManagerTask.ScanRequestTaskMessage", generator = "Immutables")
@ParametersAreNonnullByDefault
@Immutable
@CheckReturnValue
public final class ImmutableScanRequestTaskMessage implements OrbitalCommandManagerTask.ScanRequestTaskMessage {
  private final Point2d point2d;
  private final long requiredBefore;

  private ImmutableScanRequestTaskMessage(Point2d point2d, long requiredBefore) {
    this.point2d = point2d;
    this.requiredBefore = requiredBefore;
  }

  /**
   * @return The value of the {@code point2d} attribute
   */
  @Override
  public Point2d point2d() {
    return point2d;
  }

  /**
   * @return The value of the {@code requiredBefore} attribute
   */
  @Override
  public long requiredBefore() {
    return requiredBefore;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link OrbitalCommandManagerTask.ScanRequestTaskMessage#point2d() point2d} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for point2d
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableScanRequestTaskMessage withPoint2d(Point2d value) {
    if (this.point2d == value) return this;
    Point2d newValue = Objects.requireNonNull(value, "point2d");
    return new ImmutableScanRequestTaskMessage(newValue, this.requiredBefore);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link OrbitalCommandManagerTask.ScanRequestTaskMessage#requiredBefore() requiredBefore} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for requiredBefore
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableScanRequestTaskMessage withRequiredBefore(long value) {
    if (this.requiredBefore == value) return this;
    return new ImmutableScanRequestTaskMessage(this.point2d, value);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableScanRequestTaskMessage} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableScanRequestTaskMessage
        && equalTo(0, (ImmutableScanRequestTaskMessage) another);
  }

  private boolean equalTo(int synthetic, ImmutableScanRequestTaskMessage another) {
    return point2d.equals(another.point2d)
        && requiredBefore == another.requiredBefore;
  }

  /**
   * Computes a hash code from attributes: {@code point2d}, {@code requiredBefore}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + point2d.hashCode();
    h += (h << 5) + Longs.hashCode(requiredBefore);
    return h;
  }

  /**
   * Prints the immutable value {@code ScanRequestTaskMessage} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("ScanRequestTaskMessage")
        .omitNullValues()
        .add("point2d", point2d)
        .add("requiredBefore", requiredBefore)
        .toString();
  }

  /**
   * Creates an immutable copy of a {@link OrbitalCommandManagerTask.ScanRequestTaskMessage} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable ScanRequestTaskMessage instance
   */
  public static ImmutableScanRequestTaskMessage copyOf(OrbitalCommandManagerTask.ScanRequestTaskMessage instance) {
    if (instance instanceof ImmutableScanRequestTaskMessage) {
      return (ImmutableScanRequestTaskMessage) instance;
    }
    return ImmutableScanRequestTaskMessage.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableScanRequestTaskMessage ImmutableScanRequestTaskMessage}.
   * <pre>
   * ImmutableScanRequestTaskMessage.builder()
   *    .point2d(com.github.ocraft.s2client.protocol.spatial.Point2d) // required {@link OrbitalCommandManagerTask.ScanRequestTaskMessage#point2d() point2d}
   *    .requiredBefore(long) // required {@link OrbitalCommandManagerTask.ScanRequestTaskMessage#requiredBefore() requiredBefore}
   *    .build();
   * </pre>
   * @return A new ImmutableScanRequestTaskMessage builder
   */
  public static ImmutableScanRequestTaskMessage.Builder builder() {
    return new ImmutableScanRequestTaskMessage.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableScanRequestTaskMessage ImmutableScanRequestTaskMessage}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "OrbitalCommandManagerTask.ScanRequestTaskMessage", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_POINT2D = 0x1L;
    private static final long INIT_BIT_REQUIRED_BEFORE = 0x2L;
    private long initBits = 0x3L;

    private @Nullable Point2d point2d;
    private long requiredBefore;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code ScanRequestTaskMessage} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(OrbitalCommandManagerTask.ScanRequestTaskMessage instance) {
      Objects.requireNonNull(instance, "instance");
      point2d(instance.point2d());
      requiredBefore(instance.requiredBefore());
      return this;
    }

    /**
     * Initializes the value for the {@link OrbitalCommandManagerTask.ScanRequestTaskMessage#point2d() point2d} attribute.
     * @param point2d The value for point2d 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder point2d(Point2d point2d) {
      this.point2d = Objects.requireNonNull(point2d, "point2d");
      initBits &= ~INIT_BIT_POINT2D;
      return this;
    }

    /**
     * Initializes the value for the {@link OrbitalCommandManagerTask.ScanRequestTaskMessage#requiredBefore() requiredBefore} attribute.
     * @param requiredBefore The value for requiredBefore 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder requiredBefore(long requiredBefore) {
      this.requiredBefore = requiredBefore;
      initBits &= ~INIT_BIT_REQUIRED_BEFORE;
      return this;
    }

    /**
     * Builds a new {@link ImmutableScanRequestTaskMessage ImmutableScanRequestTaskMessage}.
     * @return An immutable instance of ScanRequestTaskMessage
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableScanRequestTaskMessage build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableScanRequestTaskMessage(point2d, requiredBefore);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_POINT2D) != 0) attributes.add("point2d");
      if ((initBits & INIT_BIT_REQUIRED_BEFORE) != 0) attributes.add("requiredBefore");
      return "Cannot build ScanRequestTaskMessage, some of required attributes are not set " + attributes;
    }
  }
}
