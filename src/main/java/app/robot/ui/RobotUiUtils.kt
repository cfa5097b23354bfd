/*
 * Gathers UI helpers for the robot vacuum screens. They pick drawables by model string or avatar
 * type, map clean error and prompt codes to localized text or a FAQ address, convert area values,
 * put icons into instruction text, and show snackbars and confirmation dialogs. The methods hold
 * no state and work independently. The dialog helpers that take a listener call it only from the
 * stop, pause or leave button. Code lookups return null for any code they do not list, so callers
 * must handle a missing text or page.
 */
package app.robot.ui

import android.app.Activity
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ImageSpan
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import app.logging2.AppLog
import app.mapgeometry.MapGeometry
import com.jaltatia.iot.Utils.TPLongMaterialDialogV2
import com.jaltatia.iot.Utils.extension.showMaterialDialogV3
import com.jaltatia.iot.robot.common.RobotDeviceModel
import com.jaltatia.hellotp.ui.web.WebViewerActivity
import com.jaltatia.iot.view.ipcamera.widget.topsnackbar.TSnackbar
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.utils.TPMaterialDialogV3
import com.jaltatia.libtpnetwork.enumerate.EnumIoTAvatarType
import com.jaltatia.libtpnetwork.brivalio.datamodel.enumclass.RobotCleanErrorType
import com.jaltatia.libtpnetwork.brivalio.datamodel.enumclass.RobotPromptType
import app.functions.Action2
import feedback.FeedbackUtils

object RobotUiUtils {

    /**
     * Duration is 5000 ms for longSize and 3000 ms otherwise. The last argument is a 10 dp margin
     * converted to pixels for this activity.
     */
    fun showSnackbar(activity: Activity, msg: String, longSize: Boolean = false) {
        TSnackbar.make(
            TSnackbar.findContentView(activity), msg,
            if (longSize) 5000 else 3000,
            MapGeometry.dpToPxInt(10, activity)
        ).show() //设置边缘的距离
    }

    /**
     * Multiplies [areaSize] by 10.764 when [unit] is 1, otherwise returns it unchanged.
     */
    fun toSquareFeet(areaSize: Int?, unit: Int?): Double {
        // A null area becomes 0 before either branch, so the result is then 0.0 in both. Example:
        // 10 with unit 1 gives 107.64, while 10 with unit 0 or null gives 10.0.
        val squareMeters = areaSize ?: 0
        return if (unit == 1) {
            squareMeters * 10.764
        } else {
            squareMeters.toDouble()
        }
    }

    @JvmStatic
    @DrawableRes
    fun getDetailImageRes(deviceModel: String): Int {
        // Matching is by substring, and "RV10" is tested before "RV30". Unknown models fall back
        // to the RV10 detail image.
        return when {
            deviceModel.contains("RV10") -> R.drawable.model_robot_rv10_detail
            deviceModel.contains("RV30") -> R.drawable.robot_detail_model_rv30
            else -> R.drawable.model_robot_rv10_detail
        }
    }

    @JvmStatic
    @DrawableRes
    fun getModelIconRes(deviceModel: String): Int {
        // Checks the series first and then the variant. An RV10 string containing "Plus" gets the
        // Plus icon, and any other RV10 gets the Lite icon. An RV30 without "Plus" uses the RV30
        // detail drawable. Example: "RV30 Plus" gives model_robot_rv30_plus.
        return when {
            deviceModel.contains("RV10") -> {
                when {
                    deviceModel.contains("Plus") -> R.mipmap.model_robot_rv10_plus
                    deviceModel.contains("Lite") -> R.mipmap.model_robot_rv10_lite
                    else -> R.mipmap.model_robot_rv10_lite
                }
            }
            deviceModel.contains("RV30") -> {
                when {
                    deviceModel.contains("Plus") -> R.mipmap.model_robot_rv30_plus
                    else -> R.drawable.robot_detail_model_rv30
                }
            }
            else -> R.mipmap.model_robot_rv10_lite
        }
    }

    @JvmStatic
    @DrawableRes
    fun getFirmwareImageRes(deviceModel: String?): Int {
        // Parses the model with RobotDeviceModel.fromValue instead of substring matching. RV10 and
        // RV10 Lite share one image, and every other result falls back to the RV10 firmware image.
        return when (RobotDeviceModel.fromValue(deviceModel)) {
            RobotDeviceModel.ROBOT_RV10, RobotDeviceModel.ROBOT_RV10_LITE -> R.drawable.vac_fw_rv10
            RobotDeviceModel.ROBOT_RV10_PLUS -> R.drawable.vac_fw_rv10_plus
            RobotDeviceModel.ROBOT_RV30 -> R.drawable.vac_fw_rv30
            RobotDeviceModel.ROBOT_RV30_PLUS -> R.drawable.vac_fw_rv30_plus
            else -> R.drawable.vac_fw_rv10
        }
    }

    @JvmStatic
    @DrawableRes
    fun getSceneAvatarRes(
        sceneAvatar: EnumIoTAvatarType, sceneName: String?,
        deviceMac: String?
    ): Int {
        return R.mipmap.iot_vac_b1_70
    }

    /**
     * Returns the FAQ page for a clean error code, or null when the code has none.
     */
    fun getErrorFaqUrl(errorCode: Int): String? {
        // Only the listed error codes have a page. Any other code leaves through the early return
        // in the else branch, so no address is built.
        var faqId = when (errorCode) {
            RobotCleanErrorType.ROBOT_ERR_COLLISION_STUCK.value -> 3460
            RobotCleanErrorType.ROBOT_ERR_EDGE_STUCK.value -> 3461
            RobotCleanErrorType.ROBOT_ERR_MIDDLE_STUCK.value -> 3462
            RobotCleanErrorType.ROBOT_ERR_LIDAR_STUCK_OR_ENTANGLED.value -> 3463
            RobotCleanErrorType.ROBOT_ERR_CLIFF_BLOCKED.value -> 3464
            RobotCleanErrorType.ROBOT_ERR_LIDAR_OBSTRUCTED.value -> 3465
            RobotCleanErrorType.ROBOT_ERR_BATTERY.value -> 3467
            RobotCleanErrorType.ROBOT_ERR_WHEEL.value -> 3468
            RobotCleanErrorType.ROBOT_ERR_EDGE_SWEEP.value -> 3469
            RobotCleanErrorType.ROBOT_ERR_SUCTION_FAN.value -> 3470
            RobotCleanErrorType.ROBOT_ERR_MIDDLE_SWEEP.value -> 3471
            RobotCleanErrorType.ROBOT_ERR_LIDAR_ERROR.value -> 3472
            RobotCleanErrorType.ROBOT_ERR_WATER_PUMP.value -> 3473
            else -> return null
        }
        // The page id is placed as a path segment of a fixed support address.
        return "https://www.vendor.example/support/faq/$faqId/"
    }

    fun getCleanErrorText(context: Context, errorCode: Int): String? {
        // Covers more codes than getErrorFaqUrl, so a code such as wheel-stuck or suspend can have
        // text but no FAQ page. Unlisted codes give null.
        return when (errorCode) {
            RobotCleanErrorType.ROBOT_ERR_WHEEL_STUCK.value -> {
                context.getString(R.string.robot_err_wheel_stuck)
            }
            RobotCleanErrorType.ROBOT_ERR_EDGE_STUCK.value -> {
                context.getString(R.string.robot_err_edge_stuck)
            }
            RobotCleanErrorType.ROBOT_ERR_MIDDLE_STUCK.value -> {
                context.getString(R.string.robot_err_middle_stuck)
            }
            RobotCleanErrorType.ROBOT_ERR_SUSPEND.value -> {
                context.getString(R.string.robot_err_suspend)
            }
            RobotCleanErrorType.ROBOT_ERR_COLLISION_STUCK.value -> {
                context.getString(R.string.robot_err_collision_stuck)
            }
            RobotCleanErrorType.ROBOT_ERR_TRAPPED.value -> {
                context.getString(R.string.robot_err_trapped)
            }
            RobotCleanErrorType.ROBOT_ERR_CLIFF_BLOCKED.value -> {
                context.getString(R.string.robot_err_cliff_blocked)
            }
            RobotCleanErrorType.ROBOT_ERR_BATTERY.value -> {
                context.getString(R.string.robot_err_battery)
            }
            RobotCleanErrorType.ROBOT_ERR_WHEEL.value -> {
                context.getString(R.string.robot_err_wheel)
            }
            RobotCleanErrorType.ROBOT_ERR_EDGE_SWEEP.value -> {
                context.getString(R.string.robot_err_edge_sweep)
            }
            RobotCleanErrorType.ROBOT_ERR_MIDDLE_SWEEP.value -> {
                context.getString(R.string.robot_err_middle_sweep)
            }
            RobotCleanErrorType.ROBOT_ERR_SUCTION_FAN.value -> {
                context.getString(R.string.robot_err_suction_fan)
            }
            RobotCleanErrorType.ROBOT_ERR_WATER_PUMP.value -> {
                context.getString(R.string.robot_err_water_pump)
            }
            RobotCleanErrorType.ROBOT_ERR_DUST_BOX_UNINSTALL.value -> {
                context.getString(R.string.robot_err_dust_box_uninstall)
            }
            RobotCleanErrorType.ROBOT_ERR_DEVICE_TILTING.value -> {
                context.getString(R.string.robot_err_device_tilting)
            }
            RobotCleanErrorType.ROBOT_ERR_LIDAR_OBSTRUCTED.value -> {
                context.getString(R.string.robot_err_lidar_obstructed)
            }
            RobotCleanErrorType.ROBOT_ERR_LIDAR_STUCK_OR_ENTANGLED.value -> {
                context.getString(R.string.robot_err_lidar_stuck_or_entangled)
            }
            RobotCleanErrorType.ROBOT_ERR_LIDAR_ERROR.value -> {
                context.getString(R.string.robot_err_lidar_error)
            }
            RobotCleanErrorType.ROBOT_ERR_FAILED_TO_LOCATE_CLEANING.value -> {
                context.getString(R.string.robot_err_failed_to_locate_cleaning)
            }
            RobotCleanErrorType.ROBOT_ERR_FAILED_TO_LOCATE_HEADING_HOME.value -> {
                context.getString(R.string.robot_err_failed_to_locate_heading_home)
            }
            else -> null
        }
    }

    fun getPromptText(context: Context, promptCode: Int): String? {
        // Each listed prompt code maps to one string resource, and any other code gives null. The
        // first low-battery prompt reuses the start-clean-failed string.
        return when (promptCode) {
            RobotPromptType.ROBOT_PROMPT_LOW_BATTERY_START.value -> {
                context.getString(R.string.robot_operation_start_clean_failed_low_battery)
            }
            RobotPromptType.ROBOT_PROMPT_LOW_BATTERY_START2.value -> {
                context.getString(R.string.robot_prompt_low_battery_start2)
            }
            RobotPromptType.ROBOT_PROMPT_MOP_INSTALL.value -> {
                context.getString(R.string.robot_prompt_mop_install)
            }
            RobotPromptType.ROBOT_PROMPT_MOP_REMOVE.value -> {
                context.getString(R.string.robot_prompt_mop_remove)
            }
            RobotPromptType.ROBOT_PROMPT_START_COLLECT_DUST.value -> {
                context.getString(R.string.robot_prompt_start_collect_dust)
            }
            RobotPromptType.ROBOT_PROMPT_CHARGE_UNKNOWN.value -> {
                context.getString(R.string.robot_prompt_charge_unknown)
            }
            RobotPromptType.ROBOT_PROMPT_DUST_BAG_FULL.value -> {
                context.getString(R.string.robot_prompt_dust_bag_full)
            }
            RobotPromptType.ROBOT_PROMPT_DUST_BAG_UNINSTALLED.value -> {
                context.getString(R.string.robot_prompt_no_dust_bag)
            }
            RobotPromptType.ROBOT_PROMPT_DUST_STUCK.value -> {
                context.getString(R.string.robot_prompt_dust_stuck)
            }
            RobotPromptType.ROBOT_PROMPT_FREQUENT_DUST.value -> {
                context.getString(R.string.robot_prompt_collect_dust_frequently)
            }
            RobotPromptType.ROBOT_PROMPT_DESIGNATED_AREA_LIMIT.value -> {
                context.getString(R.string.robot_prompt_designated_area_limit)
            }
            RobotPromptType.ROBOT_PROMPT_RECREATING_MAP.value -> {
                context.getString(R.string.robot_prompt_recreating_map)
            }
            RobotPromptType.ROBOT_PROMPT_RESTRICTED_AREA_DETECTED.value -> {
                context.getString(R.string.robot_prompt_restricted_area_detected)
            }
            else -> null
        }
    }

    @JvmStatic
    @DrawableRes
    fun getVacIcon36Res(deviceModel: String?): Int {
        return R.mipmap.iot_vac_36
    }

    @JvmStatic
    @DrawableRes
    fun getVacIcon48Res(deviceModel: String?): Int {
        return R.mipmap.iot_vac_48
    }

    /** 48dp avatar of a robot: the picked avatar's art where it has one, else the vacuum image. */
    @JvmStatic
    @DrawableRes
    fun getAvatarRes(type: EnumIoTAvatarType?, deviceModel: String?, region: String?): Int = when (type) {
        // Only HOUSE has its own art. Every other type, null included, goes to getVacIcon48Res
        // with the model.
        EnumIoTAvatarType.HOUSE -> R.mipmap.iot_house_48
        else -> getVacIcon48Res(deviceModel)
    }

    /**
     * Opens help and feedback with the robot vacuum FAQ for the given product.
     */
    @JvmStatic
    fun openRobotFaq(context: Activity, url: String?) {
        // A null url opens nothing. Example: in "RV10 (EU) Plus" the lazy parenthesis regex
        // removes "(EU)" and the spaces are then stripped, giving product type "robotVacRV10Plus",
        // whose FAQ address opens in WebViewerActivity.
        if (url != null) {
            // The product type is "robotVac" followed by the given string with any parenthesised
            // part and spaces removed.
            val faqUrl = FeedbackUtils.getFeedbackFaqWithProductType(
                "robotVac" + url.replace(Regex("\\(.*?\\)"), "").replace(" ", "").trim()
            )

            WebViewerActivity.start(context, faqUrl)
        }
    }

    @JvmStatic
    fun setResetText(context: Context, view: TextView?, @StringRes id: Int) {
        // The catch also covers a string without the placeholder. In that case indexOf yields -1,
        // setSpan throws, the error is logged, and the view keeps its old text.
        try {
            // Replace the %1$s placeholder with the area icon
            val areaStr = context.getString(id)
            val spannable = SpannableString(areaStr)
            // indexOf finds only the first occurrence, so a second "%1$s" stays as plain text.
            val areaIndex = areaStr.indexOf("%1\$s")
            val drawable = ContextCompat.getDrawable(context, R.drawable.robot_vac_btn_area)
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                val span = ImageSpan(drawable)
                // The span covers the four characters of "%1$s", so the image is drawn in place of
                // the placeholder while the string itself is unchanged. A null drawable leaves the
                // placeholder visible.
                spannable.setSpan(span, areaIndex, areaIndex + 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            // A null view still gets the spannable built, but nothing is set.
            view?.text = spannable
        } catch (e: Exception) {
            AppLog.logDebugTagged("robotResetText", "e:${e.message}")
        }
    }

    @JvmStatic
    fun setResetTextRes(context: Context, view: TextView?, @StringRes id: Int) {
        // Resolves the string resource and delegates, so both the area and the home placeholders
        // are replaced.
        val areaStr = context.getString(id)
        setResetTextWithIcons(context, view, areaStr)
    }

    @JvmStatic
    fun setResetTextWithIcons(context: Context, view: TextView?, resetStr: String) {
        try {
            // Replace %1$s with the area icon and %2$s with the home icon
            val spannable = SpannableString(resetStr)
            // Both placeholders are located in the original string. Spans do not change the text,
            // so the two indexes stay valid after the first span is set.
            val areaIndex = resetStr.indexOf("%1\$s")
            val areaIndex2 = resetStr.indexOf("%2\$s")
            val areaDrawable =
                ContextCompat.getDrawable(context, R.drawable.robot_vac_btn_area)
            if (areaDrawable != null) {
                areaDrawable.setBounds(
                    0,
                    0,
                    areaDrawable.intrinsicWidth,
                    areaDrawable.intrinsicHeight
                )
                val span = ImageSpan(areaDrawable)
                // If either placeholder is missing, its index is -1 and setSpan throws. The catch
                // logs it, and the view text stays unchanged even if the other icon was placed
                // first.
                spannable.setSpan(span, areaIndex, areaIndex + 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }

            val homeDrawable =
                ContextCompat.getDrawable(context, R.drawable.robot_vac_btn_home)
            if (homeDrawable != null) {
                homeDrawable.setBounds(0, 0, homeDrawable.intrinsicWidth, homeDrawable.intrinsicHeight)
                val span = ImageSpan(homeDrawable)
                spannable.setSpan(span, areaIndex2, areaIndex2 + 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            view?.text = spannable
        } catch (e: Exception) {
            AppLog.logDebugTagged("robotResetText", "e:${e.message}")
        }
    }

    fun showStopBuildMapDialog(context: Context, listener: Action2?) {
        // The stop choice is the red negative button and is the only one that calls the listener.
        // The cancel button passes no action, and the dialog can also be cancelled by touching
        // outside it.
        val builder = TPLongMaterialDialogV2.Builder(context)
            .setMessage(R.string.robot_confirm_stop_build_map_tips)
            .setNegativeActionRes(R.string.robot_stop_anyway, R.color.common_iot_red) {
                listener?.invoke()
            }
            .setPositiveActionRes(R.string.common_cancel, R.color.common_iot_main_blue, null)
            .setCancelable(true)
            .setCanceledOnTouchOutsideFlag(true)

        builder.create().show()
    }

    @JvmStatic
    fun showPauseMappingDialog(context: Context, listener: Action2?) {
        TPLongMaterialDialogV2.Builder(context)
            .setTitle(R.string.robot_pause_mapping)
            .setMessageString(context.getString(R.string.robot_pause_mapping_tips, 10))
            .setNegativeActionResDefault(R.string.robot_pause_task) {
                listener?.invoke()
            }
            .setPositiveActionResDefault(R.string.common_cancel) {

            }
            .show()
    }

    fun showMessageDialog(activity: Activity, msg: String) {
        // Shows a single OK button with no callback.
        TPMaterialDialogV3.Builder(activity)
            .setMessageText(msg)
            .setPositiveButtonRes(R.string.common_ok)
            .show()
    }

    @JvmStatic
    fun showLeaveConfirm(context: Context, leaveListener: Action2) {
        context.showMaterialDialogV3 {
            messageResId = R.string.not_save_tip
            // Stay is the positive button and only closes the dialog. Leave runs the listener,
            // which here is not nullable, unlike in the other dialog helpers.
            setPositiveButton(
                R.string.common_stay,
                colorMainBlue
            )
            setNegativeButton(
                R.string.common_leave,
                colorRed
            ) {
                leaveListener.invoke()
            }
        }
    }

}
