/*
 * Builds a camera action that moves the camera to a saved pan-tilt position. A child fragment
 * shows the positions for this device, and this fragment passes its choice into the action. The
 * container's Done button starts disabled, and the child switches it through setChildEnabled.
 * initContent hands an existing preset id to the child, and onThingActionChanged reads the child's
 * current selection back out.
 */
package com.jaltatia.iot.view.smart.actionsetup.taskdevice.camera

import com.jaltatia.iot.cloud.bean.smart.common.SmartThingAction
import com.jaltatia.iot.databinding.FragmentCameraPanTiltControlBinding
import com.jaltatia.iot.view.smart.actionsetup.taskdevice.camera.pantilt.CameraChoosePanTiltPositionFragment
import com.jaltatia.iot.view.smart.model.CameraActionType
import com.jaltatia.iot.view.smart.utils.getPresetId
import com.jaltatia.iot.view.smart.utils.resolveActionType
import com.jaltatia.iot.view.smart.utils.setMoveToPreset
import com.jaltatia.kasa_android.R
import callback.PanTiltParentCallback

class CameraPanTiltControlFragment : CameraControlBaseFragment<FragmentCameraPanTiltControlBinding>(),
    PanTiltParentCallback {

    /**
     * Created lazily and only once, so initContent, the child transaction and onThingActionChanged
     * all work on the same child instance.
     */
    private val positionFragment by lazy {
        CameraChoosePanTiltPositionFragment.createInstance(getDeviceIdMd5())
    }

    override fun setChildEnabled(enabled: Boolean) {
        getContainerFragment()?.setDoneEnabled(enabled)
    }

    override fun getLayoutId(): Int = R.layout.fragment_camera_pan_tilt_control

    override fun initView() {
        super.initView()
        // Done starts disabled until a position is chosen; setChildEnabled lets the child re-enable
        // it.
        getContainerFragment()?.setDoneEnabled(false)
        addPositionFragment()
    }


    private fun addPositionFragment() {
        childFragmentManager.beginTransaction()
            .add(R.id.fragment_container, positionFragment, CameraChoosePanTiltPositionFragment::class.simpleName)
            .commit()
    }

    /**
     * If nothing is selected, the action is left unchanged; the preset id is stored as a string.
     */
    override fun onThingActionChanged(thingAction: SmartThingAction) {
        positionFragment.getSelectedPosition()?.id?.let {
            thingAction.setMoveToPreset(it.toString())
        }
    }

    /**
     * Only pan-tilt actions have their preset id restored; the id is given to the child as pending
     * rather than as a selection.
     */
    override fun initContent(thingAction: SmartThingAction?) {
        when (resolveActionType(thingAction)) {
            CameraActionType.PAN_TILT -> {
                getPresetId(thingAction)?.let {
                    positionFragment.setPendingPosId(it)
                }
            }
            else -> {

            }
        }
    }
}
