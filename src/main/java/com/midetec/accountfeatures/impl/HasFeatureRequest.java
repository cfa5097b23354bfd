/*
 * Request for the "hasFeature" method. It asks about features through a list of FeatureQueryOption
 * entries, each naming an account, a device and a feature id.
 */
package com.midetec.accountfeatures.impl;

import com.midetec.accountfeatures.model.FeatureQueryOption;
import com.midetec.iot.common.Request;

import java.util.List;

public class HasFeatureRequest extends Request {

    private List options;

    @Override
    public String getMethod() {
        return "hasFeature";
    }

    public List<FeatureQueryOption> getOptions() {
        return options;
    }

    public void setOptions(List<FeatureQueryOption> options) {
        this.options = options;
    }

    public static final class HasFeatureRequestBuilder {
    }
}
