package com.midetec.common.listing;

/**
 * Filter on a key's string value: equal, not equal, contains or starts with; unset fields are null.
 */
public class StringFilter extends AbstractFilter {

    public final static String FILTER_TYPE = "string";

    private String eq;
    private String ne;
    private String contains;
    private String startsWith;

    @Override
    public String getFilterType() {
        return FILTER_TYPE;
    }

    public void setEq(String eq) {
        this.eq = eq;
    }

    public void setNe(String ne) {
        this.ne = ne;
    }

    public void setContains(String contains) {
        this.contains = contains;
    }

    public void setStartsWith(String startsWith) {
        this.startsWith = startsWith;
    }
}
