/*
 * Abstract base for responses holding one page of a listing, typed by its items T. It also holds
 * the filters, paginator and sort order, all independent nullable fields with plain accessors.
 */
package com.midetec.iot.common;

import com.midetec.common.listing.Filter;
import com.midetec.common.listing.Paginator;
import com.midetec.common.listing.SortBy;

import java.util.List;

/**
 * Response holding one page of a listing, with the filters, paging and sort it was made with.
 */
public abstract class ListingResponse<T> extends Response {

    /**
     * Holds the page's items. The setter stores the list reference as given, so the caller and
     * this response share it, and a null or empty list is kept as is.
     */
    private List<T> listing;
    /**
     * Set independently of the listing. No code here checks that the items match these filters or
     * this paging.
     */
    private List<Filter> filters;
    private Paginator paginator;
    private SortBy sortBy;

    public List<T> getListing() {
        return listing;
    }

    public void setListing(List<T> listing) {
        this.listing = listing;
    }

    public List<Filter> getFilters() {
        return filters;
    }

    public void setFilters(List<Filter> filters) {
        this.filters = filters;
    }

    public Paginator getPaginator() {
        return paginator;
    }

    public void setPaginator(Paginator paginator) {
        this.paginator = paginator;
    }

    public SortBy getSortBy() {
        return sortBy;
    }

    public void setSortBy(SortBy sortBy) {
        this.sortBy = sortBy;
    }
}
