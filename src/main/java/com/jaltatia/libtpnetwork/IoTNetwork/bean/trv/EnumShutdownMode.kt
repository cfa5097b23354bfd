/*
 * Each shutdown mode carries a lowercase string value alongside its constant name.
 */
package com.jaltatia.libtpnetwork.IoTNetwork.bean.trv

enum class EnumShutdownMode(val value: String) {
    FULL_CLOSED("full_closed"), FULL_OPEN("full_open");
}
