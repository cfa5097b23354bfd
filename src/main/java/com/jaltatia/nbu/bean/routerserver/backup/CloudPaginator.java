/*
 * Paging values used by both BackupPageCheckParams and BackupPageCheckResult. Every field is
 * boxed, so each one can be null, meaning not supplied, instead of defaulting to 0 or false.
 */
package com.jaltatia.nbu.bean.routerserver.backup;

public class CloudPaginator {
    /**
     * Unboxing a null hasNext in a boolean condition throws NullPointerException, so check it for
     * null first.
     */
    private Boolean hasNext;
    private Integer page;
    private Integer pageActualSize;
    private Integer pageSize;
    private Integer total;

    public Boolean getHasNext() {
        return hasNext;
    }

    public Integer getPage() {
        return page;
    }

    public Integer getPageActualSize() {
        return pageActualSize;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public Integer getTotal() {
        return total;
    }

    public void setHasNext(Boolean hasNext) {
        this.hasNext = hasNext;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public void setPageActualSize(Integer pageActualSize) {
        this.pageActualSize = pageActualSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }
}
