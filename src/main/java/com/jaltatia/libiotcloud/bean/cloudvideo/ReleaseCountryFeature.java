/*
 * Pairs a feature name with a list of country code strings; both fields start null, and the
 * setters keep the references they are given.
 */
package com.jaltatia.libiotcloud.bean.cloudvideo;

import java.util.List;

public class ReleaseCountryFeature {
    private String featureName;
    /**
     * Stored as given, so duplicates or an empty list pass through unchanged.
     */
    private List<String> countryCodeList;

    public List<String> getCountryCodeList() {
        return countryCodeList;
    }

    public String getFeatureName() {
        return featureName;
    }

    public void setCountryCodeList(List<String> countryCodeList) {
        this.countryCodeList = countryCodeList;
    }

    public void setFeatureName(String featureName) {
        this.featureName = featureName;
    }
}
