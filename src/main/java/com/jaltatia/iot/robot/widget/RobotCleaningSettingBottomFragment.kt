/*
 * Shows a bottom sheet for adjusting cleaning settings, built on RobotMapCleanConfigView.
 * newInstance puts the config and the two mop flags into the arguments bundle and keeps the change
 * listener in a field. initView reads these back, configures the view, hides the clean-times
 * controls and adds a mop question icon that opens a mop level guidance sheet. The setters for
 * config, mop support and mop equipment write straight to mBinding, so they depend on the binding
 * already existing. setCleanConfigChangedListener only updates the field, which reaches the view
 * when initView runs.
 */
package com.jaltatia.iot.robot.widget

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.jaltatia.iot.databinding.FragmentRobotRemoteControlCleanSettingsBinding
import com.jaltatia.iot.widget.bottomsheet.BottomSheetOptions
import com.jaltatia.iot.widget.bottomsheet.fragment.BaseBottomSheetFragment
import com.jaltatia.kasa_android.R
import com.jaltatia.libtpnetwork.brivalio.datamodel.RobotCleanConfig

class RobotCleaningSettingBottomFragment :
    BaseBottomSheetFragment<FragmentRobotRemoteControlCleanSettingsBinding>() {

    companion object {
        private const val KEY_CLEAN_CONFIG = "KEY_CLEAN_CONFIG"
        private const val KEY_SUPPORT_MOP = "KEY_SUPPORT_MOP"
        private const val KEY_MOP_EQUIPPED = "KEY_MOP_EQUIPPED"

        fun newInstance(
            cleanConfig: RobotCleanConfig,
            isSupportMop: Boolean,
            isMopEquipped: Boolean,
            cleanConfigChangedListener: RobotMapCleanConfigView.RobotCleanConfigChangedListener? = null
        ) =
            RobotCleaningSettingBottomFragment().apply {
                this.cleanConfigChangedListener = cleanConfigChangedListener
                arguments = Bundle().apply {
                    // Stored as Serializable; the two booleans are boxed here and read back later
                    // with getBoolean, which accepts the boxed value.
                    putSerializable(KEY_CLEAN_CONFIG, cleanConfig)
                    putSerializable(KEY_SUPPORT_MOP, isSupportMop)
                    putSerializable(KEY_MOP_EQUIPPED, isMopEquipped)
                }
                setCleanConfigChangedListener(cleanConfigChangedListener)
            }
    }

    /**
     * This field is not kept in the bundle, so it is null after the system recreates the fragment.
     */
    private var cleanConfigChangedListener: RobotMapCleanConfigView.RobotCleanConfigChangedListener? =
        null

    override fun getLayoutId() = R.layout.fragment_robot_remote_control_clean_settings

    override fun getOptions(): BottomSheetOptions {
        return BottomSheetOptions()
            .topRoundCorner(true)
            .fullscreen(false)
            .skipCollapsed(true)
    }

    override fun initView() {
        arguments?.let {
            // The config key must be present, because a null result fails this non-null cast;
            // without any arguments, the whole block is skipped.
            val cleanConfig = it.getSerializable(KEY_CLEAN_CONFIG) as RobotCleanConfig
            // A missing flag counts as false.
            val supportMop = it.getBoolean(KEY_SUPPORT_MOP, false)
            val mopEquipped = it.getBoolean(KEY_MOP_EQUIPPED, false)
            mBinding.mapCleanConfigView.apply {
                setRobotCleanConfig(cleanConfig)
                setRobotSupportMop(supportMop)
                setRobotMopEquipped(mopEquipped)
            }
        }
        // Runs whether or not arguments exist, so the listener, the hidden clean-times controls
        // and the question icon are set each time initView runs.
        mBinding.mapCleanConfigView.apply {
            setRobotCleanConfigChangedListener(cleanConfigChangedListener)
            setCleanTimesSettingTipsVisibility(false)
            setCleanTimesVisibility(false)
            setShowMopQuestionIcon(true,
                object : RobotMapCleanConfigView.QuestionIconListener {
                    override fun onQuestionIconClick() {
                        // Uses the activity's fragment manager rather than this fragment's own; if
                        // the fragment is detached, activity is null and no guidance sheet opens.
                        activity?.supportFragmentManager?.let {
                            RobotMopLevelGuidanceBottomFragment.create().showGuidance(it)
                        }
                    }
                })
        }
        mBinding.btnClose.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    /**
     * Updates only the view and leaves the arguments unchanged, so a recreated fragment shows the
     * config passed to newInstance again.
     */
    fun setCleanConfig(cleanConfig: RobotCleanConfig) {
        mBinding.mapCleanConfigView.setRobotCleanConfig(cleanConfig)
    }

    fun setCleanConfigChangedListener(cleanConfigChangedListener: RobotMapCleanConfigView.RobotCleanConfigChangedListener?) {
        this.cleanConfigChangedListener = cleanConfigChangedListener
    }

    fun setMopEquipped(isMopEquipped: Boolean) {
        mBinding.mapCleanConfigView.setRobotMopEquipped(isMopEquipped)
    }

    fun setSupportMop(isSupportMop: Boolean) {
        mBinding.mapCleanConfigView.setRobotSupportMop(isSupportMop)
    }

    fun showSheet(fm: FragmentManager) {
        showSingle(fm)
    }
}
