package com.renlerix.bot.awareness;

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

/**
 * Immutable implementation of {@link Estimation}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableEstimation.builder()}.
 */
@ParametersAreNonnullByDefault
@Generated(from = "Estimation", generator = "Immutables")
@Immutable
@CheckReturnValue
public final class ImmutableEstimation extends Estimation {
  private final int estimation;
  private final EstimationConfidence confidence;

  private ImmutableEstimation(int estimation, EstimationConfidence confidence) {
    this.estimation = estimation;
    this.confidence = confidence;
  }

  /**
   * @return The value of the {@code estimation} attribute
   */
  @Override
  public int estimation() {
    return estimation;
  }

  /**
   * @return The value of the {@code confidence} attribute
   */
  @Override
  public EstimationConfidence confidence() {
    return confidence;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Estimation#estimation() estimation} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for estimation
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableEstimation withEstimation(int value) {
    if (this.estimation == value) return this;
    return new ImmutableEstimation(value, this.confidence);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Estimation#confidence() confidence} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for confidence
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableEstimation withConfidence(EstimationConfidence value) {
    EstimationConfidence newValue = Objects.requireNonNull(value, "confidence");
    if (this.confidence == newValue) return this;
    return new ImmutableEstimation(this.estimation, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableEstimation} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableEstimation
        && equalTo(0, (ImmutableEstimation) another);
  }

  private boolean equalTo(int synthetic, ImmutableEstimation another) {
    return estimation == another.estimation
        && confidence.equals(another.confidence);
  }

  /**
   * Computes a hash code from attributes: {@code estimation}, {@code confidence}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + estimation;
    h += (h << 5) + confidence.hashCode();
    return h;
  }

  /**
   * Creates an immutable copy of a {@link Estimation} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable Estimation instance
   */
  public static ImmutableEstimation copyOf(Estimation instance) {
    if (instance instanceof ImmutableEstimation) {
      return (ImmutableEstimation) instance;
    }
    return ImmutableEstimation.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableEstimation ImmutableEstimation}.
   * <pre>
   * ImmutableEstimation.builder()
   *    .estimation(int) // required {@link Estimation#estimation() estimation}
   *    .confidence(com.renlerix.bot.awareness.EstimationConfidence) // required {@link Estimation#confidence() confidence}
   *    .build();
   * </pre>
   * @return A new ImmutableEstimation builder
   */
  public static ImmutableEstimation.Builder builder() {
    return new ImmutableEstimation.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableEstimation ImmutableEstimation}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "Estimation", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_ESTIMATION = 0x1L;
    private static final long INIT_BIT_CONFIDENCE = 0x2L;
    private long initBits = 0x3L;

    private int estimation;
    private @Nullable EstimationConfidence confidence;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code Estimation} instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(Estimation instance) {
      Objects.requireNonNull(instance, "instance");
      estimation(instance.estimation());
      confidence(instance.confidence());
      return this;
    }

    /**
     * Initializes the value for the {@link Estimation#estimation() estimation} attribute.
     * @param estimation The value for estimation 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder estimation(int estimation) {
      this.estimation = estimation;
      initBits &= ~INIT_BIT_ESTIMATION;
      return this;
    }

    /**
     * Initializes the value for the {@link Estimation#confidence() confidence} attribute.
     * @param confidence The value for confidence 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder confidence(EstimationConfidence confidence) {
      this.confidence = Objects.requireNonNull(confidence, "confidence");
      initBits &= ~INIT_BIT_CONFIDENCE;
      return this;
    }

    /**
     * Builds a new {@link ImmutableEstimation ImmutableEstimation}.
     * @return An immutable instance of Estimation
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableEstimation build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableEstimation(estimation, confidence);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_ESTIMATION) != 0) attributes.add("estimation");
      if ((initBits & INIT_BIT_CONFIDENCE) != 0) attributes.add("confidence");
      return "Cannot build Estimation, some of required attributes are not set " + attributes;
    }
  }
}
