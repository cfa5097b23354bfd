/*
 * Mutable tax-rate record with location names (country, state, county, city, zip, name), per-level
 * and combined Float rates, reduced and other special rates, a distance-sale threshold and a
 * freight flag. All eighteen fields are boxed and null until set. The nested Builder fills only
 * country and standardRate, so a built rate has the other sixteen fields null and needs setters
 * for anything more. Nothing here computes combinedRate from the per-level rates; each rate is
 * stored exactly as given.
 */
package com.midetec.lanmetro.v3.model;

public class KCTaxRate {
  private String city;
  /**
   * Rates are Float, with about seven significant digits, so a value like 0.0725 is stored
   * approximately. Nothing here settles whether rates are fractions or percentages.
   */
  private Float cityRate;
  private Float combinedDistrictRate;
  private Float combinedRate;
  private String country;
  private Float countryRate;
  private String county;
  private Float countyRate;
  private Float distanceSaleThreshold;
  /**
   * Boxed Boolean, so it can be null as well as true or false, and unboxing null would throw.
   */
  private Boolean freightTaxable;
  private String name;
  private Float parkingRate;
  private Float reducedRate;
  private Float standardRate;
  private String state;
  private Float stateRate;
  private Float superReducedRate;
  private String zip;



  public static Builder builder() {
    return new Builder();
  }

  public String getCity() {
    return city;
  }

  public Float getCityRate() {
    return cityRate;
  }

  public Float getCombinedDistrictRate() {
    return combinedDistrictRate;
  }

  public Float getCombinedRate() {
    return combinedRate;
  }

  public String getCountry() {
    return country;
  }

  public Float getCountryRate() {
    return countryRate;
  }

  public String getCounty() {
    return county;
  }

  public Float getCountyRate() {
    return countyRate;
  }

  public Float getDistanceSaleThreshold() {
    return distanceSaleThreshold;
  }

  public Boolean getFreightTaxable() {
    return freightTaxable;
  }

  public String getName() {
    return name;
  }

  public Float getParkingRate() {
    return parkingRate;
  }

  public Float getReducedRate() {
    return reducedRate;
  }

  public Float getStandardRate() {
    return standardRate;
  }

  public String getState() {
    return state;
  }

  public Float getStateRate() {
    return stateRate;
  }

  public Float getSuperReducedRate() {
    return superReducedRate;
  }

  public String getZip() {
    return zip;
  }

  public void setCity(String city) {
    this.city = city;
  }

  public void setCityRate(Float cityRate) {
    this.cityRate = cityRate;
  }

  public void setCombinedDistrictRate(Float combinedDistrictRate) {
    this.combinedDistrictRate = combinedDistrictRate;
  }

  public void setCombinedRate(Float combinedRate) {
    this.combinedRate = combinedRate;
  }

  public void setCountry(String country) {
    this.country = country;
  }

  public void setCountryRate(Float countryRate) {
    this.countryRate = countryRate;
  }

  public void setCounty(String county) {
    this.county = county;
  }

  public void setCountyRate(Float countyRate) {
    this.countyRate = countyRate;
  }

  public void setDistanceSaleThreshold(Float distanceSaleThreshold) {
    this.distanceSaleThreshold = distanceSaleThreshold;
  }

  public void setFreightTaxable(Boolean freightTaxable) {
    this.freightTaxable = freightTaxable;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setParkingRate(Float parkingRate) {
    this.parkingRate = parkingRate;
  }

  public void setReducedRate(Float reducedRate) {
    this.reducedRate = reducedRate;
  }

  public void setStandardRate(Float standardRate) {
    this.standardRate = standardRate;
  }

  public void setState(String state) {
    this.state = state;
  }

  public void setStateRate(Float stateRate) {
    this.stateRate = stateRate;
  }

  public void setSuperReducedRate(Float superReducedRate) {
    this.superReducedRate = superReducedRate;
  }

  public void setZip(String zip) {
    this.zip = zip;
  }

  /**
   * Sets only two fields. Unlike the other builders in this package it has no private constructor,
   * so new KCTaxRate.Builder() works alongside KCTaxRate.builder().
   */
  public static final class Builder {

    private String country;
    private Float standardRate;

    /**
     * Creates a fresh KCTaxRate on each call. Example: setting country and never calling
     * standardRate gives a rate with only country set and all seventeen other fields null.
     */
    public KCTaxRate build() {
      KCTaxRate rate = new KCTaxRate();
      rate.setCountry(this.country);
      rate.setStandardRate(this.standardRate);
      return rate;
    }

    public Builder country(String country) {
      this.country = country;
      return this;
    }

    public Builder standardRate(Float standardRate) {
      this.standardRate = standardRate;
      return this;
    }
  }


}
