/*
 * Offers retry, feedback and cancel buttons, each forwarding to the matching RetryCreateListener
 * method; closing the dialog is left to the listener.
 */
package com.jaltatia.iot.dailysummary.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.jaltatia.kasa_android.R

class SummaryRetryCreateDialogFragment : DialogFragment(), View.OnClickListener {

    /**
     * Null until setRetryCreateListener is called; until then every button does nothing.
     */
    private var listener: RetryCreateListener? = null

    fun setRetryCreateListener(listener: RetryCreateListener) {
        this.listener = listener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_retry_create_summary, container, false)

        view.findViewById<View>(R.id.btn_retry_create_summary).setOnClickListener(this)
        view.findViewById<View>(R.id.btn_go_to_feed_back).setOnClickListener(this)
        view.findViewById<View>(R.id.btn_cancel_retry_summary).setOnClickListener(this)
        return view
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_retry_create_summary -> listener?.onRetry()
            R.id.btn_go_to_feed_back -> listener?.onFeedback()
            R.id.btn_cancel_retry_summary -> listener?.cancel()
        }
    }

    /**
     * Each method matches one button in dialog_retry_create_summary.
     */
    interface RetryCreateListener {
        fun onRetry()
        fun onFeedback()
        fun cancel()
    }

    companion object
}
