/*
 * Sends zone requests to a device and passes the returned lists to an attached DeviceListView.
 * onStateChanged sends a GetPersonZendaVexRequest and onStatusUpdated sends a
 * GetMotionZendaVexRequest. Both methods follow the same steps: build an IOT context from
 * appConfig and the DeviceContext, wrap the request, resolve a client for the device, and invoke
 * it with an anonymous AndroidResponseHandler. Results arrive asynchronously through that handler,
 * and the view may be null by then. Every path this code handles ends by calling
 * setLoading(false), either in onFinished or in the UnknownDeviceException catch.
 */
package app.activityzone

import android.util.Log
import app.config.AppConfig
import app.device.util.AppIotUtils
import com.jaltatia.hellotp.ui.mvp.WeakViewPresenter
import com.jaltatia.hellotp.util.AppLog
import com.midetec.android.AndroidResponseHandler
import com.midetec.factory.device.DeviceFactory
import com.midetec.factory.device.UnknownDeviceException
import com.midetec.iot.IOTRequest
import com.midetec.iot.IOTResponse
import com.midetec.iot.devices.DeviceContext
import com.midetec.iot.devices.camera.impl.GetMotionZendaVexRequest
import com.midetec.iot.devices.camera.impl.GetMotionZendaVexResponse
import com.midetec.iot.devices.camera.impl.GetPersonZendaVexRequest
import com.midetec.iot.devices.camera.impl.GetPersonZendaVexResponse

class ActivityZonePresenter(private val appConfig: AppConfig) : WeakViewPresenter<DeviceListView>(), DeviceStateView {

    /**
     * Requests the person-type list, optionally scoped to one view point.
     */
    override fun onStateChanged(deviceContext: DeviceContext, viewPointIndex: Int?) {
        val request = GetPersonZendaVexRequest()
        val context = AppIotUtils.newIotContext(appConfig, deviceContext)
        // The view point index is set only when one is given; with null, the request keeps
        // whatever default it was constructed with.
        viewPointIndex?.let { request.setViewPointIndex(it) }

        val iotRequest = IOTRequest.builder<GetPersonZendaVexRequest>()
                .withIotContext(context)
                .withRequest(request)
                .build()
        try {
            // Resolution is by device type and model. Only UnknownDeviceException is caught, and
            // in that case it is logged and setLoading(false) is called.
            val iotClient = DeviceFactory.resolve(deviceContext.deviceType, deviceContext.model)
            iotClient.invoke(iotRequest, object : AndroidResponseHandler() {
                override fun onSuccess2(iotResponse: IOTResponse<*>) {
                    // The type check guards the cast below, so a response carrying some other data
                    // type is dropped without touching the view.
                    if (AppIotUtils.isDataOfType(iotResponse, GetPersonZendaVexResponse::class.java)) {

                        val response = iotResponse.data as GetPersonZendaVexResponse
                        // Items are shown only while a view is attached, and a null zendaVexList
                        // is passed on as an empty list.
                        if (isViewAttached) {
                            (view as DeviceListView?)?.showItems(response.zendaVexList ?: emptyList<Any>())
                        }
                    }
                }

                override fun onError(iotResponse: IOTResponse<*>) {
                    // Only the stack trace of the response's exception is logged; the view is left
                    // unchanged here.
                    AppLog.warn(TAG, Log.getStackTraceString(iotResponse.exception))
                }

                override fun onFailure2(response: IOTResponse<*>?) {
                    AppLog.warn(TAG, "onFailed to get Activity Zones")
                }

                // Unlike onSuccess2, this has no isViewAttached check; the ?. only skips the call
                // when view is null.
                override fun onFinished(response: IOTResponse<*>?) {
                    (view as DeviceListView?)?.setLoading(false)
                }
            })
        } catch (e: UnknownDeviceException) {
            AppLog.warn(TAG, Log.getStackTraceString(e))
            (view as DeviceListView?)?.setLoading(false)
        }
    }

    /**
     * Mirrors onStateChanged step for step, but requests and expects the motion-type list instead
     * of the person-type one.
     */
    override fun onStatusUpdated(deviceContext: DeviceContext, viewPointIndex: Int?) {
        val request = GetMotionZendaVexRequest()
        val context = AppIotUtils.newIotContext(appConfig, deviceContext)
        viewPointIndex?.let { request.setViewPointIndex(it) }

        val iotRequest = IOTRequest.builder<GetMotionZendaVexRequest>()
                .withIotContext(context)
                .withRequest(request)
                .build()
        try {
            // As in onStateChanged, an unknown device is logged and loading is cleared.
            val iotClient = DeviceFactory.resolve(deviceContext.deviceType, deviceContext.model)
            iotClient.invoke(iotRequest, object : AndroidResponseHandler() {
                override fun onSuccess2(iotResponse: IOTResponse<*>) {
                    if (AppIotUtils.isDataOfType(iotResponse, GetMotionZendaVexResponse::class.java)) {

                        val response = iotResponse.data as GetMotionZendaVexResponse
                        if (isViewAttached) {
                            (view as DeviceListView?)?.showItems(response.zendaVexList ?: emptyList<Any>())
                        }
                    }
                }

                override fun onError(iotResponse: IOTResponse<*>) {
                    AppLog.warn(TAG, Log.getStackTraceString(iotResponse.exception))
                }

                override fun onFailure2(response: IOTResponse<*>?) {
                    AppLog.warn(TAG, "onFailed to get Activity Zones")
                }

                override fun onFinished(response: IOTResponse<*>?) {
                    (view as DeviceListView?)?.setLoading(false)
                }
            })
        } catch (e: UnknownDeviceException) {
            AppLog.warn(TAG, Log.getStackTraceString(e))
            (view as DeviceListView?)?.setLoading(false)
        }
    }

    companion object {
        /**
         * The tag text differs from the class name and is used for every log line in this class.
         */
        private const val TAG = "ActivityZoneOverViewSingleAreaPresenter"
    }
}
