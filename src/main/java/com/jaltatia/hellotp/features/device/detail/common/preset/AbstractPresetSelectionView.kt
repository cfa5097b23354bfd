package com.jaltatia.hellotp.features.device.detail.common.preset

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.lighting2.LightControlUtils
import app.resources4.DimenRes2
import app.resources4.ViewIds
import com.jaltatia.hellotp.features.device.detail.light.preset.SysaRiaSelectionItemViewModel
import com.jaltatia.hellotp.ui.adapter.decoration.PaddingItemDecoration
import com.jaltatia.hellotp.ui.mvp.AbstractMvpConstraintLayout
import com.jaltatia.hellotp.ui.mvp.MvpPresenter
import com.jaltatia.hellotp.ui.mvp.MvpView
import com.jaltatia.hellotp.util.AppLog
import com.midetec.iot.devices.DeviceContext
import itemclick.RecyclerItemClickHelper
import itemclick.RecyclerItemClickHelper.OnItemClickListener

/**
 * Abstract view for preset selection.
 *
 * @param VM    the type of the backing data object for the preset
 * @param VH    the type of the view holder object for the preset item
 * @param V     the type of the MVP view interface
 * @param P     the type of the MVP presenter for this view
 */
abstract class AbstractPresetSelectionView<VH, VM, V, P> : AbstractMvpConstraintLayout<V, P>, OnItemClickListener
    where VH : RecyclerView.ViewHolder,
          VH : PresetAnimationController,
          VM : PresetButtonScaler,
          V : MvpView,
          P : MvpPresenter<*> {

    companion object {
        private val TAG = AbstractPresetSelectionView::class.java.simpleName
    }

    protected lateinit var presetListView: RecyclerView
    protected var adapter: AbstractPresetSelectionAdapter<VM, VH>? = null
    private var externalItemClickListener: OnItemClickListener? = null
    var deviceContext: DeviceContext? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun getItemViewModel(position: Int) = adapter?.getItem(position)

    override fun onItemClick(recyclerView: RecyclerView?, position: Int, v: View?) {
        performItemClick(position, v)
    }

    /**
     * Clear all selections.
     *
     * @param notifyChangeNow specifies whether adapter change events should be notified immediately
     */
    fun clearSelections(notifyChangeNow: Boolean = true) {
        adapter?.let { a ->
            a.getItems().forEach { it.reset() }
            a.clearSelection()
            if (notifyChangeNow) {
                a.notifyDataSetChanged()
            }
        }
    }

    /**
     * Deselect all items and animate the deselection of the selected one.
     */
    open fun clearSelectionsAnimated() {
        val selectedPosition = getSelectedItemPosition()
        if (selectedPosition >= 0 && findItemViewHolder(selectedPosition) != null) {
            // Clearing waits for the animation to end, so the item is not rebound while its
            // indicator is still animating.
            animateShowingEditIndicator(selectedPosition, false, listener = object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    clearSelections()
                }
            })
        } else {
            clearSelections()
        }
    }

    open fun notifyExternalItemClick(recyclerView: RecyclerView?, position: Int, v: View?) {
        externalItemClickListener?.onItemClick(recyclerView, position, v)
    }

    /**
     * Given a position, return the [RecyclerView.ViewHolder] if the current backing adapter has stable IDs
     * [AbstractPresetSelectionAdapter.hasStableIds] and rollback to traditional/default lookup path by position if not.
     *
     * @param position the position of the item to look up
     * @return the view holder associated with [position] if it exists (its view is bound), null otherwise
     */
    private fun findItemViewHolder(position: Int): PresetAnimationController? {
        var viewHolder: PresetAnimationController? = null
        val viewModel = getItemViewModel(position)

        var itemId: Long? = null
        try {
            // A non-numeric or empty id throws here. The error is logged and the position lookup
            // below is used instead.
            itemId = viewModel?.id?.toLong()
        } catch (e: NumberFormatException) {
            AppLog.warn(TAG, AppLog.getStackTraceString(e))
        }

        // The stable id is tried first because it still finds the right holder after items have
        // shifted position.
        if (itemId != null && adapter?.hasStableIds() == true) {
            viewHolder = presetListView.findViewHolderForItemId(itemId) as? PresetAnimationController
        }

        if (viewHolder == null) {
            viewHolder = presetListView.findViewHolderForAdapterPosition(position) as? PresetAnimationController
        }

        return viewHolder
    }

    /**
     * Retrieve the position of the currently selected preset item.
     *
     * @return the position [0 -> (maxItemCount - 1)] of the selected item. returns -1 if no item is selected.
     */
    fun getSelectedItemPosition(): Int {
        // An item counts as selected when its PresetButtonScaler isEnabled() is true, and the
        // first such item wins. The result is -1 when nothing is selected or there is no adapter.
        return adapter?.getItems()?.indexOfFirst { it.isEnabled } ?: -1
    }

    fun hasSelectedPreset(): Boolean = getSelectedItemPosition() != -1

    fun setExternalItemClickListener(listener: OnItemClickListener?) {
        externalItemClickListener = listener
    }

    protected fun notifyItemChangedAt(position: Int) {
        adapter?.let {
            it.notifyItemChanged(position)
        }
    }


    override fun onFinishInflate() {
        // Layout preview skips list setup.
        if (isInEditMode) return
        super.onFinishInflate()

        presetListView = findViewById(ViewIds.list_view)
        setupRecyclerView()
    }

    /**
     * Initialize and setup the preset list view and adapter.
     */
    protected open fun setupRecyclerView() {
        presetListView.apply {
            layoutManager =
                    LinearLayoutManager(this@AbstractPresetSelectionView.context, LinearLayoutManager.HORIZONTAL, false)
            (itemAnimator as? DefaultItemAnimator)?.apply {
                // With change animations off, notifyItemChanged does not cross-fade over the
                // holder's own indicator animation.
                supportsChangeAnimations = false
            }
            RecyclerItemClickHelper.addTo(this).setOnItemClickListener(this@AbstractPresetSelectionView)

            val buttonItemSize = this@AbstractPresetSelectionView.context.resources
                .getDimensionPixelSize(DimenRes2.width_preset_circle)
            // Items are spaced by a quarter of the button width; for example, a 48 px button gives
            // 12 px padding.
            addItemDecoration(PaddingItemDecoration((buttonItemSize / 4), 0))

            this@AbstractPresetSelectionView.adapter = createAdapter()
            setAdapter(this@AbstractPresetSelectionView.adapter)
        }
    }

    /**
     * Puts the preset item at [position] into edit mode if that item is editable.
     */
    open fun enableEditMode(position: Int) {
        val item = getItemViewModel(position)
        // Only editable items can enter edit mode; for any other item this call does nothing.
        if (item != null && item.isScaled) {
            item.setScaled(true)
        }
    }


    /**
     * Creates and returns an adapter for this view instance. Subclass views should override this
     * method in order to provide their own adapter implementation.
     *
     * @return An instance of the preset adapter for use by this view instance.
     */
    abstract fun createAdapter(): AbstractPresetSelectionAdapter<VM, VH>

    open fun setItems(viewModels: List<VM>) {
        adapter?.let { a ->
            resetLightStates(viewModels)
            a.submitList(viewModels)
            a.setItems(viewModels)
        }
    }

    fun setItem(position: Int, viewModel: VM) {
        adapter?.apply {
            // This replaces the item in place and notifies no change.
            getItems()?.set(position, viewModel)
        }
    }

    fun setItemSelected(position: Int, selected: Boolean) {
        adapter?.setItemSelected(position, selected)
    }

    /**
     * Return a boolean flag indicating whether or not any of the preset items are in edit mode.
     */
    fun hasEditModeItem(): Boolean = adapter?.getItems()?.any {
        it.isEnabled2 == true }
        ?: false

    /**
     * Return a boolean flag indicating whether or not any of the preset items are in loading mode.
     */
    protected fun hasLoadingItem(): Boolean = adapter?.getItems()?.any {
        it.isAnimating } ?: false

    fun hasActiveItems(): Boolean = adapter?.getItems()?.any {
        (it.isEnabled2 == true) || (it.isEnabled == true) || (it.isAnimating == true)
    } ?: false

    open fun performItemClick(position: Int, v: View? = null) {
        // Clicks are ignored while any item is loading.
        if (hasLoadingItem()) return
        val item = getItemViewModel(position)
        // This is read before clearSelections() resets every item, so a second click on a selected
        // item deselects it.
        val isAlreadySelected = item?.isEnabled ?: false
        // 1. clear the selection state of existing items
        adapter?.let { a ->
            a.getItems().forEachIndexed { index, current ->
                if (index != position) {
                    // Indicators of the other items are hidden instantly, with zero duration.
                    animateShowingEditIndicator(index, false, duration = 0L)
                }
            }
            // No full rebind happens here; the selection change below updates the adapter.
            clearSelections(notifyChangeNow = false)
        }
        if (item?.isScaled == true) {
            // 2. follow up with an animation for the selected item
            val shouldSelect = !isAlreadySelected
            // Selecting the item and notifying the outside listener both wait until the indicator
            // animation ends.
            animateShowingEditIndicator(position, shouldSelect, listener = object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    setItemSelected(position, shouldSelect)
                    notifyExternalItemClick(presetListView, position, v)
                }
            })
        } else {
            setItemSelected(position, !isAlreadySelected)
            notifyExternalItemClick(presetListView, position, v)
        }
    }


    /**
     * Animates the edit indicator of the item at [position] in or out, if its view holder is bound.
     */
    protected fun animateShowingEditIndicator(
        position: Int,
        shouldAnimateIn: Boolean,
        duration: Long = 100L,
        listener: Animator.AnimatorListener? = null,
    ) {
        // When no view holder is bound at this position, nothing animates and the listener is
        // never called.
        findItemViewHolder(position)
            ?.animateStateIndicator(shouldAnimateIn, duration, listener)
            ?.start()
    }

    /**
     * For lights that support brightness only [LightControlUtils.supportsBrightnessOnly], reset the
     * color temperature, hue and saturation of each light preset's state to `null`.
     */
    private fun resetLightStates(items: List<VM>) {
        val deviceContext = deviceContext
        val isBrightnessOnly = LightControlUtils.supportsBrightnessOnly(deviceContext)
        items.forEach {
            if (it is SysaRiaSelectionItemViewModel) {
                it.lightState?.apply {
                    // Only brightness-only devices are affected. The passed view models are
                    // changed in place before the adapter receives them.
                    if (isBrightnessOnly) {
                        colorTemperature = null
                        hue = null
                        saturation = null
                    }
                }
            }
        }
    }

}
