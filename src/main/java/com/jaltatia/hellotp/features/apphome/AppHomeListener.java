package com.jaltatia.hellotp.features.apphome;

/**
 * A home tab page, told by HomeFragment when its tab is selected and unselected; pages override only what they use.
 */
public interface AppHomeListener {

    default void onPageSelected() {
    }

    default void onPageUnselected() {
    }

    default void onRefresh() {
    }
}
