/*
 * Enumerates endpoint states; as XML text each value is its constant name, so renaming a constant
 * changes what is read and written.
 */
package com.midetec.router.iotrouter.xml;

import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "EndpointStatus")
@Namespace(reference = "http://tpra.tp-link.com/")
public enum EndpointStatus {

    NEWLY_ADDED, USER_SAVED, OFFLINE, REMOVED;

}
