/*
 * Sends default-behavior (re-power state) get and set requests to a device and passes the results
 * to a RobotPowerStateView. Each request path builds an IoT context from the stored userContext,
 * wraps the payload in an IOTRequest, resolves the device through DeviceFactory and invokes it
 * with a nested callback. Each callback holds a DeviceRequestContext and a reference back to the
 * presenter. Callbacks reach the view through the presenter, and every outcome ends in either
 * onPowerStateUpdated or onRefresh.
 */
package app.defaultbehavior

import android.util.Log
import app.device.util.AppIotUtils
import com.jaltatia.hellotp.ui.mvp.CoroutinePresenter
import com.jaltatia.hellotp.util.AppLog
import com.jaltatia.hellotp.util.DeviceRequestContext
import com.jaltatia.hellotp.util.DeviceResponseHandler
import com.midetec.factory.device.DeviceFactory
import com.midetec.iot.IOTRequest
import com.midetec.iot.IOTResponse
import com.midetec.iot.UserContext
import com.midetec.iot.devices.DeviceContext
import com.midetec.iot.devices.common.RePowerState
import com.midetec.iot.devices.light.impl.GetDefaultBehaviorRequest
import com.midetec.iot.devices.light.impl.GetDefaultBehaviorResponse
import com.midetec.iot.devices.light.impl.SetDefaultBehaviorRequest
import com.midetec.iot.devices.light.impl.SetDefaultBehaviorResponse
import com.midetec.iot.factory.ContextFactory

/**
 * Handles RobotPowerView events; userContext feeds both the IoT context and the
 * DeviceRequestContext of every request.
 */
class DefaultBehaviorPresenter constructor(private var userContext: UserContext) :
    CoroutinePresenter(), RobotPowerView {

    /**
     * A null device context is passed through to the factories; any exception from resolving the
     * device is logged, and the view is refreshed.
     */
    override fun onPowerStateChanged(deviceContext: DeviceContext?, rePowerState: RePowerState) {
        val iotContext = ContextFactory.newIOTContext(userContext, deviceContext)
        // The set payload carries only the chosen re-power state.
        val requestBuilder = SetDefaultBehaviorRequest().apply {
            this.rePowerState = rePowerState
        }
        val request =
            IOTRequest.builder<SetDefaultBehaviorRequest>().withRequest(requestBuilder).withIotContext(iotContext).build()
        // The try covers resolving the device, building the request context and invoking it, so a
        // throw from any of these gives a refresh instead of a callback.
        try {
            val hsDevice = DeviceFactory.resolve(request, deviceContext)
            val deviceRequestContext = DeviceRequestContext.Builder()
                .setDeviceContext(deviceContext)
                .setUserContext(userContext)
                .setCheckStatus(false)
                .build()
            hsDevice.invoke(request, SetDefaultBehaviorCallback(deviceRequestContext, this))
        } catch (e: Exception) {
            AppLog.warn(TAG, Log.getStackTraceString(e))
            // The view is cast to a nullable type, so with no attached view the refresh is
            // skipped; a non-null view of another type would make the cast throw.
            val robotPowerStateView: RobotPowerStateView? = view as RobotPowerStateView?
            robotPowerStateView?.onRefresh()
        }
    }

    override fun onPowerStateRequested(deviceContext: DeviceContext?) {
        val iotContext = ContextFactory.newIOTContext(userContext, deviceContext)
        // The read request has no parameters; the state arrives in the response data.
        val requestBuilder = GetDefaultBehaviorRequest()
        val request =
            IOTRequest.builder<GetDefaultBehaviorRequest>().withRequest(requestBuilder).withIotContext(iotContext).build()
        try {
            val hsDevice = DeviceFactory.resolve(request, deviceContext)
            val deviceRequestContext = DeviceRequestContext.Builder()
                .setDeviceContext(deviceContext)
                .setUserContext(userContext)
                .setCheckStatus(false)
                .build()
            // The callback receives the presenter so it can reach the view that is current when
            // the response arrives.
            hsDevice.invoke(request, GetDefaultBehaviorCallback(deviceRequestContext, this))
        } catch (e: Exception) {
            AppLog.warn(TAG, Log.getStackTraceString(e))
            (view as RobotPowerStateView?)?.onRefresh()
        }
    }

    companion object {
        /**
         * Shared as the log tag by the presenter and both nested callbacks.
         */
        val TAG: String = DefaultBehaviorPresenter::class.java.simpleName
    }

    /**
     * Turns the result of a default-behavior read into a view update, or into a refresh on error
     * or failure.
     */
    class GetDefaultBehaviorCallback constructor(
        requestContext: DeviceRequestContext,
        private val mPresenter: DefaultBehaviorPresenter
    ) : DeviceResponseHandler(requestContext) {
        override fun onSuccess2(iotResponse: IOTResponse<*>?) {
            super.onSuccess2(iotResponse)
            AppLog.debug(TAG, "onComplete getDefaultBehavior")
            // Only GetDefaultBehaviorResponse data is forwarded; a success with any other payload
            // leaves the view unchanged, with no refresh.
            if (AppIotUtils.isDataOfType(iotResponse, GetDefaultBehaviorResponse::class.java)) {
                val getDefaultBehaviorResponse: GetDefaultBehaviorResponse =
                    iotResponse?.data as GetDefaultBehaviorResponse
                val robotPowerStateView: RobotPowerStateView? =
                    mPresenter.view as RobotPowerStateView?
                robotPowerStateView?.onPowerStateUpdated(getDefaultBehaviorResponse.rePowerState)
            }
        }

        override fun onError(iotResponse: IOTResponse<*>?) {
            super.onError(iotResponse)
            // The logged trace comes from the response's exception, which may be null when the
            // response or exception is absent.
            AppLog.warn(TAG, Log.getStackTraceString(iotResponse?.exception))
            (mPresenter.view as RobotPowerStateView?)?.onRefresh()
        }

        /**
         * Unlike onError, this does not call the base handler; it logs and refreshes the view.
         */
        override fun onFailure2(iotResponse: IOTResponse<*>?) {
            AppLog.warn(TAG, "onFailed to getDefaultBehavior")
            (mPresenter.view as RobotPowerStateView?)?.onRefresh()
        }
    }

    /**
     * Handles a default-behavior write: a success carrying SetDefaultBehaviorResponse leaves the
     * view as is, and every other outcome ends in onRefresh.
     */
    class SetDefaultBehaviorCallback constructor(
        requestContext: DeviceRequestContext,
        private val mPresenter: DefaultBehaviorPresenter
    ) : DeviceResponseHandler(requestContext) {
        override fun onSuccess2(iotResponse: IOTResponse<*>?) {
            super.onSuccess2(iotResponse)
            AppLog.debug(TAG, "onComplete setDefaultBehavior")
            // Let the view restore its state when the response is not the expected one
            if (!AppIotUtils.isDataOfType(iotResponse, SetDefaultBehaviorResponse::class.java)) {
                val robotPowerStateView: RobotPowerStateView? =
                    mPresenter.view as RobotPowerStateView?
                robotPowerStateView?.onRefresh()
            }
        }

        override fun onError(iotResponse: IOTResponse<*>?) {
            super.onError(iotResponse)
            AppLog.warn(TAG, Log.getStackTraceString(iotResponse?.exception))

            val robotPowerStateView: RobotPowerStateView? = mPresenter.view as RobotPowerStateView?
            robotPowerStateView?.onRefresh()
        }

        /**
         * Like the read callback, this failure path skips the base handler and only logs and
         * refreshes.
         */
        override fun onFailure2(iotResponse: IOTResponse<*>?) {
            AppLog.warn(TAG, "onFailed to setDefaultBehavior")

            val robotPowerStateView: RobotPowerStateView? = mPresenter.view as RobotPowerStateView?
            robotPowerStateView?.onRefresh()
        }
    }
}
