/*
 * Two-state marker telling a tab whether it is selected or unselected.
 */
package com.jaltatia.libbaseui.main;

public enum TabNotification {
    SELECTED,
    UNSELECTED
}
