/*
 * Declares an abstract class with no fields or methods.
 */
package com.jaltatia.hellotp.ui.tab.impl;

abstract public class AnimatorBase {
}
