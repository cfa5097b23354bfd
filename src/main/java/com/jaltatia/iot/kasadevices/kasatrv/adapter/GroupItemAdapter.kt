/*
 * Shows group labels as toggleable chips, each Model pairing a GroupInfo with a mutable selection
 * flag. A selection change mutates the stored Model in place and then calls setData with its
 * index, so that row is rebound through convert. convert picks green container colors for selected
 * items and neutral colors otherwise, and reports the state to accessibility services.
 */
package com.jaltatia.iot.kasadevices.kasatrv.adapter

import android.content.res.ColorStateList
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jaltatia.iot.cloud.bean.group.common.GroupInfo
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate

class GroupItemAdapter : BaseQuickAdapter<GroupItemAdapter.Model, BaseViewHolder>(
    R.layout.item_group_label
) {

    data class Model(val groupInfo: GroupInfo, var isSelected: Boolean = false)

    init {

        /**
         * Both callbacks compare whole data-class values, isSelected included, so when a new list
         * is diffed, a group whose selection changed counts as a different item, not as the same
         * item with changed contents.
         */
        setDiffCallback(object : DiffUtil.ItemCallback<Model>() {
            override fun areItemsTheSame(oldItem: Model, newItem: Model): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(
                oldItem: Model,
                newItem: Model
            ): Boolean {
                return oldItem == newItem
            }
        })
    }

    fun toggleSelected(pos: Int) {
        // Does nothing when getItemOrNull(pos) yields null.
        getItemOrNull(pos)?.let {
            // Flips the flag on the stored Model itself; setData then rebinds that position so the
            // colors follow the new state.
            it.isSelected = !it.isSelected
            setData(pos, it)
        }
    }

    fun setSelectedById(groupId: String, isSelected: Boolean) {
        // Every item whose group id matches is updated, so duplicate ids all get the same state;
        // when nothing matches, the list is left untouched.
        data.forEach {
            if (groupId == it.groupInfo.id) {
                it.isSelected = isSelected
                setData(data.indexOf(it), it)
            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: Model) {
        (holder.getView<TextView>(R.id.tv_label)).let { textView ->
            textView.text = item.groupInfo.name
            if (item.isSelected) {
                textView.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.color_on_green_container
                    )
                )
                textView.backgroundTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        context,
                        R.color.color_green_container
                    )
                )
            } else {
                textView.setTextColor(ContextCompat.getColor(context, R.color.color_252525))
                textView.backgroundTintList =
                    ColorStateList.valueOf(ContextCompat.getColor(context, R.color.white_smoke))
            }
            // Exposes the row as a button whose selected state is read from the Model, matching
            // the colors chosen above.
            holder.itemView.defaultDelegate().asButton().selected { item.isSelected }
        }


    }

}
