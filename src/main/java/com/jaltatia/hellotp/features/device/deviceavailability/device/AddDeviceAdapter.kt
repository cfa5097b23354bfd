/*
 * Shows a fixed list of MetricsSource items in a RecyclerView, picking each row's layout and view
 * holder from the value the item returns as limit. After binding, each row gets a background by
 * position so the list reads as rounded cards. The first row is rounded on top, the last on the
 * bottom, and the rest are plain white. Divider positions, supplied beforehand through
 * setDividerPositions, then override those backgrounds so that each divider starts a new rounded
 * group. getViewModel gives callers a lookup that returns null for an out-of-range position
 * instead of throwing.
 */
package com.jaltatia.hellotp.features.device.deviceavailability.device

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.jaltatia.hellotp.features.device.deviceavailability.base.AbstractAddDeviceViewHolder
import com.jaltatia.hellotp.features.device.deviceavailability.category.AddDeviceCategoryInstalledViewHolder
import com.jaltatia.hellotp.features.device.deviceavailability.category.AddDeviceCategoryViewHolder
import com.jaltatia.hellotp.features.device.deviceavailability.thirdparty.WorksWithKasaViewHolder
import com.jaltatia.hellotp.util.AppLog
import com.jaltatia.libbaseui.base.utils.ButtonBackgroundUtils
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import app.metrics.MetricsSource

internal class AddDeviceAdapter(private val viewModels: List<MetricsSource>) :
    RecyclerView.Adapter<AbstractAddDeviceViewHolder<*>>() {
  companion object {
    private val TAG = AddDeviceAdapter::class.java.simpleName
  }

  /**
   * Item indexes where a new rounded group begins; while this is empty, only the first/last/middle
   * rules apply.
   */
  private var dividerPositions = mutableListOf<Number>()

  /**
   * A null or empty argument leaves the earlier positions in place, so this call can replace the
   * positions but not empty them.
   */
  fun setDividerPositions(connerPosition: List<Number>?) {
    connerPosition?.let {
      if (it.isEmpty().not()) {
        dividerPositions.clear()
        dividerPositions.addAll(it)
      }
    }
  }

  /**
   * For each divider d, row d gets a rounded top and row d-1 a rounded bottom: dividers [3] give
   * row 2 a rounded bottom and row 3 a rounded top. When one row matches two dividers, the call
   * for the later divider runs last. The last row takes the all-round background here, whatever
   * onBindViewHolder gave it.
   */
  private fun applyDividerVisibility(position: Int, view: View) {
    when (position) {
      viewModels.size - 1 -> {
        ButtonBackgroundUtils.setButtonTopBottomRoundedBackground(view)
      }
      else -> {
        dividerPositions.forEach {
          if (position == it.toInt()) {
            ButtonBackgroundUtils.setButtonTopRoundedBackground(view)
            // Always set the adjacent divider bottom round
          } else if (position == it.toInt() - 1) {
            ButtonBackgroundUtils.setButtonBottomRoundedBackground(view)
          }
        }
      }
    }
  }

  override fun getItemCount(): Int = viewModels.size

  /**
   * The item's limit serves as the view type, and onCreateViewHolder receives it as the layout
   * resource to inflate.
   */
  override fun getItemViewType(position: Int): Int = viewModels[position].limit

  /**
   * Logs the exception message and returns null rather than throwing for a bad position.
   */
  fun getViewModel(position: Int) = try {
    viewModels[position]
  } catch (error: IndexOutOfBoundsException) {
    AppLog.info(TAG, error.message)
    null
  }

  override fun onBindViewHolder(holder: AbstractAddDeviceViewHolder<*>, position: Int) {
    holder.bind(viewModels[position])
    // With a single item, position 0 is also size-1, and the 0 branch matches first, so that lone
    // row is fully rounded and gets no button class name.
    when (position) {
      0 -> {
        if (viewModels.size == 1)
          ButtonBackgroundUtils.setButtonTopBottomRoundedBackground(holder.itemView)
        else
          ButtonBackgroundUtils.setButtonTopRoundedBackground(holder.itemView)
      }
      viewModels.size - 1 -> {
        ButtonBackgroundUtils.setButtonBottomRoundedBackground(holder.itemView)
        holder.itemView.defaultDelegate()
            .withClassName(Button::class.java.name)
      }
      else -> {
        ButtonBackgroundUtils.setButtonWhiteBackground(holder.itemView)
        holder.itemView.defaultDelegate()
            .withClassName(Button::class.java.name)
      }
    }
    // Row 0 is never passed to the divider rules, so its top rounding always stands.
    when (position > 0 && dividerPositions.isEmpty().not()) {
      true -> applyDividerVisibility(position, holder.itemView)
      false -> {}
    }
  }

  /**
   * The layout value chooses both the resource to inflate and the holder class; an unknown layout
   * is still inflated but is bound by a WorksWithKasaViewHolder.
   */
  override fun onCreateViewHolder(parent: ViewGroup, layout: Int): AbstractAddDeviceViewHolder<*> {
    val itemView = LayoutInflater.from(parent.context).inflate(layout, parent, false)
    return when (layout) {
      AddDeviceItemFactory.worksWithKasaLayout -> WorksWithKasaViewHolder(itemView)
      AddDeviceItemFactory.addDeviceCategoryLayout -> AddDeviceCategoryViewHolder(itemView)
      AddDeviceItemFactory.addDeviceCategoryInstalledLayout -> AddDeviceCategoryInstalledViewHolder(itemView)
      AddDeviceItemFactory.addKasaDeviceLayout -> AddDeviceViewHolder(itemView)
      else -> WorksWithKasaViewHolder(itemView)
    }
  }
}
