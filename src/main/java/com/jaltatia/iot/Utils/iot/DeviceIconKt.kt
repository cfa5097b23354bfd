/*
 * Turns a device's type string, model string and region specs into an Android resource id for a
 * picture of that device. getDeviceIcon resolves the three inputs once, branches first on the
 * device type and then on the model, and hands plugs to getPlugIcon, which also uses the region to
 * pick a regional variant. Each private helper returns a single resource id, so several models can
 * share a picture by sharing a helper. No state is kept between calls, and an unmatched model
 * falls back to a fixed default for its type.
 */
@file:JvmName("DeviceIconKt")

package com.jaltatia.iot.Utils.iot

import com.jaltatia.iot.view.quicksetup.base.EnumCountry
import com.jaltatia.iot.view.quicksetup.base.QuickSetupHelper
import com.jaltatia.kasa_android.R
import com.jaltatia.libutility.enumerate.EnumDeviceType

/**
 * Every path ends in a resource id. For example, type TAPO_PLUG with model P110 and region UK goes
 * through getPlugIcon, getP110Icon and getP100Icon and returns iot_physical_p100_uk.
 */
fun getDeviceIcon(deviceType: String?, model: String?, specs: String?): Int {
    val enumDeviceType = EnumDeviceType.fromType(deviceType)
    // Every model branch below compares against this value by exact, case-sensitive string
    // equality, so a model that is not listed, or is spelled differently, falls to that branch's
    // else default.
    val modelC = DeviceUtils.extractModelBase(model)
    // The region is resolved for every device type, although only the plug branch uses it, so
    // QuickSetupHelper.detectCountry() runs on each call.
    val enumCountry = EnumCountry.fromSpecs(specs, QuickSetupHelper.detectCountry())
    // The when is the return value and has no else, so it must list every EnumDeviceType constant.
    // Adding a constant to that enum stops this file compiling until a branch is added here.
    return when (enumDeviceType) {
        EnumDeviceType.TAPO_CAMERA -> {
            // Several models share one picture: C110 and TC60 both give the C100 picture, and C225
            // gives the C220 one. An unlisted model such as C220 itself gives the C200 picture.
            when (modelC) {
                "C100" -> getC100Icon()
                "C110" -> getC100Icon()
                "C200" -> getC200Icon()
                "C210" -> getC200Icon()
                "C225" -> getC220Icon()
                "D230" -> getD230Icon()
                "C310" -> getC310Icon()
                "C325WB" -> getC325Icon()
                "C400" -> getC400Icon()
                "C420" -> getC420Icon()
                "C500" -> getC500Icon()
                "C720" -> getC720Icon()
                "TC60" -> getC100Icon()
                "TC65" -> getC310Icon()
                "TC70" -> getC200Icon()
                "C320WS" -> getC310Icon()
                else -> getC200Icon()
            }
        }
        EnumDeviceType.TAPO_BULB -> {
            when (modelC) {
                "L510" -> getL510Icon()
                "L520" -> getL520Icon()
                "L530" -> getL530Icon()
                "L610" -> getL610Icon()
                "TL31" -> getL610Icon()
                "TL33" -> getL630Icon()
                "L630" -> getL630Icon()
                "L900" -> getL900Icon()
                "L920" -> getL920Icon()
                "L930" -> getL920Icon()
                else -> getL510Icon()
            }
        }
        // Only plugs take the region into account.
        EnumDeviceType.TAPO_PLUG -> getPlugIcon(modelC, enumCountry)
        // Tapo switches and remodelled Kasa switches share this table. The HS and KS models return
        // their drawables directly rather than through a helper.
        EnumDeviceType.TAPO_SWITCH,
        EnumDeviceType.TAPO_REMODEL_KASA_SWITCH -> {
            when (modelC) {
                "S210" -> getS210Icon()
                "S220" -> getS220Icon()
                "S500" -> getS500Icon()
                "S500D" -> getS500dIcon()
                "S505" -> getS500Icon()
                "S505D" -> getS500dIcon()
                "HS200", "KS205" -> R.drawable.ic_ks205_on
                "HS220", "KS225" -> R.drawable.ic_ks225_on
                "KS240" -> R.drawable.ic_ks240_on
                else -> getS210Icon()
            }
        }
        EnumDeviceType.TAPO_REMODEL_KASA_PLUG -> {
            when (modelC) {
                "KP125M" -> R.drawable.ic_kp125m_on
                "EP40M" -> R.drawable.ic_ep40m_on
                else -> R.drawable.ic_kp125m_on
            }
        }
        EnumDeviceType.TAPO_HUB,
        EnumDeviceType.TAPO_REMODEL_KASA_HUB -> {
            when (modelC) {
                "H100" -> getH100Icon()
                "H200" -> getH200Icon()
                else -> getH100Icon()
            }
        }
        EnumDeviceType.TAPO_SENSOR -> {
            when (modelC) {
                "S200B" -> getS200bIcon()
                "S200D" -> getS200bIcon()
                "T100" -> getT100Icon()
                "T110" -> getT110Icon()
                "T300" -> getT300Icon()
                "T310" -> getT310Icon()
                "T315" -> getT315Icon()
                else -> getT100Icon()
            }
        }
        // Both energy types get the same animated drawable, whatever the model.
        EnumDeviceType.TAPO_ENERGY,
        EnumDeviceType.TAPO_REMODEL_KASA_ENERGY -> R.drawable.trv_e100_animate
        EnumDeviceType.TAPO_DOORBELL -> {
            when (modelC) {
                "D200", "D230" -> getD230Icon()
                else -> getD230Icon()
            }
        }
        EnumDeviceType.ROBOVAC -> {
            // These names include a space and a suffix, so the model must keep them. RV30 Plus
            // selects the RV30 Plus picture, while plain RV30 selects the RV30 one.
            when (modelC) {
                "RV10" -> getRv10Icon()
                "RV10 Lite" -> getRv10Icon()
                "RV10 Plus" -> getRv10PlusIcon()
                "RV30" -> getRv30Icon()
                "RV30 Plus" -> getRv30PlusIcon()
                else -> getRv10Icon()
            }
        }
        // Kasa-branded types and UNKNOWN all get the EU P100 plug picture, the same image
        // getP100Icon falls back to for an unlisted region.
        EnumDeviceType.KASA_CAMERA,
        EnumDeviceType.KASA_BULB,
        EnumDeviceType.KASA_PLUG,
        EnumDeviceType.KASA_RE_PLUG,
        EnumDeviceType.KASA_HUB,
        EnumDeviceType.KASA_SMART_ROUTER,
        EnumDeviceType.KASA_RANGE_EXTENDER,
        EnumDeviceType.UNKNOWN -> R.drawable.iot_physical_p100_eu // default fallback icon
    }
}

/** Picture of a plug model (base form) in a region. */
fun getPlugIcon(modelC: String, enumCountry: EnumCountry): Int {
    // An unlisted model such as P120 is drawn as a P100, and TP10 reuses the P105 pictures.
    return when (modelC) {
        "P100", "P100M" -> getP100Icon(enumCountry)
        "P105" -> getP105Icon(enumCountry)
        "P110" -> getP110Icon(enumCountry)
        "P115" -> getP115Icon(enumCountry)
        "P125", "P125M" -> getP125Icon(enumCountry)
        "P135" -> getP135Icon(enumCountry)
        "P300" -> getP300Icon(enumCountry)
        "P306" -> getP306Icon(enumCountry)
        "P400M" -> getP400Icon(enumCountry)
        "TP10" -> getP105Icon(enumCountry)
        else -> getP100Icon(enumCountry)
    }
}

private fun getC100Icon(): Int = R.drawable.iot_physical_c100

private fun getC200Icon(): Int = R.drawable.iot_physical_c200

private fun getC220Icon(): Int = R.drawable.iot_physical_c220

private fun getD230Icon(): Int = R.drawable.iot_physical_d230

private fun getC310Icon(): Int = R.drawable.iot_physical_c310
private fun getC325Icon(): Int = R.drawable.iot_physical_c325
private fun getC400Icon(): Int = R.drawable.iot_physical_c400
private fun getC420Icon(): Int = R.drawable.iot_physical_c420
private fun getC500Icon(): Int = R.drawable.iot_physical_c500
private fun getC720Icon(): Int = R.drawable.iot_physical_c720

private fun getL510Icon(): Int = R.drawable.iot_physical_l510e
private fun getL520Icon(): Int = R.drawable.iot_physical_l520
private fun getL530Icon(): Int = R.drawable.iot_physical_l530e
private fun getL610Icon(): Int = R.drawable.iot_physical_l610
private fun getL630Icon(): Int = R.drawable.iot_physical_l630
private fun getL900Icon(): Int = R.drawable.iot_physical_l900
private fun getL920Icon(): Int = R.drawable.iot_physical_l920

/**
 * Six regions have their own P100 picture, and any other EnumCountry value gets the EU one.
 */
private fun getP100Icon(country: EnumCountry): Int {
    return when (country) {
        EnumCountry.US -> R.drawable.iot_physical_p100_us
        EnumCountry.EU -> R.drawable.iot_physical_p100_eu
        EnumCountry.UK -> R.drawable.iot_physical_p100_uk
        EnumCountry.AU -> R.drawable.iot_physical_p100_au
        EnumCountry.FR -> R.drawable.iot_physical_p100_fr
        EnumCountry.JP -> R.drawable.iot_physical_p100_jp
        else -> R.drawable.iot_physical_p100_eu
    }
}

/**
 * Unlike the P100 table, an unlisted region here falls back to the US picture rather than the EU
 * one.
 */
private fun getP105Icon(country: EnumCountry): Int {
    return when (country) {
        EnumCountry.US -> R.drawable.iot_physical_p105_us
        EnumCountry.IT -> R.drawable.iot_physical_p105_it
        EnumCountry.UK -> R.drawable.iot_physical_p105_uk
        EnumCountry.JP -> R.drawable.iot_physical_p105_jp
        else -> R.drawable.iot_physical_p105_us
    }
}

/**
 * P110 shows the P100 regional variants.
 */
private fun getP110Icon(country: EnumCountry): Int = getP100Icon(country)

private fun getP115Icon(country: EnumCountry): Int {
    return when (country) {
        EnumCountry.EU -> R.drawable.iot_physical_p115_eu
        else -> R.drawable.iot_physical_p115_eu
    }
}

// Compiled drawable resource id
private fun getP125Icon(country: EnumCountry): Int {
    return when (country) {
        EnumCountry.US -> 2131234874
        else -> 2131234874
    }
}

private fun getP135Icon(country: EnumCountry): Int {
    return when (country) {
        EnumCountry.US -> R.drawable.iot_physical_p135_us
        else -> R.drawable.iot_physical_p135_us // fallback
    }
}

// Compiled drawable resource id
private fun getP300Icon(country: EnumCountry): Int {
    return when (country) {
        EnumCountry.EU -> 2131234876
        else -> 2131234876
    }
}

/**
 * Returns an id from the mipmap resources rather than the drawables, as getP400Icon does too, so
 * code that loads the result must accept either resource type.
 */
private fun getP306Icon(country: EnumCountry): Int {
    return when (country) {
        EnumCountry.EU -> R.mipmap.plug_category_new_p306_eu
        else -> R.mipmap.plug_category_new_p306_eu
    }
}

private fun getP400Icon(country: EnumCountry): Int {
    return when (country) {
        EnumCountry.EU -> R.mipmap.plug_category_new_p400_eu
        else -> R.mipmap.plug_category_new_p400_eu
    }
}

private fun getS200bIcon(): Int = R.drawable.iot_physical_s200b
private fun getT100Icon(): Int = R.drawable.iot_physical_t100
private fun getT110Icon(): Int = R.drawable.iot_physical_t110
private fun getT300Icon(): Int = R.drawable.iot_physical_t300
private fun getT310Icon(): Int = R.drawable.iot_physical_t310
private fun getT315Icon(): Int = R.drawable.iot_physical_t315

private fun getS210Icon(): Int = R.drawable.iot_physical_s210
private fun getS220Icon(): Int = R.drawable.iot_physical_s220
private fun getS500Icon(): Int = R.drawable.iot_physical_s500
private fun getS500dIcon(): Int = R.drawable.iot_physical_s500d

private fun getH100Icon(): Int = R.drawable.iot_physical_h100
private fun getH200Icon(): Int = R.drawable.iot_physical_h200

private fun getRv10Icon(): Int = R.drawable.vac_physical_rv10
private fun getRv10PlusIcon(): Int = R.drawable.vac_physical_rv10_plus
private fun getRv30Icon(): Int = R.drawable.vac_physical_rv30
private fun getRv30PlusIcon(): Int = R.drawable.vac_physical_rv30_plus
