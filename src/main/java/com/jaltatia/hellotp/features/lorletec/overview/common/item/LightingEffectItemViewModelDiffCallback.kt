/*
 * Tells a RecyclerView DiffUtil when two lighting-effect rows are the same row and when a row must
 * be redrawn. Row identity is the id alone, while content equality combines an effect check with
 * the selection, selectability, name, image and indicator fields.
 */
package com.jaltatia.hellotp.features.lorletec.overview.common.item

import androidx.recyclerview.widget.DiffUtil
import com.jaltatia.hellotp.domain.lorletec.LightingEffectConverter
import com.midetec.lorletec.model.CustomizedEffect
import app.lorletec.LightingEffectItemViewModel

class LightingEffectItemViewModelDiffCallback : DiffUtil.ItemCallback<LightingEffectItemViewModel>() {

    /**
     * Equal ids make two rows the same row even if every other field changed, so those changes are
     * then judged by areContentsTheSame.
     */
    override fun areItemsTheSame(oldItem: LightingEffectItemViewModel, newItem: LightingEffectItemViewModel): Boolean =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: LightingEffectItemViewModel, newItem: LightingEffectItemViewModel):
            Boolean {

        // Two customized effects are compared through their converted form; any other combination of effect
        // types counts as equal here.
        val effectContentsEqual = if (oldItem.lightingEffect is CustomizedEffect &&
            newItem.lightingEffect is CustomizedEffect) {

            LightingEffectConverter.toComparisonKey(oldItem.lightingEffect) ==
                    LightingEffectConverter.toComparisonKey(newItem.lightingEffect)

        } else {
            // For example, two different non-customized effects still give true here, so the row
            // is redrawn only if one of the fields below differs.
            true
        }

        return effectContentsEqual && oldItem.selected == newItem.selected &&
                oldItem.selectable == newItem.selectable && oldItem.id == newItem.id &&
                oldItem.name == newItem.name && oldItem.imageUrl == newItem.imageUrl &&
                oldItem.indicatorImageRes == newItem.indicatorImageRes
    }
}
