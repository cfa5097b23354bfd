/*
 * Listing response extended without a type argument that also carries a Features object with
 * Lombok accessors.
 */
package com.midetec.lanmetro.v3.impl;

import com.midetec.featureregistry.model.Features;
import com.midetec.iot.common.ListingResponse;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class KCListFeaturesForPlanResponse extends ListingResponse {

    private Features features;

}
