/*
 * Builds the page view model for a camera tutorial's welcome page from an optional device context.
 * The context's device type and model form a DeviceKey. Two parallel when blocks use that key to
 * pick the title and the description string, and the companion map picks the image path. Each of
 * the three lookups falls back on its own. With no context at all, a fixed page with the generic
 * title, detail and image is returned. The when blocks and the map list different sets of keys, so
 * adding a model means editing all three lookups.
 */
package app.camera.tutorial

import android.content.res.Resources
import app.resources4.StringIds
import com.jaltatia.hellotp.features.device.DeviceKey
import com.jaltatia.hellotp.features.onboarding.template.PageViewModel
import com.midetec.iot.devices.DeviceContext

class CameraTutorialPageFactory(private val resources: Resources) {

    /**
     * Only the device type and model go into the key, so no other context field affects which text
     * or image is chosen.
     */
    private fun toDeviceKey(deviceContext: DeviceContext): DeviceKey {
        return deviceContext.run {
            DeviceKey(deviceType, model)
        }
    }

    private fun getTitle(key: DeviceKey): String {
        // Each branch compares the whole key by equality, so a listed model under any other device
        // type falls through to else. Several models share one string id. Models absent here get
        // the generic title, including those that appear only in svgPathByModel.
        return when (key) {
            DeviceKey("IOT.IPCAMERA", "KC100") -> resources.getString(StringIds.kc100_ftt_welcome_to_kasa_smart_spot_title)
            DeviceKey("IOT.IPCAMERA", "KC105") -> resources.getString(StringIds.kc100_ftt_welcome_to_kasa_smart_spot_title)
            DeviceKey("IOT.IPCAMERA", "KC400") -> resources.getString(StringIds.kc100_ftt_welcome_to_kasa_smart_spot_title)
            DeviceKey("IOT.IPCAMERA", "KC401") -> resources.getString(StringIds.kc100_ftt_welcome_to_kasa_smart_spot_title)
            DeviceKey("IOT.IPCAMERA", "EC60") -> resources.getString(StringIds.kc100_ftt_welcome_to_kasa_smart_spot_title)
            DeviceKey("IOT.IPCAMERA", "KC110") -> resources.getString(StringIds.kc110_ftt_welcome_to_title)
            DeviceKey("IOT.IPCAMERA", "KC115") -> resources.getString(StringIds.kc110_ftt_welcome_to_title)
            DeviceKey("IOT.IPCAMERA", "KD110") -> resources.getString(StringIds.kd110_ftt_welcome_to_kasa_smart_doorbell_title)
            DeviceKey("IOT.IPCAMERA", "KC410S") -> resources.getString(StringIds.kc110_ftt_welcome_to_title)
            DeviceKey("IOT.IPCAMERA", "KC411S") -> resources.getString(StringIds.kc110_ftt_welcome_to_title)
            DeviceKey("IOT.IPCAMERA", "EC70") -> resources.getString(StringIds.kc110_ftt_welcome_to_title)
            DeviceKey("IOT.IPCAMERA", "EC71") -> resources.getString(StringIds.kc110_ftt_welcome_to_title)
            DeviceKey("IOT.IPCAMERA", "KC300") -> resources.getString(StringIds.kc300_first_time_tutorial_welcome_to_kasa_cam_battery_title)
            DeviceKey("IOT.IPCAMERA", "KC310") -> resources.getString(StringIds.kc310_first_time_tutorial_welcome_to_kasa_cam_battery_title)
            else -> {
                // The same generic title is used by the null-context default page in
                // createPageViewModel.
                resources.getString(StringIds.KC120_first_time_tutorial_welcome_to_kasa_cam_title)
            }
        }
    }
    private fun getDescription(key: DeviceKey): String {
        // Lists the same keys in the same order as getTitle, and keeping the two lists in step is
        // what pairs each title with its own message.
        return when (key) {
            DeviceKey("IOT.IPCAMERA", "KC100") -> resources.getString(StringIds.kc100_ftt_welcome_to_kasa_smart_spot_message)
            DeviceKey("IOT.IPCAMERA", "KC105") -> resources.getString(StringIds.kc100_ftt_welcome_to_kasa_smart_spot_message)
            DeviceKey("IOT.IPCAMERA", "KC400") -> resources.getString(StringIds.kc100_ftt_welcome_to_kasa_smart_spot_message)
            DeviceKey("IOT.IPCAMERA", "KC401") -> resources.getString(StringIds.kc100_ftt_welcome_to_kasa_smart_spot_message)
            DeviceKey("IOT.IPCAMERA", "EC60") -> resources.getString(StringIds.kc100_ftt_welcome_to_kasa_smart_spot_message)
            DeviceKey("IOT.IPCAMERA", "KC110") -> resources.getString(StringIds.kc110_ftt_welcome_to_desc)
            DeviceKey("IOT.IPCAMERA", "KC115") -> resources.getString(StringIds.kc110_ftt_welcome_to_desc)
            DeviceKey("IOT.IPCAMERA", "KD110") -> resources.getString(StringIds.kd110_ftt_welcome_to_kasa_smart_doorbell_message)
            DeviceKey("IOT.IPCAMERA", "KC410S") -> resources.getString(StringIds.kc110_ftt_welcome_to_desc)
            DeviceKey("IOT.IPCAMERA", "KC411S") -> resources.getString(StringIds.kc110_ftt_welcome_to_desc)
            DeviceKey("IOT.IPCAMERA", "EC70") -> resources.getString(StringIds.kc110_ftt_welcome_to_desc)
            DeviceKey("IOT.IPCAMERA", "EC71") -> resources.getString(StringIds.kc110_ftt_welcome_to_desc)
            DeviceKey("IOT.IPCAMERA", "KC300") -> resources.getString(StringIds.kc300_first_time_tutorial_welcome_to_kasa_cam_battery_detail)
            DeviceKey("IOT.IPCAMERA", "KC310") -> resources.getString(StringIds.kc310_first_time_tutorial_welcome_to_kasa_cam_battery_detail)
            else -> {
                // The generic detail here is the same one the null-context default page uses.
                resources.getString(StringIds.KC120_first_time_tutorial_welcome_to_kasa_cam_detail)
            }
        }
    }

    /**
     * A non-null context always returns from inside let, so the default page below is built only
     * when deviceContext is null.
     */
    fun createPageViewModel(deviceContext: DeviceContext?): PageViewModel {
        deviceContext?.let {
            val deviceKey = toDeviceKey(it)
            // The map lookup gives null for any key it does not list, and that null goes straight
            // to setSvgFileName. Example: a model found in neither the map nor the when blocks
            // gets the generic title and detail with a null image name.
            val pathSvg = svgPathByModel[deviceKey]
            val title = getTitle(deviceKey)
            val description = getDescription(deviceKey)
            return PageViewModel.Builder()
                .setTitleText(title)
                .setSubText(description)
                .setSvgFileName(pathSvg)
                .build()
        }
        // Same generic title and detail as the else branches, plus the generic camera image path.
        // A missing context therefore gets an image, while an unlisted model gets none.
        val default = PageViewModel.Builder()
            .setTitleText(resources.getString(StringIds.KC120_first_time_tutorial_welcome_to_kasa_cam_title))
            .setSubText(resources.getString(StringIds.KC120_first_time_tutorial_welcome_to_kasa_cam_detail))
            .setSvgFileName("svg/cylavio/camera/lanmetro/welcome_to_kasa_cam.svg")
            .build()
        return default
    }

    companion object {
        /**
         * Keyed by the same type-and-model pairs as the when blocks, but with more models. Several
         * models share one image path. Being in the companion object, one map serves every factory
         * instance.
         */
        private val svgPathByModel = mapOf(
            DeviceKey("IOT.IPCAMERA", "KC100") to "svg/cylavio/camera/lanmetro/welcome_to_kasa_smart_spot.svg",
            DeviceKey("IOT.IPCAMERA", "KC105") to "svg/cylavio/camera/lanmetro/welcome_to_kasa_smart_spot.svg",
            DeviceKey("IOT.IPCAMERA", "KC400") to "svg/cylavio/camera/lanmetro/welcome_to_kasa_smart_spot.svg",
            DeviceKey("IOT.IPCAMERA", "KC401") to "svg/cylavio/camera/lanmetro/welcome_to_kasa_smart_spot.svg",
            DeviceKey("IOT.IPCAMERA", "EC60") to "svg/cylavio/camera/lanmetro/welcome_to_kasa_smart_spot.svg",
            DeviceKey("IOT.IPCAMERA", "KC110") to "svg/cylavio/camera/lanmetro/welcome_to_kasa_cam_pan_tilt.svg",
            DeviceKey("IOT.IPCAMERA", "KC115") to "svg/cylavio/camera/lanmetro/welcome_to_kasa_cam_pan_tilt.svg",
            DeviceKey("IOT.IPCAMERA", "KD110") to "svg/cylavio/camera/doorbell/welcome_to_kasa_cam_doorbell.svg",
            DeviceKey("IOT.IPCAMERA", "KC410S") to "svg/cylavio/camera/lanmetro/welcome_to_kasa_cam_pan_tilt.svg",
            DeviceKey("IOT.IPCAMERA", "KC411S") to "svg/cylavio/camera/lanmetro/welcome_to_kasa_cam_pan_tilt.svg",
            DeviceKey("IOT.IPCAMERA", "EC70") to "svg/cylavio/camera/lanmetro/welcome_to_kasa_cam_pan_tilt.svg",
            DeviceKey("IOT.IPCAMERA", "EC71") to "svg/cylavio/camera/lanmetro/welcome_to_kasa_cam_pan_tilt.svg",
            DeviceKey("IOT.IPCAMERA", "KC120") to "svg/cylavio/camera/lanmetro/welcome_to_kasa_cam.svg",
            DeviceKey("IOT.IPCAMERA", "KC125") to "svg/cylavio/camera/lanmetro/welcome_to_kasa_cam.svg",
            DeviceKey("IOT.IPCAMERA", "KC200") to "svg/cylavio/camera/lanmetro/welcome_to_kasa_outdoor_cam.svg",
            DeviceKey("IOT.IPCAMERA", "KC420WS") to "svg/cylavio/camera/lanmetro/welcome_to_kasa_outdoor_cam_kc420ws.svg",
            DeviceKey("IOT.IPCAMERA", "KC300") to "svg/cylavio/camera/lanmetro/welcome_to_kasa_cam_hub_child.svg",
            DeviceKey("IOT.IPCAMERA", "KC310") to "svg/cylavio/camera/lanmetro/welcome_to_kasa_cam_hub_child_lite.svg"
        )
    }
}
