/*
 * Declares no fields or methods, so instances carry no data.
 */
package com.midetec.tplink.appserver.internal;

class AddDeviceUserRes {

}
