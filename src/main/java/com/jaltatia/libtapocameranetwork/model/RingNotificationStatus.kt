package com.jaltatia.libtapocameranetwork.model

/**
 * Whether a doorbell is ringing now or silent.
 */
enum class RingNotificationStatus {
    DOORBELL_RINGING,
    DOORBELL_SILENCE
}
