/*
 * Classifies devices by model name. extractModel first strips a parenthesized suffix, then the
 * result is matched against fixed model lists. The plug checks also require the KASA_PLUG type,
 * and each function/extension pair applies the same test.
 */
package app.device.offline

import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libutility.enumerate.EnumDeviceType

private val sHs200SeriesList =
    listOf("HS200", "HS210", "HS220", "KS230", "KS200M", "KS220M", "ES20M", "KS200", "KS220")

private val sKp110SeriesList = listOf(
    "HS100",
    "HS105",
    "KP100",
    "KP105",
    "KP115",
    "EP10",
    "KP125",
    "EP25",
    "HS103",
    "HS107",
    "KP200",
    "KP400",
    "EP40",
    "EP40A",
    "KP405",
    "KP401",
    "HS110",
    "HS300",
    "KP303",
    "KP300"
)

/**
 * A null model is false; for example, "KC310(US)" reduces to "KC310" and matches.
 */
fun isKc310Series(model: String?): Boolean {
    if (model != null) {
        val extractedModel = extractModel(model)
        return extractedModel == "KC300" ||
                extractedModel == "KC310"
    }
    return false
}

fun isPlugInHomeList(enumDeviceType: EnumDeviceType, deviceModel: String) =
    extractModel(deviceModel).let { enumDeviceType == EnumDeviceType.KASA_PLUG && sKp110SeriesList.contains(it) }

fun BaseALIoTDevice.isPlugInHomeListDevice() =
    extractModel(deviceModel).let {
        enumDeviceType == EnumDeviceType.KASA_PLUG && sKp110SeriesList.contains(it)
    }

fun BaseALIoTDevice.isKasaPlug() =
    enumDeviceType == EnumDeviceType.KASA_PLUG

fun isPlugInSpecialList(enumDeviceType: EnumDeviceType, deviceModel: String) =
    extractModel(deviceModel).let {
        enumDeviceType == EnumDeviceType.KASA_PLUG && sHs200SeriesList.contains(it)
    }

fun BaseALIoTDevice.isPlugInSpecialListDevice() =
    extractModel(deviceModel).let {
        enumDeviceType == EnumDeviceType.KASA_PLUG && sHs200SeriesList.contains(it)
    }

// Strips a parenthesized suffix, e.g. "HS200(US)" -> "HS200"; other models are returned unchanged.
fun extractModel(deviceModel: String): String {
    // Only the first match counts, and only group 1 is kept, so any text before the model letters
    // is dropped as well; for example, "KP115(EU)" becomes "KP115".
    Regex(pattern = "([a-zA-z0-9]+)\\(.*?\\)")
        .find(deviceModel)
        ?.let {
            if (it.groupValues.size > 1) return it.groupValues[1]
        }
    return deviceModel
}
