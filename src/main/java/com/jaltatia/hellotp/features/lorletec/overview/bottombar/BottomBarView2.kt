/*
 * Drives a persistent bottom sheet that holds edit and delete buttons. render either expands or
 * collapses the sheet, or sets which buttons are enabled. Clicks on those buttons become
 * BottomBarEvent objects sent to every registered listener. Both buttons start disabled, and any
 * expand or collapse disables them again, so only a later ActionsEnabledState can turn them on.
 */
package com.jaltatia.hellotp.features.lorletec.overview.bottombar

import android.view.View
import screen.BaseScreen
import com.jaltatia.hellotp.ui.bottomsheet.PersistentBottomSheetView
import app.resources4.ViewIds

/**
 * View for Lighting Effects bottom bar
 */
class BottomBarView2(container: PersistentBottomSheetView) : BaseScreen<BottomBarView.EventListener>(), BottomBarView, View.OnClickListener, PersistentBottomSheetView.OnSheetListener {

    private val bottomSheet: PersistentBottomSheetView = container

    override val rootView: View = container

    /**
     * Nullable because the lookup may find nothing; every use goes through ?. so a missing button
     * is skipped without error.
     */
    private val editButton: View? = findView(ViewIds.button_edit)
    private val deleteButton: View? = findView(ViewIds.button_delete)

    init {
        // The sheet's slide and state callbacks are routed here, where they are ignored.
        container.listener = this
        initEditButton()
        initDeleteButton()
    }

    private fun notifyListeners(event: BottomBarEvent) {
        listeners.forEach {
            it.onEvent(event)
        }
    }

    /**
     * Example: ExpandedState(true) expands the sheet and leaves both buttons disabled, while
     * ActionsEnabledState(true, false) enables only edit and leaves the sheet as it is.
     */
    override fun render(viewState: BottomBarViewState) {
        when(viewState) {
            is BottomBarViewState.ExpandedState -> {
                setExpanded(viewState.expand)
                // Disable action buttons on expand or collapse
                applyState(BottomBarViewState.ActionsEnabledState(false, false))
            }
            is BottomBarViewState.ActionsEnabledState -> {
                applyState(viewState)
            }
        }
    }

    private fun applyState(state: BottomBarViewState.ActionsEnabledState) {
        editButton?.isEnabled = state.editEnabled
        deleteButton?.isEnabled = state.deleteEnabled
    }

    private fun setExpanded(expand: Boolean) {
        if (expand) {
            bottomSheet.expand()
        } else {
            bottomSheet.collapse()
        }
    }

    private fun initDeleteButton() {
        deleteButton?.isEnabled = false
        deleteButton?.setOnClickListener(this)
    }

    private fun initEditButton() {
        editButton?.isEnabled = false
        editButton?.setOnClickListener(this)
    }

    /**
     * Sheet drag and state callbacks are ignored; expansion is driven only through
     * render.
     */
    override fun onSlide(bottomSheet: View, slideOffset: Float) {

    }

    override fun onStateChanged(bottomSheet: View, newState: Int) {

    }

    override fun onClick(v: View?) {
        // A null view or any other id sends no event.
        when(v?.id) {
            ViewIds.button_edit -> {
                notifyListeners(BottomBarEvent.EditEvent)
            }
            ViewIds.button_delete -> {
                notifyListeners(BottomBarEvent.DeleteEvent)
            }
        }
    }
}
