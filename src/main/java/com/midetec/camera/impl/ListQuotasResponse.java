/*
 * Extends ListingResponse with no type argument and keeps the quotas in its own field, typed to
 * accept a list of any Quota subtype.
 */
package com.midetec.camera.impl;

import com.midetec.camera.model.Quota;
import com.midetec.iot.common.ListingResponse;

import java.util.List;

public class ListQuotasResponse extends ListingResponse {
    private List<? extends Quota> quotas;

    public List<? extends Quota> getQuotas() {
        return quotas;
    }

    public void setQuotas(List<? extends Quota> quotas) {
        this.quotas = quotas;
    }

}
