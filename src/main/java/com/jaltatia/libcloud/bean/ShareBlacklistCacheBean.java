package com.jaltatia.libcloud.bean;

import com.jaltatia.cloud.bean.share.result.ShareBlacklistItemResult;

/**
 * A remembered sharer offered for the blacklist, with the time it was last seen; the newest come first.
 */
public class ShareBlacklistCacheBean extends ShareBlacklistItemResult implements Comparable<ShareBlacklistCacheBean> {
    private long timeStamp;

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    @Override
    public int compareTo(ShareBlacklistCacheBean other) {
        return Long.compare(other.timeStamp, timeStamp);
    }
}
