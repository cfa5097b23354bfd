/*
 * Shows the device-category picker used when adding a device: a two-title selector switches the
 * category set, a card appears when the discovery view model reports devices, and the options-menu
 * search box feeds matches into a SearchFragment. onCreate builds the views, which also loads the
 * categories, then observes both view models and only afterwards asks the verify view model to
 * check its state. A null verify state shows a loading dialog, and any non-null state dismisses it
 * and opens the main screen. The search fragment is added when the search view is tapped, and it
 * is removed by back, toolbar home or its own dismiss callback. While the activity is between
 * onStart and onStop, an OnboardingEvent on the event bus finishes it.
 */
package com.jaltatia.iot.view.quicksetup.common

import analytics.AnalyticsTracker
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.category.DeviceCategory2
import com.jaltatia.hellotp.features.onboarding.OnboardingEvent
import com.jaltatia.iot.Utils.DeviceSearchHelper
import com.jaltatia.iot.adapter.quicksetup.SelectCategoryV2Adapter
import com.jaltatia.iot.view.about.CommonWebActivity
import com.jaltatia.iot.view.quicksetup.base.QuickSetupUtils
import com.jaltatia.iot.view.quicksetup.discovery.DiscoveryDeviceListActivity
import com.jaltatia.iot.view.quicksetup.search.SearchFragment
import com.jaltatia.iot.view.melnolin.MelnoLinAppSelectActivity
import com.jaltatia.iot.view.melnolin.MelnoLinNetworkType
import com.jaltatia.iot.viewmodel.quicksetup.QuickDiscoveryViewModel
import com.jaltatia.iot.viewmodel.quicksetup.QuickSetupVerifyPwdViewModel
import com.jaltatia.kasa_android.R
import com.jaltatia.libbasenetwork.bean.TPDiscoverDevice
import com.jaltatia.libbaseui.base.core.BaseActivity
import com.jaltatia.libbaseui.base.core.ServiceKeys
import com.jaltatia.libbaseui.base.utils.DialogUtils
import com.jaltatia.libbaseui.base.widget.colorbulb.TitleSelectorView
import com.jaltatia.libtapocameranetwork.util.DensityUtils
import com.midetec.common.utils.TextUtils
import app.util5.LocaleFormatter
import feedback.FeedbackUtils
import de.greenrobot.event.EventBus
import navigation.HomeNavigator

/**
 * Serves as its own click listener for the discovery card and the three assistant entries, and as
 * the title selector's listener, so picking a title reloads the category list.
 */
class SelectCategoryV2Activity : BaseActivity(), View.OnClickListener,
    TitleSelectorView.OnSelectedTitleListener {

    companion object {
    }

    private lateinit var adapter: SelectCategoryV2Adapter
    private lateinit var searchAutoComplete: SearchView.SearchAutoComplete
    private lateinit var searchView: SearchView
    private lateinit var viewModel: QuickSetupVerifyPwdViewModel
    private lateinit var quickDiscoveryViewModel: QuickDiscoveryViewModel

    private lateinit var titleSelectorView: TitleSelectorView
    /**
     * Stays null until initSearchFragment runs, which is why every later use checks for null
     * first.
     */
    private var searchFragment: SearchFragment? = null

    private lateinit var discoveryDevicesCardView: CardView


    /**
     * The same list instance is handed to the adapter's constructor and again to setItems, and
     * loadCategories refills it in place.
     */
    private val categoryList = ArrayList<DeviceCategory2>()

    private lateinit var recyclerView: RecyclerView
    private lateinit var layoutManager:LinearLayoutManager
    private lateinit var tvDiscoveryDevices: TextView

    private lateinit var tvAlice: TextView
    /**
     * True while the first title is selected; only loadCategories writes it and only
     * openDeviceModelPage reads it.
     */
    private var isTapoMode : Boolean = true

    /**
     * A null or empty list clears the hint and hides the card; a list of 3 devices formats the
     * hint with 3 and shows the card.
     */
    private fun handleDiscoveryDeviceListResult(discoveryDeviceList: List<TPDiscoverDevice>?) {
        if (discoveryDeviceList != null && discoveryDeviceList.isNotEmpty()) {
            tvDiscoveryDevices.text = getString(
                R.string.discovery_have_preconfigured_devices_hint,
                discoveryDeviceList.size
            )
            discoveryDevicesCardView.visibility = View.VISIBLE
        } else {
            tvDiscoveryDevices.text = ""
            discoveryDevicesCardView.visibility = View.GONE
        }
    }

    /**
     * An existing fragment is looked up by its tag first, so one that the fragment manager
     * restored is reused instead of being duplicated. A new instance is only created when none is
     * found, and whichever fragment is used is given the listener.
     */
    private fun initSearchFragment() {
        if (null == searchFragment) {
            searchFragment =
                supportFragmentManager.findFragmentByTag("SearchFragment") as SearchFragment?
        }
        // This second check runs after the tag lookup, so a new instance is created only when
        // neither the field nor the fragment manager holds one.
        if (null == searchFragment) {
            searchFragment = SearchFragment.newInstance()
        }
        searchFragment?.setListener(object : SearchFragment.SearchFragmentListener {
            override fun onDismiss() {
                dismissSearchFragmentIfVisible()
            }
        })
    }

    private fun dismissSearchFragmentIfVisible() {
        // isVisible is false while the fragment is not added, so this only acts when it is on
        // screen.
        if (searchFragment != null && searchFragment!!.isVisible) {
            hideSearchFragment()
        }
    }

    private fun initTitleSelector() {
        titleSelectorView = findViewById(R.id.category_selector_view)
        titleSelectorView.setBackgroundResource(R.drawable.bg_title_select)
        titleSelectorView.setOnSelectedTitleListener(this)
        // The third argument is 150 dp converted to pixels for this screen's density.
        titleSelectorView.setTitles("Tapo","Kasa",DensityUtils.dp2px(150, this))
        // Index 0 is selected before initData reads currentSelectedTitleIndex, so the first
        // category set is loaded at startup.
        titleSelectorView.setSelectedTitleIndex(0)
        titleSelectorView.visibility = View.VISIBLE
    }

    private fun initViews() {
        val toolbar: Toolbar = findViewById(R.id.toolbar)
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.color_F5F7FA))
        QuickSetupUtils.fitStatusBar(this, toolbar)
        findViewById<View>(R.id.tv_amazon_alexa).setOnClickListener(this)
        findViewById<View>(R.id.tv_google_assistant).setOnClickListener(this)
        tvAlice = findViewById<TextView>(R.id.tv_alice);
        tvAlice.setOnClickListener(this);

        recyclerView = findViewById(R.id.recycler_view)
        layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        recyclerView.layoutManager = layoutManager

        // The adapter must exist before initTitleSelector and initData run below, because
        // loadCategories calls adapter.setItems and an unset lateinit field would throw.
        adapter = SelectCategoryV2Adapter(this,categoryList)
        recyclerView.adapter = adapter
        adapter.setListener {
            openDeviceModelPage(it)
        }
        discoveryDevicesCardView = findViewById(R.id.cv_devices_discovery)
        discoveryDevicesCardView.setOnClickListener(this)
        tvDiscoveryDevices = findViewById(R.id.tv_devices_discovery)

        initTitleSelector()
        initData()
        initSearchFragment()
        // Runs during onCreate, before onCreateOptionsMenu creates the search view whose query
        // listener calls the helper's search methods.
        DeviceSearchHelper.initDeviceModels()
    }

    private fun openDeviceModelPage(deviceCategory: DeviceCategory2) {
        // 0 for Tapo, 1 for Kasa
        val type = if(isTapoMode) 0 else 1
        // Passes the mode number together with the category's own number, which loadCategories
        // assigns (1 for cameras, 9 for robot vacuums).
        SelectDeviceModelActivity.start(this,type,deviceCategory.category)
    }

    /**
     * Removes the fragment only if it is added, but always invalidates the menu, which makes
     * onCreateOptionsMenu rebuild the search view, and always calls QuickSetupUtils.exitQuickSetup
     * with this activity.
     */
    private fun hideSearchFragment() {
        searchFragment?.let {
            if (it.isAdded) {
                val transaction = supportFragmentManager.beginTransaction()
                transaction.remove(it)
                transaction.commit()
            }
        }
        invalidateOptionsMenu()
        QuickSetupUtils.exitQuickSetup(this)
    }

    /**
     * The verify state and the discovery list are both observed through this activity's lifecycle.
     */
    private fun observeViewModels() {
        if (viewModel.getVerifyState() != null) {
            viewModel.getVerifyState().observe(this, { handleVerifyPwdState(it) })
        }
        quickDiscoveryViewModel.getDiscoveryDeviceList().observe(this, { handleDiscoveryDeviceListResult(it) })

    }

    /**
     * A null state shows the loading dialog; true and false both lead to goToMainPage, which
     * dismisses that dialog.
     */
    private fun handleVerifyPwdState(b1: Boolean?) {
        if (b1 == null) {
            DialogUtils.showLoading(this)
        } else {
            goToMainPage()
        }
    }

    /**
     * Called from onCreateOptionsMenu with the searchView field itself, so the parameter and
     * this.searchView refer to the same view.
     */
    private fun setupSearchView(searchView: SearchView?) {
        if (searchView == null) {
            return
        }
        val searchPlateId: Int =
            com.midetec.R.id.search_plate
        val searchPlate: View? = searchView.findViewById(searchPlateId)
        val submitAreaId: Int =
            com.midetec.R.id.submit_area
        val submitArea: View? = searchView.findViewById(submitAreaId)
        // The plate and submit-area backgrounds are cleared only when both views are found.
        if (searchPlate != null && submitArea != null) {
            searchPlate.background = null
            submitArea.background = null
        }
        this.searchView.queryHint = resources.getString(R.string.search_hint)
        val searchEditId: Int =
            com.midetec.R.id.search_src_text
        searchAutoComplete = this.searchView.findViewById(searchEditId)
        searchAutoComplete.setHintTextColor(resources.getColor(R.color.search_hint_text_color))
        searchAutoComplete.setTextColor(resources.getColor(R.color.common_iot_dark_black))
        searchAutoComplete.textSize = 16f
        // Being iconified last means a tap on the search view fires the search click listener set
        // below, which adds the search fragment.
        this.searchView.onActionViewExpanded()
        this.searchView.isIconified = true
        this.searchView.setOnSearchClickListener {
            onSearchViewClicked(it)
        }
        // A text change and a submit run the same search; returning false leaves SearchView's
        // default handling in place.
        this.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(newText: String): Boolean {
                searchDevices(newText)
                return false
            }

            override fun onQueryTextSubmit(query: String): Boolean {
                searchDevices(query)
                return false
            }
        })
    }

    private fun onSearchViewClicked(view: View) {
        showSearchFragment()
    }

    /**
     * Adds the fragment under the tag that initSearchFragment looks up, and does nothing if it is
     * already added.
     */
    private fun showSearchFragment() {
        searchFragment?.let {
            if (!it.isAdded) {
                val transaction = supportFragmentManager.beginTransaction()
                transaction.add(R.id.search_fragment_container, it, "SearchFragment")
                transaction.commit()
            }
        }
    }


    /**
     * A null or empty key sends null to the fragment; otherwise ten group searches are
     * concatenated in fixed order, so a key matching one plug and two bulbs yields [plug, bulb,
     * bulb].
     */
    private fun searchDevices(key: String?) {
        if (TextUtils.isEmpty(key)) {
            searchFragment?.showResults(null)
        } else {
            val list: MutableList<Any> = ArrayList()
            val cameras = DeviceSearchHelper.searchCameras(key)!!
            if (!cameras.isEmpty()) {
                list.addAll(cameras)
            }
            val doorbells = DeviceSearchHelper.searchDoorbells(key)!!
            if (!doorbells.isEmpty()) {
                list.addAll(doorbells)
            }
            val plugs = DeviceSearchHelper.searchPlugs(key)!!
            if (!plugs.isEmpty()) {
                list.addAll(plugs)
            }
            val bulbs = DeviceSearchHelper.searchBulbs(key)!!
            if (!bulbs.isEmpty()) {
                list.addAll(bulbs)
            }
            val switches = DeviceSearchHelper.searchSwitches(key)!!
            if (!switches.isEmpty()) {
                list.addAll(switches)
            }
            val sensors = DeviceSearchHelper.searchSensors(key)!!
            if (!sensors.isEmpty()) {
                list.addAll(sensors)
            }
            val hubs = DeviceSearchHelper.searchHubs(key)!!
            if (!hubs.isEmpty()) {
                list.addAll(hubs)
            }
            val otherDevices = DeviceSearchHelper.searchOtherDevices(key)!!
            if (!otherDevices.isEmpty()) {
                list.addAll(otherDevices)
            }
            val others = DeviceSearchHelper.searchOthers(key)!!
            if (!others.isEmpty()) {
                list.addAll(others)
            }
            val subDevices = DeviceSearchHelper.searchSubDevices(key)!!
            if (!subDevices.isEmpty()) {
                list.addAll(subDevices)
            }
            searchFragment?.showResults(list)
        }
    }

    /**
     * Index 0 gives 8 entries (cameras, doorbells, plugs, lights, hubs, switches/buttons, sensors,
     * robot vacuums); any other index gives 5 (cameras, doorbells, plugs, lights, switches).
     */
    private fun loadCategories(index :Int) {
        isTapoMode = (index == 0)
        categoryList.clear()
        categoryList.add(DeviceCategory2(R.mipmap.icon_outlook_c200, 1, getString(R.string.iot_cameras)))
        categoryList.add(DeviceCategory2(R.mipmap.iot_doorbell_36, 2, getString(R.string.iot_doorbells)))
        categoryList.add(DeviceCategory2(R.mipmap.iot_plug_36, 3, getString(R.string.iot_plugs)))
        categoryList.add(DeviceCategory2(R.mipmap.iot_bulb_36, 4, getString(R.string.iot_lights)))
        if(isTapoMode) {
            categoryList.add(DeviceCategory2(R.mipmap.iot_hub_36,5, getString(R.string.iot_hubs)))
        }
        if(isTapoMode) {
            // In the first mode the switch label joins the switches and buttons strings with a
            // slash.
            val buttons = getString(R.string.iot_switches) + "/" + getString(R.string.iot_buttons)
            categoryList.add(DeviceCategory2(R.mipmap.iot_switch_36, 6, buttons))
        } else {
            categoryList.add(DeviceCategory2(R.mipmap.iot_switch_36, 6, getString(R.string.iot_switches)))
        }
        if(isTapoMode) {
            categoryList.add(DeviceCategory2(R.mipmap.iot_sensor_36, 7, getString(R.string.iot_sensors)))
        }
        if(isTapoMode) {
            categoryList.add(DeviceCategory2(R.mipmap.iot_vac_36, 9, getString(R.string.iot_robot_vacuums)))
        }

        adapter.setItems(categoryList)
    }

    /**
     * Reads the index from the selector instead of taking one, so it reflects whichever title is
     * current.
     */
    private fun initData() {
        loadCategories(titleSelectorView.currentSelectedTitleIndex)
    }

    private fun goToMainPage() {
        DialogUtils.dismissLoadingDialog()
        HomeNavigator.startMainActivity(this, true)
    }


    override fun isBackPressedCallbackEnable(): Boolean {
        return true
    }

    /**
     * The passed index is not used; initData reads the same selection back from the selector.
     */
    override fun onTitleSelected(i: Int) {
        initData()
    }


    /**
     * Back closes a visible search fragment first and only otherwise performs the default back
     * behaviour.
     */
    override fun onBackPressed() {
        if (searchFragment == null || !searchFragment!!.isVisible) {
            super.onBackPressed()
        } else {
            hideSearchFragment()
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.cv_devices_discovery -> gotoActivity(DiscoveryDeviceListActivity::class.java)
            // Opens a web page in CommonWebActivity, with the locale from FeedbackUtils appended
            // to its address.
            R.id.tv_alice -> CommonWebActivity.launch(
                this,
                resources.getString(R.string.yandex_alice),
                "https://www.tapo.com/app/#/guidance/alice?locale=" + FeedbackUtils.getLocale()
            )
            R.id.tv_amazon_alexa -> MelnoLinAppSelectActivity.start(
                this,
                MelnoLinNetworkType.AMAZON
            )
            R.id.tv_google_assistant -> MelnoLinAppSelectActivity.start(
                this,
                MelnoLinNetworkType.GOOGLE
            )
        }
    }

    /**
     * The view models are obtained before observeViewModels uses them, and checkVerifyState runs
     * after the observer is attached so its result reaches handleVerifyPwdState.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_category_v2)
        viewModel = ViewModelProvider(this).get(QuickSetupVerifyPwdViewModel::class.java)
        quickDiscoveryViewModel = ViewModelProvider(this).get(QuickDiscoveryViewModel::class.java)
        setToolbarTitle(R.string.quicksetup_add_device)

        initViews()
        observeViewModels()
        viewModel.checkVerifyState()
        // The page is tracked only when ServiceKeys reports a non-production build.
        if (!ServiceKeys.isProduction()) {
            AnalyticsTracker.getInstance().trackPage("tapo_pageid_add_your_device")
        }

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_search_view, menu)
        val searchItem = menu.findItem(R.id.menu_search)
        searchView = searchItem.actionView as SearchView
        setupSearchView(searchView)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        // Detaches the verify-state observer when the LiveData exists, matching the same null
        // guard used when observing.
        if (viewModel.getVerifyState() != null) {
            viewModel.getVerifyState().removeObservers(this)
        }
        super.onDestroy()
    }

    /**
     * EventBus delivers events to methods named onEventMainThread on the main thread; any
     * OnboardingEvent, null included, finishes this screen.
     */
    fun onEventMainThread(event: OnboardingEvent?) {
        finish()
    }

    /**
     * Toolbar home closes a visible search fragment and consumes the click; in every other case
     * the default handling runs.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            if (searchFragment == null) {
                return super.onOptionsItemSelected(item)
            }
            if (searchFragment!!.isVisible) {
                hideSearchFragment()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The tv_alice entry's visibility is rechecked on each start, and registering here pairs with
     * the unregister in onStop so events arrive only while started.
     */
    override fun onStart() {
        super.onStart()
        tvAlice.setVisibility(if (LocaleFormatter.isAliceAvailable()) View.VISIBLE else View.GONE)
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

}
