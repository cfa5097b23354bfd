package app.camera.guide

import com.jaltatia.kasa_android.R

/**
 * What the power-up page of a hub's child camera shows: its title, the steps' texts, the four
 * images and whether there is a third step.
 */
sealed interface IxvaFenUiState {
	fun getTitleRes(): Int
	fun getStep1Res(): Int
	fun getStep2Res(): Int
	fun getImage1Res(): Int
	fun getImage2Res(): Int
	fun getImage3Res(): Int
	fun getImage4Res(): Int
	fun isStep3Visible(): Boolean

	/**
	 * The charge-battery step of the pairing and of the install guide: its tip, the picture of
	 * the second charging method and whether that method is shown (the same for every model).
	 */
	fun getChargeTipText(): Int = R.string.onboarding_sub_camera_install_charge_battery_tip_1
	fun getChargeMethodImageRes(): Int = R.drawable.sub_camera_charge_battery_method_2
	fun hasSecondChargeMethod(): Boolean = true

	/**
	 * The installation-option pages of the install guide: the device's pictures as its power-up
	 * page shows them, the first for mounting with adhesive, the second for the mounted device.
	 */
	fun getAdhesiveMountImageRes(): Int = getImage1Res()
	fun getMountedImageRes(): Int = getImage2Res()
}

/**
 * The C420: three power-up steps; its wall-mount guide shows the mounted camera.
 */
object MountToWallGuideC420Images : IxvaFenUiState {
	override fun getTitleRes(): Int = R.string.kc_obd_install_power_up_title
	override fun getStep1Res(): Int = R.string.onboarding_sub_camera_power_up_step_1
	override fun getStep2Res(): Int = R.string.onboarding_sub_camera_power_up_step_2
	override fun getImage1Res(): Int = R.drawable.power_up_c420_step_1
	override fun getImage2Res(): Int = R.drawable.iot_physical_c420
	override fun getImage3Res(): Int = R.drawable.iot_physical_c420
	override fun getImage4Res(): Int = R.drawable.iot_physical_c420
	override fun isStep3Visible(): Boolean = true
	fun getMountToWallFirstImageRes(): Int = R.drawable.iot_physical_c420
	fun getMountToWallSecondImageRes(): Int = R.drawable.camera_c420_animate
}

/**
 * The C400: the C420's steps with its own pictures.
 */
object MountToWallGuideC400Images : IxvaFenUiState {
	override fun getTitleRes(): Int = R.string.kc_obd_install_power_up_title
	override fun getStep1Res(): Int = R.string.onboarding_sub_camera_power_up_step_1
	override fun getStep2Res(): Int = R.string.onboarding_sub_camera_power_up_step_2
	override fun getImage1Res(): Int = R.drawable.iot_physical_c400
	override fun getImage2Res(): Int = R.drawable.iot_physical_c400
	override fun getImage3Res(): Int = R.drawable.iot_physical_c400
	override fun getImage4Res(): Int = R.drawable.iot_physical_c400
	override fun isStep3Visible(): Boolean = true
	fun getMountToWallFirstImageRes(): Int = R.drawable.iot_physical_c400
	fun getMountToWallSecondImageRes(): Int = R.drawable.camera_c400_animate
}

/**
 * The D230 and D200 doorbells: two power-up steps.
 */
object DoorbellGuideD230Images : IxvaFenUiState {
	override fun getTitleRes(): Int = R.string.kc_obd_install_power_up_title
	override fun getStep1Res(): Int = R.string.onboarding_sub_camera_doorbell_power_up_step_1
	override fun getStep2Res(): Int = R.string.onboarding_sub_camera_doorbell_power_up_step_2
	override fun getImage1Res(): Int = R.drawable.iot_physical_d230
	override fun getImage2Res(): Int = R.drawable.iot_physical_d230
	override fun getImage3Res(): Int = R.drawable.iot_physical_d230
	override fun getImage4Res(): Int = R.drawable.iot_physical_d230
	override fun isStep3Visible(): Boolean = false
}
