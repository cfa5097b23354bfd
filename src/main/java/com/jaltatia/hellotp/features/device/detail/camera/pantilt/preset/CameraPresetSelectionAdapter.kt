/*
 * Supplies the rows of the camera preset strip. It inflates the same layout for every row and
 * hands each new holder the click listener stored here. On each bind it rebuilds the row's
 * accessibility description, hint and delete action from the item view model. The delete action
 * and a tap on the holder's indicator both report through that listener with the indicator view,
 * so the owning view handles them the same way. setClickListener should run before holders are
 * created, because each holder copies the listener only once.
 */
package com.jaltatia.hellotp.features.device.detail.camera.pantilt.preset

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import itemclick.RecyclerItemClickHelper.OnItemClickListener
import app.resources4.LayoutRes2
import app.resources4.StringIds
import app.resources4.ViewIds
import com.jaltatia.hellotp.features.device.detail.common.preset.AbstractPresetSelectionAdapter
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import accessibility.joinWithSeparator

internal class CameraPresetSelectionAdapter(
    context: Context,
) : AbstractPresetSelectionAdapter<
    CameraPresetSelectionItemViewModel,
    CameraPresetSelectionViewHolder,
    >(
    context
) {
    private var clickListener: OnItemClickListener? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)

        // Null when the position is past the item list; the description and hint then fall back to
        // empty text.
        val itemViewModel = getItems().getOrNull(position) as CameraPresetSelectionItemViewModel?

        val accessibilityDelegate = holder.itemView.defaultDelegate()
            .description {
                itemViewModel?.let { vm ->
                    when {
                        // Labels use the one-based position, so row 0 is read as viewpoint 1. A
                        // busy row adds the loading label after it.
                        vm.isAnimating -> joinWithSeparator(arrayOf(context.getString(StringIds.talkback_label_viewpoint, position + 1),
                                                            context.getString(StringIds.talkback_label_loading)))
                        vm.isPresetAttributeNull() -> context.getString(StringIds.cloud_terrace_control_mark_position_v2)
                        else -> context.getString(StringIds.talkback_label_viewpoint, position + 1)
                    }
                } ?: ""
            }
            .withHint {
                itemViewModel?.let { vm ->
                    if (!vm.isPresetAttributeNull() && !vm.isAnimating) context.getString(StringIds.talkback_hint_activate_to_pan_tilt_camera_to_viewpoint) else ""
                } ?: ""
            }
            .clearCustomActions()
            .asButton()

        // accessibility action for deleting the preset
        itemViewModel?.let { vm ->
            if (vm.isEnabled3() && !vm.isAnimating) {
                // Offered only for enabled, idle rows, and it uses the position captured at this
                // bind. It sends the indicator view, so the click takes the indicator path rather
                // than acting as a plain row tap.
                accessibilityDelegate.withCustomAction(holder.itemView.id,
                                                context.getString(StringIds.common_delete)) {
                    val recyclerView = holder.itemView.parent as? RecyclerView
                    val indicator: View = holder.itemView.findViewById(ViewIds.image_preset_state_indicator)
                    this.clickListener?.onItemClick(recyclerView, position, indicator)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CameraPresetSelectionViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The view type is itself the layout resource id returned by getItemViewType.
        val itemView = inflater.inflate(viewType, parent, false)
        val viewHolder = CameraPresetSelectionViewHolder(itemView, selectionManager)
        viewHolder.setClickListener(clickListener)
        return viewHolder
    }

    override fun getItemViewType(position: Int): Int = LayoutRes2.view_camera_preset_selection_item

    override fun onViewRecycled(holder: CameraPresetSelectionViewHolder) {
        super.onViewRecycled(holder)
        // Stops running animations so a recycled holder doesn't carry them into another row.
        holder.cancelAnimations()
    }

    fun setClickListener(clickListener: OnItemClickListener?) {
        this.clickListener = clickListener
    }
}
