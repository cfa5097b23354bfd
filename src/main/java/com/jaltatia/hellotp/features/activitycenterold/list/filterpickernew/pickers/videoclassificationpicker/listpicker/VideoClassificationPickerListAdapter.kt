/*
 * Binds video classification items into rows built from the shared picker item layout. Each
 * ViewHolder receives the adapter's selectionManager, so the base holder handles selection. bind
 * hides the leading circular image and shows the checkbox. Enabled rows get a teal check box,
 * while disabled or null rows get a lock icon.
 */
package com.jaltatia.hellotp.features.activitycenterold.list.filterpickernew.pickers.videoclassificationpicker.listpicker

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.classification.VideoClassificationItem
import app.resources4.DrawableIds
import resources.LayoutIds
import app.resources4.ViewIds
import com.jaltatia.hellotp.ui.CheckableImageView
import com.jaltatia.hellotp.ui.picker.list.AbstractPickerListAdapter
import com.jaltatia.hellotp.ui.picker.list.AbstractPickerViewHolder
import multiselect.MultiSelector

import de.hdodenhof.circleimageview.CircleImageView

class VideoClassificationPickerListAdapter(context: Context?, singleSelectionMode: Boolean) :
    AbstractPickerListAdapter<VideoClassificationItem, VideoClassificationPickerListAdapter.ViewHolder>(context, singleSelectionMode) {

    private val context = context
    private val singleSelectionMode = singleSelectionMode

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(LayoutIds.layout_common_picker_item, parent, false)
        // selectionManager comes from the base adapter and is shared by every holder it creates.
        return ViewHolder(view, selectionManager)
    }

    class ViewHolder(view: View, multiSelector: MultiSelector) : AbstractPickerViewHolder<VideoClassificationItem>(view, multiSelector) {

        override fun bind(viewModel: VideoClassificationItem?) {
            super.bind(viewModel)
            val imageView = itemView.findViewById<CircleImageView>(ViewIds.image_row_start)
            // GONE rather than INVISIBLE, so the unused image takes no space in the row.
            imageView.visibility = View.GONE
            val checkableImageView = itemView.findViewById<CheckableImageView>(ViewIds.checkable)
            checkableImageView.setImageResource(
                when (viewModel != null && viewModel.isEnabled ) {
                    true -> DrawableIds.selector_check_box_teal
                    else -> DrawableIds.ic_view_more_lock
                }
            )
            checkableImageView.visibility = View.VISIBLE
        }

    }

}
