/*
 * Holds rate figures for one place: country, state, county, city and zip, with Float rates per
 * level, standard, reduced, super-reduced and parking rates, a distance-sale threshold and a
 * freight flag. It is a mutable bean with getters and setters and no logic, so every value is
 * stored exactly as given.
 */
package com.midetec.subscriptiongateway.v2.model;

public class Rate {
    /**
     * Boxed Float, so null means not given. Nothing in this class compares it against an amount.
     */
    private Float distanceSaleThreshold;
    /**
     * Boolean, so null (not given) is distinct from false.
     */
    private Boolean freightTaxable;
    private String name;
    /**
     * The place fields are plain strings with no validation. Keeping zip as a String preserves
     * leading zeros and letters.
     */
    private String country;
    private String county;
    private String city;
    private String zip;
    private String state;
    /**
     * Rates are single-precision Float, so a value such as 0.0825 is held only approximately. Null
     * means the rate was not given.
     */
    private Float countryRate;
    private Float countyRate;
    private Float cityRate;
    private Float combinedDistrictRate;
    /**
     * Stored as given. Nothing here sums countryRate, stateRate, countyRate and cityRate into it,
     * so callers must keep them consistent.
     */
    private Float combinedRate;
    private Float standardRate;
    private Float reducedRate;
    private Float superReducedRate;
    private Float parkingRate;
    private Float stateRate;

    /**
     * Leaves every field null; values arrive only through the setters.
     */
    public Rate() {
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
}
