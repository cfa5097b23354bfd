package com.jaltatia.hellotp.ui.backpress;

/**
 * A page that may consume a back press before its host activity handles it.
 */
public interface BackPressHandler {
    boolean handleBackPress();
}
