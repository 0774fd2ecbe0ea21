package com.renlerix.bot.awareness;

import com.github.ocraft.s2client.protocol.spatial.Point2d;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.renlerix.bot.analysis.Region;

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

@Generated(from = "RegionData", generator = "Immutables")
@ParametersAreNonnullByDefault
@Immutable
@CheckReturnValue
public final class ImmutableRegionData extends RegionData {
  private final Region region;
  private final double weight;
  private final double killzoneFactor;
  private final double enemyArmyFactor;
  private final double enemyThreat;
  private final double nearbyEnemyThreat;
  private final double diffuseEnemyThreat;
  private final double playerThreat;
  private final boolean isBlocked;
  private final double visibilityPercent;
  private final double decayingVisibilityPercent;
  private final boolean hasEnemyBase;
  private final boolean isPlayerBase;
  private final double estimatedCreepPercentage;
  private final @Nullable Point2d defenceRallyPoint;
  private final double cumulativeControl;
  private final double controlFactor;
  private final long lastScoutedAtGameLoop;

  private ImmutableRegionData(Builder builder) {
    this.region = builder.region;
    this.defenceRallyPoint = builder.defenceRallyPoint;
    this.cumulativeControl = builder.cumulativeControl;
    this.controlFactor = builder.controlFactor;
    this.lastScoutedAtGameLoop = builder.lastScoutedAtGameLoop;
    if (builder.weightIsSet()) {
      initShim.weight(builder.weight);
    }
    if (builder.killzoneFactorIsSet()) {
      initShim.killzoneFactor(builder.killzoneFactor);
    }
    if (builder.enemyArmyFactorIsSet()) {
      initShim.enemyArmyFactor(builder.enemyArmyFactor);
    }
    if (builder.enemyThreatIsSet()) {
      initShim.enemyThreat(builder.enemyThreat);
    }
    if (builder.nearbyEnemyThreatIsSet()) {
      initShim.nearbyEnemyThreat(builder.nearbyEnemyThreat);
    }
    if (builder.diffuseEnemyThreatIsSet()) {
      initShim.diffuseEnemyThreat(builder.diffuseEnemyThreat);
    }
    if (builder.playerThreatIsSet()) {
      initShim.playerThreat(builder.playerThreat);
    }
    if (builder.isBlockedIsSet()) {
      initShim.isBlocked(builder.isBlocked);
    }
    if (builder.visibilityPercentIsSet()) {
      initShim.visibilityPercent(builder.visibilityPercent);
    }
    if (builder.decayingVisibilityPercentIsSet()) {
      initShim.decayingVisibilityPercent(builder.decayingVisibilityPercent);
    }
    if (builder.hasEnemyBaseIsSet()) {
      initShim.hasEnemyBase(builder.hasEnemyBase);
    }
    if (builder.isPlayerBaseIsSet()) {
      initShim.isPlayerBase(builder.isPlayerBase);
    }
    if (builder.estimatedCreepPercentageIsSet()) {
      initShim.estimatedCreepPercentage(builder.estimatedCreepPercentage);
    }
    this.weight = initShim.weight();
    this.killzoneFactor = initShim.killzoneFactor();
    this.enemyArmyFactor = initShim.enemyArmyFactor();
    this.enemyThreat = initShim.enemyThreat();
    this.nearbyEnemyThreat = initShim.nearbyEnemyThreat();
    this.diffuseEnemyThreat = initShim.diffuseEnemyThreat();
    this.playerThreat = initShim.playerThreat();
    this.isBlocked = initShim.isBlocked();
    this.visibilityPercent = initShim.visibilityPercent();
    this.decayingVisibilityPercent = initShim.decayingVisibilityPercent();
    this.hasEnemyBase = initShim.hasEnemyBase();
    this.isPlayerBase = initShim.isPlayerBase();
    this.estimatedCreepPercentage = initShim.estimatedCreepPercentage();
    this.initShim = null;
  }

  private ImmutableRegionData(
      Region region,
      double weight,
      double killzoneFactor,
      double enemyArmyFactor,
      double enemyThreat,
      double nearbyEnemyThreat,
      double diffuseEnemyThreat,
      double playerThreat,
      boolean isBlocked,
      double visibilityPercent,
      double decayingVisibilityPercent,
      boolean hasEnemyBase,
      boolean isPlayerBase,
      double estimatedCreepPercentage,
      @Nullable Point2d defenceRallyPoint,
      double cumulativeControl,
      double controlFactor,
      long lastScoutedAtGameLoop) {
    this.region = region;
    this.weight = weight;
    this.killzoneFactor = killzoneFactor;
    this.enemyArmyFactor = enemyArmyFactor;
    this.enemyThreat = enemyThreat;
    this.nearbyEnemyThreat = nearbyEnemyThreat;
    this.diffuseEnemyThreat = diffuseEnemyThreat;
    this.playerThreat = playerThreat;
    this.isBlocked = isBlocked;
    this.visibilityPercent = visibilityPercent;
    this.decayingVisibilityPercent = decayingVisibilityPercent;
    this.hasEnemyBase = hasEnemyBase;
    this.isPlayerBase = isPlayerBase;
    this.estimatedCreepPercentage = estimatedCreepPercentage;
    this.defenceRallyPoint = defenceRallyPoint;
    this.cumulativeControl = cumulativeControl;
    this.controlFactor = controlFactor;
    this.lastScoutedAtGameLoop = lastScoutedAtGameLoop;
    this.initShim = null;
  }

  private static final byte STAGE_INITIALIZING = -1;
  private static final byte STAGE_UNINITIALIZED = 0;
  private static final byte STAGE_INITIALIZED = 1;
  private transient volatile InitShim initShim = new InitShim();

  @Generated(from = "RegionData", generator = "Immutables")
  private final class InitShim {
    private byte weightBuildStage = STAGE_UNINITIALIZED;
    private double weight;

    double weight() {
      if (weightBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (weightBuildStage == STAGE_UNINITIALIZED) {
        weightBuildStage = STAGE_INITIALIZING;
        this.weight = ImmutableRegionData.super.weight();
        weightBuildStage = STAGE_INITIALIZED;
      }
      return this.weight;
    }

    void weight(double weight) {
      this.weight = weight;
      weightBuildStage = STAGE_INITIALIZED;
    }

    private byte killzoneFactorBuildStage = STAGE_UNINITIALIZED;
    private double killzoneFactor;

    double killzoneFactor() {
      if (killzoneFactorBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (killzoneFactorBuildStage == STAGE_UNINITIALIZED) {
        killzoneFactorBuildStage = STAGE_INITIALIZING;
        this.killzoneFactor = ImmutableRegionData.super.killzoneFactor();
        killzoneFactorBuildStage = STAGE_INITIALIZED;
      }
      return this.killzoneFactor;
    }

    void killzoneFactor(double killzoneFactor) {
      this.killzoneFactor = killzoneFactor;
      killzoneFactorBuildStage = STAGE_INITIALIZED;
    }

    private byte enemyArmyFactorBuildStage = STAGE_UNINITIALIZED;
    private double enemyArmyFactor;

    double enemyArmyFactor() {
      if (enemyArmyFactorBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (enemyArmyFactorBuildStage == STAGE_UNINITIALIZED) {
        enemyArmyFactorBuildStage = STAGE_INITIALIZING;
        this.enemyArmyFactor = ImmutableRegionData.super.enemyArmyFactor();
        enemyArmyFactorBuildStage = STAGE_INITIALIZED;
      }
      return this.enemyArmyFactor;
    }

    void enemyArmyFactor(double enemyArmyFactor) {
      this.enemyArmyFactor = enemyArmyFactor;
      enemyArmyFactorBuildStage = STAGE_INITIALIZED;
    }

    private byte enemyThreatBuildStage = STAGE_UNINITIALIZED;
    private double enemyThreat;

    double enemyThreat() {
      if (enemyThreatBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (enemyThreatBuildStage == STAGE_UNINITIALIZED) {
        enemyThreatBuildStage = STAGE_INITIALIZING;
        this.enemyThreat = ImmutableRegionData.super.enemyThreat();
        enemyThreatBuildStage = STAGE_INITIALIZED;
      }
      return this.enemyThreat;
    }

    void enemyThreat(double enemyThreat) {
      this.enemyThreat = enemyThreat;
      enemyThreatBuildStage = STAGE_INITIALIZED;
    }

    private byte nearbyEnemyThreatBuildStage = STAGE_UNINITIALIZED;
    private double nearbyEnemyThreat;

    double nearbyEnemyThreat() {
      if (nearbyEnemyThreatBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (nearbyEnemyThreatBuildStage == STAGE_UNINITIALIZED) {
        nearbyEnemyThreatBuildStage = STAGE_INITIALIZING;
        this.nearbyEnemyThreat = ImmutableRegionData.super.nearbyEnemyThreat();
        nearbyEnemyThreatBuildStage = STAGE_INITIALIZED;
      }
      return this.nearbyEnemyThreat;
    }

    void nearbyEnemyThreat(double nearbyEnemyThreat) {
      this.nearbyEnemyThreat = nearbyEnemyThreat;
      nearbyEnemyThreatBuildStage = STAGE_INITIALIZED;
    }

    private byte diffuseEnemyThreatBuildStage = STAGE_UNINITIALIZED;
    private double diffuseEnemyThreat;

    double diffuseEnemyThreat() {
      if (diffuseEnemyThreatBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (diffuseEnemyThreatBuildStage == STAGE_UNINITIALIZED) {
        diffuseEnemyThreatBuildStage = STAGE_INITIALIZING;
        this.diffuseEnemyThreat = ImmutableRegionData.super.diffuseEnemyThreat();
        diffuseEnemyThreatBuildStage = STAGE_INITIALIZED;
      }
      return this.diffuseEnemyThreat;
    }

    void diffuseEnemyThreat(double diffuseEnemyThreat) {
      this.diffuseEnemyThreat = diffuseEnemyThreat;
      diffuseEnemyThreatBuildStage = STAGE_INITIALIZED;
    }

    private byte playerThreatBuildStage = STAGE_UNINITIALIZED;
    private double playerThreat;

    double playerThreat() {
      if (playerThreatBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (playerThreatBuildStage == STAGE_UNINITIALIZED) {
        playerThreatBuildStage = STAGE_INITIALIZING;
        this.playerThreat = ImmutableRegionData.super.playerThreat();
        playerThreatBuildStage = STAGE_INITIALIZED;
      }
      return this.playerThreat;
    }

    void playerThreat(double playerThreat) {
      this.playerThreat = playerThreat;
      playerThreatBuildStage = STAGE_INITIALIZED;
    }

    private byte isBlockedBuildStage = STAGE_UNINITIALIZED;
    private boolean isBlocked;

    boolean isBlocked() {
      if (isBlockedBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (isBlockedBuildStage == STAGE_UNINITIALIZED) {
        isBlockedBuildStage = STAGE_INITIALIZING;
        this.isBlocked = ImmutableRegionData.super.isBlocked();
        isBlockedBuildStage = STAGE_INITIALIZED;
      }
      return this.isBlocked;
    }

    void isBlocked(boolean isBlocked) {
      this.isBlocked = isBlocked;
      isBlockedBuildStage = STAGE_INITIALIZED;
    }

    private byte visibilityPercentBuildStage = STAGE_UNINITIALIZED;
    private double visibilityPercent;

    double visibilityPercent() {
      if (visibilityPercentBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (visibilityPercentBuildStage == STAGE_UNINITIALIZED) {
        visibilityPercentBuildStage = STAGE_INITIALIZING;
        this.visibilityPercent = ImmutableRegionData.super.visibilityPercent();
        visibilityPercentBuildStage = STAGE_INITIALIZED;
      }
      return this.visibilityPercent;
    }

    void visibilityPercent(double visibilityPercent) {
      this.visibilityPercent = visibilityPercent;
      visibilityPercentBuildStage = STAGE_INITIALIZED;
    }

    private byte decayingVisibilityPercentBuildStage = STAGE_UNINITIALIZED;
    private double decayingVisibilityPercent;

    double decayingVisibilityPercent() {
      if (decayingVisibilityPercentBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (decayingVisibilityPercentBuildStage == STAGE_UNINITIALIZED) {
        decayingVisibilityPercentBuildStage = STAGE_INITIALIZING;
        this.decayingVisibilityPercent = ImmutableRegionData.super.decayingVisibilityPercent();
        decayingVisibilityPercentBuildStage = STAGE_INITIALIZED;
      }
      return this.decayingVisibilityPercent;
    }

    void decayingVisibilityPercent(double decayingVisibilityPercent) {
      this.decayingVisibilityPercent = decayingVisibilityPercent;
      decayingVisibilityPercentBuildStage = STAGE_INITIALIZED;
    }

    private byte hasEnemyBaseBuildStage = STAGE_UNINITIALIZED;
    private boolean hasEnemyBase;

    boolean hasEnemyBase() {
      if (hasEnemyBaseBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (hasEnemyBaseBuildStage == STAGE_UNINITIALIZED) {
        hasEnemyBaseBuildStage = STAGE_INITIALIZING;
        this.hasEnemyBase = ImmutableRegionData.super.hasEnemyBase();
        hasEnemyBaseBuildStage = STAGE_INITIALIZED;
      }
      return this.hasEnemyBase;
    }

    void hasEnemyBase(boolean hasEnemyBase) {
      this.hasEnemyBase = hasEnemyBase;
      hasEnemyBaseBuildStage = STAGE_INITIALIZED;
    }

    private byte isPlayerBaseBuildStage = STAGE_UNINITIALIZED;
    private boolean isPlayerBase;

    boolean isPlayerBase() {
      if (isPlayerBaseBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (isPlayerBaseBuildStage == STAGE_UNINITIALIZED) {
        isPlayerBaseBuildStage = STAGE_INITIALIZING;
        this.isPlayerBase = ImmutableRegionData.super.isPlayerBase();
        isPlayerBaseBuildStage = STAGE_INITIALIZED;
      }
      return this.isPlayerBase;
    }

    void isPlayerBase(boolean isPlayerBase) {
      this.isPlayerBase = isPlayerBase;
      isPlayerBaseBuildStage = STAGE_INITIALIZED;
    }

    private byte estimatedCreepPercentageBuildStage = STAGE_UNINITIALIZED;
    private double estimatedCreepPercentage;

    double estimatedCreepPercentage() {
      if (estimatedCreepPercentageBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (estimatedCreepPercentageBuildStage == STAGE_UNINITIALIZED) {
        estimatedCreepPercentageBuildStage = STAGE_INITIALIZING;
        this.estimatedCreepPercentage = ImmutableRegionData.super.estimatedCreepPercentage();
        estimatedCreepPercentageBuildStage = STAGE_INITIALIZED;
      }
      return this.estimatedCreepPercentage;
    }

    void estimatedCreepPercentage(double estimatedCreepPercentage) {
      this.estimatedCreepPercentage = estimatedCreepPercentage;
      estimatedCreepPercentageBuildStage = STAGE_INITIALIZED;
    }

    private String formatInitCycleMessage() {
      List<String> attributes = new ArrayList<>();
      if (weightBuildStage == STAGE_INITIALIZING) attributes.add("weight");
      if (killzoneFactorBuildStage == STAGE_INITIALIZING) attributes.add("killzoneFactor");
      if (enemyArmyFactorBuildStage == STAGE_INITIALIZING) attributes.add("enemyArmyFactor");
      if (enemyThreatBuildStage == STAGE_INITIALIZING) attributes.add("enemyThreat");
      if (nearbyEnemyThreatBuildStage == STAGE_INITIALIZING) attributes.add("nearbyEnemyThreat");
      if (diffuseEnemyThreatBuildStage == STAGE_INITIALIZING) attributes.add("diffuseEnemyThreat");
      if (playerThreatBuildStage == STAGE_INITIALIZING) attributes.add("playerThreat");
      if (isBlockedBuildStage == STAGE_INITIALIZING) attributes.add("isBlocked");
      if (visibilityPercentBuildStage == STAGE_INITIALIZING) attributes.add("visibilityPercent");
      if (decayingVisibilityPercentBuildStage == STAGE_INITIALIZING) attributes.add("decayingVisibilityPercent");
      if (hasEnemyBaseBuildStage == STAGE_INITIALIZING) attributes.add("hasEnemyBase");
      if (isPlayerBaseBuildStage == STAGE_INITIALIZING) attributes.add("isPlayerBase");
      if (estimatedCreepPercentageBuildStage == STAGE_INITIALIZING) attributes.add("estimatedCreepPercentage");
      return "Cannot build RegionData, attribute initializers form cycle " + attributes;
    }
  }

  /**
   * The region associated with this data.
   */
  @Override
  public Region region() {
    return region;
  }

  /**
   * A weight for this region.
   */
  @Override
  public double weight() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.weight()
        : this.weight;
  }

  /**
   * A factor indicating how deadly this region is.
   */
  @Override
  public double killzoneFactor() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.killzoneFactor()
        : this.killzoneFactor;
  }

  @Override
  public double enemyArmyFactor() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.enemyArmyFactor()
        : this.enemyArmyFactor;
  }

  /**
   * The strength of the enemy in this region.
   */
  @Override
  public double enemyThreat() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.enemyThreat()
        : this.enemyThreat;
  }

  /**
   * The strength of the nearby enemy.
   */
  @Override
  public double nearbyEnemyThreat() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.nearbyEnemyThreat()
        : this.nearbyEnemyThreat;
  }

  /**
   * The strength of the diffuse threats that may come from the enemy in this region.
   */
  @Override
  public double diffuseEnemyThreat() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.diffuseEnemyThreat()
        : this.diffuseEnemyThreat;
  }

  /**
   * The strength of the player in this region.
   */
  @Override
  public double playerThreat() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.playerThreat()
        : this.playerThreat;
  }

  /**
   * Whether this region is considered blocked.
   */
  @Override
  public boolean isBlocked() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.isBlocked()
        : this.isBlocked;
  }

  /**
   * The percentage of the region that is visible.
   */
  @Override
  public double visibilityPercent() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.visibilityPercent()
        : this.visibilityPercent;
  }

  /**
   * A decaying percentage of the region's visibility.
   */
  @Override
  public double decayingVisibilityPercent() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.decayingVisibilityPercent()
        : this.decayingVisibilityPercent;
  }

  /**
   * Whether this region has an enemy base.
   */
  @Override
  public boolean hasEnemyBase() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.hasEnemyBase()
        : this.hasEnemyBase;
  }

  /**
   * Whether this region has a player base.
   */
  @Override
  public boolean isPlayerBase() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.isPlayerBase()
        : this.isPlayerBase;
  }

  /**
   * The estimated percentage of the region that is covered by Zerg creep.
   */
  @Override
  public double estimatedCreepPercentage() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.estimatedCreepPercentage()
        : this.estimatedCreepPercentage;
  }

  /**
   * The point where defenders will rally.
   */
  @Override
  public Optional<Point2d> getDefenceRallyPoint() {
    return Optional.ofNullable(defenceRallyPoint);
  }

  /**
   * The cumulative control of this region.
   */
  @Override
  public double cumulativeControl() {
    return cumulativeControl;
  }

  /**
   * A factor indicating who controls this region.
   */
  @Override
  public double controlFactor() {
    return controlFactor;
  }

  /**
   * The game loop at which this region was last scouted.
   */
  @Override
  public long lastScoutedAtGameLoop() {
    return lastScoutedAtGameLoop;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link RegionData#region() region} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for region
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRegionData withRegion(Region value) {
    if (this.region == value) return this;
    Region newValue = Objects.requireNonNull(value, "region");
    return new ImmutableRegionData(
        newValue,
        this.weight,
        this.killzoneFactor,
        this.enemyArmyFactor,
        this.enemyThreat,
        this.nearbyEnemyThreat,
        this.diffuseEnemyThreat,
        this.playerThreat,
        this.isBlocked,
        this.visibilityPercent,
        this.decayingVisibilityPercent,
        this.hasEnemyBase,
        this.isPlayerBase,
        this.estimatedCreepPercentage,
        this.defenceRallyPoint,
        this.cumulativeControl,
        this.controlFactor,
        this.lastScoutedAtGameLoop);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link RegionData#weight() weight} attribute.
   * A value strict bits equality used to compare values, by comparing doubles as longs bits using {@link Double#doubleToLongBits}.
   * @param value A new value for weight
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRegionData withWeight(double value) {
    if (Double.doubleToLongBits(this.weight) == Double.doubleToLongBits(value)) return this;
    return new ImmutableRegionData(
        this.region,
        value,
        this.killzoneFactor,
        this.enemyArmyFactor,
        this.enemyThreat,
        this.nearbyEnemyThreat,
        this.diffuseEnemyThreat,
        this.playerThreat,
        this.isBlocked,
        this.visibilityPercent,
        this.decayingVisibilityPercent,
        this.hasEnemyBase,
        this.isPlayerBase,
        this.estimatedCreepPercentage,
        this.defenceRallyPoint,
        this.cumulativeControl,
        this.controlFactor,
        this.lastScoutedAtGameLoop);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link RegionData#killzoneFactor() killzoneFactor} attribute.
   * A value strict bits equality used to compare values, by comparing doubles as longs bits using {@link Double#doubleToLongBits}.
   * @param value A new value for killzoneFactor
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRegionData withKillzoneFactor(double value) {
    if (Double.doubleToLongBits(this.killzoneFactor) == Double.doubleToLongBits(value)) return this;
    return new ImmutableRegionData(
        this.region,
        this.weight,
        value,
        this.enemyArmyFactor,
        this.enemyThreat,
        this.nearbyEnemyThreat,
        this.diffuseEnemyThreat,
        this.playerThreat,
        this.isBlocked,
        this.visibilityPercent,
        this.decayingVisibilityPercent,
        this.hasEnemyBase,
        this.isPlayerBase,
        this.estimatedCreepPercentage,
        this.defenceRallyPoint,
        this.cumulativeControl,
        this.controlFactor,
        this.lastScoutedAtGameLoop);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link RegionData#enemyArmyFactor() enemyArmyFactor} attribute.
   * A value strict bits equality used to compare values, by comparing doubles as longs bits using {@link Double#doubleToLongBits}.
   * @param value A new value for enemyArmyFactor
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRegionData withEnemyArmyFactor(double value) {
    if (Double.doubleToLongBits(this.enemyArmyFactor) == Double.doubleToLongBits(value)) return this;
    return new ImmutableRegionData(
        this.region,
        this.weight,
        this.killzoneFactor,
        value,
        this.enemyThreat,
        this.nearbyEnemyThreat,
        this.diffuseEnemyThreat,
        this.playerThreat,
        this.isBlocked,
        this.visibilityPercent,
        this.decayingVisibilityPercent,
        this.hasEnemyBase,
        this.isPlayerBase,
        this.estimatedCreepPercentage,
        this.defenceRallyPoint,
        this.cumulativeControl,
        this.controlFactor,
        this.lastScoutedAtGameLoop);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link RegionData#enemyThreat() enemyThreat} attribute.
   * A value strict bits equality used to compare values, by comparing doubles as longs bits using {@link Double#doubleToLongBits}.
   * @param value A new value for enemyThreat
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRegionData withEnemyThreat(double value) {
    if (Double.doubleToLongBits(this.enemyThreat) == Double.doubleToLongBits(value)) return this;
    return new ImmutableRegionData(
        this.region,
        this.weight,
        this.killzoneFactor,
        this.enemyArmyFactor,
        value,
        this.nearbyEnemyThreat,
        this.diffuseEnemyThreat,
        this.playerThreat,
        this.isBlocked,
        this.visibilityPercent,
        this.decayingVisibilityPercent,
        this.hasEnemyBase,
        this.isPlayerBase,
        this.estimatedCreepPercentage,
        this.defenceRallyPoint,
        this.cumulativeControl,
        this.controlFactor,
        this.lastScoutedAtGameLoop);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link RegionData#nearbyEnemyThreat() nearbyEnemyThreat} attribute.
   * A value strict bits equality used to compare values, by comparing doubles as longs bits using {@link Double#doubleToLongBits}.
   * @param value A new value for nearbyEnemyThreat
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRegionData withNearbyEnemyThreat(double value) {
    if (Double.doubleToLongBits(this.nearbyEnemyThreat) == Double.doubleToLongBits(value)) return this;
    return new ImmutableRegionData(
        this.region,
        this.weight,
        this.killzoneFactor,
        this.enemyArmyFactor,
        this.enemyThreat,
        value,
        this.diffuseEnemyThreat,
        this.playerThreat,
        this.isBlocked,
        this.visibilityPercent,
        this.decayingVisibilityPercent,
        this.hasEnemyBase,
        this.isPlayerBase,
        this.estimatedCreepPercentage,
        this.defenceRallyPoint,
        this.cumulativeControl,
        this.controlFactor,
        this.lastScoutedAtGameLoop);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link RegionData#diffuseEnemyThreat() diffuseEnemyThreat} attribute.
   * A value strict bits equality used to compare values, by comparing doubles as longs bits using {@link Double#doubleToLongBits}.
   * @param value A new value for diffuseEnemyThreat
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRegionData withDiffuseEnemyThreat(double value) {
    if (Double.doubleToLongBits(this.diffuseEnemyThreat) == Double.doubleToLongBits(value)) return this;
    return new ImmutableRegionData(
        this.region,
        this.weight,
        this.killzoneFactor,
        this.enemyArmyFactor,
        this.enemyThreat,
        this.nearbyEnemyThreat,
        value,
        this.playerThreat,
        this.isBlocked,
        this.visibilityPercent,
        this.decayingVisibilityPercent,
        this.hasEnemyBase,
        this.isPlayerBase,
        this.estimatedCreepPercentage,
        this.defenceRallyPoint,
        this.cumulativeControl,
        this.controlFactor,
        this.lastScoutedAtGameLoop);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link RegionData#playerThreat() playerThreat} attribute.
   * A value strict bits equality used to compare values, by comparing doubles as longs bits using {@link Double#doubleToLongBits}.
   * @param value A new value for playerThreat
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRegionData withPlayerThreat(double value) {
    if (Double.doubleToLongBits(this.playerThreat) == Double.doubleToLongBits(value)) return this;
    return new ImmutableRegionData(
        this.region,
        this.weight,
        this.killzoneFactor,
        this.enemyArmyFactor,
        this.enemyThreat,
        this.nearbyEnemyThreat,
        this.diffuseEnemyThreat,
        value,
        this.isBlocked,
        this.visibilityPercent,
        this.decayingVisibilityPercent,
        this.hasEnemyBase,
        this.isPlayerBase,
        this.estimatedCreepPercentage,
        this.defenceRallyPoint,
        this.cumulativeControl,
        this.controlFactor,
        this.lastScoutedAtGameLoop);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link RegionData#isBlocked() isBlocked} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for isBlocked
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRegionData withIsBlocked(boolean value) {
    if (this.isBlocked == value) return this;
    return new ImmutableRegionData(
        this.region,
        this.weight,
        this.killzoneFactor,
        this.enemyArmyFactor,
        this.enemyThreat,
        this.nearbyEnemyThreat,
        this.diffuseEnemyThreat,
        this.playerThreat,
        value,
        this.visibilityPercent,
        this.decayingVisibilityPercent,
        this.hasEnemyBase,
        this.isPlayerBase,
        this.estimatedCreepPercentage,
        this.defenceRallyPoint,
        this.cumulativeControl,
        this.controlFactor,
        this.lastScoutedAtGameLoop);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link RegionData#visibilityPercent() visibilityPercent} attribute.
   * A value strict bits equality used to compare values, by comparing doubles as longs bits using {@link Double#doubleToLongBits}.
   * @param value A new value for visibilityPercent
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRegionData withVisibilityPercent(double value) {
    if (Double.doubleToLongBits(this.visibilityPercent) == Double.doubleToLongBits(value)) return this;
    return new ImmutableRegionData(
        this.region,
        this.weight,
        this.killzoneFactor,
        this.enemyArmyFactor,
        this.enemyThreat,
        this.nearbyEnemyThreat,
        this.diffuseEnemyThreat,
        this.playerThreat,
        this.isBlocked,
        value,
        this.decayingVisibilityPercent,
        this.hasEnemyBase,
        this.isPlayerBase,
        this.estimatedCreepPercentage,
        this.defenceRallyPoint,
        this.cumulativeControl,
        this.controlFactor,
        this.lastScoutedAtGameLoop);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link RegionData#decayingVisibilityPercent() decayingVisibilityPercent} attribute.
   * A value strict bits equality used to compare values, by comparing doubles as longs bits using {@link Double#doubleToLongBits}.
   * @param value A new value for decayingVisibilityPercent
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRegionData withDecayingVisibilityPercent(double value) {
    if (Double.doubleToLongBits(this.decayingVisibilityPercent) == Double.doubleToLongBits(value)) return this;
    return new ImmutableRegionData(
        this.region,
        this.weight,
        this.killzoneFactor,
        this.enemyArmyFactor,
        this.enemyThreat,
        this.nearbyEnemyThreat,
        this.diffuseEnemyThreat,
        this.playerThreat,
        this.isBlocked,
        this.visibilityPercent,
        value,
        this.hasEnemyBase,
        this.isPlayerBase,
        this.estimatedCreepPercentage,
        this.defenceRallyPoint,
        this.cumulativeControl,
        this.controlFactor,
        this.lastScoutedAtGameLoop);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link RegionData#hasEnemyBase() hasEnemyBase} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for hasEnemyBase
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRegionData withHasEnemyBase(boolean value) {
    if (this.hasEnemyBase == value) return this;
    return new ImmutableRegionData(
        this.region,
        this.weight,
        this.killzoneFactor,
        this.enemyArmyFactor,
        this.enemyThreat,
        this.nearbyEnemyThreat,
        this.diffuseEnemyThreat,
        this.playerThreat,
        this.isBlocked,
        this.visibilityPercent,
        this.decayingVisibilityPercent,
        value,
        this.isPlayerBase,
        this.estimatedCreepPercentage,
        this.defenceRallyPoint,
        this.cumulativeControl,
        this.controlFactor,
        this.lastScoutedAtGameLoop);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link RegionData#isPlayerBase() isPlayerBase} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for isPlayerBase
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRegionData withIsPlayerBase(boolean value) {
    if (this.isPlayerBase == value) return this;
    return new ImmutableRegionData(
        this.region,
        this.weight,
        this.killzoneFactor,
        this.enemyArmyFactor,
        this.enemyThreat,
        this.nearbyEnemyThreat,
        this.diffuseEnemyThreat,
        this.playerThreat,
        this.isBlocked,
        this.visibilityPercent,
        this.decayingVisibilityPercent,
        this.hasEnemyBase,
        value,
        this.estimatedCreepPercentage,
        this.defenceRallyPoint,
        this.cumulativeControl,
        this.controlFactor,
        this.lastScoutedAtGameLoop);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link RegionData#estimatedCreepPercentage() estimatedCreepPercentage} attribute.
   * A value strict bits equality used to compare values, by comparing doubles as longs bits using {@link Double#doubleToLongBits}.
   * @param value A new value for estimatedCreepPercentage
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRegionData withEstimatedCreepPercentage(double value) {
    if (Double.doubleToLongBits(this.estimatedCreepPercentage) == Double.doubleToLongBits(value)) return this;
    return new ImmutableRegionData(
        this.region,
        this.weight,
        this.killzoneFactor,
        this.enemyArmyFactor,
        this.enemyThreat,
        this.nearbyEnemyThreat,
        this.diffuseEnemyThreat,
        this.playerThreat,
        this.isBlocked,
        this.visibilityPercent,
        this.decayingVisibilityPercent,
        this.hasEnemyBase,
        this.isPlayerBase,
        value,
        this.defenceRallyPoint,
        this.cumulativeControl,
        this.controlFactor,
        this.lastScoutedAtGameLoop);
  }

  /**
   * Copy the current immutable object with optional value for {@link RegionData#getDefenceRallyPoint() defenceRallyPoint} attribute set.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for defenceRallyPoint
   * @return A modified copy of {@code this} object
   */
  public final ImmutableRegionData withDefenceRallyPoint(Point2d value) {
    Point2d newValue = Objects.requireNonNull(value, "defenceRallyPoint");
    if (this.defenceRallyPoint == newValue) return this;
    return new ImmutableRegionData(
        this.region,
        this.weight,
        this.killzoneFactor,
        this.enemyArmyFactor,
        this.enemyThreat,
        this.nearbyEnemyThreat,
        this.diffuseEnemyThreat,
        this.playerThreat,
        this.isBlocked,
        this.visibilityPercent,
        this.decayingVisibilityPercent,
        this.hasEnemyBase,
        this.isPlayerBase,
        this.estimatedCreepPercentage,
        newValue,
        this.cumulativeControl,
        this.controlFactor,
        this.lastScoutedAtGameLoop);
  }

  /**
   * Copy the current immutable object with {@link Optional#isPresent() present} optional value for
   * {@link RegionData#getDefenceRallyPoint() defenceRallyPoint} attribute. A shallow reference equality check is used on unboxed optional value
   * to prevent copying of the same value by returning {@code this}.
   * @param optional A value for defenceRallyPoint
   * @return A modified copy of {@code this} object
   */
  public final ImmutableRegionData withDefenceRallyPoint(Optional<? extends Point2d> optional) {
    Point2d value = optional.orElse(null);
    if (this.defenceRallyPoint == value) return this;
    return new ImmutableRegionData(
        this.region,
        this.weight,
        this.killzoneFactor,
        this.enemyArmyFactor,
        this.enemyThreat,
        this.nearbyEnemyThreat,
        this.diffuseEnemyThreat,
        this.playerThreat,
        this.isBlocked,
        this.visibilityPercent,
        this.decayingVisibilityPercent,
        this.hasEnemyBase,
        this.isPlayerBase,
        this.estimatedCreepPercentage,
        value,
        this.cumulativeControl,
        this.controlFactor,
        this.lastScoutedAtGameLoop);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link RegionData#cumulativeControl() cumulativeControl} attribute.
   * A value strict bits equality used to compare values, by comparing doubles as longs bits using {@link Double#doubleToLongBits}.
   * @param value A new value for cumulativeControl
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRegionData withCumulativeControl(double value) {
    if (Double.doubleToLongBits(this.cumulativeControl) == Double.doubleToLongBits(value)) return this;
    return new ImmutableRegionData(
        this.region,
        this.weight,
        this.killzoneFactor,
        this.enemyArmyFactor,
        this.enemyThreat,
        this.nearbyEnemyThreat,
        this.diffuseEnemyThreat,
        this.playerThreat,
        this.isBlocked,
        this.visibilityPercent,
        this.decayingVisibilityPercent,
        this.hasEnemyBase,
        this.isPlayerBase,
        this.estimatedCreepPercentage,
        this.defenceRallyPoint,
        value,
        this.controlFactor,
        this.lastScoutedAtGameLoop);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link RegionData#controlFactor() controlFactor} attribute.
   * A value strict bits equality used to compare values, by comparing doubles as longs bits using {@link Double#doubleToLongBits}.
   * @param value A new value for controlFactor
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRegionData withControlFactor(double value) {
    if (Double.doubleToLongBits(this.controlFactor) == Double.doubleToLongBits(value)) return this;
    return new ImmutableRegionData(
        this.region,
        this.weight,
        this.killzoneFactor,
        this.enemyArmyFactor,
        this.enemyThreat,
        this.nearbyEnemyThreat,
        this.diffuseEnemyThreat,
        this.playerThreat,
        this.isBlocked,
        this.visibilityPercent,
        this.decayingVisibilityPercent,
        this.hasEnemyBase,
        this.isPlayerBase,
        this.estimatedCreepPercentage,
        this.defenceRallyPoint,
        this.cumulativeControl,
        value,
        this.lastScoutedAtGameLoop);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link RegionData#lastScoutedAtGameLoop() lastScoutedAtGameLoop} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for lastScoutedAtGameLoop
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRegionData withLastScoutedAtGameLoop(long value) {
    if (this.lastScoutedAtGameLoop == value) return this;
    return new ImmutableRegionData(
        this.region,
        this.weight,
        this.killzoneFactor,
        this.enemyArmyFactor,
        this.enemyThreat,
        this.nearbyEnemyThreat,
        this.diffuseEnemyThreat,
        this.playerThreat,
        this.isBlocked,
        this.visibilityPercent,
        this.decayingVisibilityPercent,
        this.hasEnemyBase,
        this.isPlayerBase,
        this.estimatedCreepPercentage,
        this.defenceRallyPoint,
        this.cumulativeControl,
        this.controlFactor,
        value);
  }

  /**
   * Creates an immutable copy of a {@link RegionData} value.
   * An {@code ImmutableRegionData} instance is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable RegionData instance
   */
  public static ImmutableRegionData copyOf(RegionData instance) {
    if (instance instanceof ImmutableRegionData) {
      return (ImmutableRegionData) instance;
    }
    return ImmutableRegionData.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableRegionData ImmutableRegionData}.
   * @return A new ImmutableRegionData builder
   */
  public static ImmutableRegionData.Builder builder() {
    return new ImmutableRegionData.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableRegionData ImmutableRegionData}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "RegionData", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_REGION = 0x1L;
    private static final long INIT_BIT_CUMULATIVE_CONTROL = 0x2L;
    private static final long INIT_BIT_CONTROL_FACTOR = 0x4L;
    private static final long INIT_BIT_LAST_SCOUTED_AT_GAME_LOOP = 0x8L;
    private static final long OPT_BIT_WEIGHT = 0x1L;
    private static final long OPT_BIT_KILLZONE_FACTOR = 0x2L;
    private static final long OPT_BIT_ENEMY_ARMY_FACTOR = 0x4L;
    private static final long OPT_BIT_ENEMY_THREAT = 0x8L;
    private static final long OPT_BIT_NEARBY_ENEMY_THREAT = 0x10L;
    private static final long OPT_BIT_DIFFUSE_ENEMY_THREAT = 0x20L;
    private static final long OPT_BIT_PLAYER_THREAT = 0x40L;
    private static final long OPT_BIT_IS_BLOCKED = 0x80L;
    private static final long OPT_BIT_VISIBILITY_PERCENT = 0x100L;
    private static final long OPT_BIT_DECAYING_VISIBILITY_PERCENT = 0x200L;
    private static final long OPT_BIT_HAS_ENEMY_BASE = 0x400L;
    private static final long OPT_BIT_IS_PLAYER_BASE = 0x800L;
    private static final long OPT_BIT_ESTIMATED_CREEP_PERCENTAGE = 0x1000L;
    private long initBits = 0xfL;
    private long optBits;

    private @Nullable Region region;
    private double weight;
    private double killzoneFactor;
    private double enemyArmyFactor;
    private double enemyThreat;
    private double nearbyEnemyThreat;
    private double diffuseEnemyThreat;
    private double playerThreat;
    private boolean isBlocked;
    private double visibilityPercent;
    private double decayingVisibilityPercent;
    private boolean hasEnemyBase;
    private boolean isPlayerBase;
    private double estimatedCreepPercentage;
    private @Nullable Point2d defenceRallyPoint;
    private double cumulativeControl;
    private double controlFactor;
    private long lastScoutedAtGameLoop;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code RegionData} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(RegionData instance) {
      Objects.requireNonNull(instance, "instance");
      region(instance.region());
      weight(instance.weight());
      killzoneFactor(instance.killzoneFactor());
      enemyArmyFactor(instance.enemyArmyFactor());
      enemyThreat(instance.enemyThreat());
      nearbyEnemyThreat(instance.nearbyEnemyThreat());
      diffuseEnemyThreat(instance.diffuseEnemyThreat());
      playerThreat(instance.playerThreat());
      isBlocked(instance.isBlocked());
      visibilityPercent(instance.visibilityPercent());
      decayingVisibilityPercent(instance.decayingVisibilityPercent());
      hasEnemyBase(instance.hasEnemyBase());
      isPlayerBase(instance.isPlayerBase());
      estimatedCreepPercentage(instance.estimatedCreepPercentage());
      Optional<Point2d> defenceRallyPointOptional = instance.getDefenceRallyPoint();
      if (defenceRallyPointOptional.isPresent()) {
        defenceRallyPoint(defenceRallyPointOptional);
      }
      cumulativeControl(instance.cumulativeControl());
      controlFactor(instance.controlFactor());
      lastScoutedAtGameLoop(instance.lastScoutedAtGameLoop());
      return this;
    }

    /**
     * Initializes the value for the {@link RegionData#region() region} attribute.
     * @param region The value for region 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder region(Region region) {
      this.region = Objects.requireNonNull(region, "region");
      initBits &= ~INIT_BIT_REGION;
      return this;
    }

    /**
     * Initializes the value for the {@link RegionData#weight() weight} attribute.
     * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link RegionData#weight() weight}.</em>
     * @param weight The value for weight 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder weight(double weight) {
      this.weight = weight;
      optBits |= OPT_BIT_WEIGHT;
      return this;
    }

    /**
     * Initializes the value for the {@link RegionData#killzoneFactor() killzoneFactor} attribute.
     * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link RegionData#killzoneFactor() killzoneFactor}.</em>
     * @param killzoneFactor The value for killzoneFactor 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder killzoneFactor(double killzoneFactor) {
      this.killzoneFactor = killzoneFactor;
      optBits |= OPT_BIT_KILLZONE_FACTOR;
      return this;
    }

    /**
     * Initializes the value for the {@link RegionData#enemyArmyFactor() enemyArmyFactor} attribute.
     * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link RegionData#enemyArmyFactor() enemyArmyFactor}.</em>
     * @param enemyArmyFactor The value for enemyArmyFactor 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder enemyArmyFactor(double enemyArmyFactor) {
      this.enemyArmyFactor = enemyArmyFactor;
      optBits |= OPT_BIT_ENEMY_ARMY_FACTOR;
      return this;
    }

    /**
     * Initializes the value for the {@link RegionData#enemyThreat() enemyThreat} attribute.
     * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link RegionData#enemyThreat() enemyThreat}.</em>
     * @param enemyThreat The value for enemyThreat 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder enemyThreat(double enemyThreat) {
      this.enemyThreat = enemyThreat;
      optBits |= OPT_BIT_ENEMY_THREAT;
      return this;
    }

    /**
     * Initializes the value for the {@link RegionData#nearbyEnemyThreat() nearbyEnemyThreat} attribute.
     * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link RegionData#nearbyEnemyThreat() nearbyEnemyThreat}.</em>
     * @param nearbyEnemyThreat The value for nearbyEnemyThreat 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder nearbyEnemyThreat(double nearbyEnemyThreat) {
      this.nearbyEnemyThreat = nearbyEnemyThreat;
      optBits |= OPT_BIT_NEARBY_ENEMY_THREAT;
      return this;
    }

    /**
     * Initializes the value for the {@link RegionData#diffuseEnemyThreat() diffuseEnemyThreat} attribute.
     * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link RegionData#diffuseEnemyThreat() diffuseEnemyThreat}.</em>
     * @param diffuseEnemyThreat The value for diffuseEnemyThreat 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder diffuseEnemyThreat(double diffuseEnemyThreat) {
      this.diffuseEnemyThreat = diffuseEnemyThreat;
      optBits |= OPT_BIT_DIFFUSE_ENEMY_THREAT;
      return this;
    }

    /**
     * Initializes the value for the {@link RegionData#playerThreat() playerThreat} attribute.
     * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link RegionData#playerThreat() playerThreat}.</em>
     * @param playerThreat The value for playerThreat 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder playerThreat(double playerThreat) {
      this.playerThreat = playerThreat;
      optBits |= OPT_BIT_PLAYER_THREAT;
      return this;
    }

    /**
     * Initializes the value for the {@link RegionData#isBlocked() isBlocked} attribute.
     * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link RegionData#isBlocked() isBlocked}.</em>
     * @param isBlocked The value for isBlocked 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder isBlocked(boolean isBlocked) {
      this.isBlocked = isBlocked;
      optBits |= OPT_BIT_IS_BLOCKED;
      return this;
    }

    /**
     * Initializes the value for the {@link RegionData#visibilityPercent() visibilityPercent} attribute.
     * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link RegionData#visibilityPercent() visibilityPercent}.</em>
     * @param visibilityPercent The value for visibilityPercent 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder visibilityPercent(double visibilityPercent) {
      this.visibilityPercent = visibilityPercent;
      optBits |= OPT_BIT_VISIBILITY_PERCENT;
      return this;
    }

    /**
     * Initializes the value for the {@link RegionData#decayingVisibilityPercent() decayingVisibilityPercent} attribute.
     * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link RegionData#decayingVisibilityPercent() decayingVisibilityPercent}.</em>
     * @param decayingVisibilityPercent The value for decayingVisibilityPercent 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder decayingVisibilityPercent(double decayingVisibilityPercent) {
      this.decayingVisibilityPercent = decayingVisibilityPercent;
      optBits |= OPT_BIT_DECAYING_VISIBILITY_PERCENT;
      return this;
    }

    /**
     * Initializes the value for the {@link RegionData#hasEnemyBase() hasEnemyBase} attribute.
     * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link RegionData#hasEnemyBase() hasEnemyBase}.</em>
     * @param hasEnemyBase The value for hasEnemyBase 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder hasEnemyBase(boolean hasEnemyBase) {
      this.hasEnemyBase = hasEnemyBase;
      optBits |= OPT_BIT_HAS_ENEMY_BASE;
      return this;
    }

    /**
     * Initializes the value for the {@link RegionData#isPlayerBase() isPlayerBase} attribute.
     * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link RegionData#isPlayerBase() isPlayerBase}.</em>
     * @param isPlayerBase The value for isPlayerBase 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder isPlayerBase(boolean isPlayerBase) {
      this.isPlayerBase = isPlayerBase;
      optBits |= OPT_BIT_IS_PLAYER_BASE;
      return this;
    }

    /**
     * Initializes the value for the {@link RegionData#estimatedCreepPercentage() estimatedCreepPercentage} attribute.
     * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link RegionData#estimatedCreepPercentage() estimatedCreepPercentage}.</em>
     * @param estimatedCreepPercentage The value for estimatedCreepPercentage 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder estimatedCreepPercentage(double estimatedCreepPercentage) {
      this.estimatedCreepPercentage = estimatedCreepPercentage;
      optBits |= OPT_BIT_ESTIMATED_CREEP_PERCENTAGE;
      return this;
    }

    /**
     * Initializes the {@link RegionData#getDefenceRallyPoint() defenceRallyPoint} to defenceRallyPoint.
     * @param defenceRallyPoint The non-null value for defenceRallyPoint
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder defenceRallyPoint(Point2d defenceRallyPoint) {
      this.defenceRallyPoint = Objects.requireNonNull(defenceRallyPoint, "defenceRallyPoint");
      return this;
    }

    /**
     * Initializes the {@link RegionData#getDefenceRallyPoint() defenceRallyPoint} to defenceRallyPoint.
     * @param defenceRallyPoint The optional value for defenceRallyPoint
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder defenceRallyPoint(Optional<? extends Point2d> defenceRallyPoint) {
      this.defenceRallyPoint = defenceRallyPoint.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link RegionData#cumulativeControl() cumulativeControl} attribute.
     * @param cumulativeControl The value for cumulativeControl 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder cumulativeControl(double cumulativeControl) {
      this.cumulativeControl = cumulativeControl;
      initBits &= ~INIT_BIT_CUMULATIVE_CONTROL;
      return this;
    }

    /**
     * Initializes the value for the {@link RegionData#controlFactor() controlFactor} attribute.
     * @param controlFactor The value for controlFactor 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder controlFactor(double controlFactor) {
      this.controlFactor = controlFactor;
      initBits &= ~INIT_BIT_CONTROL_FACTOR;
      return this;
    }

    /**
     * Initializes the value for the {@link RegionData#lastScoutedAtGameLoop() lastScoutedAtGameLoop} attribute.
     * @param lastScoutedAtGameLoop The value for lastScoutedAtGameLoop 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder lastScoutedAtGameLoop(long lastScoutedAtGameLoop) {
      this.lastScoutedAtGameLoop = lastScoutedAtGameLoop;
      initBits &= ~INIT_BIT_LAST_SCOUTED_AT_GAME_LOOP;
      return this;
    }

    /**
     * Builds a new {@link ImmutableRegionData ImmutableRegionData}.
     * @return An immutable instance of RegionData
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableRegionData build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableRegionData(this);
    }

    private boolean weightIsSet() {
      return (optBits & OPT_BIT_WEIGHT) != 0;
    }

    private boolean killzoneFactorIsSet() {
      return (optBits & OPT_BIT_KILLZONE_FACTOR) != 0;
    }

    private boolean enemyArmyFactorIsSet() {
      return (optBits & OPT_BIT_ENEMY_ARMY_FACTOR) != 0;
    }

    private boolean enemyThreatIsSet() {
      return (optBits & OPT_BIT_ENEMY_THREAT) != 0;
    }

    private boolean nearbyEnemyThreatIsSet() {
      return (optBits & OPT_BIT_NEARBY_ENEMY_THREAT) != 0;
    }

    private boolean diffuseEnemyThreatIsSet() {
      return (optBits & OPT_BIT_DIFFUSE_ENEMY_THREAT) != 0;
    }

    private boolean playerThreatIsSet() {
      return (optBits & OPT_BIT_PLAYER_THREAT) != 0;
    }

    private boolean isBlockedIsSet() {
      return (optBits & OPT_BIT_IS_BLOCKED) != 0;
    }

    private boolean visibilityPercentIsSet() {
      return (optBits & OPT_BIT_VISIBILITY_PERCENT) != 0;
    }

    private boolean decayingVisibilityPercentIsSet() {
      return (optBits & OPT_BIT_DECAYING_VISIBILITY_PERCENT) != 0;
    }

    private boolean hasEnemyBaseIsSet() {
      return (optBits & OPT_BIT_HAS_ENEMY_BASE) != 0;
    }

    private boolean isPlayerBaseIsSet() {
      return (optBits & OPT_BIT_IS_PLAYER_BASE) != 0;
    }

    private boolean estimatedCreepPercentageIsSet() {
      return (optBits & OPT_BIT_ESTIMATED_CREEP_PERCENTAGE) != 0;
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_REGION) != 0) attributes.add("region");
      if ((initBits & INIT_BIT_CUMULATIVE_CONTROL) != 0) attributes.add("cumulativeControl");
      if ((initBits & INIT_BIT_CONTROL_FACTOR) != 0) attributes.add("controlFactor");
      if ((initBits & INIT_BIT_LAST_SCOUTED_AT_GAME_LOOP) != 0) attributes.add("lastScoutedAtGameLoop");
      return "Cannot build RegionData, some of required attributes are not set " + attributes;
    }
  }
}
