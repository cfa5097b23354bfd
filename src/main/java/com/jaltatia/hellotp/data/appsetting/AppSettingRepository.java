/*
 * Declares a repository for AppSetting records. It can save, update, load under a cache policy,
 * look up by id and clear them all, and each data call answers with an AppSettingStream instead of
 * a direct value.
 */
package com.jaltatia.hellotp.data.appsetting;

import androidx.annotation.NonNull;

import com.jaltatia.hellotp.util.cache.CachePolicy;
import com.jaltatia.hellotp.util.coroutines.ScopedComponent;
import com.midetec.appsetting.model.AppSetting;

import concurrent.AppSettingStream;

/**
 * Contract of Data access and management of {@link AppSetting}
 */
public interface AppSettingRepository extends ScopedComponent {
    void clearAppSettings();

    AppSettingStream saveAppSetting(@NonNull AppSetting setting);

    AppSettingStream loadAppSetting(@NonNull String id, @NonNull CachePolicy.Type cachePolicyType);

    AppSettingStream updateAppSetting(@NonNull AppSetting setting);

    AppSettingStream get(@NonNull String id);
}
