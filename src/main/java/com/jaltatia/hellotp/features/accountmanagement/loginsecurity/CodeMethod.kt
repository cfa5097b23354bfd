/*
 * Two constants, APP and EMAIL, naming how a code arrives.
 */
package com.jaltatia.hellotp.features.accountmanagement.loginsecurity

enum class CodeMethod {
    APP,
    EMAIL
}
