/*
 * Drives the color-painting create/edit screen's UI: a segment selector, a paint-tools panel, the
 * nav action and action-sheet buttons, a snackbar, a delete-confirm dialog and a confirm-exit
 * bottom sheet. User actions become CreateEditEvent values sent to the base class's listeners.
 * Events arriving through onEvent are split by type into segment, paint-tool and exit-sheet
 * handlers. Listeners added through addEventListener2 are also registered on both subviews, so
 * they must implement PanoramaListener and PaintingListener as well. The snackbar and exit sheet
 * are each built lazily once and then reused, so their shown and added checks hold across calls.
 */
package com.jaltatia.hellotp.features.lorletec.createedit.colorpainting

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.resources4.DimenRes2
import app.resources4.StringIds
import app.resources4.StyleIds
import app.resources4.ViewIds
import animation2.ViewResizeAnimator
import com.google.android.material.snackbar.Snackbar
import com.jaltatia.hellotp.features.lorletec.createedit.base.CreateEditEffectView
import com.jaltatia.hellotp.features.lorletec.createedit.base.CreateEditEvent
import com.jaltatia.hellotp.features.lorletec.createedit.base.CreateEditEventHandler
import com.jaltatia.hellotp.features.lorletec.createedit.base.CreateEditState
import com.jaltatia.hellotp.ui.Size
import com.jaltatia.hellotp.ui.dialog.AlertStyleDialogFragment
import com.jaltatia.hellotp.util.ScreenUtils
import com.jaltatia.hellotp.util.ViewMeasureHelper
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.jaltatia.libbaseui.utils.accessibility.setAccessibilityLabel
import app.event.Event2
import events2.ColorPaintingEventData
import events2.ColorPaintingSelectorView
import events2.PanoramaListener
import events2.SegmentEvent
import paint.PaintToolEvent
import paint.PaintToolViewState
import paint.PaintToolsView
import paint.PaintingListener

/**
 * Layout containing both the segment view and color paint view.
 */
class ColorPaintingEffectView2(
    private val container: ViewGroup,
    private val editable: Boolean
) :
    CreateEditEffectView(container, editable),
    ColorPaintingEventView,
    PaintingListener,
    PanoramaListener,
    ColorPaintingConfirmExitBottomSheet.ExitListener {

    /**
     * Both lookups may yield null, which is why every use goes through a safe call; in init both
     * are given this view as click listener, so clicks reach onClick.
     */
    private val navActionView = findView<TextView>(ViewIds.text_nav_action)
    private val actionSheetButton = findView<View>(ViewIds.button_action_sheet)

    /**
     * The selector and paint tools wrap child containers of the same layout; listeners added later
     * are registered on them by addEventListener2.
     */
    private val colorPaintingSelector = ColorPaintingSelectorView(container.findViewById<ViewGroup>(ViewIds.component_color_painting_selector))
    private val paintToolsLayout = PaintToolsView(container.findViewById<ViewGroup>(ViewIds.layout_container_paint_tools))

    /**
     * The snackbar is built on first use and then kept, so showSnackbar's isShown check sees the
     * same instance on each call.
     */
    private val snackbarLazy = lazy {
        createLongerStripSnackbar()
    }
    private val snackbar: Snackbar
        get() = snackbarLazy.value

    /**
     * A single sheet instance is reused, so showConfirmExitSheet's isAdded check and the dismiss
     * calls in handleConfirmExitResult act on the same fragment.
     */
    private val confirmExitSheetLazy = lazy {
        createConfirmExitSheet()
    }
    private val confirmExitSheet: ColorPaintingConfirmExitBottomSheet
        get() = confirmExitSheetLazy.value

    /**
     * One listener serves both dialog buttons; onDialogButtonClick tells them apart by the which
     * code.
     */
    private val dialogClickListener = DialogInterface.OnClickListener { dialog, which ->
        onDialogButtonClick(dialog, which)
    }

    init {
        navActionView?.setOnClickListener(this)
        actionSheetButton?.setOnClickListener(this)
        // This view registers itself on both subviews, and passing editable to animateButtonInset
        // sizes the action-sheet button so it shows only in edit mode.
        colorPaintingSelector.onItemAdded(this)
        paintToolsLayout.onItemAdded(this)
        animateButtonInset(editable)
        setupAccessibility()
    }

    private fun createConfirmExitSheet(): ColorPaintingConfirmExitBottomSheet = ColorPaintingConfirmExitBottomSheet().apply {
        setExitListener(this@ColorPaintingEffectView2)
    }

    /**
     * Save sends DoneClicked and Don't Save sends a fresh ExitScreen event, each to every
     * listener, before dismissing the sheet; Cancel only dismisses it.
     */
    private fun handleConfirmExitResult(result: ColorPaintingConfirmExitBottomSheet.ExitEvent) {
        when (result) {
            is ColorPaintingConfirmExitBottomSheet.ExitEvent.SaveEvent -> {
                listeners.forEach { listener ->
                    listener.onEvent(CreateEditEvent.DoneClicked)
                }
                confirmExitSheet.dismiss()
            }
            is ColorPaintingConfirmExitBottomSheet.ExitEvent.DontSaveEvent -> {
                val exitEvent = CreateEditEvent.ExitScreen()
                listeners.forEach { listener ->
                    listener.onEvent(exitEvent)
                }
                confirmExitSheet.dismiss()
            }
            is ColorPaintingConfirmExitBottomSheet.ExitEvent.CancelEvent -> {
                confirmExitSheet.dismiss()
            }
        }
    }

    /**
     * Only a tap on a longer strip gets a response (the snackbar); every other segment event is
     * dropped here.
     */
    private fun handleSegmentViewEvent(event: SegmentEvent) {
        when (event) {
            is SegmentEvent.LongerStripTapped -> showSnackbar()

            else -> {
                // ignored
            }
        }
    }

    /**
     * When the color picker opens, the action-sheet button collapses to zero height and palette
     * mode turns off. When the tool collapses, both are restored, though the button regrows only
     * if the view is editable.
     */
    private fun handlePaintToolViewEvent(event: PaintToolEvent) {
        when (event) {
            is PaintToolEvent.ColorPickerTapped -> {
                animateButtonInset(false)
                paintToolsLayout.setPaletteMode(false)
            }
            is PaintToolEvent.PaintToolCollapsed -> {
                animateButtonInset(true)
                paintToolsLayout.setPaletteMode(true)
            }
            else -> {
                // ignored
            }
        }
    }

    /**
     * An IdleState opens the exit sheet before the base class handles the same state.
     */
    override fun handleEvent(viewState: CreateEditState) {
        if (viewState is CreateEditState.IdleState) {
            showConfirmExitSheet()
        }
        super.handleEvent(viewState)
    }

    /**
     * Show the confirm exit sheet unless it is already added.
     */
    private fun showConfirmExitSheet() {
        // Returns early if the sheet is already added (this avoids a second show) or if the
        // context has no FragmentActivity.
        val activity = ScreenUtils.getActivity(context) as? FragmentActivity
        if (confirmExitSheet.isAdded || activity == null) {
            return
        }

        val supportFragmentManager: FragmentManager? = activity.supportFragmentManager
        if (supportFragmentManager != null) {
            confirmExitSheet.show(supportFragmentManager, ColorPaintingConfirmExitBottomSheet.TAG)
        }
    }

    /**
     * Show the snackbar indicating the effect will be applied to the nearest entire strip.
     */
    private fun showSnackbar() {
        // Skips show while the snackbar is visible, so repeated taps don't restart it.
        if (!snackbar.isShown) {
            snackbar.show()
        }
    }

    /**
     * Negative only dismisses. Positive sends ResetClicked to every listener and then dismisses.
     * Any other button code is ignored and the dialog stays open.
     */
    private fun onDialogButtonClick(dialog: DialogInterface, which: Int) {
        when (which) {
            DialogInterface.BUTTON_NEGATIVE -> dialog.dismiss()
            DialogInterface.BUTTON_POSITIVE -> {
                listeners.forEach { listener ->
                    listener.onEvent(CreateEditEvent.ResetClicked)
                }
                dialog.dismiss()
            }
        }
    }

    /**
     * The target height is the button's measured height, raised to at least
     * button_full_bleed_height, or 0 when hidden. For example, with a measured 40px and a 56px
     * dimen, showing animates to 56px and hiding animates to 0. The width is always MATCH_PARENT,
     * and there is no animation when the button is absent.
     */
    private fun animateButtonInset(toGrowToBottom: Boolean) {
        val isActionSheetDisplayed = editable && toGrowToBottom
        val animator = actionSheetButton?.let {
            var currHeight = ViewMeasureHelper.measureHeight(it)
            if (currHeight < context.resources.getDimensionPixelSize(DimenRes2.button_full_bleed_height)) {
                currHeight = context.resources.getDimensionPixelSize(DimenRes2.button_full_bleed_height)
            }
            val endHeight = if (isActionSheetDisplayed) currHeight else 0
            return@let ViewResizeAnimator.animateSize(
                it,
                targetSize = Size(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    endHeight
                )
            )
        }
        animator?.start()
    }

    private fun createLongerStripSnackbar(): Snackbar {
        return Snackbar.make(container, getStringById(StringIds.lighting_effects_color_painting_longer_strip_error_message), Snackbar.LENGTH_SHORT)
    }

    /**
     * Both buttons share dialogClickListener, so the result is handled in onDialogButtonClick;
     * setting isCancelable lets the dialog be dismissed without a button.
     */
    private fun createDeleteConfirmDialog(): AlertStyleDialogFragment {
        val builder = AlertStyleDialogFragment.createCancelBuilder(context, StyleIds.AppAlertDialog)
                .setNegativeButton(getStringById(StringIds.button_cancel_uppercase), dialogClickListener)
                .setPositiveButton(getStringById(StringIds.button_delete_uppercase), dialogClickListener)
        val dialog = AlertStyleDialogFragment.newInstanceWithTextAndBuilder(getStringById(StringIds.lighting_effects_confirm_delete_title),
                getStringById(StringIds.lighting_effects_confirm_delete_text),
                builder)
        dialog.isCancelable = true
        return dialog
    }

    /**
     * Nothing is shown when the context has no FragmentActivity. DIALOG_TAG names the dialog
     * fragment.
     */
    private fun showDeleteConfirmDialog() {
        (ScreenUtils.getActivity(context) as? FragmentActivity)?.let { activity ->
            val dialog = createDeleteConfirmDialog()
            dialog.showSafely(activity, DIALOG_TAG)
        }
    }

    /**
     * The nav action sends DoneClicked itself and is not passed to super. The action-sheet button
     * opens the delete dialog and is also passed to super.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            ViewIds.text_nav_action -> listeners.forEach { listener ->
                listener.onEvent(CreateEditEvent.DoneClicked)
            }
            ViewIds.button_action_sheet -> {
                showDeleteConfirmDialog()
                super.onClick(view)
            }
            else -> super.onClick(view)
        }
    }

    /**
     * A non-CreateEditEventHandler argument fails the cast with ClassCastException.
     */
    override fun onItemAdded(o: Any) {
        addEventListener2(o as CreateEditEventHandler)
    }

    override fun onItemRemoved(o: Any) {
        removeEventListener(o as CreateEditEventHandler)
    }

    override fun setEventData(eventData: ColorPaintingEventData) {
        colorPaintingSelector.setEventData(eventData)
    }

    override fun setPaintingListener(viewState: PaintToolViewState) {
        paintToolsLayout.renderViewState(viewState)
    }

    override fun onEvent(event: Event2) {
        when (event) {
            is SegmentEvent -> handleSegmentViewEvent(event)
            is PaintToolEvent -> handlePaintToolViewEvent(event)
            is ColorPaintingConfirmExitBottomSheet.ExitEvent -> handleConfirmExitResult(event)
        }
    }

    /**
     * Registers the listener on the base class and on both subviews. The casts require it to also
     * be a PanoramaListener and a PaintingListener.
     */
    fun addEventListener2(listener: CreateEditEventHandler) {
        super.onItemAdded(listener)
        colorPaintingSelector.onItemAdded(listener as PanoramaListener)
        paintToolsLayout.onItemAdded(listener as PaintingListener)
    }

    /**
     * Mirrors addEventListener2, so a listener is removed from the same three places it was added
     * to.
     */
    fun removeEventListener(listener: CreateEditEventHandler) {
        super.onItemRemoved(listener)
        colorPaintingSelector.onItemRemoved(listener as PanoramaListener)
        paintToolsLayout.onItemRemoved(listener as PaintingListener)
    }

    /**
     * The save label is supplied through a lambda rather than as a fixed string; both controls are
     * exposed as buttons.
     */
    private fun setupAccessibility() {
        navActionView?.let {
            it.setAccessibilityLabel { getSaveLabel() }
            it.defaultDelegate().asButton()
        }

        actionSheetButton?.defaultDelegate()?.asButton()
    }

    private fun getSaveLabel(): CharSequence {
        return getStringById(StringIds.common_save)
    }

    companion object {
        /**
         * DIALOG_TAG evaluates to "ColorPaintingEffectView2_DIALOG".
         */
        private val TAG: String = ColorPaintingEffectView2::class.java.simpleName
        private val DIALOG_TAG: String = "${TAG}_DIALOG"
    }

}
