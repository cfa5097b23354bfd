/*
 * Declares an empty abstract base with only a public no-argument constructor.
 */
package com.jaltatia.libtpmediamanager.base;

public abstract class CacheHolderBase {
    public CacheHolderBase() {
    }

}
