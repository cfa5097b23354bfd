/*
 * Wraps a list of ReleaseCountryFeature entries, each pairing a feature name with country code
 * strings.
 */
package com.jaltatia.libiotcloud.bean.cloudvideo;

import java.util.List;

public class CountryCodeListResultV2 {
    /**
     * Null until set; the setter stores the caller's list as it is.
     */
    private List<ReleaseCountryFeature> featureReleaseCountriesList;

    public List<ReleaseCountryFeature> getFeatureReleaseCountriesList() {
        return featureReleaseCountriesList;
    }

    public void setFeatureReleaseCountriesList(List<ReleaseCountryFeature> featureReleaseCountriesList) {
        this.featureReleaseCountriesList = featureReleaseCountriesList;
    }
}
