package com.jaltatia.hellotp.features.device.detail.common.preset

import android.content.Context
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.jaltatia.hellotp.ui.picker.list.AbstractPickerListAdapter
import com.jaltatia.hellotp.ui.picker.list.DefaultPickerListDiffItemCallback

/**
 * Abstract adapter for preset selection.
 *
 * @param VM the type of the backing ViewModel object for the preset item
 * @param VH the view holder object for the preset item
 */
abstract class AbstractPresetSelectionAdapter<VM : PresetButtonScaler, VH>(
    context: Context?,
    isSingleSelectionMode: Boolean = true,
    diffItemCallback: DiffUtil.ItemCallback<VM> = DefaultPickerListDiffItemCallback(),
) : AbstractPickerListAdapter<VM, VH>(
    context,
    isSingleSelectionMode,
    diffItemCallback,
) where VH : RecyclerView.ViewHolder, VH : PresetAnimationController {
}
