/*
 * Drives the create/edit custom-effect screen from an existing container. It looks up the name
 * row, color spectrum picker, speed seek bar, random-color, primary and nav-action views,
 * registers itself as their listener, and turns each user action into a CreateEditEvent sent to
 * the listeners registered with BaseScreen. Incoming CreateEditState values arrive through
 * handleEvent, which picks one UI action per state: render data, show a sync, error or progress
 * display, or re-dispatch a result event. The isEditMode flag chosen at construction sets the
 * primary button's label and decides which events clicks produce. Seek bar progress and effect
 * speed are mirror images, converted in onStopTrackingTouch and updateSpeedProgress.
 */
package com.jaltatia.hellotp.features.lorletec.createedit.base

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import app.accessibility.getPrimaryColor

import com.google.android.material.snackbar.Snackbar
import com.jaltatia.hellotp.domain.lorletec.createedit.CustomEffectViewModelData
import com.jaltatia.hellotp.features.device.detail.light.picker.circle.ColorSpectrumPickerView
import com.jaltatia.hellotp.ui.dialog.appstyle.AppStyleDialogFragment
import com.jaltatia.hellotp.ui.dialog.appstyle.AppStyleViewModelBuilder
import com.jaltatia.hellotp.features.devicesettings.camera.sensitivitysettings.ui.TPBubbleSeekBar
import com.jaltatia.hellotp.util.ScreenUtils
import com.jaltatia.libbaseui.base.widget.AccessibleSeekBarContainer
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.jaltatia.libbaseui.utils.accessibility.joinAccessibilityText
import com.midetec.common.exceptions.IOTRuntimeException
import com.midetec.lorletec.model.CustomizedEffect

import app.resources4.LayoutRes2
import app.resources4.StringIds
import app.resources4.StyleIds
import app.resources4.ViewIds

import app.dialog2.ProgressDialogBundleBuilder
import app.dialog2.ProgressHelper

import kp.AppDialog

import app.sync.SyncEffectResult

import screen.BaseScreen

import app.cursor.ColorCursor

import app.timefield.ui.ControlRow
import app.timefield.ui.ControlRowModel

/**
 * isEditMode is fixed for the life of the view and is read again on every click, not only during
 * setup.
 */
class CreateEditEffectView(
    container: ViewGroup,
    private val isEditMode: Boolean
) : BaseScreen<CreateEditEventListener>(), CreateEditEventHandler,
    ColorSpectrumPickerView.SpectrumSelectionListener,
    View.OnClickListener,
    TPBubbleSeekBar.OnProgressChangedListener {

    // Assigned before the views below, since they are looked up from the root view
    override val rootView: View? = container

    private val textNavAction: TextView? = findView(ViewIds.text_nav_action)
    private val colorSpectrumPicker: ColorSpectrumPickerView? = findView(ViewIds.color_spectrum_picker)
    private val speedSeekBar: TPBubbleSeekBar? = findView(ViewIds.seekbar_speed)
    private val randomColorButton: View? = findView(ViewIds.button_random_color)
    private val primaryButton: TextView? = findView(ViewIds.button_primary)
    private val effectNameRow = ControlRow(container.findViewById(ViewIds.view_effect_name_row))

    /**
     * Runs after all property initializers, so every looked-up view is already resolved (or null)
     * when listeners are attached.
     */
    init {
        setupNavAction(isEditMode)
        setupEffectNameRow()
        bindSpectrumListener()
        bindSpeedSeekBar()
        setupPrimaryButton(isEditMode)
        setupRandomColorButton()
        setupAnnouncer()
    }

    /**
     * DataState both redraws the widgets and, through renderEffect, echoes the same data back to
     * listeners as a DataState event.
     */
    override fun handleEvent(viewState: CreateEditState) {
        when (viewState) {
            is CreateEditState.DataState -> {
                renderEffect(viewState.viewModelData, viewState.previewEffect)
            }
            is CreateEditState.SyncFailedState -> {
                showSyncDialog(viewState.syncEffectResult)
            }
            is CreateEditState.SaveSuccessfulState -> {
                notifyEffectSelected(viewState.effect)
            }
            is CreateEditState.LoadingState -> {
                setLoading(viewState.loading)
            }
            is CreateEditState.ErrorState -> {
                showError(viewState.exception)
            }
            is CreateEditState.DeleteState -> {
                // needReplacement true maps to DoneClicked and false to CancelClicked.
                dispatchExitResult(viewState.needReplacement)
            }
            is CreateEditState.ExitScreenState -> {
                dispatchToggle(viewState.shouldConfirm)
            }
        }
    }

    override fun onSelectionChanged(colorHSV: FloatArray, fromUser: Boolean, colorCursor: ColorCursor) {
        // The HSV array is copied into a List, and fromUser and the cursor are passed on
        // unchanged.
        dispatchEvent(
            CreateEditEvent.ColorCursorValueChange(
                colorHSV.toList(),
                fromUser,
                colorCursor
            )
        )
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            ViewIds.text_nav_action -> {
                // The nav action reacts only in edit mode; in create mode its taps produce no
                // event.
                if (isEditMode) {
                    dispatchEvent(CreateEditEvent.NameEditClicked)
                }
            }
            ViewIds.button_primary -> {
                if (isEditMode) {
                    dispatchEvent(CreateEditEvent.DeleteClicked)
                } else {
                    // In create mode the button labelled Save dispatches NameEditClicked rather
                    // than a save event.
                    dispatchEvent(CreateEditEvent.NameEditClicked)
                }
            }
            ViewIds.button_random_color -> {
                // Falls back to one cursor when the picker view is absent.
                val numCursors = colorSpectrumPicker?.numCursors ?: 1
                dispatchEvent(CreateEditEvent.RandomColorClicked(numCursors))
            }
        }
    }

    override fun onProgressChanged(
        bubbleSeekBar: TPBubbleSeekBar?,
        progress: Int,
        progressFloat: Float,
        fromUser: Boolean
    ) {
    }

    override fun onStartTrackingTouch(
        bubbleSeekBar: TPBubbleSeekBar?,
        progress: Int,
        progressFloat: Float,
        fromUser: Boolean
    ) {
    }

    override fun onStopTrackingTouch(bubbleSeekBar: TPBubbleSeekBar?, progress: Int, progressFloat: Float) {
        // Progress runs opposite to speed: with max 100, a final progress of 25 sends speed 75.
        // The Float difference is truncated by toInt.
        val max = speedSeekBar?.max ?: 100.0f
        val speed = (max - progress).toInt()
        dispatchEvent(CreateEditEvent.SpeedSeekbarOnFinalValue(speed))
    }

    private fun renderEffect(data: CustomEffectViewModelData, preview: Boolean) {
        setEffectName(data)
        postCursorUpdate(data)
        updateSpeedProgress(data)
        dispatchEvent(CreateEditEvent.DataState(data, preview))
    }

    private fun setupAnnouncer() {
        // Both lambdas read the seek bar's progress when they are invoked, so they report the
        // current position, or 0 if the seek bar is missing. The value is the raw progress
        // formatted through desc_percent.
        val container = findView<AccessibleSeekBarContainer>(ViewIds.ll_anim_speed)
        container?.defaultDelegate()?.description {
            joinAccessibilityText(
                arrayOf(
                    getStringById(StringIds.animation_speed),
                    requireContext().getString(
                        StringIds.desc_percent,
                        (speedSeekBar?.progress ?: 0).toString()
                    )
                )
            )
        }
        container?.setAnnounceProvider {
            requireContext().getString(
                StringIds.desc_percent,
                (speedSeekBar?.progress ?: 0).toString()
            )
        }
    }

    private fun setEffectName(effect: CustomEffectViewModelData) {
        effectNameRow.setValueText(effect.name)
    }

    private fun notifyEffectSelected(effect: CustomizedEffect) {
        dispatchEvent(CreateEditEvent.SaveSuccessful(effect))
    }

    /**
     * Mirrors onStopTrackingTouch: with max 100, a speed of 70 shows a progress of 30. The two
     * conversions must stay in step.
     */
    private fun updateSpeedProgress(data: CustomEffectViewModelData) {
        val max = speedSeekBar?.max ?: 100.0f
        val speedProgress = max - data.speed
        speedSeekBar?.setProgress(speedProgress)
    }

    /**
     * The dialog is shown only when the context resolves to an activity, and that activity is cast
     * to AppCompatActivity.
     */
    private fun showSyncDialog(result: SyncEffectResult) {
        val dialog = AppStyleDialogFragment.newInstance(buildSyncAlert(requireContext(), result))
        ScreenUtils.getActivity(requireContext())?.let {
            dialog?.showDialog(it as AppCompatActivity)
        }
    }

    private fun setNavVisible(visible: Boolean) {
        textNavAction?.setVisibility(if (visible) View.VISIBLE else View.INVISIBLE)
    }

    private fun showError(e: Exception) {
        // Only an IOTRuntimeException with a non-null errorCode can get a specific message. Codes
        // 15019 and 15020 each get their own string, the second formatted with 50. Any other code
        // or exception type gets the generic text.
        if (e is IOTRuntimeException
            && e.errorCode != null) {
            if (e.errorCode == 15019) {
                showMessage(getStringById(StringIds.same_name_home_exist))
            } else if (e.errorCode == 15020) {
                val tip = requireContext().getString(StringIds.smart_action_add_limit_tip, 50)
                showMessage(tip)
            } else {
                showMessage(getStringById(StringIds.text_something_went_wrong))
            }
        } else {
            showMessage(getStringById(StringIds.text_something_went_wrong))
        }
    }

    private fun dispatchEvent(event: CreateEditEvent) {
        getListeners().forEach {
            it.onEvent(event)
        }
    }

    private fun dispatchToggle(shouldConfirm: Boolean) {
        dispatchEvent(CreateEditEvent.ExitScreen(shouldConfirm))
    }

    private fun dispatchExitResult(result: Boolean) {
        if (result) {
            dispatchEvent(CreateEditEvent.DoneClicked)
        } else {
            dispatchEvent(CreateEditEvent.CancelClicked)
        }
    }

    private fun setupEffectNameRow() {
        effectNameRow.bind(
            ControlRowModel.Builder()
                .setName(getStringById(StringIds.customized_effects_effect_name))
                .setClickListener {
                    // The row's value is read at click time, so the event carries the name last
                    // set by setEffectName.
                    dispatchEvent(CreateEditEvent.EffectNameRowSelected(effectNameRow.value))
                }
                .build()
        )
    }

    private fun setupNavAction(isEditMode: Boolean) {
        textNavAction?.setTextColor(requireContext().getPrimaryColor())
        textNavAction?.setOnClickListener(this)
    }

    private fun setupPrimaryButton(isEditMode: Boolean) {
        if (isEditMode) {
            primaryButton?.text = getStringById(StringIds.button_delete)
        } else {
            primaryButton?.text = getStringById(StringIds.button_save)
        }
        primaryButton?.setOnClickListener(this)
    }

    private fun setupRandomColorButton() {
        randomColorButton?.setOnClickListener(this)
    }

    private fun bindSpectrumListener() {
        colorSpectrumPicker?.setSpectrumSelectionListener(this)
    }

    private fun bindSpeedSeekBar() {
        speedSeekBar?.setOnProgressChangedListener(this)
    }

    private fun postCursorUpdate(data: CustomEffectViewModelData) {
        // post defers the cursor update to the picker's message queue instead of running it inside
        // handleEvent, then invalidate forces a redraw with the new cursors.
        colorSpectrumPicker?.post {
            colorSpectrumPicker.setCursors(data.colorSegments)
            colorSpectrumPicker.invalidate()
        }
    }

    private fun setLoading(loading: Boolean) {
        // With no resolvable activity, neither showing nor hiding happens. The nav action is made
        // INVISIBLE, keeping its space, while the dialog is up. Show and hide share
        // ProgressHelper.TAG so the hide finds the same dialog.
        val activity = ScreenUtils.getActivity(rootView?.context) ?: return
        if (loading) {
            setNavVisible(false)
            ProgressHelper.showProgressDialog(
                activity as AppCompatActivity,
                ProgressHelper.TAG,
                ProgressDialogBundleBuilder(style = StyleIds.AppTheme2, cancelable = true).build()
            )
        } else {
            ProgressHelper.hideProgress(activity as AppCompatActivity, ProgressHelper.TAG)
            setNavVisible(true)
        }
    }

    private fun showMessage(message: String) {
        // rootView is the constructor's container, so the snackbar is anchored to the screen's
        // root view.
        Snackbar.make(rootView!!, message, Snackbar.LENGTH_SHORT).show()
    }

    private fun buildSyncAlert(context: Context, result: SyncEffectResult): AppDialog {
        val title = context.getString(StringIds.customized_effects_sync_alert_title)
        // The main text formats the updated effect, and the sub text lists the failed devices
        // joined by joinList.
        val message =
            context.getString(StringIds.customized_effects_sync_alert_success_text, result.updatedEffect)
        val action =
            context.getString(StringIds.customized_effects_sync_alert_error_text, joinList(result.failedDevices))
        val ok = context.getString(StringIds.button_ok_uppercase)
        return AppStyleViewModelBuilder()
            .setTitle(title)
            .setButtonText(ok)
            .setLayoutResource(LayoutRes2.dialog_custom_effect_action_result)
            .setMainText(message)
            .setSubText(action)
            .setWidth(WindowManager.LayoutParams.WRAP_CONTENT)
            .build()!!
    }

    private fun joinList(list: List<String>): String {
        // The separator goes only between items: ["A", "B", "C"] gives "A, B, C", a single item is
        // returned unchanged, and an empty list gives an empty string.
        var result = ""
        list.forEachIndexed { index, item ->
            result += item
            if (index < list.size - 1) {
                result += ", "
            }
        }
        return result
    }
}
