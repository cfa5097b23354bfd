/*
 * Runs the robot detail screen: a main map drawn by RobotMapApi in mainContainer, a draggable
 * bottom sheet with clean-mode tabs, rule shortcuts and two preview maps, and controller buttons
 * that act on the robot state. RobotDetailViewModel, built for the intent's device id, holds the
 * data; observeViewModel turns its emissions into view and map updates, and clicks call the view
 * model or open other screens. Init ends when initLoading first turns false, which runs
 * onInitFinished once; if that has not happened after 30 seconds, a retry layout shows. The
 * listener classes below feed map and scroll callbacks back into the activity.
 */
package com.jaltatia.iot.robot.detail.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.jaltalio.VacPaths
import app.mapgeometry.MapGeometry
import app.robot.ui.RobotMapHelper
import app.robot.ui.RobotUiUtils
import app.robotmap.RobotMapApi
import app.dorrobex.RoomCleanItem
import app.robotmap2.RobotMapViewLayoutParams
import app.ui.menu.ActionItem
import com.jaltatia.iot.Utils.TPLongMaterialDialogV2
import com.jaltatia.iot.Utils.TPLongThreeMaterialDialog
import com.jaltatia.iot.databinding.ActivityRobotDetailBinding
import com.jaltatia.iot.devicecommon.feature.PAGViewFeature
import com.jaltatia.iot.robot.customclean.view.RobotCustomCleanDetailActivity
import com.jaltatia.iot.robot.detail.adapter.RobotCustomCleanShortcutAdapter
import com.jaltatia.iot.robot.detail.adapter.RobotErrorStatusListAdapter
import com.jaltatia.iot.robot.detail.model.RobotCleanConfigType
import com.jaltatia.iot.robot.detail.model.RobotErrorInfo
import com.jaltatia.iot.robot.detail.viewmodel.RobotDetailViewModel
import com.jaltatia.iot.robot.factory.RobotViewModelFactory
import com.jaltatia.iot.robot.mapmanage.view.RobotMapManageActivity
import com.jaltatia.iot.robot.setting.view.RobotDoNotDisturbModeActivity
import com.jaltatia.iot.robot.setting.view.RobotMaintenanceActivity
import com.jaltatia.iot.robot.setting.view.RobotRemoteControlActivity
import com.jaltatia.iot.robot.setting.view.RobotSettingsActivity
import com.jaltatia.iot.robot.setting.view.report.RobotReportDetailActivity
import com.jaltatia.iot.robot.setting.view.report.RobotReportListActivity
import com.jaltatia.iot.robot.setting.view.schedule.RobotScheduleListActivity
import com.jaltatia.iot.robot.tab.RobotCloudConnectStateActivity
import com.jaltatia.iot.robot.widget.RobotAboutMapBottomFragment
import com.jaltatia.iot.robot.widget.RobotAddCustomCleanBottomFragment
import com.jaltatia.iot.robot.widget.RobotAdvancedCleanGuidanceBottomFragment
import com.jaltatia.iot.robot.widget.RobotBeforeYouStartBottomFragment
import com.jaltatia.iot.robot.widget.RobotFAQBottomFragment
import com.jaltatia.iot.robot.widget.RobotFirstCleanGuidanceBottomFragment
import com.jaltatia.iot.robot.widget.RobotMapCleanConfigView
import com.jaltatia.iot.robot.widget.RobotMapExceptionBottomFragment
import com.jaltatia.iot.robot.widget.RobotMapShortcutListView
import com.jaltatia.iot.robot.widget.RobotMopLevelGuidanceBottomFragment
import com.jaltatia.iot.view.quicksetup.base.QuickSetupUtils
import com.jaltatia.iot.widget.actionsheet.BottomActionSheet
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.BaseActivity
import com.jaltatia.libbaseui.base.utils.DialogUtils
import com.jaltatia.libbaseui.base.utils.TPMaterialDialogV3
import com.jaltatia.libcloud.utils.SP
import com.jaltatia.libtpnetwork.brivalio.datamodel.CustomCleanRuleData
import com.jaltatia.libtpnetwork.brivalio.datamodel.RobotCleanConfig
import com.jaltatia.libtpnetwork.brivalio.datamodel.enumclass.RobotCleanModeType
import com.jaltatia.libtpnetwork.brivalio.datamodel.robotstate.AtBaseState
import com.jaltatia.libtpnetwork.brivalio.datamodel.robotstate.BuildMapDoneState
import com.jaltatia.libtpnetwork.brivalio.datamodel.robotstate.BuildMapPauseState
import com.jaltatia.libtpnetwork.brivalio.datamodel.robotstate.BuildMapState
import com.jaltatia.libtpnetwork.brivalio.datamodel.robotstate.CleanState
import com.jaltatia.libtpnetwork.brivalio.datamodel.robotstate.CollectDustState
import com.jaltatia.libtpnetwork.brivalio.datamodel.robotstate.GotoChargeState
import com.jaltatia.libtpnetwork.brivalio.datamodel.robotstate.PauseState
import com.jaltatia.libtpnetwork.brivalio.datamodel.robotstate.RobotState
import com.jaltatia.libtpnetwork.brivalio.datamodel.robotstate.StandbyState
import com.jaltatia.libtprobotmapcommon.enumclass.RobotIconState
import com.jaltatia.libtprobotmapcommon.enumclass.RobotMapEditOperation
import com.jaltatia.libtprobotmapcommon.enumclass.RobotMapViewItem
import com.yinglan.scrolllayout.ScrollLayout
import io.reactivex.disposables.Disposable
import jaltalor.BooleanPairCallback
import jaltalor.MapEditCallback
import jaltalor.ViewGroupCallback
import widthanim.ConstraintWidthHolder
import java.util.concurrent.TimeUnit
import kotlin.math.max
import kotlin.math.min

class RobotDetailActivity : BaseActivity(), View.OnClickListener,
    RobotMapShortcutListView.SelectorListener, RobotFirstCleanGuidanceBottomFragment.GuidanceListener,
    RobotAddCustomCleanBottomFragment.CustomRuleListener, RobotMapCleanConfigView.QuestionIconListener {
    /**
     * Kept so onCustomRuleCreated can dismiss the sheet that produced the new rule; replaced each
     * time showAddCustomCleanSheet runs.
     */
    private var addCustomCleanFragment: RobotAddCustomCleanBottomFragment? = null
    /**
     * Set when the about-map sheet is opened from the about-map chip in onClick.
     */
    private var aboutMapFragment: RobotAboutMapBottomFragment? = null
    internal lateinit var mBinding: ActivityRobotDetailBinding
        private set
    /**
     * Last robot state seen by the robotState observer; each emission is compared against it so
     * the at-base icon and the clean-area refresh run only when the state changes.
     */
    private var robotState: RobotState? = null
    /**
     * Map container (layoutRobotMap) that every main-map RobotMapApi call targets; null until
     * initView runs, so callers go through ?.let and do nothing before then.
     */
    internal var mainContainer: ViewGroup? = null
        private set
    /**
     * Preview map in the advanced-clean section of the sheet; filled when advanced clean turns on
     * and by refreshCustomCleanPathsView.
     */
    private var topPanelContainer: ViewGroup? = null
    /**
     * Preview map in the custom-rule section of the sheet; filled read-only by onCustomRuleLoaded.
     */
    private var bottomPanelContainer: ViewGroup? = null
    /**
     * Update badge inside the more-popup; null until the popup is first built, so the needToUpdate
     * observer reaches it only after that.
     */
    private var redPointView: View? = null
    /**
     * Popup built anew by every showMorePopup call; the two menu-colour updaters act only while it
     * is showing.
     */
    private var morePopup: PopupWindow? = null
    private var mapItemView: View? = null
    private var remoteControlItem: View? = null
    private var mapMenuText: TextView? = null
    private var remoteControlText: TextView? = null
    private var shortcutAdapter: RobotCustomCleanShortcutAdapter? = null
    private var errorStatusAdapter: RobotErrorStatusListAdapter? = null
    private var cleanConfigView: RobotMapCleanConfigView? = null
    /**
     * Device id read from the intent extra, empty when the extra is missing; it keys every
     * RobotMapApi call, every SP flag and the view model factory.
     */
    internal var deviceIdMd5: String = ""
        private set
    /**
     * Custom rule the user last picked; resolveCleanMode uses it for tab 0 and may replace it with
     * the id of the rule it falls back to. Null means no custom rule, so tab 0 resolves to room
     * mode.
     */
    private var customRuleId: Int? = null
    /**
     * Once-per-creation flag for PanelVisibilityListener: onCreate sets it false, and the first
     * visible map callback sets it true so the map setup there runs once.
     */
    internal var localOnly = false
    /**
     * Built on first access with the current deviceIdMd5, so readIntentExtras must run before
     * anything touches it; a later change to deviceIdMd5 does not rebuild it.
     */
    internal val viewModel: RobotDetailViewModel by lazy {
        ViewModelProvider(this, RobotViewModelFactory(this, deviceIdMd5)).get(RobotDetailViewModel::class.java)
    }
    /**
     * Set once onInitFinished has run.
     */
    private var isDataLoaded = false
    /**
     * Previous advancedCleanEnabled value, so the top preview map is rendered only on a
     * false-to-true change.
     */
    private var wasPanelShown = false
    /**
     * Collapsed sheet offset: 70 dp plus the status bar height. Example: at 3x density with a 72
     * px bar this is 210 + 72 = 282 px.
     */
    internal val minOffset: Int by lazy {
        MapGeometry.dpToPxInt(70, this) + QuickSetupUtils.getStatusBarHeight(this)
    }
    /**
     * Display height minus the sheet's max offset, computed in scheduleLayoutMeasure;
     * ScrollListener uses it for the icon's end position. Stays 0 until the panel has been
     * measured.
     */
    internal var openOffset = 0
        private set
    private var isFirstRun = true
    /**
     * One-shot init timeout started by showInitLoading and cleared by disposeRefreshTimer.
     */
    private var pollDisposable: Disposable? = null
    /**
     * Blink animation on viewLoadingBlink; cancelled in onStop and before each restart.
     */
    private var loadingAnimator: AnimatorSet? = null
    /**
     * True from showInitLoading until initLoading first emits false; it gates onInitFinished and
     * holds off refreshCleanStatus while loading.
     */
    private var initialLoading = false
    /**
     * Value of EXTRA_OPEN_CUSTOM, -1 when absent; handleOpenCustom acts only on 1 or 0.
     */
    private var isFirstRunCustomCode = -1
    /**
     * From the intent; together with an empty map it opens the before-you-start mapping sheet
     * after init.
     */
    private var startMappingProcess = false
    /**
     * Second flag reported by SwitchChangeListener; while it is false, applyCleanMode refuses room
     * and custom modes with a tip dialog.
     */
    internal var mapLoaded = false
    /**
     * Map id paired with the room ids selected on it, captured before a mode change and restored
     * by showCleanArea only while the current map id still matches.
     */
    private var pendingRoomClean: Pair<String?, List<String>?>? = null
    /**
     * Lazy, so each callback object is made once and the same instance is passed to every
     * RobotMapApi call that takes it.
     */
    private val mapLoadListener by lazy { SwitchChangeListener(this) }
    private val mapViewListener by lazy { EditOperationListener(this) }
    private val mapDrawListener by lazy { PanelVisibilityListener(this) }

    /**
     * Intent keys and launch helpers; ADD_CUSTOM_CLEAN and ROOM_CLEAN are rule ids that
     * onShortcutSelected handles as the add-rule and room-clean entries instead of numeric rule
     * ids.
     */
    companion object Launcher {
        private const val EXTRA_DEVICE_ID_MD5 = "device_id_md5"
        private const val EXTRA_OPEN_CUSTOM = "KEY_OPEN_CUSTOM"
        private const val EXTRA_START_MAPPING_PROCESS = "KEY_START_MAPPING_PROCESS"
        /**
         * Seconds before the init timeout switches to the retry layout.
         */
        private const val REFRESH_INTERVAL_SECONDS = 30L
        private const val ADD_CUSTOM_CLEAN = "add_custom"
        private const val ROOM_CLEAN = "room_clean"

        /**
         * The mapping flag is written only when true; readIntentExtras defaults a missing flag to
         * false, so both cases read the same.
         */
        fun start(context: Context, deviceIdMD5: String, startMappingProcess: Boolean = false) {
            val intent = Intent(context, RobotDetailActivity::class.java)
            intent.putExtra(EXTRA_DEVICE_ID_MD5, deviceIdMD5)
            if (startMappingProcess) {
                intent.putExtra(EXTRA_START_MAPPING_PROCESS, startMappingProcess)
            }
            context.startActivity(intent)
        }

        /**
         * openCustomMode 1 preselects the first custom rule with the sheet closed, 0 opens the
         * add-custom-clean sheet; any other value does nothing (see handleOpenCustom).
         */
        fun startWithOpenCustom(context: Context, deviceIdMD5: String, openCustomMode: Int) {
            val intent = Intent(context, RobotDetailActivity::class.java)
            intent.putExtra(EXTRA_DEVICE_ID_MD5, deviceIdMD5)
            intent.putExtra(EXTRA_OPEN_CUSTOM, openCustomMode)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before binder.setViewModel below: that first access builds the lazy viewModel
        // with deviceIdMd5, which would otherwise still be empty.
        readIntentExtras()

        val binder = DataBindingUtil.setContentView<ActivityRobotDetailBinding>(
            this,
            R.layout.activity_robot_detail,
        )
        binder.lifecycleOwner = this
        binder.setClickListener(this)
        binder.setViewModel(viewModel)
        // Captured before setupListeners, which wires its config-change and mop-question
        // callbacks.
        cleanConfigView = binder.layoutExtendedPanel.viewCleanConfig
        mBinding = binder

        // initView creates the adapters that setupListeners then attaches listeners to, and
        // observeViewModel feeds both, so this order matters.
        initView()
        setupListeners()
        observeViewModel()
        // Starts the loading overlay and the init timeout; localOnly is then reset so the first
        // visible map callback runs its setup.
        showInitLoading()
        localOnly = false
        viewModel.setPendingTask(null)
    }

    private fun initView() {
        QuickSetupUtils.fitStatusBar(this, findViewById<View>(R.id.layout_toolbar))
        // Posts a measurement of the sheet offsets; it runs again whenever panel content changes.
        scheduleLayoutMeasure()
        mainContainer = mBinding.layoutRobotMap
        // Moves the loading overlay content below the status bar; the error page below gets the
        // same extra top padding.
        mBinding.layoutRobotDetailInitLoading.apply {
            setPadding(
                paddingLeft,
                paddingTop + QuickSetupUtils.getStatusBarHeight(this@RobotDetailActivity),
                paddingRight,
                paddingBottom,
            )
        }
        mBinding.layoutExtendedPanel.apply {
            rvCustomCleanShortcut.apply {
                val manager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                addItemDecoration(RobotCustomCleanShortcutAdapter.RobotCustomCleanShortcutDecoration(context))
                layoutManager = manager
                shortcutAdapter = RobotCustomCleanShortcutAdapter(context)
                adapter = shortcutAdapter
            }

            viewCleanConfig.setSettingItemGrayBackground(true)
            topPanelContainer = layoutAdvancedCleanMap
            bottomPanelContainer = layoutCustomRuleMap
        }
        mBinding.layoutErrorStatusPage.apply {
            setPadding(
                paddingLeft,
                paddingTop + QuickSetupUtils.getStatusBarHeight(this@RobotDetailActivity),
                paddingRight,
                paddingBottom,
            )
        }
        mBinding.rvErrorStatus.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            errorStatusAdapter = RobotErrorStatusListAdapter(context)
            adapter = errorStatusAdapter
        }
        // The scrim behind the sheet starts transparent and not clickable.
        mBinding.viewScrollDownLayoutBg.apply {
            alpha = 0.0f
            isClickable = false
        }

        // The two Rects (left, top, right, bottom of 20/100/20/160 dp and 50/100/50/160 dp) set
        // this device's main map layout in RobotMapApi.
        mainContainer?.let {
            val mainContainerLayoutParams = RobotMapViewLayoutParams(
                Rect(
                    MapGeometry.dpToPxInt(20, this),
                    MapGeometry.dpToPxInt(100, this),
                    MapGeometry.dpToPxInt(20, this),
                    MapGeometry.dpToPxInt(160, this),
                ),
                Rect(
                    MapGeometry.dpToPxInt(50, this),
                    MapGeometry.dpToPxInt(100, this),
                    MapGeometry.dpToPxInt(50, this),
                    MapGeometry.dpToPxInt(160, this),
                ),
            )
            RobotMapApi.setMapLayout(deviceIdMd5, it, mainContainerLayoutParams)
        }
    }

    /**
     * Refreshes deviceIdMd5 and the open and mapping flags from the new intent; the viewModel
     * already built keeps the id it was created with, and handleOpenCustom does not run again
     * here.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        readIntentExtras(intent)
    }

    /**
     * Each start reloads data and device info, starts status polling, clears the tip-shown flag
     * and restarts both animations; onStop undoes the map fetching, drawing and timers.
     */
    override fun onStart() {
        super.onStart()
        val model = viewModel
        model.loadData()
        model.startStatusPolling()
        model.loadDeviceInfo()
        model.setTipDialogShown(false)
        startLoadingAnimation()
        loadPagAnimations()
    }

    /**
     * Map data fetch and drawing stop here; onRestart and onResume start them again.
     */
    override fun onStop() {
        super.onStop()
        RobotMapApi.stopGetMapData(deviceIdMd5)
        RobotMapApi.stopDrawMap(deviceIdMd5)
        setLoadingVisibility(false)
        disposeRefreshTimer()
        loadingAnimator?.cancel()
    }

    /**
     * Status polling stops whenever the screen is paused.
     */
    override fun onPause() {
        super.onPause()
        viewModel.stopPolling()
    }

    /**
     * Runs only after a stop: reloads the main map that onStop halted, syncs the placeholder with
     * mapReady and re-picks the default clean mode.
     */
    override fun onRestart() {
        super.onRestart()
        loadMapView()
        setLoadingVisibility(viewModel.mapReady.value == true)
        selectDefaultCleanMode()
    }

    /**
     * Drawing restarts on every resume; mapDrawListener's first visible callback performs the
     * one-time map setup.
     */
    override fun onResume() {
        super.onResume()
        mainContainer?.let {
            RobotMapApi.startDrawMap(deviceIdMd5, it, mapDrawListener)
        }
    }

    override fun isBackPressedCallbackEnable(): Boolean = true

    /**
     * Request code 100 comes from the custom-rule detail screen opened in onClick, 101 from the
     * advanced-clean config screens. A deleted rule clears customRuleId and falls back to room
     * mode; a config change reloads the rules.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            if (requestCode == 100) {
                if (data != null && data.getBooleanExtra("intent_flag_delete_custom_clean_rule", false)) {
                    customRuleId = null
                    applyCleanMode(RobotCleanModeType.RoomType)
                }
            } else if (requestCode == 101) {
                viewModel.loadCustomCleanRules(false)
            }
        }
    }

    /**
     * An open error list consumes the back press first; only then does the screen close.
     */
    override fun onBackPressed() {
        val model = viewModel
        if (model.errorStatusListShown.value == true) {
            model.setErrorStatusListShown(false)
            return
        }
        super.onBackPressed()
    }

    /**
     * Attaches the loading and collect-dust PAG animations, with paths from VacPaths, to this
     * activity.
     */
    private fun loadPagAnimations() {
        PAGViewFeature.createForActivity(this, mBinding.pagRobotDetailLoading, VacPaths.getDetailLoadingPath())
        PAGViewFeature.createForActivity(
            this,
            mBinding.layoutSecondaryControllerAnim,
            VacPaths.getDetailCollectDustPath(),
        )
    }

    private fun setupListeners() {
        val binding = mBinding
        // ScrollListener drives the spacer fade and the icon position as the sheet moves.
        binding.scrollLayout.setOnScrollChangedListener(ScrollListener(binding, this))
        cleanConfigView?.apply {
            setRobotCleanConfigChangedListener(object : RobotMapCleanConfigView.RobotCleanConfigChangedListener {
                override fun onCleanConfigItemChanged(configType: RobotCleanConfigType, value: Int) {
                    viewModel.updateCleanConfig(configType, value)
                }

                override fun onCleanConfigUpdated(cleanConfig: RobotCleanConfig) {
                }
            })
            // Mop question taps come back through onQuestionIconClick.
            setShowMopQuestionIcon(true, this@RobotDetailActivity)
        }
        // The sheet can be dragged only while the inner scroll view is at its top, so scrolling
        // the panel content does not also drag the sheet.
        binding.layoutExtendedPanel.scrollExtendedPanel.setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
                binding.scrollLayout.setDraggable(scrollY == 0)
            },
        )
        errorStatusAdapter?.setListener(
            object : RobotErrorStatusListAdapter.OnErrorStatusActionListener {
                override fun onPrimaryActionClick(position: Int) {
                    // getOrNull ignores a position past the end of the current error list.
                    viewModel.errorList.value?.getOrNull(position)?.let {
                        showFaqForError(it)
                    }
                }

                override fun onSecondaryActionClick(position: Int) {
                    viewModel.dismissError(position)
                }
            },
        )
        // The status info include gets the same click listener and view model as the root binding.
        binding.layoutRobotStatusInfo.setClickListener(this)
        binding.layoutRobotStatusInfo.setViewModel(viewModel)
        shortcutAdapter?.setListener(
            object : RobotCustomCleanShortcutAdapter.OnShortcutSelectedListener {
                override fun onShortcutSelected(mapId: String?, ruleId: String?) {
                    // Two sentinel ids mark the add-rule and room-clean entries; any other tap
                    // needs numeric map and rule ids or is ignored. Example: mapId "3", ruleId
                    // "12" sets customRuleId 12 and applies CustomType(3, 12).
                    if (ruleId == ADD_CUSTOM_CLEAN) {
                        showAddCustomCleanSheet()
                    } else if (ruleId == ROOM_CLEAN) {
                        customRuleId = null
                        applyCleanMode(RobotCleanModeType.RoomType)
                    } else {
                        val mapIdInt = mapId?.toIntOrNull() ?: return
                        val ruleIdInt = ruleId?.toIntOrNull() ?: return
                        customRuleId = ruleIdInt
                        applyCleanMode(RobotCleanModeType.CustomType(mapIdInt, ruleIdInt))
                    }
                }
            },
        )
    }

    private fun observeViewModel() {
        val model = viewModel
        // Only a true emission changes the panel: it shows the advanced-clean section, hides the
        // standard one and re-measures the sheet.
        model.extendedPanelReady.observe(this) {
            if (it) {
                mBinding.layoutExtendedPanel.apply {
                    if (it) {
                        layoutAdvancedClean.visibility = View.VISIBLE
                        layoutStandardClean.visibility = View.GONE
                    } else {
                        layoutAdvancedClean.visibility = View.GONE
                        layoutStandardClean.visibility = View.VISIBLE
                    }
                }
                scheduleLayoutMeasure()
            }
        }
        // Showing or hiding the shortcut row changes the content height, so the offsets are
        // measured again.
        model.customCleanShortcutShown.observe(this) {
            scheduleLayoutMeasure()
        }
        // true shows the map, false shows the placeholder.
        model.mapReady.observe(this) {
            setLoadingVisibility(it)
        }
        model.robotState.observe(this) {
            if (robotState != it) {
                robotState = it
                updateRobotAtBase()
                showCleanArea(mainContainer)
            }
            // Menu colours follow every emission, including repeats of the same state.
            updateMapMenuTextColor()
            updateMenuTextColor()
        }
        // A new map id retargets the shortcut list and reloads its rules.
        model.currentMapId.observe(this) {
            shortcutAdapter?.setMapId(it)
            viewModel.loadCustomCleanRules(false)
        }
        model.networkUnstable.observe(this) {
            DialogUtils.showToast(this, R.string.home_network_unstable)
        }
        model.operationFailedCode.observe(this) {
            // Shows the raw failure code from the view model.
            DialogUtils.showToast(this, "Operation Failed: $it")
        }
        model.supportMop.observe(this) {
            cleanConfigView?.setRobotSupportMop(it)
        }
        model.mopEquipped.observe(this) {
            cleanConfigView?.setRobotMopEquipped(it)
        }
        // Highlighting is toggled only in room or custom mode; the clean-status refresh waits
        // until initial loading is over.
        model.robotWorking.observe(this) { working ->
            mainContainer?.takeIf {
                val mode = viewModel.cleanMode.value
                mode == RobotCleanModeType.RoomType || mode is RobotCleanModeType.CustomType
            }?.let {
                RobotMapApi.setMapHighlight(deviceIdMd5, it, working)
            }
            cleanConfigView?.setRobotInCleanTask(working)
            updateRobotIconState()
            if (!initialLoading) {
                viewModel.refreshCleanStatus()
            }
        }
        model.currentCleanConfig.observe(this) {
            cleanConfigView?.setRobotCleanConfig(it)
        }
        model.customCleanRules.observe(this) {
            shortcutAdapter?.updateCleanList(it)
        }
        model.cleanMode.observe(this) {
            showCleanArea(mainContainer)
            shortcutAdapter?.selectCleanMode(it)
        }
        // Renders the top preview only on a false-to-true change. Example: emissions true, true,
        // false, true render it on the first and fourth; once shown, the map is made read-only and
        // filled with the selected rule's rooms.
        model.advancedCleanEnabled.observe(this) { enabled ->
            topPanelContainer?.takeIf { !wasPanelShown && enabled }?.let { container ->
                RobotMapApi.showMapViewOnly(deviceIdMd5, container, false).doOnComplete {
                    RobotMapApi.setMapEditOperation(
                        deviceIdMd5,
                        container,
                        RobotMapEditOperation.OPERATION_DISPLAY_CUSTOM_CLEAN,
                    )
                    RobotMapApi.setMapInteractive(deviceIdMd5, container, false)
                    refreshCustomCleanPathsView()
                }.subscribe()
            }
            wasPanelShown = enabled
        }
        // The pair goes straight to the battery view; its second value also counts as charging in
        // updateRobotIconState.
        model.batteryStatus.observe(this) {
            mBinding.viewBattery.setBatteryStatus(it.first, it.second)
            updateRobotIconState()
        }
        model.hasError.observe(this) {
            updateRobotIconState()
        }
        model.errorList.observe(this) {
            errorStatusAdapter?.setErrorStatusList(it)
        }
        // true ends the loading dialog; false only shows a toast, so any loading dialog stays up.
        model.commandResult.observe(this) {
            if (it) {
                DialogUtils.dismissLoading()
            } else {
                DialogUtils.showToast(this, R.string.home_network_unstable)
            }
        }
        model.currentCustomRule.observe(this) {
            onCustomRuleLoaded(it)
        }
        model.selectedCustomRule.observe(this) {
            refreshCustomCleanPathsView()
        }
        // Turns each clean area with more than 3 vertexes into a bounding box [minX, minY, maxX,
        // maxY], taking a vertex's first value as x and its last as y; showCleanArea repeats this
        // for area mode, so change both together. Example: vertexes [0,0], [10,0], [10,5], [0,5]
        // give [0, 0, 10, 5].
        model.cleanAreas.observe(this) { cleanItems ->
            mainContainer?.let { mapView ->
                val areas = cleanItems
                    ?.filter { it.type == "area" && (it.vertexes?.size ?: 0) > 3 }
                    ?.mapNotNull { item ->
                        val vertexes = item.vertexes?.firstOrNull() ?: return@mapNotNull null
                        // Starts from the first vertex, where a missing coordinate counts as 0;
                        // inside the loop a missing coordinate leaves the bound unchanged.
                        var minX = vertexes.firstOrNull() ?: 0
                        var minY = vertexes.lastOrNull() ?: 0
                        var maxX = minX
                        var maxY = minY
                        item.vertexes?.forEach { vertex ->
                            minX = min(minX, vertex.firstOrNull() ?: minX)
                            minY = min(minY, vertex.lastOrNull() ?: minY)
                            maxX = max(maxX, vertex.firstOrNull() ?: maxX)
                            maxY = max(maxY, vertex.lastOrNull() ?: maxY)
                        }
                        listOf(minX, minY, maxX, maxY)
                    }
                RobotMapApi.updateMapRooms(deviceIdMd5, mapView, areas)
            }
        }
        // Room order is drawn on the map only while a clean task runs.
        model.cleanRooms.observe(this) { rooms ->
            mainContainer?.takeIf { viewModel.isInCleanTask() }?.let { mapView ->
                if (rooms != null) {
                    RobotMapApi.updateRoomSelectOrder(deviceIdMd5, mapView, rooms.map { it.toString() })
                }
            }
        }
        // Without a map the map layer is hidden and marked unavailable.
        model.hasMap.observe(this) {
            RobotMapApi.setMapHidden(deviceIdMd5, !it)
            RobotMapApi.setMapAvailable(deviceIdMd5, it)
        }
        model.tipEvent.observe(this) {
            showTipDialog(it)
        }
        model.infoMessage.observe(this) {
            RobotUiUtils.showMessageDialog(this, it)
        }
        model.tipMessage.observe(this) {
            RobotUiUtils.showSnackbar(this, it)
        }
        model.localOnlyTipShown.observe(this) {
            if (it) {
                // The local-only card shows for 3 seconds.
                mBinding.cardLocalOnly.apply {
                    visibility = View.VISIBLE
                    postDelayed({ visibility = View.GONE }, 3000L)
                }
            }
        }
        model.supportCollectDust.observe(this) { }
        model.initLoading.observe(this) {
            mBinding.layoutRobotDetailInitLoading.visibility = if (it) View.VISIBLE else View.GONE
            // The first false after showInitLoading finishes init once; a retry through
            // showInitLoading arms it again.
            if (initialLoading && !it) {
                initialLoading = false
                onInitFinished()
            }
        }
        model.robotIconState.observe(this) {
            updateRobotIcon()
        }
        model.initFailed.observe(this) {
            // Failure shows the retry layout through hideInitFailedView, which acts only while
            // initLoading is still true.
            if (it) {
                hideInitFailedView()
            }
        }
        model.mapEmpty.observe(this) {
            if (it) {
                // An empty map records the first-clean guidance as shown.
                markFirstCleanGuidanceShown()
            }
            updateMapMenuTextColor()
        }
        model.needToUpdate.observe(this) {
            // The badge exists only after the popup has been built.
            redPointView?.visibility = if (it) View.VISIBLE else View.GONE
            onNeedToUpdateChanged(it)
        }
        model.cleanModeIndex.observe(this) {
            // Stores the clean mode index per device in SP.
            saveCleanModeIndex(it)
        }
        model.loading.observe(this) {
            if (it) {
                DialogUtils.showLoading(this)
            } else {
                DialogUtils.dismissLoading()
            }
        }
        model.bannerMessage.observe(this) {
            // Non-empty banner text shows the banner for 3 seconds.
            if (!it.isNullOrEmpty()) {
                mBinding.tvBannerMessage.apply {
                    visibility = View.VISIBLE
                    postDelayed({ visibility = View.GONE }, 3000L)
                }
            }
        }
        model.showAboutMap.observe(this) {
            // Shown only until the about-map sheet or its close button records it in SP; it
            // collapses after 4 seconds.
            if (it && !SP.getInstance().isAboutMapShown()) {
                mBinding.layoutAboutMap.visibility = View.VISIBLE
                scheduleAboutMapDisplay()
            }
        }
    }

    /**
     * Several errors open the full list; a single error opens its FAQ; no error does nothing.
     */
    private fun onErrorInfoClicked() {
        val model = viewModel
        if (model.hasMultipleErrors.value == true) {
            model.setErrorStatusListShown(true)
            return
        }
        model.errorList.value?.firstOrNull()?.let {
            showFaqForError(it)
        }
    }

    /**
     * Runs once per init cycle: loads the main map, applies any open-custom request, offers
     * mapping when it was requested and the map is empty, then picks the default mode.
     */
    private fun onInitFinished() {
        loadMapView()
        handleOpenCustom()
        if (startMappingProcess && viewModel.mapEmpty.value == true) {
            showBeforeStartMapping()
        }
        isDataLoaded = true
        onNeedToUpdateChanged(viewModel.needToUpdate.value)
        selectDefaultCleanMode()
    }

    private fun onNeedToUpdateChanged(needToUpdate: Boolean?) {
    }

    /**
     * Only when idle; during a clean task or mapping the current mode stays. With no last mode
     * saved it selects StandardType.
     */
    private fun selectDefaultCleanMode() {
        val model = viewModel
        if (!model.isInCleanTask() && !model.isBuildingMap()) {
            model.selectCleanMode(model.getLastCleanMode() ?: RobotCleanModeType.StandardType)
        }
    }

    /**
     * Covers the screen with the loading layout, hides the map (INVISIBLE keeps its size) and
     * starts a one-shot 30-second timer that calls hideInitFailedView on the main thread.
     */
    private fun showInitLoading() {
        initialLoading = true
        viewModel.setInitLoading(true)
        mBinding.layoutRobotDetailBg.background = ContextCompat.getDrawable(this, R.drawable.bg_robot_common_color)
        mBinding.layoutRobotDetailInitLoading.visibility = View.VISIBLE
        mBinding.layoutInitLoadingContent.visibility = View.VISIBLE
        mBinding.layoutInitFailed.visibility = View.GONE
        mBinding.layoutRobotMap.visibility = View.INVISIBLE
        pollDisposable = io.reactivex.Observable.timer(REFRESH_INTERVAL_SECONDS, TimeUnit.SECONDS)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .doOnNext {
                hideInitFailedView()
            }.subscribe()
    }

    // Switches to the retry layout when loading has not finished yet.
    private fun hideInitFailedView() {
        if (viewModel.initLoading.value == true) {
            disposeRefreshTimer()
            mBinding.layoutInitLoadingContent.visibility = View.GONE
            mBinding.layoutInitFailed.visibility = View.VISIBLE
        }
    }

    private fun showMapLoading(show: Boolean) {
        val loadingView = mBinding.loadingMap
        if (show) {
            loadingView.startLoading()
            return
        }
        loadingView.stopLoading()
    }

    /**
     * Driven by mapReady and by the lifecycle; see setMapPanelVisible.
     */
    private fun setLoadingVisibility(show: Boolean) {
        setMapPanelVisible(show)
    }

    /**
     * Acts only while the popup is open; the map entry is enabled when not mapping and mapEmpty is
     * exactly false, so an unknown value shows it disabled.
     */
    private fun updateMapMenuTextColor() {
        morePopup?.let {
            if (it.isShowing) {
                val enabled = !viewModel.isBuildingMap() && viewModel.mapEmpty.value == false
                mapMenuText?.setTextColor(
                    if (enabled) {
                        ContextCompat.getColor(this, R.color.black)
                    } else {
                        ContextCompat.getColor(
                            this,
                            R.color.common_dark_menu_disable,
                        )
                    },
                )
            }
        }
    }

    /**
     * Remote control is greyed while mapping or while mapping is paused.
     */
    private fun updateMenuTextColor() {
        morePopup?.let {
            if (it.isShowing) {
                val robotState = viewModel.robotState.value
                val enabled =
                    robotState !is BuildMapState && robotState !is BuildMapPauseState
                remoteControlText?.setTextColor(
                    if (enabled) {
                        ContextCompat.getColor(this, R.color.black)
                    } else {
                        ContextCompat.getColor(
                            this,
                            R.color.common_dark_menu_disable,
                        )
                    },
                )
            }
        }
    }

    /**
     * Shown when room or custom mode is chosen before the map has loaded; View details opens the
     * map exception sheet, and only its buttons close the dialog.
     */
    private fun showRequireRoomTipsDialog() {
        TPLongMaterialDialogV2.Builder(this)
            .setMessage(R.string.robot_map_detail_require_room_tips)
            .setPositiveActionResDefault(R.string.view_details) {
                showMapExceptionDialog()
            }
            .setNegativeActionRes(R.string.common_ok, R.color.common_iot_main_blue, null)
            .setCancelable(false)
            .setCanceledOnTouchOutsideFlag(false)
            .create()
            .show()
    }

    private fun showMapExceptionDialog() {
        val dialog = RobotMapExceptionBottomFragment.newInstance()
        dialog.showFragment(supportFragmentManager)
    }

    /**
     * Records the guidance as shown before opening it; its start button arrives at onStartClicked.
     */
    private fun showFirstCleanGuidance() {
        markFirstCleanGuidanceShown()
        RobotFirstCleanGuidanceBottomFragment.newInstance().showGuidance(supportFragmentManager, this)
    }

    /**
     * Only in room mode: stores the current map id with the ids of the selected map points, so
     * showCleanArea can restore them later. Example: map "2" with points 4 and 7 stores ("2",
     * ["4", "7"]).
     */
    private fun saveRoomCleanPair() {
        if (viewModel.cleanMode.value == RobotCleanModeType.RoomType) {
            mainContainer?.let {
                pendingRoomClean =
                    viewModel.currentMapId.value to RobotMapApi.getMapPoints(deviceIdMd5, it)?.map { id -> id.toString() }
            }
        }
    }

    private fun isPauseTipIgnored(): Boolean = SP.getInstance().isPauseTipIgnored(deviceIdMd5)

    private fun markAdvancedCleanGuidanceShown() {
        SP.getInstance().setAdvancedCleanGuidanceShown(deviceIdMd5)
    }

    private fun isAdvancedCleanGuidanceShown(): Boolean = SP.getInstance().isAdvancedCleanGuidanceShown(deviceIdMd5)

    private fun markFirstCleanGuidanceShown() {
        SP.getInstance().setFirstCleanGuidanceShown(deviceIdMd5)
    }

    /**
     * Writes the per-device add-custom-clean flag that isCustomCleanSupported reads.
     */
    private fun clearRemoteFlag() {
        SP.getInstance().setAddCustomCleanShown(deviceIdMd5)
    }

    private fun isCustomCleanSupported(): Boolean = SP.getInstance().isAddCustomCleanShown(deviceIdMd5)

    private fun saveCleanModeIndex(index: Int) {
        SP.getInstance().setCleanModeIndex(deviceIdMd5, index)
    }

    /**
     * Writes the per-device pause-tip flag read by isPauseTipIgnored; set from the pause dialog's
     * ignore action.
     */
    private fun clearSessionFlag() {
        SP.getInstance().setPauseTipIgnored(deviceIdMd5)
    }

    /**
     * True while SP reports that first-clean guidance should still be shown;
     * onPrimaryActionClicked then shows the guidance instead of starting.
     */
    private fun isLocalModeRequired(): Boolean = SP.getInstance().shouldShowFirstCleanGuidance(deviceIdMd5)

    /**
     * Confirmation before starting dust collection at the base.
     */
    private fun showCollectDustDialog() {
        TPMaterialDialogV3.Builder(this)
            .setMessage(R.string.robot_confirm_start_collect_dust_tips)
            .setPositiveButtonResListener(R.string.robot_start_now) {
                viewModel.startCollectDust()
            }
            .setNegativeButtonRes(R.string.common_cancel, R.color.common_iot_light_black, null)
            .show()
    }

    /**
     * Confirming pauses the clean and, once the pause completes, opens remote control.
     */
    private fun showStopCleanDialog() {
        TPLongMaterialDialogV2.Builder(this)
            .setMessage(R.string.robot_confirm_stop_clean_tips)
            .setPositiveActionRes(R.string.common_stop_now, R.color.common_iot_main_blue) {
                viewModel.setCleanPaused(true)
                    .doOnComplete {
                        RobotRemoteControlActivity.start3(this@RobotDetailActivity, deviceIdMd5)
                    }
                    .subscribe()
            }
            .setNegativeActionResDefault(R.string.common_cancel) { }
            .setCancelable(true)
            .setCanceledOnTouchOutsideFlag(true)
            .create()
            .show()
    }

    /**
     * 10 is formatted into the tips string. The secondary action also records the ignore flag, so
     * later pauses skip this dialog.
     */
    private fun showPauseCleaningDialog() {
        TPLongThreeMaterialDialog.Builder(this)
            .setTitle(R.string.robot_pause_cleaning)
            .setMessageText(getString(R.string.robot_pause_cleaning_tips, 10))
            .setPrimaryAction(R.string.robot_pause_task) {
                viewModel.setCleanPaused(true).subscribe()
            }
            .setSecondaryAction(R.string.robot_pause_cleaning_confirm_and_ignore) {
                clearSessionFlag()
                viewModel.setCleanPaused(true).subscribe()
            }
            .setNegativeAction(R.string.common_cancel) { }
            .show()
    }

    /**
     * While cleaning, a new mode needs confirmation: the positive action switches mode, the
     * negative keeps the current clean.
     */
    private fun showChangeCleanModeDialog(cleanMode: RobotCleanModeType) {
        TPLongMaterialDialogV2.Builder(this)
            .setTitle(R.string.robot_cleaning)
            .setMessage(R.string.robot_confirm_change_clean_mode_tips)
            .setPositiveActionRes(R.string.robot_stop_task_to_start_new_one, R.color.common_iot_main_blue) {
                viewModel.switchCleanMode(cleanMode)
            }
            .setNegativeActionRes(R.string.robot_continue_clean, R.color.common_iot_main_blue, null)
            .setCancelable(true)
            .setCanceledOnTouchOutsideFlag(true)
            .create()
            .show()
    }

    /**
     * The third argument is computed before clearRemoteFlag writes the flag, so it reflects the
     * state from before this opening.
     */
    private fun showAddCustomCleanSheet() {
        val fragment = RobotAddCustomCleanBottomFragment.newInstance()
        fragment.show(supportFragmentManager, deviceIdMd5, !isCustomCleanSupported(), this, this)
        addCustomCleanFragment = fragment
        clearRemoteFlag()
    }

    /**
     * Records the guidance as shown first; a reordered room list is passed on as Int room ids,
     * dropping any non-numeric id.
     */
    private fun showAdvancedCleanGuidance(needShowIntroduce: Boolean) {
        markAdvancedCleanGuidanceShown()
        RobotAdvancedCleanGuidanceBottomFragment
            .create()
            .show(
                supportFragmentManager,
                deviceIdMd5,
                needShowIntroduce,
                object : RobotAdvancedCleanGuidanceBottomFragment.OnCleanOrderListener {
                    override fun onOrderChanged(roomList: List<RoomCleanItem>) {
                        setCleanRooms(roomList.mapNotNull { it.roomId.toIntOrNull() })
                    }
                },
            )
    }

    /**
     * Builds a new popup each time and does nothing while one is showing. The click handlers use
     * mapEnabled and isBuildingMap as they were when the popup opened; only the text colours can
     * change later.
     */
    private fun showMorePopup(anchor: View) {
        if (morePopup?.isShowing == true) {
            return
        }

        val hasMap = viewModel.hasMap.value == true
        val remoteControlHidden = viewModel.isRemoteControlHidden()
        val popupView = LayoutInflater.from(this).inflate(
            R.layout.layout_robot_detail_more_popup,
            null as ViewGroup?,
        )
        // The map entry appears only when a map exists.
        popupView.findViewById<View>(R.id.layout_robot_detail_popup_map)?.visibility = if (hasMap) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // -2 is WRAP_CONTENT for width and height; true makes the popup focusable.
        val popupWindow = PopupWindow(popupView, -2, -2, true)
        popupWindow.contentView = popupView
        popupWindow.elevation = MapGeometry.dpToPxInt(4, this).toFloat()
        popupWindow.isOutsideTouchable = true
        popupWindow.animationStyle = R.style.popupAnim
        morePopup = popupWindow

        val isBuildingMap = viewModel.isBuildingMap()
        val mapEnabled = viewModel.mapEmpty.value == false && !isBuildingMap

        mapMenuText =
            popupView.findViewById<TextView>(R.id.tv_robot_detail_popup_map).apply {
                setTextColor(
                    if (mapEnabled) {
                        ContextCompat.getColor(
                            this@RobotDetailActivity,
                            R.color.black,
                        )
                    } else {
                        ContextCompat.getColor(
                            this@RobotDetailActivity,
                            R.color.common_dark_menu_disable,
                        )
                    },
                )
            }

        remoteControlText =
            popupView.findViewById<TextView>(R.id.tv_robot_detail_popup_remote_control).apply {
                setTextColor(
                    if (isBuildingMap) {
                        ContextCompat.getColor(
                            this@RobotDetailActivity,
                            R.color.common_dark_menu_disable,
                        )
                    } else {
                        ContextCompat.getColor(
                            this@RobotDetailActivity,
                            R.color.black,
                        )
                    },
                )
            }

        mapItemView = popupView.findViewById<View>(R.id.layout_robot_detail_popup_map).apply {
            setOnClickListener {
                morePopup?.dismiss()
                // Map entry: opens map management when enabled, explains while mapping, and
                // otherwise (empty map) only closes the popup.
                if (mapEnabled) {
                    openMapManage()
                } else if (isBuildingMap) {
                    TPLongMaterialDialogV2.Builder(this@RobotDetailActivity)
                        .setMessage(R.string.robot_creating_map_tips)
                        .setPositiveActionResDefault(R.string.share_device_share_device_got_it) { }
                        .show()
                }
            }
        }

        popupView.findViewById<View>(R.id.layout_robot_detail_popup_schedule).setOnClickListener {
            morePopup?.dismiss()
            RobotScheduleListActivity.start(this@RobotDetailActivity, deviceIdMd5)
        }
        popupView.findViewById<View>(R.id.layout_robot_detail_popup_report).setOnClickListener {
            morePopup?.dismiss()
            RobotReportListActivity.start(this@RobotDetailActivity, deviceIdMd5)
        }
        popupView.findViewById<View>(R.id.layout_robot_detail_popup_settings).setOnClickListener {
            morePopup?.dismiss()
            RobotSettingsActivity.start(this@RobotDetailActivity, deviceIdMd5)
        }

        redPointView = popupView.findViewById<View>(R.id.iv_red_point).apply {
            visibility = if (viewModel.needToUpdate.value ?: false) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

        remoteControlItem =
            popupView.findViewById<View>(R.id.layout_robot_detail_popup_remote_control).apply {
                // Hidden when the view model reports remote control as hidden.
                visibility = if (!remoteControlHidden) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                setOnClickListener {
                    morePopup?.dismiss()
                    // Remote control is refused while mapping; while cleaning the stop-clean
                    // dialog pauses first; otherwise it opens directly.
                    if (isBuildingMap) {
                        TPLongMaterialDialogV2.Builder(this@RobotDetailActivity)
                            .setMessage(R.string.robot_unable_to_remote_control_by_mapping_tips)
                            .setPositiveActionResDefault(R.string.share_device_share_device_got_it) { }
                            .show()
                    } else if (viewModel.robotState.value is CleanState) {
                        showStopCleanDialog()
                    } else {
                        RobotRemoteControlActivity.start3(
                            this@RobotDetailActivity,
                            deviceIdMd5,
                        )
                    }
                }
            }

        // Drops below the anchor, aligned to its end and offset by -20 dp on x.
        morePopup?.showAsDropDown(
            anchor,
            MapGeometry.dpToPxInt(-20, this),
            MapGeometry.dpToPxInt(0, this),
            Gravity.END,
        )
    }

    /**
     * Showing hides the placeholder and shows the map, or removes it (GONE) when the map is empty;
     * hiding shows the placeholder and keeps the map INVISIBLE so it keeps its size.
     */
    private fun setMapPanelVisible(show: Boolean) {
        if (show) {
            mBinding.layoutMapPlaceholder.visibility = View.GONE
            mBinding.layoutRobotMap.visibility =
                if (viewModel.mapEmpty.value == true) View.GONE else View.VISIBLE
        } else {
            mBinding.layoutMapPlaceholder.visibility = View.VISIBLE
            mBinding.layoutRobotMap.visibility = View.INVISIBLE
        }
    }

    /**
     * Priority is error, then working, then charging (batteryStatus.second), else default.
     * Example: an error while charging gives ROBOT_ERROR_STATE.
     */
    private fun updateRobotIconState() {
        val model = viewModel
        val iconState = when {
            model.hasError.value == true -> RobotIconState.ROBOT_ERROR_STATE
            model.robotWorking.value == true -> RobotIconState.ROBOT_WORKING_STATE
            model.batteryStatus.value?.second == true -> RobotIconState.ROBOT_CHARGING_STATE
            else -> RobotIconState.ROBOT_DEFAULT_STATE
        }
        viewModel.setRobotIconState(iconState)
    }

    /**
     * Pushes the view model's icon state to the main map; does nothing before the container or the
     * state exists.
     */
    internal fun updateRobotIcon() {
        mainContainer?.let { container ->
            viewModel.robotIconState.value?.let {
                RobotMapApi.setRobotIconState(deviceIdMd5, container, it)
            }
        }
    }

    /**
     * The robot counts as at base while docked or collecting dust.
     */
    internal fun updateRobotAtBase() {
        val state = viewModel.robotState.value
        mainContainer?.let {
            RobotMapApi.setRobotAtBase2(deviceIdMd5, it, state is AtBaseState || state is CollectDustState)
        }
    }

    /**
     * Posted so it runs after layout, when measured heights exist. Max offset = header height +
     * content bottom − (root height − layout screen height); content bottom includes the shortcut
     * row only when it is shown, otherwise a 10 dp margin. Example: header 150, content bottom
     * 600, difference 0 give maxOffset 750 and, on a 2400 px display, openOffset 1650.
     */
    private fun scheduleLayoutMeasure() {
        val binding = mBinding
        val layout = binding.scrollLayout
        layout.post {
            // The collapsed position is always minOffset.
            layout.setMinOffset(minOffset)
            val offsetDiff = binding.root.measuredHeight - layout.screenHeight
            val panelHeight = binding.layoutExtendedPanel.layoutPanelHeader.measuredHeight
            val contentBottom = if (viewModel.customCleanShortcutShown.value == true) {
                binding.layoutExtendedPanel.layoutCleanModeTab.bottom +
                    binding.layoutExtendedPanel.rvCustomCleanShortcut.bottom
            } else {
                MapGeometry.dpToPxInt(10, this) + binding.layoutExtendedPanel.layoutCleanModeTab.bottom
            }
            // Zero heights mean the views are not measured yet, so the offsets stay as they were.
            if (panelHeight > 0 && contentBottom > 0) {
                val maxOffset = panelHeight + contentBottom - offsetDiff
                openOffset = resources.displayMetrics.heightPixels - maxOffset
                layout.setMaxOffset(maxOffset)
                // Re-applies the open position so an open sheet takes the new max offset.
                if (layout.currentStatus == ScrollLayout.Status.OPENED) {
                    layout.setToOpen()
                }
            }
        }
    }

    /**
     * Posted to run after layout. Code 1 closes the sheet, presets the first rule's id and selects
     * tab 0; code 0 selects tab 0 and then opens the add-custom-clean sheet; any other code does
     * nothing.
     */
    private fun handleOpenCustom() {
        mBinding.scrollLayout.post {
            when (isFirstRunCustomCode) {
                1 -> {
                    mBinding.scrollLayout.setToClosed()
                    // An empty rule list leaves no rule id.
                    customRuleId = viewModel.customCleanRules.value?.firstOrNull()?.id
                    // Tab 0 then resolves to that rule, or to room mode when no rule id was found.
                    viewModel.selectCleanMode(resolveCleanMode(0))
                }

                0 -> {
                    viewModel.selectCleanMode(resolveCleanMode(0))
                    // Posted again so the sheet opens after the shortcut list has laid out.
                    mBinding.layoutExtendedPanel.rvCustomCleanShortcut.post {
                        showAddCustomCleanSheet()
                    }
                }
            }
        }
    }

    /**
     * Draws the selected rule's rooms on the top preview, and on the main map too when advanced
     * clean is on; a null pair list changes nothing.
     */
    private fun refreshCustomCleanPathsView() {
        val rooms = RobotMapHelper.getCleanConfigPairs(viewModel.selectedCustomRule.value)
        if (rooms != null) {
            RobotMapHelper.updateCleanItems(deviceIdMd5, topPanelContainer, rooms)
            if (viewModel.advancedCleanEnabled.value == true) {
                RobotMapHelper.updateCleanItems(deviceIdMd5, mainContainer, rooms)
            }
        }
    }

    /**
     * Advanced clean (custom rule id 0) is drawn by refreshCustomCleanPathsView, so the main map
     * is updated here only for other modes and only once a mode is set.
     */
    private fun onCustomRuleLoaded(customRule: CustomCleanRuleData) {
        val rooms = RobotMapHelper.getCleanConfigPairs(customRule) ?: emptyList()
        viewModel.cleanMode.value?.let { mode ->
            val customType = mode as? RobotCleanModeType.CustomType
            if (!(customType != null && customType.customRuleId == 0)) {
                RobotMapHelper.updateCleanItems(deviceIdMd5, mainContainer, rooms)
            }
        }
        // Renders the bottom preview read-only with this rule's rooms; the map loading indicator
        // stops on success and on error.
        bottomPanelContainer?.let { container ->
            RobotMapApi.showMapViewOnly(deviceIdMd5, container, false).doOnComplete {
                RobotMapApi.setMapEditOperation(
                    deviceIdMd5,
                    container,
                    RobotMapEditOperation.OPERATION_DISPLAY_CUSTOM_CLEAN,
                )
                RobotMapApi.setMapInteractive(deviceIdMd5, container, false)
                RobotMapHelper.updateCleanItems(deviceIdMd5, container, rooms)
                showMapLoading(false)
            }.doOnError {
                showMapLoading(false)
            }.subscribe()
        }
    }

    /**
     * During a clean task the map shows what the task is cleaning with no edit operation;
     * otherwise the edit operation and items follow the selected mode. A missing mode counts as
     * StandardType.
     */
    internal fun showCleanArea(container: ViewGroup?) {
        if (container == null) {
            return
        }
        val mode = viewModel.cleanMode.value ?: RobotCleanModeType.StandardType
        if (viewModel.isInCleanTask()) {
            if (mode == RobotCleanModeType.RoomType) {
                viewModel.cleanRooms.value?.let { rooms ->
                    RobotMapApi.updateRoomSelectOrder(deviceIdMd5, container, rooms.map { it.toString() })
                }
            } else if (mode == RobotCleanModeType.AreaType) {
                val areas = viewModel.cleanAreas.value
                    ?.filter { it.type == "area" && (it.vertexes?.size ?: 0) > 3 }
                    ?.mapNotNull { item ->
                        val vertexes = item.vertexes?.firstOrNull() ?: return@mapNotNull null
                        var minX = vertexes.firstOrNull() ?: 0
                        var minY = vertexes.lastOrNull() ?: 0
                        var maxX = minX
                        var maxY = minY
                        item.vertexes?.forEach { vertex ->
                            minX = min(minX, vertex.firstOrNull() ?: minX)
                            minY = min(minY, vertex.lastOrNull() ?: minY)
                            maxX = max(maxX, vertex.firstOrNull() ?: maxX)
                            maxY = max(maxY, vertex.lastOrNull() ?: maxY)
                        }
                        listOf(minX, minY, maxX, maxY)
                    }
                RobotMapApi.updateMapRooms(deviceIdMd5, container, areas)
            }
            // Both paths set the view items for the mode; the return skips the editable setup
            // below.
            RobotMapApi.setMapEditOperation(deviceIdMd5, container, RobotMapEditOperation.OPERATION_NONE)
            RobotMapApi.setCleanRooms(deviceIdMd5, container, RobotMapHelper.getViewItemsForCleanMode(mode))
            return
        }
        RobotMapApi.setMapEditOperation(deviceIdMd5, container, RobotMapHelper.getEditOperation(mode))
        RobotMapApi.setCleanRooms(deviceIdMd5, container, RobotMapHelper.getViewItemsForCleanMode(mode))
        if (mode == RobotCleanModeType.RoomType) {
            // Restore the room selection saved for the same map.
            val pending = pendingRoomClean?.takeIf {
                it.first != null && it.first == viewModel.currentMapId.value
            }
            // When the check above finds no match, null is passed on.
            RobotMapApi.updateRoomSelectOrder(deviceIdMd5, container, pending?.second)
        }
    }

    /**
     * OK clears the view model's tip-shown flag.
     */
    private fun showTipDialog(message: String) {
        TPMaterialDialogV3.Builder(this)
            .setMessageText(message)
            .setPositiveButtonResListener(R.string.common_ok) {
                viewModel.setTipDialogShown(false)
            }
            .show()
    }

    private fun onMapManagerPanelChanged(show: Boolean) {
    }

    /**
     * Starts cleaning on the main map unless first-clean guidance is still due; the guidance's
     * start button comes back here through onStartClicked.
     */
    private fun onPrimaryActionClicked() {
        if (isLocalModeRequired()) {
            showFirstCleanGuidance()
            return
        }
        mainContainer?.let {
            viewModel.startClean(it)
        }
    }

    /**
     * Shows the map for this device and, whether that succeeds or fails, starts fetching map data;
     * both report through mapLoadListener.
     */
    private fun loadMapView() {
        mainContainer?.let {
            RobotMapApi.showMapViewForId(deviceIdMd5, it, null, true, listOf(mapLoadListener)).doFinally {
                RobotMapApi.startGetMapData(deviceIdMd5, mapLoadListener)
            }.subscribe()
        }
    }

    /**
     * Called once from PanelVisibilityListener; registers EditOperationListener on the main map.
     */
    internal fun addMapViewListener() {
        mainContainer?.let {
            RobotMapApi.appendRooms(deviceIdMd5, it, listOf(mapViewListener))
        }
    }

    private fun disposeRefreshTimer() {
        pollDisposable?.dispose()
        pollDisposable = null
    }

    /**
     * Pausing goes through the tip dialog unless its ignore flag is set; resuming is immediate.
     */
    private fun pauseOrResumeClean(pause: Boolean) {
        if (pause) {
            if (isPauseTipIgnored()) {
                viewModel.setCleanPaused(true).subscribe()
                return
            }
            showPauseCleaningDialog()
            return
        }
        viewModel.setCleanPaused(false).subscribe()
    }

    /**
     * advancedCleanEnabled false turns advanced clean on as CustomType(mapId, 0), skipped when the
     * map id is not numeric; true or null switches back to StandardType.
     */
    private fun switchAdvancedClean() {
        val type: RobotCleanModeType? = if (viewModel.advancedCleanEnabled.value == false) {
            viewModel.currentMapId.value?.toIntOrNull()?.let {
                RobotCleanModeType.CustomType(it, 0)
            }
        } else {
            RobotCleanModeType.StandardType
        }
        type?.let {
            applyCleanMode(it)
        }
    }

    /**
     * States other than fully open or closed, such as mid-drag, are ignored.
     */
    private fun togglePanel() {
        val layout = mBinding.scrollLayout
        if (layout.currentStatus == ScrollLayout.Status.OPENED) {
            layout.scrollToClose()
            return
        }
        if (layout.currentStatus == ScrollLayout.Status.CLOSED) {
            layout.scrollToOpen()
        }
    }

    private fun setCleanRooms(cleanRooms: List<Int>) {
        viewModel.setCleanRooms(cleanRooms)
    }

    /**
     * Collapses the about-map chip 4 seconds after it appears.
     */
    private fun scheduleAboutMapDisplay() {
        mBinding.layoutAboutMap.postDelayed(
            {
                showAboutMapCollapse()
            },
            4000L,
        )
    }

    /**
     * The width shrinks to 40 dp over 200 ms while the text and close icon fade out over 100 ms;
     * iconEnd is hidden when the set ends.
     */
    private fun showAboutMapCollapse() {
        val animatorSet = AnimatorSet()
        val widthAnimator = ObjectAnimator.ofInt(
            ConstraintWidthHolder(mBinding.layoutAboutMap),
            "trueWidth",
            mBinding.layoutAboutMap.width,
            MapGeometry.dpToPxInt(40, this),
        )
        widthAnimator.duration = 200L
        val textAnimator = ObjectAnimator.ofFloat(mBinding.tvAboutMap, "alpha", 1.0f, 0.0f)
        textAnimator.duration = 100L
        val closeAnimator = ObjectAnimator.ofFloat(mBinding.ivAboutMapClose, "alpha", 1.0f, 0.0f)
        closeAnimator.duration = 100L
        animatorSet.playTogether(textAnimator, closeAnimator, widthAnimator)
        animatorSet.start()
        animatorSet.addListener(HideAnimatorListener(this))
    }

    /**
     * Confirming the sheet starts building a map.
     */
    private fun showBeforeStartMapping() {
        val title = getString(R.string.robot_start_build_map)
        val fragment = RobotBeforeYouStartBottomFragment.newInstance(title) {
            viewModel.startBuildMap()
        }
        fragment.showSheet(supportFragmentManager)
    }

    /**
     * Checks run in order: room and custom modes need a loaded map, and during a clean task the
     * change goes through a confirm dialog. Otherwise the mode is switched, and the first switch
     * to advanced clean (rule id 0) shows its guidance.
     */
    private fun applyCleanMode(cleanMode: RobotCleanModeType) {
        val model = viewModel
        if (!mapLoaded && (cleanMode is RobotCleanModeType.RoomType ||
                cleanMode is RobotCleanModeType.CustomType)
        ) {
            showRequireRoomTipsDialog()
            return
        }
        if (model.isInCleanTask()) {
            showChangeCleanModeDialog(cleanMode)
            return
        }
        // Saved before selectCleanMode, while the old mode's room selection is still on the map.
        saveRoomCleanPair()
        viewModel.selectCleanMode(cleanMode)
        if (cleanMode is RobotCleanModeType.CustomType && cleanMode.customRuleId == 0 &&
            !isAdvancedCleanGuidanceShown()
        ) {
            showAdvancedCleanGuidance(true)
        }
    }

    /**
     * Maps a tab index to a mode. Without a numeric map id every index gives StandardType. Index 2
     * gives AreaType; null or any index other than 0 and 2 gives CustomType(mapId, 0) when
     * advanced clean is on, else StandardType. Index 0 gives the custom rule for customRuleId, or
     * RoomType.
     */
    private fun resolveCleanMode(index: Int?): RobotCleanModeType {
        val mapId = viewModel.currentMapId.value?.toIntOrNull() ?: return RobotCleanModeType.StandardType
        if (index == null || index != 0) {
            if (index == null || index != 2) {
                return if (viewModel.isAdvancedCleanOn()) {
                    RobotCleanModeType.CustomType(mapId, 0)
                } else {
                    RobotCleanModeType.StandardType
                }
            }
            return RobotCleanModeType.AreaType
        }
        customRuleId?.let { ruleId ->
            val customRules = viewModel.customCleanRules.value
            var type: RobotCleanModeType.CustomType? = null
            if (customRules != null) {
                // A missing rule falls back to the last rule, and customRuleId follows it.
                // Example: customRuleId 7 with rules [3, 5] gives CustomType(mapId, 5) and
                // customRuleId 5; an empty rule list gives RoomType.
                val rule = customRules.firstOrNull { it.id == ruleId } ?: customRules.lastOrNull()
                if (rule != null) {
                    val id = rule.id
                    customRuleId = id
                    type = RobotCleanModeType.CustomType(mapId, id)
                }
            }
            if (type != null) {
                return type
            }
        }
        return RobotCleanModeType.RoomType
    }

    /**
     * Its only action ends the task by sending the robot to charge.
     */
    private fun showFinishCleanSheet() {
        val fragment = BottomActionSheet.Builder(this)
            .setMessage(getString(R.string.robot_confirm_finish_clean_tips))
            .addAction(
                ActionItem(R.string.robot_stop_task_to_goto_charge, R.color.common_iot_main_blue) {
                    goCharge()
                },
            )
            .setCancelAction(ActionItem(R.string.common_cancel, R.color.common_iot_main_blue, null))
            .setCancelable(true)
            .build()
        fragment.showSingle(supportFragmentManager)
    }

    private fun goCharge() {
        viewModel.goCharge().subscribe()
    }

    private fun openMapManage() {
        RobotMapManageActivity.start(this, deviceIdMd5)
    }

    /**
     * Called on every start; the old set is cancelled first so blinks do not stack.
     */
    private fun startLoadingAnimation() {
        val animator = ObjectAnimator.ofFloat(mBinding.viewLoadingBlink, "alpha", 1.0f, 0.0f, 1.0f)
        animator.duration = 1500L
        // -1 is ValueAnimator.INFINITE, so the blink repeats until it is cancelled.
        animator.repeatCount = -1
        loadingAnimator?.cancel()
        val animatorSet = AnimatorSet()
        animatorSet.play(animator)
        animatorSet.start()
        loadingAnimator = animatorSet
    }

    /**
     * A null argument reads the activity's own intent. Missing extras give an empty id, -1 and
     * false.
     */
    private fun readIntentExtras(intent: Intent? = null) {
        deviceIdMd5 = (intent ?: getIntent())?.getStringExtra(EXTRA_DEVICE_ID_MD5) ?: ""
        isFirstRunCustomCode = (intent ?: getIntent())?.getIntExtra(EXTRA_OPEN_CUSTOM, -1) ?: -1
        startMappingProcess =
            (intent ?: getIntent())?.getBooleanExtra(EXTRA_START_MAPPING_PROCESS, false) ?: false
    }

    /**
     * An error without a FAQ URL does nothing.
     */
    private fun showFaqForError(errorInfo: RobotErrorInfo) {
        val url = RobotUiUtils.getErrorFaqUrl(errorInfo.errorCode) ?: return
        RobotFAQBottomFragment.newInstance().showFaq(supportFragmentManager, url)
    }

    /**
     * Start button of the first-clean guidance.
     */
    override fun onStartClicked() {
        onPrimaryActionClicked()
    }

    override fun onQuestionIconClick() {
        RobotMopLevelGuidanceBottomFragment.create().showGuidance(supportFragmentManager)
    }

    override fun onMapSelected(mapId: String) {
    }

    /**
     * Closes the sheet, then sends the new rule to the view model.
     */
    override fun onCustomRuleCreated(ruleName: String, roomList: List<RoomCleanItem>) {
        addCustomCleanFragment?.dismissAllowingStateLoss()
        viewModel.addCustomCleanRule(ruleName, roomList)
    }

    /**
     * Routes every bound click by view id; ids not listed are ignored.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_pull_up_down -> togglePanel()
            R.id.iv_back -> onBackPressed()
            R.id.btn_robot_detail_more -> showMorePopup(v!!)
            R.id.card_local_only -> {
                if (viewModel.isLocalOnly()) {
                    RobotCloudConnectStateActivity.start(this, deviceIdMd5)
                }
            }

            // The main button acts on the current state: pause while cleaning or mapping (with
            // confirmation), start when idle or mapping is done, resume a paused task when docked
            // or returning, and only explain while collecting dust. A null state does nothing.
            R.id.iv_main_controller -> {
                when (viewModel.robotState.value) {
                    is CleanState -> pauseOrResumeClean(true)
                    is BuildMapState -> RobotUiUtils.showPauseMappingDialog(this) {
                        viewModel.setCleanPaused(true).subscribe()
                    }

                    is StandbyState, is BuildMapDoneState -> onPrimaryActionClicked()
                    is GotoChargeState, is AtBaseState -> {
                        // Docked or returning with a paused task resumes it; otherwise a new clean
                        // starts.
                        if (viewModel.isInCleanTask() && viewModel.hasPausedTask()) {
                            pauseOrResumeClean(false)
                        } else {
                            onPrimaryActionClicked()
                        }
                    }

                    is PauseState -> pauseOrResumeClean(false)
                    is CollectDustState -> TPMaterialDialogV3.Builder(this)
                        .setMessage(R.string.robot_clean_after_collect_dust_done_tips)
                        .setPositiveButtonRes(R.string.common_ok)
                        .show()
                }
            }

            // Secondary button: idle sends the robot to charge, cleaning or paused asks to finish,
            // docked offers dust collection when supported, and returning or mapping done stops
            // the return to charge.
            R.id.iv_secondary_controller -> {
                when (viewModel.robotState.value) {
                    is StandbyState -> goCharge()
                    is CleanState, is PauseState -> showFinishCleanSheet()
                    is AtBaseState -> {
                        if (viewModel.supportCollectDust.value == true) {
                            showCollectDustDialog()
                        } else {
                            RobotUiUtils.showMessageDialog(this, getString(R.string.robot_already_in_charge_tips))
                        }
                    }

                    is GotoChargeState, is BuildMapDoneState -> viewModel.stopGoCharge()
                }
            }

            R.id.btn_init_robot_map -> showBeforeStartMapping()
            // Stopping a map build needs confirmation.
            R.id.btn_stop_build_map -> RobotUiUtils.showStopBuildMapDialog(this) {
                viewModel.stopBuildMap()
            }

            // Pauses mapping with confirmation, or resumes it directly when it is not running.
            R.id.btn_pause_build_map -> {
                val isBuilding = viewModel.robotState.value is BuildMapState
                if (isBuilding) {
                    RobotUiUtils.showPauseMappingDialog(this) {
                        viewModel.setBuildMapPaused(isBuilding)
                    }
                } else {
                    viewModel.setBuildMapPaused(isBuilding)
                }
            }

            R.id.iv_add_new_clean_area -> mainContainer?.let {
                viewModel.addMapItem(it, RobotMapViewItem.CLEAN_AREA)
            }

            R.id.iv_robot_map_manager_shortcut -> onMapManagerPanelChanged(true)
            R.id.layout_robot_map_manager_panel_bg, R.id.iv_robot_map_Manager_panel_close ->
                onMapManagerPanelChanged(false)

            R.id.tv_robot_map_manager_title -> {
                onMapManagerPanelChanged(false)
                openMapManage()
            }

            R.id.iv_clean_times_shortcut -> viewModel.currentCleanConfig.value?.let {
                // Cycles clean times 1 → 2 → 3 → 1; for example 3 % 3 + 1 = 1.
                viewModel.updateCleanConfig(RobotCleanConfigType.TYPE_CLEAN_TIMES, it.cleanTimes % 3 + 1)
            }

            R.id.layout_robot_clean_report -> {
                val record = viewModel.getLatestCleanRecord()
                if (record != null) {
                    viewModel.onCleanRecordOpened()
                    // A missing area unit is sent as 0.
                    record.areaUnit = viewModel.areaUnit.value ?: 0
                    RobotReportDetailActivity.start(this, deviceIdMd5, record)
                }
            }

            R.id.tv_home_clean_mode_advanced_switch -> switchAdvancedClean()
            // Request code 101 makes onActivityResult reload the rules.
            R.id.layout_robot_advanced_clean_order ->
                RobotAdvancedCleanConfigActivity.start(this, deviceIdMd5, 1, 101)

            R.id.layout_robot_advanced_clean_preferences ->
                RobotAdvancedCleanConfigActivity.start(this, deviceIdMd5, 2, 101)

            R.id.layout_robot_edit_custom_clean_rule -> {
                val rule = viewModel.currentCustomRule.value
                val mapId = rule?.mapId?.toString()
                val ruleId = rule?.id?.toString()
                if (mapId != null && ruleId != null) {
                    // Request code 100 lets onActivityResult react to a deleted rule.
                    RobotCustomCleanDetailActivity.start(this, deviceIdMd5, mapId, ruleId, 100)
                }
            }

            R.id.layout_robot_error_info -> onErrorInfoClicked()
            // Closing the banner dismisses the first error.
            R.id.iv_robot_error_status_close -> viewModel.dismissError(0)
            R.id.iv_show_robot_error_status_back -> viewModel.setErrorStatusListShown(false)
            R.id.layout_robot_do_not_disturb_info -> RobotDoNotDisturbModeActivity.start(this, deviceIdMd5)
            // Dismissing the banner also turns it off for this device in SP; the maintenance
            // banner below works the same way.
            R.id.iv_robot_do_not_disturb_status_close -> {
                viewModel.dismissDoNotDisturbInfo()
                SP.getInstance().setDoNotDisturbInfoEnabled(deviceIdMd5, false)
            }

            R.id.tv_cancel_cleaning -> {
                val fragment = BottomActionSheet.Builder(this)
                    .setMessage(getString(R.string.robot_schedule_cancel_confirm))
                    .addAction(
                        ActionItem(R.string.action_yes, R.color.common_iot_main_blue) {
                            // Only the first schedule rule is marked cancelled and sent back.
                            viewModel.scheduleRules.value?.let { rules ->
                                rules[0]?.let { rule ->
                                    rule.cancel = true
                                    viewModel.updateScheduleRule(rule)
                                }
                            }
                        },
                    )
                    .setCancelAction(ActionItem(R.string.action_no, R.color.common_iot_main_blue, null))
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .build()
                fragment.showSingle(supportFragmentManager)
            }

            R.id.layout_robot_maintenance_info -> RobotMaintenanceActivity.start(this, deviceIdMd5)
            R.id.iv_robot_maintenance_close -> {
                viewModel.dismissMaintenanceInfo()
                SP.getInstance().setMaintenanceInfoEnabled(deviceIdMd5, false)
            }

            // Tapping the scrim opens the sheet.
            R.id.view_scroll_down_layout_bg -> mBinding.scrollLayout.scrollToOpen()
            R.id.tv_robot_detail_init_failed_try_again -> {
                // The retry restarts the overlay and the timeout before reloading.
                showInitLoading()
                viewModel.loadData()
            }

            // The three tabs map to resolveCleanMode indexes 0, 1 and 2.
            R.id.tab_robot_clean_mode_0 -> applyCleanMode(resolveCleanMode(0))
            R.id.tab_robot_clean_mode_1 -> applyCleanMode(resolveCleanMode(1))
            R.id.tab_robot_clean_mode_2 -> applyCleanMode(resolveCleanMode(2))
            R.id.layout_about_map -> {
                // The about-map flag is written by the sheet's callback, while the close button
                // writes it directly.
                aboutMapFragment = RobotAboutMapBottomFragment.create {
                    SP.getInstance().setAboutMapShown()
                }
                aboutMapFragment?.show(supportFragmentManager)
                mBinding.layoutAboutMap.visibility = View.GONE
            }

            R.id.iv_about_map_close -> {
                mBinding.layoutAboutMap.visibility = View.GONE
                SP.getInstance().setAboutMapShown()
            }
        }
    }
}

/**
 * Follows the scroll state and progress of the [RobotDetailActivity] scroll layout.
 */
class ScrollListener(
    private val binding: ActivityRobotDetailBinding,
    private val activity: RobotDetailActivity
) : ScrollLayout.OnScrollChangedListener {

    /**
     * Closed makes the spacer clickable and notifies the view model; opened makes it unclickable.
     */
    override fun onScrollFinished(currentStatus: ScrollLayout.Status) {
        if (currentStatus == ScrollLayout.Status.OPENED) {
            binding.viewSpacer.isClickable = false
        } else if (currentStatus == ScrollLayout.Status.CLOSED) {
            activity.viewModel.onSheetClosed()
            binding.viewSpacer.isClickable = true
        }
    }

    /**
     * The spacer fades as f grows, and clicks turn off once f truncates to 1. The icon moves
     * linearly from minOffset − 0.6 × height toward openOffset − height − 50 dp. Example:
     * minOffset 282 and height 100 give a start of 222; with openOffset 1650 and 50 dp = 150 px it
     * ends at 1400, so f = 0.5 puts it at 222 + 589 = 811.
     */
    override fun onScrollProgressChanged(f: Float) {
        activity.mBinding
            .run {
                viewSpacer.alpha = 1 - f
                if (f.toInt() == 1) {
                    viewSpacer.isClickable = false
                }

                val frontImageView = imageIcon4
                val frontImageSheetResCenterY =
                    (activity.minOffset - frontImageView.height * 0.6).toInt()
                val frontImageSheetRestEy =
                    activity.openOffset - frontImageView.height - MapGeometry.dpToPxInt(
                        50,
                        activity
                    ) - frontImageSheetResCenterY
                frontImageView.y = frontImageSheetResCenterY + frontImageSheetRestEy * f
            }
    }

    override fun onChildScroll(i: Int) {
    }

}

/**
 * Receives map view visibility from RobotMapApi.startDrawMap; the first visible callback after
 * onCreate completes the main-map setup.
 */
class PanelVisibilityListener(
    private val activity: RobotDetailActivity
) : ViewGroupCallback {

    override fun onViewVisibilityChanged(container: ViewGroup, z: Boolean) {
        // localOnly serves as the once flag and is set before the setup calls.
        val viewFirstCreated = true == z && !activity.localOnly
        if (viewFirstCreated) {
            activity.localOnly = true
            activity.addMapViewListener()
            activity.showCleanArea(container)
            activity.updateRobotIcon()
            activity.updateRobotAtBase()
        }
    }
}

/**
 * Map load callback: the first flag goes to the view model's switch state, the second becomes
 * mapLoaded, which gates room and custom modes.
 */
class SwitchChangeListener(
    private val activity: RobotDetailActivity
) : BooleanPairCallback {

    override fun onToggleChanged(z: Boolean, z1: Boolean) {
        activity.viewModel.setSwitchOn(z)
        activity.mapLoaded = z1
    }
}

/**
 * Edit callback from the main map; only clean-area edits are handled, by reporting the current
 * clean-area count to the view model.
 */
class EditOperationListener(
    private val activity: RobotDetailActivity
) : MapEditCallback {

    override fun onMapEditOperation(operation: RobotMapEditOperation?, p1: Int) {
        val mainContainer = activity.mainContainer
        if (null == mainContainer) {
            return
        }

        if (operation == RobotMapEditOperation.OPERATION_EDIT_CLEAN_AREA) {
            val cleanAreaCount = RobotMapApi.getMapViewItemCount(
                activity.deviceIdMd5,
                mainContainer,
                RobotMapViewItem.CLEAN_AREA
            )
            activity.viewModel.updateCleanAreaCount(cleanAreaCount)
        }
    }
}

/**
 * Hides iconEnd after the about-map collapse ends; the other events are ignored.
 */
class HideAnimatorListener(private val activity: RobotDetailActivity) :
    Animator.AnimatorListener {
    override fun onAnimationEnd(p0: Animator) {
        activity.mBinding.iconEnd.visibility = View.GONE
    }

    override fun onAnimationStart(p0: Animator) {
    }

    override fun onAnimationCancel(p0: Animator) {
    }

    override fun onAnimationRepeat(p0: Animator) {
    }

}
