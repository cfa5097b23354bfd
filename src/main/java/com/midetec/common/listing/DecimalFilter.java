package com.midetec.common.listing;

/**
 * Range or equality filter over a double key; unset bounds are null.
 */
public class DecimalFilter extends AbstractFilter {

    public final static String FILTER_TYPE = "decimal";

    private Double eq;
    private Double gt;
    private Double gte;
    private Double lt;
    private Double lte;
    private Double ne;

    @Override
    public String getFilterType() {
        return FILTER_TYPE;
    }

    public Double getEq() {
        return this.eq;
    }

    public Double getGt() {
        return this.gt;
    }

    public Double getGte() {
        return this.gte;
    }

    public Double getLt() {
        return this.lt;
    }

    public Double getLte() {
        return this.lte;
    }

    public Double getNe() {
        return this.ne;
    }
}
