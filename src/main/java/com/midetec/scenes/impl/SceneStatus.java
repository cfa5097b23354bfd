/*
 * Two states; fromValue and value map case-sensitively to the constant names.
 */
package com.midetec.scenes.impl;

public enum SceneStatus {

    DRAFT, PUBLISHED;

    public static SceneStatus fromValue(String v) {
        return valueOf(v);
    }

    public String value() {
        return name();
    }

}
