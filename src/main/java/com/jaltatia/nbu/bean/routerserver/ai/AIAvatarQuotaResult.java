/*
 * Wraps a list of AIAvatarQuotaBean entries; the list is stored and returned by reference and is
 * null until set.
 */
package com.jaltatia.nbu.bean.routerserver.ai;

import java.util.List;

public class AIAvatarQuotaResult {
    private List<AIAvatarQuotaBean> quotaList;

    public List<AIAvatarQuotaBean> getQuotaList() {
        return quotaList;
    }

    public void setQuotaList(List<AIAvatarQuotaBean> quotaList) {
        this.quotaList = quotaList;
    }
}
