/*
 * Contract for a feature registry; it declares only the listing operation.
 */
package com.midetec.featureregistry;

import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;

public interface FeatureRegistry
{
   IOTResponse listFeatures(IOTRequest  request);
}
