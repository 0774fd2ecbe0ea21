package com.renlerix.bot.task.terran;

import com.github.ocraft.s2client.protocol.spatial.Point2d;
import com.google.common.base.MoreObjects;
import com.google.common.primitives.Booleans;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.renlerix.bot.task.Task;
import com.renlerix.bot.task.message.TaskMessageResponse;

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

@Generated(from = "OrbitalCommandManagerTask.ScanRequestTaskMessageResponse", generator = "Immutables")
@ParametersAreNonnullByDefault
@Immutable
@CheckReturnValue
public final class ImmutableScanRequestTaskMessageResponse implements OrbitalCommandManagerTask.ScanRequestTaskMessageResponse {
  private final Task respondingTask;
  private final boolean isSuccess;
  private final @Nullable Point2d scannedPoint;

  private ImmutableScanRequestTaskMessageResponse(
      Task respondingTask,
      boolean isSuccess,
      @Nullable Point2d scannedPoint) {
    this.respondingTask = respondingTask;
    this.isSuccess = isSuccess;
    this.scannedPoint = scannedPoint;
  }

  /**
   * @return The value of the {@code respondingTask} attribute
   */
  @Override
  public Task getRespondingTask() {
    return respondingTask;
  }

  /**
   * @return The value of the {@code isSuccess} attribute
   */
  @Override
  public boolean isSuccess() {
    return isSuccess;
  }

  /**
   * @return The value of the {@code scannedPoint} attribute
   */
  @Override
  public Optional<Point2d> scannedPoint() {
    return Optional.ofNullable(scannedPoint);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link OrbitalCommandManagerTask.ScanRequestTaskMessageResponse#getRespondingTask() respondingTask} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for respondingTask
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableScanRequestTaskMessageResponse withRespondingTask(Task value) {
    if (this.respondingTask == value) return this;
    Task newValue = Objects.requireNonNull(value, "respondingTask");
    return new ImmutableScanRequestTaskMessageResponse(newValue, this.isSuccess, this.scannedPoint);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link OrbitalCommandManagerTask.ScanRequestTaskMessageResponse#isSuccess() isSuccess} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for isSuccess
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableScanRequestTaskMessageResponse withIsSuccess(boolean value) {
    if (this.isSuccess == value) return this;
    return new ImmutableScanRequestTaskMessageResponse(this.respondingTask, value, this.scannedPoint);
  }

  /**
   * Copy the current immutable object by setting a <i>present</i> value for the optional {@link OrbitalCommandManagerTask.ScanRequestTaskMessageResponse#scannedPoint() scannedPoint} attribute.
   * @param value The value for scannedPoint
   * @return A modified copy of {@code this} object
   */
  public final ImmutableScanRequestTaskMessageResponse withScannedPoint(Point2d value) {
    Point2d newValue = Objects.requireNonNull(value, "scannedPoint");
    if (this.scannedPoint == newValue) return this;
    return new ImmutableScanRequestTaskMessageResponse(this.respondingTask, this.isSuccess, newValue);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link OrbitalCommandManagerTask.ScanRequestTaskMessageResponse#scannedPoint() scannedPoint} attribute.
   * A shallow reference equality check on the inner value is used to prevent copying of the same value by returning {@code this}.
   * @param optional A value for scannedPoint
   * @return A modified copy of {@code this} object
   */
  public final ImmutableScanRequestTaskMessageResponse withScannedPoint(Optional<? extends Point2d> optional) {
    Point2d value = optional.orElse(null);
    if (this.scannedPoint == value) return this;
    return new ImmutableScanRequestTaskMessageResponse(this.respondingTask, this.isSuccess, value);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableScanRequestTaskMessageResponse} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableScanRequestTaskMessageResponse
        && equalTo(0, (ImmutableScanRequestTaskMessageResponse) another);
  }

  private boolean equalTo(int synthetic, ImmutableScanRequestTaskMessageResponse another) {
    return respondingTask.equals(another.respondingTask)
        && isSuccess == another.isSuccess
        && Objects.equals(scannedPoint, another.scannedPoint);
  }

  /**
   * Computes a hash code from attributes: {@code respondingTask}, {@code isSuccess}, {@code scannedPoint}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + respondingTask.hashCode();
    h += (h << 5) + Booleans.hashCode(isSuccess);
    h += (h << 5) + Objects.hashCode(scannedPoint);
    return h;
  }

  /**
   * Prints the immutable value {@code ScanRequestTaskMessageResponse} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("ScanRequestTaskMessageResponse")
        .omitNullValues()
        .add("respondingTask", respondingTask)
        .add("isSuccess", isSuccess)
        .add("scannedPoint", scannedPoint)
        .toString();
  }

  /**
   * Creates an immutable copy of a {@link OrbitalCommandManagerTask.ScanRequestTaskMessageResponse} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable ScanRequestTaskMessageResponse instance
   */
  public static ImmutableScanRequestTaskMessageResponse copyOf(OrbitalCommandManagerTask.ScanRequestTaskMessageResponse instance) {
    if (instance instanceof ImmutableScanRequestTaskMessageResponse) {
      return (ImmutableScanRequestTaskMessageResponse) instance;
    }
    return ImmutableScanRequestTaskMessageResponse.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableScanRequestTaskMessageResponse ImmutableScanRequestTaskMessageResponse}.
   * <pre>
   * ImmutableScanRequestTaskMessageResponse.builder()
   *    .respondingTask(com.renlerix.bot.task.Task) // required {@link OrbitalCommandManagerTask.ScanRequestTaskMessageResponse#getRespondingTask() respondingTask}
   *    .isSuccess(boolean) // required {@link OrbitalCommandManagerTask.ScanRequestTaskMessageResponse#isSuccess() isSuccess}
   *    .scannedPoint(com.github.ocraft.s2client.protocol.spatial.Point2d) // optional {@link OrbitalCommandManagerTask.ScanRequestTaskMessageResponse#scannedPoint() scannedPoint}
   *    .build();
   * </pre>
   * @return A new ImmutableScanRequestTaskMessageResponse builder
   */
  public static ImmutableScanRequestTaskMessageResponse.Builder builder() {
    return new ImmutableScanRequestTaskMessageResponse.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableScanRequestTaskMessageResponse ImmutableScanRequestTaskMessageResponse}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "OrbitalCommandManagerTask.ScanRequestTaskMessageResponse", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_RESPONDING_TASK = 0x1L;
    private static final long INIT_BIT_IS_SUCCESS = 0x2L;
    private long initBits = 0x3L;

    private @Nullable Task respondingTask;
    private boolean isSuccess;
    private @Nullable Point2d scannedPoint;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code ScanRequestTaskMessageResponse} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(OrbitalCommandManagerTask.ScanRequestTaskMessageResponse instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code TaskMessageResponse} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(TaskMessageResponse instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    private void from(Object object) {
      long bits = 0;
      if (object instanceof OrbitalCommandManagerTask.ScanRequestTaskMessageResponse) {
        OrbitalCommandManagerTask.ScanRequestTaskMessageResponse instance = (OrbitalCommandManagerTask.ScanRequestTaskMessageResponse) object;
        {
          Optional<Point2d> scannedPointOptional = instance.scannedPoint();
          if (scannedPointOptional.isPresent()) {
            scannedPoint(scannedPointOptional);
          }
        }
        if ((bits & 0x1L) == 0) {
          respondingTask(instance.getRespondingTask());
          bits |= 0x1L;
        }
        if ((bits & 0x2L) == 0) {
          isSuccess(instance.isSuccess());
          bits |= 0x2L;
        }
      }
      if (object instanceof TaskMessageResponse) {
        TaskMessageResponse instance = (TaskMessageResponse) object;
        if ((bits & 0x1L) == 0) {
          respondingTask(instance.getRespondingTask());
          bits |= 0x1L;
        }
        if ((bits & 0x2L) == 0) {
          isSuccess(instance.isSuccess());
          bits |= 0x2L;
        }
      }
    }

    /**
     * Initializes the value for the {@link OrbitalCommandManagerTask.ScanRequestTaskMessageResponse#getRespondingTask() respondingTask} attribute.
     * @param respondingTask The value for respondingTask 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder respondingTask(Task respondingTask) {
      this.respondingTask = Objects.requireNonNull(respondingTask, "respondingTask");
      initBits &= ~INIT_BIT_RESPONDING_TASK;
      return this;
    }

    /**
     * Initializes the value for the {@link OrbitalCommandManagerTask.ScanRequestTaskMessageResponse#isSuccess() isSuccess} attribute.
     * @param isSuccess The value for isSuccess 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder isSuccess(boolean isSuccess) {
      this.isSuccess = isSuccess;
      initBits &= ~INIT_BIT_IS_SUCCESS;
      return this;
    }

    /**
     * Initializes the optional value {@link OrbitalCommandManagerTask.ScanRequestTaskMessageResponse#scannedPoint() scannedPoint} to scannedPoint.
     * @param scannedPoint The value for scannedPoint
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder scannedPoint(Point2d scannedPoint) {
      this.scannedPoint = Objects.requireNonNull(scannedPoint, "scannedPoint");
      return this;
    }

    /**
     * Initializes the optional value {@link OrbitalCommandManagerTask.ScanRequestTaskMessageResponse#scannedPoint() scannedPoint} to scannedPoint.
     * @param scannedPoint The value for scannedPoint
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder scannedPoint(Optional<? extends Point2d> scannedPoint) {
      this.scannedPoint = scannedPoint.orElse(null);
      return this;
    }

    /**
     * Builds a new {@link ImmutableScanRequestTaskMessageResponse ImmutableScanRequestTaskMessageResponse}.
     * @return An immutable instance of ScanRequestTaskMessageResponse
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableScanRequestTaskMessageResponse build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableScanRequestTaskMessageResponse(respondingTask, isSuccess, scannedPoint);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_RESPONDING_TASK) != 0) attributes.add("respondingTask");
      if ((initBits & INIT_BIT_IS_SUCCESS) != 0) attributes.add("isSuccess");
      return "Cannot build ScanRequestTaskMessageResponse, some of required attributes are not set " + attributes;
    }
  }
}
