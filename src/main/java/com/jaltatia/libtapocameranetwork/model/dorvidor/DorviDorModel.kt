/*
 * Extension helpers decode child-device data carried either in a Wrappers list or in a batched
 * SubMultipleResponse. The Wrappers readers decode only the first JsonElement entry in wrapperList
 * and return null when there is none. getControlChildResponseFromWrappers decodes an envelope
 * first and then its inner result. resolveIoTSubFirstMethodResponseOrNull chains that with
 * resolveFirstResponseOrNull to lift the first sub-response into a Response. The JsonObject
 * helpers classify a child device by its type field.
 */
@file:JvmMultifileClass
@file:JvmName("DorviDorModel")

package com.jaltatia.libtapocameranetwork.model.dorvidor

import app.device.types.isTapoCameraOrDoorbell
import app.support.GsonUtils
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.jaltatia.libbasenetwork.bean.sub.common.IoTSubResponse
import com.jaltatia.libbasenetwork.bean.sub.common.SubMultipleResponse
import com.jaltatia.libtapocameranetwork.model.Response
import com.jaltatia.libtapocameranetwork.model.TypeDispatcher
import com.jaltatia.libtapocameranetwork.model.Wrappers
import com.jaltatia.libutility.enumerate.EnumDeviceType
import java.lang.reflect.Type

fun Wrappers.getChildDeviceComponentListFromWrappers(): ChildDeviceComponentList? {
    // The function returns at the first JsonElement entry, so later entries are never read.
    wrapperList.forEach {
        if (it.data is JsonElement) {
            return TypeDispatcher.fromJson(it.data, ChildDeviceComponentList::class.java)
        }
    }
    return null
}

fun Wrappers.getChildDeviceListFromWrappers(): GenericChildDeviceList? {
    wrapperList.forEach {
        if (it.data is JsonElement) {
            return TypeDispatcher.fromJson(it.data, GenericChildDeviceList::class.java)
        }
    }
    return null
}

fun <T> Wrappers.getControlChildResponseFromWrappers(clazz: Class<T>): Response<T>? {
    wrapperList.forEach {
        if (it.data is JsonElement) {
            // The inner result stays a raw JsonElement so that a second step can decode it into
            // clazz with the wrapper Gson.
            val type: Type = object : TypeToken<ControlChildResponseData<Response<JsonElement>>>() {}.type
            val response: ControlChildResponseData<Response<JsonElement>> =
                TypeDispatcher.fromJson(it.data as JsonElement, type)
            // The decoded result is handed to repack on the outer responseData.
            return response.responseData.repack(
                TypeDispatcher.fromJsonByWrapperGson(
                    response.responseData.result, clazz
                )
            )
        }
    }
    return null
}

fun JsonObject.isChildCameraType(): Boolean {
    val deviceType = resolveChildDeviceType()
    return isTapoCameraOrDoorbell(deviceType)
}

/**
 * "device_type" wins over "type". If neither field is present, or if reading or converting one
 * throws (for example, a non-string value), the result is TAPO_CAMERA.
 */
fun JsonObject.resolveChildDeviceType(): EnumDeviceType {
    try {
        return when {
            has("device_type") -> {
                EnumDeviceType.fromType(get("device_type").asString)
            }
            has("type") -> {
                EnumDeviceType.fromType(get("type").asString)
            }
            else -> EnumDeviceType.TAPO_CAMERA
        }
    } catch (_: Exception) {
    }
    return EnumDeviceType.TAPO_CAMERA
}

fun JsonObject.transformIntoChildBasicInfo(): ChildBasicInfo {
    return GsonUtils.fromJsonElement(this, ChildBasicInfo::class.java)
}

@Suppress("UNCHECKED_CAST")
fun <T> Response<SubMultipleResponse>?.resolveFirstResponseOrNull(resultClz: Class<T>): IoTSubResponse<T>? {
    this ?: return null
    // An empty responses list gives null.
    val first = this.result.responses.firstOrNull() ?: return null

    // Only java.lang.Boolean takes the flag path. For example, an errorCode of 0 gives true and -1
    // gives false.
    return if (resultClz == Boolean::class.javaObjectType) {
        // Boolean results carry the sub-response's success flag
        val boolResult = (first.errorCode == 0) as T
        IoTSubResponse(first.errorCode, first.method, boolResult)
    } else {
        // Other types make a round trip: the untyped result is serialized back to JSON and then
        // decoded as resultClz.
        val tResult = TypeDispatcher.fromJson<T>(
            TypeDispatcher.toJson(first.result),
            resultClz
        )
        IoTSubResponse(first.errorCode, first.method, tResult)
    }
}

fun <T> Wrappers?.resolveIoTSubFirstMethodResponseOrNull(
    resultClz: Class<T>
): Response<T>? {
    // A null receiver, a missing wrapper entry or an empty responses list all give null.
    val subResponse = this ?: return null
    val first = subResponse.getControlChildResponseFromWrappers(SubMultipleResponse::class.java)
        .resolveFirstResponseOrNull(resultClz) ?: return null
    return Response(first.errorCode, first.method, first.result)
}

fun <T> Response<SubMultipleResponse>?.resolveResponseOrNull(
    method: String,
    resultClz: Class<T>,
): IoTSubResponse<T>? {
    // The first sub-response whose method matches is chosen, and later duplicates are ignored.
    // There is no Boolean special case here.
    val findResponse = this?.result?.responses?.firstOrNull { it.method == method } ?: return null
    val result: T = TypeDispatcher.fromJson(
        TypeDispatcher.toJson(findResponse.result),
        resultClz
    )
    return IoTSubResponse(findResponse.errorCode, findResponse.method, result)
}
