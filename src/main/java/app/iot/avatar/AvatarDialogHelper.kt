/*
 * Groups static helpers for avatar-capable devices: model checks that rest on isP135Model, the
 * avatar value list from EnumIoTAvatarType, and a confirmation dialog about connecting lamps. The
 * dialog's exit action dismisses it and then notifies the optional ExitCallback, while its cancel
 * action only dismisses it.
 */
package app.iot.avatar

import android.app.Activity
import android.view.View
import app.device.types.isP135Model
import com.jaltatia.iot.Utils.TPLongMaterialDialogV2
import com.jaltatia.iot.Utils.iot.DeviceUtils
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libtpnetwork.enumerate.EnumIoTAvatarType

object AvatarDialogHelper {
    interface ExitCallback {
        fun onExit()
    }

    @JvmStatic
    fun getAvatarValues(deviceModel: String?): List<String> {
        return if (DeviceUtils.extractModelBase(deviceModel) == "P135"){
            EnumIoTAvatarType.getP135AvatarValues()
        }else {
            EnumIoTAvatarType.getP135AvatarValues()
        }
    }


    /**
     * True for the avatar models, those that isP135Model accepts (P135).
     */
    @JvmStatic
    fun isAvatarModel(deviceModel: String?) = isP135Model(deviceModel)

    /**
     * A null device passes a null model on, so the answer then rests on how isP135Model treats
     * null.
     */
    fun hasAvatarModel(deviceToAdd: BaseALIoTDevice?): Boolean {
        return isAvatarModel(deviceToAdd?.deviceModel)
    }

    /**
     * Dismisses before calling onExit, so the callback runs with the dialog already closed; a null
     * callback just closes it.
     */
    private fun onExitClicked(dialog: TPLongMaterialDialogV2, exitCallback: ExitCallback?, view: View) {
        dialog.dismiss()
        exitCallback?.onExit()
    }

    private fun onCancelClicked(dialog: TPLongMaterialDialogV2, view: View) {
        dialog.dismiss()
    }

    /**
     * Does nothing for a null activity; the dialog can also be cancelled by back press or an
     * outside touch.
     */
    fun showConnectLampsDialog(ctx: Activity?, exitCallback: ExitCallback?) {
        ctx?.let { activity ->
            TPLongMaterialDialogV2.Builder(activity).apply {
                val dialog = create()
                setMessageString(activity.getString(com.jaltatia.kasa_android.R.string.p135_connect_lamps_dialog_content))
                    .setNegativeActionRes(com.jaltatia.kasa_android.R.string.action_exit,com.jaltatia.kasa_android.R.color.common_iot_main_blue) {
                        onExitClicked(dialog,exitCallback, it)
                    }
                    .setPositiveActionRes(com.jaltatia.kasa_android.R.string.common_cancel,com.jaltatia.kasa_android.R.color.common_iot_main_blue) {
                        onCancelClicked(dialog, it)
                    }
                    .setDividerVisibility(0,0)
                    .setCancelable(true)
                    .setCanceledOnTouchOutsideFlag(true)
                    .create().also {
                        // The isShowing check keeps a second show call from running on a dialog
                        // already on screen.
                        if (!dialog.isShowing) {
                            dialog.show()
                        }
                    }
            }
        }
    }
}
