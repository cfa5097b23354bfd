/*
 * Interface that declares no constants and no methods.
 */
package com.midetec.featureregistry.constants;

public interface FeatureConfigConstants
{
}
