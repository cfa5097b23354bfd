/*
 * Keeps three lists per signed-in account as JSON strings in the SP store, under keys made of a
 * fixed prefix plus the account's cloud user key, which keeps each account's lists apart. The
 * public methods only choose the prefix and element type, while load and save do the Gson
 * conversion. saveSharerInfo reads the share users list, edits it and writes it back.
 */
package com.jaltatia.iot.model.deviceshare;

import com.jaltatia.cloud.bean.share.result.ShareBlacklistItemResult;
import com.jaltatia.libcloud.bean.ShareBlacklistCacheBean;
import com.jaltatia.libcloud.utils.SP;
import com.jaltatia.libiotcloud.bean.TCDeviceUserInfoBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.common2.AppPreferences;
import app.support.GsonUtils;

/**
 * Keeps the signed-in account's device share lists on the phone: sharers remembered for the
 * blacklist, the saved blacklist and the users devices were shared with.
 */
public class DeviceShareManager {
    private static final String KEY_BLACKLIST_CACHE = "sp_share_blacklist_cache_";
    private static final String KEY_BLACKLIST_ITEMS = "sp_share_blacklist_items_";
    private static final String KEY_SHARE_USERS = "sp_share_users_";

    public List<ShareBlacklistCacheBean> getBlacklistCache() {
        return load(KEY_BLACKLIST_CACHE, ShareBlacklistCacheBean.class);
    }

    public void saveBlacklistCache(List<ShareBlacklistCacheBean> beans) {
        save(KEY_BLACKLIST_CACHE, beans);
    }

    public void saveBlacklistItems(List<ShareBlacklistItemResult> items) {
        save(KEY_BLACKLIST_ITEMS, items);
    }

    public List<ShareBlacklistItemResult> getCachedUsers() {
        return load(KEY_BLACKLIST_ITEMS, ShareBlacklistItemResult.class);
    }

    public void replaceShareCache(List<TCDeviceUserInfoBean> users) {
        save(KEY_SHARE_USERS, users);
    }

    /**
     * Puts the user a device was just shared with first in the share users, once.
     */
    public void saveSharerInfo(TCDeviceUserInfoBean sharer) {
        // Every stored entry with the sharer's cloud user name is dropped, so the sharer ends up
        // in the list once; entries whose name is null are kept.
        List<TCDeviceUserInfoBean> users = load(KEY_SHARE_USERS, TCDeviceUserInfoBean.class);
        Iterator<TCDeviceUserInfoBean> iterator = users.iterator();
        while (iterator.hasNext()) {
            String name = iterator.next().getCloudUserName();
            if (name != null && name.equals(sharer.getCloudUserName())) {
                iterator.remove();
            }
        }
        // Newest sharer goes first: for stored [A, B] and sharer B the result is [B, A].
        users.add(0, sharer);
        save(KEY_SHARE_USERS, users);
    }

    private <T> List<T> load(String key, Class<T> cls) {
        // Copied into an ArrayList so callers can remove and insert, as saveSharerInfo does.
        return new ArrayList<T>(GsonUtils.fromJsonList(SP.getInstance().getString(key + AppPreferences.getCloudUserKey(), null), cls));
    }

    private void save(String key, List<?> list) {
        // A null list is written as a null value instead of JSON.
        SP.getInstance().putString(key + AppPreferences.getCloudUserKey(), list == null ? null : GsonUtils.toJson2(list));
    }
}
