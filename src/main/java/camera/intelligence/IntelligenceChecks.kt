/*
 * Offers static camera checks on a DeviceContext. One compares the model string. The others look
 * for a feature in the supported intelligence feature types of the device's CameraDeviceState.
 * Every check returns false when the context, the state, the feature info or the type list is
 * missing.
 */
package camera.intelligence

import app.device.util.DeviceUtils
import com.midetec.iot.devices.DeviceContext
import com.midetec.iot.devices.camera.impl.CameraDeviceState
import com.midetec.iot.devices.camera.impl.IntelligenceFeatureType

class IntelligenceChecks {

    companion object IntelligenceChecker {

        fun isKd110(deviceContext: DeviceContext?): Boolean {
            // Exact, case-sensitive match. A null context compares null to "KD110" and returns
            // false.
            return (deviceContext?.model == "KD110")
        }

        fun hasPersonFeature(deviceContext: DeviceContext?): Boolean {
            // The state lookup is cast to a nullable type, so a missing state leads to the false
            // branch below.
            val state =
                DeviceUtils.getStateOfClass(deviceContext,
                    CameraDeviceState::class.java) as CameraDeviceState?
            state?.let {
                val cameraState = it
                // Any null in the chain of intelligenceFeature and its type list falls through the
                // elvis to false.
                return cameraState.intelligenceFeature?.supportedIntelligenceFeatureTypes?.contains(
                    IntelligenceFeatureType.PERSON) ?: false
            } ?: return false
        }

        fun hasBabyCryFeature(deviceContext: DeviceContext?): Boolean {
            val state =
                DeviceUtils.getStateOfClass(deviceContext,
                    CameraDeviceState::class.java) as CameraDeviceState?
            state?.let {
                val cameraState = it
                // Same lookup as hasPersonFeature, checking for BABY_CRY instead of PERSON.
                return cameraState.intelligenceFeature?.supportedIntelligenceFeatureTypes?.contains(
                    IntelligenceFeatureType.BABY_CRY) ?: false
            } ?: return false
        }
    }
}
