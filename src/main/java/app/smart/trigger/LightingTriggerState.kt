/*
 * Pairs a TurnOnSetLightingType with the LightStateBean it applies to.
 */
package app.smart.trigger

import com.jaltatia.iot.view.smart.model.TurnOnSetLightingType
import com.jaltatia.libtapoiotnetwork.bean.colorbulb.LightStateBean

class LightingTriggerState(val type: TurnOnSetLightingType, val lightStateBean: LightStateBean)
