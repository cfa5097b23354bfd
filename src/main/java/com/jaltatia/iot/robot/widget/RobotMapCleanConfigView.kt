/*
 * Shows a settings card with three stepped seekbars for sweep level, mop level and clean times,
 * and keeps a RobotCleanConfig in step with them. setRobotCleanConfig turns each stored config
 * value into a seekbar progress through the matching enum's fromValue, moves the seekbar and
 * redraws that row's markers through updateLevelViews. While the user drags, the markers are
 * redrawn and the device vibrates once per new step. On release the progress is turned back into a
 * config value, written into cleanConfig and reported to the listener. The progressDragging flag
 * makes incoming config pushes a no-op during a drag, and the supportsMop and mopEquipped flags
 * decide whether the mop row follows the config at all.
 */
package com.jaltatia.iot.robot.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.jaltatia.iot.databinding.LayoutRobotCleanSettingBinding
import com.jaltatia.iot.robot.detail.model.RobotCleanConfigType
import com.jaltatia.iot.widget.SmoothSeekbar
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.utils.VibratorUtils
import com.jaltatia.libtpnetwork.brivalio.datamodel.RobotCleanConfig
import com.jaltatia.libtpnetwork.brivalio.datamodel.enumclass.RobotCleanTimesType
import com.jaltatia.libtpnetwork.brivalio.datamodel.enumclass.RobotMopLevelType
import com.jaltatia.libtpnetwork.brivalio.datamodel.enumclass.RobotSweepLevelType

class RobotMapCleanConfigView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * attachToRoot is true, so the layout's views become children of this ConstraintLayout. The
     * property must stay above every property that reads binding views, because properties are
     * initialized in declaration order.
     */
    private val binding: LayoutRobotCleanSettingBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        R.layout.layout_robot_clean_setting,
        this,
        true
    )

    /**
     * When this is null, releasing a seekbar still updates cleanConfig but reports nothing.
     */
    private var changedListener: RobotCleanConfigChangedListener? = null

    /**
     * Stored so that setCleanTimesVisibility can decide whether the in-task tip may reappear with
     * the row.
     */
    private var robotInCleanTask = false

    /**
     * Set true by any drag callback and false on release; while true, setRobotCleanConfig returns
     * without changing anything.
     */
    private var progressDragging = false

    /**
     * setRobotCleanConfig stores the caller's object itself, and onGearSelected assigns its fields
     * in place, so the caller's instance sees every change made by a release.
     */
    private var cleanConfig: RobotCleanConfig = RobotCleanConfig()

    /**
     * Maps each config type to its seekbar so that one loop can bind listeners and
     * setRobotCleanConfig can look seekbars up by type. Iteration order does not matter because
     * each listener only touches its own type.
     */
    private val seekbars = hashMapOf(
        RobotCleanConfigType.TYPE_SWEEP_LEVEL to binding.seekbarRobotSweepLevel,
        RobotCleanConfigType.TYPE_MOP_LEVEL to binding.seekbarRobotMopLevel,
        RobotCleanConfigType.TYPE_CLEAN_TIMES to binding.seekbarRobotCleanTimes
    )

    /**
     * Either flag being false makes setRobotCleanConfig and updateLevelViews skip the mop row
     * entirely.
     */
    private var supportsMop = true
    private var mopEquipped = true

    /**
     * Marker layouts indexed so that position i belongs to progress i+1, and only the current one
     * is shown. The mop and clean-times arrays below follow the same scheme with four and three
     * entries.
     */
    private val sweepLevelLayouts = arrayOf(
        binding.layoutRobotSweepLevel1,
        binding.layoutRobotSweepLevel2,
        binding.layoutRobotSweepLevel3,
        binding.layoutRobotSweepLevel4,
        binding.layoutRobotSweepLevel5
    )

    /**
     * Dots between the steps: those at or past the current progress get the dark circle and the
     * rest get the white one, while the first, last and current dots are hidden.
     */
    private val sweepLevelViews = arrayOf(
        binding.viewRobotSweepLevelSpot1,
        binding.viewRobotSweepLevelSpot2,
        binding.viewRobotSweepLevelSpot3,
        binding.viewRobotSweepLevelSpot4,
        binding.viewRobotSweepLevelSpot5
    )

    private val mopLevelLayouts = arrayOf(
        binding.layoutRobotMopLevel1,
        binding.layoutRobotMopLevel2,
        binding.layoutRobotMopLevel3,
        binding.layoutRobotMopLevel4
    )
    private val mopLevelViews = arrayOf(
        binding.viewRobotMopLevelSpot1,
        binding.viewRobotMopLevelSpot2,
        binding.viewRobotMopLevelSpot3,
        binding.viewRobotMopLevelSpot4
    )
    private val cleanTimesLayouts = arrayOf(
        binding.layoutRobotCleanTimes1,
        binding.layoutRobotCleanTimes2,
        binding.layoutRobotCleanTimes3
    )
    private val cleanTimesViews = arrayOf(
        binding.viewRobotCleanTimesSpot1,
        binding.viewRobotCleanTimesSpot2,
        binding.viewRobotCleanTimesSpot3
    )

    /**
     * The init block runs before selectedValues below is initialized, so it may only register
     * callbacks that read it later. It must not call anything that reads selectedValues directly.
     */
    init {
        binding.tvRobotCleanTimes1.text = String.format("%d", 1)
        binding.tvRobotCleanTimes2.text = String.format("%d", 2)
        binding.tvRobotCleanTimes3.text = String.format("%d", 3)
        bindSeekbarListeners()
    }

    /**
     * Reapplies the stored config on every attach so the seekbars and markers match it, unless a
     * drag is in progress.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        setRobotCleanConfig(cleanConfig)
    }

    /**
     * Holds the last progress seen per type during a drag. It is cleared on every config push and
     * is not refilled there, so the first drag callback afterwards always redraws and vibrates,
     * even at the same step.
     */
    private val selectedValues = mutableMapOf<RobotCleanConfigType, Int>()

    private fun bindSeekbarListeners() {
        for ((configType, seekbar) in seekbars) {
            seekbar.setVisibleProgressListener(object :
                SmoothSeekbar.VisibleProgressListener {

                // Example: dragging sweep from 2 to 3 stores 3, redraws and vibrates once. Further
                // callbacks at 3 do nothing until the value changes again.
                override fun onGearDragging(progress: Int) {
                    progressDragging = true
                    // 只在值发生变化时 vibrate + updateLevelViews
                    if (selectedValues[configType] != progress) {
                        selectedValues[configType] = progress
                        updateLevelViews(configType, progress)
                        VibratorUtils.vibrateIfEnabled(context, 50)
                    }
                }

                // Release is the only place that writes cleanConfig from the UI; it does not
                // redraw markers or touch selectedValues.
                override fun onGearSelected(progress: Int) {
                    progressDragging = false
                    // This when is an expression over an enum, so a new RobotCleanConfigType will
                    // not compile until it gets a branch here.
                    val value = when (configType) {
                        RobotCleanConfigType.TYPE_CLEAN_TIMES -> {
                            val cleanTimesType =
                                RobotCleanTimesType.fromProgressValue(progress)
                            cleanConfig.cleanTimes = cleanTimesType.configValue
                            cleanTimesType.configValue
                        }
                        RobotCleanConfigType.TYPE_SWEEP_LEVEL -> {
                            val sweepType =
                                RobotSweepLevelType.fromProgressValue(progress)
                            cleanConfig.sweepLevel = sweepType.configValue
                            sweepType.configValue
                        }
                        RobotCleanConfigType.TYPE_MOP_LEVEL -> {
                            val mopType =
                                RobotMopLevelType.fromProgressValue(progress)
                            cleanConfig.mopLevel = mopType.configValue
                            mopType.configValue
                        }
                    }
                    // 外部回调（上报给父组件）
                    changedListener?.let { listener ->
                        listener.onCleanConfigItemChanged(configType, value)
                        listener.onCleanConfigUpdated(cleanConfig)
                    }
                }
            })
        }
        // The click does nothing unless setShowMopQuestionIcon(true, listener) has set
        // mopQuestionListener.
        binding.ivMopLevelTips.setOnClickListener {
            mopQuestionListener?.onQuestionIconClick()
        }
    }

    /**
     * Example for sweep at progress 3: marker layout index 2 is visible; dots 0 to 2 are white and
     * 3 to 4 dark; dots 0, 2 and 4 are hidden, so only 1 and 3 show. The sweep tip appears only at
     * the level-5 progress.
     */
    private fun updateLevelViews(configType: RobotCleanConfigType, progressValue: Int) {
        when (configType) {
            RobotCleanConfigType.TYPE_SWEEP_LEVEL -> {
                sweepLevelLayouts.forEachIndexed { index, view ->
                    view.visibility = if (index == progressValue - 1) VISIBLE else INVISIBLE
                }
                sweepLevelViews.forEachIndexed { index, view ->
                    view.background =
                        if (index >= progressValue) {
                            ContextCompat.getDrawable(context, R.drawable.circle_40_black)
                        } else {
                            ContextCompat.getDrawable(context, R.drawable.circle_bg_white)
                        }
                    view.visibility =
                        if (index != progressValue - 1 && index != 0 && index != sweepLevelViews.lastIndex) {
                            VISIBLE
                        } else {
                            INVISIBLE
                        }
                }
                if (progressValue == RobotSweepLevelType.SWEEP_LEVEL_TYPE_5.progressValue) {
                    binding.tvRobotSweepSettingTips.visibility = VISIBLE
                } else {
                    binding.tvRobotSweepSettingTips.visibility = GONE
                }
            }
            RobotCleanConfigType.TYPE_MOP_LEVEL -> {
                // This keeps the fixed not-equipped look drawn by setRobotMopEquipped(false) from
                // being redrawn by drags or config pushes.
                if (!supportsMop || !mopEquipped) {
                    return
                }
                mopLevelLayouts.forEachIndexed { index, view ->
                    view.visibility = if (index == progressValue - 1) VISIBLE else INVISIBLE
                }
                mopLevelViews.forEachIndexed { index, view ->
                    view.background =
                        if (index >= progressValue) {
                            ContextCompat.getDrawable(context, R.drawable.circle_40_black)
                        } else {
                            ContextCompat.getDrawable(context, R.drawable.circle_bg_white)
                        }
                    view.visibility =
                        if (index != progressValue - 1 && index != 0 && index != mopLevelViews.lastIndex) {
                            VISIBLE
                        } else {
                            INVISIBLE
                        }
                }
                // Level 1 hides the tip and levels 2 to 4 set their own text. Any other progress
                // leaves the tip's text and visibility as they were.
                if (progressValue == RobotMopLevelType.MOP_LEVEL_TYPE_1.progressValue) {
                    binding.tvRobotMopSettingTips.visibility = GONE
                } else if (progressValue == RobotMopLevelType.MOP_LEVEL_TYPE_2.progressValue) {
                    binding.tvRobotMopSettingTips.text =
                        binding.tvRobotMopSettingTips.context.getString(R.string.robot_clean_setting_mop_level_2_tips)
                    binding.tvRobotMopSettingTips.visibility = VISIBLE
                } else if (progressValue == RobotMopLevelType.MOP_LEVEL_TYPE_3.progressValue) {
                    binding.tvRobotMopSettingTips.text =
                        binding.tvRobotMopSettingTips.context.getString(R.string.robot_clean_setting_mop_level_3_tips)
                    binding.tvRobotMopSettingTips.visibility = VISIBLE
                } else if (progressValue == RobotMopLevelType.MOP_LEVEL_TYPE_4.progressValue) {
                    binding.tvRobotMopSettingTips.text =
                        binding.tvRobotMopSettingTips.context.getString(R.string.robot_clean_setting_mop_level_4_tips)
                    binding.tvRobotMopSettingTips.visibility = VISIBLE
                }
            }
            // With three dots and both end dots always hidden, only dot 1 can ever show, and only
            // when progress is not 2.
            RobotCleanConfigType.TYPE_CLEAN_TIMES -> {
                cleanTimesLayouts.forEachIndexed { index, view ->
                    view.visibility = if (index == progressValue - 1) VISIBLE else INVISIBLE
                }
                cleanTimesViews.forEachIndexed { index, view ->
                    view.background =
                        if (index >= progressValue) {
                            ContextCompat.getDrawable(context, R.drawable.circle_40_black)
                        } else {
                            ContextCompat.getDrawable(context, R.drawable.circle_bg_white)
                        }
                    view.visibility =
                        if (index != progressValue - 1 && index != 0 && index != cleanTimesViews.lastIndex) {
                            VISIBLE
                        } else {
                            INVISIBLE
                        }
                }
            }
        }
    }

    /**
     * This sets the tip without checking robotInCleanTask, and a later setRobotInCleanTask or
     * setCleanTimesVisibility call overrides it.
     */
    fun setCleanTimesSettingTipsVisibility(visibility: Boolean) {
        binding.tvRobotCleanTimesSettingTips.visibility = if (visibility) VISIBLE else GONE
    }

    fun setCleanTimesVisibility(visibility: Boolean) {
        val visible = if (visibility) VISIBLE else GONE
        binding.tvRobotCleanSettingTimesTitle.visibility = visible
        binding.layoutRobotCleanTimes.visibility = visible
        // The tip needs both the row to be visible and a clean task to be running.
        binding.tvRobotCleanTimesSettingTips.visibility = if (visibility && robotInCleanTask) VISIBLE else GONE
    }

    /**
     * A config pushed during a drag is dropped, not queued; the view keeps using the older object
     * until the next push or attach. Each value goes through the enum's fromValue to get a
     * progress.
     */
    fun setRobotCleanConfig(cleanConfig: RobotCleanConfig) {
        if (progressDragging) {
            return
        }
        this.cleanConfig = cleanConfig
        selectedValues.clear()
        for (config in RobotCleanConfigType.entries) {
            when (config) {
                RobotCleanConfigType.TYPE_SWEEP_LEVEL -> {
                    val progressValue = RobotSweepLevelType.fromValue(cleanConfig.sweepLevel).progressValue
                    val sweepSeekbar = seekbars[config]
                    sweepSeekbar?.setVisibleProgress(progressValue)
                    updateLevelViews(config, progressValue)
                }
                RobotCleanConfigType.TYPE_MOP_LEVEL -> {
                    // While mop is unsupported or unequipped, the mop seekbar keeps whatever
                    // progress it had; only the mop tip state is left to setRobotMopEquipped.
                    if (!supportsMop || !mopEquipped) {
                        continue
                    }
                    val progressValue = RobotMopLevelType.fromValue(cleanConfig.mopLevel).progressValue
                    val mopSeekbar = seekbars[config]
                    mopSeekbar?.setVisibleProgress(progressValue)
                    updateLevelViews(config, progressValue)
                }
                RobotCleanConfigType.TYPE_CLEAN_TIMES -> {
                    val progressValue = RobotCleanTimesType.fromValue(cleanConfig.cleanTimes).progressValue
                    val cleanTimesSeekbar = seekbars[config]
                    cleanTimesSeekbar?.setVisibleProgress(progressValue)
                    updateLevelViews(config, progressValue)
                }
            }
        }
    }

    fun setRobotCleanConfigChangedListener(listener: RobotCleanConfigChangedListener?) {
        this.changedListener = listener
    }

    /**
     * While a clean task runs, the clean-times seekbar is disabled and a cover and tip are shown
     * over it. The flag is also read when the clean-times row is shown again.
     */
    fun setRobotInCleanTask(inCleanTask: Boolean) {
        this.robotInCleanTask = inCleanTask
        binding.seekbarRobotCleanTimes.isEnabled = !inCleanTask
        binding.tvRobotCleanTimesSettingTips.visibility = if (inCleanTask) VISIBLE else GONE
        binding.viewRobotCleanTimesCover.visibility = if (inCleanTask) VISIBLE else GONE
    }

    /**
     * This is a no-op when mop is unsupported, so mopEquipped keeps its previous value until
     * setRobotSupportMop(true) is called and this is called again.
     */
    fun setRobotMopEquipped(equipped: Boolean) {
        if (!supportsMop) {
            return
        }
        mopEquipped = equipped
        if (equipped) {
            binding.seekbarRobotMopLevel.isEnabled = true
            binding.viewRobotMopCover.visibility = GONE
            // 重新根据 config 更新
            setRobotCleanConfig(cleanConfig)
        } else {
            // The forced level-1 position below is visual only: cleanConfig.mopLevel is not
            // changed and the listener is not told.
            binding.seekbarRobotMopLevel.isEnabled = false
            binding.seekbarRobotMopLevel.setVisibleProgress(
                RobotMopLevelType.MOP_LEVEL_TYPE_1.progressValue
            )
            binding.tvRobotMopSettingTips.text =
                binding.tvRobotMopSettingTips.context.getString(R.string.robot_clean_setting_mop_not_equipped_tips)
            binding.tvRobotMopSettingTips.visibility = VISIBLE
            // Only the first marker stays visible and every dot is hidden, whatever the stored mop
            // level is.
            mopLevelLayouts.forEachIndexed { index, view ->
                view.visibility = if (index == 0) VISIBLE else INVISIBLE
            }
            mopLevelViews.forEach { view ->
                view.visibility = INVISIBLE
            }
            binding.viewRobotMopCover.visibility = VISIBLE
        }
    }

    /**
     * Enabling support does not reset mopEquipped, so a robot last marked unequipped still skips
     * the mop row after the config is reapplied.
     */
    fun setRobotSupportMop(support: Boolean) {
        supportsMop = support
        binding.groupRobotMopConfig.visibility = if (support) VISIBLE else GONE
        if (support) {
            setRobotCleanConfig(cleanConfig)
        }
    }

    fun setSettingItemGrayBackground(isGray: Boolean) {
        // A gray card background pairs with the normal progress drawable, and a normal card with
        // the gray one. Each card view and each seekbar gets its own drawable instance.
        if (isGray) {
            // If the card drawable resolves to null, none of the five backgrounds change, while
            // the progress drawables below are still set.
            ContextCompat.getDrawable(context, R.drawable.bg_robot_clean_setting_card)
                ?.let { drawable ->
                    binding.layoutRobotCleanTimes.background = drawable
                    binding.layoutRobotMop.background = ContextCompat.getDrawable(context, R.drawable.bg_robot_clean_setting_card)
                    binding.layoutRobotSweep.background = ContextCompat.getDrawable(context, R.drawable.bg_robot_clean_setting_card)
                    binding.viewRobotMopCover.background = ContextCompat.getDrawable(context, R.drawable.bg_robot_clean_setting_card)
                    binding.viewRobotCleanTimesCover.background = ContextCompat.getDrawable(context, R.drawable.bg_robot_clean_setting_card)
                }
            ContextCompat.getDrawable(
                context, R.drawable.bg_robot_cleaning_setting_progress
            )?.let { drawable ->
                binding.seekbarRobotSweepLevel.progressDrawable = drawable
            }
            ContextCompat.getDrawable(
                context, R.drawable.bg_robot_cleaning_setting_progress
            )?.let { drawable ->
                binding.seekbarRobotMopLevel.progressDrawable = drawable
            }
            ContextCompat.getDrawable(
                context, R.drawable.bg_robot_cleaning_setting_progress
            )?.let { drawable ->
                binding.seekbarRobotCleanTimes.progressDrawable = drawable
            }
        } else {
            ContextCompat.getDrawable(context, R.drawable.bg_robot_setting)?.let { drawable ->
                binding.layoutRobotCleanTimes.background = drawable
                binding.layoutRobotMop.background = ContextCompat.getDrawable(context, R.drawable.bg_robot_setting)
                binding.layoutRobotSweep.background = ContextCompat.getDrawable(context, R.drawable.bg_robot_setting)
                binding.viewRobotMopCover.background = ContextCompat.getDrawable(context, R.drawable.bg_robot_setting)
                binding.viewRobotCleanTimesCover.background = ContextCompat.getDrawable(context, R.drawable.bg_robot_setting)
            }
            ContextCompat.getDrawable(
                context, R.drawable.bg_robot_cleaning_setting_progress_gray
            )?.let { drawable ->
                binding.seekbarRobotSweepLevel.progressDrawable = drawable
            }
            ContextCompat.getDrawable(
                context, R.drawable.bg_robot_cleaning_setting_progress_gray
            )?.let { drawable ->
                binding.seekbarRobotMopLevel.progressDrawable = drawable
            }
            ContextCompat.getDrawable(
                context, R.drawable.bg_robot_cleaning_setting_progress_gray
            )?.let { drawable ->
                binding.seekbarRobotCleanTimes.progressDrawable = drawable
            }
        }
    }

    /**
     * Both calls come only from a seekbar release, never from setRobotCleanConfig.
     */
    interface RobotCleanConfigChangedListener {
        fun onCleanConfigItemChanged(configType: RobotCleanConfigType, value: Int)
        fun onCleanConfigUpdated(cleanConfig: RobotCleanConfig)
    }

    private var mopQuestionListener: QuestionIconListener? = null

    interface QuestionIconListener {
        fun onQuestionIconClick()
    }

    /**
     * Hiding the icon also drops the listener, so showing it again requires passing the listener
     * again.
     */
    fun setShowMopQuestionIcon(
        show: Boolean,
        listener: QuestionIconListener?
    ) {
        binding.ivMopLevelTips.visibility = if (show) VISIBLE else GONE
        mopQuestionListener = if (show) listener else null
    }
}
