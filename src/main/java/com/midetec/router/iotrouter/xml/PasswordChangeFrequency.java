/*
 * Lists four schedule values, DAILY, WEEKLY, MONTHLY and NEVER, written into XML as the constant
 * name.
 */
package com.midetec.router.iotrouter.xml;

import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Namespace(reference = "http://tpra.tp-link.com/")
@Root(name = "PasswordChangeFrequency")
public enum  PasswordChangeFrequency {
    DAILY,
    WEEKLY,
    MONTHLY,
    NEVER;
}
