/*
 * Shows a bottom sheet that is not full screen, where the user edits a clean configuration through
 * a RobotMapCleanConfigView, and closes it when the done view is clicked. initView binds the
 * fragment as lifecycle owner and click listener and sets the label text. It puts the view into a
 * fixed state with mop supported and equipped and no clean task running, then hands it the
 * cleanConfig field. Edits come back through onCleanConfigItemChanged, which writes each changed
 * value into that field one item at a time.
 */
package com.jaltatia.iot.robot.widget

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.jaltatia.iot.databinding.FragmentRobotCleanSettingBinding
import com.jaltatia.iot.robot.detail.model.RobotCleanConfigType
import com.jaltatia.iot.widget.bottomsheet.BottomSheetOptions
import com.jaltatia.iot.widget.bottomsheet.fragment.BaseBottomSheetFragment
import com.jaltatia.kasa_android.R
import com.jaltatia.libtpnetwork.brivalio.datamodel.RobotCleanConfig

class RobotCleanConfigBottomFragment :
    BaseBottomSheetFragment<FragmentRobotCleanSettingBinding>(), View.OnClickListener {

    companion object

    /**
     * Starts as a default RobotCleanConfig and is changed in place by the listener set in
     * initView.
     */
    private var cleanConfig = RobotCleanConfig()
    private var buttonText: String = ""

    private var cleanConfigView: RobotMapCleanConfigView? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_robot_clean_setting
    }

    override fun getOptions(): BottomSheetOptions {
        return BottomSheetOptions()
            .topRoundCorner(true)
            .fullscreen(false)
            .skipCollapsed(true)
    }

    /**
     * Opens the sheet fully at once, so, together with skipCollapsed, it does not rest in a
     * collapsed peek state.
     */
    override fun customBehavior(behavior: BottomSheetBehavior<*>) {
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun initView() {
        mBinding.apply {
            // Lets lifecycle-aware expressions in the layout follow this fragment; the next line
            // makes clicks in the layout route to onClick.
            lifecycleOwner = this@RobotCleanConfigBottomFragment
            setClickListener(this@RobotCleanConfigBottomFragment)
            mapNameText.text = buttonText
            mapCleanConfigView.apply {
                setRobotSupportMop(true)
                setRobotMopEquipped(true)
                setRobotInCleanTask(false)
                setRobotCleanConfig(cleanConfig)
                setRobotCleanConfigChangedListener(object :
                    RobotMapCleanConfigView.RobotCleanConfigChangedListener {
                    // Updates to the whole configuration are ignored here; only per-item changes
                    // are copied into cleanConfig.
                    override fun onCleanConfigUpdated(cleanConfig: RobotCleanConfig) {
                    }

                    override fun onCleanConfigItemChanged(
                        configType: RobotCleanConfigType,
                        value: Int
                    ) {
                        // Maps each config type to one field; for example, a TYPE_SWEEP_LEVEL
                        // change with value 2 sets sweepLevel to 2 and leaves cleanTimes and
                        // mopLevel as they were.
                        when (configType) {
                            RobotCleanConfigType.TYPE_CLEAN_TIMES -> {
                                cleanConfig.cleanTimes = value
                            }
                            RobotCleanConfigType.TYPE_SWEEP_LEVEL -> {
                                cleanConfig.sweepLevel = value
                            }
                            RobotCleanConfigType.TYPE_MOP_LEVEL -> {
                                cleanConfig.mopLevel = value
                            }
                        }
                    }
                })
                cleanConfigView = this
            }
        }
    }

    /**
     * Only the done view reacts; any other id, or a null view, has no effect.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.tv_edit_robot_custom_clean_done -> {
                dismissAllowingStateLoss()
            }
        }
    }
}
