/*
 * Describes a condition on a numeric field as optional Long bounds and equality values. It has the
 * same range checks as DateFilter but no day handling. builder() returns a NumericFilterBuilder
 * that fills all six fields in one build call, and FilterJsonAdapter reads this class by the
 * numeric filterType.
 */
package com.midetec.common.listing;

public class NumericFilter extends AbstractFilter {

    public final static String FILTER_TYPE = "numeric";

    public static NumericFilterBuilder builder() {
        return new NumericFilterBuilder();
    }

    private Long eq;
    private Long gt;
    private Long gte;
    private Long lt;
    private Long lte;
    private Long ne;

    @Override
    public String getFilterType() {
        return FILTER_TYPE;
    }

    public Long getEq() {
        return this.eq;
    }

    public Long getGt() {
        return this.gt;
    }

    public Long getGte() {
        return this.gte;
    }

    public Long getLt() {
        return this.lt;
    }

    public Long getLte() {
        return this.lte;
    }

    public Long getNe() {
        return this.ne;
    }

    /**
     * True only when both an upper bound (lt or lte) and a lower bound (gt or gte) are set.
     */
    public boolean isBoundedRange() {
        return (this.lt != null || this.lte != null) && (this.gt != null || this.gte != null);
    }

    /**
     * True when any of lt, lte, gt or gte is set; eq and ne do not count.
     */
    public boolean isRange() {
        return this.lt != null || this.lte != null || this.gt != null || this.gte != null;
    }

    public void setEq(Long eq) {
        this.eq = eq;
    }

    public void setGt(Long gt) {
        this.gt = gt;
    }

    public void setGte(Long gte) {
        this.gte = gte;
    }

    public void setLt(Long lt) {
        this.lt = lt;
    }

    public void setLte(Long lte) {
        this.lte = lte;
    }

    public void setNe(Long ne) {
        this.ne = ne;
    }
}
