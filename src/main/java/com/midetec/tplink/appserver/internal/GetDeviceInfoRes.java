/*
 * Subclass of $Device with no members of its own.
 */
package com.midetec.tplink.appserver.internal;

class GetDeviceInfoRes extends $Device {
}
