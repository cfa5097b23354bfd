package com.jaltatia.libiotcloud.bean;

/** One page of a paged list query: the page number (from 0) and the page size. */
public class ThingListPageParams {
    private int page;
    private int pageSize;

    public ThingListPageParams(int page, int pageSize) {
        this.page = page;
        this.pageSize = pageSize;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPageSize() {
        return pageSize;
    }
}
