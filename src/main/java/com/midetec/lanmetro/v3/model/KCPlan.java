/*
 * Mutable plan record holding identity, text, monthly and yearly price lists, included and
 * optional feature lists, trial settings and timestamps, all boxed and null until set. It is
 * filled either through its setters or through the nested Builder, whose build creates a fresh
 * plan and copies each staged value in. Each feature list has two setters: the list overload
 * replaces the list outright, while the single-feature overload appends one entry and refuses
 * duplicates. The two forms can be mixed, because the single-feature form appends to whatever list
 * the other form last set.
 */
package com.midetec.lanmetro.v3.model;

import com.midetec.common.money.SubscriptionAmount;
import com.midetec.featureregistry.model.Feature;
import com.midetec.subscriptiongateway.v3.exceptions.SubscriptionGatewayV3Exception;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class KCPlan {

  private Date createdOn;
  private String description;
  private String id;
  private List<Feature> includedFeatures;
  private Boolean mock;
  /**
   * Price lists are stored by reference, so later changes to the caller's list also show here.
   */
  private List<SubscriptionAmount> monthlyPrice;
  private List<Feature> optionalFeatures;
  private String provider;
  private String title;
  /**
   * Unit for trialLength; the two are separate fields, and nothing here checks that both are set
   * together.
   */
  private KCInterval trialInterval;
  private Integer trialLength;
  private KCPlanType type;
  private Date updatedOn;
  private List<SubscriptionAmount> yearlyPrice;

  /**
   * Only way to obtain a Builder, since its constructor is private.
   */
  public static Builder builder() {
    return new Builder();
  }

  public Date getCreatedOn() {
    return createdOn;
  }

  public String getDescription() {
    return description;
  }

  public String getId() {
    return id;
  }

  public List<Feature> getIncludedFeatures() {
    return includedFeatures;
  }

  public Boolean getMock() {
    return mock;
  }

  public List<SubscriptionAmount> getMonthlyPrice() {
    return monthlyPrice;
  }

  public List<Feature> getOptionalFeatures() {
    return optionalFeatures;
  }

  public String getProvider() {
    return provider;
  }

  public String getTitle() {
    return title;
  }

  public KCInterval getTrialInterval() {
    return trialInterval;
  }

  public Integer getTrialLength() {
    return trialLength;
  }

  public KCPlanType getType() {
    return type;
  }

  public Date getUpdatedOn() {
    return updatedOn;
  }

  public List<SubscriptionAmount> getYearlyPrice() {
    return yearlyPrice;
  }

  public void setCreatedOn(Date createdOn) {
    this.createdOn = createdOn;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public void setId(String id) {
    this.id = id;
  }

  /**
   * Appends one feature to the included list, first creating an empty ArrayList when none is set.
   * If the list already holds an equal feature (per List.contains, and so Feature.equals), it
   * throws SubscriptionGatewayV3Exception and leaves the list unchanged. The append goes into the
   * same list object that the list setter or builder supplied, so that caller's list grows as
   * well. An unmodifiable list would make add throw.
   */
  public void setIncludedFeatures(Feature feature) {
    if (includedFeatures == null) {
      includedFeatures = new ArrayList<>();
    }
    // Example: with [A] present, adding A throws and adding B yields [A, B]. With an ArrayList,
    // one null is accepted, and a second null throws because contains(null) matches it.
    if (includedFeatures.contains(feature)) {
      // The code -99652 is shared with the optional-feature duplicate check; only the message
      // tells the two cases apart.
      throw new SubscriptionGatewayV3Exception(
          Integer.valueOf(-99652),
          "Feature is already added as an included feature for plan");
    }
    this.includedFeatures.add(feature);
  }

  /**
   * Replaces the list wholesale with no duplicate check. Passing null clears it, and the next
   * single-feature add starts a new list.
   */
  public void setIncludedFeatures(List<Feature> includedFeatures) {
    this.includedFeatures = includedFeatures;
  }

  public void setMock(Boolean mock) {
    this.mock = mock;
  }

  public void setMonthlyPrice(List<SubscriptionAmount> monthlyPrice) {
    this.monthlyPrice = monthlyPrice;
  }

  /**
   * Applies the same append-and-reject rule as the included-feature overload, but to the optional
   * list only. Nothing stops one feature from sitting in both lists.
   */
  public void setOptionalFeatures(Feature feature) {
    if (optionalFeatures == null) {
      optionalFeatures = new ArrayList<>();
    }
    if (optionalFeatures.contains(feature)) {
      throw new SubscriptionGatewayV3Exception(
          Integer.valueOf(-99652),
          "Feature is already added as optional feature for plan");
    }
    this.optionalFeatures.add(feature);
  }

  public void setOptionalFeatures(List<Feature> optionalFeatures) {
    this.optionalFeatures = optionalFeatures;
  }

  public void setProvider(String provider) {
    this.provider = provider;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public void setTrialInterval(KCInterval trialInterval) {
    this.trialInterval = trialInterval;
  }

  public void setTrialLength(Integer trialLength) {
    this.trialLength = trialLength;
  }

  public void setType(KCPlanType type) {
    this.type = type;
  }

  public void setUpdatedOn(Date updatedOn) {
    this.updatedOn = updatedOn;
  }

  public void setYearlyPrice(List<SubscriptionAmount> yearlyPrice) {
    this.yearlyPrice = yearlyPrice;
  }

  /**
   * Staging object that mirrors every plan field. Its setters return this so calls can chain, and
   * any field left unset stays null in the built plan.
   */
  public static final class Builder {

    private Date createdOn;
    private String description;
    private String id;
    private List<Feature> includedFeatures;
    private Boolean mock;
    private List<SubscriptionAmount> monthlyPrice;
    private List<Feature> optionalFeatures;
    private String provider;
    private String title;
    private KCInterval trialInterval;
    private Integer trialLength;
    private KCPlanType type;
    private Date updatedOn;
    private List<SubscriptionAmount> yearlyPrice;

    private Builder() {
    }

    /**
     * Creates a new plan on each call and copies each staged value through the plan's setters. The
     * feature lists go through the List overloads, chosen at compile time by their static type, so
     * no duplicate check runs and a null list stays null. Lists are shared rather than copied, so
     * two plans built from one builder hold the same list objects.
     */
    public KCPlan build() {
      KCPlan plan = new KCPlan();
      plan.setId(this.id);
      plan.setType(this.type);
      plan.setTitle(this.title);
      plan.setDescription(this.description);
      plan.setMonthlyPrice(this.monthlyPrice);
      plan.setYearlyPrice(this.yearlyPrice);
      plan.setIncludedFeatures(this.includedFeatures);
      plan.setOptionalFeatures(this.optionalFeatures);
      plan.setProvider(this.provider);
      plan.setCreatedOn(this.createdOn);
      plan.setUpdatedOn(this.updatedOn);
      plan.setTrialInterval(this.trialInterval);
      plan.setTrialLength(this.trialLength);
      plan.setMock(this.mock);
      return plan;
    }

    public Builder createdOn(Date createdOn) {
      this.createdOn = createdOn;
      return this;
    }

    public Builder description(String description) {
      this.description = description;
      return this;
    }

    public Builder id(String id) {
      this.id = id;
      return this;
    }

    /**
     * Holds the caller's list by reference; build passes that same list to the plan.
     */
    public Builder includedFeatures(List<Feature> includedFeatures) {
      this.includedFeatures = includedFeatures;
      return this;
    }

    public Builder mock(Boolean mock) {
      this.mock = mock;
      return this;
    }

    public Builder monthlyPrice(List<SubscriptionAmount> monthlyPrice) {
      this.monthlyPrice = monthlyPrice;
      return this;
    }

    public Builder optionalFeatures(List<Feature> optionalFeatures) {
      this.optionalFeatures = optionalFeatures;
      return this;
    }

    public Builder provider(String provider) {
      this.provider = provider;
      return this;
    }

    public Builder title(String title) {
      this.title = title;
      return this;
    }

    public Builder trialInterval(KCInterval trialInterval) {
      this.trialInterval = trialInterval;
      return this;
    }

    public Builder trialLength(Integer trialLength) {
      this.trialLength = trialLength;
      return this;
    }

    public Builder type(KCPlanType type) {
      this.type = type;
      return this;
    }

    public Builder updatedOn(Date updatedOn) {
      this.updatedOn = updatedOn;
      return this;
    }

    public Builder yearlyPrice(List<SubscriptionAmount> yearlyPrice) {
      this.yearlyPrice = yearlyPrice;
      return this;
    }
  }
}
