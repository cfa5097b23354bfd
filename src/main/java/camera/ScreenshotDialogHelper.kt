/*
 * Shows a screenshot bitmap in a full-screen, non-focusable, lightly dimmed dialog, shrinks it
 * toward a clicked view, fades it out and then dismisses the dialog. It can also save a bitmap as
 * a JPEG through MediaStore. show computes the on-screen offsets before the dialog appears, and
 * its show listener hands them to showEntryAnimation. currentDialog is the only shared state: show
 * sets it, dismiss() reads it, and the animation's end clears it if it still refers to the same
 * dialog.
 */
package camera

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.app.Dialog
import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import com.jaltatia.hellotp.util.ScreenUtils
import com.jaltatia.hellotp.util.AppLog
import resources.LayoutIds
import app.resources4.StyleIds
import app.resources4.ViewIds
import java.io.OutputStream

object ScreenshotDialogHelper {

    /**
     * Holds only the most recently shown dialog; a later show replaces it, so dismiss() reaches
     * just that one.
     */
    private var currentDialog: Dialog? = null

    fun dismiss() {
        try {
            if (currentDialog?.isShowing == true) {
                currentDialog?.dismiss()
            }
        } catch (illegalArgumentException: IllegalArgumentException) {
            // An IllegalArgumentException from dismissing is logged at debug level and not
            // rethrown.
            AppLog.d(
                "CameraScreenshotUtils",
                Log.getStackTraceString(illegalArgumentException)
            )
        }
    }

    /**
     * The image is named after the current time in milliseconds. The result is false only when an
     * exception is thrown; a null Uri or null stream skips the write and still returns true.
     */
    fun saveBitmapToGallery(context: Context, bitmap: Bitmap): Boolean {
        return try {
            val nowTime = System.currentTimeMillis().toString()
            val contentValues = ContentValues()
            contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, nowTime)
            contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            val outputUri: Uri? = context.contentResolver
                .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)

            val stream: OutputStream? = outputUri?.let {
                context.contentResolver.openOutputStream(it)
            }
            if (stream != null) {
                try {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
                    stream.flush()
                } finally {
                    // Closes the stream even if compress throws; that exception is then caught
                    // below and the result is false.
                    stream.close()
                }
            }
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    fun show(
        activity: Activity,
        bitmap: Bitmap,
        initialPosition: Rect,
        clickView: View?,
        isPhone: Boolean
    ) {
        // The shot ends at a quarter of its starting width and height.
        val finialScale = 0.25f
        Dialog(activity, StyleIds.LiveDragDialog).apply {
            currentDialog = this
            setContentView(LayoutIds.dialog_screen_shot)
            window?.apply {
                // FLAG_NOT_FOCUSABLE keeps the dialog's window from taking input focus.
                setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                )
                setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }
            val ivShot: ImageView = findViewById(ViewIds.screen_shot)
            // The pivot is set to the top-left corner, so scaling shrinks the image toward its own
            // left and top edges. The deltas below are computed from that corner.
            ivShot.pivotX = 0f
            ivShot.pivotY = 0f
            // If the dialog has no window, show returns here without displaying it.
            window?.setDimAmount(0.2f) ?: return

            val rectangle = Rect()
            activity.window.decorView.getWindowVisibleDisplayFrame(rectangle)
            val statusBarHeight: Int = rectangle.top
            // offsets that move the shrunken shot next to clickView
            val deltaX: Int
            val deltaY: Int
            val location = IntArray(2)
            if (isPhone) {
                clickView?.getLocationOnScreen(location)
                // Phone: the shrunk shot is centered horizontally on clickView. Example: view x
                // 500, width 100, shot left 0, width 1000 gives 500 - 0 + 50 - 125 = 425, so the
                // 250-px shot spans 425 to 675 with its center at 550. If clickView is null,
                // location stays 0,0.
                deltaX = location[0] - initialPosition.left + (clickView?.width ?: 0)
                    .div(2) - (initialPosition.width() * finialScale / 2).toInt()
                // Vertically, the shrunk shot's bottom edge sits 8 dp above clickView's top.
                deltaY = location[1] - initialPosition.top - (initialPosition.height() * finialScale).toInt() -
                        ScreenUtils.dpIntToPxSystem(8)
            } else {
                clickView?.getLocationOnScreen(location)
                // Tablet: the shrunk shot's right edge sits 16 dp left of clickView.
                deltaX = location[0] - initialPosition.left - (initialPosition.width() * finialScale).toInt() -
                        ScreenUtils.dpIntToPxSystem(16)
                // On a tablet, the shot is centered vertically on clickView.
                deltaY = location[1] - initialPosition.top + (clickView?.height ?: 0)
                    .div(2) - (initialPosition.height() * finialScale).toInt() / 2
            }
            // The animation starts only once the dialog is actually showing.
            setOnShowListener { _ ->
                showEntryAnimation(
                    ivShot, bitmap, isPhone, initialPosition, statusBarHeight, rectangle,
                    finialScale, deltaX, deltaY, activity, this
                )
            }
            show()
        }
    }

    private fun showEntryAnimation(
        ivShot: ImageView,
        bitmap: Bitmap,
        isPhone: Boolean,
        initialPosition: Rect,
        statusBarHeight: Int,
        rectangle: Rect,
        finialScale: Float,
        deltaX: Int,
        deltaY: Int,
        activity: Activity,
        dialog: Dialog
    ) {
        ivShot.setImageBitmap(bitmap)
        val margin = ivShot.layoutParams as ViewGroup.MarginLayoutParams
        if (isPhone) {
            // The phone layout moves the shot up by the status bar height; the tablet layout moves
            // it left by the visible frame's left edge.
            margin.topMargin = initialPosition.top - statusBarHeight
            margin.leftMargin = initialPosition.left
        } else {
            margin.topMargin = initialPosition.top
            margin.leftMargin = initialPosition.left - rectangle.left
        }
        margin.height = initialPosition.height()
        margin.width = initialPosition.width()

        ivShot.layoutParams = margin

        // shrink toward the target offset, then fade out
        val sizeAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 1000
            addUpdateListener { animation ->
                val animatedValue = animation.animatedValue as Float
                // Scale goes linearly from 1 to finialScale. At animatedValue 0.5 it is 0.5 +
                // 0.125 = 0.625, and the image has moved half of deltaX and deltaY.
                val scale = (1 - animatedValue) + animatedValue * finialScale
                ivShot.scaleX = scale
                ivShot.scaleY = scale
                ivShot.translationX = animatedValue * deltaX
                ivShot.translationY = animatedValue * deltaY
            }
        }
        val alphaAnimator = ObjectAnimator.ofFloat(ivShot, "alpha", 1f, 0f).apply {
            duration = 1000
        }

        val animSet = AnimatorSet().apply {
            // The fade starts only after the one-second shrink, so the whole sequence takes two
            // seconds.
            play(sizeAnimator).before(alphaAnimator)
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    try {
                        if (activity == null || dialog == null) {
                            return
                        }
                        // The dialog is dismissed only while it is still showing and the activity
                        // is not finishing.
                        if (dialog.isShowing && !activity.isFinishing) {
                            dialog.dismiss()
                        }
                    } catch (e: Exception) {
                        AppLog.d(
                            "CameraScreenshotUtils",
                            Log.getStackTraceString(e)
                        )
                    } finally {
                        // The reference to this dialog is cleared even if dismissal throws, so a
                        // later dismiss() does nothing.
                        if (currentDialog === dialog) {
                            currentDialog = null
                        }
                    }
                }
            })
        }
        animSet.start()
    }
}
