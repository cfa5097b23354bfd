/*
 * Declares an empty abstract class with no members or behavior.
 */
package com.jaltatia.iot.widget.viewgroup;

public abstract class ViewGroupBase {
}
