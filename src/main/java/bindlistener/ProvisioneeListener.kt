package bindlistener

import com.jaltatia.libtpnetwork.IoTNetwork.bean.matter.MatterBindFabric

/** Told when the user asks to unbind a device from one of its Matter fabrics. */
interface ProvisioneeListener {
    fun onUnbindClick(value: MatterBindFabric)
}
