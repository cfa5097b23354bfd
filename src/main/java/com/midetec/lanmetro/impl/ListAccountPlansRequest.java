/*
 * Listing request for account plans, identified by a Long id and an applyDiscounts flag; its
 * method name matches the listAccountPlans key used by the factory and dispatcher.
 */
package com.midetec.lanmetro.impl;

import com.midetec.iot.common.ListingRequest;

public class ListAccountPlansRequest extends ListingRequest {

    private Long id;
    private Boolean applyDiscounts;

    public Boolean getApplyDiscounts() {
        return applyDiscounts;
    }

    public Long getId() {
        return id;
    }

    @Override
    public String getMethod() {
        return "listAccountPlans";
    }

    public void setApplyDiscounts(Boolean applyDiscounts) {
        this.applyDiscounts = applyDiscounts;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
