/*
 * Shows the premium subscription page for one device and drives it through a presenter.
 * onViewCreated binds the views, fills the icon and name, writes the cap text with 10, then asks
 * the presenter for the plan, which returns through showLanmeTroPlan. The primary button shows
 * progress and passes the device to the presenter; showLoading then replaces this page with the
 * success fragment, while showError hides progress and shows a snackbar. The nav icon and link
 * text end the flow through the listener. The constructor takes arguments, so the hosting
 * activity's fragment factory builds it after recreation.
 */
package com.jaltatia.hellotp.features.onboarding.kasacaresubsription

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.activity.BackPressHandler
import app.config.AppConfig
import app.dialog2.ProgressHelper
import app.resources4.DrawableIds
import app.resources4.LayoutRes2
import app.resources4.StringIds
import app.resources4.ViewIds
import com.google.android.material.snackbar.Snackbar
import com.jaltatia.hellotp.data.lanmetro.LanmeTroRepository
import com.jaltatia.hellotp.data.lanmetro.model.LanmeTroPlan
import com.jaltatia.hellotp.features.device.DeviceImageResolver
import com.jaltatia.hellotp.ui.mvp.AbstractMvpFragment
import com.jaltatia.hellotp.ui.titlebar.TitleBarView
import com.jaltatia.hellotp.util.AppLog
import com.jaltatia.smarthome.model.PortraitManager
import com.midetec.iot.devices.DeviceContext
import com.midetec.lanmetro.v3.model.KCBillingCycle

class LanmeTroPremiumSubscriptionFragment(
    private val deviceContext: DeviceContext?,
    private val lanmeTroRepository: LanmeTroRepository,
    private val listener: SubscriptionCallback
) : AbstractMvpFragment<SubscriptionPlanView, SubscriptionDeviceView>(),
    SubscriptionPlanView, BackPressHandler {

    /**
     * All three are set in onViewCreated and must not be used before it.
     */
    lateinit var deviceImageResolver: DeviceImageResolver
    lateinit var planPrice: TextView
    lateinit var subscribedDeviceNum: TextView

    /**
     * Does nothing while inForeground is false or the fragment has no activity, so late presenter
     * callbacks neither show nor hide progress.
     */
    private fun setLoadingVisible(show: Boolean) {
        if (inForeground && activity != null) {
            if (show) {
                ProgressHelper.showProgress(activity as AppCompatActivity, ProgressHelper.TAG)
            } else {
                ProgressHelper.hideMessage(activity as AppCompatActivity, ProgressHelper.TAG)
            }
        }
    }

    override fun onBackPressed(): Boolean {
        return true
    }

    override fun showError(errorMsg: String) {
        setLoadingVisible(false)
        // Progress is hidden first, then the message is shown only if the page is in front and has
        // a view.
        if (inForeground && view != null) {
            Snackbar.make(view!!, errorMsg, Snackbar.LENGTH_SHORT).show()
        }
    }

    /**
     * Hides progress and puts the success page in ViewIds.content under this fragment's tag,
     * handing it the same device and listener.
     */
    override fun showLoading() {
        setLoadingVisible(false)
        val fragment: AddLanmeTroSubscriptionSuccessfullyFragment =
            AddLanmeTroSubscriptionSuccessfullyFragment.newInstance(deviceContext, listener)
        try {
            activity?.apply {
                if (fragment.isAdded) {
                    supportFragmentManager.beginTransaction().show(fragment).commit()
                } else {
                    supportFragmentManager.beginTransaction()
                        .replace(ViewIds.content, fragment, tag).commit()
                }
            }
        } catch (e: IllegalStateException) {
            AppLog.warn(
                LanmeTroPremiumSubsciptionActivity.getLogTag,
                AppLog.getStackTraceString(e)
            )
        }
    }

    override fun showLanmeTroPlan(lanmeTroPlan: LanmeTroPlan?) {
        // A null plan closes the activity without setting a result.
        if (lanmeTroPlan == null) {
            activity?.finish()
            return
        }
        subscribedDeviceNum.text =
            getString(StringIds.current_subscribed_device_num, lanmeTroPlan.includedDevices.size)
        // The price is the currency symbol, the amount with two decimals in the default locale,
        // then the period text; for example 4.5 monthly gives the symbol, "4.50", "/" and the
        // monthly text.
        var price: String = CurrencySymbols.getCurrencySymbol(lanmeTroPlan.currency.toString())
        price += String.format("%.2f", lanmeTroPlan.unitAmount)
        // Every cycle other than monthly gets the yearly suffix.
        if (KCBillingCycle.monthly == lanmeTroPlan.billingCycle) {
            price += "/" + this.getString(StringIds.kasa_care_price_per_month)
        } else {
            price += "/" + this.getString(StringIds.kasa_care_price_per_year)
        }
        planPrice.text = price
    }

    private fun fetchPlan() {
        presenter.onSubscriptionRequested()
    }

    private fun getDeviceIconResId(): Int {
        // Needs a non-null deviceContext and deviceImageResolver; a zero activated-state id falls
        // back to the default drawable.
        val deviceImages = deviceImageResolver.getPowerStates(deviceContext!!)
        val backgroundId: Int = deviceImages.getValue(android.R.attr.state_activated)
        return if (backgroundId != 0) {
            backgroundId
        } else {
            DrawableIds.icon_device_kc_120_on
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            LayoutRes2.fragment_layout_kasa_care_premium_subscription,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Assigned before getDeviceIconResId, which uses it on the next line.
        deviceImageResolver = DeviceImageResolver(PortraitManager.create(context), resources, context)
        (view.findViewById<View>(ViewIds.camera_icon) as ImageView)
            .setImageResource(getDeviceIconResId())

        (view.findViewById<View>(ViewIds.camera_name) as TextView).text = deviceContext?.deviceAlias
        // The views bound with non-null assertions must exist in this layout; showLanmeTroPlan
        // writes to them.
        planPrice = (view.findViewById(ViewIds.plan_price) as TextView?)!!
        subscribedDeviceNum = (view.findViewById(ViewIds.subscribed_device_num) as TextView?)!!
        (view.findViewById<View>(ViewIds.plan_device_nums) as TextView).text =
            getString(StringIds.text_devices_upper, 10)
        view.findViewById<TextView>(ViewIds.button_primary)
            .setOnClickListener { onPrimaryButtonClicked(it) }
        view.findViewById<ImageView>(ViewIds.image_nav_icon).setOnClickListener { onNavIconClicked(it) }

        view.findViewById<TextView>(ViewIds.button_link_text).setOnClickListener { onLinkClicked(it) }

        // The plan request starts only after planPrice and subscribedDeviceNum are bound, since
        // its result writes to them.
        fetchPlan()
        setupTitleBar(view)
    }

    private fun setupTitleBar(view: View) {
        view.findViewById<TitleBarView?>(ViewIds.title_bar)?.apply {
            settitleIconDescription(getString(StringIds.close), getString(StringIds.close))
        }
    }

    private fun onPrimaryButtonClicked(view: View) {
        // The progress shown here stays until showLoading or showError hides it.
        setLoadingVisible(true)
        presenter.onDeviceSelected(deviceContext)
    }

    private fun onNavIconClicked(view: View) {
        // The nav icon and the link text both end the flow without adding the device.
        listener.onSubscriptionDone()
    }

    private fun onLinkClicked(view: View) {
        listener.onSubscriptionDone()
    }

    /**
     * The presenter gets the repository the hosting activity passed into the constructor.
     */
    override fun createPresenter(): SubscriptionDeviceView {
        return LanmeTroPremiumSubscriptionPresenter(
            context, AppConfig.getOrCreateInstance(context), lanmeTroRepository
        )
    }

    companion object {

        private val TAG: String = LanmeTroPremiumSubscriptionFragment::class.java.simpleName

        val getLogTag: String
            get() = TAG

    }
}
