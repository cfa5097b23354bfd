/*
 * Sends two kinds of device requests through a resolved SmartDevice and passes the results to the
 * presenter's view. syncAccountCredentials builds an AccountSyncRequest from uppercased MD5 and
 * SHA-1 digests of the account e-mail and a fixed password, and only logs the outcome.
 * startFirmwareUpdate builds an UpdateFwRequest and sends progress, failure and the reboot wait to
 * the view while it is attached. Both methods build an IOT context from the app config and the
 * device context, resolve the device by type and cleaned model, and stop with a warning when
 * resolution fails.
 */
package app.firmware2

import appcontext.AppContextHolder
import com.jaltatia.hellotp.model.AppManager
import com.jaltatia.hellotp.ui.mvp.WeakViewPresenter
import com.jaltatia.hellotp.util.AppLog
import com.midetec.android.AndroidResponseHandler
import com.midetec.factory.device.DeviceFactory
import com.midetec.factory.device.UnknownDeviceException
import com.midetec.iot.IOTRequest
import com.midetec.iot.IOTResponse
import com.midetec.iot.IOTResponseStatus
import com.midetec.iot.devices.DeviceContext
import com.midetec.iot.devices.SmartDevice
import com.midetec.iot.devices.common.AccountSyncRequest
import com.midetec.iot.devices.common.FirmwareDownloadProgress
import com.midetec.iot.devices.common.UpdateFwRequest
import com.midetec.iot.discovery.DiscoveryUtils
import com.midetec.iot.factory.ContextFactory
import app.config.AppConfig
import app.util2.Codec
import app.device.util.AppIotUtils
import java.util.Locale

/**
 * Keeps no mutable state of its own. The view comes from the WeakViewPresenter base class, so the
 * asynchronous callbacks check isViewAttached and use getView() with a safe call before touching
 * it.
 */
class FirmwareUpdatePresenter(
    private val appConfig: AppConfig,
    private val appManager: AppManager
) : WeakViewPresenter<FirmwareUpdateView>(), FirmwareUpdateContract
{
    // The class's simple name, used as the tag for every log line in this presenter.
    private val logTag: String = FirmwareUpdatePresenter::class.java.simpleName

    // Does nothing when context is null or when its tpapPreferred is null. Apart from that null
    // check, the value of tpapPreferred is never read.
    override fun syncAccountCredentials(context: DeviceContext?)
    {
        context?.run {
            // The inner run rebinds this to tpapPreferred, so this alias is the only way the block
            // below can reach the device context.
            val deviceContext = this
            this.tpapPreferred?.run {
                val iotContext =
                        ContextFactory.newIOTContext(AppIotUtils.newUserContext(appConfig),
                                deviceContext)
                // Read on every call, even when the IOT user context already has an e-mail.
                val cacheUserName: String = AppContextHolder.getCachedEmail()
                var username: String? = iotContext.userContext.email

                // Falls back to the cached e-mail when the context has none
                if (username == null || username.isEmpty())
                {
                    username = cacheUserName
                }

                val defaultPasswd = "<default-password>"

                val request = AccountSyncRequest()
                // Locale.ROOT keeps the uppercase mapping the same on every device locale, so the
                // digests sent do not depend on language settings.
                request.usernameMd5 = Codec.getMD5String(username).toUpperCase(Locale.ROOT)
                request.usernameSha1 = Codec.getSHA1String(username).toUpperCase(Locale.ROOT)
                request.passwordMd5 = Codec.getMD5String(defaultPasswd).toUpperCase(Locale.ROOT)
                request.passwordSha1 = Codec.getSHA1String(defaultPasswd).toUpperCase(Locale.ROOT)
                // Marks the sync as a tpap request; startFirmwareUpdate sets no such flag.
                request.tpap = true

                val iotRequest: IOTRequest = IOTRequest.builder()
                        .iotContext(iotContext)
                        .request(request)
                        .build()
                // Stays null when DeviceFactory.resolve throws UnknownDeviceException, which
                // routes control to the warning in the else branch.
                var smartDevice: SmartDevice? = null
                try
                {
                    smartDevice = DeviceFactory.resolve(deviceContext.deviceType,
                            DiscoveryUtils.cleanUpDeviceModel(deviceContext.deviceModel,
                                    deviceContext.hardwareVersion))
                }
                catch (e: UnknownDeviceException)
                {
                    AppLog.warn(logTag, AppLog.getStackTraceString(e))
                }

                if (smartDevice != null)
                {
                    // The request is fire-and-forget: the method returns before any callback runs,
                    // and none of the callbacks reports back to the view.
                    smartDevice.invoke(iotRequest, object : AndroidResponseHandler()
                    {
                        override fun onSuccess2(response: IOTResponse?)
                        {
                            AppLog.debug(
                                logTag,
                                "setAccountToDefaultPasswd success."
                            )
                        }

                        override fun onError(response: IOTResponse?)
                        {
                            AppLog.debug(
                                logTag,
                                "setAccountToDefaultPasswd failed."
                            )
                        }

                        override fun onFailure2(response: IOTResponse?)
                        {
                            AppLog.debug(
                                logTag,
                                "setAccountToDefaultPasswd failed."
                            )
                        }
                    })
                }
                else
                {
                    AppLog.warn(logTag, "Could not resolve smart device")
                }
            }
        }
    }

    // downloadRequired does two jobs: it sets the request flags and is passed on to showRebootWait
    // once progress reaches 100.
    override fun startFirmwareUpdate(deviceContext: DeviceContext, fwUrl: String?, downloadRequired: Boolean)
    {
        val context =
                ContextFactory.newIOTContext(AppIotUtils.newUserContext(appConfig), deviceContext)

        val request = UpdateFwRequest()
        request.fwUrl = fwUrl

        // When no download is needed, the request asks only for download status, without fetching
        // or flashing. When one is needed, the three flags keep the values UpdateFwRequest starts
        // with.
        if (!downloadRequired)
        {
            request.requireFwDownload = false
            request.requireFlash = false
            request.requireDownloadStatus = true
        }

        val iotRequest: IOTRequest = IOTRequest.builder()
                .withIotContext(context)
                .withRequest(request)
                .build()

        // Given a value on both paths below; the catch sets null explicitly so the check after it
        // compiles.
        var smartDevice: SmartDevice?

        try
        {
            smartDevice = DeviceFactory.resolve(deviceContext.deviceType,
                    DiscoveryUtils.cleanUpDeviceModel(deviceContext.deviceModel,
                            deviceContext.hardwareVersion))
        }
        catch (e: UnknownDeviceException)
        {
            AppLog.warn(logTag, AppLog.getStackTraceString(e))
            smartDevice = null
        }

        if (smartDevice != null)
        {
            // Download progress arrives through onProgress; the reboot wait is shown once it reaches 100.
            smartDevice.invoke(iotRequest, object : AndroidResponseHandler()
            {
                // A success response is only logged. The view is driven by onProgress, not by this
                // callback.
                override fun onSuccess2(response: IOTResponse?)
                {
                    response?.run {

                        if (response.getStatus() == IOTResponseStatus.SUCCESS)
                        {
                            AppLog.debug(logTag,
                                    "startDownloadStatus update success!!!")
                        }
                    }
                }

                override fun onError(response: IOTResponse?)
                {
                    // An error and a failure are handled the same way: the bar is reset to 0 and
                    // the false flag is passed.
                    if (isViewAttached)
                    {
                        AppLog.warn(
                                logTag,
                                "startDownloadStatus failed.")
                        getView()?.updateDownloadProgress(0, false)
                    }
                }

                override fun onFailure2(response: IOTResponse?)
                {
                    if (isViewAttached)
                    {
                        AppLog.warn(
                                logTag,
                                "startDownloadStatus failed.")
                        getView()?.updateDownloadProgress(0, false)
                    }
                }

                override fun onProgress(response: IOTResponse?)
                {
                    response?.run {
                        // The safe cast drops any response whose data is not a
                        // FirmwareDownloadProgress, so such events never reach the view.
                        val progress: FirmwareDownloadProgress? =
                                response.data as? FirmwareDownloadProgress

                        progress?.let {
                            if (isViewAttached)
                            {
                                getView()?.updateDownloadProgress(it.downloadProgress, true)

                                AppLog.info(logTag, "getDownloadStatus: onProgress, ration:${it.getDownloadProgress()} status : ${it.getFwUpdateStatus()}")

                                // Only an exact value of 100 triggers the wait, and each progress
                                // event at 100 shows it again. For example, a flashTime of 30 and
                                // a rebootTime of 60 give a wait of 90, in whatever unit the
                                // device reports.
                                if (it.downloadProgress == 100)
                                {
                                    getView()?.showRebootWait(
                                            it.flashTime + it.rebootTime,
                                            downloadRequired)
                                }
                            }
                        }
                    }
                }
            })
        }
        else
        {
            // The request is never sent, and the view gets no callback, so its progress display is
            // left unchanged.
            AppLog.warn(logTag, "Could not resolve smart device")
        }
    }
}
