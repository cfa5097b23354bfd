/*
 * Builds a confirmation dialog whose texts come from the constructor and whose buttons report back
 * through ConfirmCallback. The title and the confirm-and-ignore button appear only when their text
 * is non-null. The confirm and cancel buttons are never hidden here, and they keep the layout's
 * own text when theirs is null. onClick only forwards to the callback and does not dismiss the
 * dialog.
 */
package com.jaltatia.iot.robot.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.jaltatia.kasa_android.R

class RobotIgnorableConfirmDialog(
    private val mTitleText: String?,
    private val mContentText: String,
    private val mConfirmText: String?,
    private val mCancelText: String?,
    private val mConfirmAndIgnoreText: String?
) : DialogFragment(), View.OnClickListener {

    private var listener: ConfirmCallback? = null

    /**
     * The listener may be null; then every button tap does nothing.
     */
    fun setListener(listener: ConfirmCallback?) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.dialog_robot_ignorable_confirm, container, false)

        root.findViewById<TextView>(R.id.tv_dialog_robot_confirm_title).apply {
            if (mTitleText != null) {
                text = mTitleText
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }

        // The content text is the only one that is required, and it is always set.
        root.findViewById<TextView>(R.id.tv_dialog_robot_confirm_content).text = mContentText

        root.findViewById<TextView>(R.id.tv_dialog_robot_confirm_yes).apply {
            if (mConfirmText != null) {
                text = mConfirmText
            }
            setOnClickListener(this@RobotIgnorableConfirmDialog)
        }

        root.findViewById<TextView>(R.id.tv_dialog_robot_confirm_and_ignore).apply {
            if (mConfirmAndIgnoreText != null) {
                visibility = View.VISIBLE
                text = mConfirmAndIgnoreText
                // The click listener is attached only when this button is shown.
                setOnClickListener(this@RobotIgnorableConfirmDialog)
            } else {
                visibility = View.GONE
            }
        }

        root.findViewById<TextView>(R.id.tv_dialog_robot_confirm_cancel).apply {
            if (mCancelText != null) {
                text = mCancelText
            }
            setOnClickListener(this@RobotIgnorableConfirmDialog)
        }

        return root
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_dialog_robot_confirm_yes -> listener?.onConfirm()
            R.id.tv_dialog_robot_confirm_and_ignore -> listener?.onConfirmAndIgnore()
            R.id.tv_dialog_robot_confirm_cancel -> listener?.cancel()
        }
    }

    companion object

    interface ConfirmCallback {

        fun onConfirm()

        fun onConfirmAndIgnore()

        fun cancel()
    }
}
