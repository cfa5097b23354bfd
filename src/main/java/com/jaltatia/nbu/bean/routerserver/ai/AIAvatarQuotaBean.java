/*
 * Describes one avatar quota entry: a type string, total and used counts, and an optional refresh
 * time. Both counts are primitive ints and read 0 when unset, while refreshTime stays null unless
 * it is set.
 */
package com.jaltatia.nbu.bean.routerserver.ai;

import androidx.annotation.Nullable;

public class AIAvatarQuotaBean {
    private int allTimes;
    @Nullable
    private Long refreshTime;
    private String type;
    private int usedTimes;

    public int getAllTimes() {
        return allTimes;
    }

    @Nullable
    public Long getRefreshTime() {
        return refreshTime;
    }

    public String getType() {
        return type;
    }

    public int getUsedTimes() {
        return usedTimes;
    }

    public void setAllTimes(int allTimes) {
        this.allTimes = allTimes;
    }

    public void setRefreshTime(@Nullable Long refreshTime) {
        this.refreshTime = refreshTime;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUsedTimes(int usedTimes) {
        this.usedTimes = usedTimes;
    }
}
