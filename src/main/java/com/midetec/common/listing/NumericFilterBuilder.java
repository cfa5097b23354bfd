/*
 * Collects the key and the six optional Long conditions of a NumericFilter through chained
 * setters, each of which returns the builder itself. Build copies every field into a new
 * NumericFilter. Fields left unset stay null, and one builder can produce several independent
 * filters.
 */
package com.midetec.common.listing;

public class NumericFilterBuilder {

    private String key;
    private Long eq;
    private Long gt;
    private Long gte;
    private Long lt;
    private Long lte;
    private Long ne;

    public NumericFilterBuilder() {
    }

    public NumericFilter build() {
        NumericFilter numericRange = new NumericFilter();
        numericRange.setKey(this.key);
        numericRange.setLt(this.lt);
        numericRange.setLte(this.lte);
        numericRange.setGt(this.gt);
        numericRange.setGte(this.gte);
        numericRange.setEq(this.eq);
        numericRange.setNe(this.ne);
        return numericRange;
    }

    public NumericFilterBuilder eq(Long eq) {
        this.eq = eq;
        return this;
    }

    public NumericFilterBuilder gt(Long gt) {
        this.gt = gt;
        return this;
    }

    public NumericFilterBuilder gte(Long gte) {
        this.gte = gte;
        return this;
    }

    public NumericFilterBuilder key(String key) {
        this.key = key;
        return this;
    }

    public NumericFilterBuilder lt(Long lt) {
        this.lt = lt;
        return this;
    }

    public NumericFilterBuilder lte(Long lte) {
        this.lte = lte;
        return this;
    }

    public NumericFilterBuilder ne(Long ne) {
        this.ne = ne;
        return this;
    }
}
