/*
 * Drives the do-not-disturb schedule screen by turning edit events into device requests and
 * turning device replies into view updates. Each entry point first clears the shown timers. It
 * then builds an IoT context from appConfig and the device context, wraps one request in an
 * IOTRequest, resolves the device through DeviceFactory and invokes it with a response handler.
 * Add, update and delete succeed by calling showSchedules, which fetches the full rule list, sorts
 * it and shows it, so the view is rebuilt from the device. Toggle and time-change replies set one
 * state in the view, and on error or failure set the opposite state and re-show the timer picker.
 * Every view call goes through view<DeviceTimerView>() with a safe call, so it is skipped whenever
 * that returns null.
 */
package app.schedule

import android.util.Log
import app.config.AppConfig
import app.device.util.AppIotUtils
import com.jaltatia.hellotp.ui.mvp.MvpView
import com.jaltatia.hellotp.ui.mvp.WeakViewPresenter
import com.jaltatia.hellotp.util.AppLog
import com.jaltatia.hellotp.util.DeviceRequestContext
import com.jaltatia.hellotp.util.DeviceResponseHandler
import com.midetec.android.AndroidResponseHandler
import com.midetec.factory.device.DeviceFactory
import com.midetec.factory.device.UnknownDeviceException
import com.midetec.iot.IOTRequest
import com.midetec.iot.IOTResponse
import com.midetec.iot.devices.DeviceContext
import com.midetec.iot.devices.camera.impl.SetDndEnableRequest
import com.midetec.iot.devices.camera.impl.SetDndEnableResponse
import com.midetec.iot.devices.common.AddDndRuleRequest
import com.midetec.iot.devices.common.CreateScheduledEventResponse
import com.midetec.iot.devices.common.DeleteDndRuleRequest
import com.midetec.iot.devices.common.EditDndRuleRequest
import com.midetec.iot.devices.common.GetDndRulesRequest
import com.midetec.iot.devices.common.GetScheduleResponse
import com.midetec.iot.devices.common.Schedule
import com.midetec.iot.devices.common.UpdateScheduledEventResponse
import com.midetec.iot.factory.ContextFactory
import java.util.ArrayList
import java.util.Collections
import java.util.Comparator

/**
 * Holds no per-request state: appConfig is only read to build a fresh context for each request,
 * and each reply handler carries what it needs (enabled flag, row, device context) in its own
 * fields.
 */
class DndSchedulePresenter(private val appConfig: AppConfig) : WeakViewPresenter<MvpView>(), ScheduleEditView {
    companion object {
        /**
         * Also used by the private nested callback classes, so their log lines share the
         * presenter's tag.
         */
        val TAG = DndSchedulePresenter::class.java.simpleName
    }

    /**
     * Creates a new rule and reloads the list on success. Any other outcome shows the picker again
     * so the user can retry, except failure code -41115, which hides it.
     */
    override fun onScheduleAdded(deviceContext: DeviceContext, schedule: Schedule) {
        this.view<DeviceTimerView>()?.clearTimers()

        val userContext = AppIotUtils.newUserContext(appConfig)
        val iotContext = ContextFactory.newIOTContext(userContext, deviceContext)
        val req = AddDndRuleRequest()
        req.schedule = schedule
        val iotRequest = IOTRequest.builder<AddDndRuleRequest>()
                .iotContext(iotContext)
                .request(req).build()
        val device = try {
            DeviceFactory.resolve(iotRequest, deviceContext)
        } catch (e: UnknownDeviceException) {
            AppLog.warn(TAG, Log.getStackTraceString(e))
            null
        }
        // An UnknownDeviceException from resolve is caught and treated as null. An unresolved
        // device re-shows the picker and sends no request.
        if (device == null) {
            this.view<DeviceTimerView>()?.showTimerPicker()
            return
        }
        // The handler is an anonymous object, so view calls use the qualified
        // this@DndSchedulePresenter to reach the presenter rather than the handler.
        device.invoke(iotRequest, object : AndroidResponseHandler() {
            override fun onSuccess2(iotResponse: IOTResponse<*>) {
                // A success callback alone is not enough: the reply data must be a
                // CreateScheduledEventResponse before the list is refetched, and any other data
                // type is handled like an error.
                if (AppIotUtils.isDataOfType(iotResponse, CreateScheduledEventResponse::class.java)) {
                    showSchedules(deviceContext)
                } else {
                    this@DndSchedulePresenter.view<DeviceTimerView>()?.showTimerPicker()
                }
            }

            override fun onError(iotResponse: IOTResponse<*>) {
                this@DndSchedulePresenter.view<DeviceTimerView>()?.showTimerPicker()
            }

            override fun onFailure2(iotResponse: IOTResponse<*>?) {
                // A null response yields a null errorCode, which does not equal -41115, so it
                // takes the show branch like any other failure code.
                if (iotResponse?.errorCode == -41115) {
                    this@DndSchedulePresenter.view<DeviceTimerView>()?.hideTimerPicker()
                } else {
                    this@DndSchedulePresenter.view<DeviceTimerView>()?.showTimerPicker()
                }
            }
        })
    }

    /**
     * Deletes by id only. On success DeleteScheduleCallback refetches the list, and on error or
     * failure the picker is re-shown.
     */
    override fun onScheduleDeleted(deviceContext: DeviceContext, schedule: Schedule) {
        this.view<DeviceTimerView>()?.clearTimers()

        val iotContext = AppIotUtils.newIotContext(appConfig, deviceContext)
        val req = DeleteDndRuleRequest()
        req.id = schedule.id
        val iotRequest = IOTRequest.builder<DeleteDndRuleRequest>()
                .iotContext(iotContext)
                .request(req).build()
        // Only UnknownDeviceException is caught here, and it is only logged, so the view stays
        // cleared with no picker and no request is sent.
        try {
            val device = DeviceFactory.resolve(iotRequest, deviceContext)
            val deviceRequestContext = DeviceRequestContext.Builder()
                    .setDeviceContext(deviceContext)
                    .setUserContext(iotContext.getUserContext())
                    .setCheckStatus(true).build()
            device.invoke(iotRequest, DeleteScheduleCallback(deviceRequestContext, this, deviceContext))
        } catch (e: UnknownDeviceException) {
            AppLog.warn(TAG, Log.getStackTraceString(e))
        }
    }

    /**
     * Switches the whole DND feature on or off rather than a single rule. Unlike the other entry
     * points it catches any Exception, so a failure while building the context or invoking also
     * ends in a log line only.
     */
    override fun onScheduleToggled(deviceContext: DeviceContext, enabled: Boolean) {
        this.view<DeviceTimerView>()?.clearTimers()
        val iotContext = AppIotUtils.newIotContext(appConfig, deviceContext)

        val req = SetDndEnableRequest()
        req.enabled = enabled
        val iotRequest = IOTRequest.builder<SetDndEnableRequest>()
                .iotContext(iotContext)
                .request(req).build()
        try {
            val device = DeviceFactory.resolve(iotRequest, deviceContext)
            val deviceRequestContext = DeviceRequestContext.Builder()
                    .setDeviceContext(deviceContext)
                    .setUserContext(iotContext.getUserContext())
                    .setCheckStatus(true).build()
            // enabled travels with the callback so it can set that state on success, or its
            // negation on error and failure.
            device.invoke(iotRequest, SetDndEnabledCallback(deviceRequestContext, this, enabled))
        } catch (e: Exception) {
            AppLog.warn(TAG, AppLog.getStackTraceString(e))
        }
    }

    /**
     * row is not sent to the device; it only tells the callback which view entry to update once
     * the reply arrives.
     */
    override fun onScheduleTimeChanged(deviceContext: DeviceContext, schedule: Schedule, row: Int, enabled: Boolean) {
        this.view<DeviceTimerView>()?.clearTimers()
        val iotContext = AppIotUtils.newIotContext(appConfig, deviceContext)
        val req = EditDndRuleRequest()
        req.schedule = schedule
        // The caller's flag is written onto req.schedule after assignment, so the sent rule
        // carries it whatever the schedule held. For example, a schedule with enabled false passed
        // with enabled=true is sent enabled.
        req.schedule.enabled = enabled
        val iotRequest = IOTRequest.builder<EditDndRuleRequest>().iotContext(iotContext).request(req).build()
        try {
            val device = DeviceFactory.resolve(iotRequest, deviceContext)
            val deviceRequestContext = DeviceRequestContext.Builder().setDeviceContext(deviceContext)
                    .setUserContext(iotContext.getUserContext())
                    .setCheckStatus(true).build()
            device.invoke(iotRequest, EnableScheduleCallback(deviceRequestContext, this, row, enabled))
        } catch (e: UnknownDeviceException) {
            AppLog.warn(TAG, Log.getStackTraceString(e))
        }
    }

    /**
     * Follows the same flow as onScheduleAdded but sends the schedule unchanged in an
     * EditDndRuleRequest and needs UpdateScheduledEventResponse data before refetching.
     */
    override fun onScheduleUpdated(deviceContext: DeviceContext, schedule: Schedule) {
        this.view<DeviceTimerView>()?.clearTimers()

        val userContext = AppIotUtils.newUserContext(appConfig)
        val iotContext = ContextFactory.newIOTContext(userContext, deviceContext)
        val req = EditDndRuleRequest()
        req.schedule = schedule
        val iotRequest = IOTRequest.builder<EditDndRuleRequest>().iotContext(iotContext).request(req).build()
        // A resolution failure becomes null here too, so the picker is shown and nothing is sent.
        val device = try {
            DeviceFactory.resolve(iotRequest, deviceContext)
        } catch (e: UnknownDeviceException) {
            AppLog.warn(TAG, Log.getStackTraceString(e))
            null
        }
        if (device == null) {
            this.view<DeviceTimerView>()?.showTimerPicker()
            return
        }
        device.invoke(iotRequest, object : AndroidResponseHandler() {
            override fun onSuccess2(iotResponse: IOTResponse<*>) {
                if (AppIotUtils.isDataOfType(iotResponse, UpdateScheduledEventResponse::class.java)) {
                    showSchedules(deviceContext)
                } else {
                    this@DndSchedulePresenter.view<DeviceTimerView>()?.showTimerPicker()
                }
            }

            override fun onError(iotResponse: IOTResponse<*>) {
                this@DndSchedulePresenter.view<DeviceTimerView>()?.showTimerPicker()
            }

            override fun onFailure2(iotResponse: IOTResponse<*>?) {
                // -41115 again hides the picker; every other failure, including a null response,
                // shows it.
                if (iotResponse?.errorCode == -41115) {
                    this@DndSchedulePresenter.view<DeviceTimerView>()?.hideTimerPicker()
                } else {
                    this@DndSchedulePresenter.view<DeviceTimerView>()?.showTimerPicker()
                }
            }
        })
    }

    /**
     * Also serves as the success path of add, update and delete. It clears the view again and
     * sends a GetDndRulesRequest whose reply LoadSchedulesCallback renders.
     */
    override fun showSchedules(deviceContext: DeviceContext) {
        this.view<DeviceTimerView>()?.clearTimers()
        val iotContext = AppIotUtils.newIotContext(appConfig, deviceContext)
        val req = GetDndRulesRequest()
        val iotRequest = IOTRequest.builder<GetDndRulesRequest>()
                .iotContext(iotContext)
                .request(req).build()
        try {
            val device = DeviceFactory.resolve(iotRequest, deviceContext)
            val deviceRequestContext = DeviceRequestContext.Builder()
                    .setDeviceContext(deviceContext)
                    .setUserContext(iotContext.getUserContext())
                    .setCheckStatus(true).build()
            device.invoke(iotRequest, LoadSchedulesCallback(deviceRequestContext, this))
        } catch (e: UnknownDeviceException) {
            AppLog.warn(TAG, AppLog.getStackTraceString(e))
        }
    }

    /**
     * Handles the reply to the feature-wide toggle, calling the base handler first in each
     * override. On success the view gets the requested state only when the data is a
     * SetDndEnableResponse. On error or failure the view is set to !enabled and the picker is
     * shown, so a failed request to enable leaves the switch shown off.
     */
    private class SetDndEnabledCallback(deviceRequestContext: DeviceRequestContext, private val presenter: DndSchedulePresenter, private val enabled: Boolean) : DeviceResponseHandler(deviceRequestContext) {
        override fun onSuccess2(response: IOTResponse<*>?) {
            super.onSuccess2(response)
            if (AppIotUtils.isDataOfType(response, SetDndEnableResponse::class.java)) {
                presenter.view<DeviceTimerView>()?.setTimerEnabled(enabled)
            }
        }

        override fun onError(response: IOTResponse<*>?) {
            super.onError(response)
            presenter.view<DeviceTimerView>()?.setTimerEnabled(!enabled)
            presenter.view<DeviceTimerView>()?.showTimerPicker()
        }

        override fun onFailure2(response: IOTResponse<*>?) {
            super.onFailure2(response)
            presenter.view<DeviceTimerView>()?.setTimerEnabled(!enabled)
            presenter.view<DeviceTimerView>()?.showTimerPicker()
        }
    }

    // Sorts schedules by ascending min value.
    inner class ScheduleComparator : Comparator<Schedule> {
        /**
         * min is dereferenced with !!, so both schedules need a non-null min or the comparison
         * throws.
         */
        fun compareByMin(sr1: Schedule, sr2: Schedule): Int {
            return sr1.min!!.compareTo(sr2.min!!)
        }

        /**
         * Delegates to compareByMin, so two schedules with equal min compare as 0.
         */
        override fun compare(o: Schedule, o1: Schedule): Int {
            return compareByMin(o, o1)
        }
    }

    /**
     * Handles the reply to a per-row edit; index is the row passed to onScheduleTimeChanged.
     * Success sets that row to enabled. Error logs the response's exception and, like failure,
     * sets the row to the opposite state and re-shows the picker.
     */
    private class EnableScheduleCallback(deviceRequestContext: DeviceRequestContext,
                                         private val presenter: DndSchedulePresenter,
                                         private val index: Int,
                                         private val enabled: Boolean) : DeviceResponseHandler(deviceRequestContext) {
        override fun onSuccess2(iotResponse: IOTResponse<*>) {
            super.onSuccess2(iotResponse)
            AppLog.debug(TAG, "onComplete ：enableSchedule")
            presenter.view<DeviceTimerView>()?.setTimerState(index, enabled)
        }

        override fun onError(iotResponse: IOTResponse<*>) {
            super.onError(iotResponse)
            AppLog.warn(TAG, Log.getStackTraceString(iotResponse.exception))
            presenter.view<DeviceTimerView>()?.setTimerState(index, !enabled)
            presenter.view<DeviceTimerView>()?.showTimerPicker()
        }

        override fun onFailure2(iotResponse: IOTResponse<*>) {
            AppLog.warn(TAG, "onFailed ：enableSchedule")
            presenter.view<DeviceTimerView>()?.setTimerState(index, !enabled)
            presenter.view<DeviceTimerView>()?.showTimerPicker()
        }
    }

    /**
     * Renders the fetched rule list into the view that showSchedules cleared.
     */
    private class LoadSchedulesCallback(deviceRequestContext: DeviceRequestContext,
                                        private val presenter: DndSchedulePresenter) : DeviceResponseHandler(deviceRequestContext) {
        override fun onSuccess2(iotResponse: IOTResponse<*>) {
            super.onSuccess2(iotResponse)
            AppLog.debug(TAG, "onComplete ：getAllSchedules")
            // Only GetScheduleResponse data is shown; any other data type leaves the view as
            // clearTimers left it.
            if (AppIotUtils.isDataOfType(iotResponse, GetScheduleResponse::class.java)) {
                val response = iotResponse.data as GetScheduleResponse
                val timers = response.scheduleList
                // Collections.sort reorders scheduleList in place, so the view receives the rules
                // in the comparator's order.
                Collections.sort(timers, app.schedule.ScheduleComparator())
                this.presenter.view<DeviceTimerView>()?.showTimers(timers)
            }
        }

        override fun onError(iotResponse: IOTResponse<*>) {
            super.onError(iotResponse)
            AppLog.warn(TAG, Log.getStackTraceString(iotResponse.exception))
            // Showing an empty list gives the view a definite no-rules state after the earlier
            // clear, and the picker is offered so the user can still add one.
            this.presenter.view<DeviceTimerView>()?.showTimers(ArrayList<Schedule>())
            this.presenter.view<DeviceTimerView>()?.showTimerPicker()
        }

        override fun onFailure2(iotResponse: IOTResponse<*>) {
            AppLog.warn(TAG, "onFailed ：getAllSchedules")
            this.presenter.view<DeviceTimerView>()?.showTimers(ArrayList<Schedule>())
            this.presenter.view<DeviceTimerView>()?.showTimerPicker()
        }
    }

    /**
     * Keeps the device context so that a successful delete can refetch the same device's rules
     * through showSchedules. Error and failure only re-show the picker.
     */
    private class DeleteScheduleCallback(deviceRequestContext: DeviceRequestContext, private val presenter: DndSchedulePresenter, private val deviceContext: DeviceContext) : DeviceResponseHandler(deviceRequestContext) {
        override fun onSuccess2(iotResponse: IOTResponse<*>) {
            super.onSuccess2(iotResponse)
            AppLog.debug(TAG, "onComplete ：deleteSchedule")
            presenter.showSchedules(deviceContext)
        }

        override fun onError(iotResponse: IOTResponse<*>) {
            super.onError(iotResponse)
            AppLog.warn(TAG, Log.getStackTraceString(iotResponse.exception))
            presenter.view<DeviceTimerView>()?.showTimerPicker()
        }

        override fun onFailure2(iotResponse: IOTResponse<*>) {
            AppLog.warn(TAG, "onFailed ：deleteSchedule")
            presenter.view<DeviceTimerView>()?.showTimerPicker()
        }
    }
}
