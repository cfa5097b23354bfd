package devicemodel

import com.jaltatia.iot.view.quicksetup.base.DeviceResourceProvider
import com.jaltatia.iot.view.quicksetup.base.PlugLedResourceResolver
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.utils.ResourceUtils

/** The texts and pictures of the BLE guide page, by device model. */
object CollectionUtils2 {

    /** The link under the guide that opens the reset hint. */
    @JvmStatic
    fun getBleResetTitleResId(deviceModel: String?): Int = R.string.quicksetup_led_not_blinking_orange_and_green

    @JvmStatic
    fun getBleResetGuide(deviceModel: String?): CharSequence =
        ResourceUtils.getString(PlugLedResourceResolver.getIntroContentTextResource(deviceModel))

    @JvmStatic
    fun getBleResetBtnText(deviceModel: String?): CharSequence =
        ResourceUtils.getString(R.string.quicksetup_first_introduce_title)

    @JvmStatic
    fun getBleDeviceTypeText(deviceModel: String?): CharSequence = deviceModel.orEmpty()

    @JvmStatic
    fun getBleResetBtnResId(deviceModel: String?): Int = PlugLedResourceResolver.getIntroButtonTextResource(deviceModel)

    /** Switches, dimmers and the KS240 have a check-Wi-Fi animation; other models show pictures. */
    @JvmStatic
    fun supportsWifiCheckAnimation(deviceModel: String?): Boolean =
        DeviceResourceProvider.isSmartSwitchModel(deviceModel) || DeviceResourceProvider.isKs240Model(deviceModel)

    @JvmStatic
    fun getBleBottomPicResId(deviceModel: String?): Int = PlugLedResourceResolver.getPlugImageForModel(deviceModel)
}
