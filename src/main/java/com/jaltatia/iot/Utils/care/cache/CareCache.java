/*
 * Declares a string-keyed cache with typed reads (string, long, list), single-field writes of
 * update times and timestamps, a save that stores several fields under one key at once, and clear.
 */
package com.jaltatia.iot.Utils.care.cache;

import java.util.List;

/**
 * 数据缓存接口定义
 */
public interface CareCache {

    String getString(String key);

    void save(
            String key, long updatedAt, String emojiUrl, List<String> notificationTypes,
            Long notificationInterval, String aiDetectionVersion
    );

    void putUpdatedAt(String key, long updatedAt);

    Long getLong(String key);

    void updateTimestamp(String key, long timestamp);

    List getList(String key);

    void putTimestamp(String key, long timestamp);

    void clear();
}
