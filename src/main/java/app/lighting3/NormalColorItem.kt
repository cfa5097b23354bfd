/*
 * Plain color lighting entry. stateKey joins hue, saturation, brightness and color temperature
 * with dashes, e.g. 120-80-50-0.
 */
package app.lighting3

import androidx.annotation.ColorInt
import com.jaltatia.libtapoiotnetwork.bean.colorbulb.LightStateBean
import lightingbase.LightingItem

data class NormalColorItem(
    @ColorInt val color: Int,
    val lightStateBean: LightStateBean
) : LightingItem(false) {
    val stateKey get() = "${lightStateBean.hue}-${lightStateBean.saturation}-${lightStateBean.brightness}-${lightStateBean.colorTemp}"
}
