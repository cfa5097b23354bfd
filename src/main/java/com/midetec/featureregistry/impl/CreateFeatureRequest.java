package com.midetec.featureregistry.impl;

import com.midetec.featureregistry.model.Feature;
import com.midetec.iot.common.Request;
import lombok.Getter;
import lombok.Setter;

/**
 * Request for createFeature, carrying the feature to create.
 */
@Getter
@Setter
public class CreateFeatureRequest extends Request
{
    private Feature feature;

    @Override
    public String getMethod()
    {
        return "createFeature";
    }
}
