/*
 * Holds one mutable snapshot of running state: status, error list, battery, mop flag, cleaning
 * time and areas, cleaning mode and work flag.
 */
package com.jaltatia.libtpnetwork.brivalio.bean

import com.jaltatia.libtpnetwork.brivalio.datamodel.RobotErrorStatus

/**
 * Every field is nullable and defaults to null, so an instance can start empty and be filled in as
 * values arrive.
 */
data class RobotRunningInfo(var status: Int? = null,
                            var errStatus: MutableList<RobotErrorStatus>? = null,
                            var battery: Int? = null,
                            var mopEquipped: Boolean? = null,
                            var cleanTime: Int? = null,
                            var cleanArea: Int? = null,
                            var unCleanArea: Int? = null,
                            var cleanMode: Int? = null,
                            var workStatus: Boolean? = null)
