/*
 * Turns an AsyncResult2 into a NorlaVio result. A value of exactly true means success. An error
 * whose mapped code matches the one special case picks that case. Anything else is COMMON_FAIL.
 */
package norlavio

import app.util5.ErrorCodeMapper
import com.jaltatia.iot.norlavio.model.NorlaVioResultEnum
import com.jaltatia.iot.norlavio.model.CancelNorlaVioResultEnum
import firmware.update.AsyncResult2

internal fun toNorlaVioResult(dataWrapper: AsyncResult2): NorlaVioResultEnum {
    return when {
        // A null or false value falls through to the error-code check.
        dataWrapper.value == true -> NorlaVioResultEnum.SUCCESS
        ErrorCodeMapper.getErrorCode(dataWrapper.error) == NorlaVioResultEnum.ACCOUNT_ALREADY_AUTHORIZED.code -> NorlaVioResultEnum.ACCOUNT_ALREADY_AUTHORIZED
        else -> NorlaVioResultEnum.COMMON_FAIL
    }
}
internal fun toCancelNorlaVioResult(dataWrapper: AsyncResult2): CancelNorlaVioResultEnum {
    return when {
        dataWrapper.value == true -> CancelNorlaVioResultEnum.SUCCESS
        ErrorCodeMapper.getErrorCode(dataWrapper.error) == CancelNorlaVioResultEnum.ACCOUNT_NOT_AUTHORIZED.code -> CancelNorlaVioResultEnum.ACCOUNT_NOT_AUTHORIZED
        else -> CancelNorlaVioResultEnum.COMMON_FAIL
    }
}
