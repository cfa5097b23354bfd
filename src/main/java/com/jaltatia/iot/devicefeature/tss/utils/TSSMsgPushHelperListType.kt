/*
 * Captures the generic list-of-provisionee-info type in a Gson TypeToken subclass, so the element
 * type survives erasure.
 */
package com.jaltatia.iot.devicefeature.tss.utils

import com.google.gson.reflect.TypeToken
import com.jaltatia.cloud.bean.device.result.DeviceProvisioneeInfoResult

private class TSSMsgPushHelperListType : TypeToken<List<DeviceProvisioneeInfoResult>>()
