/*
 * Request that carries one ProductPlan and reports createProductPlan as its operation name through
 * the getMethod override.
 */
package com.midetec.apple.selrelix.impl;

import com.midetec.apple.selrelix.model.ProductPlan;
import com.midetec.iot.common.Request;

public class CreateProductPlanRequest extends Request {
    private ProductPlan productPlan;


    /**
     * Returns a constant literal, so the name does not depend on the plan that is set.
     */
    @Override
    public String getMethod() {
        return "createProductPlan";
    }

    public ProductPlan getProductPlan() {
        return productPlan;
    }

    public void setProductPlan(ProductPlan productPlan) {
        this.productPlan = productPlan;
    }
}
