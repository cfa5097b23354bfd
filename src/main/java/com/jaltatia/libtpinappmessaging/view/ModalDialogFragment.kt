/*
 * A dialog fragment that shows one tappable image with a close button. newInstance packs the image
 * path, jump URL, web-page flag and image description into arguments, and onCreate reads them back
 * into fields. onCreateView then loads the image with Glide and wires the clicks and accessibility
 * text. Tapping the image passes the URL and flag to the jump listener, and every dismissal
 * notifies the dismiss listener set through DialogLauncher.
 */
package com.jaltatia.libtpinappmessaging.view

import android.app.Activity
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

import com.jaltatia.libtpinappmessaging.R

import accessibility.HighContrastMode
import accessibility.withDefaultDescription

import app.dialog3.DialogLauncher
import app.dialog3.DismissListener

class ModalDialogFragment : DialogFragment(), DialogLauncher {
    private var imageFilePath: String = ""
    private var jumpUrl: String = ""
    /**
     * Receives the jump URL and the isWebPageUrl flag; while it is unset, image taps do nothing.
     */
    private var jumpListener: ((String, Boolean) -> Unit)? = null
    private var isWebPageUrl: Boolean = true
    private var dismissListener: DismissListener? = null

    private var imageDescription: String = ""

    private fun onJumpClick(view: View) {
        jumpListener?.invoke(jumpUrl, isWebPageUrl)
    }

    private fun onDeleteClick(view: View) {
        dialog?.dismiss()
    }

    private fun getImageDescription(): String = imageDescription

    private fun getCloseDescription(): String = context?.getString(R.string.iac_ada_common_close) ?: ""

    override fun setDismissListener(listener: DismissListener) {
        dismissListener = listener
    }

    override fun show(activity: Activity, manager: FragmentManager) {
        // Shows under getDialogTag only when the activity is neither finishing nor destroyed, so
        // no fragment transaction is started on an activity that is going away.
        if (!activity.isFinishing && !activity.isDestroyed) {
            show(manager, getDialogTag())
        }
    }

    fun getDialogTag(): String {
        return ModalDialogFragment::class.java.simpleName
    }

    fun setJumpListener(listener: (String, Boolean) -> Unit) {
        this.jumpListener = listener
    }

    companion object {
        /**
         * The keys written here must match those read in onCreate. Null strings are stored as null
         * and become empty strings there.
         */
        fun newInstance(imageFilePath: String?, jumpUrl: String? = null, isWebPageUrl: Boolean, imageDescription: String?): ModalDialogFragment {
            return ModalDialogFragment().also {
                it.arguments = Bundle().apply {
                    putString("image_file_path", imageFilePath)
                    putString("jump_url", jumpUrl)
                    putBoolean("is_web_page_url", isWebPageUrl)
                    putString("modal_image_description", imageDescription)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        imageFilePath = arguments?.getString("image_file_path").orEmpty()
        jumpUrl = arguments?.getString("jump_url").orEmpty()
        // Bundle.getBoolean yields false for a missing key, so the true fallback applies only when
        // arguments are null.
        isWebPageUrl = arguments?.getBoolean("is_web_page_url") ?: true
        imageDescription = arguments?.getString("modal_image_description").orEmpty()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The title feature is requested before the inflated view becomes the dialog's content,
        // because window features must be set before content is added. The transparent background
        // then lets the rounded image define the visible shape.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        return inflater.inflate(R.layout.layout_modal, container, false).apply {
            val iv = findViewById<RoundCornerImageView>(R.id.iv_modal)
            iv.setRadius(14f)
            iv.setOnClickListener { onJumpClick(it) }
            Glide.with(iv.context)
                .load(imageFilePath)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .override(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .into(iv) // 这样设置Glide图像View，能自适应父容器

            findViewById<View>(R.id.layout_delete).setOnClickListener {
                onDeleteClick(it)
            }

            // The image is marked enabled for accessibility only when a jump URL exists, and it is
            // described by imageDescription. The close button's text comes from a string resource,
            // or is empty when the fragment has no context.
            findViewById<View>(R.id.iv_modal).withDefaultDescription()
                .setEnabled(jumpUrl.isNotEmpty())
                .withPrimary { getImageDescription() }
            findViewById<View>(R.id.layout_delete).withDefaultDescription()
                .build()
                .withPrimary { getCloseDescription() }

            if (HighContrastMode.isEnabled()) {
                findViewById<AppCompatImageView>(R.id.iv_delete)?.setImageResource(R.drawable.iac_ic_common_close_high_contrast)
            } else {
                findViewById<AppCompatImageView>(R.id.iv_delete)?.setImageResource(R.drawable.iac_ic_common_close)
            }
        }
    }

    /**
     * Runs for every dismissal, including the close button's dialog.dismiss. The listener is
     * called after the framework's own handling.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.onDismiss()
    }
}
