/*
 * True only when every light field is zero or null and auto is off.
 */
package app.velroto

import com.jaltatia.libtpnetwork.IoTNetwork.bean.bulb.DesiredStatesBean

fun DesiredStatesBean.isDefault(): Boolean {
    return brightness == 0 && hue == 0 && saturation == 0 && colorTemp == 0 && lightingEffectData == null && !isAuto && autoMode == null
}
