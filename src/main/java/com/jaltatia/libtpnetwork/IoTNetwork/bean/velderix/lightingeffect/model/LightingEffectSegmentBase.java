/*
 * Empty abstract base type that declares no fields or methods.
 */
package com.jaltatia.libtpnetwork.IoTNetwork.bean.velderix.lightingeffect.model;

public abstract class LightingEffectSegmentBase {

}
