package com.jaltatia.cloud.bean.share.params;

/** One page of the share blacklist to read: offset and page size. */
public class ShareBlacklistParams {
    private int index;
    private int limit;

    public ShareBlacklistParams(int index, int limit) {
        this.index = index;
        this.limit = limit;
    }

    public int getIndex() {
        return index;
    }

    public int getLimit() {
        return limit;
    }
}
