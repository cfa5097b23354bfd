/*
 * Memberless abstract class that can only be extended, never instantiated.
 */
package com.midetec.lorletec.model;

public abstract class LightingEffectSpec {

}
