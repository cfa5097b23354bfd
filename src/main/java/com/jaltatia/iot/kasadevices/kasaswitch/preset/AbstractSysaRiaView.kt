/*
 * Shows a horizontal strip of presets and turns taps on them into selection changes with short
 * indicator animations. Each constructor inflates the layout and builds the RecyclerView around an
 * adapter supplied by the subclass through createAdapter. A tap goes from RecyclerItemClickHelper
 * to onItemClick and then handleItemClick, which shrinks the other rows' indicators, resets
 * selection state, toggles the tapped row and finally forwards the tap to
 * externalItemClickListener. The state they share is the adapter's items list, whose view-model
 * flags tell which row is selected, scaled or animating. Because initView runs inside the
 * superclass constructor, subclass overrides of setupRecyclerView and createAdapter run before the
 * subclass's own property initializers.
 */
package com.jaltatia.iot.kasadevices.kasaswitch.preset

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jaltatia.hellotp.features.device.detail.common.preset.AbstractPresetSelectionAdapter
import com.jaltatia.hellotp.features.device.detail.common.preset.PresetAnimationController
import com.jaltatia.hellotp.features.device.detail.common.preset.PresetButtonScaler
import com.jaltatia.hellotp.ui.adapter.decoration.PaddingItemDecoration
import com.jaltatia.hellotp.util.AppLog
import com.jaltatia.kasa_android.R
import itemclick.RecyclerItemClickHelper
import itemclick.RecyclerItemClickHelper.OnItemClickListener

/**
 * VH must be both a ViewHolder and a PresetAnimationController so found holders can animate, and
 * VM must be a PresetButtonScaler so the flag checks and reset calls below compile.
 */
abstract class AbstractSysaRiaView<VH, VM> : ConstraintLayout, OnItemClickListener
        where VH : RecyclerView.ViewHolder, VH : PresetAnimationController, VM : PresetButtonScaler {
    // Stays null until setupRecyclerView assigns it, and every use goes through a safe call, so
    // earlier calls do nothing.
    protected var adapter: AbstractPresetSelectionAdapter<VM, VH>? = null
    protected lateinit var presetListView: RecyclerView
    // Receives a tap only after the internal selection update, through dispatchItemClick.
    var externalItemClickListener: OnItemClickListener? = null

    companion object {
        private val TAG: String = AbstractSysaRiaView::class.java.simpleName
    }

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(
        context,
        attrs
    ) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView()
    }

    // Inflating with attachToRoot true adds the layout's children to this view, which is why
    // findViewById finds list_view here; this must run before setupRecyclerView because
    // presetListView is lateinit.
    fun initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_light_preset_kasaui, this, true)
        presetListView = findViewById<RecyclerView>(R.id.list_view)
        setupRecyclerView()
    }

    protected open fun setupRecyclerView() {
        val configuredLayoutManager: LinearLayoutManager =
            ConsistencyLinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false)
        presetListView.setLayoutManager(configuredLayoutManager)
        RecyclerItemClickHelper.attach(presetListView).setOnItemClickListener(this)
        // Item spacing is a quarter of the preset circle width, so a 48 px circle gives 12 px as
        // the decoration's first argument and 0 as the second.
        val paddingWidth: Int =
            (getContext().getResources().getDimensionPixelSize(R.dimen.width_preset_circle) / 4)
        presetListView.addItemDecoration(PaddingItemDecoration(paddingWidth, 0))
        // This is where the subclass's createAdapter is called, still during construction.
        adapter = createAdapter()
        presetListView.setAdapter(adapter)
    }

    override fun onItemClick(recyclerView: RecyclerView?, position: Int, v: View?) {
        handleItemClick(position, v)
    }

    // Taps are ignored while any item is animating. For an enabled item, isEditing is true, so the
    // tap deselects it, and for any other item it selects it. The other rows' indicators shrink at
    // once with a duration of 0, and the selection reset waits to notify because the tapped row is
    // updated right after. When the item reports isScaled, selecting it and forwarding the tap
    // wait until its 100 ms indicator animation ends.
    open fun handleItemClick(position: Int, v: View?) {
        if (hasCheckedItems()) {
            return
        }

        val viewModel: VM? = getViewModel(position)
        val isEditing: Boolean =
            viewModel != null && viewModel.isEnabled()

        adapter?.let {
            for (i in 0 until it.items.size) {
                if (i != position) {
                    animateEditIndicator(i, false, 0)
                }
            }
            clearSelections(false)
        }

        if (viewModel != null && viewModel.isScaled()) {
            val selected: Boolean = !isEditing
            animateEditIndicator(position, selected, 100, object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    setItemSelected(position, selected)
                    dispatchItemClick(presetListView, position, v)
                }
            })
            // Returning here keeps the row from being selected and dispatched a second time before
            // the animation finishes.
            return
        }

        setItemSelected(position, !isEditing)
        dispatchItemClick(presetListView, position, v)
    }

    // Uses the first enabled item. When its holder is on screen, selections are cleared only after
    // its indicator has shrunk over the default 100 ms. Otherwise they are cleared at once.
    open fun exitEditMode() {
        val selectedItemPosition: Int = getSelectedItemPosition()
        if (selectedItemPosition >= 0 && findViewHolder(selectedItemPosition) != null) {
            animateEditIndicator(selectedItemPosition, false, listener = object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    clearSelections()
                }
            })
            return
        }
        clearSelections()
    }

    // Does nothing when the holder is not laid out or no animator is returned.
    protected fun animateEditIndicator(
        position: Int,
        scaled: Boolean,
        duration: Long = 100L,
        listener: Animator.AnimatorListener? = null
    ) {
        val holder: PresetAnimationController? = findViewHolder(position)
        val targetAnimator =
            holder?.animateStateIndicator(scaled, duration, listener)
        targetAnimator?.start()
    }

    // Finds a holder by stable id when the adapter has stable ids and the model's id parses as a
    // Long. If the id fails to parse, the failure is logged and the lookup falls back to the
    // adapter position.
    private fun findViewHolder(position: Int): PresetAnimationController? {
        val viewModel: VM? = getViewModel(position)
        var resolvedId: Long? = null
        if (viewModel != null) {
            try {
                resolvedId = viewModel.id?.toLong()
            } catch (ex: NumberFormatException) {
                // Some view models may use non-numeric IDs.
                AppLog.warn(TAG, AppLog.getStackTraceString(ex))
            }
        }
        if (adapter?.hasStableIds() == true && resolvedId != null) {
            val stableHolder = presetListView.findViewHolderForItemId(resolvedId)
            if (stableHolder is PresetAnimationController) {
                return stableHolder as PresetAnimationController
            }
        }
        return presetListView.findViewHolderForAdapterPosition(position) as? PresetAnimationController
    }

    // Returns null when no adapter exists, and otherwise whatever the adapter's getItem gives for
    // that position.
    fun getViewModel(position: Int): VM? {
        return adapter?.getItem(position)
    }

    open fun dispatchItemClick(presetListView: RecyclerView?, position: Int, v: View?) {
        if (externalItemClickListener != null) {
            externalItemClickListener!!.onItemClick(presetListView, position, v)
        }
    }

    protected fun refreshItem(position: Int) {
        adapter?.notifyItemChanged(position)
    }

    // Called from the superclass constructor, so it must not depend on subclass fields.
    abstract fun createAdapter(): AbstractPresetSelectionAdapter<VM, VH>

    // The same list is passed both to the differ through submitList and to the adapter's items.
    open fun setViewModels(viewModels: List<VM>) {
        val viewModelList: List<VM> = viewModels
        adapter?.submitList(viewModelList)
        adapter?.setItems(viewModelList)
    }

    // Here the selected item is the first one with isEnabled, and the result is -1 when there is
    // none or no adapter; hasSelectedItem uses isEnabled2 instead.
    fun getSelectedItemPosition(): Int {
        adapter?.items?.forEachIndexed { index, t ->
            if (t.isEnabled()) {
                return index
            }
        }
        return -1
    }

    // Calls reset on every item and clears the adapter's selection. A redraw happens only when
    // notifyChangeNow is true.
    fun clearSelections(notifyChangeNow: Boolean = true) {
        adapter?.apply {
            items.forEach {
                it.reset()
            }
            clearSelection()
            if (notifyChangeNow) {
                notifyDataSetChanged()
            }
        }
    }

    fun setItemSelected(position: Int, isSelected: Boolean) {
        adapter?.setItemSelected(position, isSelected)
    }

    fun hasSelectedItem(): Boolean {
        return adapter?.items?.firstOrNull { it.isEnabled2() } != null
    }

    // Does nothing for a missing item or one that does not report isScaled.
    open fun markItemPending(position: Int) {
        val viewModel: VM? = getViewModel(position)
        if (viewModel == null || !viewModel.isScaled()) {
            return
        }

        viewModel.setScaled(true)
    }

    // True while any item reports isAnimating, which is used to ignore taps during a transition.
    protected fun hasCheckedItems(): Boolean {
        return adapter?.items?.firstOrNull { it.isAnimating() } != null
    }

    // Replaces the model in the adapter's items without notifying, so callers must refresh the row
    // themselves.
    fun setItem(position: Int, viewModel: VM) {
        adapter?.items?.set(position, viewModel)
    }
}
