package com.jaltatia.hellotp.features.lorletec.overview.bottombar

/**
 * Representation of the Lighting Effects bottombar view state
 */
sealed class BottomBarViewState {
    /**
     * Expanding or collapsing also resets both actions to disabled in the view.
     */
    data class ExpandedState(val expand: Boolean): BottomBarViewState()
    /**
     * Each flag sets one button's enabled state independently.
     */
    data class ActionsEnabledState(val editEnabled: Boolean, val deleteEnabled: Boolean): BottomBarViewState()
}
