/*
 * Adds nothing to $AppVersionInfo, so all its state comes from there.
 */
package com.midetec.tplink.appserver.internal;

class GetNewestAppVersionRes extends $AppVersionInfo {

}
