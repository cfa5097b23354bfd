/*
 * Supplies the rows of the preset strip as SysaRiaSelectionItemViewModel items. Each row gets a
 * stable id taken from its item's id, all rows share one view type that is the item layout
 * resource itself, and each new holder receives the adapter's selectionManager and the click
 * listener stored through setItemClickListener.
 */
package com.jaltatia.iot.kasadevices.kasaswitch.preset

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jaltatia.hellotp.features.device.detail.common.preset.AbstractPresetSelectionAdapter
import com.jaltatia.hellotp.features.device.detail.light.preset.SysaRiaItemViewModelDiffCallback
import com.jaltatia.hellotp.features.device.detail.light.preset.SysaRiaSelectionItemViewModel
import com.jaltatia.hellotp.features.device.detail.light.preset.SysaRiaSelectionViewHolder
import com.jaltatia.kasa_android.R
import itemclick.RecyclerItemClickHelper.OnItemClickListener

class SysaRiaAdapter(private val context: Context) : AbstractPresetSelectionAdapter<SysaRiaSelectionItemViewModel, SysaRiaSelectionViewHolder>(context, diffItemCallback = SysaRiaItemViewModelDiffCallback()) {
    private var itemClickListener: OnItemClickListener? = null

    /**
     * Stable ids are what let findViewHolder in AbstractSysaRiaView find a holder by item id. A
     * null item gets NO_ID.
     */
    override fun getItemId(position: Int): Long {
        val item: SysaRiaSelectionItemViewModel? = items[position]
        if (item == null) {
            return RecyclerView.NO_ID
        }
        return item.id.toLong()
    }

    /**
     * The layout resource doubles as the only view type, so onCreateViewHolder can inflate
     * viewType directly.
     */
    override fun getItemViewType(position: Int): Int {
        return R.layout.view_common_preset_selection_item
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SysaRiaSelectionViewHolder {
        val holder = SysaRiaSelectionViewHolder(
            LayoutInflater.from(parent.getContext())
                .inflate(viewType, parent, false), selectionManager
        )
        // The listener is given to a holder only when it is created, so holders made before
        // setItemClickListener keep the old value.
        holder.setClickListener(itemClickListener)
        return holder
    }

    override fun onViewRecycled(holder: SysaRiaSelectionViewHolder) {
        super.onViewRecycled(holder)
    }

    fun setItemClickListener(itemClickListener: OnItemClickListener?) {
        this.itemClickListener = itemClickListener
    }

}
