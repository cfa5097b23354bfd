/*
 * Holds paging state: the page size, the size actually returned, a total count, a has-next flag
 * and the earliest update time. Only earliestUpdateTime is a primitive long that defaults to 0;
 * the other four are boxed and stay null until set, so a reader must check them before unboxing.
 */
package com.jaltatia.nbu.bean.routerserver.heatmap;

/**
 * 分页数据容器.
 */
public class FloorPlanPaginator {

    /**
     * 最早的一次更新时间.
     */
    private long earliestUpdateTime;

    /**
     * 返回的页面是否有下一页.
     */
    private Boolean hasNext;

    /**
     * 实际页面的大小.
     */
    private Integer pageActualSize;

    /**
     * 页面的大小.
     */
    private Integer pageSize;

    /**
     * 总数.
     */
    private Integer total;

    public long getEarliestUpdateTime() {
        return earliestUpdateTime;
    }

    /**
     * Returns a Boolean that may be null; using it directly in an if condition throws
     * NullPointerException when it was never set.
     */
    public Boolean getHasNext() {
        return hasNext;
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

    public void setEarliestUpdateTime(long earliestUpdateTime) {
        this.earliestUpdateTime = earliestUpdateTime;
    }

    public void setHasNext(Boolean hasNext) {
        this.hasNext = hasNext;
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
