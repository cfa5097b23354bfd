package com.midetec.featureregistry.impl;

import com.midetec.iot.common.Request;
import lombok.Getter;
import lombok.Setter;

/**
 * Request for retrieveFeature, keyed by the feature id.
 */
@Getter
@Setter
public class RetrieveFeatureRequest extends Request
{
    private String id;

    @Override
    public String getMethod()
    {
        return "retrieveFeature";
    }
}
