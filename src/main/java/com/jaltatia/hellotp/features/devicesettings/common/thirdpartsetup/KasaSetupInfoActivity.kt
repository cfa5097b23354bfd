/*
 * Shows a device's setup code as eight single-character boxes plus a QR image of its stored setup
 * payload, and lets the user copy the code or save a picture of the code area. The device is
 * resolved from the id extra that start puts in the intent, and the code and payload are read from
 * AppPreferences under that id. The activity listens for clipboard changes from initView until
 * onDestroy, and the copy button relies on that listener for its confirmation snackbar.
 */
package com.jaltatia.hellotp.features.devicesettings.common.thirdpartsetup

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.common2.AppPreferences
import app.core.AppController
import app.discovery2.TapoIoTProviders
import app.permission.StoragePermissionHelper
import app.resources4.LayoutRes2
import app.resources4.StringIds
import app.resources4.ViewIds
import camera.ScreenshotDialogHelper
import com.jaltatia.hellotp.activity.TPActivity
import com.jaltatia.hellotp.features.device.DeviceImageResolver
import com.jaltatia.iot.view.ipcamera.widget.topsnackbar.TSnackbar
import com.jaltatia.libbaseui.base.utils.DialogUtils
import com.jaltatia.libbaseui.base.utils.QrCodeUtils
import com.jaltatia.smarthome.model.PortraitManager
import com.midetec.iot.devices.DeviceContext
import util.DensityUtils

class KasaSetupInfoActivity : TPActivity(), View.OnClickListener,
    ClipboardManager.OnPrimaryClipChangedListener {

    private lateinit var mQrcodeLayout: View
    private lateinit var deviceIcon: ImageView
    private lateinit var deviceName: TextView
    private lateinit var deviceLocation: TextView
    private lateinit var deviceMac: TextView
    private lateinit var qrCode: ImageView
    private var deviceContext: DeviceContext? = null
    private var imageResolver: DeviceImageResolver? = null
    /**
     * Holds the hyphen-free code only after initView has seen at least eight characters; the copy
     * button reads it.
     */
    private var selrelixCode = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes2.activity_iot_device_setup_code_kasa)

        loadDevice()
        initView()
    }

    private fun loadDevice() {
        // A missing extra becomes an empty id; if no device matches, deviceContext stays null and
        // initView leaves the device fields unset.
        val deviceId = intent.getStringExtra("KEY_SP_DEVICE_ID") ?: ""
        deviceContext = AppController.getInstance().deviceManager.getDeviceContext(deviceId)
    }

    /**
     * Removes the listener that initView registered, so clipboard changes no longer reach this
     * activity once it is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        (getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).removePrimaryClipChangedListener(
            this
        )
    }

    override fun onClick(view: View?) {
        val id = view?.id
        // Copy puts the code on the clipboard as plain text with no label; the copy gives no
        // feedback here, because onPrimaryClipChanged does that.
        if (id == ViewIds.tv_copy) {
            (getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(
                ClipData.newPlainText(
                    null,
                    selrelixCode.replace(Regex("-"), "")
                )
            )
        } else if (id == ViewIds.tv_save) {
            // Saving a picture needs storage access, so saveQrCodeScreenshot is passed as the
            // callback of the permission request instead of being called directly.
            StoragePermissionHelper.requestStoragePermissions(
                this, null, getString(StringIds.screenshot_request_permission_message)
            ) {
                saveQrCodeScreenshot()
            }
        }
    }

    override fun onPrimaryClipChanged() {
        // Runs for any change of the primary clip while registered, including copies made in other
        // apps, not only for the copy button.
        TSnackbar.make(this, StringIds.code_copied, 0).show()
    }

    private fun initView() {
        mQrcodeLayout = findViewById(ViewIds.view_code)
        deviceIcon = findViewById(ViewIds.device_icon)
        deviceName = findViewById(ViewIds.device_name)
        deviceLocation = findViewById(ViewIds.device_location)
        deviceMac = findViewById(ViewIds.device_mac)
        deviceContext?.let {
            imageResolver = DeviceImageResolver(
                PortraitManager.create(this@KasaSetupInfoActivity),
                resources, this@KasaSetupInfoActivity
            )
            // The icon comes from device type and model; the shown name is a fixed prefix plus the
            // model, and the MAC is reformatted for display.
            val resIconId = TapoIoTProviders.uiProvider.getDeviceIconRes(it.deviceType, it.model)
            deviceIcon.setImageResource(resIconId)
            deviceName.text = "Kasa ${it.deviceModel}"
            deviceLocation.text = it.deviceAlias
            deviceMac.text = QrCodeUtils.formatMacAddress(it.deviceAddress)
        }

        qrCode = findViewById(ViewIds.qr_code)
        findViewById<TextView>(ViewIds.tv_save).setOnClickListener(this)
        findViewById<TextView>(ViewIds.tv_copy).setOnClickListener(this)

        // Hyphens are stripped before the length check, so a stored "ABCD-EFGH" becomes 8
        // characters and fills all boxes. Only the first eight characters are shown, while
        // selrelixCode keeps the whole string.
        val setupCode = AppPreferences.getSelrelixSetupCode(deviceContext?.deviceId)
            .replace("-", "")
        val setupPayload = AppPreferences.getSelrelixSetupPayload(deviceContext?.deviceId)
        // For a code shorter than 8 characters, the boxes stay empty and selrelixCode stays empty.
        // Copy then puts an empty string on the clipboard.
        if (setupCode.length >= 8) {
            selrelixCode = setupCode
            findViewById<TextView>(ViewIds.tv_selrelix_code_1).text = setupCode[0].toString()
            findViewById<TextView>(ViewIds.tv_selrelix_code_2).text = setupCode[1].toString()
            findViewById<TextView>(ViewIds.tv_selrelix_code_3).text = setupCode[2].toString()
            findViewById<TextView>(ViewIds.tv_selrelix_code_4).text = setupCode[3].toString()
            findViewById<TextView>(ViewIds.tv_selrelix_code_5).text = setupCode[4].toString()
            findViewById<TextView>(ViewIds.tv_selrelix_code_6).text = setupCode[5].toString()
            findViewById<TextView>(ViewIds.tv_selrelix_code_7).text = setupCode[6].toString()
            findViewById<TextView>(ViewIds.tv_selrelix_code_8).text = setupCode[7].toString()
        }

        // The QR image is 140 dp square, converted to pixels for this screen.
        qrCode.setImageBitmap(
            QrCodeUtils.createQrCode(
                setupPayload,
                DensityUtils.dpToPx(this, 140f),
                DensityUtils.dpToPx(this, 140f)
            )
        )

        (getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).addPrimaryClipChangedListener(
            this
        )
    }

    private fun saveQrCodeScreenshot() {
        DialogUtils.showLoading(this)
        // The bitmap takes the laid-out size of the code area, so this only works after layout,
        // which has happened by the time the user can tap save.
        val bitmap =
            Bitmap.createBitmap(
                mQrcodeLayout.width,
                mQrcodeLayout.height,
                Bitmap.Config.ARGB_8888
            )

        val canvas = Canvas(bitmap)
        // A new ARGB_8888 bitmap starts transparent, so it is filled white first and any
        // transparent parts of the layout come out white in the saved image.
        canvas.drawColor(Color.WHITE)
        mQrcodeLayout.draw(canvas)
        ScreenshotDialogHelper.saveBitmapToGallery(mQrcodeLayout.context, bitmap)
        DialogUtils.showSuccessDefault(this, null)
    }

    companion object {
        fun start(context: Context, deviceContext: DeviceContext) {
            // Only the device id travels in the intent; loadDevice looks the DeviceContext up
            // again.
            val starter = Intent(context, KasaSetupInfoActivity::class.java)
                .apply {
                    putExtra("KEY_SP_DEVICE_ID", deviceContext.deviceId)
                }
            context.startActivity(starter)
        }
    }
}
