/*
 * An empty abstract class that declares nothing but a public constructor taking no arguments.
 */
package com.jaltatia.libtpnetwork.IoTNetwork.bean.velderix.lightingeffect.attributes;

public abstract class AbstractAttributeBaseTwelve {
    public AbstractAttributeBaseTwelve() {
    }
}
