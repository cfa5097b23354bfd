/*
 * Mutable cleaning settings where every integer field defaults to 1 and cleanAttr defaults to
 * null.
 */
package com.jaltatia.libtpnetwork.brivalio.datamodel

class Action (
        var suctionLevel: Int = 1,
        var cistern: Int = 1,
        var cleanNumber: Int = 1,
        var workMode: Int = 1,
        var suction: Int = 1,
        var cleanAttr:LormeLorCleanAttr? = null,
)
