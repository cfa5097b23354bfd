/*
 * Shows preset choices in a RecyclerView, diffed by the callback for these item models. Binding
 * gives each holder the image loader and an accessibility description before the base adapter
 * binds the rest. The click listener reaches holders only when they are created. Recycling cancels
 * any running animations on the holder.
 */
package com.jaltatia.hellotp.features.device.detail.light.preset

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.jaltatia.hellotp.features.device.detail.common.preset.AbstractPresetSelectionAdapter
import app.resources4.LayoutRes2
import app.resources4.StringIds
import itemclick.RecyclerItemClickHelper.OnItemClickListener

class SysaRiaSelectionAdapter(context: Context?, private val glide: RequestManager?) : AbstractPresetSelectionAdapter<SysaRiaSelectionItemViewModel, SysaRiaSelectionViewHolder>(context, diffItemCallback = SysaRiaItemViewModelDiffCallback()) {
    /**
     * Read only in onCreateViewHolder, so it must be set before holders are created to reach them.
     */
    private var listener: OnItemClickListener? = null

    fun setListener(listener: OnItemClickListener?) {
        this.listener = listener
    }

    override fun getItemId(position: Int): Long {
        val item = getItems()[position] as SysaRiaSelectionItemViewModel?
        return item?.id?.toLong() ?: -1
    }

    override fun getItemViewType(position: Int): Int {
        //only one layout
        return LayoutRes2.view_common_preset_selection_item
    }

    override fun onBindViewHolder(genericHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = genericHolder as SysaRiaSelectionViewHolder
        holder.setRequestManager(glide)
        holder.itemView.contentDescription = context.getString(StringIds.talkback_brightness, (getItems()[position] as SysaRiaSelectionItemViewModel).lightState?.getBrightness()?.toString()) + ", " + context.getString(StringIds.talkback_brightness_quick_setting)
        super.onBindViewHolder(genericHolder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SysaRiaSelectionViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        val holder = SysaRiaSelectionViewHolder(itemView, selectionManager)
        holder.setClickListener(listener)
        return holder
    }

    /**
     * Cancelling after the base cleanup keeps a running animation from carrying over to the item
     * bound next.
     */
    override fun onViewRecycled(holder: SysaRiaSelectionViewHolder) {
        super.onViewRecycled(holder)
        holder.cancelAnimations()
    }
}
