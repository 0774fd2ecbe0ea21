package com.renlerix.bot.production;

import com.github.ocraft.s2client.protocol.data.Ability;
import com.github.ocraft.s2client.protocol.data.UnitType;
import com.google.common.base.MoreObjects;
import com.google.common.primitives.Booleans;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.renlerix.bot.placement.PlacementRules;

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

/**
 * Immutable implementation of {@link UnitTypeRequest}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableUnitTypeRequest.builder()}.
 */
@SuppressWarnings({"all"})
@ParametersAreNonnullByDefault
@Generated(from = "UnitTypeRequest", generator = "Immutables")
@Immutable
@CheckReturnValue
public final class ImmutableUnitTypeRequest implements UnitTypeRequest {
  private final UnitType unitType;
  private final @Nullable UnitType alternateForm;
  private final Ability productionAbility;
  private final UnitType producingUnitType;
  private final int amount;
  private final @Nullable PlacementRules placementRules;
  private final boolean needsTechLab;

  private ImmutableUnitTypeRequest(ImmutableUnitTypeRequest.Builder builder) {
    this.unitType = builder.unitType;
    this.alternateForm = builder.alternateForm;
    this.productionAbility = builder.productionAbility;
    this.producingUnitType = builder.producingUnitType;
    this.amount = builder.amount;
    this.placementRules = builder.placementRules;
    this.needsTechLab = builder.needsTechLabIsSet()
        ? builder.needsTechLab
        : UnitTypeRequest.super.needsTechLab();
  }

  private ImmutableUnitTypeRequest(
      UnitType unitType,
      @Nullable UnitType alternateForm,
      Ability productionAbility,
      UnitType producingUnitType,
      int amount,
      @Nullable PlacementRules placementRules,
      boolean needsTechLab) {
    this.unitType = unitType;
    this.alternateForm = alternateForm;
    this.productionAbility = productionAbility;
    this.producingUnitType = producingUnitType;
    this.amount = amount;
    this.placementRules = placementRules;
    this.needsTechLab = needsTechLab;
  }

  /**
   * Unit type this request is looking to instantiate.
   * <em>Can be WithTechlab&lt;X&gt;.</em>
   * @return The value of the {@code unitType} attribute
   */
  @Override
  public UnitType unitType() {
    return unitType;
  }

  /**
   * A fallback unit type which satisfies this request.
   * @return The value of the {@code alternateForm} attribute
   */
  @Override
  public Optional<UnitType> alternateForm() {
    return Optional.ofNullable(alternateForm);
  }

  /**
   * The production ability used to create <tt>unitType</tt>.
   * @return The value of the {@code productionAbility} attribute
   */
  @Override
  public Ability productionAbility() {
    return productionAbility;
  }

  /**
   * The producing unit type used to create <tt>unitType</tt>.
   * @return The value of the {@code producingUnitType} attribute
   */
  @Override
  public UnitType producingUnitType() {
    return producingUnitType;
  }

  /**
   * Requested amount.
   * @return The value of the {@code amount} attribute
   */
  @Override
  public int amount() {
    return amount;
  }

  /**
   * Rules associated to this request.
   * @return The value of the {@code placementRules} attribute
   */
  @Override
  public Optional<PlacementRules> placementRules() {
    return Optional.ofNullable(placementRules);
  }

  /**
   * @return The value of the {@code needsTechLab} attribute
   */
  @Override
  public boolean needsTechLab() {
    return needsTechLab;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link UnitTypeRequest#unitType() unitType} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for unitType
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableUnitTypeRequest withUnitType(UnitType value) {
    if (this.unitType == value) return this;
    UnitType newValue = Objects.requireNonNull(value, "unitType");
    return new ImmutableUnitTypeRequest(
        newValue,
        this.alternateForm,
        this.productionAbility,
        this.producingUnitType,
        this.amount,
        this.placementRules,
        this.needsTechLab);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link UnitTypeRequest#alternateForm() alternateForm} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for alternateForm
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableUnitTypeRequest withAlternateForm(UnitType value) {
    UnitType newValue = Objects.requireNonNull(value, "alternateForm");
    if (this.alternateForm == newValue) return this;
    return new ImmutableUnitTypeRequest(
        this.unitType,
        newValue,
        this.productionAbility,
        this.producingUnitType,
        this.amount,
        this.placementRules,
        this.needsTechLab);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link UnitTypeRequest#alternateForm() alternateForm} attribute.
   * A shallow reference equality check on the inner value is used to prevent copying of the same value by returning {@code this}.
   * @param optional A value for alternateForm
   * @return A modified copy of {@code this} object
   */
  public final ImmutableUnitTypeRequest withAlternateForm(Optional<? extends UnitType> optional) {
    UnitType value = optional.orElse(null);
    if (this.alternateForm == value) return this;
    return new ImmutableUnitTypeRequest(
        this.unitType,
        value,
        this.productionAbility,
        this.producingUnitType,
        this.amount,
        this.placementRules,
        this.needsTechLab);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link UnitTypeRequest#productionAbility() productionAbility} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for productionAbility
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableUnitTypeRequest withProductionAbility(Ability value) {
    if (this.productionAbility == value) return this;
    Ability newValue = Objects.requireNonNull(value, "productionAbility");
    return new ImmutableUnitTypeRequest(
        this.unitType,
        this.alternateForm,
        newValue,
        this.producingUnitType,
        this.amount,
        this.placementRules,
        this.needsTechLab);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link UnitTypeRequest#producingUnitType() producingUnitType} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for producingUnitType
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableUnitTypeRequest withProducingUnitType(UnitType value) {
    if (this.producingUnitType == value) return this;
    UnitType newValue = Objects.requireNonNull(value, "producingUnitType");
    return new ImmutableUnitTypeRequest(
        this.unitType,
        this.alternateForm,
        this.productionAbility,
        newValue,
        this.amount,
        this.placementRules,
        this.needsTechLab);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link UnitTypeRequest#amount() amount} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for amount
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableUnitTypeRequest withAmount(int value) {
    if (this.amount == value) return this;
    return new ImmutableUnitTypeRequest(
        this.unitType,
        this.alternateForm,
        this.productionAbility,
        this.producingUnitType,
        value,
        this.placementRules,
        this.needsTechLab);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link UnitTypeRequest#placementRules() placementRules} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for placementRules
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableUnitTypeRequest withPlacementRules(PlacementRules value) {
    PlacementRules newValue = Objects.requireNonNull(value, "placementRules");
    if (this.placementRules == newValue) return this;
    return new ImmutableUnitTypeRequest(
        this.unitType,
        this.alternateForm,
        this.productionAbility,
        this.producingUnitType,
        this.amount,
        newValue,
        this.needsTechLab);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link UnitTypeRequest#placementRules() placementRules} attribute.
   * A shallow reference equality check on the inner value is used to prevent copying of the same value by returning {@code this}.
   * @param optional A value for placementRules
   * @return A modified copy of {@code this} object
   */
  public final ImmutableUnitTypeRequest withPlacementRules(Optional<? extends PlacementRules> optional) {
    PlacementRules value = optional.orElse(null);
    if (this.placementRules == value) return this;
    return new ImmutableUnitTypeRequest(
        this.unitType,
        this.alternateForm,
        this.productionAbility,
        this.producingUnitType,
        this.amount,
        value,
        this.needsTechLab);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link UnitTypeRequest#needsTechLab() needsTechLab} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for needsTechLab
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableUnitTypeRequest withNeedsTechLab(boolean value) {
    if (this.needsTechLab == value) return this;
    return new ImmutableUnitTypeRequest(
        this.unitType,
        this.alternateForm,
        this.productionAbility,
        this.producingUnitType,
        this.amount,
        this.placementRules,
        value);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableUnitTypeRequest} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableUnitTypeRequest
        && equalTo(0, (ImmutableUnitTypeRequest) another);
  }

  private boolean equalTo(int synthetic, ImmutableUnitTypeRequest another) {
    return unitType.equals(another.unitType)
        && Objects.equals(alternateForm, another.alternateForm)
        && productionAbility.equals(another.productionAbility)
        && producingUnitType.equals(another.producingUnitType)
        && amount == another.amount
        && Objects.equals(placementRules, another.placementRules)
        && needsTechLab == another.needsTechLab;
  }

  /**
   * Computes a hash code from attributes: {@code unitType}, {@code alternateForm}, {@code productionAbility}, {@code producingUnitType}, {@code amount}, {@code placementRules}, {@code needsTechLab}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + unitType.hashCode();
    h += (h << 5) + Objects.hashCode(alternateForm);
    h += (h << 5) + productionAbility.hashCode();
    h += (h << 5) + producingUnitType.hashCode();
    h += (h << 5) + amount;
    h += (h << 5) + Objects.hashCode(placementRules);
    h += (h << 5) + Booleans.hashCode(needsTechLab);
    return h;
  }

  /**
   * Prints the immutable value {@code UnitTypeRequest} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("UnitTypeRequest")
        .omitNullValues()
        .add("unitType", unitType)
        .add("alternateForm", alternateForm)
        .add("productionAbility", productionAbility)
        .add("producingUnitType", producingUnitType)
        .add("amount", amount)
        .add("placementRules", placementRules)
        .add("needsTechLab", needsTechLab)
        .toString();
  }

  /**
   * Creates an immutable copy of a {@link UnitTypeRequest} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable UnitTypeRequest instance
   */
  public static ImmutableUnitTypeRequest copyOf(UnitTypeRequest instance) {
    if (instance instanceof ImmutableUnitTypeRequest) {
      return (ImmutableUnitTypeRequest) instance;
    }
    return ImmutableUnitTypeRequest.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableUnitTypeRequest ImmutableUnitTypeRequest}.
   * <pre>
   * ImmutableUnitTypeRequest.builder()
   *    .unitType(com.github.ocraft.s2client.protocol.data.UnitType) // required {@link UnitTypeRequest#unitType() unitType}
   *    .alternateForm(com.github.ocraft.s2client.protocol.data.UnitType) // optional {@link UnitTypeRequest#alternateForm() alternateForm}
   *    .productionAbility(com.github.ocraft.s2client.protocol.data.Ability) // required {@link UnitTypeRequest#productionAbility() productionAbility}
   *    .producingUnitType(com.github.ocraft.s2client.protocol.data.UnitType) // required {@link UnitTypeRequest#producingUnitType() producingUnitType}
   *    .amount(int) // required {@link UnitTypeRequest#amount() amount}
   *    .placementRules(com.renlerix.bot.placement.PlacementRules) // optional {@link UnitTypeRequest#placementRules() placementRules}
   *    .needsTechLab(boolean) // optional {@link UnitTypeRequest#needsTechLab() needsTechLab}
   *    .build();
   * </pre>
   * @return A new ImmutableUnitTypeRequest builder
   */
  public static ImmutableUnitTypeRequest.Builder builder() {
    return new ImmutableUnitTypeRequest.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableUnitTypeRequest ImmutableUnitTypeRequest}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "UnitTypeRequest", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_UNIT_TYPE = 0x1L;
    private static final long INIT_BIT_PRODUCTION_ABILITY = 0x2L;
    private static final long INIT_BIT_PRODUCING_UNIT_TYPE = 0x4L;
    private static final long INIT_BIT_AMOUNT = 0x8L;
    private static final long OPT_BIT_NEEDS_TECH_LAB = 0x1L;
    private long initBits = 0xfL;
    private long optBits;

    private @Nullable UnitType unitType;
    private @Nullable UnitType alternateForm;
    private @Nullable Ability productionAbility;
    private @Nullable UnitType producingUnitType;
    private int amount;
    private @Nullable PlacementRules placementRules;
    private boolean needsTechLab;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code UnitTypeRequest} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(UnitTypeRequest instance) {
      Objects.requireNonNull(instance, "instance");
      unitType(instance.unitType());
      Optional<UnitType> alternateFormOptional = instance.alternateForm();
      if (alternateFormOptional.isPresent()) {
        alternateForm(alternateFormOptional);
      }
      productionAbility(instance.productionAbility());
      producingUnitType(instance.producingUnitType());
      amount(instance.amount());
      Optional<PlacementRules> placementRulesOptional = instance.placementRules();
      if (placementRulesOptional.isPresent()) {
        placementRules(placementRulesOptional);
      }
      needsTechLab(instance.needsTechLab());
      return this;
    }

    /**
     * Initializes the value for the {@link UnitTypeRequest#unitType() unitType} attribute.
     * @param unitType The value for unitType 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder unitType(UnitType unitType) {
      this.unitType = Objects.requireNonNull(unitType, "unitType");
      initBits &= ~INIT_BIT_UNIT_TYPE;
      return this;
    }

    /**
     * Initializes the value for the {@link UnitTypeRequest#alternateForm() alternateForm} attribute.
     * @param alternateForm The value for alternateForm 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder alternateForm(UnitType alternateForm) {
      this.alternateForm = Objects.requireNonNull(alternateForm, "alternateForm");
      return this;
    }

    /**
     * Initializes the optional value {@link UnitTypeRequest#alternateForm() alternateForm} to alternateForm.
     * @param alternateForm The value for alternateForm
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder alternateForm(Optional<? extends UnitType> alternateForm) {
      this.alternateForm = alternateForm.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link UnitTypeRequest#productionAbility() productionAbility} attribute.
     * @param productionAbility The value for productionAbility 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder productionAbility(Ability productionAbility) {
      this.productionAbility = Objects.requireNonNull(productionAbility, "productionAbility");
      initBits &= ~INIT_BIT_PRODUCTION_ABILITY;
      return this;
    }

    /**
     * Initializes the value for the {@link UnitTypeRequest#producingUnitType() producingUnitType} attribute.
     * @param producingUnitType The value for producingUnitType 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder producingUnitType(UnitType producingUnitType) {
      this.producingUnitType = Objects.requireNonNull(producingUnitType, "producingUnitType");
      initBits &= ~INIT_BIT_PRODUCING_UNIT_TYPE;
      return this;
    }

    /**
     * Initializes the value for the {@link UnitTypeRequest#amount() amount} attribute.
     * @param amount The value for amount 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder amount(int amount) {
      this.amount = amount;
      initBits &= ~INIT_BIT_AMOUNT;
      return this;
    }

    /**
     * Initializes the value for the {@link UnitTypeRequest#placementRules() placementRules} attribute.
     * @param placementRules The value for placementRules 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder placementRules(PlacementRules placementRules) {
      this.placementRules = Objects.requireNonNull(placementRules, "placementRules");
      return this;
    }

    /**
     * Initializes the optional value {@link UnitTypeRequest#placementRules() placementRules} to placementRules.
     * @param placementRules The value for placementRules
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder placementRules(Optional<? extends PlacementRules> placementRules) {
      this.placementRules = placementRules.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link UnitTypeRequest#needsTechLab() needsTechLab} attribute.
     * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link UnitTypeRequest#needsTechLab() needsTechLab}.</em>
     * @param needsTechLab The value for needsTechLab 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder needsTechLab(boolean needsTechLab) {
      this.needsTechLab = needsTechLab;
      optBits |= OPT_BIT_NEEDS_TECH_LAB;
      return this;
    }

    /**
     * Builds a new {@link ImmutableUnitTypeRequest ImmutableUnitTypeRequest}.
     * @return An immutable instance of UnitTypeRequest
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableUnitTypeRequest build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableUnitTypeRequest(this);
    }

    private boolean needsTechLabIsSet() {
      return (optBits & OPT_BIT_NEEDS_TECH_LAB) != 0;
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_UNIT_TYPE) != 0) attributes.add("unitType");
      if ((initBits & INIT_BIT_PRODUCTION_ABILITY) != 0) attributes.add("productionAbility");
      if ((initBits & INIT_BIT_PRODUCING_UNIT_TYPE) != 0) attributes.add("producingUnitType");
      if ((initBits & INIT_BIT_AMOUNT) != 0) attributes.add("amount");
      return "Cannot build UnitTypeRequest, some of required attributes are not set " + attributes;
    }
  }
}
