/*
 * Abstract base for requests that ask for a paged listing. It holds paging, filters, a date range
 * and a sort order, and subclasses such as ListTerminalsRequest add their method name. Each field
 * is independent and nullable, with plain accessors.
 */
package com.midetec.iot.common;

import com.midetec.common.listing.DateFilter;
import com.midetec.common.listing.Filter;
import com.midetec.common.listing.Paginator;
import com.midetec.common.listing.SortBy;

import java.util.List;

/**
 * Request for a paged listing: paging, filters, date range and sort order.
 */
public abstract class ListingRequest extends Request {

    /**
     * Null when no paging was set; nothing here supplies a default.
     */
    private Paginator paginator;
    /**
     * The setter keeps the caller's list reference, so later edits to that list change this
     * request. An empty list and null are both stored as given.
     */
    private List<Filter> filters;
    /**
     * Separate from filters; setting one never affects the other.
     */
    private DateFilter dateRange;
    private SortBy sortBy;

    public Paginator getPaginator() {
        return paginator;
    }

    public void setPaginator(Paginator paginator) {
        this.paginator = paginator;
    }

    public List<Filter> getFilters() {
        return filters;
    }

    public void setFilters(List<Filter> filters) {
        this.filters = filters;
    }

    public DateFilter getDateRange() {
        return dateRange;
    }

    public void setDateRange(DateFilter dateRange) {
        this.dateRange = dateRange;
    }

    public SortBy getSortBy() {
        return sortBy;
    }

    public void setSortBy(SortBy sortBy) {
        this.sortBy = sortBy;
    }
}
