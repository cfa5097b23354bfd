/*
 * An empty abstract class with no members, so only its subclasses can be instantiated.
 */
package com.jaltatia.hellotp.features.lorletec.createedit.custompredefined;

public abstract class CustomPredefinedEffectHolder {
}
