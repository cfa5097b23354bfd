package com.midetec.router.iotrouter.xml;

import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * WAN configuration element of a set_wan_config request; no caller fills its children yet.
 */
@Root(name = "WanConfig", strict = false)
@Namespace(reference = "http://tpra.tp-link.com/")
public class WanConfig {
}
