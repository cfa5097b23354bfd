package com.jaltatia.cloud.bean.share.result;

import java.util.List;

/** One page of the share blacklist and the number of entries in all pages. */
public class ShareBlacklistResult {
    private int totalNum;
    private List<ShareBlacklistItemResult> blackList;

    public int getTotalNum() {
        return totalNum;
    }

    public List<ShareBlacklistItemResult> getBlackList() {
        return blackList;
    }
}
