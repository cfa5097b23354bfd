/*
 * Events that carry the user's accept or confirmed-reject choice for a device id, which may be
 * null.
 */
package com.jaltatia.hellotp.features.device.psecertification

import app.event.Event2

sealed class PSECertificationEvent : Event2 {
    data class AcceptSelected(val deviceId: String?) : PSECertificationEvent()
    data class ConfirmRejectSelected(val deviceId: String?) : PSECertificationEvent()
}
