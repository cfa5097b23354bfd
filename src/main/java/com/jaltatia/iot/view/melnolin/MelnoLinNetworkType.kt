/*
 * Lists the assistant networks, each with a lowercase string key.
 */
package com.jaltatia.iot.view.melnolin

enum class MelnoLinNetworkType(var value: String) {
    AMAZON("amazon"),
    GOOGLE("google");

    companion object

}
