/*
 * Wraps a view in a ControlRow whose row is announced to accessibility services as a single
 * button. Its description joins the name, value and subtext views. The setters below write into
 * those views, which is where the description text comes from.
 */
package app.velroto

import android.view.View
import app.timefield.ui.ControlRow
import app.timefield.ui.ControlRowModel
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.jaltatia.libbaseui.utils.accessibility.joinTextViews
import com.jaltatia.libbaseui.utils.accessibility.setButtonClassName

fun View.createAccessibilityHelper(): ControlRow {
    val controlRow = ControlRow(this)
    val rowView = controlRow.rowView
    rowView.defaultDelegate().description {
        buildContentDescription(controlRow)
    }.setButtonClassName()
    return controlRow
}

private fun buildContentDescription(controlRow: ControlRow) = joinTextViews(
    controlRow.nameView,
    controlRow.valueView,
    controlRow.subtextView
)

fun ControlRow.setDescriptionRes(res: Int) {
    setNameText(rowView.context.getString(res))
}

fun ControlRow.setDescription(description: String?) {
    setNameText(description)
}

/**
 * Replaces the subtext by binding a new model that holds only the tooltip.
 */
fun ControlRow.setTooltip(tooltip: String?) {
    bindSubtext(
        ControlRowModel.Builder().setSubtext(tooltip).build()
    )
}

fun ControlRow.setLabel(label: String?) {
    setValueText(label)
}
