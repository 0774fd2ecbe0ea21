package com.renlerix.bot.awareness;

import com.github.ocraft.s2client.protocol.data.UnitType;
import com.github.ocraft.s2client.protocol.spatial.Point2d;
import com.github.ocraft.s2client.protocol.unit.Tag;
import com.google.common.base.MoreObjects;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.common.primitives.Doubles;
import com.google.common.primitives.Floats;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;

/**
 * Immutable implementation of {@link Army}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableArmy.builder()}.
 */
@ParametersAreNonnullByDefault
@Generated(from = "Army", generator = "Immutables")
@Immutable
@CheckReturnValue
public final class ImmutableArmy
    implements Army
{
  private final @Nullable Point2d position;
  private final float size;
  private final double threat;
  private final ImmutableMap<UnitType, Integer> composition;
  private final ImmutableSet<Tag> unitTags;

  private static final byte STAGE_INITIALIZING = -1;
  private static final byte STAGE_UNINITIALIZED = 0;
  private static final byte STAGE_INITIALIZED = 1;

  private ImmutableArmy(ImmutableArmy.Builder builder) {
    this.position = builder.position;
    this.composition = builder.composition.build();
    this.unitTags = builder.unitTags.build();
    if (builder.sizeIsSet()) {
      initShim.size(builder.size);
    }
    if (builder.threatIsSet()) {
      initShim.threat(builder.threat);
    }
    this.size = initShim.size();
    this.threat = initShim.threat();
    this.initShim = null;
  }

  private ImmutableArmy(
      @Nullable Point2d position,
      float size,
      double threat,
      ImmutableMap<UnitType, Integer> composition,
      ImmutableSet<Tag> unitTags) {
    this.position = position;
    this.size = size;
    this.threat = threat;
    this.composition = composition;
    this.unitTags = unitTags;
    this.initShim = null;
  }

  private transient volatile InitShim initShim = new InitShim();

  @Generated(from = "Army", generator = "Immutables")
  private final class InitShim {
    private byte sizeBuildStage = STAGE_UNINITIALIZED;
    private float size;

    float size() {
      if (sizeBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (sizeBuildStage == STAGE_UNINITIALIZED) {
        sizeBuildStage = STAGE_INITIALIZING;
        this.size = sizeInitialize();
        sizeBuildStage = STAGE_INITIALIZED;
      }
      return this.size;
    }

    void size(float size) {
      this.size = size;
      sizeBuildStage = STAGE_INITIALIZED;
    }

    private byte threatBuildStage = STAGE_UNINITIALIZED;
    private double threat;

    double threat() {
      if (threatBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (threatBuildStage == STAGE_UNINITIALIZED) {
        threatBuildStage = STAGE_INITIALIZING;
        this.threat = threatInitialize();
        threatBuildStage = STAGE_INITIALIZED;
      }
      return this.threat;
    }

    void threat(double threat) {
      this.threat = threat;
      threatBuildStage = STAGE_INITIALIZED;
    }

    private String formatInitCycleMessage() {
      List<String> attributes = new ArrayList<>();
      if (sizeBuildStage == STAGE_INITIALIZING) attributes.add("size");
      if (threatBuildStage == STAGE_INITIALIZING) attributes.add("threat");
      return "Cannot build Army, attribute initializers form cycle " + attributes;
    }
  }

  private float sizeInitialize() {
    return Army.super.size();
  }

  private double threatInitialize() {
    return Army.super.threat();
  }

  /**
   * @return The value of the {@code position} attribute
   */
  @Override
  public Optional<Point2d> position() {
    return Optional.ofNullable(position);
  }

  /**
   * @return The value of the {@code size} attribute
   */
  @Override
  public float size() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.size()
        : this.size;
  }

  /**
   * @return The value of the {@code threat} attribute
   */
  @Override
  public double threat() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.threat()
        : this.threat;
  }

  /**
   * @return The value of the {@code composition} attribute
   */
  @Override
  public ImmutableMap<UnitType, Integer> composition() {
    return composition;
  }

  /**
   * @return The value of the {@code unitTags} attribute
   */
  @Override
  public ImmutableSet<Tag> unitTags() {
    return unitTags;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Army#position() position} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for position
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableArmy withPosition(Point2d value) {
    @Nullable Point2d newValue = Objects.requireNonNull(value, "position");
    if (this.position == newValue) return this;
    return new ImmutableArmy(newValue, this.size, this.threat, this.composition, this.unitTags);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link Army#position() position} attribute.
   * An equality check is used on inner value to prevent copying of the same value by returning {@code this}.
   * @param optional A value for position
   * @return A modified copy of {@code this} object
   */
  public final ImmutableArmy withPosition(Optional<? extends Point2d> optional) {
    @Nullable Point2d value = optional.orElse(null);
    if (this.position == value) return this;
    return new ImmutableArmy(value, this.size, this.threat, this.composition, this.unitTags);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Army#size() size} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for size
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableArmy withSize(float value) {
    if (Float.floatToIntBits(this.size) == Float.floatToIntBits(value)) return this;
    return new ImmutableArmy(this.position, value, this.threat, this.composition, this.unitTags);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Army#threat() threat} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for threat
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableArmy withThreat(double value) {
    if (Double.doubleToLongBits(this.threat) == Double.doubleToLongBits(value)) return this;
    return new ImmutableArmy(this.position, this.size, value, this.composition, this.unitTags);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link Army#composition() composition}.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param entries The entries to be added to the composition map
   * @return A modified copy of {@code this} object
   */
  public final ImmutableArmy withComposition(Map<? extends UnitType, ? extends Integer> entries) {
    if (this.composition == entries) return this;
    ImmutableMap<UnitType, Integer> newValue = ImmutableMap.copyOf(entries);
    return new ImmutableArmy(this.position, this.size, this.threat, newValue, this.unitTags);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link Army#unitTags() unitTags}.
   * @param elements The elements to be added to the unit tags collection
   * @return A modified copy of {@code this} object
   */
  public final ImmutableArmy withUnitTags(Tag... elements) {
    ImmutableSet<Tag> newValue = ImmutableSet.copyOf(elements);
    return new ImmutableArmy(this.position, this.size, this.threat, this.composition, newValue);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link Army#unitTags() unitTags}.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param elements An iterable of unitTags elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableArmy withUnitTags(Iterable<? extends Tag> elements) {
    if (this.unitTags == elements) return this;
    ImmutableSet<Tag> newValue = ImmutableSet.copyOf(elements);
    return new ImmutableArmy(this.position, this.size, this.threat, this.composition, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableArmy} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableArmy
        && equalTo(0, (ImmutableArmy) another);
  }

  private boolean equalTo(int synthetic, ImmutableArmy another) {
    return Objects.equals(position, another.position)
        && Float.floatToIntBits(size) == Float.floatToIntBits(another.size)
        && Double.doubleToLongBits(threat) == Double.doubleToLongBits(another.threat)
        && composition.equals(another.composition)
        && unitTags.equals(another.unitTags);
  }

  /**
   * Computes a hash code from attributes: {@code position}, {@code size}, {@code threat}, {@code composition}, {@code unitTags}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + Objects.hashCode(position);
    h += (h << 5) + Floats.hashCode(size);
    h += (h << 5) + Doubles.hashCode(threat);
    h += (h << 5) + composition.hashCode();
    h += (h << 5) + unitTags.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code Army} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("Army")
        .omitNullValues()
        .add("position", position)
        .add("size", size)
        .add("threat", threat)
        .add("composition", composition)
        .add("unitTags", unitTags)
        .toString();
  }

  /**
   * Creates an immutable copy of a {@link Army} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable Army instance
   */
  public static ImmutableArmy copyOf(Army instance) {
    if (instance instanceof ImmutableArmy) {
      return (ImmutableArmy) instance;
    }
    return ImmutableArmy.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableArmy ImmutableArmy}.
   * @return A new ImmutableArmy builder
   */
  public static ImmutableArmy.Builder builder() {
    return new ImmutableArmy.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableArmy ImmutableArmy}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "Army", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long OPT_BIT_SIZE = 0x1L;
    private static final long OPT_BIT_THREAT = 0x2L;
    private long optBits;

    private @Nullable Point2d position;
    private float size;
    private double threat;
    private ImmutableMap.Builder<UnitType, Integer> composition = ImmutableMap.builder();
    private ImmutableSet.Builder<Tag> unitTags = ImmutableSet.builder();

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code Army} instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(Army instance) {
      Objects.requireNonNull(instance, "instance");
      Optional<Point2d> positionOptional = instance.position();
      if (positionOptional.isPresent()) {
        position(positionOptional);
      }
      size(instance.size());
      threat(instance.threat());
      putAllComposition(instance.composition());
      addAllUnitTags(instance.unitTags());
      return this;
    }

    /**
     * Initializes the value for the {@link Army#position() position} attribute.
     * @param position The value for position
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder position(Point2d position) {
      this.position = Objects.requireNonNull(position, "position");
      return this;
    }

    /**
     * Initializes the optional value {@link Army#position() position} to position.
     * @param position The value for position
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder position(Optional<? extends Point2d> position) {
      this.position = position.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link Army#size() size} attribute.
     * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link Army#size() size}.</em>
     * @param size The value for size 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder size(float size) {
      this.size = size;
      optBits |= OPT_BIT_SIZE;
      return this;
    }

    /**
     * Initializes the value for the {@link Army#threat() threat} attribute.
     * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link Army#threat() threat}.</em>
     * @param threat The value for threat 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder threat(double threat) {
      this.threat = threat;
      optBits |= OPT_BIT_THREAT;
      return this;
    }

    /**
     * Put one entry to the {@link Army#composition() composition} map.
     * @param key The key in the composition map
     * @param value The associated value in the composition map
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder putComposition(UnitType key, int value) {
      this.composition.put(key, value);
      return this;
    }

    /**
     * Put one entry to the {@link Army#composition() composition} map. Nulls are not permitted
     * @param entry The key and value entry
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder putComposition(Map.Entry<? extends UnitType, ? extends Integer> entry) {
      this.composition.put(entry);
      return this;
    }

    /**
     * Sets or replaces all mappings from the specified map as entries for the {@link Army#composition() composition} map. Nulls are not permitted
     * @param entries The entries that will replace the content of composition
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder composition(Map<? extends UnitType, ? extends Integer> entries) {
      this.composition = ImmutableMap.builder();
      return putAllComposition(entries);
    }

    /**
     * Put all mappings from the specified map as entries to {@link Army#composition() composition} map. Nulls are not permitted
     * @param entries The entries that will be added to the composition map
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder putAllComposition(Map<? extends UnitType, ? extends Integer> entries) {
      this.composition.putAll(entries);
      return this;
    }

    /**
     * Adds one element to {@link Army#unitTags() unitTags} set.
     * @param element A unitTags element
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addUnitTags(Tag element) {
      this.unitTags.add(element);
      return this;
    }

    /**
     * Adds elements to {@link Army#unitTags() unitTags} set.
     * @param elements An array of unitTags elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addUnitTags(Tag... elements) {
      this.unitTags.add(elements);
      return this;
    }


    /**
     * Sets or replaces all elements for {@link Army#unitTags() unitTags} set.
     * @param elements An iterable of unitTags elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder unitTags(Iterable<? extends Tag> elements) {
      this.unitTags = ImmutableSet.builder();
      return addAllUnitTags(elements);
    }

    /**
     * Adds elements to {@link Army#unitTags() unitTags} set.
     * @param elements An iterable of unitTags elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addAllUnitTags(Iterable<? extends Tag> elements) {
      this.unitTags.addAll(elements);
      return this;
    }

    /**
     * Builds a new {@link ImmutableArmy ImmutableArmy}.
     * @return An immutable instance of Army
     */
    public ImmutableArmy build() {
      return new ImmutableArmy(this);
    }

    private boolean sizeIsSet() {
      return (optBits & OPT_BIT_SIZE) != 0;
    }

    private boolean threatIsSet() {
      return (optBits & OPT_BIT_THREAT) != 0;
    }
  }
}
