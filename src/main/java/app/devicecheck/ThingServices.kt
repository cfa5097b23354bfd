/*
 * Checks a nullable service for an input parameter id; a null service gives false.
 */
package app.devicecheck

import com.jaltatia.iot.cloud.bean.thing.common.ThingService

fun ThingService?.hasInputParam(inputParamId: String): Boolean {
    return this?.inputParams?.find { it.id == inputParamId } != null
}
