/*
 * Bottom sheet where the user picks a hold duration in minutes on a discrete seek bar and sends it
 * through the activity-scoped view model. initView builds the fixed stops and, when smart control
 * is on, adds a stop for the minutes left until the next time block. The value 999 means a
 * sustained hold, and that extra stop is sent as 0. Releasing the bar sends the value in a
 * coroutine, records it, and then attaches a live countdown observer. Starting a drag detaches
 * that observer. Dismissing the sheet may pass the recorded value to setHoldOnDuration.
 */
package com.jaltatia.iot.kasadevices.kasatrv.view.dialog

import app.accessibility.getDurationText
import android.content.DialogInterface
import android.graphics.Color
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.jaltatia.iot.Utils.extension.dismissActiveDialog
import com.jaltatia.iot.Utils.extension.showMessageOrDefault
import com.jaltatia.iot.Utils.extension.showCommonFailed
import com.jaltatia.iot.databinding.FragmentHoldOnDurationDialogBinding
import app.clock.formatRelativeDateTime
import app.accessibility.formatDurationWithSeconds
import com.jaltatia.iot.kasadevices.kasatrv.viewmodel.KasaTrvKe110ViewModel
import com.jaltatia.iot.kasadevices.kasatrv.widget.DiscreteSeekBar
import com.jaltatia.iot.widget.bottomsheet.BottomSheetOptions
import com.jaltatia.iot.widget.bottomsheet.fragment.BaseBottomSheetFragment
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import app.view.accessibility.joinWithSeparator
import kotlinx.coroutines.launch

class HoldOnDurationDialogFragment : BaseBottomSheetFragment<FragmentHoldOnDurationDialogBinding>(),
    DiscreteSeekBar.ProgressCallback {

    /**
     * activityViewModels scopes this to the hosting activity, so hold state outlives the sheet and
     * is shared with the activity.
     */
    private val viewModel by activityViewModels<KasaTrvKe110ViewModel>()

    /**
     * Minutes to the next smart control time block, capped at 998 so it can never collide with the
     * 999 sustained value; it stays 0 when smart control is off.
     */
    private var initialDuration = 0
    /**
     * Last duration accepted by setHoldOnTime; it stays null until a send succeeds and is read on
     * dismiss.
     */
    private var holdOnDuration: Int? = null
    /**
     * Exact seconds to the next time block, shown in place of the rounded minutes so the label is
     * not truncated.
     */
    private var remainingSeconds: Int = 0

    /**
     * Assigned in initView, which must run before onStartTracking or onStopTrackingTouch touch it.
     */
    private lateinit var holdOnCountdownObserver: Observer<Int>

    override fun initView() {
        mBinding.ivClose.setOnClickListener { view -> this.onCloseClicked(view) }
        val initialProgress = viewModel.defaultHoldOnTime
        val seekBar = with(mBinding.seekBar) {
            setProgressCallback(this@HoldOnDurationDialogFragment)
            setDefaultTimes(buildDefaultTimes())
            if (viewModel.smartControlEnabled.value == true) {
                remainingSeconds = viewModel.secondsToNextTimeBlock
                val rawMinutes = remainingSeconds / 60
                // Example: 7530 s gives 125 min; 70000 s gives 1166, capped to 998.
                initialDuration = minOf(rawMinutes, 998)
                // Only adds a stop when more than 5 minutes remain, since 5 is already the
                // smallest fixed stop.
                if (initialDuration > 5) {
                    addPresetDuration(initialDuration)
                }
            }
            setLineColor(Color.parseColor("#00CCB4"))
            this
        }
        seekBar.setUpWithSeekBar(initialProgress)
        showDuration(initialProgress)
        // Forwards countdown seconds to the time label; it is attached only after a successful
        // send.
        holdOnCountdownObserver = Observer { this.onSeekProgressChanged(it) }
        setupAccessibility()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        commitPendingDuration()
    }

    override fun getLayoutId(): Int = R.layout.fragment_hold_on_duration_dialog

    override fun getOptions(): BottomSheetOptions {
        return BottomSheetOptions().apply {
            fullscreen(false)
            cancelable(true)
            skipCollapsed(true)
            draggable(false)
        }
    }

    override fun onPresetValueChanged(minutes: Int) {
        showDuration(minutes)
    }

    override fun onStartTracking() {
        // Stops countdown updates from overwriting the label while the user drags;
        // onPresetValueChanged drives it instead.
        viewModel.holdOnRemainTime.removeObserver(holdOnCountdownObserver)
    }

    private fun setupAccessibility() {
        mBinding.tvTitle.defaultDelegate().asHeading()
        mBinding.overlayA11yTime.defaultDelegate().description {
            buildAccessibilityText()
        }
        mBinding.seekBar.title = getString(R.string.hold_on_duration)
    }

    private fun buildAccessibilityText(): String = joinWithSeparator(arrayOf(
        mBinding.tvUntilTime.text.toString(),
        mBinding.tvTimeStr.getDurationText(),
    ))

    private fun showDuration(durationInMinutes: Int) {
        mBinding.tvUntilTime.text = when (durationInMinutes) {
            999 -> getString(R.string.until_smart_control_resumes)
            // With smart control off, initialDuration is 0, so both labels resolve to the same
            // branch.
            0, initialDuration -> getString(R.string.until_the_next_smart_control_time_block)

            else -> String.format(
                getString(R.string.until_to_time_str),
                formatRelativeDateTime(requireContext(), System.currentTimeMillis() + durationInMinutes * 60 * 1000L)
            )
        }

        mBinding.tvTimeStr.text = when (durationInMinutes) {
            999 -> getString(R.string.hold_on_sustained)
            // Uses the exact remaining seconds, not minutes × 60, for the time-block cases.
            0 -> formatDurationWithSeconds(requireContext(), remainingSeconds)
            initialDuration -> formatDurationWithSeconds(requireContext(), remainingSeconds)
            else -> formatDurationWithSeconds(requireContext(), durationInMinutes * 60)
        }
    }

    /**
     * Returns 32 ascending stops: twelve 5-minute steps, eight 15-minute steps, four 30-minute
     * steps, seven hourly steps, then 999.
     */
    private fun buildDefaultTimes(): List<Int> {
        val times = mutableListOf<Int>()
        // 5-60 min, step 5
        for (m in 5..60 step 5) times.add(m)
        // 75-180 min, step 15
        for (m in 75..180 step 15) times.add(m)
        // 210-300 min, step 30
        for (m in 210..300 step 30) times.add(m)
        // 360-720 min, step 60
        for (m in 360..720 step 60) times.add(m)
        times.add(999)
        return times
    }

    private fun onCloseClicked(view: View) = dismiss()

    private fun onSeekProgressChanged(seconds: Int) {
        // 59940 seconds = 999 minutes, the sustained hold
        mBinding.tvTimeStr.text =
            if (seconds == 59940) getString(R.string.hold_on_sustained)
            else formatDurationWithSeconds(requireContext(), seconds)
    }

    override fun onStopTrackingTouch(duration: Int) {
        // 0 means holding until the next smart control time block
        val setHoldOnParam = if (duration == initialDuration) {
            0
        } else {
            duration
        }
        // The steps run in order: loading message, awaited setHoldOnTime, dismiss of that dialog,
        // then recording. If the send throws, the rest is skipped and holdOnDuration keeps its
        // earlier value.
        lifecycleScope.launch {
            try {
                requireActivity().showMessageOrDefault()
                viewModel.setHoldOnTime(setHoldOnParam)
                dismissActiveDialog()
                holdOnDuration = duration
                // A sustained hold has no countdown to show, so no observer is attached.
                if (duration != 999) {
                    viewModel.holdOnRemainTime.observe(viewLifecycleOwner, holdOnCountdownObserver)
                }
            } catch (e: Exception) {
                requireActivity().showCommonFailed()
            }
        }
    }

    /**
     * Runs after super.onDismiss.
     */
    private fun commitPendingDuration() {
        val value = viewModel.defaultHoldOnTime
        // 0 follows the next time block, 999 holds indefinitely
        val isProgressionSlipping = value == 0
                || value == 999
        // Nothing is committed when defaultHoldOnTime is 0 or 999. Otherwise a recorded value is
        // passed on unless it equals initialDuration, which was already sent as 0.
        if (!isProgressionSlipping) {
            holdOnDuration?.let {
                if (it != initialDuration) {
                    viewModel.setHoldOnDuration(it)
                }
            }
        }
    }

    companion object {
        /**
         * Takes no arguments; all state comes from the activity view model.
         */
        fun newInstance(): HoldOnDurationDialogFragment {
            return HoldOnDurationDialogFragment()
        }
    }
}
