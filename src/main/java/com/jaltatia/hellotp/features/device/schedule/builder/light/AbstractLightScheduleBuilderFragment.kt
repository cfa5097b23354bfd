/*
 * Provides the shared base for light schedule editors. It binds a light action view, shows a
 * fade-rate row when the device supports dimming, and folds the chosen light state and fade rate
 * into the built schedule. onViewCreated looks up the views, binds the action view and then calls
 * setupFadeRate, which seeds fadeRateSeconds from the existing schedule. FadeRateFragment reports
 * changes back through onFadeRateSelected, and buildSchedule converts the stored seconds to
 * milliseconds. It also turns one error code into a snackbar and prompts for location when a
 * circadian action needs it.
 */
package com.jaltatia.hellotp.features.device.schedule.builder.light

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.google.android.material.snackbar.Snackbar
import com.jaltatia.hellotp.data.lorletec.LightingEffectRepository2
import com.jaltatia.hellotp.features.device.schedule.builder.base.AbstractScheduleBuilderFragment
import com.jaltatia.hellotp.features.device.schedule.builder.light.faderate.FadeRateFragment
import com.jaltatia.hellotp.features.device.schedule.builder.ui.ScheduleUtils
import com.jaltatia.hellotp.features.device.schedule.builder.ui.scheduleaction.ScheduleLightActionView
import com.jaltatia.hellotp.features.device.schedule.builder.ui.timepicker.TimePickerSlidingPanel
import com.midetec.iot.IOTResponse
import com.midetec.iot.devices.common.Action
import com.midetec.iot.devices.common.Schedule
import app.config.AppConfig
import app.core.AppController
import app.schedule.presenter.ScheduleEventPresenter
import app.schedule.presenter.ScheduleEventView
import app.resources4.StringIds
import app.resources4.ViewIds
import app.accessibility.ThemeColors
import app.timefield.ui.ControlRow
import app.timefield.ui.ControlRowModel
import java.util.concurrent.TimeUnit

abstract class AbstractLightScheduleBuilderFragment<V : ScheduleEventView, P : ScheduleEventPresenter> :
        AbstractScheduleBuilderFragment<V, P>(),
        FadeRateFragment.UpdateListener,
        ScheduleLightActionView.LocationRequiredListener {

    private var lightActionView: ScheduleLightActionView? = null
    private var valueText: TextView? = null
    /**
     * Whole seconds; stays 0 until setupFadeRate seeds it from the schedule or the user picks a
     * rate.
     */
    private var fadeRateSeconds = 0
    private var fadeRateLayout: View? = null

    companion object {
        private val TAG: String = AbstractLightScheduleBuilderFragment::class.java.simpleName
    }


    /**
     * Builds a Schedule
     */
    override fun buildSchedule(): Schedule {
        // Keeps the fields the base class fills in and only adds the light state and its
        // transition period.
        val schedule = super.buildSchedule()
        schedule.lightState = lightActionView?.selectedLightState

        // For example, 5 seconds becomes 5000 ms. When no light state is selected, lightState is
        // null and the safe call below skips setting the period.
        val periodMillis = TimeUnit.SECONDS.toMillis(fadeRateSeconds.toLong()).toInt()
        schedule.lightState?.transitionPeriod = periodMillis
        return schedule
    }

    /**
     * Called when location services are required by a Circadian action.
     */
    override fun onLocationRequired() {
        // Does nothing when location is already enabled.
        if (!isLocationEnabled) {
            showLocationDialog(StringIds.location_required_text_circadian)
        }
    }

    override fun createPresenter(): P {
        val appComponent = AppController.getInstance().dependencyContainer
        val lightingEffectRepository = appComponent.get(LightingEffectRepository2::class.java)
        // Fails with an exception if the dependency container has no LightingEffectRepository2.
        return LightScheduleBuilderPresenter(AppConfig.getOrCreateInstance(context), lightingEffectRepository!!) as P
    }

    /**
     * Only records the choice. It reaches the schedule the next time buildSchedule runs.
     */
    override fun onFadeRateSelected(fadeRateInSecond: Int, displayString: String?) {
        valueText?.text = displayString
        fadeRateSeconds = fadeRateInSecond
    }

    override fun showError(iotResponse: IOTResponse<*>?) {
        iotResponse?.let {
            val errorCode = it.errorCode
            // The customized lighting effect used by the schedule could not be found
            if (errorCode != null && errorCode == -98700) {
                // Handles this code fully here and returns, so super.showError is skipped. Null
                // responses and every other code fall through to the base handling.
                showLoading(false)
                val message = getString(StringIds.customized_effects_error_not_found_msg)
                // The snackbar needs a view to attach to, so no message appears if the action view
                // was not found.
                lightActionView?.let { view ->
                    Snackbar.make(view, message, Snackbar.LENGTH_LONG).show()
                }
                return
            }
        }
        super.showError(iotResponse)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        lightActionView = view.findViewById(ViewIds.schedule_light_action_view)
        valueText = view.findViewById(ViewIds.text_control_value)
        fadeRateLayout = view.findViewById(ViewIds.fade_rate_layout)

        getDeviceContext()?.let {
            // Passing this registers the fragment as the LocationRequiredListener, which lets the
            // view call onLocationRequired.
            lightActionView?.bind(it, getSchedule(), this)
        }

        view.findViewById<TimePickerSlidingPanel>(ViewIds.time_picker_panel)?.let {
            it.setTabLayoutTextColor(ThemeColors.getSecondaryTextColor(context), ThemeColors.getPrimaryTextColor(context))
        }

        // Must come after the lookups above, because setupFadeRate reads fadeRateLayout and
        // valueText is updated later through onFadeRateSelected.
        setupFadeRate(view)
    }

    /**
     * Retrieves an action associated with this schedule.
     *
     * @return an Action
     */
    override fun getAction(): Action {
        // Every light schedule reports CUSTOM; the chosen state travels in lightState instead.
        // Subclasses such as the dimmer builder override this.
        return Action.CUSTOM
    }

    protected fun getFadeRateLayout(): View? {
        return fadeRateLayout
    }

    /**
     * Returns the analytics label of the selected light action, or an empty string.
     */
    override fun getEventSource(): String {
        return lightActionView?.actionForAnalytics ?: ""
    }

    protected open fun setupFadeRate(view: View) {
        // Support is decided from the device context together with the firmware version.
        if (ScheduleUtils.supportsDimming(getDeviceContext(), getFwVersion())) {
            fadeRateLayout?.visibility = View.VISIBLE

            val fadeRateControlRow = ControlRow(view.findViewById(ViewIds.view_fade_rate))
            val fadeRateDisplayString = ScheduleUtils.getTransitionText(getSchedule(), resources)
            val defaultPeriod = 0
            val transitionPeriod = getSchedule()?.lightState?.transitionPeriod ?: defaultPeriod
            // Milliseconds are truncated to whole seconds: 2500 ms gives 2, so an untouched
            // schedule is rebuilt with 2000 ms. A missing or non-positive period gives 0.
            fadeRateSeconds = if (transitionPeriod > 0) {
                TimeUnit.MILLISECONDS.toSeconds(transitionPeriod.toLong()).toInt()
            } else {
                defaultPeriod
            }

            fadeRateControlRow.bind(ControlRowModel.Builder()
                    .setName(getString(StringIds.schedule_fade))
                    .setValue(fadeRateDisplayString)
                    .setClickListener {
                        // Opens with the current seconds and this fragment as the update listener.
                        // Nothing is shown when getListener returns null.
                        val fragment = FadeRateFragment.newInstance(fadeRateSeconds, this)
                        getListener()?.onFragmentShown(fragment, FadeRateFragment.tag)
                    }
                    .build())
        } else {
            // With the row hidden, fadeRateSeconds stays 0, so buildSchedule writes a 0 ms
            // transition period onto any selected light state.
            fadeRateLayout?.visibility = View.GONE
        }
    }

}
