/*
 * Serves the content for a camera installation guide and runs two camera calls as RxJava
 * Observables. For each 1-based step or position it returns a string or an image resource, picking
 * the set by camera series (C100, C200, C310) or by C500 mount type (wall, pole, overhang).
 * Out-of-range steps give "" or 0, except getMountingWayImage. The stored deviceIdMd5 is the key
 * for looking up the video and camera-setting repositories, so setDeviceIdMd5 must be called
 * before getVideoResolution or toggleImageFlip, or they emit an error. Subscriptions held in
 * disposables are released in onCleared.
 */
package com.jaltatia.iot.view.quicksetup.camera.ixvafen.viewmodel

import android.app.Application
import android.content.Context
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.bindings.CameraModelResources
import app.logging2.AppLog
import io.reactivex.Observable
import com.jaltatia.iot.Utils.iot.DeviceUtils
import com.jaltatia.kasa_android.R
import com.jaltatia.libtapocameraapi.repo.CameraSettingRepository
import com.jaltatia.libtapocameraapi.repo.CommonCameraRepository
import com.jaltatia.libtapocameraapi.repo.LiveVideoRepository
import com.jaltatia.libtapocameranetwork.bean.DeviceModel
import com.jaltatia.libtapocameranetwork.model.CameraComponent
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class CameraIxvaFenViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Everything added here is disposed at once in onCleared.
     */
    val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Starts at 1, matching the 1-based step numbers that the guide getters below accept.
     */
    var currentStep: Int = 1

    val stepLiveData: MutableLiveData<Int> = MutableLiveData(1)

    /**
     * "" means no device is set; getVideoResolution and toggleImageFlip check for it and return
     * Observable.error.
     */
    private var deviceIdMd5 = ""
    fun getDeviceIdMd5Value(): String  = deviceIdMd5

    /**
     * Null is stored as "", so passing null puts the ViewModel back in the no-device state.
     */
    fun setDeviceIdMd5(deviceIdMD5: String?) {
        deviceIdMd5 = if (deviceIdMD5 == null) "" else deviceIdMD5
    }

    /**
     * "C720" holds until setModelName runs; after that it holds the result of
     * DeviceUtils.extractModelBase rather than the raw value passed in.
     */
    private var modelName: String = "C720"

    fun getModelName(): String = modelName

    fun setModelName(value: String) {
        modelName = DeviceUtils.extractModelBase(value)
    }

    /**
     * The series checks run in order C100, C200, C310, and the first match wins; any other model
     * uses the C210 image set.
     */
    fun getInstallImage(position: Int, currentModel: DeviceModel?): Int {
        return when {
            CameraModelResources.isC100Series(currentModel) -> getC110InstallImage(position)
            CameraModelResources.isC200Series(currentModel) -> getC210InstallImage(position)
            CameraModelResources.isC310Series(currentModel) -> getC310InstallImage(position)
            else -> getC210InstallImage(position)
        }
    }

    /**
     * Unlike getInstallImage, a model outside the three series gets "" instead of a fallback set,
     * and the model may not be null.
     */
    fun getInstallText(position: Int, currentModel: DeviceModel): String {
        return when {
            CameraModelResources.isC100Series(currentModel) -> getC110InstallText(position)
            CameraModelResources.isC200Series(currentModel) -> getC210InstallText(position)
            CameraModelResources.isC310Series(currentModel) -> getC310InstallText(position)
            else -> ""
        }
    }

    /**
     * Four steps; step 2 joins the mounting and drill texts with a blank line between them, and
     * any other position returns "" directly from the function.
     */
    private fun getC110InstallText(position: Int): String {
        return when(position) {
            1 -> getApplication<Application>().getString(R.string.camera_install_guide_text_c110_tool)
            2 -> getApplication<Application>().getString(R.string.camera_install_guide_text_c110_mounting) +  "\n\n" +
                    getApplication<Application>().getString(R.string.camera_install_guide_text_c110_drill)
            3 ->  getApplication<Application>().getString(R.string.camera_install_guide_text_c110_affix)
            4 ->  getApplication<Application>().getString(R.string.camera_install_guide_text_c110_hang_on)
            else -> return ""
        }
    }

    /**
     * Returns 0 outside 1..4; Android never assigns 0 as a resource id, so callers can read it as
     * no image.
     */
    private fun getC110InstallImage(position: Int): Int {
        return when (position) {
            1 -> R.mipmap.camera_install_tool
            2 -> R.mipmap.camera_install_mark_hole_c110
            3 -> R.mipmap.camera_install_affix_scre_c110
            4 -> R.mipmap.camera_install_place_camera_c110
            else -> 0
        }
    }



    /**
     * The C310 guide has only three steps: it reuses the C110 tool, drill and affix texts and has
     * its own mounting text, so position 4 gives "".
     */
    private fun getC310InstallText(position: Int): String {
        return when(position) {
            1 -> getApplication<Application>().getString(R.string.camera_install_guide_text_c110_tool)
            2 -> getApplication<Application>().getString(R.string.camera_install_guide_text_c310_mounting) + "\n\n" +
                    getApplication<Application>().getString(R.string.camera_install_guide_text_c110_drill)
            3 ->  getApplication<Application>().getString(R.string.camera_install_guide_text_c110_affix)
            else -> return ""
        }
    }

    /**
     * Matches the three-step C310 text; position 4 returns 0 here as well.
     */
    private fun getC310InstallImage(position: Int): Int {
        return when (position) {
            1 -> R.mipmap.camera_install_tool
            2 -> R.mipmap.camera_install_mark_hole_c310
            3 -> R.mipmap.camera_install_affix_scre_c310
            else -> 0
        }
    }

    /**
     * The C210 texts are the C110 texts for steps 1 to 3 and differ only in step 4, the attach
     * text.
     */
    private fun getC210InstallText(position: Int): String {
        return when(position) {
            1 -> getApplication<Application>().getString(R.string.camera_install_guide_text_c110_tool)
            2 -> getApplication<Application>().getString(R.string.camera_install_guide_text_c110_mounting) + "\n\n" +
                    getApplication<Application>().getString(R.string.camera_install_guide_text_c110_drill)
            3 ->  getApplication<Application>().getString(R.string.camera_install_guide_text_c110_affix)
            4 ->  getApplication<Application>().getString(R.string.camera_install_guide_text_c210_attach)
            else -> return ""
        }
    }

    /**
     * Same step layout as the C110 images, using the C210 artwork.
     */
    private fun getC210InstallImage(position: Int): Int {
        return when (position) {
            1 -> R.mipmap.camera_install_tool
            2 -> R.mipmap.camera_install_mark_hole_c210
            3 -> R.mipmap.camera_install_affix_scre_c210
            4 -> R.mipmap.camera_install_attach_camera_c210
            else -> 0
        }
    }

    /**
     * Uses the repository's stored resolution when it is set; when it is null or "", it loads the
     * video quality first. No schedulers are set here, so the subscriber decides the threads.
     */
    fun getVideoResolution(): Observable<String?> {
        if (deviceIdMd5 != "") {
            val repository = RepositoryLookup.forCameraDeviceId(deviceIdMd5, LiveVideoRepository::class.java)
            return if (TextUtils.isEmpty(repository.resolution)) {
                AppLog.logDebugTagged(TAG, "getVideoResolution---111")
                // The value that loadVideoQuality emits is discarded; the result is read back from
                // repository.resolution after the load.
                repository.loadVideoQuality().map { repository.resolution }
            } else {
                AppLog.logDebugTagged(TAG, "getVideoResolution---222")
                Observable.just<String?>(repository.resolution)
            }
        } else {
            return Observable.error(Throwable("mDeviceIdMD5 is null"))
        }
    }

    /**
     * Only reads and writes imageFlip; toggleImageFlip neither reads nor updates it.
     */
    var isImageFlip: Boolean
        get() = imageFlip
        set(imageFlip) {
            this.imageFlip = imageFlip
        }

    private var imageFlip: Boolean = false

    /**
     * The new state is the negation of imageFlipEnable in the cached image settings; for example,
     * true is sent as false. When those settings are present it calls setImageFlip at once, with
     * no schedulers applied. Otherwise it first fetches the camera component, ignores the
     * component value, and reads getImageSettings() again inside flatMap. Only that second path
     * subscribes on io and observes on the main thread. Both paths log the Boolean that
     * setImageFlip emits and pass it through unchanged.
     */
    fun toggleImageFlip(): Observable<Boolean> {
        if (deviceIdMd5 != "") {
            val cloudRepository = RepositoryLookup.forCameraDeviceId(deviceIdMd5, CameraSettingRepository::class.java)
            val cameraRepositoryy = RepositoryLookup.forCameraDeviceId(
                deviceIdMd5,
                CommonCameraRepository::class.java
            )
            return if (cloudRepository.getImageSettings() != null) {
                cloudRepository.setImageFlip(!cloudRepository.getImageSettings().imageFlipEnable)
                    .doOnNext { aBoolean: Boolean ->
                        AppLog.logDebugTagged(
                            TAG,
                            "setImageFlipStatus1--$aBoolean"
                        )
                    }
                    .doOnError { throwable: Throwable ->
                        AppLog.logDebugTagged(
                            TAG,
                            "setImageFlipStatus1--" + throwable.message
                        )
                    }
            } else {
                // Settings are not loaded yet: fetch the component first, then toggle
                cameraRepositoryy.getCameraComponent()
                    .flatMap { component: CameraComponent ->
                        cloudRepository.setImageFlip(
                            !cloudRepository.getImageSettings().imageFlipEnable
                        )
                    }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext { aBoolean: Boolean ->
                        AppLog.logDebugTagged(
                            TAG,
                            "setImageFlipStatus2--$aBoolean"
                        )
                    }
                    .doOnError { throwable: Throwable ->
                        AppLog.logDebugTagged(
                            TAG,
                            "setImageFlipStatus2--" + throwable.message
                        )
                    }
            }
        } else {
            return Observable.error(Throwable("deviceidmd5 is null"))
        }
    }

    /**
     * Only steps 1 and 2 have notes; the strings are resolved through the activity passed in
     * rather than the Application.
     */
    fun getHelpNote(step: Int, requireActivity: FragmentActivity): String {
        return when(step) {
            1 -> requireActivity.getString(R.string.camera_install_help_note_1)
            2 -> requireActivity.getString(R.string.camera_install_help_note_2)

            else -> ""
        }
    }

    /**
     * Disposes every held subscription before the base class clears the ViewModel.
     */
    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }

    /**
     * The C500 wall mount has three steps; other steps return 0.
     */
    fun getC500WallMountImage(step: Int): Int {
        return when (step) {
            1 -> R.mipmap.c500_wall_mount_1
            2 -> R.mipmap.c500_wall_mount_2
            3 -> R.mipmap.c500_wall_mount_3
            else -> 0
        }
    }

    /**
     * Step 1 reuses a C420 wall-mount title string; steps 2 and 3 are the bracket and install
     * titles that the overhang guide shares.
     */
    fun getC500WallMountTitle(step: Int): String {
        return when (step) {
            1 -> getApplication<Application>().getString(R.string.onboarding_sub_camera_mount_on_wall_c420_step_1_title)
            2 -> getApplication<Application>().getString(R.string.c500_mount_camera_bracket)
            3 -> getApplication<Application>().getString(R.string.c500_install_camera)
            else -> ""
        }
    }

    /**
     * Step 2 is made of two hints labelled "a." and "b." and separated by a blank line; an unknown
     * step leaves hint as "".
     */
    fun getC500WallMountHint(step: Int): String {
        var hint = ""

        when (step) {
            1 -> hint = getApplication<Application>().getString(R.string.c500_mounting_drill_holes)
            2 -> hint = "a." + getApplication<Application>().getString(R.string.c500_mount_camera_bracket_hint_1) + "\n\n" + "b." + getApplication<Application>().getString(R.string.c500_mount_camera_bracket_hint_2)
            3 -> hint = getApplication<Application>().getString(R.string.c500_install_camera_hint)
        }

        return hint
    }


    /**
     * The C500 pole mount has two steps, because the drilling step of the wall guide is left out.
     */
    fun getC500PoleMountImage(step: Int): Int {
        return when (step) {
            1 -> R.mipmap.c500_pole_mount_1
            2 -> R.mipmap.c500_pole_mount_2
            else -> 0
        }
    }

    fun getC500PoleMountTitle(step: Int): String {
        return when (step) {
            1 -> getApplication<Application>().getString(R.string.c500_mount_camera_bracket)
            2 -> getApplication<Application>().getString(R.string.c500_install_camera)
            else -> ""
        }
    }

    /**
     * "*" is substituted into the format placeholder of the first hint, and the second hint is
     * prefixed with "*" after a blank line, so the asterisk links the two parts.
     */
    fun getC500PoleMountHint(step: Int): String {
        var hint = ""

        when (step) {
            1 -> hint = getApplication<Application>().getString(R.string.c500_mount_camera_bracket_pole_mount_hint_1, "*") + "\n\n*" +
                    getApplication<Application>().getString(R.string.c500_mount_camera_bracket_pole_mount_hint_2)
            2 -> hint = getApplication<Application>().getString(R.string.c500_install_camera_hint)
        }

        return hint
    }


    /**
     * The overhang guide reuses the first wall-mount image for step 1 and has its own images for
     * steps 2 and 3.
     */
    fun getC500OverhangMountImage(step: Int): Int {
        return when (step) {
            1 -> R.mipmap.c500_wall_mount_1
            2 -> R.mipmap.c500_overhang_mount_2
            3 -> R.mipmap.c500_overhang_mount_3
            else -> 0
        }
    }

    /**
     * Same titles as getC500WallMountTitle for every step.
     */
    fun getC500OverhangMountTitle(step: Int): String {
        return when (step) {
            1 -> getApplication<Application>().getString(R.string.onboarding_sub_camera_mount_on_wall_c420_step_1_title)
            2 -> getApplication<Application>().getString(R.string.c500_mount_camera_bracket)
            3 -> getApplication<Application>().getString(R.string.c500_install_camera)
            else -> ""
        }
    }

    /**
     * Same text as getC500WallMountHint; a change to either one does not carry over to the other.
     */
    fun getC500OverhangMountHint(step: Int): String {
        var hint = ""

        when (step) {
            1 -> hint = getApplication<Application>().getString(R.string.c500_mounting_drill_holes)
            2 -> hint = "a." + getApplication<Application>().getString(R.string.c500_mount_camera_bracket_hint_1) + "\n\n" + "b." + getApplication<Application>().getString(R.string.c500_mount_camera_bracket_hint_2)
            3 -> hint = getApplication<Application>().getString(R.string.c500_install_camera_hint)
        }

        return hint
    }

    /**
     * The position order follows getMountingWayImage (1 wall, 2 overhang, 3 pole, going by its
     * resource names). The option string numbers do not follow position: position 2 uses option_3
     * and position 3 uses option_2.
     */
    fun getMountingOptionText(position: Int, context: Context): CharSequence {
        return when (position) {
            1 -> context.getString(R.string.camera_before_install_ways_select_next)
            2 -> context.getString(R.string.c500_mounting_option_3)
            3 -> context.getString(R.string.c500_mounting_option_2)
            else -> return ""
        }
    }

    /**
     * Out-of-range positions return pet_detection_image, a real resource, rather than the 0 that
     * the other image getters return.
     */
    fun getMountingWayImage(position: Int): Int {
        return when (position) {
            1 -> R.mipmap.c500_wall_mount_way
            2 -> R.mipmap.c500_overhang_mount_way
            3 -> R.mipmap.c500_pole_mount_way
            else -> R.mipmap.pet_detection_image
        }
    }

    companion object {
        /**
         * Tag for the AppLog calls in getVideoResolution and toggleImageFlip.
         */
        const val TAG: String = "CameraIxvaFenViewModel"
    }
}
