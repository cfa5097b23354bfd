package com.jaltatia.libtpcontrols;

/**
 * Listener types of TPSwitchableTab.
 */
public interface TabListeners {

    /** Told false while a touch on the tabs is in progress and true once it ends. */
    interface EnabledStateListener {
        void onStateChanged(boolean enabled);
    }

    /** Tab listener type accepted by TPSwitchableTab.setListener. */
    interface ViewMarker {
    }
}
