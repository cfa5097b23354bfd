/*
 * Wraps a SmartScheduleSetting as one case of the sealed TriggerItem.
 */
package app.smart.trigger

import com.jaltatia.iot.cloud.bean.smart.common.SmartScheduleSetting

class ScheduleTriggerItem(val scheduleSetting: SmartScheduleSetting) : TriggerItem() {
}
