/*
 * Copies a NextEvent's fields and decodes its desiredStates into a typed DesiredStatesBean by
 * turning it into a Gson JSON tree and back.
 */
package com.jaltatia.libtpnetwork.IoTNetwork.bean.trv.result

import app.support.GsonUtils
import com.jaltatia.iot.cloud.bean.thing.common.NextEvent
import com.jaltatia.libtpnetwork.IoTNetwork.bean.bulb.DesiredStatesBean

class TRVNextEvent : NextEvent {

    /**
     * Marked transient so Gson and Java serialization skip it.
     */
    @Transient
    var desiredStatesBean : DesiredStatesBean? = null

    constructor()

    constructor(nextEvent: NextEvent?) : this() {
        if (nextEvent != null) {
            this.id = nextEvent.id
            this.type = nextEvent.type
            this.startTime = nextEvent.startTime
            this.endTime = nextEvent.endTime
            this.desiredStates = nextEvent.desiredStates
        }
        // A null event or null desiredStates leaves this null.
        desiredStatesBean = nextEvent?.desiredStates?.let {
            GsonUtils.fromJsonElement(
                GsonUtils.toJsonTree(it),
                DesiredStatesBean::class.java
            ) as DesiredStatesBean?
        }
    }

}
