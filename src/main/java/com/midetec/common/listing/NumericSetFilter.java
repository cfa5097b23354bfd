/*
 * Matches a numeric field against sets of Long values to include or exclude. FilterJsonAdapter
 * selects this class when filterType is numericSet.
 */
package com.midetec.common.listing;

import java.util.Set;

public class NumericSetFilter extends AbstractFilter {

    public final static String FILTER_TYPE = "numericSet";

    private Set<Long> in;
    private Set<Long> notIn;

    @Override
    public String getFilterType() {
        return FILTER_TYPE;
    }

    public Set<Long> getIn() {
        return this.in;
    }

    public Set<Long> getNotIn() {
        return this.notIn;
    }

    public void setIn(Set<Long> in) {
        this.in = in;
    }

    public void setNotIn(Set<Long> notIn) {
        this.notIn = notIn;
    }
}
