/*
 * Lists the three states an app bar can report.
 */
package com.jaltatia.design.layout

class AppBarStateChangeListener {

    enum class State {
        EXPANDED, COLLAPSED, IDLE
    }
}
