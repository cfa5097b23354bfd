/*
 * Has no fields or methods, so an instance carries no data.
 */
package com.midetec.tplink.appserver.internal;

class UnbindDeviceRes {

}
