package com.jaltatia.hellotp.ui.picker;

/**
 * A screen that picks items, and the view its picked items lead to.
 */
public interface ItemPickerListener {

    int getTargetViewId();
}
