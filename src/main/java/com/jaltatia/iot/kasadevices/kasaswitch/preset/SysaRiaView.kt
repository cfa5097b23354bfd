/*
 * Adds an edit mode to the preset strip for light states. Tapping a row's state indicator marks
 * that row and opens an edit snackbar with Save and Exit. While a row is selected, applyLightState
 * merges incoming LightState values into that row's mergedState and recolors it. Save sends the
 * merged state to OnLightStateSelectedListener and puts the row in its loading state.
 * updateLightState or showErrorSnackbar then replaces or restores the row and leaves edit mode.
 */
package com.jaltatia.iot.kasadevices.kasaswitch.preset

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.jaltatia.hellotp.features.device.detail.common.preset.AbstractPresetSelectionAdapter
import com.jaltatia.hellotp.features.device.detail.light.preset.SysaRiaSelectionItemViewModel
import com.jaltatia.hellotp.features.device.detail.light.preset.SysaRiaSelectionViewHolder
import com.jaltatia.kasa_android.R
import com.midetec.iot.devices.common.LightMode
import com.midetec.iot.devices.common.LightState
import app.sysaria.GroupLightPresets
import snackbar.CustomSnackbar

class SysaRiaView : AbstractSysaRiaView<SysaRiaSelectionViewHolder, SysaRiaSelectionItemViewModel> {
    /**
     * Receives the state chosen with Save. It is set through setListener.
     */
    private var listener: OnLightStateSelectedListener? = null
    /**
     * Holds the last edit snackbar shown, so that hiding it dismisses that one.
     */
    private var editSnackbar: CustomSnackbar? = null

    interface OnLightStateSelectedListener {
        fun onLightStateSelected(mergedState: LightState?)
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    override fun createAdapter(): AbstractPresetSelectionAdapter<SysaRiaSelectionItemViewModel, SysaRiaSelectionViewHolder> {
        val adapter: SysaRiaAdapter = SysaRiaAdapter(getContext())
        adapter.setHasStableIds(true)
        return adapter
    }

    /**
     * Makes this view the click listener that the adapter gives to each new holder as well.
     */
    override fun setupRecyclerView() {
        super.setupRecyclerView()
        if (adapter is SysaRiaAdapter) {
            (adapter as SysaRiaAdapter).setItemClickListener(this)
        }
    }

    /**
     * Slightly modify default handling to support an edit mode
     *
     */
    override fun onItemClick(recyclerView: RecyclerView?, position: Int, v: View?) {
        // Ignores the tap while a row is animating or selected, and otherwise closes any open edit
        // snackbar. A tap on the indicator image shrinks it first, then marks the row pending,
        // redraws it and opens the edit snackbar, while any other tap uses the base selection
        // handling.
        val viewModel: SysaRiaSelectionItemViewModel? = getViewModel(position)
        if (viewModel != null) {
            if (hasCheckedItems() || hasSelectedItem()) {
                return
            }

            // force close the mode
            toggleEditSnackbar(false)
        }

        if (v?.id == R.id.image_preset_state_indicator) {
            animateEditIndicator(position, false, 100, object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    markItemPending(position)
                    refreshItem(position)
                    toggleEditSnackbar(true)
                }
            })
            return
        }

        super.onItemClick(recyclerView, position, v)
    }

    /**
     * Does nothing without an adapter selection. Otherwise it runs the base animation and reset,
     * then dismisses the edit snackbar.
     */
    override fun exitEditMode() {
        if (adapter == null || !adapter!!.hasSelection()) {
            return
        }

        super.exitEditMode()
        toggleEditSnackbar(false)
    }

    fun setListener(listener: OnLightStateSelectedListener) {
        this.listener = listener
    }

    /**
     * Shows a generic failure message for a long duration, then leaves edit mode.
     */
    fun showErrorSnackbar() {
        Snackbar.make(this, getResources().getString(R.string.text_something_went_wrong), Snackbar.LENGTH_LONG).show()
        exitEditMode()
    }

    /**
     * A null state is replaced by the item built from GroupLightPresets.createLightState(50,
     * position). In either case the row is then deselected and edit mode ends.
     */
    private fun updateItemState(position: Int, newLightState: LightState?) {
        if (newLightState != null) {
            setItem(position, GroupLightPresets.createPresetItem(position, newLightState))
        } else {
            setItem(
                position,
                GroupLightPresets.createPresetItem(
                    position,
                    GroupLightPresets.createLightState(50, position)
                )
            )
        }
        setItemSelected(position, false)
        exitEditMode()
    }

    /**
     * Sets the row's isLoading flag and redraws the row so the change shows.
     */
    private fun setItemEditing(isEditing: Boolean, position: Int) {
        val item: SysaRiaSelectionItemViewModel? = adapter?.getItem(position) as SysaRiaSelectionItemViewModel?
        item?.isLoading = isEditing
        refreshItem(position)
    }

    /**
     * Uses the state's own index as the adapter position, first clearing the loading flag and then
     * replacing the row.
     */
    fun updateLightState(newLightState: LightState) {
        setItemEditing(false, newLightState.getIndex())
        updateItemState(newLightState.getIndex(), newLightState)
    }

    /**
     * Applies only with a selection and works on the last selected item. Its id becomes the index,
     * 0 when absent, and the call returns while that item is animating. For example, id 3 gives
     * index 3, so the merged state gets index 3 and row 3 is redrawn.
     */
    fun applyLightState(lightState: LightState) {
        if (!hasSelectedItem()) {
            return
        }

        val viewModel: SysaRiaSelectionItemViewModel? = adapter?.selectedItems?.lastOrNull()
        val index: Int = viewModel?.id?.toInt() ?: 0
        if (viewModel?.isAnimating() == true) {
            return
        }

        // The base is the existing mergedState. When there is none, it is a new NORMAL-mode state
        // merged with the item's lightState, and the incoming state is merged on top of that base.
        val newMergedState: LightState = viewModel?.mergedState ?: LightState().apply {
            mode = LightMode.NORMAL
            viewModel?.lightState?.let {
                merge(it)
            }
        }
        newMergedState.merge(lightState)
        newMergedState.index = index
        viewModel?.mergedState = newMergedState

        // update color
        viewModel?.selectedColor = GroupLightPresets.lightStateToColor(newMergedState)
        refreshItem(index)
    }

    /**
     * Builds a new snackbar each time it is shown. Save runs saveEditedState and Exit runs
     * exitEditMode, and each then dismisses the snackbar.
     */
    private fun toggleEditSnackbar(show: Boolean) {
        if (show) {
            editSnackbar = CustomSnackbar(
                    getResources().getString(R.string.presets_edit_text),
                    getResources().getString(R.string.button_save_uppercase),
                    getResources().getString(R.string.button_exit_uppercase))
                    .setPrimaryListener(object : CustomSnackbar.ClickListener {
                        override fun onClick(v: View, snackbar: CustomSnackbar, which: Int) {
                            saveEditedState()
                            snackbar.dismiss()
                        }
                    })
                    .setSecondaryListener(object : CustomSnackbar.ClickListener {
                        override fun onClick(v: View, snackbar: CustomSnackbar, which: Int) {
                            exitEditMode()
                            snackbar.dismiss()
                        }
                    })
                    .attachTo(this)
            editSnackbar?.show()
        } else {
            editSnackbar?.dismiss()
        }
    }

    /**
     * With an empty selection, it shows the error snackbar, which also leaves edit mode. Otherwise
     * the first selected item's id is used as the position, and the call returns silently if that
     * id is null. The item's mergedState is sent, or its lightState when no merge has happened,
     * after the row is set to loading.
     */
    private fun saveEditedState() {
        if (adapter != null && adapter?.selectedItems?.isEmpty() == true) {
            showErrorSnackbar()
            return
        }

        val viewModel: SysaRiaSelectionItemViewModel? = adapter?.selectedItems?.firstOrNull()
        val position: Int = viewModel?.id?.toInt() ?: return
        val item: SysaRiaSelectionItemViewModel? = adapter?.getItem(position) as SysaRiaSelectionItemViewModel?
        if (item != null) {
            val state: LightState? = item.mergedState ?: item.lightState
            setItemEditing(true, position)
            listener?.onLightStateSelected(state)
        }
    }

    /**
     * A touch outside this window ends edit mode, and the event is still passed on normally.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev != null && ev.action == MotionEvent.ACTION_OUTSIDE) {
            exitEditMode()
        }
        return super.dispatchTouchEvent(ev)
    }

    fun setBrightnessList(validBrightness: MutableList<Int>, fromOut: Boolean = true) {
        updateBrightnessList(validBrightness)
    }

    /**
     * Rebuilds every row from the brightness list, so any selection, pending or merged state on
     * the old models is dropped with them.
     */
    private fun updateBrightnessList(validBrightness: MutableList<Int>) {
        setViewModels(GroupLightPresets.createPresetItems(GroupLightPresets.createBrightnessStates(validBrightness)))
    }
}
