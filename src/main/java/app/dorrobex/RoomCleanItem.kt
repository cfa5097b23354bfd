package app.dorrobex

import com.jaltatia.libtpnetwork.brivalio.datamodel.RobotCleanConfig

/**
 * One room of a robot clean rule: its id, display name and the clean config set for it.
 */
data class RoomCleanItem(val roomId: String, val roomName: String, var cleanConfig: RobotCleanConfig)
