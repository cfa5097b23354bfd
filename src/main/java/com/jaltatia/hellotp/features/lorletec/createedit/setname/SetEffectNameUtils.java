/*
 * Empty abstract class with no fields or methods; it cannot be instantiated directly.
 */
package com.jaltatia.hellotp.features.lorletec.createedit.setname;

public abstract class SetEffectNameUtils {}
