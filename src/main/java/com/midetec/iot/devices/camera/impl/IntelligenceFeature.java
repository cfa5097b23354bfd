/*
 * Serializable holder for a list of supported IntelligenceFeatureType values; the list is kept and
 * returned by reference, with no copying or null checks.
 */
package com.midetec.iot.devices.camera.impl;

import java.io.Serializable;
import java.util.List;

public class IntelligenceFeature implements Serializable {
  private List<IntelligenceFeatureType> supportedIntelligenceFeatureTypes;

  public List<IntelligenceFeatureType> getSupportedIntelligenceFeatureTypes() {
    return this.supportedIntelligenceFeatureTypes;
  }

  public void setSupportedIntelligenceFeatureTypes(
    List<IntelligenceFeatureType> supportedIntelligenceFeatureTypes) {
    this.supportedIntelligenceFeatureTypes = supportedIntelligenceFeatureTypes;
  }
}
