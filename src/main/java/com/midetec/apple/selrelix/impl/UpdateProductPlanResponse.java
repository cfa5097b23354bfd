/*
 * Response that holds one ProductPlan. The field is null until setProductPlan assigns it, and the
 * getter returns the stored reference without copying it.
 */
package com.midetec.apple.selrelix.impl;

import com.midetec.apple.selrelix.model.ProductPlan;
import com.midetec.iot.common.Response;

public class UpdateProductPlanResponse extends Response {
    private ProductPlan productPlan;

    public ProductPlan getProductPlan() {
        return productPlan;
    }

    public void setProductPlan(ProductPlan productPlan) {
        this.productPlan = productPlan;
    }
}
