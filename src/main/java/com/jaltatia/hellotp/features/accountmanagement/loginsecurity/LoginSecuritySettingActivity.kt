/*
 * Shows a login security page whose content depends on a cloud MFA config that is fetched before
 * any page is added. Each resume with no page shown and no fetch running opens a progress dialog
 * and asks the app server for the "MFAStatus" config. The request carries the locally stored
 * version. An "MFAStatus" entry with a url is downloaded by MfaConfigDownloader; without one, the
 * cached config is used. `loadConfig()` then picks RollbackFragment when it returns true, else
 * LoginSecurityFragment. Every failure path dismisses the dialog, clears `fetchInProgress` and
 * leaves `fragmentShown` false, so the next resume fetches again.
 */
package com.jaltatia.hellotp.features.accountmanagement.loginsecurity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import com.jaltatia.hellotp.activity.TPActivity
import com.jaltatia.hellotp.features.accountmanagement.MfaCloudConfigRepository
import com.jaltatia.hellotp.features.accountmanagement.MfaConfigDownloader
import com.jaltatia.hellotp.ui.backpress.BackPressHandler
import com.jaltatia.hellotp.util.DialogHelper
import com.jaltatia.hellotp.util.Logger2
import com.jaltatia.kasa_android.R
import app.config.AppConfig
import app.config3.CloudConfigHelper
import app.device.util.AppIotUtils
import com.midetec.android.AndroidResponseHandler
import com.midetec.iot.IOTRequest
import com.midetec.iot.IOTResponse
import com.midetec.tplink.appserver.AppServerFactory
import com.midetec.tplink.appserver.impl.GetMultiVersionConfigRequest
import com.midetec.tplink.appserver.impl.GetMultiVersionConfigResponse
import java.io.IOException
import java.net.SocketTimeoutException
import java.util.ArrayList

class LoginSecuritySettingActivity : TPActivity() {

    /**
     * Set true once a result page is committed and reset to false if that commit throws. Together
     * with `fetchInProgress`, it stops `onResume` from fetching again after a page is on screen.
     */
    private var fragmentShown: Boolean = false

    /** True while a config fetch or download is running, so a resume does not start another. */
    private var fetchInProgress: Boolean = false

    companion object {
        private val TAG = LoginSecuritySettingActivity::class.java.simpleName

        /**
         * Does nothing when `activity` is null; otherwise opens this screen for a result with
         * request code 16.
         */
        fun start(activity: Activity?) {
            activity?.let {
                val intent = Intent(it, LoginSecuritySettingActivity::class.java)
                it.startActivityForResult(intent, 16)
            }
        }
    }

    /**
     * Only shows the empty layout; the config fetch starts from `onResume`, so returning to this
     * activity retries until a page has been added.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_login_security_empty)
    }

    /**
     * The dialog tag must match the tag that `showSnackbar` and `showResultPage` use to dismiss
     * it.
     */
    private fun showLoadingAndFetchConfig() {
        DialogHelper.showProgressDialog(
            this,
            supportFragmentManager,
            getString(R.string.toast_waiting),
            "TAG_PROGRESS_DIALOG_FRAGMENT"
        )
        fetchMfaConfig()
    }

    override fun onResume() {
        super.onResume()
        // The flag is set before the request starts, so a resume that happens while the server
        // call is still running does not start a second one.
        if (!fragmentShown && !fetchInProgress) {
            fetchInProgress = true
            showLoadingAndFetchConfig()
        }
    }

    /**
     * Builds the request with the account email as the gray-release field and with the stored MFA
     * config version. It then sends the request, and the callbacks below either download a newer
     * config or fall back to the cached one.
     */
    private fun fetchMfaConfig() {
        val appConfig = AppConfig.getInstance()

        val request = GetMultiVersionConfigRequest()
        request.os = "ANDROID"
        request.grayFieldType = "cloudUserName"
        request.grayFieldValue = appConfig.accountEmail

        val appType = CloudConfigHelper.getCloudConfig().appType
        // `TextUtils.isEmpty` treats both null and "" as empty, so either case falls back to
        // "Kasa_Android".
        request.appType = if (TextUtils.isEmpty(appType)) "Kasa_Android" else appType

        val multiVersionConfig = GetMultiVersionConfigRequest.CurrentConfig()
        multiVersionConfig.type = "MFAStatus"
        multiVersionConfig.name = "mfa_cloud_config"
        val mfaCloudConfigRepository = deviceManager.dependencyContainer
            .get(MfaCloudConfigRepository::class.java)
        // The version sent is the last one saved; it changes only after a later download succeeds.
        multiVersionConfig.version = mfaCloudConfigRepository.getVersion()
        val currentConfigs = ArrayList<GetMultiVersionConfigRequest.CurrentConfig>()
        currentConfigs.add(multiVersionConfig)
        request.currentConfigs = currentConfigs

        val userContext = AppIotUtils.newUserContext(appConfig)

        val iotRequest = IOTRequest.builder<GetMultiVersionConfigRequest>()
            .request(request)
            .userContext(userContext)
            .build()

        AppServerFactory.getInstance().invoke(iotRequest, object : AndroidResponseHandler() {
            override fun onSuccess2(iotResponse: IOTResponse<*>?) {
                // A null response or one of another type leaves the progress dialog showing and no
                // page added; the next resume fetches again.
                if (iotResponse != null &&
                    AppIotUtils.isDataOfType(
                        iotResponse,
                        GetMultiVersionConfigResponse::class.java
                    )
                ) {
                    // Becomes true only when a download is started, which then owns showing the
                    // page; otherwise the cached config decides right away.
                    var flag = false
                    val response = iotResponse.data as GetMultiVersionConfigResponse
                    if (response.configs.isNotEmpty()) {
                        val configList = response.configs
                        var mfaConfig: GetMultiVersionConfigResponse.MultiVersionConfig? = null
                        for (config in configList) {
                            // Only the first entry whose type is "MFAStatus" and whose url is
                            // non-null is used; entries of other types, or with a null url, are
                            // skipped.
                            if ("MFAStatus" == config.type
                                && null != config.url
                            ) {
                                mfaConfig = config
                                break
                            }
                        }

                        if (mfaConfig != null) {
                            // The new version is stored only after the download succeeds.
                            val newVersion = mfaConfig.version
                            val mfaConfigDownloader = MfaConfigDownloader(
                                mfaCloudConfigRepository,
                                mfaConfig.url,
                                mfaConfig.md5
                            )
                            mfaConfigDownloader.download(object : MfaConfigDownloader.MfaDownloadListener {
                                override fun onDownloadResult(success: Boolean) {
                                    // Posted to the main looper so the version write, fragment
                                    // transaction and snackbar run on the main thread, whatever
                                    // thread the downloader reports on.
                                    Handler(Looper.getMainLooper()).post {
                                        if (success) {
                                            mfaCloudConfigRepository.setVersion(newVersion)
                                            showResultPage(mfaCloudConfigRepository.loadConfig())

                                        } else {
                                            // A failed download keeps the old stored version; the
                                            // empty message makes `showSnackbar` show the generic
                                            // failure title.
                                            showSnackbar("")
                                        }
                                    }
                                }
                            })
                            flag = true
                        }
                    }
                    if (!flag) {
                        // For example, an empty `configs` list, or entries with no url, leads
                        // straight here and shows the page chosen from the existing local config.
                        showResultPage(mfaCloudConfigRepository.loadConfig())
                    }
                } else {
                    fetchInProgress = false
                }
            }

            override fun onFailure2(iotResponse: IOTResponse<*>?) {
                // A server-side failure shows the server's error text; an empty or null text falls
                // back to the generic title.
                val errorMessage = AppIotUtils.getErrorMessage(iotResponse)
                showSnackbar(errorMessage)
            }

            override fun onError(iotResponse: IOTResponse<*>?) {
                if (iotResponse != null && iotResponse.exception != null) {
                    val exception = iotResponse.exception
                    // Any IOException, including a socket timeout, shows the connection-failed
                    // text. Other exceptions show their own message, and a response with no
                    // exception shows the generic title.
                    if (exception is SocketTimeoutException ||
                        exception is IOException
                    ) {
                        showSnackbar(getString(R.string.error_server_connection_failed))
                    } else {
                        val exceptionMessage = AppIotUtils.getExceptionMessage(iotResponse)
                        showSnackbar(exceptionMessage)
                    }
                } else {
                    showSnackbar("")
                }
            }
        })
    }

    /**
     * Ends a failed fetch by clearing the in-progress flag and dismissing the dialog. It then
     * shows `message` on the `R.id.content` view, or the generic failure title when `message` is
     * null or empty.
     */
    private fun showSnackbar(message: String?) {
        fetchInProgress = false
        DialogHelper.dismissProgressDialog(supportFragmentManager, "TAG_PROGRESS_DIALOG_FRAGMENT")
        if (message.isNullOrEmpty())
            Snackbar.make(
                findViewById(R.id.content),
                getString(R.string.alert_setting_creation_fail_title),
                Snackbar.LENGTH_LONG
            )
                .show()
        else
            Snackbar.make(findViewById(R.id.content), message, Snackbar.LENGTH_LONG)
                .show()

    }

    /**
     * Clears the fetch state and marks a page as shown before adding it; `addFragment` turns
     * `fragmentShown` back to false if the commit throws. A true `needRollback` shows the updating
     * page; false shows the normal settings page.
     */
    private fun showResultPage(needRollback: Boolean) {
        DialogHelper.dismissProgressDialog(supportFragmentManager, "TAG_PROGRESS_DIALOG_FRAGMENT")
        fetchInProgress = false
        fragmentShown = true
        if (needRollback) {
            val fragment = RollbackFragment()
            addFragment(fragment, "RollbackFragment")
        } else {
            val fragment = LoginSecurityFragment()
            addFragment(fragment, LoginSecurityFragment.FRAGMENT_TAG)
        }
    }

    /**
     * A fragment that is not yet added goes into `R.id.content` and onto the back stack under
     * `tag`. An IllegalStateException from the transaction, such as a commit after the state was
     * saved, is logged instead of crashing, and the reset flag lets the next resume try again.
     */
    private fun addFragment(fragment: Fragment, tag: String) {
        try {
            if (fragment.isAdded) {
                supportFragmentManager.beginTransaction().show(fragment).commit()
            } else {
                supportFragmentManager.beginTransaction()
                    .add(R.id.content, fragment, tag)
                    .addToBackStack(tag)
                    .commit()
            }
        } catch (e: IllegalStateException) {
            fragmentShown = false
            Logger2.error(TAG, Logger2.getStackTraceString(e))
        }
    }

    /**
     * Passes every activity result on to whichever fragment currently sits in `R.id.content`.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        var fragment: Fragment? = supportFragmentManager.findFragmentById(R.id.content)
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * The current fragment gets the first chance to consume back. Otherwise a page is popped when
     * there is more than one, or the activity finishes with RESULT_CANCELED.
     */
    override fun onBackPressed() {
        if (isBackHandledByFragment()) {
            return
        }

        if (hasBackStack()) {
            supportFragmentManager.popBackStack()
        } else {
            setResult(Activity.RESULT_CANCELED, Intent())
            finish()
        }
    }

    private fun hasBackStack(): Boolean {
        // The result page itself is one back-stack entry. With 1 entry, back finishes the activity
        // instead of popping to the empty layout; with 2 entries, it pops the top page.
        return supportFragmentManager.backStackEntryCount > 1
    }

    /**
     * Returns the fragment's own `handleBackPress()` result when it implements BackPressHandler,
     * and false for any other fragment or when none is present.
     */
    private fun isBackHandledByFragment(): Boolean {
        val fragment = supportFragmentManager.findFragmentById(R.id.content)
        return if (fragment is BackPressHandler) {
            fragment.handleBackPress()
        } else false
    }

}
