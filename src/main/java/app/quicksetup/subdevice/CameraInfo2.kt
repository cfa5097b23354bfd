/*
 * Supplies the quick-setup strings, drawables and paths for camera and doorbell sub-devices, plus
 * pairing-step resources that SubDeviceInfo does not declare. The base class is the C420 setup
 * itself. C420Info adds nothing, C400Info swaps only images, and D230Info also changes the name,
 * device type and reset hint. Unlike ButtonInfo, no getter here depends on the production flag.
 * The pairing-step methods return raw resource ids for the caller to resolve, while the String
 * getters resolve text through formatText on each read.
 */
package app.quicksetup.subdevice

import androidx.annotation.StringRes
import avatar.CameraAvatarUtils
import com.jaltatia.kasa_android.R
import com.jaltatia.libtpnetwork.enumerate.EnumSubGCommonAvatarType
import com.jaltatia.libutility.enumerate.EnumDeviceType

/**
 * 摄像头设备信息
 */
open class CameraInfo2 : SubDeviceInfo {
    /**
     * Uses the same delegation as ButtonInfo: the helper resolves the id against the app context
     * with the given arguments.
     */
    fun formatText(@StringRes resId: Int, vararg formatArgs: Any): String {
        return SubDeviceInfo.SubDeviceInfoHelper.formatText(this, resId, *formatArgs)
    }

    override fun getSvgPath() = SubDeviceInfo.SubDeviceInfoHelper.getDefaultSvgPath(this)

    override val deviceName: String
        get() = formatText(R.string.smart_camera)

    override val deviceType: EnumDeviceType
        get() = EnumDeviceType.TAPO_CAMERA

    /**
     * Produces one entry per element of CameraAvatarUtils.locationNames. Only the index is used,
     * and it is passed to getAvatarType, so the list has the same length and order as
     * locationNames.
     */
    override val avatarTypes: List<EnumSubGCommonAvatarType>
        get() = CameraAvatarUtils.locationNames.mapIndexed { index, _ ->
            CameraAvatarUtils.getAvatarType(index)
        }

    override val resetHint: String
        get() = formatText(R.string.onboarding_sub_camera_reset_hint)

    override val resetLedImage: Int
        get() = R.drawable.reset_camera_c420

    /**
     * Cameras and doorbells use the helper's default background, while buttons return a fixed
     * asset path.
     */
    override val backgroundSvgPath: String
        get() = SubDeviceInfo.SubDeviceInfoHelper.getDefaultBackgroundSvg(this)

    override val removeCoverTitle: String
        get() = formatText(R.string.subg_qs_remove_cover_the_cover)

    override val removeCoverHint: String
        get() = formatText(R.string.subg_qs_remove_cover_hint_t100)

    /**
     * Shows the C420 first power-up picture on the remove-cover step. No variant overrides it, so
     * C400 and D230 show the same picture.
     */
    override val removeCoverImage: Int
        get() = R.drawable.power_up_c420_step_1

    /**
     * Comes from the helper's getDefaultPowerUpImage. Along with insertBatteryImage below, this is
     * never overridden by a variant.
     */
    override val removeBatteryImage: Int
        get() = SubDeviceInfo.SubDeviceInfoHelper.getDefaultPowerUpImage(this)

    override val insertBatteryImage: Int
        get() = SubDeviceInfo.SubDeviceInfoHelper.getDefaultInsertBatteryImage(this)

    override val tipImageIds: IntArray?
        get() = null

    override val checkStatusText: String
        get() = formatText(R.string.subg_qs_check_status_led)

    override val checkStatusImage: Int
        get() = R.drawable.check_status_camera_c420

    /**
     * The C420 animation serves as powerUpImage, resetButtonImage and buttonAnimateImage. Each
     * variant overrides all three together with its own animation, so keep them in step when
     * adding a model.
     */
    override val powerUpImage: Int
        get() = R.drawable.camera_c420_animate

    override val powerUpHint: String
        get() = formatText(R.string.subg_qs_power_up_device_hint_switch)

    override val resetButtonImage: Int
        get() = R.drawable.camera_c420_animate

    override val buttonAnimateImage: Int
        get() = R.drawable.camera_c420_animate

    override val completeUpdateImage: Int
        get() = R.drawable.complete_update_c420

    override val updateFailImage: Int
        get() = R.drawable.complete_update_fail_c420

    override val transferFailImage: Int
        get() = R.drawable.complete_update_transfer_fail_c420

    override val completeImage: Int
        get() = R.drawable.complete_c420

    /**
     * The enable-pairing page's three step texts and the first step's picture (its button and
     * reset animations are buttonAnimateImage and resetButtonImage).
     */
    fun pairingStep1Text(): Int = R.string.onboarding_sub_camera_enable_pairing_mode_step_1

    fun pairingStep2Text(): Int = R.string.onboarding_sub_camera_enable_pairing_mode_step_2

    fun pairingStep3Text(): Int = R.string.onboarding_sub_camera_enable_pairing_mode_step_3

    /**
     * No variant overrides the pairing methods, so C400 and D230 show the same three texts and
     * first picture as C420.
     */
    fun pairingStep1Image(): Int = R.drawable.sub_camera_enable_pairing_step_1

    /**
     * The unchanged base setup. SubDeviceInfoProvider.getCameraInfo also falls back to it for any
     * non-camera result.
     */
    object C420Info : CameraInfo2()

    /**
     * Overrides image getters only. Name, device type, texts, avatars and paths stay those of the
     * camera base.
     */
    object C400Info : CameraInfo2() {
        override val powerUpImage: Int get() = R.drawable.camera_c400_animate

        override val completeUpdateImage: Int get() = R.drawable.complete_update_c400

        override val resetButtonImage: Int get() = R.drawable.camera_c400_animate

        override val updateFailImage: Int get() = R.drawable.complete_update_fail_c400

        override val transferFailImage: Int get() = R.drawable.complete_update_transfer_fail_c400

        override val resetLedImage: Int get() = R.drawable.reset_camera_c400

        override val buttonAnimateImage: Int get() = R.drawable.camera_c400_animate

        override val checkStatusImage: Int get() = R.drawable.check_status_camera_c400

        override val completeImage: Int get() = R.drawable.complete_c400
    }

    /**
     * The doorbell variant changes name, device type and reset hint as well as the images.
     * Remove-cover texts and image, battery images, status text, power-up hint and paths still
     * come from the camera base.
     */
    object D230Info : CameraInfo2() {
        override val deviceName: String
            get() = formatText(R.string.smart_doorbell)

        override val deviceType: EnumDeviceType
            get() = EnumDeviceType.TAPO_DOORBELL

        override val resetHint: String
            get() = formatText(R.string.onboarding_sub_camera_doorbell_reset_hint)

        override val powerUpImage: Int
            get() {
                return R.drawable.camera_d230_animate
            }

        override val completeUpdateImage: Int
            get() {
                return R.drawable.complete_update_d230
            }

        override val resetButtonImage: Int
            get() {
                return R.drawable.camera_d230_animate
            }

        override val updateFailImage: Int
            get() {
                return R.drawable.complete_update_fail_d230
            }

        override val transferFailImage: Int
            get() {
                return R.drawable.complete_update_transfer_fail_d230
            }

        override val resetLedImage: Int
            get() {
                return R.drawable.reset_camera_d230
            }

        override val buttonAnimateImage: Int
            get() {
                return R.drawable.camera_d230_animate
            }

        override val checkStatusImage: Int
            get() {
                return R.drawable.check_status_camera_d230
            }

        override val completeImage: Int
            get() {
                return R.drawable.complete_d230
            }
    }
}
