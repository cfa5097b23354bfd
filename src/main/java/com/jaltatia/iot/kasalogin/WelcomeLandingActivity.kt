/*
 * Provides the landing screen for signed-out users, with buttons for sign-up, login and
 * accessibility settings. Sign-up is started for a result, and a returned email opens
 * KasaLoginActivity prefilled. onResume jumps to the main screen whenever LoginViewModel reports a
 * logged-in user. A font-scale listener is registered in onCreate and removed in onDestroy; it
 * recreates all activities when the scale changes. On staging builds, a long press on the app icon
 * requests storage permission. Once granted, a background thread flushes the logger, writes the
 * log to external storage, and shows a dialog offering to share the file through FileProvider.
 */
package com.jaltatia.iot.kasalogin

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProvider
import app.accessibility.AccessibilitySettings
import app.analytics4.AppTracker
import app.config.AppInfo
import app.core.AppController
import app.logging.tiny.TinyLoggerRegistry
import app.permission.StoragePermissionHelper
import com.alibaba.android.arouter.facade.annotation.Route
import com.jaltatia.common.LogUtils
import com.jaltatia.hellotp.features.onboarding.template.PageViewModel
import com.jaltatia.hellotp.ui.dialog.AlertStyleDialogFragment
import com.jaltatia.iot.view.accessibilitysetting.AppAccessibilitySettingActivity
import com.jaltatia.iot.viewmodel.login.LoginViewModel
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.ActivityStackUtils
import com.jaltatia.libbaseui.base.core.BaseActivity
import com.jaltatia.libbaseui.base.core.ServiceKeys
import com.jaltatia.libbaseui.base.utils.DialogUtils
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.jaltatia.libbaseui.utils.accessibility.getFontScale
import com.jaltatia.libtapocameranetwork.util.DensityUtils
import pageview.PageViewDelegate
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.PrintStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@Route(path = "/kasalogin/welcome")
class WelcomeLandingActivity : BaseActivity(), View.OnClickListener, StoragePermissionHelper.StorageCallback {
    /**
     * Request code for the sign-up screen; onActivityResult matches on it to pick up the returned
     * email.
     */
    private val signUpRequestCode = 1
    private val backgroundSvgPath = "svg/landingpage/new_user_landing_page_background.svg"

    /**
     * Created lazily, on first use in onResume.
     */
    private val loginViewModel: LoginViewModel by lazy {
        ViewModelProvider(this).get(LoginViewModel::class.java)
    }

    override fun onClick(v: View?) {
        // This single listener serves the explicit buttons, the page template's primary and link
        // buttons, and the accessibility button; dispatch depends only on the view id.
        when (v?.id) {
            R.id.btn_sign_up -> {
                // Started for a result so that onActivityResult can open login with the email the
                // user signed up with.
                startActivityForResult(
                    Intent(this@WelcomeLandingActivity, KasaSignUpActivity::class.java),
                    signUpRequestCode,
                )
                AppTracker.trackWelcomeAction()
            }

            R.id.btn_login -> {
                gotoActivity(KasaLoginActivity::class.java)
                AppTracker.trackWelcomeAction()
            }

            R.id.ib_accessibility -> gotoActivity(AppAccessibilitySettingActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AccessibilitySettings.resetFontScaleLoad()
        // Registered here and removed in onDestroy; this pairing keeps the global listener list
        // from holding this activity after it is destroyed.
        ActivityStackUtils.addStateListener(appStateListener)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_welcome_landing)
        val btnSignUp = findViewById<View>(R.id.btn_sign_up)
        val btnLogIn = findViewById<View>(R.id.btn_login)
        btnSignUp.setOnClickListener(this)
        btnLogIn.setOnClickListener(this)
        // Makes accessibility services announce these views as buttons.
        btnSignUp.defaultDelegate().withClassName(Button::class.java.name)
        btnLogIn.defaultDelegate().withClassName(Button::class.java.name)
        val ibAccessibility = findViewById<ImageButton>(R.id.ib_accessibility)
        ibAccessibility.setOnClickListener(this)
        val model =
            PageViewModel
                .Builder()
                .setTitleText(getString(R.string.welcome_title))
                .setSubText(getString(R.string.welcome_detail))
                .setSvgFileName(backgroundSvgPath)
                .setPrimaryButtonText(getString(R.string.cloud_create_account))
                .setLinkTextButtonText(getString(R.string.cloud_log_in_button))
                .setPrimaryButtonClickListener(this)
                .setLinkTextButtonClickListener(this)
                .build()
        val delegate = PageViewDelegate(findViewById(com.midetec.R.id.content))
        delegate.bind(model)

        // Update the top margin according to the font size
        val iconImage = findViewById<View>(R.id.svg_image_view)
        // This cast throws ClassCastException if the view's parent does not supply margin layout
        // params.
        val params = iconImage.layoutParams as ViewGroup.MarginLayoutParams
        // The offset is (textScale − 1) × 200 dp, truncated toward zero. For example, textScale
        // 1.5 gives 100 dp and textScale 1.0 gives 0. A scale below 1.0 gives a negative value
        // that moves the image up.
        val marginTop =
            DensityUtils.dp2px(
                (
                    (
                        AccessibilitySettings.textScale - 1.0f
                    ) * 200
                ).toInt(),
                this,
            )
        // The bottom margin is the negative of the top margin, so the image moves down without
        // adding to the space it takes up.
        params.setMargins(0, marginTop, 0, -marginTop)
        if (ServiceKeys.isStaging) {
            // This handler exists only on staging builds. It returns checkStoragePermission's
            // true, which consumes the long press.
            findViewById<ImageView>(R.id.app_icon)?.setOnLongClickListener {
                checkStoragePermission()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // This check runs on every resume, including the return from login, so a successful
        // sign-in leaves this screen.
        if (loginViewModel.getLoggedIn()) {
            gotoMainActivity()
        }
    }

    override fun onDestroy() {
        ActivityStackUtils.removeStateListener(appStateListener)
        super.onDestroy()
    }

    private val appStateListener =
        object : ActivityStackUtils.Callback {
            // Compares the stored screen scale with the current font scale. Only a real change
            // resets the cached value and recreates every activity.
            override fun onFontScaleChanged() {
                if (applicationContext != null &&
                    AccessibilitySettings.screenScale != getFontScale(applicationContext)
                ) {
                    AccessibilitySettings.resetFontScaleLoad()
                    ActivityStackUtils.recreateAllActivities()
                }
            }

            override fun onBackgroundChanged() {}
        }

    @Throws(FileNotFoundException::class)
    private fun writeLogFile(
        log: String,
        company: String,
        appName: String,
    ): String {
        val destDirPath: String
        // On Android Q and later the app-specific external files directory is used; older versions
        // use the root of shared external storage. A null folder leads to FileNotFoundException.
        val folder =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                AppController.getApplication().getExternalFilesDir("")
            } else {
                Environment.getExternalStorageDirectory()
            }
        if (folder != null) {
            // Builds the path folder/COMPANY/APPNAME, with both names upper-cased using the
            // default locale.
            destDirPath =
                String.format(
                    "%s%s%s%s%s",
                    folder.absolutePath,
                    File.separatorChar,
                    company.uppercase(Locale.getDefault()),
                    File.separatorChar,
                    appName.uppercase(Locale.getDefault()),
                )
        } else {
            throw FileNotFoundException("dest path doesn't exit.")
        }
        // Returns null when the directory cannot be created; that case becomes the
        // FileNotFoundException below.
        val logFile = createLogFile(destDirPath, appName)
        if (logFile != null) {
            // FileOutputStream creates or truncates the file, and use closes the stream even if
            // println fails.
            PrintStream(FileOutputStream(logFile)).use { printStream ->
                printStream.println(log)
            }
            // The return value is the path of the file itself, and the saved-dialog message shows
            // this path.
            return logFile.absolutePath
        } else {
            throw FileNotFoundException("Folder $destDirPath doesn't exit.")
        }
    }

    private fun createLogFile(
        destDirPath: String,
        appName: String,
    ): File? {
        val destDir = File(destDirPath)

        // create folder to store log
        if (!destDir.exists()) {
            val mkdirs = destDir.mkdirs()
            if (!mkdirs) {
                return null
            }
        }
        // Locale.US keeps the digits ASCII on every device, and milliseconds separate exports made
        // within the same second.
        val timeStamp =
            SimpleDateFormat("yyyy-MM-dd_HH-mm-ss-SSS", Locale.US)
                .format(Date(System.currentTimeMillis()))
        // Produces names such as <appName>_<versionName>_<timestamp>.txt.
        val logFileName =
            String.format("%s_%s_%s.txt", appName, getAppVersionName(), timeStamp)

        // create log file
        return File(destDir, logFileName)
    }

    private fun getAppVersionName(): String = AppInfo.getAppVersionName()

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // All three conditions must hold. A missing email does nothing, and this page stays on the
        // back stack under login.
        if (data != null && requestCode == signUpRequestCode && resultCode == RESULT_OK) {
            val email = data.getStringExtra("SignUpEmail")
            if (email != null) {
                val intent = Intent(this, KasaLoginActivity::class.java)
                intent.putExtra("SignUpEmail", email)
                startActivity(intent)
            }
        }
    }

    /**
     * Returns true so the long-click listener reports the press as handled.
     */
    private fun checkStoragePermission(): Boolean {
        requestStoragePermission()
        return true
    }

    private fun requestStoragePermission() {
        StoragePermissionHelper.requestStoragePermissions(
            this,
            resources.getString(R.string.alert_external_storage_allow_permission_title),
            resources.getString(R.string.alert_external_storage_allow_permission_custom_icon_message),
            this,
        )
    }

    /**
     * Called through StoragePermissionHelper.StorageCallback once storage access is granted.
     */
    override fun onPermissionGranted() {
        exportLogInBackground()
    }

    private fun exportLogInBackground() {
        // Runs off the main thread because flush().get() waits for the logger and the file write
        // does I/O. Every failure, including a failed String cast, is caught as Throwable and
        // reported back on the UI thread.
        Thread {
            try {
                val log =
                    TinyLoggerRegistry.getInstance(this@WelcomeLandingActivity)
                        .flush()
                        .get() as String
                val logSavedPath =
                    writeLogFile(
                        log,
                        "TPLINK", // company folder name
                        "Kasa_Android", // application name
                    )
                runOnUiThread { onLogExported(logSavedPath) }
            } catch (e: Throwable) {
                runOnUiThread { showExportFailed() }
            }
        }.start()
    }

    private fun onLogExported(savedPath: String?) {
        // Guards against an empty path by showing a generic error toast instead of the saved-file
        // dialog.
        if (!TextUtils.isEmpty(savedPath)) {
            showLogSavedDialog(savedPath)
        } else {
            Toast
                .makeText(
                    this,
                    getString(R.string.text_something_went_wrong),
                    Toast.LENGTH_LONG,
                )
                .show()
        }
    }

    private fun showExportFailed() {
        DialogUtils.showTipWithListener(this, getString(R.string.common_operation_failed), null)
    }

    private fun showLogSavedDialog(savedFolder: String?) {
        val builder = AlertStyleDialogFragment.createDefaultOkBuilder(this)
        builder.setPositiveButton(R.string.activity_share) { _, _ ->
            shareLogFile(
                savedFolder,
            )
        }
        val dialogFragment =
            AlertStyleDialogFragment.newInstanceWithTextAndBuilder(
                "",
                "Kasa Log has been save in this folder: $savedFolder",
                builder,
            )
        // A ClassCastException raised by showSafely is only logged, so a failed show does not
        // crash the screen.
        if (!dialogFragment.isVisible) {
            try {
                dialogFragment.showSafely(this, "LOG_SAVED_DIALOG")
            } catch (e: ClassCastException) {
                LogUtils.info("WelcomeActivity", Log.getStackTraceString(e))
            }
        }
    }

    private fun shareLogFile(savedFolder: String?) {
        try {
            // A null savedFolder makes File throw, and that exception is caught below and shown as
            // a toast.
            val file = File(savedFolder)
            if (file.exists()) {
                // The authority is the package name plus ".provider". getUriForFile throws if no
                // matching provider covers this path, and that is caught below.
                val path =
                    FileProvider.getUriForFile(
                        this,
                        applicationInfo.packageName + ".provider",
                        file,
                    )
                val intent = Intent(Intent.ACTION_SEND)
                // Grants the app chosen in the chooser access to the content URI without it
                // needing storage permission.
                intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                intent.putExtra(Intent.EXTRA_STREAM, path)
                intent.type = "text/plain"
                startActivity(Intent.createChooser(intent, "Share log file"))
            } else {
                Toast.makeText(this, "Log file not exist.", Toast.LENGTH_SHORT).show()
            }
        } catch (exceptionNotHandled: Exception) {
            Toast
                .makeText(
                    this,
                    resources.getString(R.string.alert_lost_connection_message),
                    Toast.LENGTH_SHORT,
                )
                .show()
        }
    }
}
