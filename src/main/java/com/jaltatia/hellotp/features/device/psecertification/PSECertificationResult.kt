/*
 * The outcome the view shows after a decision: accepted or rejected.
 */
package com.jaltatia.hellotp.features.device.psecertification

sealed class PSECertificationResult {
    object Accepted : PSECertificationResult()
    object Rejected : PSECertificationResult()
}
