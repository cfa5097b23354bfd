/*
 * Holds cached notification messages together with a locale string. The list starts empty and
 * keeps the same instance for its whole life.
 */
package com.jaltatia.libcloud.bean;

import com.jaltatia.cloud.bean.push.NotificationMsgBean;

import java.util.ArrayList;
import java.util.List;

public class NotificationMsgCacheBean {
    /**
     * setList copies into this instance rather than replacing it, so references handed out by
     * getList stay current.
     */
    private List<NotificationMsgBean> list = new ArrayList<>();
    private String locale;

    public void clearList() {
        getList().clear();
    }

    public List<NotificationMsgBean> getList() {
        return list;
    }

    public String getLocale() {
        return locale;
    }

    public void setList(List<NotificationMsgBean> list) {
        // Clearing first means null or an empty list empties the cache. Passing getList() itself
        // also leaves it empty, because the source is cleared before the copy.
        clearList();
        if (null == list || list.isEmpty()) {
            return;
        }
        getList().addAll(list);
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }
}
