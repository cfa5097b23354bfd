/*
 * Holds the trait objects that DeviceTraitRegistrar assigns to devices, built once when this
 * companion object initializes. Each field is lateinit and gets its value in createTraits, which
 * gives every trait a fixed id and exclude(true). Any read from outside the companion triggers its
 * initialization first, so such reads see assigned values.
 */
package app.garlemex

import com.midetec.devicecapability.traits.Trait
import com.midetec.kasadevicecapability.KasaGarleMex

class KasaTraitCatalog : KasaGarleMex() {
    companion object {
        lateinit var ipCameraMotionTrackingTrait: Trait

        lateinit var ipCameraPatrolModeTrait: Trait

        lateinit var ipCameraPowerSavingModeTrait: Trait

        lateinit var ipCameraSirenTrait: Trait

        lateinit var ipCameraDeletePresetTrait: Trait

        lateinit var ipCameraCvrTrait: Trait

        lateinit var hubSirenTrait: Trait

        lateinit var switchSensorTriggerTrait: Trait

        lateinit var veldeRixDeletePresetTrait: Trait

        lateinit var veldeRixLorleTecTrait: Trait

        /**
         * The field declarations have no initializers, so the assignments in createTraits are the
         * first values each field receives.
         */
        init {
            createTraits()
        }

        private fun createTraits() {
            // Separate objects can carry the same id. This trait and ipCameraDeletePresetTrait
            // share the preset-delete id, and ipCameraSirenTrait and hubSirenTrait share the siren
            // id, so id-based registrations in DeviceTraitRegistrar do not tell them apart.
            veldeRixDeletePresetTrait = Trait.builder()
                .id("traits.devices.PresetDelete")
                .exclude(true)
                .build()

            veldeRixLorleTecTrait = Trait.builder()
                .id("traits.devices.VeldeRixLorleTec")
                .exclude(true)
                .build()

            ipCameraMotionTrackingTrait = Trait.builder()
                .id("traits.devices.MotionTracking")
                .exclude(true)
                .build()

            ipCameraPatrolModeTrait = Trait.builder()
                .id("traits.devices.PatrolMode")
                .exclude(true)
                .build()

            ipCameraPowerSavingModeTrait = Trait.builder()
                .id("traits.devices.PowerSavingMode")
                .exclude(true)
                .build()

            ipCameraSirenTrait = Trait.builder()
                .id("traits.devices.Siren")
                .exclude(true)
                .build()

            ipCameraDeletePresetTrait = Trait.builder()
                .id("traits.devices.PresetDelete")
                .exclude(true)
                .build()

            ipCameraCvrTrait = Trait.builder()
                .id("traits.devices.ContinuousVideoRecording")
                .exclude(true)
                .build()

            hubSirenTrait = Trait.builder()
                .id("traits.devices.Siren")
                .exclude(true)
                .build()

            switchSensorTriggerTrait = Trait.builder()
                .id("traits.devices.SensorTrigger")
                .exclude(true)
                .build()
        }
    }
}
