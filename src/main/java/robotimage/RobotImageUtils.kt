package robotimage

import com.jaltatia.iot.robot.common.RobotDeviceModel
import com.jaltatia.kasa_android.R

/**
 * Pictures and animations of the robot vacuum's quick setup, by model: RV30 models have their own
 * art, every other model (RV10 ones and unknown models) shows the RV10 art.
 */
object RobotImageUtils {

    /** The robot itself, as the setup screens show it while searching and connecting. */
    @JvmStatic
    fun getDeviceImageRes(model: RobotDeviceModel): Int = when (model) {
        RobotDeviceModel.ROBOT_RV10_PLUS -> R.drawable.vac_physical_rv10_plus
        RobotDeviceModel.ROBOT_RV30 -> R.drawable.vac_physical_rv30
        RobotDeviceModel.ROBOT_RV30_PLUS -> R.drawable.vac_physical_rv30_plus
        else -> R.drawable.vac_physical_rv10
    }

    /** The robot at rest with its light on, as the setup's done page shows it. */
    @JvmStatic
    fun getStatusImageRes(model: RobotDeviceModel): Int =
        if (isRv30(model)) R.drawable.img_rv30_idle else R.drawable.img_rv10_idle

    /** Guide picture: switching the robot on. */
    @JvmStatic
    fun getPowerOnRes(model: RobotDeviceModel): Int =
        if (isRv30(model)) R.drawable.robot_guide_power_on_rv30 else R.drawable.robot_guide_power_on_rv10

    /** Guide picture: placing the robot and its dock. */
    @JvmStatic
    fun getInstallImageRes(model: RobotDeviceModel): Int =
        if (isRv30(model)) R.drawable.robot_guide_install_rv30 else R.drawable.robot_guide_install_rv10

    /** Guide picture: taking the protective strips off the robot. */
    @JvmStatic
    fun getRemoveStripsImageRes(model: RobotDeviceModel): Int =
        if (isRv30(model)) R.drawable.robot_guide_remove_strips_rv30 else R.drawable.robot_guide_remove_strips_rv10

    /** Asset path of the animation of pressing the buttons that put the robot in setup mode. */
    @JvmStatic
    fun getPagAsset(model: RobotDeviceModel): String =
        if (isRv30(model)) "vac/vac_setup_mode_rv30.pag" else "vac/vac_setup_mode_rv10.pag"

    /** Asset path of the animation of resetting the robot. */
    @JvmStatic
    fun getResetAnimationRes(model: RobotDeviceModel): String =
        if (isRv30(model)) "vac/vac_reset_rv30.pag" else "vac/vac_reset_rv10.pag"

    private fun isRv30(model: RobotDeviceModel): Boolean =
        model == RobotDeviceModel.ROBOT_RV30 || model == RobotDeviceModel.ROBOT_RV30_PLUS
}
