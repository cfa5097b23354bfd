package com.jaltatia.libbaseui.base.core;

/**
 * Empty abstract supertype with no members that cannot be instantiated directly.
 */
public abstract class BaseHelper {
}
