/*
 * Loads a light device's preferred state and default-behavior settings and shows them.
 * showDeviceForUser batches two queries into one multi-command request and runs it through
 * MultiCommandExecutor on the constructor's executor. DefaultStateCallback takes the combined
 * response and picks out each sub-result by method name. It writes the values into the
 * LightDeviceState of the DeviceContext the caller passed in, so it changes that shared object.
 * Then it asks the presenter's current view, if there is one, to redraw the device.
 */
package app.device.view

import android.util.Log
import app.device.util.AppIotUtils
import app.multicommand.MultiCommandExecutor
import app.multicommand.MultiCommandRequest
import app.multicommand.MultiCommandResponse
import app.multicommand.MultiCommandResults
import com.jaltatia.hellotp.ui.mvp.MvpView
import com.jaltatia.hellotp.ui.mvp.WeakViewPresenter
import com.jaltatia.hellotp.util.DeviceRequestContext
import com.jaltatia.hellotp.util.DeviceResponseHandler
import com.midetec.iot.IOTRequest
import com.midetec.iot.IOTResponse
import com.midetec.iot.UserContext
import com.midetec.iot.common.Request
import com.midetec.iot.context.IOTContextImpl
import com.midetec.iot.devices.DeviceContext
import com.midetec.iot.devices.common.GetPreferredStateRequest
import com.midetec.iot.devices.common.GetPreferredStateResponse
import com.midetec.iot.devices.light.impl.GetDefaultBehaviorRequest
import com.midetec.iot.devices.light.impl.GetDefaultBehaviorResponse
import com.midetec.iot.devices.light.impl.LightDeviceState
import java.util.concurrent.Executor

/**
 * The executor decides which thread runs the batched request, and results arrive through
 * DefaultStateCallback rather than as a return value.
 */
class DefaultStatePresenter(private val executor: Executor) : WeakViewPresenter<MvpView>(), DeviceActionView {
    companion object {
        private val tag = DefaultStatePresenter::class.java.simpleName
    }

    override fun showDeviceForUser(deviceContext: DeviceContext, userContext: UserContext) {
        val requestContext = DeviceRequestContext.Builder()
            .setDeviceContext(deviceContext)
            .setUserContext(userContext)
            .setCheckStatus(false).build()
        Log.d(tag, "loadDefaultStates")
        // Both queries go in one round trip, and the callback looks up their results by method
        // name rather than by position.
        val commands = listOf<Request>(GetPreferredStateRequest(), GetDefaultBehaviorRequest())
        val multiCommandRequest = MultiCommandRequest()
        multiCommandRequest.commands = commands
        val iotContext = IOTContextImpl(userContext, deviceContext)
        val iotRequest = IOTRequest.builder<MultiCommandRequest>().withIotContext(iotContext).withRequest(multiCommandRequest).build()
        MultiCommandExecutor(executor).execute(iotRequest, DefaultStateCallback(requestContext, deviceContext, this))
    }

    /**
     * A nested, not inner, class, so it reaches the presenter only through the explicit presenter
     * reference.
     */
    class DefaultStateCallback(requestContext: DeviceRequestContext, private val deviceContext: DeviceContext, private val presenter: DefaultStatePresenter) : DeviceResponseHandler(requestContext) {
        override fun onSuccess2(iotResponse: IOTResponse<*>?) {
            super.onSuccess2(iotResponse)
            Log.d(tag, "onComplete")
            if (AppIotUtils.isDataOfType(iotResponse, MultiCommandResponse::class.java)) {
                val multiCommandResponse = iotResponse?.data as MultiCommandResponse
                val preferredStateResponse = MultiCommandResults.findResponseData(multiCommandResponse, "getPreferredState") as GetPreferredStateResponse?
                val defaultBehaviorResponse = MultiCommandResults.findResponseData(multiCommandResponse, "getDefaultBehavior") as GetDefaultBehaviorResponse?
                val state = deviceContext.deviceState as LightDeviceState
                // Precondition: the device state must be a LightDeviceState, or the cast above
                // throws. A missing sub-response writes null into its fields instead of keeping
                // the old values.
                state.preferredState = preferredStateResponse?.preferredStates
                state.defaultLightStateApp = defaultBehaviorResponse?.softOn
                state.defaultLightStatePower = defaultBehaviorResponse?.hardOn
                state.defaultRePowerState = defaultBehaviorResponse?.rePowerState
                // The refresh is skipped when there is no view, and a non-null view that is not a
                // DeviceEventView makes this cast throw.
                val view = presenter.view as DeviceEventView?
                if (view != null) {
                    view.showDeviceInfo(deviceContext)
                }
            }
        }

        /**
         * Unlike the other two overrides, this one does not call super, so a failure only logs and
         * leaves the device state and view unchanged.
         */
        override fun onFailure2(iotResponse: IOTResponse<*>?) {
            Log.d(tag, "onFailed")
        }

        override fun onError(iotResponse: IOTResponse<*>?) {
            super.onError(iotResponse)
            Log.d(tag, "onException")
        }
    }
}
