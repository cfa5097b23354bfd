/*
 * Reads and writes a camera's motion detect areas, given as ZendaVex lists, through the device
 * layer, and reports each step to a NotificationSettingsView through withView. Each operation
 * first turns the switch on. It then builds an IOTRequest on an IoT context made from appConfig
 * and the device context, resolves the device with DeviceFactory, and hands the response to a
 * nested callback. The callbacks turn the switch off again. For a read, they pass the area list to
 * showSettings. For a write, they call showProgress on a matching success and showLoadError
 * otherwise. Both operations build their DeviceRequestContext with status checking off.
 */
package app.motiondetect

import android.util.Log
import app.config.AppConfig
import zendavex.ZendaVexUtils
import app.device.util.AppIotUtils
import com.jaltatia.hellotp.ui.mvp.WeakViewPresenter
import com.jaltatia.hellotp.ui.mvp.withView
import com.jaltatia.hellotp.util.AppLog
import com.jaltatia.hellotp.util.DeviceRequestContext
import com.jaltatia.hellotp.util.DeviceResponseHandler
import com.midetec.factory.device.DeviceFactory
import com.midetec.factory.device.UnknownDeviceException
import com.midetec.iot.IOTRequest
import com.midetec.iot.IOTResponse
import com.midetec.iot.devices.DeviceContext
import com.midetec.iot.devices.camera.impl.ZendaVex
import com.midetec.iot.devices.camera.impl.GetMotionZendaVexRequest
import com.midetec.iot.devices.camera.impl.GetMotionZendaVexResponse
import com.midetec.iot.devices.camera.impl.SetMotionZendaVexRequest
import com.midetec.iot.devices.camera.impl.SetMotionZendaVexResponse

class MotionDetectPresenter(private val appConfig: AppConfig) : WeakViewPresenter<NotificationSettingsView>(), NotificationListView {

    companion object {
        private val TAG = MotionDetectPresenter::class.java.simpleName


        /**
         * Public read of TAG, which the nested callback classes use when they log.
         */
        val testTag: String?
            get() = TAG
    }

    /**
     * Writes the given areas for the device, optionally for one view point; the caller's list
     * object itself becomes the request's area list.
     */
    override fun saveDetectAreas(deviceContext: DeviceContext, zendaVexList: MutableList<ZendaVex>, viewPointIndex: Int?) {

        withView { setSwitchOn(true) }
        val setMotionZendaVexRequest = SetMotionZendaVexRequest()



            // A null viewPointIndex leaves the request's own viewPointIndex untouched.
            viewPointIndex?.let{setMotionZendaVexRequest.viewPointIndex =viewPointIndex}

            // Fall back to a single default detect area
            if(zendaVexList.isEmpty()){
                val zendaVex = ZendaVex()
                zendaVex.xCoordinates = ZendaVexUtils.fullAreaXCoordinates
                zendaVex.yCoordinates = ZendaVexUtils.fullAreaYCoordinates
                // The default area is added to the caller's list, so the caller sees it there
                // after the call as well.
                zendaVexList.add(zendaVex)
            }
            setMotionZendaVexRequest.zendaVexList = zendaVexList

        // One IoT context serves both the request and the user context of the response handler's
        // DeviceRequestContext.
        val iotContext = AppIotUtils.newIotContext(appConfig, deviceContext)
        val iotRequest = IOTRequest.builder<SetMotionZendaVexRequest>()
            .iotContext(iotContext)
            .request(setMotionZendaVexRequest)
            .build()

        val requestContext = DeviceRequestContext.Builder()
            .setDeviceContext(deviceContext)
            .setUserContext(iotContext.userContext)
            .setCheckStatus(false)
            .build()

        // If the device cannot be resolved, invoke is never reached and no callback runs. The
        // switch is therefore reset and a load error shown here.
        try {
            DeviceFactory.resolve(iotRequest, deviceContext).invoke(iotRequest, MotionDetectPresenter.SetZendaVexCallback(requestContext, this@MotionDetectPresenter))
        } catch (e: UnknownDeviceException) {
            AppLog.warn(TAG, Log.getStackTraceString(e))
            withView { setSwitchOn(false) }
            withView { showLoadError() }
        }

    }

    /**
     * Fetches the current detect areas and shows them via GetZendaVexCallback.
     */
    override fun loadDetectAreas(deviceContext: DeviceContext, viewPointIndex: Int?) {
        // The switch stays on until GetZendaVexCallback or the catch below turns it off.
        withView { setSwitchOn(true) }
        val request = GetMotionZendaVexRequest()

        val iotContext = AppIotUtils.newIotContext(appConfig, deviceContext)

        viewPointIndex?.let { request.viewPointIndex = viewPointIndex }
        val iotRequest = IOTRequest.builder<GetMotionZendaVexRequest>()
            .iotContext(iotContext)
            .request(request)
            .build()

        val requestContext = DeviceRequestContext.Builder()
            .setDeviceContext(deviceContext)
            .setUserContext(iotContext.userContext)
            .setCheckStatus(false)
            .build()

        // Unlike saving, an unresolvable device here only resets the switch and shows no error.
        try {
            DeviceFactory.resolve(iotRequest, deviceContext).invoke(iotRequest, MotionDetectPresenter.GetZendaVexCallback(requestContext, this@MotionDetectPresenter))
        } catch (e: UnknownDeviceException) {
            AppLog.warn(TAG, Log.getStackTraceString(e))
            withView { setSwitchOn(false) }
        }

    }

    /**
     * Turns a read response into view updates; onError and onFailure2 each turn the switch off,
     * and a success with matching data also shows the areas.
     */
    private class GetZendaVexCallback constructor(requestContext: DeviceRequestContext, private val presenter: MotionDetectPresenter) : DeviceResponseHandler(requestContext) {
        override fun onSuccess2(iotResponse: IOTResponse<*>) {
            if (AppIotUtils.isDataOfType(iotResponse, GetMotionZendaVexResponse::class.java)) {
                val response = iotResponse.data as GetMotionZendaVexResponse
                var zendaVexList = response.zendaVexList
                // A null list from the device becomes an empty list, so showSettings always
                // receives a non-null list.
                if (zendaVexList == null) {
                    zendaVexList = emptyList()
                }
                presenter.withView {
                    setSwitchOn(false)
                    showSettings(zendaVexList)
                }
            }
        }

        /**
         * A failed read logs the exception's stack trace and only resets the switch; no error
         * message reaches the view.
         */
        override fun onError(iotResponse: IOTResponse<*>) {
            AppLog.warn(testTag, Log.getStackTraceString(iotResponse.exception))
            presenter.withView {
                setSwitchOn(false)
            }
        }

        override fun onFailure2(response: IOTResponse<*>?) {
            AppLog.warn(testTag, "onFailed to get Activity Zones")
            presenter.withView {
                setSwitchOn(false)
            }
        }
    }

    /**
     * Handles the write response: every outcome turns the switch off, and every outcome except a
     * matching success also calls showLoadError.
     */
    private class SetZendaVexCallback constructor(requestContext: DeviceRequestContext, private val presenter: MotionDetectPresenter) : DeviceResponseHandler(requestContext) {
        /**
         * A success whose data is not a SetMotionZendaVexResponse is still shown as a load
         * error.
         */
        override fun onSuccess2(iotResponse: IOTResponse<*>?) {
            // The switch is reset before the type check, so both branches run with it already off.
            presenter.withView {
                setSwitchOn(false)
            }
            if (AppIotUtils.isDataOfType(iotResponse, SetMotionZendaVexResponse::class.java)) {
                presenter.withView {
                    showProgress()
                }
            } else {
                presenter.withView {
                    showLoadError()
                }
            }
        }

        /**
         * Error and failure both log, then give the same view result as a success with the wrong
         * data type.
         */
        override fun onError(iotResponse: IOTResponse<*>) {
            AppLog.warn(testTag, Log.getStackTraceString(iotResponse.exception))
            presenter.withView {
                setSwitchOn(false)
                showLoadError()
            }
        }

        override fun onFailure2(response: IOTResponse<*>?) {
            AppLog.warn(testTag, "onFailed to set Activity Zones")
            presenter.withView {
                setSwitchOn(false)
                showLoadError()
            }
        }

    }


}
