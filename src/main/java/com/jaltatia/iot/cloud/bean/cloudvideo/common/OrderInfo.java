/*
 * Mutable record of one subscription order: account, ID, platform, status, a nested ProductInfo,
 * start, end and creation times, grace period, trial value and auto-renew flag. Each field is set
 * on its own, so nothing here makes startTime come before endTime or applies any status rule.
 */
package com.jaltatia.iot.cloud.bean.cloudvideo.common;

public class OrderInfo {
    private String accountId;
    /**
     * The getter is isAutoRenew rather than getAutoRenew, which follows the JavaBean naming
     * convention for primitive booleans.
     */
    private boolean autoRenew;
    private long endTime;
    private long gracePeriod;
    private String id;
    private long orderCreatedTime;
    private String orderPlatform;
    /**
     * Held by reference: getProduct returns this same ProductInfo instance, so changes made
     * through it show up in this order.
     */
    private ProductInfo product;
    private long startTime;
    private String status;
    /**
     * Stored as an int rather than a boolean, so values other than 0 and 1 are kept exactly as
     * given.
     */
    private int trial;

    public String getAccountId() {
        return accountId;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getGracePeriod() {
        return gracePeriod;
    }

    public String getId() {
        return id;
    }

    public long getOrderCreatedTime() {
        return orderCreatedTime;
    }

    public String getOrderPlatform() {
        return orderPlatform;
    }

    public ProductInfo getProduct() {
        return product;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getStatus() {
        return status;
    }

    public int getTrial() {
        return trial;
    }

    public boolean isAutoRenew() {
        return autoRenew;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setAutoRenew(boolean autoRenew) {
        this.autoRenew = autoRenew;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setGracePeriod(long gracePeriod) {
        this.gracePeriod = gracePeriod;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOrderCreatedTime(long orderCreatedTime) {
        this.orderCreatedTime = orderCreatedTime;
    }

    public void setOrderPlatform(String orderPlatform) {
        this.orderPlatform = orderPlatform;
    }

    public void setProduct(ProductInfo product) {
        this.product = product;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTrial(int trial) {
        this.trial = trial;
    }
}
