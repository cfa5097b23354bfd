/*
 * Describes what triggers a smart rule: an integer type plus one of a schedule, a device event or
 * a phone-side event. Each public constructor that takes a trigger fills exactly one of the three
 * trigger fields and leaves the other two null. The no-argument constructor gives type 0 with no
 * trigger set. All fields stay mutable afterwards.
 */
package com.jaltatia.iot.model.smart

import com.jaltatia.iot.cloud.bean.smart.common.SmartScheduleSetting
import com.jaltatia.iot.cloud.bean.smart.common.SmartTerminalTrigger
import com.jaltatia.iot.cloud.bean.smart.common.SmartThingTrigger

class SmartRuleBean {

    /**
     * 触发类型
     */
    var type: Int

    /**
     * 定时器
     */
    var scheduleSetting: SmartScheduleSetting?

    /**
     * 设备的触发事件
     */
    var thingTrigger: SmartThingTrigger?

    /**
     * 手机端的触发事件
     */
    var terminalTrigger: SmartTerminalTrigger?

    private constructor(type: Int,
                        scheduleSetting: SmartScheduleSetting?,
                        thingTrigger: SmartThingTrigger?,
                        terminalTrigger: SmartTerminalTrigger?) {
        this.type = type
        this.scheduleSetting = scheduleSetting
        this.thingTrigger = thingTrigger
        this.terminalTrigger = terminalTrigger
    }

    constructor() : this(0, null, null, null)

    constructor(type: Int, scheduleSetting: SmartScheduleSetting) : this(type, scheduleSetting, null, null)

    constructor(type: Int, thingTrigger: SmartThingTrigger) : this(type, null, thingTrigger, null)

    constructor(type: Int, terminalTrigger: SmartTerminalTrigger) : this(type, null, null, terminalTrigger)

    companion object
}
