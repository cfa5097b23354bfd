/*
 * Shows whether the account is linked to the assistant service for one app type, and lets the user
 * open the assistant app or unlink. The app type and an optional linking result come from intent
 * extras. With a result, the view model is seeded directly; otherwise linkByNetwork fetches one.
 * MelnoLinViewModel publishes a loading flag, a map of linking results per app type and an integer
 * result code for unlink, and the observers here switch between the authorized and unauthorized
 * layouts and show dialogs. onCreate must read the extras before initView, because initView picks
 * icons and texts by appType, and the link status is fetched again on every onRestart.
 */
package com.jaltatia.iot.view.authflip

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.jaltatia.iot.Utils.SpannableTextUtils
import com.jaltatia.iot.view.melnolin.MelnoLinAppType
import com.jaltatia.iot.view.melnolin.MelnoLinNetworkType
import com.jaltatia.iot.viewmodel.melnolin.MelnoLinViewModel
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.BaseActivity
import com.jaltatia.libbaseui.base.utils.DialogUtils
import com.jaltatia.libbaseui.base.utils.TPMaterialDialogV2
import com.jaltatia.libtpgoogleassistant.config.AppType
import com.jaltatia.libtpnetwork.libwss.bean.LinkingInfoResult
import assistant.config.AssistantConfig
import melnolin.MelnoLinIcons
import org.apache.commons.lang.BooleanUtils

class GoogleAssistantActivity : BaseActivity() {
    /**
     * Both are assigned in onCreate before initView runs; touching either earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: MelnoLinViewModel
    private lateinit var appType: MelnoLinAppType
    /**
     * Exactly one of the two layouts is visible at a time, chosen by handleLinkingInfo.
     */
    private lateinit var layoutAuthorized: View
    private lateinit var layoutUnauthorized: View

    private fun openDeepLink(deepLinkUrl: String) {
        val uri = Uri.parse(deepLinkUrl)
        val intent = Intent(Intent.ACTION_VIEW, uri).apply {
            // NEW_TASK makes the target app start in its own task instead of this one.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        startActivity(intent)
    }

    /**
     * Starts from the intent extra, then is replaced with this app type's entry each time the view
     * model publishes linking info.
     */
    private var linkingInfo: LinkingInfoResult? = null

    companion object {}

    private fun readIntentExtras() {
        // A missing app_type extra falls back to TAPO; any other value must be a
        // MelnoLinAppType or the cast throws.
        appType = (intent.getSerializableExtra("app_type") ?: MelnoLinAppType.TAPO) as MelnoLinAppType
        // A missing extra gives null here, which makes onCreate fetch the status over the network.
        linkingInfo = intent.getSerializableExtra("link_info") as LinkingInfoResult?
    }

    private fun openGoogleAssistant(view: View) {
        // The enum's value is mapped to the library's AppType, and the config returns the deep
        // link for that type.
        val deepLinkUrl = AssistantConfig.getDeepLinkUrlByAppType(AppType.fromValue(appType.value))
        openDeepLink(deepLinkUrl)
    }

    private fun onUnbindClicked(view: View) {
        showUnlinkDialog()
    }

    private fun openFaq() {
        val uri = Uri.parse("https://www.vendor.example/support/faq/2779/")
        val intent = Intent(Intent.ACTION_VIEW, uri).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        startActivity(intent)
    }

    private fun showUnlinkDialog() {
        // Cancel has no action, and back presses or outside taps cannot dismiss the dialog; only
        // the unlink button calls unlinkThirdParty.
        val dialog = TPMaterialDialogV2.Builder(this)
            .setMessage(getString(R.string.unlink_third_party_tips))
            .setNegativeButton(R.string.common_cancel, R.color.common_iot_light_black, null)
            .setPositiveButton(R.string.action_unlink, R.color.common_iot_red) {
                unlinkThirdParty(it)
            }
            .setPadding(
                8, 8,
            )
            .setCancelable(false)
            .setCanceledOnTouchOutside(false)
            .create()
        dialog.show()
    }

    private fun unlinkThirdParty(view: View) {
        // The outcome arrives later through linkResultEvent and is handled by handleLinkResult.
        viewModel.disconnectLinkedApp(appType)
    }

    private fun observeViewModel() {
        // Registered after onCreate seeds linkingInfo; LiveData delivers the latest value once the
        // observer is active, so a seeded map is still shown.
        viewModel.loadingEvent.observe(this) {
            handleLoading(it)
        }
        viewModel.linkingInfo.observe(this) {
            handleLinkingInfo(it)
        }
        viewModel.linkResultEvent.observe(this) {
            handleLinkResult(it)
        }
    }

    private fun handleLinkingInfo(it: Map<MelnoLinAppType, LinkingInfoResult>) {
        DialogUtils.dismissLoadingDialog()
        // Only this screen's app type is read. A missing entry gives null,
        // BooleanUtils.isTrue(null) is false, and the unauthorized layout is shown.
        linkingInfo = it[appType]
        if (BooleanUtils.isTrue(linkingInfo?.linkStatus)) {
            layoutAuthorized.visibility = View.VISIBLE
            layoutUnauthorized.visibility = View.GONE
        } else {
            layoutAuthorized.visibility = View.GONE
            layoutUnauthorized.visibility = View.VISIBLE
        }
        // Runs whenever linking info arrives, so the caller gets RESULT_OK even if the user only
        // viewed the status.
        setResult(RESULT_OK)
    }

    private fun handleLinkResult(it: Int?) {
        if (it != null) {
            // Codes: -100 shows loading, 1 shows success and sets RESULT_OK, and -1 or any other
            // value shows the generic failure tip. For example, 2 falls to the else branch; a null
            // value is ignored.
            when (it) {
                -100 -> {
                    DialogUtils.showLoading(this)
                }

                1 -> {
                    DialogUtils.showSuccessRes(this, R.string.wss_success, null)
                    setResult(RESULT_OK, Intent())
                }

                -1 -> {
                    DialogUtils.showTipRes(this, R.string.general_failed)
                }

                else -> {
                    DialogUtils.showTipRes(this, R.string.general_failed)
                }
            }
        }
    }

    private fun handleLoading(it: Boolean?) {
        // isTrue treats null as false, so a null event dismisses the loading dialog.
        if (BooleanUtils.isTrue(it)) {
            DialogUtils.showLoading(this)
        } else {
            DialogUtils.dismissLoadingDialog()
        }
    }

    private fun initView() {
        layoutAuthorized = findViewById(R.id.layout_authorized)
        layoutUnauthorized = findViewById(R.id.layout_unauthorized)
        setToolbarTitle(R.string.google_assistant)
        findViewById<View>(R.id.btn_go_google).setOnClickListener {
            openGoogleAssistant(it)
        }
        findViewById<View>(R.id.btn_unbind).setOnClickListener {
            onUnbindClicked(it)
        }

        // The same icon is set on both layouts so it is correct whichever one is shown.
        val drawable = MelnoLinIcons.getAppIcon(this, appType)
        layoutAuthorized.findViewById<ImageView>(R.id.iv_app_icon).setImageDrawable(drawable)
        layoutUnauthorized.findViewById<ImageView>(R.id.iv_app_icon).setImageDrawable(drawable)

        val tvLinkedInstr = layoutAuthorized.findViewById<TextView>(R.id.tv_content)
        val tvTips = layoutUnauthorized.findViewById<TextView>(R.id.tv_tips)
        // Both layouts use the id tv_link_hint, so each is looked up inside its own layout.
        val tvLinkHintG = layoutAuthorized.findViewById<TextView>(R.id.tv_link_hint)
        val tvLinkHintK = layoutUnauthorized.findViewById<TextView>(R.id.tv_link_hint)
        // Both hint views get the same string; only the instructions and tips differ between the
        // two layouts.
        when(appType) {
            MelnoLinAppType.TAPO -> {
                tvLinkedInstr.setText(R.string.google_assistant_linked_instr)
                tvTips.setText(R.string.google_assistant_link_tips)
                tvLinkHintG.setText(R.string.google_link_want_kasa)
                tvLinkHintK.setText(R.string.google_link_want_kasa)
            }
            MelnoLinAppType.KASA -> {
                tvLinkedInstr.setText(R.string.google_assistant_linked_instr_kasa)
                tvTips.setText(R.string.kasa_link_google_des)
                tvLinkHintG.setText(R.string.google_link_want_tapo)
                tvLinkHintK.setText(R.string.google_link_want_tapo)
            }
        }
        val tvCannotLinkGoogleTips = findViewById<TextView>(R.id.tv_cannot_link_google_tips)
        val re = getString(R.string.google_home_cannot_link_tips)
        // The same string is passed as both the full text and the clickable part, so a tap
        // anywhere on it opens the FAQ.
        SpannableTextUtils.setClickableColorText(tvCannotLinkGoogleTips, re, re, ContextCompat.getColor(this, R.color.common_iot_purple), { openFaq() })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_google_assistant)
        readIntentExtras()
        viewModel = ViewModelProvider(this).get(MelnoLinViewModel::class.java)
        initView()
        // Seeding from the extra avoids a network call when the caller has already supplied the
        // result.
        if (linkingInfo != null) {
            val linkingInfoMap = mutableMapOf(appType to linkingInfo!!)
            viewModel.linkingInfo.value = linkingInfoMap
        } else {
            viewModel.linkByNetwork(MelnoLinNetworkType.GOOGLE, appType)
        }

        observeViewModel()
    }

    override fun onRestart() {
        super.onRestart()
        // Fetches again each time the user returns, for example after linking in the assistant
        // app, so the visible layout follows the new status.
        viewModel.linkByNetwork(MelnoLinNetworkType.GOOGLE, appType)
    }
}
