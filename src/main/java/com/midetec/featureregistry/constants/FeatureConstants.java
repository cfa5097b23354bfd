/*
 * Interface with no members; it declares no constants or methods.
 */
package com.midetec.featureregistry.constants;

public interface FeatureConstants
{
}
