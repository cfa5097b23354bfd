/*
 * Adapts a JSON-backed cache for app settings. put keeps only the setting inside a successful
 * retrieve response and passes other values through, and get rebuilds a response around the stored
 * setting, so callers of the cache see response objects on both sides.
 */
package com.jaltatia.hellotp.data.appsetting

import cache.CacheStore
import com.jaltatia.hellotp.util.cache.JsonCache
import com.midetec.appsetting.impl.RetrieveAppSettingResponse
import com.midetec.appsetting.model.AppSetting
import com.midetec.iot.IOTResponse
import com.midetec.iot.IOTResponseStatus
import com.midetec.iot.util.IOTUtils

// Stores only the AppSetting and wraps it back into a successful response on read.
class AppSettingCache(cache: CacheStore) : JsonCache(cache) {
    /**
     * Failed responses, and successful ones whose data is not a RetrieveAppSettingResponse, are
     * dropped without writing anything; plain values such as a bare AppSetting go to the else
     * branch unchanged.
     */
    override fun put(key: String, value: Any?) {
        when (value) {
            is IOTResponse<*> -> {
                if (IOTUtils.isSuccess(value)) {
                    (value.data as? RetrieveAppSettingResponse)?.let {
                        super.put(key, it.appSetting)
                    }
                }
            }

            else -> super.put(key, value)
        }
    }

    /**
     * returnDataType is ignored and the entry is always read as AppSetting; a missing entry gives
     * null rather than a failed response.
     */
    override fun get(key: String, returnDataType: Class<*>): Any? {
        return (super.get(key, AppSetting::class.java) as AppSetting?)?.let {
            val response = RetrieveAppSettingResponse().apply {
                appSetting = it
            }
            // Error code 0 with SUCCESS status makes a cache hit look the same as a successful
            // retrieve from the client.
            IOTResponse.builder().errorCode(0).status(IOTResponseStatus.SUCCESS).data(response).build()
        }
    }
}
