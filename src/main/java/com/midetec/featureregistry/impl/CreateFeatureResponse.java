/*
 * Lombok's @Getter and @Setter generate getFeature and setFeature; the feature is null until set.
 */
package com.midetec.featureregistry.impl;

import com.midetec.featureregistry.model.Feature;
import com.midetec.iot.common.Response;
import lombok.Getter;
import lombok.Setter;

/**
 * Carries the feature createFeature stored.
 */
@Getter
@Setter
public class CreateFeatureResponse extends Response
{
    private Feature feature;
}
