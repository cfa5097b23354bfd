/*
 * Shows a confirmation dialog for leaving quick setup, where the cancel button is given no action
 * here, while exit opens AutoUpdateHintActivity with the setup bean and finishes the calling
 * activity.
 */
package quicksetup.switches

import android.app.Activity
import com.jaltatia.iot.Utils.extension.showMaterialDialogV3
import com.jaltatia.iot.view.quicksetup.common.CommonQuickSetupBean
import com.jaltatia.iot.view.quicksetup.firmware.AutoUpdateHintActivity
import com.jaltatia.kasa_android.R

/**
 * 快速设置页面退出弹窗
 */
object QuickSetupExitDialog {

    /**
     * 显示退出快速设置的弹窗
     */
    fun showExitDialog(activity: Activity, bean: CommonQuickSetupBean?) {
        activity.showMaterialDialogV3 {
            // 设置内容
            messageResId = R.string.p135_dimmer_test_exit_double_check_dialog_content

            // 取消按钮
            setNegativeButton(R.string.common_cancel, colorLightBlack)

            // 退出按钮
            setPositiveButton(R.string.action_exit, colorMainBlue) {
                // A null bean is replaced by a new default CommonQuickSetupBean, so the hint
                // screen is always started with a non-null bean.
                val currentBean = bean ?: CommonQuickSetupBean()
                AutoUpdateHintActivity.start(activity, currentBean)
                activity.finish()
            }
        }
    }
}
