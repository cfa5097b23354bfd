/*
 * Wraps a SmartTerminalTrigger as one case of the sealed TriggerItem.
 */
package app.smart.trigger

import com.jaltatia.iot.cloud.bean.smart.common.SmartTerminalTrigger

class TerminalTriggerItem(val terminalTrigger: SmartTerminalTrigger) : TriggerItem() {
}
