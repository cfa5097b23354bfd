/*
 * Lists the kinds of window, with OTHERS covering any kind not named here.
 */
package com.jaltatia.libtpinappmessaging.windowmanager

enum class WindowType {
    DIALOG,
    DIALOG_FRAGMENT,
    POPUP_WINDOW,
    TOAST,
    SNACK_BAR,
    WIDGET,
    ACTIVITY,
    OTHERS
}
