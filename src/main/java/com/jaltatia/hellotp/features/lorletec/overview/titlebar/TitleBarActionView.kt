/*
 * Drives the title bar's edit/done action text. A click flips the text's activated flag and
 * dispatches ToggleOnEvent or ToggleOffEvent to listeners, while render applies an EditModeState
 * by setting the activated flag, the label and the accessibility description. The text view is
 * looked up once in the container; if it is absent, rendering changes nothing and no click
 * listener is attached. The action is visible only when canEdit is true.
 */
package com.jaltatia.hellotp.features.lorletec.overview.titlebar

import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import com.jaltatia.hellotp.ui.titlebar.TitleBarView
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import app.resources4.StringIds
import app.resources4.ViewIds
import screen.BaseScreen

class TitleBarActionView(
    container: TitleBarView,
    canEdit: Boolean
) : BaseScreen<TitleBarView2.EventListener>(), TitleBarView2, View.OnClickListener {

    override val rootView: View = container
    private val navActionText = (findView(ViewIds.text_nav_action) as TextView?)?.also {
        it.setOnClickListener(this)
        it.defaultDelegate().asButton()
        it.isVisible = canEdit
    }

    private fun toggleActivated(view: View) {
        // The new state is the inverse of the current one, for example an inactive view becomes
        // activated and sends ToggleOnEvent.
        val toggleOnStatus = !view.isActivated
        view.isActivated = toggleOnStatus

        dispatchEvent(
            if (toggleOnStatus) TitleBarEvent.ToggleOnEvent
            else TitleBarEvent.ToggleOffEvent
        )
    }

    private fun dispatchEvent(event: TitleBarEvent) {
        listeners.forEach {
            it.onEvent(event)
        }
    }

    private fun renderEditMode(viewState: TitleBarViewState.EditModeState) {
        navActionText?.let { text ->
            text.isActivated = viewState.editMode
            // In edit mode the label offers done so the next tap leaves edit mode; outside it the
            // label offers edit.
            if (viewState.editMode) {
                text.text = getStringById(StringIds.button_done)
                text.defaultDelegate().description { getDoneDescription() }
            } else {
                text.text = getStringById(StringIds.text_edit)
                text.defaultDelegate().description { getEditDescription() }
            }
        }
    }

    private fun getDoneDescription(): CharSequence =
        getStringById(StringIds.common_done)

    private fun getEditDescription(): CharSequence =
        getStringById(StringIds.common_edit)

    override fun render(viewState: TitleBarViewState) {
        when (viewState) {
            is TitleBarViewState.EditModeState -> renderEditMode(viewState)
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            // The non-null assertion relies on the id match, which can only succeed when view is
            // non-null.
            ViewIds.text_nav_action -> toggleActivated(view!!)
        }
    }
}
