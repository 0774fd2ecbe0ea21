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
@Generated(from = "TerranBioArmyTaskBehaviour.IdleContext", generator = "Immutables")
@Immutable
final class ImmutableIdleContext implements TerranBioArmyTaskBehaviour.IdleContext {

  private ImmutableIdleContext(ImmutableIdleContext.Builder builder) {
  }

  /**
   * This instance is equal to all instances of {@code ImmutableIdleContext} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableIdleContext
        && equalTo(0, (ImmutableIdleContext) another);
  }

  private boolean equalTo(int synthetic, ImmutableIdleContext another) {
    return true;
  }

  /**
   * Returns a constant hash code, as the value has no attributes.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    return -169612599;
  }

  /**
   * Prints the immutable value {@code IdleContext}.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "IdleContext{"
        + "}";
  }

  /**
   * Creates an immutable copy of a {@link TerranBioArmyTaskBehaviour.IdleContext} value.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable IdleContext instance
   */
  public static ImmutableIdleContext copyOf(TerranBioArmyTaskBehaviour.IdleContext instance) {
    if (instance instanceof ImmutableIdleContext) {
      return (ImmutableIdleContext) instance;
    }
    return ImmutableIdleContext.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableIdleContext ImmutableIdleContext}.
   * <pre>
   * ImmutableIdleContext.builder()
   *    .build();
   * </pre>
   * @return A new ImmutableIdleContext builder
   */
  public static ImmutableIdleContext.Builder builder() {
    return new ImmutableIdleContext.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableIdleContext ImmutableIdleContext}.
   * Invoke the {@link #build()} method to create an immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "TerranBioArmyTaskBehaviour.IdleContext", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {

    private Builder() {
    }

    /**
     * Fill a builder from the provided {@code IdleContext} instance; there are no attributes to copy.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final ImmutableIdleContext.Builder from(TerranBioArmyTaskBehaviour.IdleContext instance) {
      Objects.requireNonNull(instance, "instance");
      return this;
    }

    /**
     * Builds a new {@link ImmutableIdleContext ImmutableIdleContext}.
     * @return An immutable instance of IdleContext
     */
    public ImmutableIdleContext build() {
      return new ImmutableIdleContext(this);
    }
  }
}
