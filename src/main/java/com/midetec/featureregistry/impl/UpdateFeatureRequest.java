package com.midetec.featureregistry.impl;

import com.midetec.featureregistry.model.Feature;
import com.midetec.iot.common.Request;
import lombok.Getter;
import lombok.Setter;

/**
 * Request for updateFeature, carrying the whole feature to write.
 */
@Getter
@Setter
public class UpdateFeatureRequest extends Request
{
    private Feature feature;

    @Override
    public String getMethod()
    {
        return "updateFeature";
    }
}
