/*
 * Abstract class with no fields or methods, so subclasses inherit nothing.
 */
package com.jaltatia.libtpmediastatistics.stat;

public abstract class StatBase {
}
