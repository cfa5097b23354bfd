package com.midetec.featureregistry.impl;

import com.midetec.iot.common.Request;
import lombok.Getter;
import lombok.Setter;

/**
 * Request for deleteFeature, keyed by the feature id.
 */
@Getter
@Setter
public class DeleteFeatureRequest extends Request
{
    private String id;

    @Override
    public String getMethod()
    {
        return "deleteFeature";
    }
}
