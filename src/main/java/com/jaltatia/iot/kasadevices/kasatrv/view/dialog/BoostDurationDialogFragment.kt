/*
 * Shows a bottom sheet where the user picks a boost heating duration on a DiscreteSeekBar and
 * starts the boost through the activity-scoped view model. initView builds the presets, sometimes
 * adding the time left until the next smart control rule, and shows the default. Each preset
 * change refreshes both labels through showDuration. Releasing the seek bar starts the boost,
 * records the chosen duration and switches the time label to a live countdown; touching the bar
 * again detaches that countdown. When the sheet is dismissed, a recorded duration that differs
 * from the smart control gap is sent to the view model.
 */
package com.jaltatia.iot.kasadevices.kasatrv.view.dialog

import android.content.DialogInterface
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.jaltatia.iot.Utils.extension.dismissActiveDialog
import com.jaltatia.iot.Utils.extension.showMessageOrDefault
import com.jaltatia.iot.Utils.extension.showCommonFailed
import com.jaltatia.iot.databinding.FragmentBoostDurationDialogBinding
import com.jaltatia.iot.kasadevices.kasatrv.utils.ScheduleUtils
import app.clock.formatRelativeDateTime
import app.accessibility.formatDurationWithSeconds
import com.jaltatia.iot.kasadevices.kasatrv.viewmodel.KasaTrvKe110ViewModel
import com.jaltatia.iot.kasadevices.kasatrv.widget.DiscreteSeekBar
import com.jaltatia.iot.widget.bottomsheet.BottomSheetOptions
import com.jaltatia.iot.widget.bottomsheet.fragment.BaseBottomSheetFragment
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.utils.TimeZoneUtils
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import app.view.accessibility.joinWithSeparator
import java.util.Calendar
import kotlinx.coroutines.launch
import app.accessibility.getDurationText

class BoostDurationDialogFragment :
    BaseBottomSheetFragment<FragmentBoostDurationDialogBinding>(),
    DiscreteSeekBar.ProgressCallback {

    /**
     * Scoped to the activity, so this is the same view model instance the hosting screen reads and
     * writes.
     */
    private val viewModel by activityViewModels<KasaTrvKe110ViewModel>()
    /**
     * Null until a boost has started without throwing; onDismiss submits nothing while it stays
     * null.
     */
    private var pendingDuration: Int? = null
    /**
     * Seconds until the next smart control rule starts, or 0 when smart control is off or has no
     * next rule with a start time; showDuration and submitPendingDuration compare against it.
     */
    private var appliedDurationSeconds: Int = 0

    /**
     * Assigned in initView, so onStartTracking and onStopTrackingTouch rely on initView having run
     * first.
     */
    private lateinit var boostCountdownObserver: Observer<String>

    override fun getLayoutId(): Int = R.layout.fragment_boost_duration_dialog

    override fun getOptions(): BottomSheetOptions {
        return BottomSheetOptions().apply {
            fullscreen(false)
            cancelable(true)
            skipCollapsed(true)
            draggable(false)
        }
    }

    override fun initView() {
        mBinding.clOverlay.setOnClickListener { dismiss() }
        val defaultDuration = viewModel.getDefaultBoostTime()
        mBinding.discreteSeekBar.setProgressCallback(this)
        mBinding.discreteSeekBar.setDefaultTimes(getDefaultTimes())
        if (viewModel.smartControlEnabled.value == true) {
            // Offer the time left until the next smart control block as an extra preset
            viewModel.getNextSmartControlRule()?.startTime?.let { nextScheduleStartTime ->
                val currentTime = TimeZoneUtils.getTimeZone(viewModel.deviceRegion)
                val now = Calendar.getInstance(currentTime)
                // Stored even when it falls outside the preset range below, so later comparisons
                // still use it.
                appliedDurationSeconds = ScheduleUtils.calcSecondDiff(nextScheduleStartTime, now)
                // Only gaps from 10 minutes to 2 hours become a preset: a rule 50 minutes away
                // gives 3000 seconds and is added, while one 3 hours away gives 10800 and is not.
                if (appliedDurationSeconds in 600..7200) {
                    mBinding.discreteSeekBar.addPresetDuration(appliedDurationSeconds)
                }
            }
        }
        // All presets, including any added one, are in place before the seek bar is set up with
        // the default.
        mBinding.discreteSeekBar.setUpWithSeekBar(defaultDuration)
        showDuration(defaultDuration)
        boostCountdownObserver = Observer {
            updateTimeText(it)
        }

        setupAccessibility()
    }

    override fun onPresetValueChanged(duration: Int) {
        showDuration(duration)
    }

    override fun onStopTrackingTouch(duration: Int) {
        lifecycleScope.launch {
            try {
                requireActivity().showMessageOrDefault()
                // If this throws, the catch shows a failure and pendingDuration stays unset, so
                // dismissal submits nothing.
                viewModel.startBoost(duration)
                dismissActiveDialog()
                pendingDuration = duration
                // From here the time label shows the view model's countdown text instead of the
                // static duration.
                viewModel.boostRemainText.observe(viewLifecycleOwner, boostCountdownObserver)
            } catch (_: Exception) {
                requireActivity().showCommonFailed()
            }
        }
    }

    override fun onStartTracking() {
        // Stops the countdown from overwriting the label while the user drags; removing an
        // observer that is not registered does nothing.
        viewModel.boostRemainText.removeObserver(boostCountdownObserver)
    }

    private fun getDefaultTimes(): List<Int> {
        // Preset durations in seconds, from 10 minutes up to 2 hours.
        return listOf(600, 1200, 1800, 2700, 3600, 7200)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        submitPendingDuration()
    }

    private fun submitPendingDuration() {
        pendingDuration?.let { duration ->
            if (duration != appliedDurationSeconds) {
                viewModel.setBoostDuration(duration)
            }
        }
    }

    private fun showDuration(durationSeconds: Int) {
        mBinding.tvUntilTime.text = run {
            // A duration equal to the smart control gap names the next time block instead of a
            // clock time.
            if (durationSeconds == appliedDurationSeconds) {
                getString(R.string.until_the_next_smart_control_time_block)
            } else {
                String.format(
                    getString(R.string.until_to_time_str),
                    formatRelativeDateTime(requireContext(), System.currentTimeMillis() + durationSeconds * 1000L)
                )
            }
        }
        mBinding.tvTimeStr.text = formatDurationWithSeconds(requireContext(), durationSeconds)
    }

    private fun updateTimeText(text: String) {
        mBinding.tvTimeStr.text = text
    }

    private fun setupAccessibility() {
        mBinding.tvTitle.defaultDelegate()
            .asHeading()
        mBinding.overlayA11yTime.defaultDelegate()
            .description {
                // The lambda reads both labels when it runs, so the spoken text follows later
                // changes from showDuration and the countdown.
                joinWithSeparator(
                    arrayOf(
                        mBinding.tvUntilTime.text.toString(),
                        mBinding.tvTimeStr.getDurationText()
                    )
                )
            }
        mBinding.discreteSeekBar.setAccessibilityLabel(getString(R.string.boost_duration))
    }

    companion object {
        fun newInstance(): BoostDurationDialogFragment {
            return BoostDurationDialogFragment()
        }
    }
}
