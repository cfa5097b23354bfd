/*
 * Builder writes straight into a new sheet's fields, and build() sets its options before the sheet
 * is shown. The base class reads getOptions() once, in onCreate, so options changed later are
 * ignored. The rows are built in code rather than from a layout, so getLayoutId returns 0 and
 * onCreateView replaces the base one. onStart runs after the base class has set the dialog up,
 * then applies the touch-outside choice.
 */
package com.jaltatia.iot.widget.actionsheet

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import app.ui.menu.ActionItem
import com.jaltatia.iot.widget.bottomsheet.BottomSheetOptions
import com.jaltatia.iot.widget.bottomsheet.fragment.BaseBottomSheetFragment

/**
 * Bottom sheet with an optional message, a list of actions and a separate cancel action below
 * them. Each [ActionItem] gives the title (titleRes), the text color (iconRes) and the click
 * listener; any action dismisses the sheet after its listener runs.
 */
class BottomActionSheet : BaseBottomSheetFragment<ViewDataBinding>() {

    private var message: CharSequence? = null
    private val actions = mutableListOf<ActionItem>()
    private var cancelAction: ActionItem? = null
    private var options = BottomSheetOptions()
    /**
     * Combined with options.isCancelable in onStart, so a touch outside cancels only when both are
     * true.
     */
    private var canceledOnTouchOutside = true

    override fun getLayoutId(): Int = 0

    override fun getOptions(): BottomSheetOptions = options

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The actions hold listeners that cannot be restored, so a recreated sheet closes.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val context = requireContext()
        // Converts dp to pixels: 16 dp at density 2.0 gives 32 px on every side of each row.
        val padding = (PADDING_DP * resources.displayMetrics.density).toInt()
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(ContextCompat.getColor(context, android.R.color.white))
        }
        message?.let {
            root.addView(TextView(context).apply {
                text = it
                gravity = Gravity.CENTER
                setPadding(padding, padding, padding, padding)
            })
        }
        actions.forEach { root.addView(actionView(context, it, padding)) }
        // The separate action is added last, below all list actions, and looks the same as they
        // do.
        cancelAction?.let { root.addView(actionView(context, it, padding)) }
        return root
    }

    override fun initView() = Unit

    override fun onStart() {
        super.onStart()
        // The dialog exists only after super.onStart. For example, setCancelable(false) makes this
        // false even while canceledOnTouchOutside stays true.
        dialog?.setCanceledOnTouchOutside(options.isCancelable && canceledOnTouchOutside)
    }

    private fun actionView(context: Context, item: ActionItem, padding: Int): View =
        TextView(context).apply {
            item.titleRes?.let { setText(it) }
            // iconRes is read as a color resource and used as the text color, not as an image.
            item.iconRes?.let { setTextColor(ContextCompat.getColor(context, it)) }
            gravity = Gravity.CENTER
            setPadding(padding, padding, padding, padding)
            // The item's listener runs first, then the sheet closes. Dismissing with state loss
            // does not throw when the click comes after the state was saved.
            setOnClickListener { v ->
                item.clickListener?.onClick(v)
                dismissAllowingStateLoss()
            }
        }

    class Builder(private val context: Context) {
        /**
         * One sheet per Builder, so repeated build() calls return the same sheet.
         */
        private val sheet = BottomActionSheet()
        private var cancelable = true
        private var hideable = true

        fun setMessage(message: CharSequence?): Builder = apply { sheet.message = message }

        fun setMessageRes(messageRes: Int): Builder = setMessage(context.getString(messageRes))

        fun addAction(item: ActionItem): Builder = apply { sheet.actions.add(item) }

        fun addFirstAction(item: ActionItem): Builder = apply { sheet.actions.add(0, item) }

        /**
         * Inserts at index 1, or at 0 when the list is empty. With [A] it gives [A, X], and with
         * [A, B] it gives [A, X, B].
         */
        fun addSecondAction(item: ActionItem): Builder =
            apply { sheet.actions.add(minOf(1, sheet.actions.size), item) }

        /** The action shown apart, below the list (usually cancel or "no"). */
        fun setAction(item: ActionItem): Builder = setCancelAction(item)

        /**
         * Only one separate action is kept; a later call replaces it.
         */
        fun setCancelAction(item: ActionItem): Builder = apply { sheet.cancelAction = item }

        fun setCancelable(cancelable: Boolean): Builder = apply { this.cancelable = cancelable }

        /** Like [setCancelable], and a touch outside the sheet follows the same choice. */
        fun setCancelable2(cancelable: Boolean): Builder = apply {
            this.cancelable = cancelable
            sheet.canceledOnTouchOutside = cancelable
        }

        fun setCanceledOnTouchOutside(cancel: Boolean): Builder =
            apply { sheet.canceledOnTouchOutside = cancel }

        /** Whether the sheet can be swiped down to close. */
        fun setHideable(hideable: Boolean): Builder = apply { this.hideable = hideable }

        fun build(): BottomActionSheet = sheet.apply {
            // Only cancelable and hideable are set; every other option keeps its
            // BottomSheetOptions default.
            options = BottomSheetOptions().cancelable(cancelable).hideable(hideable)
        }
    }

    companion object {
        private const val PADDING_DP = 16
    }
}
