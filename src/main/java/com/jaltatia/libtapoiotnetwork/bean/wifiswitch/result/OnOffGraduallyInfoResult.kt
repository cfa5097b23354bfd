/*
 * Pairs nullable OnOffState settings for turning on and turning off.
 */
package com.jaltatia.libtapoiotnetwork.bean.wifiswitch.result

data class OnOffGraduallyInfoResult(
    var on_state: OnOffState?,
    var off_state: OnOffState?
)
