/*
 * Single-method callback that receives the yes/no result of a feature lookup.
 */
package com.jaltatia.hellotp.features.lanmetro.featurechecker;

public interface FeatureCheckCallback {
    void onResult(boolean hasFeature);
}
