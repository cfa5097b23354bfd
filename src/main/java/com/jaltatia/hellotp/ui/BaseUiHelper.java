/*
 * Declares an empty abstract base type with no fields or methods.
 */
package com.jaltatia.hellotp.ui;

public abstract class BaseUiHelper {

}
