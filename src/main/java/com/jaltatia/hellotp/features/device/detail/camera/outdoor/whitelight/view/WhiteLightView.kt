/*
 * Drives a camera white-light button: a click either cancels a running forced period, shows a
 * confirmation dialog, or asks the presenter to switch the lamp to the opposite state. Presenter
 * callbacks update lampOn, the button icon and enabled state, and a donut countdown that is
 * visible while a forced on or off period runs. A successful switch posts a state refresh one
 * second later, and each state report or failed read reschedules a 30-second refresh. The forced
 * duration comes from SpotlightTime, and lamp state, duration and remaining countdown are carried
 * through instance-state save and restore.
 */
package com.jaltatia.hellotp.features.device.detail.camera.outdoor.whitelight.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageButton
import androidx.fragment.app.FragmentActivity
import app.config.AppConfig
import app.device.util.DeviceUtils
import app.resources4.DrawableIds
import app.resources4.StringIds
import app.resources4.ViewIds
import spotlight.state.SpotlightTimeHolder
import app.whitelight.WhiteDordeRo
import whitelight.WhiteLightPresenterContract
import whitelight.WhiteLightViewContract
import com.github.rahatarmanahmed.cpv.CircularProgressView
import app.time.formatMinutesSeconds
import com.jaltatia.hellotp.features.devicesettings.camera.nightvision.KCNightVisionActivity
import com.jaltatia.hellotp.ui.TimeDonutProgress
import com.jaltatia.hellotp.ui.mvp.AbstractMvpConstraintLayout
import com.jaltatia.iot.view.ipcamera.widget.topsnackbar.TSnackbar
import com.jaltatia.libbaseui.base.utils.ResourceUtils
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.jaltatia.libbaseui.utils.accessibility.joinStrings
import com.midetec.iot.devices.DeviceContext
import com.midetec.iot.devices.camera.SpotlightTime
import com.midetec.iot.devices.camera.impl.CameraDeviceState
import com.midetec.iot.devices.camera.impl.CameraSwitchState

class WhiteLightView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AbstractMvpConstraintLayout<WhiteLightViewContract, WhiteLightPresenterContract>(context, attrs), WhiteLightViewContract {

    private lateinit var whiteLightImageButton: ImageButton
    private lateinit var progressTime: TimeDonutProgress
    private lateinit var loadingProgressView: CircularProgressView

    private var deviceContext: DeviceContext? = null
    private var lampOn = false
    // Forced period in minutes, 5 until a SpotlightTime is bound, reported or restored; the
    // countdown length is this times 60000 ms, so 10 minutes gives 600000.
    private var forceMinutes = 5L
    // While false, the next forced success just sets it to true and shows no snackbar.
    private var dialogShown = false
    // Needed to show the dialog and open the settings screen; if it is null, the dialog is skipped
    // and the prefs are not marked.
    private var activity: FragmentActivity? = null

    // A visible countdown means a forced period is active, so a click cancels it instead of
    // toggling. Loading is set before each request so the button stays disabled until a callback
    // arrives.
    private val buttonClickListener = OnClickListener {
        when {
            progressTime.visibility == View.VISIBLE -> {
                setLoading(true)
                getPresenter().cancelForceState(deviceContext)
            }
            WhiteLightDialogPrefs.getInstance(context)?.shouldShowDialog(deviceContext?.deviceId) == true ->
                showSwitchDialog(!lampOn)
            else -> {
                setLoading(true)
                getPresenter().switchLamp(deviceContext, !lampOn)
            }
        }
    }

    fun bindDevice(deviceContext: DeviceContext) {
        this.deviceContext = deviceContext
        updateButtonState(lampOn)
        // Any stored entry counts, even one written under an older build.
        dialogShown = WhiteLightDialogPrefs.getInstance(context)?.hasShownDialog(deviceContext.deviceId) ?: false

        // The holder may hold a time from an earlier onSpotlightTimeChanged; if it is empty, the
        // current forceMinutes is kept.
        if (SpotlightTimeHolder.getInstance().getSpotlightTime() != null) {
            val spotlightTime: SpotlightTime = SpotlightTimeHolder.getInstance().getSpotlightTime()
            forceMinutes = spotlightTime.toMinutes()
            progressTime.maxDuration = forceMinutes * 60 * 1000
        }

        // Drops a pending timeout refresh before requesting fresh state.
        cancelTimeout()
        getPresenter().refreshLampState(deviceContext)
    }

    override fun onSpotlightTimeChanged(time: SpotlightTime) {
        forceMinutes = time.toMinutes()
        progressTime.maxDuration = forceMinutes * 60 * 1000
        SpotlightTimeHolder.getInstance().setSpotlightTime(time)
    }

    override fun createPresenter(): WhiteLightPresenterContract {
        return WhiteDordeRo(AppConfig.getOrCreateInstance(context))
    }

    // A plain toggle succeeded: the countdown is cleared, lampOn flips locally, and a refresh one
    // second later reads the real state back.
    override fun onLampStateToggled() {
        setLoading(false)
        progressTime.resetProgress()
        progressTime.visibility = View.INVISIBLE
        lampOn = !lampOn
        updateButtonState(lampOn)
        cancelTimeout()
        postDelayed({ getPresenter().refreshLampState(deviceContext) }, 1000)
    }

    // Keeps the last known lampOn and retries through the 30-second timeout.
    override fun getLampStateFailed() {
        setLoading(false)
        updateButtonState(lampOn)
        scheduleTimeout()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelTimeout()
        progressTime.resetProgress()
        // Clearing the holder means the next bind keeps forceMinutes unless a new time is
        // reported.
        SpotlightTimeHolder.getInstance().setSpotlightTime(null)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        whiteLightImageButton = findViewById(ViewIds.camera_white_light_btn)
        whiteLightImageButton.setOnClickListener(buttonClickListener)

        progressTime = findViewById(ViewIds.progress_white_light_time)
        presenter = createPresenter()

        // When the countdown ends, the forced state is treated as expired and lampOn is flipped
        // back locally, without querying the device.
        progressTime.setTimeProgressListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                lampOn = !lampOn
                progressTime.visibility = View.INVISIBLE
                updateButtonState(lampOn)
            }
        })

        loadingProgressView = findViewById(ViewIds.progress_view)
        // The button starts disabled with the spinner visible until the first state arrives.
        setLoading(true)

        setupAccessibility()
    }

    override fun onRestoreInstanceState(savedState: Parcelable?) {
        var resultState = savedState
        (savedState as? Bundle)?.let {
            val time = it.getLong("WHITE_LIGHT_KEY_SAVED_INSTANCE_FORCE_TIME")
            if (time >= 0) {
                forceMinutes = time
                progressTime.maxDuration = time * 60 * 1000
            }

            // The key is written only while a countdown is visible. A missing key reads as 0, so
            // no countdown resumes; 90000 left restarts the donut with 90000 ms.
            val timeLeft = it.getLong("WHITE_LIGHT_KEY_SAVED_INSTANCE_TIME_LEFT")
            if (time > 0 && timeLeft > 0) {
                setLoading(false)
                progressTime.visibility = View.VISIBLE
                progressTime.animateFromStart(timeLeft)
            }

            lampOn = it.getBoolean("WHITE_LIGHT_KEY_SAVED_INSTANCE_BUTTON_STATE")
            updateButtonState(lampOn)

            // The superclass state was nested under "superState", so it is unwrapped before being
            // passed on.
            resultState = it.getParcelable("superState")
        }
        super.onRestoreInstanceState(resultState)
    }

    override fun onSaveInstanceState(): Parcelable? {
        val bundle = Bundle()
        bundle.putParcelable("superState", super.onSaveInstanceState())
        bundle.putLong("WHITE_LIGHT_KEY_SAVED_INSTANCE_FORCE_TIME", forceMinutes)
        // Remaining milliseconds: a maxDuration of 300000 with timeProgress at 120000 saves
        // 180000.
        val countDown = progressTime.maxDuration - progressTime.timeProgress
        if (countDown > 0 && progressTime.visibility == View.VISIBLE) {
            bundle.putLong("WHITE_LIGHT_KEY_SAVED_INSTANCE_TIME_LEFT", countDown)
        }
        bundle.putBoolean("WHITE_LIGHT_KEY_SAVED_INSTANCE_BUTTON_STATE", lampOn)
        return bundle
    }

    fun setActivity(activity: FragmentActivity?) {
        this.activity = activity
    }

    // FIVE, TEN and FIF map to 5, 10 and 15 minutes; every other value gives 30.
    private fun SpotlightTime.toMinutes(): Long {
        return when (this) {
            SpotlightTime.FIVE -> 5L
            SpotlightTime.TEN -> 10L
            SpotlightTime.FIF -> 15L
            else -> 30L
        }
    }

    private fun setLoading(isLoading: Boolean) {
        whiteLightImageButton.isEnabled = !isLoading
        if (isLoading) {
            loadingProgressView.visibility = View.VISIBLE
        } else {
            loadingProgressView.visibility = View.GONE
        }
    }

    // The enabled state follows the camera switch, not lampOn. Callers call it after
    // setLoading(false), so a switched-off camera still ends with a dimmed, disabled button.
    private fun updateButtonState(lampOn: Boolean) {
        if (isSwitchOff()) {
            whiteLightImageButton.isEnabled = false
            whiteLightImageButton.alpha = 0.4f
        } else {
            whiteLightImageButton.isEnabled = true
            whiteLightImageButton.alpha = 1f
        }

        val drawableId = if (lampOn) {
            resources.getDrawable(DrawableIds.ic_white_light_on)
        } else {
            resources.getDrawable(DrawableIds.ic_white_light_off)
        }
        whiteLightImageButton.setImageDrawable(drawableId)
    }

    // A camera state without a switch state counts as switched off.
    private fun isSwitchOff(): Boolean {
        // With no device context or no camera state this returns false, which leaves the button
        // enabled.
        return DeviceUtils.getStateOfClass(
            deviceContext,
            CameraDeviceState::class.java
        )?.let {
            (it.getSwitchState()?.equals(CameraSwitchState.OFF) ?: true)
        } ?: false
    }

    // A forced switch succeeded. If a countdown was visible, this ended a running period, so the
    // countdown is cleared. Otherwise a new period starts at the full maxDuration, and a 3000 ms
    // snackbar names the minutes unless dialogShown was still false.
    override fun setForceLampStateSucceed(enable: Boolean) {
        setLoading(false)
        lampOn = enable
        updateButtonState(enable)
        if (progressTime.visibility == View.VISIBLE) {
            progressTime.resetProgress()
            progressTime.visibility = View.INVISIBLE
        } else {
            if (!dialogShown) {
                dialogShown = true
            } else {
                TSnackbar
                    .make(
                        this,
                        context.getString(
                            if (enable)
                                StringIds.kc420ws_spotlight_switched_on_temporarily
                            else
                                StringIds.kc420ws_spotlight_switche_off_temporarily,
                            forceMinutes
                        ),
                        3000
                    )
                    .show()
            }

            progressTime.visibility = View.VISIBLE
            progressTime.resetProgress()
            progressTime.animateFromStart(progressTime.maxDuration)
        }

        cancelTimeout()
        // This lambda is a separate Runnable, so cancelTimeout, which removes only
        // timeoutRunnable, leaves it queued.
        postDelayed({ getPresenter().refreshLampState(deviceContext) }, 1000)
    }

    override fun setForceLampStateFailed() {
        setLoading(false)
        updateButtonState(lampOn)
    }

    // forceTimeLeft is in seconds: 120 restarts the countdown with 120000 ms, and 0 hides it.
    override fun setLampState(enable: Boolean, forceTimeLeft: Int) {
        setLoading(false)
        lampOn = enable
        updateButtonState(enable)

        if (forceTimeLeft != 0) {
            progressTime.visibility = View.VISIBLE
            progressTime.resetProgress()
            progressTime.animateFromStart(forceTimeLeft.toLong() * 1000)
        } else {
            progressTime.resetProgress()
            progressTime.visibility = View.INVISIBLE
        }

        // Each state report replaces any pending refresh with a new one 30 s away.
        scheduleTimeout()
    }

    // Accept sends the switch request with the chosen state, and reject opens the night-vision
    // settings screen.
    private fun showSwitchDialog(enable: Boolean) {
        val args = Bundle().apply {
            putString(
                "InfoDialogFragment.ARGS_TITLE",
                context.getString(StringIds.kc420ws_switch_lamp_alert_title)
            )
            putString(
                "InfoDialogFragment.ARGS_MESSAGE",
                if (enable) {
                    context.getString(StringIds.kc420ws_switch_on_lamp_alert_msg, forceMinutes)
                } else {
                    context.getString(StringIds.kc420ws_switch_off_lamp_alert_msg, forceMinutes)
                }
            )
        }

        val dialog = ThreeChoiceItemDialogFragment()
        dialog.setArguments(args)
        // The dialog cannot be dismissed without pressing one of its buttons.
        dialog.isCancelable = false
        dialog.setAcceptText(
            context.getString(
                if (enable) StringIds.button_turn_on_min else
                    StringIds.button_turn_off_min, forceMinutes
            )
        )
        dialog.setAcceptListener(OnClickListener {
            setLoading(true)
            getPresenter().switchLamp(deviceContext, enable)
        })
        dialog.setRejectText(context.getString(StringIds.qig_go_to_settings))
        dialog.setRejectListener(OnClickListener {
            KCNightVisionActivity.start(activity, deviceContext, null)
        })
        activity?.let {
            dialog.show(it.supportFragmentManager, "SWITCH_ALERT_DIALOG")

            // The current build is recorded only when the dialog is actually shown.
            WhiteLightDialogPrefs.getInstance(context)
                ?.markDialogShown(deviceContext?.deviceId)
        }
    }

    private fun cancelTimeout() {
        removeCallbacks(timeoutRunnable)
    }

    private fun scheduleTimeout() {
        cancelTimeout()
        postDelayed(timeoutRunnable, REFRESH_TIMEOUT)
    }

    fun stopCountdown() {
        cancelTimeout()
    }

    // A single shared instance, so removeCallbacks in cancelTimeout can find and remove the
    // pending post.
    private val timeoutRunnable = Runnable { getPresenter().refreshLampState(deviceContext) }

    // Each lambda reads the view's current state, so the spoken text follows loading and the lamp
    // changes.
    private fun setupAccessibility() {
        defaultDelegate()
            .description { buildTalkbackLabel(this) }
            .withHint { buildTalkbackHint(this) }
            .withEnabledState { isActionEnabled(this) }
    }

    companion object {

        /**
         * Delay in milliseconds before the next state refresh.
         */
        private const val REFRESH_TIMEOUT = 30000L

        private fun buildTalkbackLabel(view: WhiteLightView): String {
            val parts = mutableListOf<String>()
            parts.add(ResourceUtils.getString(StringIds.talkback_label_spotlight))

            when {
                view.loadingProgressView.visibility == View.VISIBLE -> {
                    parts.add(ResourceUtils.getString(StringIds.common_processing))
                }
                view.lampOn -> {
                    parts.add(ResourceUtils.getString(StringIds.status_on))
                    // A maxDuration of 300000 with actualProgress at 60000 gives 240 seconds.
                    val remainingSeconds = ((view.progressTime.maxDuration - view.progressTime.actualProgress) / 1000).toInt()

                    val timeText = if (view.context != null)
                        formatMinutesSeconds(view.context, remainingSeconds)
                    else
                        ""

                    parts.add(
                        ResourceUtils.getFormattedString(
                            StringIds.talkback_label_automatically_turn_off,
                            timeText
                        )
                    )
                }
                else -> {
                    parts.add(ResourceUtils.getString(StringIds.status_off))
                }
            }

            return joinStrings(*parts.toTypedArray())
        }

        private fun buildTalkbackHint(view: WhiteLightView): String {
            // No hint is given while loading or while the lamp is off.
            return if (view.loadingProgressView.visibility == View.VISIBLE || !view.lampOn) {
                ""
            } else {
                ResourceUtils.getString(StringIds.talkback_hint_activate_to_turn_off)
            }
        }

        private fun isActionEnabled(view: WhiteLightView): Boolean {
            // While loading, the button itself is disabled, but the accessibility state still
            // reports it as enabled.
            return if (view.loadingProgressView.visibility == View.VISIBLE)
                true
            else
                view.whiteLightImageButton.isEnabled
        }
    }

}
