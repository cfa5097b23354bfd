/*
 * Deserializes an app setting's settings JSON into a given class. The response helper yields null
 * unless the response data is a RetrieveAppSettingResponse carrying an app setting.
 */
package com.jaltatia.hellotp.data.appsetting

import com.midetec.appsetting.impl.RetrieveAppSettingResponse
import com.midetec.appsetting.model.AppSetting
import com.midetec.common.json.JsonUtils
import com.midetec.iot.IOTResponse

fun <T> AppSetting.parseSettings(clazz: Class<T>): T? {
    return JsonUtils.fromJSON(settings, clazz)
}

fun <T> parseAppSettingResponse(response: IOTResponse<*>, clazz: Class<T>): T? {
    return (response.data as? RetrieveAppSettingResponse)?.appSetting?.parseSettings(clazz)
}
