package com.jaltatia.cloud.bean.share.result;

import java.util.List;

/** The accounts a share blacklist update could not apply. */
public class ShareBlacklistUpdateResult {
    private List<String> failList;

    public List<String> getFailList() {
        return failList;
    }
}
