/*
 * Shows whether a Kasa or Tapo account is linked to Amazon Alexa, and lets the user link or unlink
 * it. onCreate runs initData, initView and observeViewModel in that order. It then either seeds
 * the view model's linking map from the intent or asks the view model to fetch it with
 * linkByNetwork. The view-model observers copy results into local LiveData fields bound to the
 * layout and show success or failure dialogs. The flags waitingForReturn and reloadOnResume, set
 * in onNewIntent and onRestart, decide whether onResume fetches the status again.
 */
package com.jaltatia.iot.view.wss

import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import appcontext.AppContextHolder
import com.jaltatia.hellotp.util.AmazonAppDetector
import com.jaltatia.iot.Utils.SpannableTextUtils
import com.jaltatia.iot.databinding.ActivityAlexaBindBinding
import com.jaltatia.iot.view.melnolin.MelnoLinAppType
import com.jaltatia.iot.view.melnolin.MelnoLinNetworkType
import com.jaltatia.iot.viewmodel.melnolin.MelnoLinViewModel
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.BaseActivity
import com.jaltatia.libbaseui.base.core.ServiceKeys
import com.jaltatia.libbaseui.base.core.SupportMarker
import com.jaltatia.libbaseui.base.utils.DialogUtils
import com.jaltatia.libbaseui.base.utils.TPMaterialDialogV2
import com.jaltatia.libcloud.utils.SP
import com.jaltatia.libtpnetwork.libwss.bean.LinkingInfoResult
import melnolin.MelnoLinIcons

class AlexaAppLinkActivity : BaseActivity(), View.OnClickListener, SupportMarker {

    private lateinit var viewModel: MelnoLinViewModel

    /**
     * Set once in initData, from the "app_type" extra or from the stored Tapo preference; every
     * view-model call passes it.
     */
    private lateinit var appType: MelnoLinAppType

    /**
     * Optional "link_info" extra; onCreate reads it only once, to skip the network fetch.
     */
    private var linkingInfo: LinkingInfoResult? = null
    private lateinit var binding: ActivityAlexaBindBinding

    /**
     * Bound to the layout; only handleLinkingInfo writes it, and onClick reads its URLs from it.
     */
    private val linkingInfoLiveData = MutableLiveData<LinkingInfoResult>()
    private val titleLiveData = MutableLiveData<Drawable>()

    private val hintLiveData = MutableLiveData<String>()
    private val actionHintLiveData = MutableLiveData<String>()

    /**
     * True from an OAuth redirect in onNewIntent until handleLinkResult gets an outcome; while
     * true, onResume does not reload.
     */
    private var waitingForReturn = false

    /**
     * Set only in onRestart, so the first onResume after onCreate never reloads; onResume then
     * clears it.
     */
    private var reloadOnResume = false

    /**
     * For KASA the hint depends on both link state and build type: a linked account in production
     * gets alexa_linked_hint_kasa_for_kasa_app. TAPO ignores the build type.
     */
    private fun updateLinkHints(isLinked: Boolean) {
        when (appType) {
            MelnoLinAppType.KASA -> {
                hintLiveData.value = getString(
                    if (isLinked) if (ServiceKeys.isProduction()) R.string.alexa_linked_hint_kasa_for_kasa_app else R.string.alexa_linked_hint_kasa
        else if (ServiceKeys.isProduction()) R.string.alexa_unlinked_hint_kasa_for_kasa_app else R.string.alexa_unlinked_hint_kasa
                )

                actionHintLiveData.value = getString(R.string.alexa_link_want_tapo)
            }

            MelnoLinAppType.TAPO -> {
                hintLiveData.value = getString(if (isLinked) R.string.alexa_linked_hint_tapo else R.string.alexa_unlinked_hint_tapo)
                // The action hint stays empty unless the view model reports a cloud link.
                actionHintLiveData.value = if (viewModel.isCloudLinked()) getString(R.string.alexa_link_want_kasa) else ""
            }
        }
    }

    /**
     * Information only: the single button has no listener, so nothing else happens after the user
     * dismisses it.
     */
    private fun showUnlinkGoAlexaAppDialog(){
        TPMaterialDialogV2.Builder(this)
            .setMessage(getString(R.string.wss_alexa_unlink_go_alexa_app_tips))
            .setPositiveButton(R.string.action_got_it, R.color.common_iot_main_blue, null)
            .setContentPadding(8, 8)
            .setCancelable(false)
            .setCanceledOnTouchOutside(false)
            .create().show()
    }

    /**
     * Cancel does nothing; only the red Unlink button reaches unlinkAccount.
     */
    private fun showUnlinkConfirmDialog() {
        TPMaterialDialogV2.Builder(this)
            .setMessage(getString(R.string.unlink_third_party_tips))
            .setNegativeButton(R.string.common_cancel, R.color.common_iot_light_black, null)
            .setPositiveButton(R.string.action_unlink, R.color.common_iot_red) { unlinkAccount() }
            .setContentPadding(8, 8)
            .setCancelable(false)
            .setCanceledOnTouchOutside(false)
            .create().show()
    }

    /**
     * The outcome comes back as a code through linkResultEvent and is handled in
     * handleUnlinkResult.
     */
    private fun unlinkAccount() {
        viewModel.disconnectApp(appType)
    }

    private fun observeViewModel(){
        viewModel.linkingInfo.observe(this) {
            handleLinkingInfo(it)
        }
        viewModel.loadingEvent.observe(this) {
            handleLoadingState(it)
        }
        viewModel.skillResultEvent.observe(this) {
            handleLinkResult(it)
        }
        viewModel.linkResultEvent.observe(this) {
            handleUnlinkResult(it)
        }
    }

    /**
     * A null value counts as not loading and closes the dialog.
     */
    private fun handleLoadingState(isLoading: Boolean?) {
        if (isLoading == true) {
            DialogUtils.showLoading(this)
        } else {
            DialogUtils.dismissLoadingDialog()
        }
    }

    private fun handleLinkResult(success: Boolean) {
        // Cleared for both success and failure, so a later restart can reload in onResume again.
        waitingForReturn = false
        if (success) {
            DialogUtils.showSuccessRes(this, R.string.wss_success, null)
            setResult(RESULT_OK, Intent())
        } else {
            DialogUtils.showTipRes(this, R.string.general_failed)
        }
    }

    /**
     * Code 1 means success. Code -2 tells the user to unlink from the Alexa app. Code -1 and any
     * other non-null code show a generic failure. Null only closes the loading dialog.
     */
    private fun handleUnlinkResult(result: Int?) {
        DialogUtils.dismissLoadingDialog()
        when (result) {
            null -> {
            }

            1 -> {
                DialogUtils.showSuccessRes(this, R.string.wss_success, null)
                setResult(RESULT_OK)
            }

            -2 -> {
                showUnlinkGoAlexaAppDialog()
            }

            -1 -> {
                DialogUtils.showTipRes(this, R.string.general_failed)
            }

            else -> {
                DialogUtils.showTipRes(this, R.string.general_failed)
            }
        }
    }

    private fun handleLinkingInfo(it: MutableMap<MelnoLinAppType, LinkingInfoResult>) {
        // Only the entry for this screen's appType is used; other apps' entries in the map are
        // ignored.
        val info = it.get(appType)
        if (info != null) {
            DialogUtils.dismissLoadingDialog()
            linkingInfoLiveData.setValue(info)
            updateLinkHints(info.linkStatus)
        }
        // RESULT_OK is set even when the map has no entry for appType, and in that case the
        // loading dialog stays up.
        setResult(RESULT_OK)
    }

    private fun initData(){
        // The extra wins when present; otherwise the app type is TAPO if the stored preference
        // says Tapo is preferred, and KASA if not.
        appType = (intent.getSerializableExtra("app_type") ?: if (SP.getInstance().isTapoPreferred(AppContextHolder.getKey())) MelnoLinAppType.TAPO else MelnoLinAppType.KASA) as MelnoLinAppType
        intent.getSerializableExtra("link_info")?.let { linkingInfo = it as LinkingInfoResult }

        // Must run before observeViewModel and onCreate use viewModel; the provider keeps the same
        // instance across configuration changes.
        viewModel = ViewModelProvider(this).get(MelnoLinViewModel::class.java)
        titleLiveData.value = MelnoLinIcons.getAppLogoDrawable(this, appType)
    }

    private fun initView() {
        binding =
            DataBindingUtil.setContentView<ActivityAlexaBindBinding>(this, R.layout.activity_alexa_bind)
        // The lifecycle owner lets the bound LiveData fields update the views.
        binding.setLifecycleOwner(this)
        binding.setLinkingInfo(linkingInfoLiveData)
        binding.setIconDrawable(titleLiveData)
        binding.setNameText(hintLiveData)
        binding.setDescriptionText(actionHintLiveData)

        setToolbarTitle(R.string.amazon_alexa)
        val contentText = getString(R.string.amazon_alexa_cannot_link_tips)
        // The clickable span covers the whole text because the search text equals the content, so
        // any tap opens the FAQ.
        SpannableTextUtils.setClickableColorText(binding.unlinkedNoteView, contentText, contentText,
            ContextCompat.getColor(this, R.color.common_iot_purple)) { openFaqPage() }

        binding.unlinkedHintView.setOnClickListener(this)
        binding.linkedHintView.setOnClickListener(this)
        // Stays up until linking info for appType arrives, an unlink result arrives, or onStop
        // closes it.
        DialogUtils.showLoading(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 111 matches the request code used to start AlexaWebLinkActivity in onClick; only a
        // successful return marks the app as linked.
        if (resultCode == RESULT_OK && requestCode == 111) {
            viewModel.markLinked(appType)
            DialogUtils.showSuccessRes(this, R.string.wss_success, null)
            setResult(RESULT_OK, Intent())
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_unbind -> {
                showUnlinkConfirmDialog()
            }

            R.id.btn_bottom -> {
                // Linking goes through the Alexa app only if it is installed and androidUrl is
                // non-empty; its redirect later arrives through onNewIntent. Otherwise the in-app
                // web flow starts with authorizationUrl.
                if (AmazonAppDetector.isAmazonAppInstalled(this) && !TextUtils.isEmpty(linkingInfoLiveData.value?.androidUrl)) {
                    val intent =
                        Intent(Intent.ACTION_VIEW, Uri.parse(linkingInfoLiveData.value?.androidUrl))
                    startActivity(intent)
                    // Stores whether Tapo was chosen, so initData's fallback picks this app type
                    // next time no extra is given.
                    SP.getInstance().setTapoPreferred(
                        AppContextHolder.getKey(), (appType.value == MelnoLinAppType.TAPO.value))
                } else {
                    startActivityForResult(
                        Intent(this, AlexaWebLinkActivity::class.java).apply {
                            putExtra("app_type", appType)
                            putExtra("link_url", linkingInfoLiveData.value?.authorizationUrl)
                        }, 111)
                }
            }
        }
    }

    private fun openFaqPage() {
        val url = Uri.parse("https://www.vendor.example/support/faq/2780/")
        val intent = Intent(Intent.ACTION_VIEW, url)
        // The flag starts the browser in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initData()
        initView()
        // Observers are registered before the seeding below, so a seeded map reaches
        // handleLinkingInfo at once.
        observeViewModel()

        if (linkingInfo != null) {
            // With info from the caller, no network fetch happens on create.
            viewModel.linkingInfo.value = mutableMapOf(appType to linkingInfo!!)
        } else {
            viewModel.linkByNetwork(MelnoLinNetworkType.AMAZON, appType)
        }
    }

    override fun onStop() {
        super.onStop()
        // Closes any loading dialog when the screen leaves view, so it is not left up in the
        // background.
        if (DialogUtils.isLoadingDialogShowing()) {
            DialogUtils.dismissLoadingDialog()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        // Only ACTION_VIEW intents count as an OAuth redirect; their data URI is passed on
        // unchanged.
        if (intent != null && intent.action == Intent.ACTION_VIEW) {
            // Set before handing the redirect to the view model so the onResume that follows this
            // delivery does not start a competing linkByNetwork call.
            waitingForReturn = true
            viewModel.handleOAuthRedirect(appType, intent.data)
        }
    }

    override fun onRestart() {
        super.onRestart()

        // onRestart runs only after onStop, so the status is reloaded only when the user comes
        // back to a screen that had been hidden.
        reloadOnResume = true
    }

    override fun onResume() {
        super.onResume()

        // Skip the reload while a redirect result is still pending
        if (reloadOnResume && !waitingForReturn) viewModel.linkByNetwork(MelnoLinNetworkType.AMAZON, appType)
        // Reset on every resume so that a pause without a stop does not trigger a reload.
        reloadOnResume = false
    }

    companion object
}
