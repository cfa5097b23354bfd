package com.midetec.common.listing;

/**
 * Filter on a key's boolean value: equal or not equal; unset fields are null.
 */
public class BooleanFilter extends AbstractFilter {

    public final static String FILTER_TYPE = "boolean";

    private Boolean eq;
    private Boolean ne;

    @Override
    public String getFilterType() {
        return FILTER_TYPE;
    }

    public Boolean getEq() {
        return this.eq;
    }

    public Boolean getNe() {
        return this.ne;
    }
}
