/*
 * Three result values: SUCCESS, FAILURE and ERROR_DEVICE_OFFLINE.
 */
package com.jaltatia.iot.view.smart.model

enum class DeleteSmartResult {
    SUCCESS,
    FAILURE,
    ERROR_DEVICE_OFFLINE
}
