/*
 * Binds one device row from either an AddDeviceViewModel or an AddDeviceViewItem, filling in the
 * arrow, secondary text, new label and red dot. The base bind runs first, and accessibility is set
 * up again on every bind. Accessibility makes the row announce as a button whose description joins
 * the primary text, secondary text and label.
 */
package com.jaltatia.hellotp.features.device.deviceavailability.device

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.jaltatia.hellotp.features.device.deviceavailability.base.AbstractAddDeviceViewHolder
import com.jaltatia.libbaseui.utils.accessibility.joinTextViews
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.jaltatia.libbaseui.utils.accessibility.markImportantForAccessibility
import app.resources4.ViewIds

internal class AddDeviceViewHolder(itemView: View) : AbstractAddDeviceViewHolder<AddDeviceViewModel>(itemView) {
  private val secondaryText: TextView = itemView.findViewById<TextView>(ViewIds.tv_secondary)
  private val newLabel: TextView = itemView.findViewById<TextView>(ViewIds.tv_new_label)
  private val arrowImage: ImageView = itemView.findViewById<ImageView>(ViewIds.iv_arrow)
  /**
   * Looked up as nullable, and every use is a safe call, so layouts without this view still bind.
   */
  private val redPoint = itemView.findViewById<View?>(ViewIds.view_red_point)

  private fun setupAccessibility() {
    itemView.markImportantForAccessibility()
    itemView.defaultDelegate().asButton().description { buildAccessibilityDescription() }
  }

  /**
   * listOfNotNull drops a missing primary text, so the description joins only the views that
   * exist.
   */
  private fun buildAccessibilityDescription() =
      joinTextViews(*listOfNotNull(getPrimaryText(), secondaryText, newLabel).toTypedArray())

  override fun bind(viewModel: Any) {
    super.bind(viewModel)
    if (viewModel is AddDeviceViewModel) {
      secondaryText.setText(viewModel.secondaryTextResId)
      arrowImage.setImageResource(viewModel.getArrowResId())
      // Zero means no label; AddDeviceViewModel returns zero unless isNew is true.
      if (viewModel.getNewLabelResId() != 0) {
        newLabel.setText(viewModel.getNewLabelResId())
        newLabel.visibility = View.VISIBLE
      } else {
        newLabel.visibility = View.GONE
      }
      redPoint?.visibility = if (viewModel.showRedPoint) View.VISIBLE else View.GONE
    } else if (viewModel is AddDeviceViewItem) {
      arrowImage.setImageResource(viewModel.arrowIconResId)
      getPrimaryText()?.text = viewModel.getDeviceModel()
      newLabel.visibility = View.GONE
      secondaryText.visibility = View.GONE
      redPoint?.visibility = View.GONE
    }
    setupAccessibility()
  }
}
