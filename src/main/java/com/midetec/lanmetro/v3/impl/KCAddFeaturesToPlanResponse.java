/*
 * Response that returns one KCPlan after features are added, with Lombok accessors.
 */
package com.midetec.lanmetro.v3.impl;

import com.midetec.iot.common.Response;
import com.midetec.lanmetro.v3.model.KCPlan;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class KCAddFeaturesToPlanResponse extends Response {

    private KCPlan plan;

}
