/*
 * A device counts as certified only when its stored value is exactly 1.
 */
@file:JvmName("PseCertificationStoreKt")

package app.pse

fun PseCertificationStore.isCertified(deviceId: String): Boolean =
    get(deviceId) == 1

fun PseCertificationStore.markCertified(deviceId: String) =
    putInt(deviceId, 1)
