/*
 * A discovered device that reports its discovery source and an ID.
 */
package app.discovery3

import com.jaltatia.iot.devicefeature.autodiscovery.model.DiscoveryType

sealed class DiscoveryItem(val discoveryType: DiscoveryType){
    abstract fun getUniqueId(): String
}
