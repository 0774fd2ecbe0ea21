package com.renlerix.bot.task.army;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.Objects;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;

@ParametersAreNonnullByDefault
@CheckReturnValue
@Generated(from = "TerranBioArmyTaskBehaviour.RegroupingContext", generator = "Immutables")
@Immutable
final class ImmutableRegroupingContext implements TerranBioArmyTaskBehaviour.RegroupingContext {

  private ImmutableRegroupingContext(ImmutableRegroupingContext.Builder builder) {
  }

  /**
   * This instance is equal to all instances of {@code ImmutableRegroupingContext} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableRegroupingContext
        && equalTo(0, (ImmutableRegroupingContext) another);
  }

  private boolean equalTo(int synthetic, ImmutableRegroupingContext another) {
    return true;
  }

  /**
   * Returns a constant hash code, as the value has no attributes.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    return -1936326425;
  }

  /**
   * Prints the immutable value {@code RegroupingContext}.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "RegroupingContext{"
        + "}";
  }

  /**
   * Creates an immutable copy of a {@link TerranBioArmyTaskBehaviour.RegroupingContext} value.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable RegroupingContext instance
   */
  public static ImmutableRegroupingContext copyOf(TerranBioArmyTaskBehaviour.RegroupingContext instance) {
    if (instance instanceof ImmutableRegroupingContext) {
      return (ImmutableRegroupingContext) instance;
    }
    return ImmutableRegroupingContext.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableRegroupingContext ImmutableRegroupingContext}.
   * <pre>
   * ImmutableRegroupingContext.builder()
   *    .build();
   * </pre>
   * @return A new ImmutableRegroupingContext builder
   */
  public static ImmutableRegroupingContext.Builder builder() {
    return new ImmutableRegroupingContext.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableRegroupingContext ImmutableRegroupingContext}.
   * Invoke the {@link #build()} method to create an immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "TerranBioArmyTaskBehaviour.RegroupingContext", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {

    private Builder() {
    }

    /**
     * Fill a builder from the provided {@code RegroupingContext} instance; there are no attributes to copy.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final ImmutableRegroupingContext.Builder from(TerranBioArmyTaskBehaviour.RegroupingContext instance) {
      Objects.requireNonNull(instance, "instance");
      return this;
    }

    /**
     * Builds a new {@link ImmutableRegroupingContext ImmutableRegroupingContext}.
     * @return An immutable instance of RegroupingContext
     */
    public ImmutableRegroupingContext build() {
      return new ImmutableRegroupingContext(this);
    }
  }
}
