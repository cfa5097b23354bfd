/*
 * Adapter for lighting-effect cells that inflates one layout per item and hands each view holder
 * the adapter's selectionManager, so the edit mode set here drives the holders' indicator
 * visibility. Selection starts disabled in init and is switched only through setEditMode;
 * isEditModeEnabled reads the same flag back.
 */
package com.jaltatia.hellotp.features.lorletec.overview.common

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.jaltatia.hellotp.features.lorletec.overview.common.item.LightingEffectItemViewModelDiffCallback
import com.jaltatia.hellotp.ui.picker.list.AbstractPickerListAdapter
import app.lorletec.LightingEffectItemViewModel
import app.resources4.LayoutRes2

class LorleTecSectionAdapter(
    context: Context,
    isSingleSelectionMode: Boolean = true,
    diffItemCallback: DiffUtil.ItemCallback<LightingEffectItemViewModel> = LightingEffectItemViewModelDiffCallback()
) : AbstractPickerListAdapter<LightingEffectItemViewModel, LightingEffectSectionViewHolder>(
    context, isSingleSelectionMode, diffItemCallback
) {

    init {
        selectionManager.setSelectable(false)
    }

    /**
     * The layout resource id doubles as the view type, and onCreateViewHolder inflates viewType
     * directly, so every item uses the same layout and holder.
     */
    override fun getItemViewType(position: Int) = LayoutRes2.view_lighting_effects_item

    fun isEditModeEnabled(): Boolean {
        return selectionManager.isSelectable()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): LightingEffectSectionViewHolder {
        val view = LayoutInflater
            .from(parent.context)
            .inflate(viewType, parent, false)
        return LightingEffectSectionViewHolder(view, selectionManager)
    }

    fun setEditMode(isEditMode: Boolean) {
        selectionManager.setSelectable(isEditMode)
    }
}
