/*
 * Shows a delete confirmation whose message depends on deleteNum and hands both button clicks to a
 * listener set after construction.
 */
package com.jaltatia.iot.dailysummary.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.jaltatia.kasa_android.R

/**
 * Daily Summary 删除事件项的提醒对话框
 */
class SummaryDeleteDialogFragment(
    private val deleteNum: Int
) : DialogFragment(), View.OnClickListener {

    /**
     * Stays null until setDeleteDialogListener is called; until then clicks do nothing, and the
     * dialog never dismisses itself.
     */
    private var listener: DeleteDialogListener? = null

    fun setDeleteDialogListener(summaryDeleteDialogListener: DeleteDialogListener) {
        this.listener = summaryDeleteDialogListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_summary_delete, container, false)
        // More than one gives the plural text; 0 or 1 gives the single-item text.
        view.findViewById<TextView>(R.id.tv_dialog_summary_delete).text =
            if (deleteNum > 1) getText(R.string.daily_summary_delete_dialog_more) else getText(R.string.daily_summary_delete_dialog_one)
        view.findViewById<View>(R.id.btn_dialog_summary_delete_yes).setOnClickListener(this)
        view.findViewById<View>(R.id.btn_dialog_summary_delete_no).setOnClickListener(this)
        return view
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_dialog_summary_delete_no -> listener?.onConfirm()
            R.id.btn_dialog_summary_delete_yes -> listener?.onCancel()
            else -> {}
        }
    }

    interface DeleteDialogListener {
        fun onConfirm()
        fun onCancel()
    }

    companion object
}
