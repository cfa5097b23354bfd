/*
 * Ties each request outcome to an integer code: 0, -1 or 400.
 */
package com.jaltatia.iot.norlavio.model

enum class NorlaVioResultEnum constructor(val code: Int) {
    SUCCESS(0),
    COMMON_FAIL(-1),
    ACCOUNT_ALREADY_AUTHORIZED(400),
}
