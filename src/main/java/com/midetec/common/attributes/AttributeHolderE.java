/*
 * Declares an empty abstract base class whose only member is a public no-argument constructor.
 */
package com.midetec.common.attributes;

public abstract class AttributeHolderE {
    public AttributeHolderE() {
        super();
    }
}
