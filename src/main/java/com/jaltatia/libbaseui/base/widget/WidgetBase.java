/*
 * Declares an abstract base class that has no fields or methods.
 */
package com.jaltatia.libbaseui.base.widget;

public abstract class WidgetBase {
}
