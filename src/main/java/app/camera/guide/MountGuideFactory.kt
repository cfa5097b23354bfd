/*
 * Maps a SubDeviceModel to mount-guide content: an image set chosen by getMountGuideStrategy, plus
 * guide fragments for wall, adhesive and screw mounting. The D200 doorbell reuses every D230
 * resource. Models with no guide get the C420 images, or a blank Fragment from the fragment
 * methods.
 */
package app.camera.guide

import androidx.fragment.app.Fragment
import com.jaltatia.iot.view.quicksetup.sub.camerainstallguide.CameraC400MountToWallGuideFragment
import com.jaltatia.iot.view.quicksetup.sub.camerainstallguide.CameraC420MountToWallGuideFragment
import com.jaltatia.iot.view.quicksetup.sub.camerainstallguide.CameraD230MountWithAdhesiveGuideFragment
import com.jaltatia.iot.view.quicksetup.sub.camerainstallguide.CameraD230MountWithScrewsGuideFragment
import com.jaltatia.iot.view.quicksetup.sub.common.SubDeviceModel

object MountGuideFactory {

	/**
	 * Unlisted models fall back to the C420 wall images rather than failing.
	 */
	@JvmStatic
	fun getMountGuideStrategy(model: SubDeviceModel): IxvaFenUiState {
		return when (model) {
			SubDeviceModel.CAMERA_C420 -> MountToWallGuideC420Images
			SubDeviceModel.CAMERA_C400 -> MountToWallGuideC400Images
			SubDeviceModel.CAMERA_DOORBELL_D230 -> DoorbellGuideD230Images
			SubDeviceModel.DOORBELL_D200 -> DoorbellGuideD230Images
			else -> MountToWallGuideC420Images
		}
	}

	fun createMountToWallGuide(subDeviceModel: SubDeviceModel): Fragment {
		return when (subDeviceModel) {
			SubDeviceModel.CAMERA_C420 -> CameraC420MountToWallGuideFragment()
			SubDeviceModel.CAMERA_C400 -> CameraC400MountToWallGuideFragment()
			// For doorbells, the wall guide is the screw-mount fragment, the same one
			// createMountWithScrewsGuide returns.
			SubDeviceModel.CAMERA_DOORBELL_D230 -> CameraD230MountWithScrewsGuideFragment()
			SubDeviceModel.DOORBELL_D200 -> CameraD230MountWithScrewsGuideFragment()
			else -> Fragment()
		}
	}

	/**
	 * Only the two doorbell models have an adhesive guide; every other model gets an empty
	 * Fragment.
	 */
	fun createMountWithAdhesiveGuide(subDeviceModel: SubDeviceModel): Fragment {
		return when (subDeviceModel) {
			SubDeviceModel.CAMERA_DOORBELL_D230 -> CameraD230MountWithAdhesiveGuideFragment()
			SubDeviceModel.DOORBELL_D200 -> CameraD230MountWithAdhesiveGuideFragment()
			else -> Fragment()
		}
	}

	fun createMountWithScrewsGuide(subDeviceModel: SubDeviceModel): Fragment {
		return when (subDeviceModel) {
			SubDeviceModel.CAMERA_DOORBELL_D230 -> CameraD230MountWithScrewsGuideFragment()
			SubDeviceModel.DOORBELL_D200 -> CameraD230MountWithScrewsGuideFragment()
			else -> Fragment()
		}
	}
}
