/*
 * Shows a screen where the user picks which app, Tapo or Kasa, to link through the assistant
 * network passed to start(). onCreate reads that network, falling back to AMAZON, and gets the
 * view model. If the view model reports no cloud link, it opens the Tapo link screen directly and
 * finishes. Otherwise it builds the views, observes the view model and requests all links. Link
 * info is copied into a LiveData bound to the layout only once every app type has an entry. A
 * RESULT_OK from a link screen, or a restart without one, triggers another refresh.
 */
package com.jaltatia.iot.view.melnolin

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.jaltatia.iot.databinding.ActivityMelnoLinAppSelectBinding
import com.jaltatia.iot.view.authflip.GoogleAssistantActivity
import com.jaltatia.iot.view.wss.AlexaAppLinkActivity
import com.jaltatia.iot.viewmodel.melnolin.MelnoLinViewModel
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.BaseActivity
import com.jaltatia.libbaseui.base.utils.DialogUtils
import com.jaltatia.libtpnetwork.libwss.bean.LinkingInfoResult

import org.apache.commons.lang.BooleanUtils

class MelnoLinAppSelectActivity : BaseActivity() {

    /**
     * Set on a RESULT_OK from request 101 and cleared on every link-info update; while it is true,
     * onRestart skips its refresh.
     */
    private var resultReturned = false
    private lateinit var melnoLinViewModel: MelnoLinViewModel
    /**
     * Bound to the layout and only ever set to a map with an entry for every app type, so the
     * views never see a partial set.
     */
    private val linkInfo: MutableLiveData<Map<MelnoLinAppType, LinkingInfoResult>> = MutableLiveData()

    private lateinit var dataBinding: ActivityMelnoLinAppSelectBinding
    private lateinit var networkType: MelnoLinNetworkType

    private fun openKasaLink(view: View) {
        startAppLink(networkType, MelnoLinAppType.KASA)
    }

    private fun openTapoLink(view: View) {
        startAppLink(networkType, MelnoLinAppType.TAPO)
    }

    private fun observeViewModel() {
        melnoLinViewModel.linkingInfo.observe(this, Observer { onLinkInfoChanged(it) })
        melnoLinViewModel.loadingEvent.observe(this, Observer { onLoadingChanged(it) })
    }

    private fun onLinkInfoChanged(linkInfo: Map<MelnoLinAppType, LinkingInfoResult>?) {
        resultReturned = false
        // With two app types, a map holding only TAPO (size 1) is ignored and the loading dialog
        // stays up; a map with both shows the content. A null map fails the == true check.
        if (linkInfo?.size?.let { it >= MelnoLinAppType.values().size } == true) {
            dataBinding.layoutContent.visibility = View.VISIBLE
            DialogUtils.dismissLoadingDialog()
            this.linkInfo.value = linkInfo
        }
    }

    private fun onLoadingChanged(loading: Boolean?) {
        // isTrue treats null as false, so a null event dismisses the dialog.
        if (BooleanUtils.isTrue(loading)) {
            DialogUtils.showLoading(this)
        } else {
            DialogUtils.dismissLoadingDialog()
        }
    }

    private fun initView() {
        dataBinding = DataBindingUtil.setContentView(this, R.layout.activity_third_part_link_app_select)
        // The lifecycle owner lets the bound LiveData update the views as it changes.
        dataBinding.lifecycleOwner = this
        dataBinding.setLinkInfo(linkInfo)

        // Reads networkType and dataBinding, so it must run after both are set.
        bindTexts()

        dataBinding.layoutTapo.setOnClickListener(this::openTapoLink)
        dataBinding.layoutKasa.setOnClickListener(this::openKasaLink)

    }

    private fun startAppLink(networkType: MelnoLinNetworkType, appType: MelnoLinAppType) {
        // Exhaustive over the enum, so a new network type needs a branch here and in bindTexts.
        val intent = when (networkType) {
            MelnoLinNetworkType.AMAZON -> Intent(this, AlexaAppLinkActivity::class.java)
            MelnoLinNetworkType.GOOGLE -> Intent(this, GoogleAssistantActivity::class.java)
        }
        intent.putExtra("app_type", appType)

        // The extra is null when linkingInfo has no value or no entry for appType.
        intent.putExtra("link_info", melnoLinViewModel.linkingInfo.value?.get(appType))
        // The request code must match the one checked in onActivityResult.
        startActivityForResult(intent, 101)
    }

    private fun bindTexts() {
        this.apply {
            // Destructures into the toolbar title and the Tapo and Kasa hint string resources.
            val (title, tapo, kasa) = when (networkType) {
                MelnoLinNetworkType.AMAZON -> Triple(
                    R.string.amazon_alexa,
                    R.string.alexa_app_to_app_link_tapo_skill,
                    R.string.alexa_app_to_app_link_kasa_skill
                )

                MelnoLinNetworkType.GOOGLE -> Triple(
                    R.string.google_assistant,
                    R.string.google_link_tapo_action,
                    R.string.google_link_kasa_action
                )
            }
            setToolbarTitle(title)
            dataBinding.tvTapoHint.setText(tapo)
            dataBinding.tvKasaHint.setText(kasa)
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any other result leaves resultReturned as it was and triggers no refresh.
        if (resultCode == RESULT_OK
            && requestCode == 101) {
            resultReturned = true
            melnoLinViewModel.refreshAllLinks(networkType)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        fun start(activity: Context, networkType: MelnoLinNetworkType) {
            val intent = Intent(activity, MelnoLinAppSelectActivity::class.java)
            intent.putExtra("network_type", networkType)
            activity.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        melnoLinViewModel = ViewModelProvider(this).get(MelnoLinViewModel::class.java)
        // A missing extra becomes AMAZON; a non-enum Serializable would throw ClassCastException.
        networkType = (intent.getSerializableExtra("network_type") ?: MelnoLinNetworkType.AMAZON) as MelnoLinNetworkType

        if (!melnoLinViewModel.isCloudLinked()) {
            startAppLink(networkType, MelnoLinAppType.TAPO)
            // In this branch the views and observers are never set up.
            finish()
        } else {
            initView()
            observeViewModel()
            melnoLinViewModel.refreshAllLinks(networkType)
        }
    }

    override fun onRestart() {
        super.onRestart()
        // Reloads links when coming back to the foreground, unless resultReturned is set.
        if (!resultReturned) {
            melnoLinViewModel.refreshAllLinks(networkType)
        }
    }

    override fun onStop() {
        super.onStop()
        // Closes any loading dialog once the activity is stopped; only a later loading event shows
        // it again.
        if (DialogUtils.isLoadingDialogShowing()) {
            DialogUtils.dismissLoadingDialog()
        }
    }


}
