/*
 * Request for one page of floor plans of an account, made of the account id, a FloorPlanPaginator
 * and a version. The version is a primitive int that defaults to 0, while the paginator starts
 * null and is the same type FloorPlanPageResult returns.
 */
package com.jaltatia.nbu.bean.routerserver.heatmap;

/**
 * 分页获取户型图相关信息.
 */
public class FloorPlanPageParams {

    /**
     * 帐号 ID.
     */
    private String accountId;

    /**
     * 分页器.
     */
    private FloorPlanPaginator paginator;

    /**
     * 版本.
     */
    private int version;

    public String getAccountId() {
        return accountId;
    }

    public FloorPlanPaginator getPaginator() {
        return paginator;
    }

    public int getVersion() {
        return version;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setPaginator(FloorPlanPaginator paginator) {
        this.paginator = paginator;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
