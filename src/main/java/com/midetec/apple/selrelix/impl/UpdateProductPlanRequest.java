/*
 * Request that carries one ProductPlan and reports updateProductPlan as its operation name through
 * the getMethod override.
 */
package com.midetec.apple.selrelix.impl;

import com.midetec.apple.selrelix.model.ProductPlan;
import com.midetec.iot.common.Request;

public class UpdateProductPlanRequest extends Request {
    private ProductPlan productPlan;

    /**
     * Returns a constant literal, so the name is the same whether or not a plan is set.
     */
    @Override
    public String getMethod() {
        return "updateProductPlan";
    }

    public ProductPlan getProductPlan() {
        return productPlan;
    }

    public void setProductPlan(ProductPlan productPlan) {
        this.productPlan = productPlan;
    }
}
