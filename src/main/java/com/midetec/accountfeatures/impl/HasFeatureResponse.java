/*
 * Response to a hasFeature call. It holds a list of FeatureQueryResult entries that report
 * availability, the feature found, and any failure code.
 */
package com.midetec.accountfeatures.impl;

import com.midetec.accountfeatures.model.FeatureQueryResult;
import com.midetec.iot.common.Response;

import java.util.List;

public class HasFeatureResponse extends Response {

    private List results;

    public List<FeatureQueryResult> getResults() {
        return results;
    }

    public void setResults(List<FeatureQueryResult> results) {
        this.results = results;
    }
}
