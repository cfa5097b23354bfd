package com.midetec.router.iotrouter.xml;

import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * Time schedule element of a router client device; its children are not read.
 */
@Root(name = "TimeSchedule", strict = false)
@Namespace(reference = "http://tpra.tp-link.com/")
public class TimeSchedule {
}
