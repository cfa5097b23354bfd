/*
 * Shows a reorderable RecyclerView of SmartInfo shortcuts, first filled from the activity-scoped
 * view model's current manual smarts value, and implements ItemTouchAdapter so a drag helper can
 * move rows. A touch down on a row's sort handle hands the holder to the SortListener, and each
 * drag step goes through onItemMove, which swaps list entries and reports the move. Screen-reader
 * users get custom move-down and move-up actions on both the row content and the handle, and these
 * call the companion moveDown and moveUp, which also go through onItemMove. onDragStart records
 * focusPosition and, when touch exploration is on, rebinds every row so that onBindViewHolder can
 * give focus back to that row.
 */
package com.jaltatia.iot.view.smart.shortcut

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import accessibility2.AccessibilityUtils
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.jaltatia.iot.cloud.bean.smart.common.SmartInfo
import com.jaltatia.iot.databinding.ItemBrileNiaResortBinding
import com.jaltatia.iot.viewmodel.smart.LormeLorViewModel
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.utils.accessibility.getAdaViewId
import com.jaltatia.libbaseui.utils.accessibility.announceAccessibilityEvent
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.jaltatia.libbaseui.utils.accessibility.joinAccessibleText
import java.util.Collections
import itemtouch.ItemTouchAdapter

class BrileNiaResortAdapter(private val mContext: FragmentActivity): RecyclerView.Adapter<BrileNiaResortAdapter.ViewHolder>(), ItemTouchAdapter {

    /**
     * Readable from outside but replaced only through setShortcuts; onItemMove reorders this same
     * list object in place.
     */
    var shortcuts: List<SmartInfo>
        private set
    private var sortListener: SortListener? = null
    private lateinit var mSortShortcut: View
    private lateinit var mItem: View
    private val actionViewModel: LormeLorViewModel
    /**
     * -1 means no row; onDragStart sets it and onBindViewHolder compares each bound position
     * against it.
     */
    private var focusPosition = -1
    init {
        actionViewModel = ViewModelProvider(mContext).get(LormeLorViewModel::class.java)
        // With no value published yet, the adapter starts with an empty list and getItemCount
        // returns 0.
        shortcuts = actionViewModel.getManualSmartsEvent().value ?: mutableListOf()
    }

    /**
     * Both actions capture the holder rather than a position, so each acts on whatever slot the
     * holder is in when the action fires.
     */
    private fun setupAccessibilityActions(view: View, holder: ViewHolder) {
        view.defaultDelegate()
            .withClassName(Button::class.java.name)
            .withCustomAction(getAdaViewId(0), mContext.getString(R.string.talkback_move_down)) {
                moveDown(this, holder)
            }
            .withCustomAction(getAdaViewId(1), mContext.getString(R.string.talkback_move_up)) { moveUp(this, holder) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding: ItemBrileNiaResortBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.item_smart_shortcut_resort,
            parent,
            false
        )
        // Setting the lifecycle owner lets LiveData expressions in the row layout update while the
        // activity is active.
        binding.lifecycleOwner = mContext
        binding.viewModel = actionViewModel
        // These fields hold the views of the most recently created holder only;
        // onBindViewHolder points them at the row being bound before configuring it.
        mSortShortcut = binding.ivShortcutSort
        mItem = binding.clItemContent
        return ViewHolder(binding)
    }

    fun setShortcuts(shortcutList: List<SmartInfo>) {
        shortcuts = shortcutList
        notifyDataSetChanged()
    }

    fun setSortListener(sortListener: SortListener) {
        this.sortListener = sortListener
    }

    /**
     * Ignores moves to the same slot, out-of-range indexes and lists with fewer than two entries;
     * for example, moveDown on the last of 3 rows calls onItemMove(2, 3), which fails toPosition <
     * 3, so nothing is swapped.
     */
    override fun onItemMove(fromPosition: Int, toPosition: Int) {
        if (shortcuts.size > 1 && fromPosition != toPosition
            && fromPosition >= 0 && fromPosition < shortcuts.size
            && toPosition >= 0 && toPosition < shortcuts.size
        ) {
            Collections.swap(shortcuts, fromPosition, toPosition)
            notifyItemMoved(fromPosition, toPosition)
        }
    }

    override fun onDragStart(viewHolder: RecyclerView.ViewHolder?) {
        viewHolder?.let {
            // Announces the 1-based position, so the row at index 0 is spoken as "1".
            it.itemView.announceAccessibilityEvent(mContext.getString(
                R.string.talkback_move_end_position,
                "${it.adapterPosition + 1}"
            ))
            focusPosition = it.adapterPosition
        }
        // A full rebind is needed so the row at focusPosition reaches the focus request in
        // onBindViewHolder.
        if( AccessibilityUtils.isTouchExplorationEnabled(mContext)) {
            notifyDataSetChanged()
        }
    }

    override fun onDragEnd(viewHolder: RecyclerView.ViewHolder?) {
        viewHolder?.let {
            // Announces the holder's 1-based position after the drag.
            it.itemView.announceAccessibilityEvent(mContext.getString(
                R.string.talkback_move_start_position,
                "${it.adapterPosition + 1}"
            ))
        }
    }

    override fun getItemCount(): Int {
        return shortcuts.size
    }

    /**
     * Long-press drag is enabled in addition to the drag started from the sort handle.
     */
    override fun isLongPressDragEnabled(): Boolean {
        return true
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The !! relies on every holder coming from onCreateViewHolder, whose root was inflated
        // through DataBindingUtil.
        val rowBinding = DataBindingUtil.getBinding<ItemBrileNiaResortBinding>(holder.itemView)!!
        mSortShortcut = rowBinding.ivShortcutSort
        mItem = rowBinding.clItemContent
        holder.bind(shortcuts[position])
        // For row 0 of 3, the position string receives "1" and "3".
        holder.itemView.contentDescription = mContext.getString(R.string.talkback_device_type_reorder, shortcuts[position].name) +
                mContext.getString(R.string.talkback_in_list_position, (position + 1).toString(), shortcuts.size.toString())
        // The root is hidden from accessibility, so the content view and the handle are the
        // elements a screen reader stops on.
        holder.itemView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        mItem.defaultDelegate().asButton().description {
            joinAccessibleText(
                shortcuts[position].name,
                mContext.getString(
                    R.string.talkback_in_list_position,
                    (position + 1).toString(),
                    shortcuts.size.toString()
                )
            )
        }
        mSortShortcut.defaultDelegate().asButton()
            .description {
                joinAccessibleText(
                    mContext.getString(R.string.common_reorder),
                    shortcuts[position].name
                )
            }
            .withHint { mContext.getString(R.string.desc_allows_direct_interaction) }
        setupAccessibilityActions(mItem,holder)
        setupAccessibilityActions(mSortShortcut,holder)
        if(position == focusPosition){
            // Posting delays the focus request until after the current layout pass; focusPosition
            // is not reset, so later rebinds of that slot request focus again.
            holder.itemView.post {
                holder.itemView.isFocusable = true
                holder.itemView.isFocusableInTouchMode = true
                holder.itemView.requestFocus()
            }
        }
        // Consuming ACTION_DOWN keeps the rest of the gesture on the handle; every other action
        // returns false.
        mSortShortcut.setOnTouchListener { view, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                sortListener?.onSortTouched(holder)
                return@setOnTouchListener true
            }
            false
        }
    }

    /**
     * The host implements this to start a drag for the touched holder.
     */
    interface SortListener {
        fun onSortTouched(holder: ViewHolder?)
    }

    inner class ViewHolder(private val binding: ItemBrileNiaResortBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(smartInfo: SmartInfo) {
            binding.smartInfo = smartInfo
            // Applying the binding at once means a recycled row shows its new SmartInfo in this
            // frame instead of its previous content.
            binding.executePendingBindings()
        }

    }

    companion object{
        private fun moveDown(adapter: BrileNiaResortAdapter, holder: ViewHolder) {
            // The position is read before onItemMove, since the holder's bindingAdapterPosition
            // reflects the moved slot afterwards; both the old and new slots are refreshed to
            // update their spoken list positions.
            val position = holder.bindingAdapterPosition
            adapter.onItemMove(position, position + 1)
            adapter.notifyItemChanged(position)
            adapter.notifyItemChanged(position + 1)
        }

        private fun moveUp(adapter: BrileNiaResortAdapter, holder: ViewHolder) {
            val position = holder.bindingAdapterPosition
            // On the first row this becomes onItemMove(0, -1), which onItemMove ignores.
            adapter.onItemMove(position, position - 1)
            adapter.notifyItemChanged(position)
            adapter.notifyItemChanged(position - 1)
        }
    }
}
