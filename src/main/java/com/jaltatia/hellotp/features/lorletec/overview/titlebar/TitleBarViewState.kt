/*
 * States the title bar can render; EditModeState carries whether edit mode is on.
 */
package com.jaltatia.hellotp.features.lorletec.overview.titlebar

sealed class TitleBarViewState {
    data class EditModeState(val editMode: Boolean) : TitleBarViewState()
}
