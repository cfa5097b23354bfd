/*
 * Shows a device's setup code as a QR image plus either eight SelreLix digit boxes or a dashed
 * Matter code, with copy and save-to-gallery actions. The launcher passes the device id and the
 * layout flag as intent extras. onCreate reads them, sets up the views, starts observing the view
 * model and asks it to fetch setup info. Device details and setup info arrive through two LiveData
 * observers that fill the screen independently. The loading row doubles as a retry button once a
 * fetch has finished.
 */
package com.jaltatia.iot.kasadevices.common.view

import app.accessibility.formatMacAddress
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import camera.ScreenshotDialogHelper
import com.jaltatia.hellotp.features.device.region.KasaUserFormFactors
import com.jaltatia.iot.Utils.iot.DeviceIconUtils
import com.jaltatia.iot.databinding.ActivityIotDeviceSetupCodeBinding
import com.jaltatia.iot.devicecommon.viewmodel.IoTDeviceInfoCommonViewModel
import com.jaltatia.iot.view.ipcamera.widget.topsnackbar.TSnackbar
import com.jaltatia.iot.view.quicksetup.base.EnumCountry
import com.jaltatia.iot.viewmodel.iotplug.factory.TPBaseDeviceViewModelFactory
import com.jaltatia.kasa_android.R
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libbaseui.base.core.BaseActivity
import com.jaltatia.libbaseui.base.utils.DialogUtils
import com.jaltatia.libbaseui.base.utils.QrCodeUtils
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import app.view.accessibility.joinWithSeparator
import com.jaltatia.libtpnetwork.IoTNetwork.bean.matter.MatterSetupInfo
import app.core.AppController
import util.DensityUtils
import app.permission.StoragePermissionHelper

class SetupInfoActivity :
    BaseActivity(),
    View.OnClickListener,
    ClipboardManager.OnPrimaryClipChangedListener,
    StoragePermissionHelper.StorageCallback {

    private lateinit var binding: ActivityIotDeviceSetupCodeBinding
    /**
     * Taken from the app's dependency container in onCreate and passed to the device icon lookup;
     * it stays null if the container returns none.
     */
    private var kasaFormFactors: KasaUserFormFactors? = null
    /**
     * Defaults to true, matching the default used when the intent extra is missing.
     */
    private var isSelrelixSetup: Boolean = true
    private var deviceIdMd5: String = ""

    /**
     * Built on first access, so the factory sees deviceIdMd5 only if initData has run first.
     * ViewModelProvider reuses the existing instance for this activity across recreation instead
     * of calling the factory again.
     */
    private val viewModel by lazy {
        createViewModel()
    }

    /**
     * Runs only after device details are loaded, so the device card's description can combine the
     * model, type name and MAC text already on screen.
     */
    private fun initAccessibility() {
        with(binding) {
            clDeviceInfo.defaultDelegate().description {
                joinWithSeparator(
                    arrayOf(
                        binding.tvModel.text?.toString().orEmpty(),
                        binding.tvDeviceNameTitle.text?.toString().orEmpty(),
                        formatMacAddress(this@SetupInfoActivity, binding.tvMac.text.toString(), ":"),
                    ),
                )
            }

            ivMatter.defaultDelegate().description {
                getString(R.string.matter)
            }.withClassName(TextView::class.java.name)

            qrCode.defaultDelegate().description {
                getString(if (isSelrelixSetup) R.string.talkback_selrelix_qr_code else R.string.talkback_matter_qr_code)
            }
        }
    }

    private fun createViewModel() = ViewModelProvider(
        this,
        TPBaseDeviceViewModelFactory(this, deviceIdMd5),
    )[IoTDeviceInfoCommonViewModel::class.java]

    /**
     * Renders saveArea into a new bitmap and saves it to the gallery. The view must already be
     * laid out, since createBitmap rejects a zero width or height; a tap on the save button
     * ensures this.
     */
    private fun saveQrCodeImage() {
        val layout = binding.saveArea

        DialogUtils.showLoading(this)

        val bitmap = Bitmap.createBitmap(layout.width, layout.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // Fills the bitmap with white before drawing, so transparent parts of the layout do not
        // come out transparent in the saved image.
        canvas.drawColor(Color.WHITE)
        layout.draw(canvas)
        ScreenshotDialogHelper.saveBitmapToGallery(this, bitmap)

        DialogUtils.showSuccessDefault(
            this,
            null,
        )
    }

    /**
     * Starts the spinner, which also serves as the busy flag checked by the retry click.
     */
    private fun showLoading() {
        binding.llLoading.visibility = View.VISIBLE
        binding.ivLoading.startAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_rotate))
        binding.tvLoading.setText(R.string.firmware_update_loading)
    }

    /**
     * Stops the spinner and switches the text to an error hint. On success the row is hidden
     * afterward; on failure it stays visible as a retry button.
     */
    private fun hideLoading() {
        binding.ivLoading.clearAnimation()
        binding.tvLoading.setText(R.string.live_display_error_hint)
    }

    private fun observeViewModel() {
        viewModel.getDeviceLiveData().observe(this) {
            onDeviceLoaded(it)
        }

        viewModel.getSetupInfoLiveData().observe(this) {
            onSetupInfoLoaded(it)
        }
    }

    /**
     * A null value means the fetch failed. The spinner stops in both cases, but only a non-null
     * result fills the codes and enables copy and save.
     */
    private fun onSetupInfoLoaded(setupInfo: MatterSetupInfo?) {
        hideLoading()
        if (setupInfo != null) {
            with(binding) {
                llLoading.visibility = View.GONE

                // Draws a 140dp square QR code from the payload. If no bitmap is produced, the
                // view keeps whatever image it had.
                var bitmap = QrCodeUtils.createQrCode(setupInfo.setupPayload, DensityUtils.dpToPx(this@SetupInfoActivity, 140f), DensityUtils.dpToPx(this@SetupInfoActivity, 140f))
                bitmap?.let {
                    qrCode.setImageBitmap(bitmap)
                }

                tvCode.text = QrCodeUtils.formatDashedNumber(setupInfo.setupCode)
                // The spoken text uses formatSetupCode, so a screen reader reads the code one
                // digit at a time instead of as a large number.
                tvCode.contentDescription = joinWithSeparator(
                    arrayOf(
                        getString(R.string.matter_setup_code),
                        ":",
                        formatSetupCode(tvCode.text.toString()),
                    ),
                    true,
                )

                val setupCode = QrCodeUtils.removeDashes(setupInfo.setupCode)
                // Codes shorter than 8 characters after dash removal leave the eight boxes and the
                // SelreLix accessibility text unset. Only the first 8 characters are shown.
                if (setupCode.length >= 8) {
                    tvSelrelixCode1.text = setupCode[0].toString()
                    tvSelrelixCode2.text = setupCode[1].toString()
                    tvSelrelixCode3.text = setupCode[2].toString()
                    tvSelrelixCode4.text = setupCode[3].toString()
                    tvSelrelixCode5.text = setupCode[4].toString()
                    tvSelrelixCode6.text = setupCode[5].toString()
                    tvSelrelixCode7.text = setupCode[6].toString()
                    tvSelrelixCode8.text = setupCode[7].toString()
                    // Only reads each character; the loop has no effect.
                    for (digit in setupCode) {
                    }
                    binding.clSelrelix.defaultDelegate().description {
                        joinWithSeparator(
                            arrayOf(
                                getString(R.string.selrelix_setup_code),
                                ":",
                                formatSetupCode(setupCode),
                            ),
                            true,
                        )
                    }
                }

                // Copy and save are enabled here, after a non-null setup info, so they never act
                // on an empty code.
                tvCopy.isEnabled = true
                tvSave.isEnabled = true
            }
        } else {
            DialogUtils.showTipRes(this, R.string.common_operation_failed)
        }
    }

    /**
     * A null device is ignored and leaves the card as it was.
     */
    private fun onDeviceLoaded(deviceInfo: BaseALIoTDevice?) {
        if (deviceInfo != null) {
            val tpCountryFormDeviceSpec = EnumCountry.fromString(deviceInfo.specs)
            binding.ivDevice.setImageResource(
                DeviceIconUtils.getDeviceImageResId(
                    tpCountryFormDeviceSpec,
                    deviceInfo.deviceModel,
                    deviceInfo.deviceType,
                    kasaFormFactors,
                ),
            )
            binding.tvModel.text = "Nimbus ${deviceInfo.deviceModel}"
            binding.tvDeviceNameTitle.text = DeviceIconUtils.getDeviceTypeName(
                this,
                deviceInfo.deviceType,
                deviceInfo.deviceName,
                deviceInfo.deviceModel,
            )
            // The accessibility setup runs only after the MAC text is filled, because the card
            // description reformats it.
            binding.tvMac.text = QrCodeUtils.formatMacAddress(deviceInfo.deviceMac)
            initAccessibility()
        }
    }

    private fun initData() {
        // A missing id becomes "", and a missing flag defaults to the SelreLix layout.
        deviceIdMd5 = intent.getStringExtra(KEY_DEVICE_ID_MD5) ?: ""
        isSelrelixSetup = intent.getBooleanExtra(KEY_IS_SELRELIX_SETUP_INFO, true)
    }

    private fun initView() {
        setToolbarTitle(if (isSelrelixSetup) R.string.selrelix_setup_code else R.string.matter_setup_code)
        findViewById<Toolbar>(R.id.toolbar)?.setBackgroundColor(Color.TRANSPARENT)

        val clipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboardManager.addPrimaryClipChangedListener(this)

        // SelreLix shows the eight digit boxes, and Matter shows the logo and the dashed code
        // instead.
        binding.clSelrelix.visibility = if (isSelrelixSetup) View.VISIBLE else View.GONE
        binding.ivMatter.visibility = if (isSelrelixSetup) View.GONE else View.VISIBLE
        binding.tvCode.visibility = if (isSelrelixSetup) View.GONE else View.VISIBLE

        showLoading()
    }

    /**
     * Drops every non-digit, then puts a space after each digit that is followed by another digit.
     * For example, "1234-5678" becomes "12345678" and then "1 2 3 4 5 6 7 8". A null code returns
     * an empty string.
     */
    fun formatSetupCode(code: String?): String {
        if (code == null) return ""
        return code.replace("[^0-9]".toRegex(), "")
            .replace("(\\d)(?=\\d)".toRegex(), "$1 ")
    }

    /**
     * Called after the storage permission requested by the save button is granted.
     */
    override fun onPermissionGranted() {
        saveQrCodeImage()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Saving starts only through the permission callback, not straight from the click.
            R.id.tv_save -> {
                StoragePermissionHelper.requestStoragePermissions(
                    this,
                    null,
                    getString(R.string.screenshot_request_permission_message),
                    this,
                )
            }

            R.id.tv_copy -> {
                val clipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // Copies the dashed code shown in tvCode with its dashes removed. This happens in
                // either layout, because tvCode is filled even when it is hidden.
                clipboardManager.setPrimaryClip(ClipData.newPlainText(null, binding.tvCode.text.replace("-".toRegex(), "")))
            }

            // A retry only starts when no spinner animation is running. This keeps a tap during an
            // active fetch from starting a second request.
            R.id.tv_loading -> {
                if (binding.ivLoading.animation == null) {
                    showLoading()
                    viewModel.fetchSetupInfo()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_iot_device_setup_code)
        binding.setClickListener(this)

        // Casts to a nullable type, so a missing entry leaves kasaFormFactors null and skips init.
        kasaFormFactors = AppController.getInstance().getDependencyContainer().get(KasaUserFormFactors::class.java) as KasaUserFormFactors?
        kasaFormFactors?.init()

        // The order matters: initData fills deviceIdMd5 and isSelrelixSetup, which initView and the
        // lazy viewModel then read.
        initData()
        initView()
        observeViewModel()

        // The first fetch; later fetches come only from the retry tap.
        viewModel.fetchSetupInfo()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the listener added in initView, so the clipboard service no longer calls back
        // into a destroyed activity.
        val clipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboardManager.removePrimaryClipChangedListener(this)
    }

    /**
     * Runs on any primary clip change while this activity is registered, not only on the copy
     * button.
     */
    override fun onPrimaryClipChanged() {
        TSnackbar.make(this, R.string.code_copied, 0).show()
    }

    companion object SetupInfoLauncher {
        const val KEY_DEVICE_ID_MD5 = "device_id_md5"
        const val KEY_IS_SELRELIX_SETUP_INFO = "is_selrelix_setup_info"

        /**
         * Puts both extras on the intent that initData reads back, then starts the activity from
         * the given one.
         */
        fun start(
            activity: Activity,
            deviceIdMd5: String,
            isSelrelixSetup: Boolean,
        ) {
            Intent(activity, SetupInfoActivity::class.java).apply {
                putExtra(KEY_DEVICE_ID_MD5, deviceIdMd5)
                putExtra(KEY_IS_SELRELIX_SETUP_INFO, isSelrelixSetup)
                activity.startActivity(this)
            }
        }
    }
}
