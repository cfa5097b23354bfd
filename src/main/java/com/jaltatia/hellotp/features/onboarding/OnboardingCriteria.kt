/*
 * Holds the parameters for starting onboarding and implements Parcelable, so an instance can be
 * written to a Parcel and rebuilt from it.
 */
package com.jaltatia.hellotp.features.onboarding

import android.os.Parcel
import android.os.Parcelable

data class OnboardingCriteria(
    val addDeviceViewTypeVal: String?,
    val supportWSSFlow: Boolean = false,
    val supportGSSFlow: Boolean = false,
    val discoveredDeviceId: String? = null,
    val linkingAuthorizationUrl: String? = null
) : Parcelable {

    /**
     * Reads the fields in exactly the order writeToParcel writes them; reordering either side
     * would shift every field after the change. A boolean comes back true only when the stored int
     * is 1.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt() == 1,
        parcel.readInt() == 1,
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(addDeviceViewTypeVal)
        // Booleans are stored as the ints 1 and 0.
        parcel.writeInt(if (supportWSSFlow) 1 else 0)
        parcel.writeInt(if (supportGSSFlow) 1 else 0)
        parcel.writeString(discoveredDeviceId)
        parcel.writeString(linkingAuthorizationUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android locates the creator through a static field named CREATOR, which this named companion
     * object provides.
     */
    companion object CREATOR : Parcelable.Creator<OnboardingCriteria> {
        override fun createFromParcel(parcel: Parcel): OnboardingCriteria {
            return OnboardingCriteria(parcel)
        }

        override fun newArray(size: Int): Array<OnboardingCriteria?> {
            return arrayOfNulls(size)
        }
    }
}
