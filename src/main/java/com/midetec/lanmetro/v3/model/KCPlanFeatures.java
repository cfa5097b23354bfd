/*
 * Pairs a String id with a Features object, which is kept by reference, so changes to it show
 * through getFeatures.
 */
package com.midetec.lanmetro.v3.model;

import com.midetec.featureregistry.model.Features;

public class KCPlanFeatures {

  private Features features;

  private String id;

  public Features getFeatures() {
    return features;
  }

  public String getId() {
    return id;
  }

  public void setFeatures(Features features) {
    this.features = features;

  }

  public void setId(String id) {
    this.id = id;
  }
}
