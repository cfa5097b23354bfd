/*
 * Hosts the camera preset strip and acts as the presenter's view. Taps from the adapter pass
 * through onItemClick and then performItemClick, which either saves a new preset into an empty
 * slot, opens a delete confirmation for a filled one, or hands the click to the base class. The
 * presenter answers through onPresetUpdated, onPresetDeleted, showPresets and setPresetEnabled,
 * which change item view models in place and rebind their rows. bindDevice must run before item
 * clicks arrive, since it sets the device context and the lateinit capability checker that
 * onItemClick reads. Clearing selections also dismisses the delete snackbar.
 */
package com.jaltatia.hellotp.features.device.detail.camera.pantilt.preset

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.accessibility.AccessibilitySettings
import app.camera.control.CapabilityChecker
import app.camera.control.Refreshable
import app.config.AppConfig
import app.core.AppController
import app.resources4.DrawableIds
import app.resources4.LayoutRes2
import app.resources4.StringIds
import app.resources4.ViewIds
import com.google.android.material.snackbar.Snackbar
import com.jaltatia.hellotp.domain.device.camera.preset.PresetRepository
import com.jaltatia.hellotp.features.device.detail.common.preset.AbstractPresetSelectionAdapter
import com.jaltatia.hellotp.features.device.detail.common.preset.AbstractPresetSelectionView
import com.midetec.iot.devices.DeviceContext
import com.midetec.iot.devices.camera.impl.PresetAttribute
import snackbar.CustomSnackbar

/**
 * Preset selection view.
 */
internal class CameraPresetSelectionView : AbstractPresetSelectionView<CameraPresetSelectionViewHolder, CameraPresetSelectionItemViewModel, PresetView, PresetPresenterContract>, PresetView {

    constructor(context: Context) : super(context)
    constructor(context: Context,
                attrs: AttributeSet?,
    ) : super(context, attrs)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyle: Int,
    ) : super(context, attrs, defStyle)

    /**
     * Read in onItemClick and set only by bindDevice.
     */
    private lateinit var cameraPresetItemClickListener: CapabilityChecker

    /**
     * Told each time a preset is saved into a slot; the add-viewport sheet closes through it.
     */
    var presetSavedListener: Refreshable? = null

    //region - CustomView

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Keeps a presenter that was set before inflation finished, and builds one only if none
        // exists.
        if (presenter == null) {
            presenter = this.createPresenter()
        }
    }

    //endregion

    override fun createAdapter(): AbstractPresetSelectionAdapter<CameraPresetSelectionItemViewModel, CameraPresetSelectionViewHolder> = CameraPresetSelectionAdapter(context)

    override fun setupRecyclerView() {
        super.setupRecyclerView()
        // route the adapter's item clicks to this view
        (adapter as CameraPresetSelectionAdapter?)?.setClickListener(this)
    }

    override fun performItemClick(position: Int, view: View?) {
        val currentItem = getItemViewModel(position)
        // A null item skips the guards below and goes straight to the view-id dispatch.
        if (currentItem != null) {
            // don't respond while animating
            if (currentItem.isAnimating) {
                return
            }

            // if it's an indicator of a new item
            if (isAddSlot(currentItem)) {
                // An empty slot is filled at once with no confirmation, and the save is keyed by
                // row index.
                saveNewPreset(position)
                clearSelectionsAnimated()
                return
            }

            // otherwise, if it's disabled, do nothing
            if (!currentItem.isEnabled3()) {
                return
            }

            // dismiss any pending delete confirmation
            toggleDeleteSnackbar(false)
        }

        when (view?.id) {
            ViewIds.image_preset_state_indicator -> {
                // Edit mode and the delete snackbar start only after the indicator animation ends,
                // and the snackbar is tied to this position.
                animateShowingEditIndicator(position, false, listener = object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        enableEditMode(position)
                        notifyItemChangedAt(position)
                        toggleDeleteSnackbar(true, position)
                    }
                })
            }
            else -> {
                super.performItemClick(position, view)
            }
        }
    }

    /**
     * @param position the index of the preset being saved
     */
    private fun saveNewPreset(position: Int) {
        // indicate an operation is in progress
        setPresetEnabled(true, position)

        // The default name uses the one-based slot, so row 2 is named with number 3.
        val presetName = resources.getString(StringIds.patrol_viewpoint_default_name, position + 1)
        (presenter as PresetPresenterContract).addPreset(deviceContext, position, presetName)
    }

    /**
     * Whether the given Preset is an indicator
     * of a new item which can be added, as opposed
     * to a filled preset
     */
    private fun isAddSlot(preset: CameraPresetSelectionItemViewModel): Boolean {
        return preset.isPresetAttributeNull()
    }

    private fun deletePreset(position: Int) {
        // indicate an operation is in progress
        setPresetEnabled(true, position)
        (presenter as PresetPresenterContract).deletePreset(deviceContext, position)
    }

    override fun onPresetUpdated(position: Int,
                                 presetAttribute: PresetAttribute,
                                 refreshSignature: String?,
    ) {
        // The item is changed in place and marked as a filled slot with the delete indicator, so
        // the holder binds its snapshot instead of the add icon.
        adapter?.getItem(position)?.apply {
            setPresetAttribute(presetAttribute)
            isEnabled = true
            setIndicatorImageRes(DrawableIds.shape_preset_delete)
            setRefreshSignature(refreshSignature)
        }

        notifyItemChangedAt(position)
        presetSavedListener?.onUpdate()
    }

    override fun onPresetDeleted(position: Int) {
        adapter?.getItem(position)?.apply {
            // clear its attributes
            setPresetAttribute(null)
            // Resets the slot to the add state, which the holder draws as a placeholder: no
            // attribute, no scaling, disabled.
            isScaled = false

            // indicate the button is disabled / add state
            isEnabled = false
            // Zero means no indicator icon; the holder skips setting a zero resource.
            setIndicatorImageRes(0)

            // set the add button src
            setButtonImageRes(if (AccessibilitySettings.isAccessibilityEnabled) DrawableIds.nvi_ic_preset_add_hc else DrawableIds.nvi_ic_preset_add)
        }

        // update the view
        setItemSelected(position, false)
        // Also dismisses any open delete snackbar through the override below.
        clearSelectionsAnimated()
    }

    override fun showPresets(viewModels: MutableList<CameraPresetSelectionItemViewModel>) {
        setItems(viewModels)
    }

    override fun clearSelectionsAnimated() {
        super.clearSelectionsAnimated()

        // dismiss the delete snackbar
        toggleDeleteSnackbar(false)
    }

    fun requestPresetRemoval(position: Int) {
        (presenter as PresetPresenterContract).gotoPreset(deviceContext, position)
    }

    /**
     * A click with a view at a position the checker supports stops here and never reaches the base
     * class; clicks with no view always reach it. The checker is lateinit, so bindDevice must have
     * run first.
     */
    override fun onItemClick(recyclerView: RecyclerView?, position: Int, v: View?) {
        // let the external listener handle the click first
        if (v != null && cameraPresetItemClickListener.isSupported(position)) return

        super.onItemClick(recyclerView, position, v)
    }

    private var snackbarDialog: CustomSnackbar? = null
    /**
     * Each show builds a new snackbar and overwrites the reference, so hiding dismisses only the
     * latest one. The position defaults to -1 and is used only when showing.
     */
    private fun toggleDeleteSnackbar(show: Boolean, position: Int = -1) {
        if (show) {
            snackbarDialog = CustomSnackbar(resources.getString(StringIds.presets_viewpoint_delete_text),
                                            resources.getString(StringIds.button_delete),
                                            resources.getString(StringIds.button_cancel),
                                            LayoutRes2.layout_snackbar_dialog_negative_style)
                .setPrimaryListener(object : CustomSnackbar.ClickListener {
                    override fun onClick(view: View, snackbarDialogStyle: CustomSnackbar, index: Int) {
                        // Deletes the slot captured when the snackbar was shown.
                        deletePreset(position)
                        snackbarDialogStyle.dismiss()
                    }
                })
                .setSecondaryListener(object : CustomSnackbar.ClickListener {
                    override fun onClick(view: View, snackbarDialogStyle: CustomSnackbar, index: Int) {
                        // Cancelling clears selections, which calls back into this method with
                        // show false before this dismiss.
                        clearSelectionsAnimated()
                        snackbarDialogStyle.dismiss()
                    }
                })
                .attachTo(this)
            snackbarDialog?.show()
        } else {
            snackbarDialog?.dismiss()
        }
    }

    override fun createPresenter(): PresetPresenterContract {
        val appController = AppController.getInstance()
        val presetRepo = appController.dependencyContainer[PresetRepository::class.java]
        // The non-null assertion throws if no PresetRepository is registered in the container.
        return CameraPresetSelectionPresenter(AppConfig.getOrCreateInstance(context), appController.appManager, presetRepo!!)
    }

    fun bindDevice(deviceContext: DeviceContext?, cameraPresetItemClickListener: CapabilityChecker) {
        // A null device leaves the previous device, items and checker untouched.
        if (deviceContext == null) {
            return
        }
        this.deviceContext = deviceContext
        // Placeholder items fill the strip before presets are requested. The request is skipped if
        // no presenter exists yet.
        setItems(CameraPresetSelectionItemViewModel.createEmptyItems())

        (presenter as PresetPresenterContract?)?.getAllPreset(deviceContext)
        this.cameraPresetItemClickListener = cameraPresetItemClickListener
    }

    fun setAllItemsEnabled(enabled: Boolean) {
        adapter?.getItems()?.forEach {
            (it as CameraPresetSelectionItemViewModel).setEnabled2(enabled)
        }
        // Rebinds every row, since every item may have changed.
        adapter?.notifyDataSetChanged()
    }


    override fun showMessage(errorMessage: String) {
        Snackbar.make(this, errorMessage, Snackbar.LENGTH_SHORT).show()
    }

    override fun setPresetEnabled(enabled: Boolean, position: Int) {
        // Passes the flag to the item's loading state and rebinds that row.
        adapter?.getItem(position)?.setLoading(enabled)
        notifyItemChangedAt(position)
    }

    /**
     * Whether this preset is ready for use or not
     * @param presetIndex one-based index
     * @return true if this item is ready or false is not ready for usage
     */
    fun isPresetReady(presetIndex: Int): Boolean {
        // presetIndex 1 reads item 0. Returns false when there is no adapter or no item; otherwise
        // returns true only while the item isn't animating.
        return adapter?.getItem(presetIndex - 1)?.isAnimating?.not() ?: false
    }

    companion object {
        private val TAG = CameraPresetSelectionView::class.java.simpleName
    }
}
