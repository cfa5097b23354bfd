package com.jaltatia.cloud.bean.share.params;

import java.util.List;

/**
 * The accounts to add to or remove from the share blacklist.
 */
public class ShareBlacklistUpdateParams {
    private List<String> blackList;

    public void setBlackList(List<String> blackList) {
        this.blackList = blackList;
    }
}
