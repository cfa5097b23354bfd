/*
 * Declares an abstract class with no fields, constructors or methods of its own.
 */
package com.midetec.camera.impl;

public abstract class AbstractCameraImplF {
}
