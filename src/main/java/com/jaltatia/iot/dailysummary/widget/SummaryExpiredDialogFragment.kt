/*
 * Shows an expiry notice whose text and extra button depend on the ExpiredStatus passed in. With
 * STATUS_OPEN_AUTO_CREATE only the message and the OK button show. With STATUS_CLOSE_AUTO_CREATE a
 * formatted message and an open-auto-create button appear. Clicks go to an optional listener, and
 * the dialog does not dismiss itself.
 */
package com.jaltatia.iot.dailysummary.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.jaltatia.kasa_android.R

class SummaryExpiredDialogFragment(private val mExpiredStatus: ExpiredStatus) : DialogFragment(),
    View.OnClickListener {

    private var listener: ExpiredDialogListener? = null

    fun setExpiredDialogListener(summaryExpiredDialogListener: ExpiredDialogListener) {
        this.listener = summaryExpiredDialogListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_summary_expired, container, false)
        val textView = view.findViewById<TextView>(R.id.tv_dialog_summary_expired)
        // Both when blocks cover every enum value, so adding a status needs a branch in each.
        val text = when (mExpiredStatus) {
            ExpiredStatus.STATUS_OPEN_AUTO_CREATE -> {
                getString(R.string.daily_summary_expired_dialog_open_auto_create)
            }

            ExpiredStatus.STATUS_CLOSE_AUTO_CREATE -> {
                val retainData = 3
                // retainData fills the format argument of this string.
                getString(R.string.daily_summary_expired_dialog_not_open_auto_create, retainData)
            }
        }
        textView.text = text
        val openBtn = view.findViewById<View>(R.id.btn_dialog_summary_expired_open_auto_create)
        when (mExpiredStatus) {
            ExpiredStatus.STATUS_OPEN_AUTO_CREATE -> {
                openBtn.visibility = View.GONE
                // The listener is also removed so the hidden button cannot fire onOpenAutoCreate.
                openBtn.setOnClickListener(null)

            }

            ExpiredStatus.STATUS_CLOSE_AUTO_CREATE -> {
                openBtn.visibility = View.VISIBLE
                openBtn.setOnClickListener(this)
            }
        }
        view.findViewById<View>(R.id.btn_dialog_summary_expired_ok).setOnClickListener(this)
        return view
    }

    /**
     * A null view or any other id does nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_dialog_summary_expired_ok -> listener?.cancel()
            R.id.btn_dialog_summary_expired_open_auto_create -> listener?.onOpenAutoCreate()
        }
    }

    enum class ExpiredStatus {
        STATUS_OPEN_AUTO_CREATE,
        STATUS_CLOSE_AUTO_CREATE
    }

    interface ExpiredDialogListener {
        fun onOpenAutoCreate()
        fun cancel()
    }

    companion object
}
