/*
 * Asks whether to save settings. The yes button goes to onConfirm and the no button to onCancel of
 * an optional listener, and the dialog does not close itself.
 */
package com.jaltatia.iot.dailysummary.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.jaltatia.kasa_android.R

/**
 * Daily Summary 是否保存设置对话框
 */
class SummarySettingDialogFragment : DialogFragment(), View.OnClickListener {

    /**
     * Without a listener set, both buttons do nothing.
     */
    private var listener: SettingDialogListener? = null

    fun setSettingDialogListener(summarySettingDialogListener: SettingDialogListener) {
        this.listener = summarySettingDialogListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_summary_setting, container, false)
        view.findViewById<View>(R.id.btn_dialog_summary_save_setting_yes).setOnClickListener(this)
        view.findViewById<View>(R.id.btn_dialog_summary_save_setting_no).setOnClickListener(this)
        return view
    }

    /**
     * Any other id is ignored.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_dialog_summary_save_setting_no -> listener?.onCancel()
            R.id.btn_dialog_summary_save_setting_yes -> listener?.onConfirm()
            else -> {}
        }
    }

    interface SettingDialogListener {
        fun onConfirm()
        fun onCancel()
    }

    companion object
}
