/*
 * Holds one tax-rate record as a mutable bean: location strings (city, county, state, zip,
 * country), a name, per-level and combined rates, reduced-rate variants, a distance-sale threshold
 * and a freight flag. Each getter and setter reads or writes a single field, with no validation
 * and no arithmetic between fields. All numeric fields are boxed Float, so an unset rate is null
 * rather than 0, and unboxing it throws NullPointerException.
 */
package com.midetec.subscriptiongateway.v3.model;

public class SGWTaxRate {
    private String city;
    /**
     * The per-level rates (city, county, state, country) are stored separately from combinedRate
     * and combinedDistrictRate; for example, setting cityRate leaves combinedRate unchanged, so it
     * equals their sum only if the caller sets it that way.
     */
    private Float cityRate;
    private Float combinedDistrictRate;
    private Float combinedRate;
    private String country;
    private Float countryRate;
    private String county;
    private Float countyRate;
    /**
     * A Float like the rates, with no unit or range enforced.
     */
    private Float distanceSaleThreshold;
    /**
     * Boxed Boolean, so null is a third state besides true and false.
     */
    private Boolean freightTaxable;
    private String name;
    private Float parkingRate;
    /**
     * standardRate, reducedRate, superReducedRate and parkingRate are independent values, and none
     * is derived from another.
     */
    private Float reducedRate;
    private Float standardRate;
    private String state;
    private Float stateRate;
    private Float superReducedRate;
    /**
     * The postal code is a String, so leading zeros are kept.
     */
    private String zip;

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
