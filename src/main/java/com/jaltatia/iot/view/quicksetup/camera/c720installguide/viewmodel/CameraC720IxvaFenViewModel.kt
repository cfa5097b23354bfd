/*
 * Holds the state shared by the camera install guide pages and maps 1-based page or row indexes to
 * string and image resources. Pages read the selection, SD card and guide flags through getters
 * and write them through setters. The selection is also exposed as LiveData so rows can redraw
 * when it changes. Each index lookup returns an empty string or a placeholder image for indexes it
 * does not list, rather than throwing. The RxJava disposable container lives as long as the view
 * model and is disposed when it is cleared.
 */
package com.jaltatia.iot.view.quicksetup.camera.c720installguide.viewmodel

import android.app.Application
import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.jaltatia.iot.Utils.iot.DeviceUtils
import com.jaltatia.kasa_android.R
import io.reactivex.disposables.CompositeDisposable

class CameraC720IxvaFenViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Stays "C720" until setModelName stores the result of DeviceUtils.extractModelBase.
     */
    private var modelName: String = "C720"

    fun setModelName(value: String) {
        this.modelName = DeviceUtils.extractModelBase(value)
    }

    fun getModelName(): String {
        return modelName
    }

    /**
     * Public so pages can add their subscriptions; once it is disposed in onCleared, RxJava
     * disposes anything added afterwards at once.
     */
    val compositeDisposable = CompositeDisposable()

    /**
     * Shared initial value for both LiveData below, so the first value they hold is true and row 1
     * starts out selected.
     */
    private var ready = true
    private var isSdCardAvailable: Boolean = true
    private var isGuideShown: Boolean = false

    private var confirmedLiveData: MutableLiveData<Boolean> = MutableLiveData(ready)
    /**
     * True means the first option row and false the second. The getter returns this mutable
     * instance, so pages post to it directly.
     */
    private var selectedLiveData: MutableLiveData<Boolean> = MutableLiveData(ready)
    /**
     * Defaults to true, matching the initial value of selectedLiveData; isConfirmedState is its
     * read-only view.
     */
    private var isWiringConfirmed: Boolean = true
    val isConfirmedState: Boolean get() = isWiringConfirmed

    fun getSelectedLiveData(): MutableLiveData<Boolean> {
        return selectedLiveData
    }

    fun isSdCardAvailable(): Boolean {
        return isSdCardAvailable
    }

    fun getConfirmedLiveData(): MutableLiveData<Boolean> {
        return confirmedLiveData
    }

    fun isGuideShown(): Boolean {
        return isGuideShown
    }


    /**
     * Index 1 is not listed and returns "" like any unknown index; indexes 2 to 5 map to placement
     * tips.
     */
    fun getChecklistText(index: Int, requireActivity: FragmentActivity): CharSequence {
        return when (index) {
            2 -> requireActivity.getString(R.string.onboarding_sub_camera_install_place_guide_tip_1)
            3 -> requireActivity.getString(R.string.onboarding_sub_camera_doorbell_place_guide_avoid_obstructions)
            4 -> requireActivity.getString(R.string.onboarding_sub_camera_install_place_guide_tip_2)
            5 -> requireActivity.getString(R.string.onboarding_sub_camera_install_place_guide_tip_3)
            else -> ""
        }
    }

    /**
     * Declared nullable, but every branch returns a non-null string, and unknown indexes give "".
     */
    fun getSafetyText(index: Int, context: Context): String? {
        return when (index) {
            1 -> context.getString(R.string.camera_before_install_safety_content_1)
            2 -> context.getString(R.string.camera_before_install_safety_content_2)
            3 -> context.getString(R.string.camera_before_install_safety_content_3)
            else -> ""
        }
    }

    /**
     * Texts for the two chooser rows; the same index picks the row's image in getHangImage.
     */
    fun getWaysSelectText(index: Int, context: Context): CharSequence {
        return when (index) {
            1 -> context.getString(R.string.camera_before_install_ways_select_next)
            2 -> context.getString(R.string.camera_before_install_ways_select_third)
            else -> ""
        }
    }

    /**
     * Unknown indexes get pet_detection_image as a placeholder.
     */
    fun getHangImage(index: Int): Int {
        return when (index) {
            1 -> R.mipmap.c720_mount_on_the_wall
            2 -> R.mipmap.c720_hang_up
            else -> R.mipmap.pet_detection_image
        }
    }

    fun getGuideListText(position: Int, context: Context): CharSequence {
        return when (position) {
            1 -> context.getString(R.string.camera_before_install_guide_list_content_1)
            2 -> context.getString(R.string.camera_before_install_guide_list_content_2)
            3 -> context.getString(R.string.camera_before_install_guide_list_content_3)
            4 -> context.getString(R.string.camera_before_install_guide_list_content_4)
            5 -> context.getString(R.string.camera_before_install_guide_list_content_5_v2)
            else -> ""
        }
    }

    /**
     * Four-step variant of getGuideListText: positions 3 and 4 reuse the texts that
     * getGuideListText returns for 4 and 5.
     */
    fun getAlternateGuideListText(position: Int, context: Context): CharSequence {
        return when (position) {
            1 -> context.getString(R.string.camera_before_install_guide_list_content_6)
            2 -> context.getString(R.string.camera_before_install_guide_list_content_7)
            3 -> context.getString(R.string.camera_before_install_guide_list_content_4)
            4 -> context.getString(R.string.camera_before_install_guide_list_content_5_v2)
            else -> ""
        }
    }

    fun getWiredWallMountImage(index: Int): Int {
        return when (index) {
            1 -> R.mipmap.wired_wall_mount_1
            2 -> R.mipmap.wired_wall_mount_2
            3 -> R.mipmap.wired_wall_mount_3
            4 -> R.mipmap.wired_wall_mount_4
            5 -> R.mipmap.wired_wall_mount_5
            else -> R.mipmap.pet_detection_image
        }
    }

    /**
     * Eight images; steps 4 and 5 reuse the two images that getLineUpImage returns for 1 and 2,
     * placed between the mount steps.
     */
    fun getWirelessWallMountImage(index: Int): Int {
        return when (index) {
            1 -> R.mipmap.wiredless_wall_mount_1
            2 -> R.mipmap.wiredless_wall_mount_2
            3 -> R.mipmap.wiredless_wall_mount_3
            4 -> R.mipmap.c720_line_up_live_wire_neutral_wire
            5 -> R.mipmap.c720_tighten_screws
            6 -> R.mipmap.wiredless_wall_mount_4
            7 -> R.mipmap.wiredless_wall_mount_5
            8 -> R.mipmap.wiredless_wall_mount_6
            else -> R.mipmap.pet_detection_image
        }
    }

    /**
     * Seven images, with the same line-up pair at steps 3 and 4.
     */
    fun getWirelessOverhangMountImage(index: Int): Int {
        return when (index) {
            1 -> R.mipmap.wiredless_overhang_mount_1
            2 -> R.mipmap.wiredless_overhang_mount_2
            3 -> R.mipmap.c720_line_up_live_wire_neutral_wire
            4 -> R.mipmap.c720_tighten_screws
            5 -> R.mipmap.wiredless_overhang_mount_3
            6 -> R.mipmap.wiredless_overhang_mount_4
            7 -> R.mipmap.wiredless_overhang_mount_5
            else -> R.mipmap.pet_detection_image
        }
    }

    /**
     * Eight entries, the same count as getWirelessWallMountImage. Position 5 reuses
     * line_up_list_content_2, the text getLineUpText returns for 2, whose image getLineUpImage(2)
     * also sits at step 5 there.
     */
    fun getGuideStepText(position: Int, context: Context): CharSequence {
        return when (position) {
            1 -> context.getString(R.string.camera_before_install_guide_list_content_1)
            2 -> context.getString(R.string.camera_before_install_guide_list_content_2)
            3 -> context.getString(R.string.camera_before_install_guide_list_content_10)
            4 -> context.getString(R.string.camera_before_install_guide_list_content_5_new_add)
            5 -> context.getString(R.string.camera_before_install_line_up_list_content_2)
            6 -> context.getString(R.string.camera_before_install_guide_list_content_11)
            7 -> context.getString(R.string.camera_before_install_guide_list_content_12)
            8 -> context.getString(R.string.camera_before_install_guide_list_content_5_v2)
            else -> ""
        }
    }

    /**
     * Pairs with getLineUpImage by index; the return type is nullable, but it never returns null
     * here.
     */
    fun getLineUpText(position: Int, context: Context): CharSequence? {
        return when (position) {
            1 -> context.getString(R.string.camera_before_install_line_up_list_content_1)
            2 -> context.getString(R.string.camera_before_install_line_up_list_content_2)
            else -> ""
        }
    }

    fun getLineUpImage(index: Int): Int {
        return when (index) {
            1 -> R.mipmap.c720_line_up_live_wire_neutral_wire
            2 -> R.mipmap.c720_tighten_screws
            else -> R.mipmap.pet_detection_image
        }
    }

    fun getWiredOverhangMountImage(index: Int): Int {
        return when (index) {
            1 -> R.mipmap.wired_overhang_mount_1
            2 -> R.mipmap.wired_overhang_mount_2
            3 -> R.mipmap.wired_overhang_mount_3
            4 -> R.mipmap.wired_overhang_mount_4
            else -> R.mipmap.pet_detection_image
        }
    }
    /**
     * Seven entries, like getWirelessOverhangMountImage. It equals getGuideStepText with positions
     * 1 and 2 dropped and content_6 put first, so getGuideStepText position 3 becomes position 2
     * here.
     */
    fun getAlternateGuideStepText(position: Int, context: Context): CharSequence {
        return when (position) {
            1 -> context.getString(R.string.camera_before_install_guide_list_content_6)
            2 -> context.getString(R.string.camera_before_install_guide_list_content_10)
            3 -> context.getString(R.string.camera_before_install_guide_list_content_5_new_add)
            4 -> context.getString(R.string.camera_before_install_line_up_list_content_2)
            5 -> context.getString(R.string.camera_before_install_guide_list_content_11)
            6 -> context.getString(R.string.camera_before_install_guide_list_content_12)
            7 -> context.getString(R.string.camera_before_install_guide_list_content_5_v2)
            else -> ""
        }
    }

    /**
     * Unknown indexes fall back to motion_detection_image, unlike the other image lookups, which
     * use pet_detection_image.
     */
    fun getGroundWireImage(index: Int): Int {
        return when (index) {
            1 -> {
                R.mipmap.c720_ensure_line_box
            }
            2 -> {
                R.mipmap.c720_ground_wire
            }
            else -> {
                R.mipmap.motion_detection_image
            }
        }
    }

    fun getCheckLineBoxTitle(index: Int, context: Context): String {
        return when (index) {
            1 -> context.getString(R.string.camera_before_install_check_line_box_title_1)
            2 -> context.getString(R.string.camera_before_install_check_line_box_title_2)
            else -> ""
        }
    }

    fun getCheckLineBoxContent(index: Int, context: Context): String {
        return when (index) {
            1 -> context.getString(R.string.camera_before_install_check_line_box_content_1)
            2 -> context.getString(R.string.camera_before_install_check_line_box_content_2)
            else -> ""
        }
    }

    /**
     * Only the plain flag changes; selectedLiveData must be posted separately, as the ways-select
     * page does.
     */
    fun setWiringConfirmed(confirmed: Boolean) {
        this.isWiringConfirmed = confirmed
    }

    fun setSdCardAvailable(available: Boolean) {
        this.isSdCardAvailable = available
    }

    fun setGuideShown(shown: Boolean) {
        this.isGuideShown = shown
    }

    /**
     * Disposes subscriptions before the base cleanup runs.
     */
    override fun onCleared() {
        compositeDisposable.dispose()
        super.onCleared()
    }
}
