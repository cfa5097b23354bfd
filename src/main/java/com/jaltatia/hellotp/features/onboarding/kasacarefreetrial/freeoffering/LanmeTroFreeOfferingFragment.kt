/*
 * Shows a free cloud-storage offer for one device: it inflates the layout, fills a feature list
 * from cached plan data, and asks the presenter to load the offer, which calls back into
 * showFreeStorageInfo and setStorageEnabled. The device id and the onboarding flag travel through
 * the arguments Bundle built by newInstance and are read back in onViewCreated. In the onboarding
 * flow the primary button forwards to the ActionListener; otherwise the button is hidden and a
 * back arrow is shown instead. The listener is kept in a plain field, not in the arguments.
 */
package com.jaltatia.hellotp.features.onboarding.kasacarefreetrial.freeoffering

import app.core.AppController
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.ConfigurationCompat
import app.dialog2.ProgressHelper
import resources.LayoutIds
import app.resources4.StringIds
import app.resources4.ViewIds
import com.jaltatia.hellotp.data.lanmetro.FreeCloudStorageRepository
import com.jaltatia.hellotp.data.lanmetro.model.LanmeTroFeature
import com.jaltatia.hellotp.data.lanmetro.model.LanmeTroFreeStorageInfo
import com.jaltatia.hellotp.features.devicesettings.camera.kasacaresubscription.v3.CameraLanmeTroDetailFragment
import com.jaltatia.hellotp.features.lanmetro.LanmeTroInfoRepository
import com.jaltatia.hellotp.features.lanmetro.model.LanmeTroSubscriptionPlan
import com.jaltatia.hellotp.features.lanmetro.planview.featurelistview.LanmeTroFeatureListView
import com.jaltatia.hellotp.ui.mvp.AbstractMvpFragment
import com.midetec.iot.devices.DeviceContext
import java.text.SimpleDateFormat

class LanmeTroFreeOfferingFragment : AbstractMvpFragment<FreeStorageView, FreeOfferingDeviceView>(), FreeStorageView {
    /**
     * Set through setListener, which newInstance calls; while it is null, primary clicks do
     * nothing.
     */
    private var listener: ActionListener? = null
    /**
     * Looked up from the device id argument in readArguments; stays null when no id was passed,
     * and then no offer info is loaded.
     */
    private var deviceContext: DeviceContext? = null
    /**
     * Must be read from the arguments before initViews, which hides the primary button when it is
     * false.
     */
    private var isOnboardingFlow: Boolean = true

    interface ActionListener {
        fun onPrimaryAction()
    }

    companion object {
        val TAG: String = LanmeTroFreeOfferingFragment::class.java.simpleName
        val DEVICE_ID_KEY = TAG + "KEY_EXTRA_DEVICE_ID"
        val ONBOARDING_FLOW_KEY = "${TAG}_KEY_EXTRA_IS_ONBOARDING_FLOW"

        /**
         * Only the device id is stored, not the DeviceContext itself, so readArguments resolves it
         * again through the device manager.
         */
        fun newInstance(deviceContext: DeviceContext,
                        listener: ActionListener?,
                        isOnboardingFlow: Boolean = true): LanmeTroFreeOfferingFragment {
            val fragment = LanmeTroFreeOfferingFragment()
            fragment.setListener(listener)
            val args = Bundle()
            args.putString(DEVICE_ID_KEY, deviceContext.deviceId)
            args.putBoolean(ONBOARDING_FLOW_KEY, isOnboardingFlow)

            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutIds.fragment_kasa_care_free_offering, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before initViews and the load, because both use deviceContext and
        // isOnboardingFlow.
        readArguments()
        initViews(view)
        // The presenter reports back through setStorageEnabled and showFreeStorageInfo on this
        // fragment.
        deviceContext?.let { presenter.loadFreeOfferingInfo(it) }
    }

    private fun initViews(view: View) {
        showFeatures(view)
        val button: TextView? = view.findViewById(ViewIds.button_primary)
        val navBackImageView: ImageView? = view.findViewById(ViewIds.image_nav_back)
        button?.setOnClickListener(::onPrimaryClick)
        // Outside onboarding the fragment acts as a detail page: no primary action, only the back
        // arrow.
        if (!isOnboardingFlow) {
            button?.visibility = View.GONE
            navBackImageView?.visibility = View.VISIBLE
            navBackImageView?.setOnClickListener(::onBackClick)
        }
    }

    private fun onPrimaryClick(it: View) {
        this.listener?.onPrimaryAction()
    }

    private fun onBackClick(view: View) {
        activity?.onBackPressed()
    }

    fun setListener(listener: ActionListener?) {
        this.listener = listener
    }

    private fun readArguments() {
        arguments?.getString(DEVICE_ID_KEY)?.let {
            this.deviceContext = AppController.getInstance().deviceManager.getDeviceContext(it)
        }
        // Both a missing key and missing arguments give true, so the onboarding layout is the
        // default.
        isOnboardingFlow = arguments?.getBoolean(ONBOARDING_FLOW_KEY, true) ?: true
    }

    /**
     * When the info is null or isSupported is not true, nothing changes and the layout's own texts
     * remain. The years come from integer division, so 730 days gives 2 and 400 days gives 1.
     */
    override fun showFreeStorageInfo(freeOfferingInfo: LanmeTroFreeStorageInfo?) {
        if (freeOfferingInfo != null && freeOfferingInfo.isSupported == true) {
            val descTextView = view?.findViewById<TextView>(ViewIds.text_desc)
            val totalYears = freeOfferingInfo.freeOfferingLengthInDays?.div(365)
            view?.findViewById<TextView>(ViewIds.text_title)?.text =
                getString(StringIds.kasa_care_two_year_free_offering, "$totalYears")
            // Without an end date, the description view is hidden rather than left with the
            // layout's text.
            freeOfferingInfo.freeOfferingEndsOn?.let {
                descTextView?.text = this.getString(StringIds.free_offering_description, formatDate(it))
            } ?: run { descTextView?.visibility = View.GONE }
        }
    }

    /**
     * Calls that arrive after the fragment is no longer active are ignored. Showing and hiding use
     * the same dialog tag, so hide removes the dialog that show opened.
     */
    override fun setStorageEnabled(show: Boolean) {
        if (!isActive) {
            return
        }
        if (show) {
            ProgressHelper.showProgressWithIndicator(activity as AppCompatActivity?,
                    CameraLanmeTroDetailFragment.getLoadingDialogTag(), true)
        } else {
            ProgressHelper.hideMessage(activity as AppCompatActivity?,
                    CameraLanmeTroDetailFragment.getLoadingDialogTag())
        }
    }

    /**
     * The repository comes from the app-wide dependency container; the non-null cast fails if no
     * entry is registered for that class.
     */
    override fun createPresenter(): FreeOfferingDeviceView {
        return LanmeTroFreeOfferingPresenter(
                AppController.getInstance().dependencyContainer[FreeCloudStorageRepository::class.java] as FreeCloudStorageRepository
        )
    }

    /**
     * The Long is read as milliseconds since the epoch. The pattern stays month/day/year; only the
     * first configured locale is applied.
     */
    private fun formatDate(timeStamp: Long): String {
        val locale = ConfigurationCompat.getLocales(resources.configuration)[0]
        return SimpleDateFormat("MM/dd/yyyy", locale).format(timeStamp)
    }

    private fun showFeatures(view: View) {
        val lanmeTroFeatureListView = view.findViewById<LanmeTroFeatureListView>(
                ViewIds.kasa_care_feature_list_view)
        val features = getDefaultFeatures()
        lanmeTroFeatureListView.setFeatures(features, true)
    }

    // Features of the free basic plan when the device is eligible, otherwise of the spot plan
    private fun getDefaultFeatures(): MutableList<LanmeTroFeature> {
        val features = mutableListOf<LanmeTroFeature>()
        val repository: LanmeTroInfoRepository? = AppController.getInstance().dependencyContainer[LanmeTroInfoRepository::class
                .java] as LanmeTroInfoRepository
        // A null repository or null device info leads to the "spot" plan.
        val deviceInfo = repository?.getCachedDeviceInfo(deviceContext)
        val lanmeTroKey = if (deviceInfo?.isEligibleForFreeBasicPlan() == true) {
            "free"
        } else {
            "spot"
        }
        // Takes the first plan whose key matches, then its "default" feature set. The result is an
        // empty list when the repository, the plan or that set is missing.
        val defaultFeatures = repository?.getAllAvailablePlans()
                ?.firstOrNull { (it as LanmeTroSubscriptionPlan).lanmeTroKey == lanmeTroKey }
                ?.let { (it as LanmeTroSubscriptionPlan).featureSets?.get("default") }
        defaultFeatures?.let {
            features.addAll(it)
        }
        return features
    }
}
