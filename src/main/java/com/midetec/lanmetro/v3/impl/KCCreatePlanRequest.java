/*
 * Request for the createPlan method, holding the plan to create and a Boolean skipGateway flag,
 * with Lombok accessors.
 */
package com.midetec.lanmetro.v3.impl;

import com.midetec.lanmetro.v3.model.KCPlan;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class KCCreatePlanRequest extends KCRequest {

    private KCPlan plan;

    private Boolean skipGateway;

    @Override
    public String getMethod() {
        return "createPlan";
    }

}
