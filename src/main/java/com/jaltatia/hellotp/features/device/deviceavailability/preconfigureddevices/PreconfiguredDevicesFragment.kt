/*
 * Shows the preconfigured devices in a sectioned list and turns each user action into an event for
 * a presenter, which answers with a state rendered by onDeviceChosen. onViewCreated wires the
 * views and adapters, then sends InitData; later events come from row clicks, the SmartRE
 * authentication dialog, onDeviceReady and the PSE certification result. States can refill the
 * list, toggle a progress dialog, open dialogs or activities, or finish the host activity. The
 * list adapter holds the rows and the section adapter wraps it with headers, so click positions
 * must be mapped from section to list positions. The same boolean argument chooses both the
 * filtered load and whether IdleState closes the host.
 */
package com.jaltatia.hellotp.features.device.deviceavailability.preconfigureddevices

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.config.AppConfig
import app.core.AppController
import app.devicealias.DeviceRequestProvider
import app.onboarding.discovery.AmazonOnboardingPresenter
import app.pse.PseCertificationStore
import app.resources4.DrawableIds
import app.resources4.LayoutRes2
import app.resources4.StringIds
import app.resources4.ViewIds
import itemclick.RecyclerItemClickHelper
import com.jaltatia.hellotp.data.lanmetro.LanmeTroRepository
import com.jaltatia.hellotp.features.device.authentication.smartre.SmartREAuthenticationDialogFragment
import com.jaltatia.hellotp.features.device.base.BaseDeviceSectionedAdapter
import com.jaltatia.hellotp.features.device.deviceavailability.AddDeviceViewType
import com.jaltatia.hellotp.features.device.deviceavailability.device.AddDeviceItemFactory
import com.jaltatia.hellotp.features.device.deviceavailability.preconfigureddevices.PreconfiguredDeviceEvent.AcceptPSECertificationForJP
import com.jaltatia.hellotp.features.device.deviceavailability.preconfigureddevices.PreconfiguredDeviceEvent.AddPreconfiguredDevice
import com.jaltatia.hellotp.features.device.deviceavailability.preconfigureddevices.PreconfiguredDeviceEvent.AddValidPreconfiguredDevice
import com.jaltatia.hellotp.features.device.deviceavailability.preconfigureddevices.PreconfiguredDeviceEvent.InitData
import com.jaltatia.hellotp.features.device.deviceavailability.preconfigureddevices.PreconfiguredDeviceEvent.RejectPSECertificationForJP
import com.jaltatia.hellotp.features.device.deviceavailability.preconfigureddevices.PreconfiguredDevicesState.AuthenticateDeviceState
import com.jaltatia.hellotp.features.device.deviceavailability.preconfigureddevices.PreconfiguredDevicesState.CompletedState
import com.jaltatia.hellotp.features.device.deviceavailability.preconfigureddevices.PreconfiguredDevicesState.DataState
import com.jaltatia.hellotp.features.device.deviceavailability.preconfigureddevices.PreconfiguredDevicesState.IdleState
import com.jaltatia.hellotp.features.device.deviceavailability.preconfigureddevices.PreconfiguredDevicesState.LoadingState
import com.jaltatia.hellotp.features.device.deviceavailability.preconfigureddevices.PreconfiguredDevicesState.PreconfigureGSSDevice
import com.jaltatia.hellotp.features.device.deviceavailability.preconfigureddevices.PreconfiguredDevicesState.PromptPSECertificationForJPState
import com.jaltatia.hellotp.features.device.psecertification.PSECertificationJPActivity
import com.jaltatia.hellotp.features.onboarding.OnboardingCriteria
import com.jaltatia.hellotp.features.onboarding.OnboardingDeviceActivity
import com.jaltatia.hellotp.features.onboarding.common.timeoutconfig.OnboardingDiscoveryTimeoutPersistence
import com.jaltatia.hellotp.features.onboarding.presetupvalidation.PreSetupValidator
import com.jaltatia.hellotp.features.onboarding.wifisetup.backgroundtasks.DeviceSetupBackgroundTasks
import com.jaltatia.hellotp.features.onboarding.wifisetup.backgroundtasks.DeviceSetupDependencies
import com.jaltatia.hellotp.features.onboarding.wifisetup.backgroundtasks.PreSetupBackgroundTaskExecutor
import com.jaltatia.hellotp.features.onboarding.wss.accountlesscontrol.AccountlessControlActivity
import com.jaltatia.hellotp.model.AccountManager
import com.jaltatia.hellotp.model.DeviceType
import com.jaltatia.hellotp.ui.TextViewPlus
import com.jaltatia.hellotp.ui.adapter.SimpleSectionedRecyclerViewAdapter
import com.jaltatia.hellotp.ui.adapter.decoration.DividerItemDecoration
import com.jaltatia.hellotp.ui.mvp.AbstractMvpFragment
import com.jaltatia.hellotp.util.AppLog
import com.jaltatia.smarthome.model.TimeZoneInfo
import com.midetec.iot.context.DeviceContextImpl
import com.midetec.iot.devices.DeviceContext
import location.DeviceLocationUpdater

/**
 * Acts as the presenter's view through PreconfiguredSectionListener and as the row click listener
 * for the RecyclerView.
 */
class PreconfiguredDevicesFragment : AbstractMvpFragment<PreconfiguredSectionListener, PreconfiguredDeviceListener>(),
        PreconfiguredSectionListener, RecyclerItemClickHelper.OnItemClickListener {

    private lateinit var recyclerView: RecyclerView
    private lateinit var linkText: TextViewPlus
    /**
     * Holds the device rows; the RecyclerView only sees it through sectionAdapter, so its indexes
     * differ from the positions the RecyclerView reports.
     */
    private lateinit var listAdapter: PreconfiguredDevicesAdapter
    private lateinit var sectionAdapter: BaseDeviceSectionedAdapter
    /**
     * Set in onAttach only when the host context implements the interface; the link text's click
     * handler reads it.
     */
    private lateinit var listener: OnLinkButtonClickedListener

    /** Opened for the filtered devices only, the screen has nothing left to show once they are gone. */
    private val shouldFinishActivity: Boolean
        get() = getBooleanArgument()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(LayoutRes2.fragment_preconfigured_devices, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // bindViews must run first: initSectionAdapter wraps the listAdapter created there and
        // replaces the adapter it set on the RecyclerView.
        bindViews(view)
        initSectionAdapter()

        val showFilteredDevices = getBooleanArgument()
        // Despite its name, onSectionsLoaded is the single entry point for every event sent to the
        // presenter; InitData starts the first load.
        presenter.onSectionsLoaded(InitData(showFilteredDevices))
    }

    override fun onPause() {
        super.onPause()
        AppLog.debug(TAG, "onPause()")
        // Discovery is stopped and released only when the host is finishing, so a pause caused by
        // opening the certification screen or a dialog leaves it running.
        val hostActivity = activity
        // Stop device discovery once the hosting activity is closing
        if (hostActivity != null && hostActivity.isFinishing) {
            app.appManager.discoveryManager.stopDiscovery()
            app.appManager.discoveryManager.release()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // A host without the interface only logs a warning and leaves listener unset.
            listener = context as OnLinkButtonClickedListener
        } catch (e: ClassCastException) {
            AppLog.warn(TAG, "must implement OnLinkButtonClickedListener")
        }
    }

    override fun createPresenter(): PreconfiguredDeviceListener {
        // Builds the presenter with its onboarding, settings, account, location, certification and
        // pre-setup collaborators; the background tasks come from buildPreSetupTasks.
        return PreconfiguredDevicesPresenter(
                AmazonOnboardingPresenter(AppConfig.getInstanceFromApp(app),
                        OnboardingDiscoveryTimeoutPersistence.getInstance(AppController.getApplication())),
                AppConfig.getInstanceFromApp(app),
                app.appManager,
                app.appSettingsManager,
                AccountManager.getInstance(),
                app.deviceClient.locationStore,
                app.deviceClient.locationManager,
                PseCertificationStore(AppController.getApplication()),
                buildPreSetupTasks(),
                PreSetupBackgroundTaskExecutor(AppConfig.getOrCreateInstance(AppController.getApplication())))
    }

    override fun onItemClick(recyclerView: RecyclerView, position: Int, view: View) {
        // The helper reports positions in the section adapter, which include header rows, so they
        // are converted to listAdapter positions first.
        val sectionPosition = getSectionPosition(position)
        // When no view model exists at the mapped position, the click is ignored and no event is
        // sent.
        val viewModel = listAdapter.getViewModel(sectionPosition) ?: return

        onDeviceSelected(viewModel.deviceContext)
    }

    /**
     * Renders each state the presenter emits; a state not matched here does nothing.
     */
    override fun onDeviceChosen(viewState: PreconfiguredDevicesState) {
        when (viewState) {
            is DataState -> {
                // Rows and headers are built from the same three lists, so both come from one
                // snapshot of the presenter's data.
                val viewModels = buildDeviceViewModels(viewState.tpDevices, viewState.ffsDevices, viewState.gssDevices)
                val sections = buildDeviceSections(viewState.tpDevices, viewState.ffsDevices, viewState.gssDevices)
                updateAdapters(viewModels, sections)
            }
            is LoadingState -> setProgressVisible(viewState.show)
            is CompletedState -> showKasaAccountRequiredDialog()
            is IdleState -> finishActivityIfNeeded()
            is AuthenticateDeviceState -> showSmartReAuthDialog(viewState.deviceContext)
            is PromptPSECertificationForJPState -> startPseCertificationActivity(viewState.deviceContext)
            is PreconfigureGSSDevice -> {
                // GSS devices leave this screen: onboarding starts in the GSS flow for the
                // discovered device id, and the host is finished so Back does not return to the
                // list.
                OnboardingDeviceActivity.start(activity, OnboardingCriteria(AddDeviceViewType.DEVICE_SMART_PLUG_MINI.value,
                        supportGSSFlow = true,
                        discoveredDeviceId = viewState.deviceContext.deviceId))
                activity?.finish()
            }
        }
    }

    override fun onAuthorizationUrlReceived(authorizationUrl: String, deviceContext: DeviceContext) {
        // Each presenter callback first hides the progress dialog shown by LoadingState.
        setProgressVisible(false)
        launchAccountlessControl(authorizationUrl)
    }

    override fun onMessageReceived(message: String, deviceContext: DeviceContext) {
        setProgressVisible(false)
    }

    override fun onDeviceReady(deviceContext: DeviceContext) {
        setProgressVisible(false)
        // A device that passed the presenter's checks is sent back as AddValidPreconfiguredDevice
        // to continue setup.
        presenter?.onSectionsLoaded(AddValidPreconfiguredDevice(deviceContext))
    }

    /**
     * Discovery timeouts cause no change on this screen.
     */
    override fun onDiscoveryTimedOut() {}

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            // Matches the request code passed in startPseCertificationActivity; the device id is
            // read from the result extras and is null when no data comes back.
            PSECertificationJPActivity.RESULT_CODE_DEFAULT -> {
                val deviceId = data?.extras?.getString("EXTRA_DEVICE_ID")
                // Only acceptance and explicit disagreement send an event; any other result code,
                // such as a cancel, sends nothing.
                when (resultCode) {
                    Activity.RESULT_OK -> presenter?.onSectionsLoaded(AcceptPSECertificationForJP(deviceId))
                    PSECertificationJPActivity.RESULT_DISAGREED -> presenter?.onSectionsLoaded(RejectPSECertificationForJP(deviceId))
                }
            }
        }
    }

    /**
     * Implemented by the host to handle a click on the link text below the list.
     */
    interface OnLinkButtonClickedListener {
        fun onLinkButtonClicked()
    }

    private fun initSectionAdapter() {
        // The section adapter wraps listAdapter and becomes the RecyclerView's adapter, replacing
        // the one set in bindViews.
        sectionAdapter = BaseDeviceSectionedAdapter(activity, LayoutRes2.layout_common_picker_header_item, listAdapter)
        recyclerView.adapter = sectionAdapter
    }

    private fun startPseCertificationActivity(deviceContext: DeviceContext) {
        // The constant is used as the request code so onActivityResult can tell this result apart.
        startActivityForResult(PSECertificationJPActivity.createIntentForDevice(context, deviceContext), PSECertificationJPActivity.RESULT_CODE_DEFAULT)
    }

    private fun showSmartReAuthDialog(deviceContext: DeviceContext) {
        // A dialog already added under the tag is reused so a repeated AuthenticateDeviceState
        // does not stack dialogs; the reused dialog keeps the listener and device it was created
        // with.
        val dialogFragment = fragmentManager?.findFragmentByTag(SmartREAuthenticationDialogFragment.TAG) ?:
        SmartREAuthenticationDialogFragment.newInstance(deviceContext)
                .apply {
                    setListener(AuthenticationCallback(deviceContext, this@PreconfiguredDevicesFragment))
                }

        (dialogFragment as SmartREAuthenticationDialogFragment).showDialog(activity as AppCompatActivity?)
    }

    private fun onDeviceSelected(deviceContext: DeviceContext) {
        // Both a row click and a successful authentication submit the device through this same
        // AddPreconfiguredDevice event.
        presenter?.onSectionsLoaded(AddPreconfiguredDevice(deviceContext))
    }

    private fun launchAccountlessControl(authorizationUrl: String) {
        // Skipped when the fragment is detached and has no activity.
        activity?.let {
            AccountlessControlActivity.start(it, authorizationUrl, addDeviceViewType = AddDeviceViewType.DEVICE_SMART_PLUG_MINI)
        }
    }

    private fun setProgressVisible(show: Boolean) {
        if (show) {
            // Show and cancel share progressDialogTag so cancelling targets the dialog that was
            // shown.
            super.showProgressDialog(getString(StringIds.toast_processing), progressDialogTag)
        } else {
            super.cancelProgressDialog(progressDialogTag)
        }
    }

    private fun finishActivityIfNeeded() {
        // IdleState closes the host only when it was opened for the filtered devices.
        if (shouldFinishActivity) {
            activity?.finish()
        }
    }

    /**
     * Returns false when there are no arguments or the key is absent, so a fragment created
     * without arguments shows the unfiltered list and never finishes on IdleState.
     */
    private fun getBooleanArgument(): Boolean {
        val args = arguments
        val showFilteredDevicesExtraKey = PreconfiguredDevicesActivity.getShowFilteredDevicesExtraKey()
        if (args != null && args.containsKey(showFilteredDevicesExtraKey))
            return arguments?.getBoolean(showFilteredDevicesExtraKey) ?: false
        return false
    }

    /**
     * Build pre-setup dependencies and return the pre-setup tasks.
     *
     * @return a [DeviceSetupBackgroundTasks] instance.
     */
    private fun buildPreSetupTasks(): DeviceSetupBackgroundTasks {
        val appConfig = AppConfig.getInstanceFromApp(app)
        val timeZoneInfo = TimeZoneInfo(activity)
        val cloudStore = app.deviceClient.locationStore
        val deviceLocationUpdater = DeviceLocationUpdater(app.deviceClient.locationManager)
        // A non-null cast, so a missing LanmeTroRepository in the container throws here, while the
        // hub manager below is cast as nullable and may be null.
        val lanmeTroInteractor = app.dependencyContainer[LanmeTroRepository::class.java] as LanmeTroRepository


        // Collects account, time zone, location, device, app and LAN collaborators into one
        // dependency object for the pre-setup tasks.
        val setupDeps = DeviceSetupDependencies.Builder()
                .setAccount(appConfig)
                .setTimeZoneInfo(timeZoneInfo)
                .setLocationSettings(cloudStore)
                .setLocationRequester(deviceLocationUpdater)
                .setDeviceManager(app.featureRegistry)
                .setLocationTracker(app.deviceClient.locationManager)
                .setAppManager(app.appManager)
                .setHubManager(app.dependencyContainer[DeviceRequestProvider::class.java] as DeviceRequestProvider?)
                .setLanmeTroInteractor(lanmeTroInteractor)
                .build()
        return DeviceSetupBackgroundTasks(setupDeps)
    }

    /**
     *  build list of section items for preconfigured devices
     *
     *  @param tpDevices: preconfigured devices
     *  @param ffsDevices: preconfigured ffs devices
     *  @param gssDevices: preconfigured gss devices
     *  @return list of SectionedItem
     */
    private fun buildDeviceSections(tpDevices: List<DeviceContext>,
                                    ffsDevices: List<DeviceContext>,
                                    gssDevices: List<DeviceContext>): List<SimpleSectionedRecyclerViewAdapter.SectionedItem> = PreconfiguredDeviceSections(resources).apply {
        // FFS and GSS devices add one type each, however many devices are in that list, while
        // every TP device adds its own type; for example three FFS devices, no GSS devices and two
        // plugs give GROUPS followed by two plug types.
        val deviceTypes = ArrayList<DeviceType>().apply {
            if (ffsDevices.isNotEmpty()) {
                add(DeviceType.GROUPS)
            }

            if (gssDevices.isNotEmpty()) {
                add(DeviceType.GOOGLE_ASSISTANT)
            }

            for (deviceContext in tpDevices) {
                add(DeviceType.getDeviceTypeFrom(deviceContext))
            }
        }

        // Runs inside apply on the sections object, so the counted types shape what getSections
        // returns.
        countTypes(deviceTypes)
    }.getSections()

    /**
     * Row models come from AddDeviceItemFactory using the same three lists as buildDeviceSections.
     */
    private fun buildDeviceViewModels(tpDevices: List<DeviceContext>,
                                      ffsDevices: List<DeviceContext>,
                                      gssDevices: List<DeviceContext>): List<PreconfiguredDevicesViewModel>
        = AddDeviceItemFactory.buildDeviceItems(tpDevices, ffsDevices, gssDevices)

    private fun showKasaAccountRequiredDialog() {
        // CompletedState runs the pre-setup validation with the account-required message, using
        // this fragment's context and fragment manager.
        PreSetupValidator.validate(
                context,
                fragmentManager,
                context?.getString(StringIds.third_party_integrations_kasa_account_required_msg))
    }

    private fun getSectionPosition(rawPosition: Int): Int {
        // Converts a position that counts header rows into an index in listAdapter.
        return sectionAdapter.toWrappedPosition(rawPosition)
    }

    private fun updateAdapters(viewModels: List<PreconfiguredDevicesViewModel>,
                               sections: List<SimpleSectionedRecyclerViewAdapter.SectionedItem>) {
        // Rows are replaced before the sections so the section adapter maps its headers over the
        // new rows; only the section adapter is notified because it is the adapter the
        // RecyclerView observes.
        listAdapter.setViewModels(viewModels)
        sectionAdapter.setSections(sections.toTypedArray())
        sectionAdapter.notifyDataSetChanged()
    }

    private fun bindViews(view: View) {
        recyclerView = view.findViewById(ViewIds.preconfigured_device_list)
        // Starts empty with its own reference; initSectionAdapter later wraps it and replaces this
        // adapter on the RecyclerView.
        listAdapter = PreconfiguredDevicesAdapter(ArrayList())
        recyclerView.adapter = listAdapter
        with(view.findViewById<TextViewPlus>(ViewIds.button_link_text)) {
            linkText = this
            // The click reads listener at click time, after onAttach has run.
            setOnClickListener { listener.onLinkButtonClicked() }
        }
        val didRes = DrawableIds.list_divider_with_margin_20
        // Vertical dividers with a margin, drawn between every row, headers included.
        val decoration = DividerItemDecoration(activity, LinearLayoutManager.VERTICAL, didRes)

        recyclerView.addItemDecoration(decoration)
        // Clicks are reported with RecyclerView positions, which onItemClick maps through
        // getSectionPosition.
        RecyclerItemClickHelper.addTo(recyclerView).setOnItemClickListener(this)
    }

    private val progressDialogTag: String
        get() {
            // Derived from TAG so the progress dialog tag is unique to this fragment class.
            return TAG + ".TAG_PROGRESS_FULL_SCREEN_DIALOG"
        }

    companion object {
        val TAG: String = PreconfiguredDevicesFragment::class.java.simpleName

        /**
         * The return inside apply exits newInstance itself, handing back the fragment with the
         * bundle set as its arguments.
         */
        fun newInstance(args: Bundle): PreconfiguredDevicesFragment {
            PreconfiguredDevicesFragment().apply {
                arguments = args
                return this
            }
        }
    }

    /**
     * Holds a strong reference to the fragment so a successful authentication can resubmit the
     * device through it.
     */
    class AuthenticationCallback(private val deviceContext: DeviceContext,
                                 private val fragment: PreconfiguredDevicesFragment) : SmartREAuthenticationDialogFragment.ResultListener {
        override fun onAuthenticated(password: String) {
            (deviceContext as DeviceContextImpl).apply {
                username = "admin"
                this.password = password
            }

            // Resubmits the same device, now carrying the credentials, as a new
            // AddPreconfiguredDevice event.
            fragment.onDeviceSelected(deviceContext)
        }

        /**
         * This only sets the credentials and does not resubmit the device, unlike
         * onAuthenticated.
         */
        override fun onCancelled() {
            (deviceContext as DeviceContextImpl).apply {
                username = "admin"
                password = ""
            }
        }
    }
}
