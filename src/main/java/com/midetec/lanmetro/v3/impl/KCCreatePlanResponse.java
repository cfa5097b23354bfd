/*
 * Response carrying one plan from the create-plan call, with Lombok accessors.
 */
package com.midetec.lanmetro.v3.impl;

import com.midetec.iot.common.Response;
import com.midetec.lanmetro.v3.model.KCPlan;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class KCCreatePlanResponse extends Response {

    private KCPlan plan;

}
