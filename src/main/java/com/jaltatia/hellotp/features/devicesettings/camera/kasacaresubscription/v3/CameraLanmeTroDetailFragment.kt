/*
 * Shows a camera's cloud subscription details: the plan name, a renewal or free-trial end date,
 * and an optional free storage offer. The fragment reads a device id from its arguments, builds
 * the presenter from the app's dependency container, and asks it to load the plan once the view
 * exists. The presenter answers through showSubscriptionPlan, showCarePlan, showFreeStorage,
 * setLoading and showErrorMessage. When no plan name can be shown for the device, the fragment
 * asks the presenter to load free storage info as well. Clicks on the free offering row go to an
 * optional DetailListener, and clicks on the plan row open the plan viewer activity.
 */
package com.jaltatia.hellotp.features.devicesettings.camera.kasacaresubscription.v3

import app.core.AppController
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.ConfigurationCompat
import app.dialog2.ProgressHelper
import resources.LayoutIds
import app.resources4.StringIds
import app.resources4.ViewIds
import app.timefield.ui.ControlRow
import app.timefield.ui.ControlRowModel
import com.google.android.material.snackbar.Snackbar
import com.jaltatia.hellotp.data.lanmetro.FreeCloudStorageRepository
import com.jaltatia.hellotp.data.lanmetro.LanmeTroRepository
import com.jaltatia.hellotp.data.lanmetro.model.LanmeTroFreeStorageInfo
import com.jaltatia.hellotp.data.lanmetro.model.LanmeTroPlan
import com.jaltatia.hellotp.features.lanmetro.LanmeTroInfoPersistence
import com.jaltatia.hellotp.features.lanmetro.LanmeTroInfoRepository
import com.jaltatia.hellotp.features.lanmetro.model.LanmeTroSubscriptionPlan
import com.jaltatia.hellotp.features.kasaweb.LanmeTroPlanViewerActivity
import com.jaltatia.hellotp.ui.mvp.AbstractMvpFragment
import com.jaltatia.hellotp.util.LocalizationHelper
import com.midetec.iot.devices.DeviceContext
import java.text.SimpleDateFormat

class CameraLanmeTroDetailFragment : AbstractMvpFragment<LanmeTroSubscriptionView, LanmeTroSubscriptionPresenter>(), LanmeTroSubscriptionView {

    /**
     * Row wrappers that are bound with click handlers in onViewCreated and later only have their
     * name text replaced.
     */
    private lateinit var planNameViewDelegate: ControlRow
    private lateinit var freeOfferingViewDelegate: ControlRow

    /**
     * Set only through setListener or newInstance; a null listener makes the free offering click
     * do nothing.
     */
    private var listener: DetailListener? = null

    /**
     * Shared by the renewal and free-trial paths, so whichever of them runs last decides its text.
     */
    private var renewsDateView: TextView? = null
    private var freeOfferingContainer: View? = null
    private var freeOfferingExpiresView: TextView? = null

    /**
     * Set only when the arguments hold a non-empty device id; reading it while unset throws.
     */
    private lateinit var deviceContext: DeviceContext

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = inflater.inflate(LayoutIds.fragment_camera_kasa_care_detail, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Has to run before loadSubscriptionPlan, which reads deviceContext.
        readDeviceIdArgument()

        renewsDateView = view.findViewById(ViewIds.view_plan_renews_date)
        freeOfferingContainer = view.findViewById(ViewIds.view_free_offering_container)
        freeOfferingExpiresView = view.findViewById(ViewIds.view_free_offering_expires_date)

        planNameViewDelegate = ControlRow(view.findViewById(ViewIds.view_kasa_care_plan_name))
        // The click listener is bound once here, and the later setNameText calls change only the
        // text.
        planNameViewDelegate.bind(ControlRowModel.Builder()
                .setClickListener { openPlanViewer(it) }
                .build())

        freeOfferingViewDelegate = ControlRow(view.findViewById(ViewIds.view_free_offering_duration))
        freeOfferingViewDelegate.bind(ControlRowModel.Builder()
                .setClickListener() { onFreeOfferingClick(it) }
                .build())

        presenter.loadSubscriptionPlan(deviceContext)
    }

    override fun showErrorMessage(errorMsg: String) {
        // Shows the same generic string whatever errorMsg holds, and does nothing once the
        // fragment has no view.
        view?.let { Snackbar.make(it, StringIds.text_something_went_wrong, Snackbar.LENGTH_SHORT).show() }
    }

    override fun setLoading(show: Boolean) {
        // Returns early while the fragment is detached, because the activity would then be
        // missing.
        if (!isAdded) return

        if (show) {
            // Showing and hiding use the same LOADING_DIALOG_TAG, so the hide call finds the
            // dialog the show call created.
            ProgressHelper.showProgressWithIndicator(activity as AppCompatActivity?, LOADING_DIALOG_TAG, true);
        } else {
            ProgressHelper.hideMessage(activity as AppCompatActivity?, LOADING_DIALOG_TAG);
        }
    }

    override fun createPresenter(): LanmeTroSubscriptionPresenter {
        val lanmeTroRepository = AppController.getInstance().dependencyContainer[LanmeTroRepository::class.java]
        val lanmeTroInfoRepository = AppController.getInstance().dependencyContainer[LanmeTroInfoRepository::class.java]
        val persistence = AppController.getInstance().dependencyContainer[LanmeTroInfoPersistence::class.java]
        val freeStorageRepository = AppController.getInstance().dependencyContainer[FreeCloudStorageRepository::class.java]

        // Each `!!` throws if the container has no entry for that type, so all four must be
        // registered before this fragment is created.
        return CameraLanmeTroDetailPresenter(lanmeTroRepository!!, lanmeTroInfoRepository!!, persistence!!, freeStorageRepository!!)
    }

    fun setListener(listener: DetailListener?) {
        this.listener = listener
    }

    private fun openPlanViewer(view: View) {
        activity?.let { LanmeTroPlanViewerActivity.start(it) }
    }

    private fun onFreeOfferingClick(view: View) {
        listener?.onFreeOfferingDurationClick()
    }

    private fun showFreeTrialEnd(plan: LanmeTroPlan?) {
        val endDate = formatFreeTrialEnd(plan)

        if(endDate != null) {
            renewsDateView?.visibility = View.VISIBLE
            renewsDateView?.text = getString(StringIds.kasa_care_free_trial_ends_on, endDate)
        }
    }

    private fun showRenewsOn(plan: LanmeTroPlan?) {
        val renewsOnDate = formatRenewsOn(plan)

        if(renewsOnDate != null) {
            renewsDateView?.visibility = View.VISIBLE
            renewsDateView?.text = getString(StringIds.kasa_care_plan_renews_on, renewsOnDate)
        }
    }

    private fun updatePlanNameFromPlan(plan: LanmeTroPlan?) {
        // A null plan falls back to the no-subscription string.
        val planName = buildPlanDescription(plan) ?: getString(StringIds.kasa_care_no_subscription)
        planNameViewDelegate.setNameText(planName)
    }

    private fun updatePlanName(plan: LanmeTroSubscriptionPlan?) {
        val name: String?

        // Don't display the plan name for Free/Spot plans
        if (isSpotOrFreePlan(plan)) {
            name = null
        } else {
            name = buildSubscriptionPlanName(plan)
        }

        val text = if(name != null) name else getString(StringIds.kasa_care_no_subscription)
        planNameViewDelegate.setNameText(text)

        // Both spot/free plans and plans without a name land here, so each of them shows
        // no-subscription and triggers a further load.
        if (name == null) {
            requestPlanRefresh()
        }
    }

    private fun buildPlanDescription(plan: LanmeTroPlan?): String? {
        if(plan == null) {
            return null
        }

        // Two known plan ids get a localized tier name. Any other id puts the plan's default title
        // into the same description template.
        return when(plan.id) {
            "lanmetro.v3.plans.premium.v1" -> getString(StringIds.loc_lanmetro_plan_description, getString(StringIds.loc_lanmetro_plan_premium))
            "lanmetro.v3.plans.plus.v1" -> getString(StringIds.loc_lanmetro_plan_description, getString(StringIds.loc_lanmetro_plan_plus))
            else -> getString(StringIds.loc_lanmetro_plan_description, plan.defaultTitle)
        }
    }

    private fun buildSubscriptionPlanName(plan: LanmeTroSubscriptionPlan?): String? {
        if(plan == null) {
            return null
        }

        // A result of 0 means no string resource matched locKey, and then the plan's default title
        // is used instead.
        val resId = LocalizationHelper.getStringResId(activity, plan.locKey)

        return if(resId != 0) {
            getString(StringIds.loc_lanmetro_plan_description, getString(resId))
        } else {
            getString(StringIds.loc_lanmetro_plan_description, plan.defaultTitle)
        }
    }

    private fun readDeviceIdArgument() {
        val id = arguments?.getString(EXTRA_DEVICE_ID_KEY)
        if (!TextUtils.isEmpty(id)) {
            deviceContext = AppController.getInstance().deviceManager.getDeviceContext(id!!)
        }
    }

    private fun formatRenewsOn(plan: LanmeTroPlan?): String? {
        // The value is taken as epoch milliseconds. A null plan or a null renewal time gives null,
        // and the caller then leaves the date view unchanged.
        return plan?.planRenewsOn?.let { formatDate(it.toLong()) }
    }

    private fun formatFreeTrialEnd(plan: LanmeTroPlan?): String? {
        return plan?.freeTrialEndTime?.let { formatDate(it.toLong()) }
    }

    private fun formatDate(timeStamp: Long): String {
        // The pattern is fixed as month/day/year, and the first configured locale only affects how
        // the digits are rendered.
        val locale = ConfigurationCompat.getLocales(resources.configuration)[0]
        val dateFormat = SimpleDateFormat("MM/dd/yyyy", locale)
        // SimpleDateFormat.format treats the Long as milliseconds since the epoch in the default
        // time zone.
        return dateFormat.format(timeStamp)
    }

    private fun isDeviceIncluded(plan: LanmeTroPlan?): Boolean {
        if(plan == null) {
            return false
        }

        // The plan counts for this camera only if its device id appears in includedDevices.
        return plan.includedDevices.contains(deviceContext.deviceId)
    }

    private fun isSpotOrFreePlan(plan: LanmeTroSubscriptionPlan?): Boolean {
        return plan?.lanmeTroKey == "spot" || plan?.lanmeTroKey == "free"
    }

    override fun showSubscriptionPlan(plan: LanmeTroSubscriptionPlan?) {
        updatePlanName(plan)
    }

    override fun showCarePlan(plan: LanmeTroPlan?) {
        // A null plan also takes this branch, so the name is reset to no-subscription and free
        // storage info is requested.
        if(!isDeviceIncluded(plan)) {
            planNameViewDelegate.setNameText(getString(StringIds.kasa_care_no_subscription))

            requestPlanRefresh()

            return
        }

        updatePlanNameFromPlan(plan)

        // When the free-trial flag is set, the trial end date is shown instead of the renewal
        // date.
        val isFreeTrial = plan != null && plan.isFreeTrial

        if (isFreeTrial) {
            showFreeTrialEnd(plan)
        } else {
            showRenewsOn(plan)
        }
    }

    override fun showFreeStorage(freeOfferingInfo: LanmeTroFreeStorageInfo?) {
        // Nothing changes unless the offer is explicitly supported, so a null or false isSupported
        // keeps the container in its layout state.
        if (freeOfferingInfo != null && freeOfferingInfo.isSupported == true) {
            // Whole years are computed by integer division, for example 730 days gives 2 and 400
            // days gives 1.
            val days = freeOfferingInfo.freeOfferingLengthInDays?.div(365)
            val text = getString(StringIds.kasa_care_two_year_free_offering, days.toString())

            freeOfferingContainer?.visibility = View.VISIBLE
            freeOfferingViewDelegate.setNameText(text)

            // A missing end date shows the offer's expiry as the to-be-determined string.
            if(freeOfferingInfo.freeOfferingEndsOn != null) {
                val text = getString(StringIds.kasa_care_free_offering_expires_on, formatDate(freeOfferingInfo.freeOfferingEndsOn!!.toLong()))
                freeOfferingExpiresView?.text = text
            } else {
                val text = getString(StringIds.kasa_care_free_offering_expires_on, getString(StringIds.text_tbd))
                freeOfferingExpiresView?.text = text
            }

            freeOfferingExpiresView?.visibility = View.VISIBLE
        }
    }

    // Asks the presenter for further plan data when no plan name could be shown for this device
    private fun requestPlanRefresh() {
        presenter.loadFreeStorageInfo(deviceContext)
    }

    interface DetailListener {
        fun onFreeOfferingDurationClick()
    }

    companion object {
        private val TAG = CameraLanmeTroDetailFragment::class.java.simpleName
        /**
         * This tag identifies the loading dialog across the show and hide calls.
         */
        private val LOADING_DIALOG_TAG = TAG + "._TAG_LOADING_DIALOG"

        fun getTag() = TAG

        fun getLoadingDialogTag() = LOADING_DIALOG_TAG

        /**
         * This key is built from the class name, so newInstance and readDeviceIdArgument agree on
         * it.
         */
        private val EXTRA_DEVICE_ID_KEY = "${TAG}_EXTRA_DEVICE_ID"
        fun getExtraDeviceIdKey() = EXTRA_DEVICE_ID_KEY

        /**
         * Only the device id goes into the arguments. The listener is set on this instance
         * directly and is not part of the bundle, so a copy rebuilt from the arguments has none
         * until setListener is called.
         */
        fun newInstance(deviceContext: DeviceContext, listener: DetailListener?): CameraLanmeTroDetailFragment {
            val fragment = CameraLanmeTroDetailFragment().apply {
                setListener(listener)

                this.arguments = Bundle().also {
                    it.putString(EXTRA_DEVICE_ID_KEY, deviceContext.deviceId)
                }
            }

            return fragment
        }
    }
}
