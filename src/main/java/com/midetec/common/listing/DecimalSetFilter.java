/*
 * Matches a field against sets of Double values to include or exclude. FilterJsonAdapter selects
 * this class when it reads the decimalSet filterType.
 */
package com.midetec.common.listing;

import java.util.Set;

public class DecimalSetFilter extends AbstractFilter {

    public final static String FILTER_TYPE = "decimalSet";

    private Set<Double> in;
    private Set<Double> notIn;

    @Override
    public String getFilterType() {
        return FILTER_TYPE;
    }

    public Set<Double> getIn() {
        return this.in;
    }

    public Set<Double> getNotIn() {
        return this.notIn;
    }

    public void setIn(Set<Double> in) {
        this.in = in;
    }

    public void setNotIn(Set<Double> notIn) {
        this.notIn = notIn;
    }
}
