/*
 * Shows a list of scene and smart-action templates and opens the matching setup screen when one is
 * picked. onViewCreated builds the adapter and list, then observes SmartTemplateViewModel; each
 * display update rebuilds the adapter's flat list from the view model's scene and action bean
 * lists. A selection maps its index onto those two lists, starts a detail or setup activity with
 * one shared request code, and records the choice with SceneTemplateTracker. LormeLorViewModel's
 * manual-smarts value is fetched on resume while it is absent, and is read later to decide whether
 * a scheduled scene can be set up. A successful activity result is passed to the parent
 * SmartFragment as a fragment type.
 */
package com.jaltatia.iot.kasasmart.view.template

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import accessibility.HomeAccessibilityManager
import analytics.SceneTemplateTracker
import com.jaltatia.hellotp.features.obvotec.LormeLorType
import com.jaltatia.iot.Utils.extension.showMaterialDialogV3
import com.jaltatia.iot.kasasmart.adapter.KasaSmartTemplateItemAdapter
import com.jaltatia.iot.model.smart.SmartTemplateTitleBean
import com.jaltatia.iot.view.smart.SmartFragment
import com.jaltatia.iot.viewmodel.smart.LormeLorViewModel
import com.jaltatia.iot.viewmodel.smart.SmartTemplateViewModel
import com.jaltatia.iot.widget.springview.widget.PullToRefreshContainer
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.BaseFragment
import app.logging2.AppLog
import systembar.applyNavigationBarPadding

class KasaSmartTemplateFragment : BaseFragment(), KasaSmartTemplateItemAdapter.ItemListener {
    companion object {
        private const val TAG = "KasaSmartTemplateFragment"
        /**
         * Request code shared by every activity launched here, so onActivityResult handles detail
         * and setup results the same way.
         */
        private const val REQ_SMART_ACTION_SETUP = 567
    }

    private lateinit var itemAdapter: KasaSmartTemplateItemAdapter
    private val templateViewModel: SmartTemplateViewModel by viewModels()
    private val actionViewModel: LormeLorViewModel by viewModels()
    /**
     * Nullable because the view only exists after onViewCreated has looked it up.
     */
    private var refreshContainer: PullToRefreshContainer? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_kasa_smart_template_list, container, false)
    }

    /**
     * Only an OK result for request code 567 reaches the parent; cancelled results and other
     * request codes are ignored after the super call.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQ_SMART_ACTION_SETUP -> {
                if (resultCode == Activity.RESULT_OK) {
                    val fragmentType = SmartFragment.parseFragmentType(data)
                    notifyParentFragmentType(fragmentType)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, but fetchActionsIfEmpty only refreshes until the manual smarts
        // have been given a value.
        fetchActionsIfEmpty()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)

        itemAdapter = KasaSmartTemplateItemAdapter(requireContext())
        itemAdapter.setItemListener(this)

        val listView = view.findViewById<RecyclerView>(R.id.rv_smart_list)
        // Single column list when requested, two column grid otherwise
        val layoutManager: LinearLayoutManager = if (HomeAccessibilityManager.shouldUseLinearLayout(requireContext())) {
            LinearLayoutManager(requireContext())
        } else {
            GridLayoutManager(requireContext(), 2)
        }
        // The variable is typed as LinearLayoutManager because GridLayoutManager extends it, so
        // both branches fit one declaration.
        listView.layoutManager = layoutManager
        listView.adapter = itemAdapter
        listView.isNestedScrollingEnabled = true
        listView.applyNavigationBarPadding()

        refreshContainer = view.findViewById<PullToRefreshContainer>(R.id.refresh_layout).apply {
            setEnableHeader(false)
            setEnableFooter(false)
        }

        // Observers are registered before the load starts, so the first display update from
        // loadTemplates reaches populateAdapter.
        observeViewModels()
        loadTemplates()
    }

    /**
     * Indices below the scene count open the scene detail activity with that same index, and
     * higher ones are shifted into the action list. For example, with 3 scenes and 2 actions,
     * index 4 gives action index 1, while index 5 or a negative index does nothing.
     */
    override fun onItemSelected(templateIndex: Int) {
        val sceneTemplates = templateViewModel.kasaSceneTemplateBeans
        if (templateIndex >= 0 && templateIndex < sceneTemplates.size) {
            startActivityForResult(
                KasaSmartTemplateDetailActivity.createIntent(context, templateIndex),
                REQ_SMART_ACTION_SETUP
            )
            // Tracking runs only after the detail activity has been started, and uses the scene's
            // recommendName.
            trackSceneRecommend(sceneTemplates[templateIndex].recommendName)
            return
        }

        // Indices past the scene templates address the smart action templates
        val actionIndex = templateIndex - sceneTemplates.size
        val actionTemplates = templateViewModel.kasaLormeLorTemplateBeans
        if (actionIndex >= 0 && actionIndex < actionTemplates.size) {
            val actionTemplate = actionTemplates[actionIndex]
            openActionSetup(actionTemplate.lormeLorType)
            trackActionRecommend(actionTemplate.recommendName)
        }
    }

    private fun observeViewModels() {
        // The emitted value is ignored; populateAdapter reads both bean lists straight from the
        // view model.
        templateViewModel.displayLiveData.observe(viewLifecycleOwner) {
            populateAdapter()
        }

        // This observer only writes a debug log line and does not change the list.
        actionViewModel.itemsLive.observe(viewLifecycleOwner) {
            AppLog.logDebugTagged(TAG, "sortedActionsLiveData Listener")
        }
    }

    private fun loadTemplates() {
        templateViewModel.loadTemplates()
    }

    /**
     * Rebuilds the whole list on every call, always in the order scenes title, scene beans, smart
     * title, action beans; an empty bean list still leaves its title in place.
     */
    private fun populateAdapter() {
        val displayList = mutableListOf<Any?>()
        displayList.add(SmartTemplateTitleBean(getString(R.string.text_scenes)))
        displayList.addAll(templateViewModel.kasaSceneTemplateBeans)
        displayList.add(SmartTemplateTitleBean(getString(R.string.main_smart)))
        displayList.addAll(templateViewModel.kasaLormeLorTemplateBeans)
        itemAdapter.updateItems(displayList)
    }

    private fun fetchActionsIfEmpty() {
        // Null means no value has been posted yet; an empty list counts as loaded and stops
        // further refreshes from here.
        if (actionViewModel.manualSmartsEvent.value == null) {
            actionViewModel.refreshGroups()
        }
    }

    /**
     * Scheduled scenes first check that manual scenes exist; every other type opens the setup
     * activity directly.
     */
    private fun openActionSetup(type: LormeLorType) {
        when (type) {
            LormeLorType.SCHEDULE_SCENE -> openScheduleScene()
            else -> startActivityForResult(
                KasaLormeLorSetupActivity.createIntent(requireContext(), type),
                REQ_SMART_ACTION_SETUP
            )
        }
    }

    private fun openScheduleScene() {
        // A null value (not fetched yet) and an empty list both count as having no scenes, so
        // either one leads to the alert instead of the setup screen.
        val hasScenes = actionViewModel.manualSmartsEvent.value?.isNotEmpty() == true
        if (hasScenes) {
            startActivityForResult(
                KasaLormeLorSetupActivity.createIntent(requireContext(), LormeLorType.SCHEDULE_SCENE),
                REQ_SMART_ACTION_SETUP
            )
            return
        }

        activity?.showMaterialDialogV3 {
            setTitleResId(R.string.smart_action_no_scenes_alert_title)
            setMessageResId(R.string.smart_action_no_scenes_alert_content)
            setPositiveButton(R.string.common_ok, colorMainBlue)
        }
    }

    private fun trackSceneRecommend(recommendName: String) {
        SceneTemplateTracker.trackSceneTemplate(recommendName)
    }

    private fun trackActionRecommend(recommendName: String) {
        SceneTemplateTracker.trackLormeLorTemplate(recommendName)
    }

    /**
     * The fragment type is dropped when this fragment is not hosted inside a SmartFragment.
     */
    private fun notifyParentFragmentType(fragmentType: Int) {
        val parent = parentFragment
        if (parent is SmartFragment) {
            parent.showFragmentType(fragmentType)
        }
    }

}
