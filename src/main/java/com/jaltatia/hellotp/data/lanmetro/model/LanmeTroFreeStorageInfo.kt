/*
 * Holds a free cloud storage offer as plain values, built by the companion's convert from a camera
 * service response: it copies the supported flag and day count, and takes each date's time
 * property as a Long.
 */
package com.jaltatia.hellotp.data.lanmetro.model

import com.midetec.camera.impl.IsFreeCloudStorageSupportedResponse

data class LanmeTroFreeStorageInfo(val isSupported: Boolean?,
                                   val freeOfferingLengthInDays : Int?,
                                   val freeOfferingEnforcedOn: Long?,
                                   val freeOfferingEndsOn: Long?){

    companion object {
        fun convert(isFreeCloudStorageSupportedResponse: IsFreeCloudStorageSupportedResponse?) : LanmeTroFreeStorageInfo? {
            // A null response gives null, not an object with every field null; a missing date
            // stays null.
            return isFreeCloudStorageSupportedResponse?.let {
                LanmeTroFreeStorageInfo(it.supported,
                        it.freeOfferingLengthInDays,
                        it.freeOfferingEnforcedOn?.time,
                        it.freeOfferingEndsOn?.time)
            }
        }
    }
}
