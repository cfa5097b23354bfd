/*
 * Pairs a Matter bind fabric with the vendor name shown for it.
 */
package app.matter

import com.jaltatia.libtpnetwork.IoTNetwork.bean.matter.MatterBindFabric

class MatterBindInfo(
	val bindFabric: MatterBindFabric,
	val vendorDisplayName: String
)
