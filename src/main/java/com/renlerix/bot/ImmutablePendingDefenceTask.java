package com.renlerix.bot;

import com.google.common.base.MoreObjects;
import com.google.common.primitives.Longs;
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

@Generated(from = "TerranFightManagerImpl.PendingDefenceTask", generator = "Immutables")
@Immutable
@CheckReturnValue
@ParametersAreNonnullByDefault
final class ImmutablePendingDefenceTask implements TerranFightManagerImpl.PendingDefenceTask {
  private final Region region;
  private final long extension;
  private final int defenceLevel;

  private ImmutablePendingDefenceTask(Region region, long extension, int defenceLevel) {
    this.region = region;
    this.extension = extension;
    this.defenceLevel = defenceLevel;
  }

  @Override
  public Region region() {
    return region;
  }

  @Override
  public long extension() {
    return extension;
  }

  @Override
  public int defenceLevel() {
    return defenceLevel;
  }

  public final ImmutablePendingDefenceTask withRegion(Region value) {
    if (this.region == value) return this;
    Region newValue = Objects.requireNonNull(value, "region");
    return new ImmutablePendingDefenceTask(newValue, this.extension, this.defenceLevel);
  }

  public final ImmutablePendingDefenceTask withExtension(long value) {
    if (this.extension == value) return this;
    return new ImmutablePendingDefenceTask(this.region, value, this.defenceLevel);
  }

  public final ImmutablePendingDefenceTask withDefenceLevel(int value) {
    if (this.defenceLevel == value) return this;
    return new ImmutablePendingDefenceTask(this.region, this.extension, value);
  }

  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutablePendingDefenceTask
        && equalTo(0, (ImmutablePendingDefenceTask) another);
  }

  private boolean equalTo(int synthetic, ImmutablePendingDefenceTask another) {
    return region.equals(another.region)
        && extension == another.extension
        && defenceLevel == another.defenceLevel;
  }

  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + region.hashCode();
    h += (h << 5) + Longs.hashCode(extension);
    h += (h << 5) + defenceLevel;
    return h;
  }

  @Override
  public String toString() {
    return MoreObjects.toStringHelper("PendingDefenceTask")
        .omitNullValues()
        .add("region", region)
        .add("extension", extension)
        .add("defenceLevel", defenceLevel)
        .toString();
  }

  public static ImmutablePendingDefenceTask copyOf(TerranFightManagerImpl.PendingDefenceTask instance) {
    if (instance instanceof ImmutablePendingDefenceTask) {
      return (ImmutablePendingDefenceTask) instance;
    }
    return ImmutablePendingDefenceTask.builder()
        .from(instance)
        .build();
  }

  public static Builder builder() {
    return new Builder();
  }

  @Generated(from = "TerranFightManagerImpl.PendingDefenceTask", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_REGION = 0x1L;
    private static final long INIT_BIT_EXTENSION = 0x2L;
    private static final long INIT_BIT_DEFENCE_LEVEL = 0x4L;
    private long initBits = 0x7L;

    private @Nullable Region region;
    private long extension;
    private int defenceLevel;

    private Builder() {
    }

    @CanIgnoreReturnValue
    public final Builder from(TerranFightManagerImpl.PendingDefenceTask instance) {
      Objects.requireNonNull(instance, "instance");
      region(instance.region());
      extension(instance.extension());
      defenceLevel(instance.defenceLevel());
      return this;
    }

    @CanIgnoreReturnValue
    public final Builder region(Region region) {
      this.region = Objects.requireNonNull(region, "region");
      initBits &= ~INIT_BIT_REGION;
      return this;
    }

    @CanIgnoreReturnValue
    public final Builder extension(long extension) {
      this.extension = extension;
      initBits &= ~INIT_BIT_EXTENSION;
      return this;
    }

    @CanIgnoreReturnValue
    public final Builder defenceLevel(int defenceLevel) {
      this.defenceLevel = defenceLevel;
      initBits &= ~INIT_BIT_DEFENCE_LEVEL;
      return this;
    }

    public ImmutablePendingDefenceTask build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutablePendingDefenceTask(region, extension, defenceLevel);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_REGION) != 0) attributes.add("region");
      if ((initBits & INIT_BIT_EXTENSION) != 0) attributes.add("extension");
      if ((initBits & INIT_BIT_DEFENCE_LEVEL) != 0) attributes.add("defenceLevel");
      return "Cannot build PendingDefenceTask, some of required attributes are not set " + attributes;
    }
  }
}
