/*
 * Shows the signed-in account's name and avatar, opens other account screens, changes the avatar
 * and signs out, with the view model doing the data work and the results coming back through
 * LiveData observers. To change the avatar, a tap first refreshes the login status. A true result
 * opens the chooser, which leads either to the gallery (request 10) or to a permission check
 * (request 13) and then the camera (request 11). onActivityResult hands the picked URI or the
 * captured photoFile to the view model, and its progress returns through avatarUploadLiveData.
 * photoFile is shared between openCameraCapture and uploadCapturedPhoto and kept in the instance
 * state between them. Sign-out goes from the bottom sheet through onSignOutConfirmed and logout to
 * the logoutLiveData observer, which clears local session state and finishes.
 */
package com.jaltatia.iot.kasalogin

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProvider
import app.accessibility.ThemeColors
import app.account.country.CountryPreferences
import app.analytics4.AppTracker
import app.config.AppConfig
import app.config.AppInfo
import app.core.AppController
import app.geofencing.GeofencingUtils
import app.image3.SessionManager
import cloud.BleUtils
import com.jaltatia.cloud.context.TCAccountBean
import com.jaltatia.hellotp.tpanalytics.AnalyticsTracker
import com.jaltatia.iot.Utils.ConnectionListener
import com.jaltatia.iot.Utils.NotificationUtils
import com.jaltatia.iot.Utils.PasswordValidator
import com.jaltatia.iot.kasalogin.view.SignOutBottomSheetDialog
import com.jaltatia.iot.mfa.accountsetting.view.LoginSecurityActivity
import com.jaltatia.iot.view.account.AccountChangeNameActivity
import com.jaltatia.iot.view.smart.actionsetup.conditionterminal.management.GeofenceTriggerManager
import com.jaltatia.iot.viewmodel.account.AccountInfoViewModel
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.AppContext
import com.jaltatia.libbaseui.base.core.BaseActivity
import com.jaltatia.libbaseui.base.utils.DialogUtils
import com.jaltatia.libbaseui.base.utils.TPMaterialDialogV2
import com.jaltatia.libbaseui.utils.accessibility.bindButtonRole
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.jaltatia.libbaseui.utils.accessibility.joinStrings
import com.jaltatia.libcloud.utils.SP
import com.jaltatia.libtpcontrols.TPCircleMaskView
import permissions.PermissionsProvider
import java.io.File

/**
 * Acts as the click listener for every row and as the sign-out sheet's listener, so both paths end
 * in methods of this class.
 */
class KasaAccountActivity : BaseActivity(), View.OnClickListener, SignOutBottomSheetDialog.OnSignOutListener {
    private lateinit var accountIcon: TPCircleMaskView

    private lateinit var accountName: TextView

    /**
     * Target file for a camera capture: set by openCameraCapture and read by uploadCapturedPhoto
     * when the result returns, so it is saved under photo_file in case the activity is recreated
     * while the camera app is open.
     */
    private var photoFile: File? = null

    private lateinit var settingIcon: View

    private lateinit var viewModel: AccountInfoViewModel

    companion object {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restores the pending capture target first, so a capture result delivered to a recreated
        // activity still has a file to upload.
        savedInstanceState?.getString("photo_file")?.let { photoFile = File(it) }
        setContentView(R.layout.activity_kasa_account)
        // ViewModelProvider scopes the view model to this activity, so it and its LiveData outlive
        // configuration changes.
        viewModel = ViewModelProvider(this)[AccountInfoViewModel::class.java]
        initView()
        // LiveData delivers to these observers only once the activity is started, by which time
        // initView has assigned the lateinit views.
        observeViewModel()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        photoFile?.let { outState.putString("photo_file", it.absolutePath) }
    }

    private fun initView() {
        accountName = findViewById(R.id.account_name)
        accountIcon = findViewById(R.id.account_icon)
        settingIcon = findViewById(R.id.setting_icon)
        settingIcon.setOnClickListener(this)

        settingIcon.defaultDelegate().asButton().description {
            getString(R.string.profile_picture)
        }

        // The name row's accessibility description joins the label with whatever text accountName
        // shows.
        findViewById<View>(R.id.setting_name).also { it.setOnClickListener(this) }.defaultDelegate().description {
            joinStrings(getString(R.string.common_name), accountName.text.toString())
        }

        findViewById<View>(R.id.setting_change_password).let {
            it.setOnClickListener(this)
            return@let it.defaultDelegate()
                .withClassName(Button::class.java.name)
        }

        findViewById<View>(R.id.setting_login_security).let {
            it.setOnClickListener(this)
            return@let it.defaultDelegate()
                .withClassName(Button::class.java.name)
                .description { getString(R.string.text_login_security) }
        }

        findViewById<View>(R.id.account_manage_sign_out).let {
            it.setOnClickListener(this)
            return@let it.defaultDelegate()
                .withClassName(Button::class.java.name)
                .description { getString(R.string.common_logout) }
        }

    }


    /**
     * The avatar tap does not open the chooser itself; it asks the view model for the login
     * status, and the chooser appears only when loginStatusLiveData reports true.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.setting_name -> {
                gotoActivity(AccountChangeNameActivity::class.java)
            }

            R.id.setting_change_password -> {
                gotoActivity(KasaCheckUserPasswordActivity::class.java)
            }

            R.id.setting_login_security -> {
                gotoActivity(LoginSecurityActivity::class.java)
            }

            R.id.setting_icon -> {
                viewModel.refreshLoginStatus()
            }

            R.id.account_manage_sign_out -> {
                showSignOutDialog()
            }
        }
    }

    private fun showSignOutDialog() {
        SignOutBottomSheetDialog.show(supportFragmentManager, this)
    }

    private fun observeViewModel() {
        viewModel.accountLiveData.observe(this) { accountBean ->
            showAccountInfo(accountBean)
        }
        // Any value other than true, null included, shows a connection error instead of the
        // chooser.
        viewModel.loginStatusLiveData.observe(this) {
            if (it == true) {
                showAvatarChooser()
            } else {
                ConnectionListener.showError(this)
            }
        }
        viewModel.avatarUploadLiveData.observe(this) { notice ->
            handleAvatarNotice(notice)
        }
        // null marks a logout in progress and shows loading; any non-null value, true or false,
        // dismisses it and runs the teardown below.
        viewModel.logoutLiveData.observe(this) { success ->
            if (success == null) {
                DialogUtils.showLoading(this)
                return@observe
            }
            DialogUtils.dismissLoadingDialog()
            // Teardown clears notifications, turns analytics off, clears session data, stops
            // geofencing and removes all geofences before the screen closes.
            NotificationUtils.cancelAllNotifications(this)
            val app = AppController.getInstance()
            AnalyticsTracker.setAnalyticsEnabled(app, false)
            SessionManager.clearSessionData(AppContext.context)
            GeofencingUtils.stopGeofencingService(this)
            val geofencingManager = GeofenceTriggerManager.getInstance(this)
            geofencingManager.removeAllGeofences()
            AppConfig.getInstance().clearAllSessionData()
            // RESULT_OK tells the launching screen that sign-out completed here.
            setResult(Activity.RESULT_OK)
            this.finish()
        }
    }

    /**
     * A null bean is ignored, leaving the current name and avatar on screen; an empty nickname
     * makes the name come from the email instead.
     */
    private fun showAccountInfo(accountBean: TCAccountBean?) {
        if (accountBean != null) {
            if (TextUtils.isEmpty(accountBean.nickName)) {
                accountName.text = PasswordValidator.nameFromEmail(accountBean.email)
            } else {
                accountName.text = accountBean.nickName
            }
            val avatarUrl = accountBean.avatarUrl
            if (avatarUrl != null) {
                accountIcon.setImageUrl(avatarUrl)
                // A remote avatar URL is shown and also passed to the view model to store; without
                // one, the view model's cached avatar path is used.
                viewModel.saveAvatarName(avatarUrl)
            } else {
                val defaultAvatar = viewModel.cachedAvatarPath
                showDefaultAvatar(defaultAvatar)
            }
        }
    }

    /**
     * Status -1 is the in-progress step: the local bitmap is previewed and loading shown while the
     * upload runs. Status 0 closes loading and shows success, while 1 and any other status close
     * it and show an operation-failed tip. A null notice shows a connection error.
     */
    private fun handleAvatarNotice(notice: AccountInfoViewModel.AvatarState?) {
        if (notice == null) {
            ConnectionListener.showError(this)
        } else {
            when (notice.status) {
                0 -> {
                    DialogUtils.dismissLoadingDialog()
                    DialogUtils.showSuccess(this, "", null)
                }

                1 -> {
                    DialogUtils.dismissLoadingDialog()
                    DialogUtils.showTipMessage(this, getString(R.string.common_operation_failed))
                }

                -1 -> {
                    accountIcon.setImageBitmap(notice.bitmap)
                    DialogUtils.showLoading(this)
                }

                else -> {
                    DialogUtils.dismissLoadingDialog()
                    DialogUtils.showTipMessage(this, getString(R.string.common_operation_failed))
                }
            }
        }
    }

    /**
     * Each option dismisses the dialog before starting its flow.
     */
    private fun showAvatarChooser() {
        TPMaterialDialogV2.Builder(this)
            .setCustomLayout(R.layout.layout_change_avatar_dlg)
            .setOnCustomViewBound { dialog, customView ->
                val takePhoto = customView.findViewById<View>(R.id.dlg_take_photo).also {
                    bindButtonRole(it)
                }
                val chooseAlbum = customView.findViewById<View>(R.id.dlg_chose_album).also {
                    bindButtonRole(it)
                }
                takePhoto.setOnClickListener { v: View? ->
                    dialog.dismiss()
                    onTakePhotoRequested()
                }
                chooseAlbum.setOnClickListener { v: View? ->
                    dialog.dismiss()
                    openGalleryPicker()
                }
            }
            .setMargins(8, 8)
            .show()
    }

    // Reads the country code, or else the app environment; the value is not used.
    private fun refreshNoticeText() {
        val countryPreferences = CountryPreferences.getInstance(this)
        if (countryPreferences.countryCode.isNullOrEmpty()) {
            if (!AppInfo.getAppEnvironment().isNullOrEmpty()) {
                AppInfo.getAppEnvironment()
            }
        } else {
            countryPreferences.countryCode
        }
    }

    /**
     * An empty path loads no image and sets the mask's stroke width to 0; otherwise the path is
     * loaded like a URL.
     */
    private fun showDefaultAvatar(defaultAvatar: String) {
        if (defaultAvatar.length == 0) {
            accountIcon.setStrokeWidth(0.0f)
        } else {
            accountIcon.setImageUrl(defaultAvatar)
        }
    }

    private fun onTakePhotoRequested() {
        checkAvatarPermissions()
    }

    /**
     * On the first request, every missing permission is collected without looking at rationale:
     * CAMERA, plus READ storage when scoped storage is off and WRITE when the provider requires
     * it. Later calls use addPermissionIfNeeded's result to decide whether to send the user to
     * settings instead. Whatever remains in the list is explained in a dialog and requested with
     * code 13; an empty list opens the camera directly.
     */
    private fun checkAvatarPermissions() {
        val permissionsList: MutableList<String> = ArrayList()
        if (SP.getInstance().isFirstPickerPermissionRequest()) {
            addPermissionIfNeeded(permissionsList, "android.permission.CAMERA")
            if (!BleUtils.isScopedStorage()) {
                addPermissionIfNeeded(permissionsList, "android.permission.READ_EXTERNAL_STORAGE")
                if (PermissionsProvider.isWriteStoragePermissionRequired()) {
                    addPermissionIfNeeded(permissionsList, "android.permission.WRITE_EXTERNAL_STORAGE")
                }
            }
        } else {
            // false means CAMERA is missing and the system would show no rationale, so the
            // settings dialog is offered and nothing is requested.
            val cameraGranted = addPermissionIfNeeded(permissionsList, "android.permission.CAMERA")
            if (!cameraGranted) {
                showCameraPermissionDenied()
                return
            }
            if (needsStoragePermission(permissionsList)) {
                showStoragePermissionDenied()
                return
            }
        }
        if (permissionsList.isNotEmpty()) {
            TPMaterialDialogV2.Builder(this)
                .setColoredTitle(R.string.common_permissions, R.color.common_black)
                .setMessage(R.string.account_avatar_permission_tip)
                .setPositiveAction(R.string.common_allow, ThemeColors.getPrimaryColorId(this)) { v: View? ->
                    requestPermissions(
                        permissionsList.toTypedArray<String>(),
                        13
                    )
                }
                .setNegativeAction(R.string.common_cancel, ThemeColors.getSecondaryTextColorId(this), null)
                .setMargins(8, 8)
                .show()
            return
        }
        openCameraCapture()
    }

    /**
     * Returns true when a storage permission is missing with no rationale. Because of ||, WRITE is
     * checked and added only if READ returned true; for example, READ missing without rationale
     * returns true at once and leaves WRITE untouched. With scoped storage it returns false.
     */
    private fun needsStoragePermission(permissionsList: MutableList<String>): Boolean {
        return if (!BleUtils.isScopedStorage()) {
            if (PermissionsProvider.isWriteStoragePermissionRequired()) {
                !addPermissionIfNeeded(
                    permissionsList,
                    "android.permission.READ_EXTERNAL_STORAGE"
                ) || !addPermissionIfNeeded(
                    permissionsList,
                    "android.permission.WRITE_EXTERNAL_STORAGE"
                )
            } else {
                !addPermissionIfNeeded(
                    permissionsList,
                    "android.permission.READ_EXTERNAL_STORAGE"
                )
            }
        } else {
            false
        }
    }

    /**
     * Returns true when the permission is granted (checkSelfPermission gives 0) or is missing but
     * would show a rationale; a missing permission is also appended to the list. So false means it
     * is missing and the system would show no rationale.
     */
    private fun addPermissionIfNeeded(
        permissionsList: MutableList<String>,
        permission: String
    ): Boolean {
        return if (checkSelfPermission(permission) != 0) {
            permissionsList.add(permission)
            shouldShowRequestPermissionRationale(permission)
        } else {
            true
        }
    }

    /**
     * The positive action opens this app's system details page, where permissions can be granted
     * by hand.
     */
    private fun showCameraPermissionDenied() {
        TPMaterialDialogV2.Builder(this)
            .setColoredTitle(R.string.common_permissions, R.color.common_black)
            .setMessage(R.string.account_avatar_camera_permission_deny_tip)
            .setPositiveAction(R.string.open_settings, ThemeColors.getPrimaryColorId(this)) { v: View? ->
                val uri = Uri.parse("package:$packageName")
                startActivity(Intent("android.settings.APPLICATION_DETAILS_SETTINGS", uri))
            }
            .setNegativeAction(R.string.common_cancel, ThemeColors.getSecondaryTextColorId(this), null)
            .setMargins(8, 8)
            .show()
    }

    private fun showStoragePermissionDenied() {
        TPMaterialDialogV2.Builder(this)
            .setColoredTitle(R.string.common_permissions, R.color.common_black)
            .setMessage(R.string.account_avatar_storage_permission_deny_tip)
            .setPositiveAction(R.string.open_settings, ThemeColors.getPrimaryColorId(this)) { v: View? ->
                val uri = Uri.parse("package:$packageName")
                startActivity(Intent("android.settings.APPLICATION_DETAILS_SETTINGS", uri))
            }
            .setNegativeAction(R.string.common_cancel, ThemeColors.getSecondaryTextColorId(this), null)
            .setMargins(8, 8)
            .show()
    }


    /**
     * The result returns to onActivityResult as request 10, whose data URI is uploaded.
     */
    private fun openGalleryPicker() {
        val photoPickerIntent = Intent(
            "android.intent.action.PICK",
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        )
        photoPickerIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
        startActivityForResult(photoPickerIntent, 10)
    }

    private fun openCameraCapture() {
        val picturesDir = getPicturesDirectory(this)
        if (picturesDir == null) {
            DialogUtils.showTipMessage(this, getString(R.string.common_operation_failed))
            return
        }
        // Named <millis>.jpg from the current time, so successive captures get distinct files.
        photoFile = File(picturesDir, System.currentTimeMillis().toString() + ".jpg")
        // FileProvider.getUriForFile throws if no provider with this authority is registered, so
        // it must match the one the app declares.
        val authority = applicationContext.packageName + ".provider"
        val photoUri = FileProvider.getUriForFile(this, authority, photoFile!!)
        val takePictureIntent = Intent("android.media.action.IMAGE_CAPTURE")
        // "output" is the capture output extra: the camera app writes the full image to photoUri,
        // and request 11 later uploads photoFile.
        takePictureIntent.putExtra("output", photoUri)
        startActivityForResult(takePictureIntent, 11)
    }

    /**
     * From API 29 it uses the app-specific external Pictures folder, which needs no storage
     * permission; older versions need mounted storage and use the shared Pictures folder. A
     * missing folder is created, and null makes openCameraCapture show a failure tip.
     */
    fun getPicturesDirectory(context: Context): File? {
        val picturesDir = if (Build.VERSION.SDK_INT >= 29) {
            context.applicationContext
                .getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        } else if (Environment.getExternalStorageState() == "mounted") {
            Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES
            )
        } else {
            null
        }
        if (picturesDir != null && !picturesDir.exists()) {
            picturesDir.mkdirs()
        }
        return picturesDir
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String?>,
        grantResults: IntArray
    ) {
        // Only request 13 from checkAvatarPermissions is handled. A camera denial wins over a
        // storage denial: CAMERA granted and READ denied opens the storage dialog, while both
        // denied opens the camera one.
        if (requestCode == 13) {
            var cameraGranted = true
            var storageGranted = true
            for (index in permissions.indices) {
                val permission = permissions[index]
                if ("android.permission.CAMERA" == permission) {
                    if (grantResults[index] != 0) {
                        cameraGranted = false
                    }
                } else if (("android.permission.READ_EXTERNAL_STORAGE" == permission || "android.permission.WRITE_EXTERNAL_STORAGE" == permission) && grantResults[index] != 0) {
                    storageGranted = false
                }
            }
            if (cameraGranted && storageGranted) {
                openCameraCapture()
            } else if (!cameraGranted) {
                showCameraPermissionDenied()
            } else {
                showStoragePermissionDenied()
            }
            // Recorded after every outcome, so later taps take the rationale-based branch of
            // checkAvatarPermissions.
            SP.getInstance().setPickerPermissionRequested()
            return
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Cancelled or failed results are dropped for every request code before dispatch.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            // 10 is the gallery pick, whose data URI is uploaded; 11 is the camera capture,
            // written to photoFile.
            10 -> handlePickedImage(data!!)
            11 -> uploadCapturedPhoto()
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun handlePickedImage(data: Intent) {
        viewModel.uploadAvatar(data.data, null)
    }

    private fun uploadCapturedPhoto() {
        viewModel.uploadAvatarFile(photoFile)
    }


    /**
     * Called from the sign-out sheet; the result arrives through logoutLiveData, whose observer
     * does the local teardown.
     */
    override fun onSignOutConfirmed() {
        AppTracker.trackSignOut()
        viewModel.logout()
    }

    override fun onResume() {
        super.onResume()
        refreshNoticeText();
    }
}
