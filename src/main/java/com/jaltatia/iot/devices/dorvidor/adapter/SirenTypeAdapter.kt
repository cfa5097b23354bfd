/*
 * Shows siren types in a RecyclerView where one row can be selected and only the selected row can
 * be played or stopped. Each SirenTypeItem keeps its own isSelected and isPlaying flags, and
 * selectedPosition caches the selected index, or -1 for none. Public calls and row clicks change
 * those flags and call notifyItemChanged, so that bind redraws the row from them. User actions
 * reach the SirenTypeCallback given to setCallback.
 */
package com.jaltatia.iot.devices.dorvidor.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.jaltatia.iot.databinding.ItemSirenTypeBinding
import com.jaltatia.iot.devicecommon.feature.LottieAnimationViewFeature
import com.jaltatia.kasa_android.R
import app.logging2.AppLog
import siren.SirenTypeItem

class SirenTypeAdapter(context: Context, private val mLifecycleOwner: LifecycleOwner) :
    RecyclerView.Adapter<SirenTypeAdapter.SirenTypeViewHolder>() {

    private val inflater = LayoutInflater.from(context)
    private val items = mutableListOf<SirenTypeItem>()
    private var selectedPosition = -1

    /**
     * Read only in bind, so a change shows on a row only once that row is bound again.
     */
    var playDisabled = false
    private var listener: SirenTypeCallback? = null

    /**
     * Copies isSelected and isPlaying from the first old item with the same typeName onto each new
     * item, changing the new items in place. New items without a match keep their own flags, and
     * an empty old list returns the new list untouched.
     */
    private fun mergeItems(
        newData: List<SirenTypeItem>,
        oldData: List<SirenTypeItem>
    ): List<SirenTypeItem> {
        if (oldData.isEmpty()) {
            return newData
        }
        val merged = mutableListOf<SirenTypeItem>()
        for (newItem in newData) {
            val matchedItem = oldData.find { it.typeName == newItem.typeName }
            if (matchedItem != null) {
                newItem.isSelected = matchedItem.isSelected
                newItem.isPlaying = matchedItem.isPlaying
            }
            merged += newItem
        }
        return merged
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: SirenTypeViewHolder, position: Int) {
        AppLog.logAlert("DorviDor", "SirenTypeAdapter.VH bindVH pos: $position item: ${items[position]}")
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SirenTypeViewHolder {
        val binding = ItemSirenTypeBinding.inflate(inflater, parent, false)
        return SirenTypeViewHolder(binding)
    }

    fun selectPosition(pos: Int) {
        AppLog.logAlert("DorviDor", "SirenTypeAdapter selectSirenType mSelectedPos: $selectedPosition newPos: $pos")
        // The already selected row and out-of-range values are ignored, such as the -1 that
        // selectByTypeName gets for an unknown name.
        if (pos == selectedPosition || pos < 0 || pos >= items.size) return

        val size = items.size
        // The previous row is unflagged and redrawn first, so the two rows swap their selected
        // look.
        if (selectedPosition in 0 until size) {
            items[selectedPosition].isSelected = false
            notifyItemChanged(selectedPosition)
        }
        selectedPosition = pos
        items[selectedPosition].isSelected = true
        notifyItemChanged(selectedPosition)
    }

    fun selectByTypeName(typeName: String) {
        val targetPos = items.indexOfFirst { it.typeName == typeName }
        selectPosition(targetPos)
    }

    fun setCallback(callback: SirenTypeCallback) {
        listener = callback
    }

    /**
     * Replaces the item that has the same typeName at its position; selectedPosition is left as it
     * was.
     */
    fun updateItem(item: SirenTypeItem) {
        val targetPos = items.indexOfFirst { it.typeName == item.typeName }
        if (targetPos !in items.indices) return
        items[targetPos] = item
        notifyItemChanged(targetPos)
    }

    interface SirenTypeCallback {
        fun onSirenTypePlayed(item: SirenTypeItem)
        fun onSirenTypeStopped(item: SirenTypeItem)
        fun onSirenTypeSelected(item: SirenTypeItem)
    }

    inner class SirenTypeViewHolder(private val mBinding: ItemSirenTypeBinding) :
        RecyclerView.ViewHolder(mBinding.root) {

        /**
         * Set by bind; togglePlay reads it, so the play button acts on whatever item the holder
         * currently shows.
         */
        private var item: SirenTypeItem? = null

        init {
            initListeners()
        }

        private fun initListeners() {
            // Configure play animation view
            LottieAnimationViewFeature.playAnimation(mLifecycleOwner, mBinding.lavPlayAnim, R.raw.ringtone_play)

            // Listener of clicking item
            mBinding.root.setOnClickListener {
                // Select current item if it is not selected yet
                val position = bindingAdapterPosition
                // NO_POSITION means the holder has no current adapter position, so there is no
                // item to read.
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                val clickedItem = items[position]
                // Clicking the selected row does nothing, so onSirenTypeSelected fires only when
                // the selection changes.
                if (clickedItem.isSelected) return@setOnClickListener
                selectPosition(position)
                listener?.onSirenTypeSelected(clickedItem)
            }

            // Listener of play button and stop button
            mBinding.flPlay.setOnClickListener { togglePlay() }
        }

        private fun togglePlay() {
            val currentItem = item ?: return
            // Play and stop act only on the selected row, matching bind, which shows the play
            // button only there.
            if (!currentItem.isSelected) return

            // The flag is flipped and the row redrawn before the listener is called, so bind shows
            // the new state either way.
            if (currentItem.isPlaying) {
                currentItem.isPlaying = false
                notifyItemChanged(bindingAdapterPosition)
                listener?.onSirenTypeStopped(currentItem)
            } else {
                currentItem.isPlaying = true
                notifyItemChanged(bindingAdapterPosition)
                listener?.onSirenTypePlayed(currentItem)
            }
        }

        fun bind(item: SirenTypeItem) {
            this.item = item

            // Bind item to UI
            mBinding.sirenType = item
            // Applies the pending data-binding updates now, so the views reflect this item before
            // the visibility code below runs.
            mBinding.executePendingBindings()

            // Update play button visibility = !playDisabled && isSelected
            mBinding.flPlay.visibility = if (item.isSelected && !playDisabled) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }

            // Update play icon visibility = isSelected && !isPlaying
            mBinding.ivPlay.visibility = if (item.isSelected && !item.isPlaying) {
                View.VISIBLE
            } else {
                View.GONE
            }

            // Update play animation visibility = isSelected && isPlaying
            mBinding.lavPlayAnim.visibility = if (!item.isSelected || !item.isPlaying) {
                View.GONE
            } else {
                View.VISIBLE
            }

            // Update play animation state
            val lavPlayAnim = mBinding.lavPlayAnim
            if (item.isSelected) {
                if (item.isPlaying) {
                    lavPlayAnim.playAnimation()
                } else if (item.isPlaying.not()) {
                    lavPlayAnim.cancelAnimation()
                }
            } else if (lavPlayAnim.isAnimating) {
                lavPlayAnim.cancelAnimation()
            }
        }
    }

    /**
     * After a refill, selectedPosition is moved to the item whose isSelected flag is
     * set.
     */
    fun setItems(items: List<SirenTypeItem>) {
        // The merge must read the current list before it is cleared, or no flags could be carried
        // over.
        val merged = mergeItems(items, this.items)
        this.items.clear()
        this.items.addAll(merged)
        // This is -1 when no merged item is selected; a full notifyDataSetChanged follows because
        // every position may have moved.
        selectedPosition = this.items.indexOfFirst { it.isSelected }
        notifyDataSetChanged()
    }

    fun updatePlaying(typeName: String, isPlaying: Boolean) {
        // Sets the flag in place without checking selection; bind shows play state only on a
        // selected row, so an unselected row looks unchanged.
        val targetPos = items.indexOfFirst { it.typeName == typeName }
        if (targetPos !in items.indices) return
        items[targetPos].isPlaying = isPlaying
        notifyItemChanged(targetPos)
    }
}
