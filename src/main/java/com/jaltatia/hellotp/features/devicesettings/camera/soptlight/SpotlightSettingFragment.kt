/*
 * Lets the user pick how long a camera spotlight stays on from four single-choice rows, and saves
 * that choice when the user leaves. The starting time comes from the fragment arguments. If it is
 * absent, onStart calls the presenter behind a loading dialog, and showSpotlightTime later clears
 * that dialog and checks the matching row. On back press the checked row becomes a SpotlightTime
 * that goes to the presenter. Back stays held until setSpotlightEnabled marks the save finished
 * and repeats the back press.
 */
package com.jaltatia.hellotp.features.devicesettings.camera.soptlight

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.activity.BackPressHandler
import app.config.AppConfig
import app.device.util.AppIotUtils
import app.dialog2.ProgressHelper
import app.resources4.LayoutRes2
import app.resources4.StringIds
import app.resources4.ViewIds
import app.spotlight.SpotlightPresenter
import app.spotlight.SpotlightSettingPresenterImpl
import app.spotlight.SpotlightView2
import app.timefield.ui.ControlRow
import app.timefield.ui.ControlRowModel
import com.google.android.material.snackbar.Snackbar
import com.jaltatia.hellotp.ui.CheckableContainerLayout
import com.jaltatia.hellotp.ui.SingleCheckGroup
import com.jaltatia.hellotp.ui.mvp.AbstractMvpFragment
import com.midetec.iot.devices.DeviceContext
import com.midetec.iot.devices.camera.SpotlightTime
import spotlight.state.SpotlightTimeHolder

class SpotlightSettingFragment : AbstractMvpFragment<SpotlightView2, SpotlightPresenter>(),
    SpotlightView2, BackPressHandler {
    private var deviceContext: DeviceContext? = null

    private lateinit var forceTime5: CheckableContainerLayout
    private lateinit var forceTime10: CheckableContainerLayout
    private lateinit var forceTime15: CheckableContainerLayout
    private lateinit var forceTime30: CheckableContainerLayout

    /**
     * Set only by setSpotlightEnabled; while it is false, every back press is consumed and starts
     * another save.
     */
    private var finished = false
    private lateinit var checkableRadioGroup: SingleCheckGroup
    /**
     * Filled from the EXTRA_SPOTLIGHT_TIME argument in onViewCreated; while it stays null, onStart
     * fetches the time from the presenter instead.
     */
    private var spotlightTime: SpotlightTime? = null

    /**
     * Reads the row that the group reports as checked; if no id matches, FIVE is returned, so a
     * save never sends null.
     */
    private val selectedTime: SpotlightTime
        get() = when (checkableRadioGroup.checkedId) {
            ViewIds.force_time_5 -> SpotlightTime.FIVE
            ViewIds.force_time_10 -> SpotlightTime.TEN
            ViewIds.force_time_15 -> SpotlightTime.FIF
            ViewIds.force_time_30 -> SpotlightTime.SIXTY
            else -> SpotlightTime.FIVE
        }

    /**
     * Checks the row for the given time; the rows are lateinit, so this must run only after
     * onViewCreated has bound them.
     */
    private fun selectTime(time: SpotlightTime) {
        when (time) {
            SpotlightTime.FIVE -> forceTime5.isChecked = true
            SpotlightTime.TEN -> forceTime10.isChecked = true
            SpotlightTime.FIF -> forceTime15.isChecked = true
            SpotlightTime.SIXTY -> forceTime30.isChecked = true

        }
    }

    /**
     * Show and hide use the same tag, so the hide call finds the dialog that the show call opened.
     */
    private fun setLoading(show: Boolean) {
        if (show) {
            ProgressHelper.showProgressDialog(
                activity as AppCompatActivity?,
                "TAG_LOADING_DIALOG",
                true
            )
        } else {
            ProgressHelper.hideMessage(
                activity as AppCompatActivity?,
                "TAG_LOADING_DIALOG"
            )
        }
    }

    companion object {
        /**
         * The time is optional; leaving it out makes the fragment load the current time through
         * the presenter when it starts.
         */
        fun newInstance(deviceId: String, time: SpotlightTime?): SpotlightSettingFragment {
            val fragment = SpotlightSettingFragment()
            val args = Bundle()
            args.putString("EXTRA_DEVICE_ID", deviceId)
            if (time != null) {
                args.putSerializable("EXTRA_SPOTLIGHT_TIME", time)
            }
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Keeps the reported time in the shared holder, closes the loading dialog opened in onStart
     * and checks the matching row.
     */
    override fun showSpotlightTime(time: SpotlightTime) {
        SpotlightTimeHolder.getInstance().setSpotlightTime(time)
        setLoading(false)
        selectTime(time)
    }

    override fun createPresenter(): SpotlightPresenter {
        // Without a device id argument, deviceContext stays null and the presenter and IoT context
        // are built with null.
        if (arguments != null && arguments!!.containsKey("EXTRA_DEVICE_ID")) {
            val deviceId = arguments?.getString("EXTRA_DEVICE_ID")
            deviceContext = app.deviceManager.getDeviceContext(deviceId)
        }

        val appConfig = AppConfig.getOrCreateInstance(context)
        val iotContext = AppIotUtils.newIotContext(appConfig, deviceContext)
        return SpotlightSettingPresenterImpl(deviceContext, iotContext)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(LayoutRes2.fragment_layout_spotlight_setting, container, false)
    }

    override fun onStart() {
        super.onStart()
        // onViewCreated runs before onStart, so a time passed in the arguments is already set
        // here, and then no fetch and no dialog happen.
        if (spotlightTime == null) {
            setLoading(true)
            presenter.toggleSpotlight()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        forceTime5 = view.findViewById(ViewIds.force_time_5)
        forceTime10 = view.findViewById(ViewIds.force_time_10)
        forceTime15 = view.findViewById(ViewIds.force_time_15)
        forceTime30 = view.findViewById(ViewIds.force_time_30)

        // Must follow the four findViewById calls, because it binds those lateinit rows and builds
        // the group from them.
        initCheckableGroup()

        if (arguments != null && arguments!!.containsKey("EXTRA_SPOTLIGHT_TIME")) {
            spotlightTime =
                arguments?.getSerializable("EXTRA_SPOTLIGHT_TIME") as SpotlightTime?
        }
        spotlightTime?.let { selectTime(it) }
    }

    /**
     * Labels each row with the minutes string; for example, the second row gets
     * dimmer_settings_min filled with "10". It then joins the four rows into the single-check
     * group that selectedTime reads.
     */
    fun initCheckableGroup() {
        ControlRow(forceTime5).bind(
            ControlRowModel.Builder()
                .setName(
                    resources.getString(
                        StringIds.dimmer_settings_min,
                        "5"
                    )
                )
                .build()
        )
        ControlRow(forceTime10).bind(
            ControlRowModel.Builder()
                .setName(resources.getString(StringIds.dimmer_settings_min, "10"))
                .build()
        )
        ControlRow(forceTime15).bind(
            ControlRowModel.Builder()
                .setName(resources.getString(StringIds.dimmer_settings_min, "15"))
                .build()
        )
        ControlRow(forceTime30).bind(
            ControlRowModel.Builder()
                .setName(resources.getString(StringIds.dimmer_settings_min, "30"))
                .build()
        )

        checkableRadioGroup = SingleCheckGroup(
            forceTime5,
            forceTime10,
            forceTime15,
            forceTime30
        )
    }

    /**
     * Marks the save done before repeating the back press, so if that press reaches onBackPressed,
     * it returns false and starts no second save. A failed save shows a toast but still leaves the
     * screen.
     */
    override fun setSpotlightEnabled(succeed: Boolean) {
        finished = true
        setLoading(false)
        if (!succeed && activity != null) {
            Toast.makeText(activity, getString(StringIds.error_try_again_later), Toast.LENGTH_SHORT)
                .show()
        }
        activity?.onBackPressed()
    }

    /**
     * Closes the loading dialog and shows a generic error snackbar; it does nothing once the view
     * is gone.
     */
    override fun showProgress() {
        view?.let {
            setLoading(false)
            Snackbar.make(it, getString(StringIds.text_something_went_wrong), Snackbar.LENGTH_LONG)
                .show()
        }
    }

    // Saves the selected time first; back is consumed until the save has finished
    override fun onBackPressed(): Boolean {
        if (presenter != null && !finished) {
            setLoading(true)
            presenter.saveSpotlightTime(selectedTime)
        }
        // On the first press, finished is false, so the save starts and true is returned and the
        // screen stays. After setSpotlightEnabled, the handler returns false and no longer
        // consumes back.
        return !finished
    }
}
