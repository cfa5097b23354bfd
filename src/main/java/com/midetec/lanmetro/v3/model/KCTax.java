/*
 * Four-field tax record (excluded price, amount, rate and region), filled by the nested Builder or
 * by setters and read by KCSubscription.setTax. That merge skips fields left null, so a KCTax with
 * only some fields set updates only those fields on the subscription.
 */
package com.midetec.lanmetro.v3.model;

public class KCTax {

  private Double taxAmount;
  private Double taxExcludedPrice;
  private Double taxRate;
  private String taxRegion;

  public static Builder builder() {
    return new Builder();
  }

  public Double getTaxAmount() {
    return taxAmount;
  }

  public Double getTaxExcludedPrice() {
    return taxExcludedPrice;
  }

  public Double getTaxRate() {
    return taxRate;
  }

  public String getTaxRegion() {
    return taxRegion;
  }

  public void setTaxAmount(Double taxAmount) {
    this.taxAmount = taxAmount;
  }

  public void setTaxExcludedPrice(Double taxExcludedPrice) {
    this.taxExcludedPrice = taxExcludedPrice;
  }

  public void setTaxRate(Double taxRate) {
    this.taxRate = taxRate;
  }

  public void setTaxRegion(String taxRegion) {
    this.taxRegion = taxRegion;
  }

  public static final class Builder {

    private Double taxAmount;
    private Double taxExcludedPrice;
    private Double taxRate;
    private String taxRegion;

    /**
     * Private constructor, so callers must start from KCTax.builder().
     */
    private Builder() {
    }

    /**
     * Copies all four staged values, null included, into a new KCTax on each call, so one builder
     * can produce several instances.
     */
    public KCTax build() {
      KCTax tax = new KCTax();
      tax.setTaxExcludedPrice(this.taxExcludedPrice);
      tax.setTaxAmount(this.taxAmount);
      tax.setTaxRegion(this.taxRegion);
      tax.setTaxRate(this.taxRate);
      return tax;
    }

    public Builder taxAmount(Double taxAmount) {
      this.taxAmount = taxAmount;
      return this;
    }

    public Builder taxExcludedPrice(Double taxExcludedPrice) {
      this.taxExcludedPrice = taxExcludedPrice;
      return this;
    }

    public Builder taxRate(Double taxRate) {
      this.taxRate = taxRate;
      return this;
    }

    public Builder taxRegion(String taxRegion) {
      this.taxRegion = taxRegion;
      return this;
    }
  }
}
