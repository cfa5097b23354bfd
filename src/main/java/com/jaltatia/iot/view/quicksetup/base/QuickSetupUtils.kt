package com.jaltatia.iot.view.quicksetup.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.PowerManager
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.jaltatia.hellotp.feedback.FeedbackActivity
import com.jaltatia.hellotp.util.StatusBarUtils2
import com.jaltatia.iot.Utils.SpannableTextUtils
import com.jaltatia.iot.view.quicksetup.common.CommonQuickSetupBean
import com.jaltatia.kasa_android.R
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libbaseui.base.utils.StatusBarUtils
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager
import com.jaltatia.libtpnetwork.IoTNetwork.bean.quicksetup.params.QuickSetupDeviceInfoBean
import com.jaltatia.libutility.enumerate.EnumDeviceType
import tips.BottomTipHelper

/**
 * Window, keyboard, location and contact-us helpers shared by the quick setup screens and the
 * device pages that borrow them.
 */
object QuickSetupUtils {

    /** Height of the status bar, which headers and sheets keep clear of. */
    @JvmStatic
    fun getStatusBarHeight(activity: Activity): Int = StatusBarUtils2.getStatusBarHeight(activity)

    /** Pads a toolbar, header or status bar cover drawn under the status bar by its height, once. */
    @JvmStatic
    fun fitStatusBar(activity: Activity?, view: View?) {
        StatusBarUtils.fitStatusBar(activity, view)
    }

    @JvmStatic
    fun setStatusBarColor(activity: Activity, @ColorRes colorId: Int) {
        StatusBarUtils.setStatusBarColor(activity, ContextCompat.getColor(activity, colorId))
    }

    /**
     * Closes the soft keyboard of the screen, called before leaving an input step, before
     * recording and when the screen goes away.
     */
    @JvmStatic
    fun exitQuickSetup(activity: Activity?) {
        val window = activity?.window ?: return
        val focus = activity.currentFocus ?: window.decorView
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        imm.hideSoftInputFromWindow(focus.windowToken, 0)
    }

    /**
     * Lets the window of an input step resize for the soft keyboard, so the step's button stays
     * above it (called when a name step resumes).
     */
    @JvmStatic
    fun adjustWindow(activity: Activity?) {
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    /**
     * Coordinates are in ten-thousandths of a degree; (0, 0) means no location was found.
     */
    @JvmStatic
    fun isValidLocation(longitude: Int, latitude: Int): Boolean =
        longitude in -180 * 10000..180 * 10000 && latitude in -90 * 10000..90 * 10000 &&
            !(longitude == 0 && latitude == 0)

    /** Whether the phone's battery saver is on, which the BLE guide pages warn about. */
    @JvmStatic
    fun isPowerSaveMode(context: Context): Boolean =
        (context.getSystemService(Context.POWER_SERVICE) as? PowerManager)?.isPowerSaveMode == true

    /**
     * Makes the text view the contact-us line of a setup step for the device model. Its link runs
     * onClick when given, else opens the feedback page; onClicked runs after either.
     */
    @JvmStatic
    @JvmOverloads
    fun setContactUsText(
        activity: Activity?,
        textView: TextView?,
        deviceModel: String?,
        onClick: Runnable? = null,
        onClicked: Runnable? = null
    ) {
        activity ?: return
        if (onClick == null && onClicked == null) {
            BottomTipHelper.setup(activity, textView)
            return
        }
        SpannableTextUtils.setPrivacyText(
            activity,
            textView,
            R.string.quicksetup_common_contact_us_problem,
            activity.getString(R.string.quicksetup_common_contact_us_end)
        ) {
            if (onClick != null) onClick.run() else FeedbackActivity.start(activity, true)
            onClicked?.run()
        }
    }

    /** Opens technical support for the device model: the feedback page, as the contact-us link does. */
    @JvmStatic
    fun openTechnicalSupport(activity: Activity?, deviceModel: String?) {
        activity ?: return
        FeedbackActivity.start(activity, true)
    }

    /**
     * Opens the next setup step with the setup info and the device info the steps fill in, under
     * the extras the steps read back ("device_info_bean", "device_info").
     */
    @JvmStatic
    fun startActivityWithInfo(
        activity: Activity,
        target: Class<out Activity>,
        infoBean: QuickSetupInfoBean?,
        deviceInfo: QuickSetupDeviceInfoBean?
    ) {
        val bundle = Bundle()
        bundle.putSerializable("device_info_bean", infoBean)
        bundle.putSerializable("device_info", deviceInfo)
        activity.startActivity(Intent(activity, target).putExtras(bundle))
    }

    /** The id MD5 of the device that the setup bean carries; null without a bean. */
    @JvmStatic
    fun getDeviceIdMd5(quickSetupBean: CommonQuickSetupBean?): String? = quickSetupBean?.deviceIdMD5

    /** The set-up device in the device list, found by the bean's id MD5; null when it is not there. */
    private fun findDevice(quickSetupBean: CommonQuickSetupBean?): BaseALIoTDevice? =
        getDeviceIdMd5(quickSetupBean)?.let { TPIoTClientManager.getDeviceByIdMD5(it) }

    /** The set-up device's id, which the firmware pages key their view model by. */
    @JvmStatic
    fun getDeviceId(quickSetupBean: CommonQuickSetupBean?): String? = findDevice(quickSetupBean)?.deviceId

    @JvmStatic
    fun getDeviceType(quickSetupBean: CommonQuickSetupBean?): EnumDeviceType? = findDevice(quickSetupBean)?.enumDeviceType

    @JvmStatic
    fun getDeviceModel(quickSetupBean: CommonQuickSetupBean?): String? = findDevice(quickSetupBean)?.deviceModel
}
