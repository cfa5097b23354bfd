package com.jaltatia.iot.widget.bottomsheet.fragment

import android.graphics.Color
import android.app.Dialog
import android.graphics.Outline
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jaltatia.iot.widget.bottomsheet.BottomSheetOptions

/**
 * Bottom sheet that inflates a data-binding layout into [mBinding] and sets its dialog and
 * behavior up from the subclass's [getOptions].
 */
abstract class BaseBottomSheetFragment<VDB : ViewDataBinding> : BottomSheetDialogFragment() {

    protected lateinit var mBinding: VDB

    // Read once, after the fragment is attached, so getOptions() may use the context.
    private val sheetOptions: BottomSheetOptions by lazy { getOptions() }

    abstract fun getLayoutId(): Int

    abstract fun initView()

    open fun getOptions(): BottomSheetOptions = BottomSheetOptions()

    /** Tag the sheet is shown under by [showSingle]. */
    open fun getTagName(): String = javaClass.simpleName

    /** Called once the sheet's behavior exists; the default applies the options. */
    open fun customBehavior(behavior: BottomSheetBehavior<*>) {
        behavior.isHideable = sheetOptions.isHideable
        behavior.isDraggable = sheetOptions.isDraggable
        behavior.skipCollapsed = sheetOptions.isSkipCollapsed
        if (sheetOptions.isFullscreen || sheetOptions.isSkipCollapsed) {
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    /** Called with the sheet container (design_bottom_sheet) after the options are applied. */
    open fun customizeWrapperView(wrapperView: FrameLayout?) = Unit

    /** Called with the sheet's dialog as it is created, before it shows (e.g. its window's input mode). */
    open fun customizeDialog(dialog: BottomSheetDialog) = Unit

    /** The sheet container (design_bottom_sheet) of the shown dialog, or null. */
    fun getWrapperView(): FrameLayout? =
        (dialog as? BottomSheetDialog)?.findViewById(com.google.android.material.R.id.design_bottom_sheet)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = sheetOptions.isCancelable
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val created = super.onCreateDialog(savedInstanceState)
        if (created is BottomSheetDialog) {
            customizeDialog(created)
        }
        return created
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        mBinding.lifecycleOwner = viewLifecycleOwner
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (sheetOptions.isTopRoundCorner) {
            val radius = TOP_CORNER_RADIUS_DP * resources.displayMetrics.density
            view.outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(v: View, outline: Outline) {
                    // Extended below the view so only the top corners are rounded.
                    outline.setRoundRect(0, 0, v.width, (v.height + radius).toInt(), radius)
                }
            }
            view.clipToOutline = true
        }
        initView()
    }

    override fun onStart() {
        super.onStart()
        val sheetDialog = dialog as? BottomSheetDialog ?: return
        if (sheetOptions.isNoDim) {
            sheetDialog.window?.setDimAmount(0f)
        }
        val wrapperView = getWrapperView()
        if (wrapperView != null) {
            // The content draws its own background; rounded corners come from its outline.
            wrapperView.setBackgroundColor(Color.TRANSPARENT)
            if (sheetOptions.isFullscreen) {
                val params = wrapperView.layoutParams
                params.height = if (sheetOptions.topSpacedPixels > 0) {
                    resources.displayMetrics.heightPixels - sheetOptions.topSpacedPixels
                } else {
                    ViewGroup.LayoutParams.MATCH_PARENT
                }
                wrapperView.layoutParams = params
            }
        }
        customizeWrapperView(wrapperView)
        customBehavior(sheetDialog.behavior)
    }

    /** Shows the sheet under [getTagName] unless one with that tag is already shown. */
    fun showSingle(fm: FragmentManager?) {
        if (fm == null || fm.isStateSaved || isAdded) {
            return
        }
        val tag = getTagName()
        if (fm.findFragmentByTag(tag) != null) {
            return
        }
        show(fm, tag)
    }

    companion object {
        private const val TOP_CORNER_RADIUS_DP = 16f
    }
}
