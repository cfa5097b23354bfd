/*
 * Shows a list of device models for one category and lets the user search all models from a search
 * view in the toolbar. start() passes a list type and a category as extras. initData reads them,
 * and loadData picks the matching model lists into deviceList, which the adapter shares. Tapping a
 * model hands it to CategoryDeviceProvider.selectModel. Typing in the search view sends matches to
 * a SearchFragment that is added on demand and removed on back or home. A verify-status check
 * starts in initView, and its LiveData result shows a loading dialog or navigates home. Any
 * OnboardingEvent received while started closes the screen.
 */
package com.jaltatia.iot.view.quicksetup.common

import android.content.Context
import android.content.Intent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jaltatia.hellotp.features.onboarding.OnboardingEvent
import com.jaltatia.iot.Utils.DeviceSearchHelper
import com.jaltatia.iot.Utils.iot.KasaDeviceIconUtils
import com.jaltatia.iot.adapter.quicksetup.SelectDeviceModelAdapter
import com.jaltatia.iot.databinding.ActivitySelectDeviceModelBinding
import com.jaltatia.iot.devicecommon.view.IoTMVVMBaseActivity
import com.jaltatia.iot.view.quicksetup.base.CategoryDeviceProvider
import com.jaltatia.iot.view.quicksetup.base.QuickSetupUtils
import com.jaltatia.iot.view.quicksetup.search.SearchFragment
import com.jaltatia.iot.viewmodel.quicksetup.QuickDiscoveryViewModel
import com.jaltatia.iot.viewmodel.quicksetup.QuickSetupVerifyPwdViewModel
import com.jaltatia.libbaseui.base.core.ServiceKeys
import com.jaltatia.libbaseui.base.utils.DialogUtils
import com.midetec.R
import com.midetec.common.utils.TextUtils
import analytics.AnalyticsTracker
import de.greenrobot.event.EventBus
import navigation.HomeNavigator

class SelectDeviceModelActivity : IoTMVVMBaseActivity<ActivitySelectDeviceModelBinding>() {
    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: SelectDeviceModelAdapter

    private lateinit var layoutManager: LinearLayoutManager
    private var searchFragment: SearchFragment? = null


    private lateinit var verifyPwdViewModel: QuickSetupVerifyPwdViewModel
    private var discoveryViewModel: QuickDiscoveryViewModel? = null

    /**
     * Chooses the source of each category's list: 0 uses CategoryDeviceProvider only, 1 uses
     * KasaDeviceIconUtils only, and any other value concatenates both, CategoryDeviceProvider's
     * entries first.
     */
    private var deviceListType: Int = 0
    /**
     * The same list instance is given to the adapter in initView and to setModels in loadData, so
     * loadData refills it in place rather than replacing it.
     */
    private val deviceList = mutableListOf<Any>()

    private lateinit var searchView: SearchView
    private lateinit var searchAutoComplete: SearchView.SearchAutoComplete

    /**
     * Selects which device group loadData shows; values 1 to 9 map to a group, anything else
     * yields an empty list.
     */
    private var category: Int = 1

    companion object {
        /**
         * The extra keys written here must match the ones read back in initData, or the defaults 0
         * and 1 apply.
         */
        fun start(context: Context, deviceListType: Int, category: Int) {
            val intent = Intent(context, SelectDeviceModelActivity::class.java)
            intent.apply {
                putExtra("DEVICE_LIST_TYPE", deviceListType)
                putExtra("CATEGORY", category)
            }
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return com.jaltatia.kasa_android.R.layout.activity_select_device_model
    }

    override fun isBackPressedCallbackEnable() = true

    /**
     * The adapter is built over deviceList here, before loadData fills it, so the list starts
     * empty and is populated later through setModels.
     */
    override fun initView() {
        verifyPwdViewModel = ViewModelProvider(this).get(QuickSetupVerifyPwdViewModel::class.java)
        discoveryViewModel = ViewModelProvider(this).get(QuickDiscoveryViewModel::class.java)
        setToolbarTitle(com.jaltatia.kasa_android.R.string.quicksetup_add_device)
        val toolbar = findViewById<Toolbar>(com.jaltatia.kasa_android.R.id.toolbar)
        toolbar.setBackgroundColor(ContextCompat.getColor(this, com.jaltatia.kasa_android.R.color.color_F5F7FA))
        QuickSetupUtils.fitStatusBar(this, toolbar)
        recyclerView = findViewById(com.jaltatia.kasa_android.R.id.recycler_view)
        layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = RecyclerView.VERTICAL
        recyclerView.layoutManager = layoutManager
        adapter = SelectDeviceModelAdapter(this, deviceList)
        recyclerView.adapter = adapter
        // Each tapped row's model object goes straight to CategoryDeviceProvider.selectModel with
        // this activity as context.
        adapter.setListener { model ->
            CategoryDeviceProvider.selectModel(this, model)
        }

        // Prepare device search before initSearchFragment
        DeviceSearchHelper.prepareSearch()

        // Pre-initialize SearchFragment
        initSearchFragment()
        // Only starts the check; the outcome arrives through verifyResultLiveData, observed in
        // subscribeToViewModel.
        verifyPwdViewModel.checkVerifyStatus()

        // The page view is tracked only when ServiceKeys reports a non-production environment.
        if (!ServiceKeys.isProduction())
        AnalyticsTracker.getInstance().trackPageView("tapo_pageid_add_your_device")
    }

    /**
     * Initialize SearchFragment instance
     */
    private fun initSearchFragment() {
        // Looks up the fragment by tag first, so a fragment already held by the fragment manager
        // is reused instead of a second instance being created. The tag must stay equal to the one
        // used in showSearchFragment.
        if (searchFragment == null) {
            searchFragment = supportFragmentManager.findFragmentByTag("SearchFragment") as SearchFragment?
        }
        if (searchFragment == null) {
            searchFragment = SearchFragment.newInstance()
        }
        // Set listener to handle when search should be dismissed
        searchFragment?.setListener { dismissSearchIfVisible() }
    }

    /**
     * Dismiss search fragment if it is visible
     */
    private fun dismissSearchIfVisible() {
        // isVisible is false when the fragment is null, not added or hidden, so nothing is removed
        // in those cases.
        if (searchFragment?.isVisible == true) {
            hideSearchFragment()
        }
    }

    override fun initData() {
        super.initData()
        // Missing extras fall back to list type 0 and category 1.
        deviceListType = intent.getIntExtra("DEVICE_LIST_TYPE", 0)
        category = intent.getIntExtra("CATEGORY", 1)
    }

    override fun loadData() {
        // For example, category 3 with deviceListType 2 gives CategoryDeviceProvider.getPlugList()
        // followed by KasaDeviceIconUtils.getPlugList() in one new list.
        val models: List<Any> = when (category) {
            1 -> {
                when (deviceListType) {
                    0 -> CategoryDeviceProvider.getCameraList() // TPLink only
                    1 -> KasaDeviceIconUtils.getCameraList() // Kasa only
                    else -> mutableListOf<Any>().apply {
                        addAll(CategoryDeviceProvider.getCameraList())
                        addAll(KasaDeviceIconUtils.getCameraList())
                    }
                }
            }
            2 -> {
                when (deviceListType) {
                    0 -> CategoryDeviceProvider.getDoorbellList()
                    1 -> KasaDeviceIconUtils.getDoorbellList()
                    else -> mutableListOf<Any>().apply {
                        addAll(CategoryDeviceProvider.getDoorbellList())
                        addAll(KasaDeviceIconUtils.getDoorbellList())
                    }
                }
            }
            3 -> {
                when (deviceListType) {
                    0 -> CategoryDeviceProvider.getPlugList()
                    1 -> KasaDeviceIconUtils.getPlugList()
                    else -> mutableListOf<Any>().apply {
                        addAll(CategoryDeviceProvider.getPlugList())
                        addAll(KasaDeviceIconUtils.getPlugList())
                    }
                }
            }
            4 -> {
                when (deviceListType) {
                    0 -> CategoryDeviceProvider.getLightList()
                    1 -> KasaDeviceIconUtils.getLightList()
                    else -> mutableListOf<Any>().apply {
                        addAll(CategoryDeviceProvider.getLightList())
                        addAll(KasaDeviceIconUtils.getLightList())
                    }
                }
            }
            5 -> {
                when (deviceListType) {
                    0 -> CategoryDeviceProvider.getHubList()
                    1 -> KasaDeviceIconUtils.getHubList()
                    else -> mutableListOf<Any>().apply {
                        addAll(CategoryDeviceProvider.getHubList())
                        addAll(KasaDeviceIconUtils.getHubList())
                    }
                }
            }
            6 -> {
                when (deviceListType) {
                    0 -> CategoryDeviceProvider.getSwitchList()
                    1 -> KasaDeviceIconUtils.getSwitchList()
                    else -> mutableListOf<Any>().apply {
                        addAll(CategoryDeviceProvider.getSwitchList())
                        addAll(KasaDeviceIconUtils.getSwitchList())
                    }
                }
            }
            // Sensors have no KasaDeviceIconUtils source: type 1 gives an empty list, and every
            // other type gives the CategoryDeviceProvider list alone.
            7 -> {
                when (deviceListType) {
                    0 -> CategoryDeviceProvider.getSensorList()
                    1 -> mutableListOf<Any>()
                    else -> CategoryDeviceProvider.getSensorList()
                }
            }
            8 -> {
                when (deviceListType) {
                    0 -> CategoryDeviceProvider.getThermostatList()
                    1 -> KasaDeviceIconUtils.getThermostatList()
                    else -> mutableListOf<Any>().apply {
                        addAll(CategoryDeviceProvider.getThermostatList())
                        addAll(KasaDeviceIconUtils.getThermostatList())
                    }
                }
            }

            // Accessories follow the same rule as sensors: empty for type 1,
            // CategoryDeviceProvider's list otherwise.
            9 -> {
                when (deviceListType) {
                    0 -> CategoryDeviceProvider.getAccessoryList()
                    1 -> mutableListOf<Any>()
                    else -> CategoryDeviceProvider.getAccessoryList()
                }
            }
            else -> ArrayList<Any>()
        }

        // Clearing before adding keeps a repeated loadData from duplicating rows in the shared
        // list.
        deviceList.clear()
        deviceList.addAll(models)
        adapter.setModels(deviceList)
    }

    /**
     * greenrobot EventBus delivers events to this method on the main thread. Any OnboardingEvent,
     * even a null one, closes the activity.
     */
    fun onEventMainThread(event: OnboardingEvent?) {
        finish()
    }

    /**
     * invalidateOptionsMenu in hideSearchFragment causes this to run again. That inflates a fresh
     * SearchView and reassigns searchView and searchAutoComplete.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(com.jaltatia.kasa_android.R.menu.menu_search_view, menu)

        val searchViewItem = menu.findItem(com.jaltatia.kasa_android.R.id.menu_search)
        searchView = searchViewItem.actionView as SearchView
        setupSearchView(searchView)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        // Removes every observer this activity registered in subscribeToViewModel, by matching
        // this lifecycle owner.
        if (verifyPwdViewModel.verifyResultLiveData != null) {
            verifyPwdViewModel.verifyResultLiveData.removeObservers(this)
        }
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // When the search fragment is null or not visible, the home press falls through to the
        // base handling.
        if (item.itemId == android.R.id.home) {
            // Handle the toolbar Home button when SearchFragment is showing
            if (searchFragment == null) {
                return super.onOptionsItemSelected(item)
            }
            
            // If SearchFragment is visible, hide it
            if (searchFragment?.isVisible == true) {
                hideSearchFragment()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onStart() {
        super.onStart()
        // Registration lasts only from onStart to onStop, so events posted while the activity is
        // stopped do not reach onEventMainThread.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * While search results are shown, back removes the search fragment instead of leaving the
     * screen.
     */
    override fun onBackPressed() {
        if (searchFragment?.isVisible == true) {
            hideSearchFragment()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Reached from back, from the home button and from the fragment's own listener. Each path also
     * calls QuickSetupUtils.exitQuickSetup after the removal.
     */
    private fun hideSearchFragment() {
        searchFragment?.also {
            // Removal runs only if the fragment is attached; an unattached one is left alone, but
            // the menu refresh and exit still run.
            if (it.isAdded) {
                supportFragmentManager.beginTransaction().apply {
                    remove(it)
                    commit()
                }
            }
        }
        // Always refresh the options menu when hiding search fragment
        invalidateOptionsMenu()
        QuickSetupUtils.exitQuickSetup(this)
    }

    /**
     * The only call passes the searchView field, so the later uses of searchView refer to the same
     * object as menuItems.
     */
    private fun setupSearchView(menuItems: SearchView?) {
        if (menuItems == null) return

        /**
         * Remove background drawable for search plate and submit area
         */

        val searchEditPlate = menuItems.findViewById<View>(R.id.search_plate)
        val submitAreaPlate = menuItems.findViewById<View>(R.id.submit_area)
        // Backgrounds are cleared only when both internal views are found; if either lookup
        // returns null, both keep their default drawables.
        if (searchEditPlate != null && submitAreaPlate != null) {
            searchEditPlate.background = null
            submitAreaPlate.background = null
        }
        searchView.queryHint = getResources().getString(com.jaltatia.kasa_android.R.string.search_hint)
        searchAutoComplete = searchView.findViewById(R.id.search_src_text)
        searchAutoComplete.setHintTextColor(getResources().getColor(com.jaltatia.kasa_android.R.color.search_hint_text_color))
        searchAutoComplete.setTextColor(getResources().getColor(com.jaltatia.kasa_android.R.color.common_iot_dark_black))
        searchAutoComplete.setTextSize(16f)
        // Expanding and then iconifying leaves the view collapsed to its icon. The first tap on it
        // then fires the search click listener below.
        searchView.onActionViewExpanded()
        searchView.setIconified(true)

        // When search icon is clicked, show the SearchFragment
        searchView.setOnSearchClickListener { showSearchFragment() }
        // Both callbacks return false, so the SearchView still performs its own default handling
        // after each query is filtered.
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(query: String): Boolean {
                filterDevices(query)
                return false
            }

            override fun onQueryTextSubmit(query: String): Boolean {
                filterDevices(query)
                return false
            }
        })
    }

    private fun showSearchFragment() {
        searchFragment?.also {
            if (!it.isAdded) {
                supportFragmentManager.beginTransaction().apply {
                    add(com.jaltatia.kasa_android.R.id.search_fragment_container, it, "SearchFragment")
                    commit()
                }
            }
        }
    }

    /**
     * A null value means the check is still running and shows the loading dialog. Any non-null
     * value, true or false, dismisses it and moves on.
     */
    override fun subscribeToViewModel() {
        if (verifyPwdViewModel.verifyResultLiveData != null) {
            // The observer is bound to this activity's lifecycle, and the removeObservers(this)
            // call in onDestroy removes it with this owner.
            verifyPwdViewModel.verifyResultLiveData.observe(this) { success ->
                if (success == null) {
                    DialogUtils.showLoading(this@SelectDeviceModelActivity)
                    return@observe
                }
                goToNextStep()
            }
        }
    }

    private fun filterDevices(query: String?) {
        // A null or empty query clears the fragment's results instead of searching.
        if (TextUtils.isEmpty(query)) {
            // Clear search results
            searchFragment?.showResults(null)
        } else {
            // Search the device categories
            val filteredList = mutableListOf<Any>()

            // Results are concatenated in a fixed order: cameras, plugs, doorbells, lights, hubs,
            // switches. Entries matched in more than one search are kept each time.
            filteredList.addAll(DeviceSearchHelper.searchCameras(query))
            filteredList.addAll(DeviceSearchHelper.searchPlugs(query))
            filteredList.addAll(DeviceSearchHelper.searchDoorbells(query))
            filteredList.addAll(DeviceSearchHelper.searchLights(query))
            filteredList.addAll(DeviceSearchHelper.searchHubs(query))
            filteredList.addAll(DeviceSearchHelper.searchSwitches(query))

            // Display filtered list in SearchFragment
            searchFragment?.showResults(filteredList)
        }
    }


    /**
     * Dismisses the loading dialog shown by the verify observer before navigating, so it does not
     * stay on screen over the next page.
     */
    private fun goToNextStep() {
        DialogUtils.dismissLoadingDialog()
        HomeNavigator.navigate(this@SelectDeviceModelActivity, true)
    }

}
