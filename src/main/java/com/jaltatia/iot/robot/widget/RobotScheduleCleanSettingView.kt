/*
 * Builds the clean-settings panel for a robot schedule. It holds the suction, mop, pass count,
 * map, room and custom-rule choices and turns them back into a CleanAttr. The host calls setData
 * with a saved CleanAttr, then feeds map shortcuts, custom rules and map or offline state through
 * the public setters, and getCleanAttr reads the result. roomMode and customMode together pick one
 * of four branches. Clicks, map callbacks and config-view changes update these flags and call
 * saveListener with whether the current choice can be saved, while map drawing and room selection
 * go through RobotMapApi on binding.frameContainer, keyed by deviceId.
 */
package com.jaltatia.iot.robot.widget

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.robotmap.RobotMapApi
import com.jaltatia.iot.Utils.TPLongMaterialDialogV2
import com.jaltatia.iot.databinding.LayoutRobotScheduleCleanSettingsBinding
import com.jaltatia.iot.robot.detail.model.RobotCleanConfigType
import com.jaltatia.iot.robot.setting.adapter.RobotSingleChoiceWithExplainAdapter
import com.jaltatia.iot.robot.setting.adapter.itemdecoration.RobotSettingsItemDecoration
import com.jaltatia.hellotp.ui.web.WebViewerActivity
import com.jaltatia.kasa_android.R
import com.jaltatia.libtpnetwork.brivalio.datamodel.CleanAttr
import com.jaltatia.libtpnetwork.brivalio.datamodel.CustomCleanRuleInfo
import com.jaltatia.libtpnetwork.brivalio.datamodel.RobotCleanConfig
import com.jaltatia.libtprobotmapcommon.enumclass.RobotMapEditOperation
import com.jaltatia.libtprobotmapcommon.enumclass.RobotMapViewItem
import app.robot.model3.TextSource
import jaltalor.BooleanPairCallback
import jaltalor.ListCallback
import jaltalor.RobotCallback

/**
 * Implements OnClickListener for every clickable row, and SelectorListener so the map picker
 * opened from the secondary panel reports back through onMapSelected.
 */
class RobotScheduleCleanSettingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), View.OnClickListener,
    RobotMapShortcutListView.SelectorListener {
    private val binding: LayoutRobotScheduleCleanSettingsBinding
    private var deviceId: String = ""
    private var mapSupported: Boolean = false
    /**
     * Defaults used until setData copies values from a CleanAttr; setupCleanConfigView shows them
     * in the config widget during init.
     */
    private var suction: Int = 2
    private var cistern: Int = 2
    private var cleanNumber: Int = 1
    private var cleanMode: Int = 0
    /**
     * Null until setData or a map choice supplies a numeric id; it is also the key into
     * roomListByMap and customCleanRuleInfoMap, both of which accept a null key.
     */
    private var mapId: Int? = null
    /**
     * Room ids for the current map in selection order; getCleanAttr and the map's selection
     * callback replace its contents from RobotMapApi.getMapPoints.
     */
    private var roomList = mutableListOf<Int>()
    /**
     * Per-map cache of room selections, written in onMapSelected before switching, so returning to
     * a map restores its rooms.
     */
    private var roomListByMap = mutableMapOf<Int?, MutableList<Int>>()
    private var customRuleId: Int? = null
    private var cleanAttr: CleanAttr? = null
    private var roomMode: Int = 0 // 1 for room mode, 0 for everywhere mode
    private var customMode: Int = 0 // 1 for custom mode, 0 for default mode

    /**
     * Map id and name pairs given by setRobotMapShortCuts, used for name lookups and handed to the
     * map selector.
     */
    private val mapShortcutList: MutableList<TextSource> by lazy {
        mutableListOf<TextSource>()
    }

    /**
     * Rows of the custom-rule list for the current map, rebuilt by rebuildCustomList and given to
     * choiceAdapter.
     */
    private val customList: MutableList<RobotSingleChoiceWithExplainAdapter.ExplainItem> by lazy {
        mutableListOf<RobotSingleChoiceWithExplainAdapter.ExplainItem>()
    }

    private val customCleanRuleInfoList: MutableList<CustomCleanRuleInfo> by lazy {
        mutableListOf<CustomCleanRuleInfo>()
    }

    /**
     * customCleanRuleInfoList grouped by mapId, filled in setCustomCleanConfig.
     */
    private val customCleanRuleInfoMap: MutableMap<Int?, MutableList<CustomCleanRuleInfo>> by lazy {
        mutableMapOf<Int?, MutableList<CustomCleanRuleInfo>>()
    }

    private var choiceAdapter: RobotSingleChoiceWithExplainAdapter? = null
    private var emptyView: View? = null

    /**
     * Map layers passed to every RobotMapApi call that draws the map or selects rooms.
     */
    private val viewItemList: List<RobotMapViewItem> by lazy {
        listOf<RobotMapViewItem>(
            RobotMapViewItem.VIRTUAL_WALL,
            RobotMapViewItem.EXCLUSION_AREA,
            RobotMapViewItem.ROOM,
            RobotMapViewItem.ROOM_DIVIDER,
            RobotMapViewItem.ROOM_CLEAN_ORDER
        )
    }

    /**
     * Called with the numeric id of a map picked in the selector.
     */
    private var onMapSelectedListener: ((Int) -> Unit)? = null

    /**
     * Receives true when the current choice can be saved and false when it cannot, for example
     * room mode with no room selected.
     */
    private var saveListener: ((Boolean) -> Unit)? = null
    /**
     * Set after the first ListCallback call in loadMapDrawing; this is the only place it changes.
     */
    private var drawFinished = false
    /**
     * Starts true, so room and custom-rule choices in room mode open showMapExceptionDialog until
     * setMapException(false) is called.
     */
    private var mapException: Boolean = true
    private var offline: Boolean = false

    /**
     * Wires the clean-config widget so each item change writes the matching field and enables
     * saving, then shows the current field values, which at init are the defaults 1, 2 and 2.
     */
    private fun setupCleanConfigView() {
        val configView = binding.cleanConfigView
        configView.setRobotCleanConfigChangedListener(object :
            RobotMapCleanConfigView.RobotCleanConfigChangedListener {
            override fun onCleanConfigItemChanged(type: RobotCleanConfigType, value: Int) {
                when (type) {
                    RobotCleanConfigType.TYPE_CLEAN_TIMES -> cleanNumber = value
                    RobotCleanConfigType.TYPE_SWEEP_LEVEL -> suction = value
                    RobotCleanConfigType.TYPE_MOP_LEVEL -> cistern = value
                }
                // A change of pass count, suction or mop level is always savable, whatever the
                // mode.
                saveListener?.invoke(true)
            }

            override fun onCleanConfigUpdated(cleanConfig: RobotCleanConfig) {
                // Do nothing
            }
        })
        val robotCleanConfig = RobotCleanConfig(
            cleanTimes = cleanNumber,
            sweepLevel = suction,
            mopLevel = cistern
        )
        configView.setRobotCleanConfig(robotCleanConfig)
        configView.setCleanTimesSettingTipsVisibility(false)
        configView.setShowMopQuestionIcon(true, MopGuidanceListener(configView))
    }

    /**
     * Sets up the two mode rows: the everywhere row shows its check when roomMode is 0, and the
     * room row's check needs a non-zero roomMode and no map exception. The room row is dimmed here
     * and captioned as unavailable; setMapException and setOffline then adjust that caption.
     */
    private fun updateModeItems() {
        val secondRadioItem = binding.secondRadioItem
        secondRadioItem.setClickListener(this)
        secondRadioItem.tvSubtitle.text = context.getString(R.string.robot_everywhere_cleaning)
        secondRadioItem.tvTitle.visibility = View.GONE
        secondRadioItem.ivLeft.visibility = if (roomMode == 0) View.VISIBLE else View.GONE
        val firstRadioItem = binding.firstRadioItem
        firstRadioItem.setClickListener(this)
        firstRadioItem.setDimmed(true)
        firstRadioItem.tvSubtitle.text = context.getString(R.string.robot_room_cleaning)
        firstRadioItem.tvTitle.visibility = View.VISIBLE
        firstRadioItem.tvTitle.text = context.getString(R.string.robot_feature_unavailable)
        firstRadioItem.ivRight.visibility = View.GONE
        firstRadioItem.ivLeft.visibility =
            if (roomMode != 0 && !mapException) View.VISIBLE else View.GONE
        // Reapplies the offline look, because the lines above reset the room row's title.
        if (offline) {
            setOffline(true)
        }

    }

    /**
     * Runs once; later calls return early, so the divider decoration is never added twice and the
     * adapter keeps its first list reference.
     */
    private fun setupCustomList() {
        if (choiceAdapter != null) {
            return
        }
        val itemDecoration = RobotSettingsItemDecoration(
            context, 1
        )
        val drawable = ColorDrawable(ContextCompat.getColor(context, R.color.common_iot_divider))
        itemDecoration.setDrawable(drawable)
        binding.rvCustomCleanConfig.addItemDecoration(itemDecoration)
        choiceAdapter = RobotSingleChoiceWithExplainAdapter(customList, {
            onCustomItemSelected(it)
        })
        binding.rvCustomCleanConfig.adapter = choiceAdapter
    }

    /**
     * Inflates the layout attached to this FrameLayout; binding must exist before initCleanConfig
     * touches its views.
     */
    init {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.layout_robot_schedule_clean_settings,
            this,
            true
        )
        initCleanConfig()
    }

    private fun showMapExceptionDetails(fragmentManager: FragmentManager, view: View) {
        val fragment = RobotMapExceptionBottomFragment.newInstance()
        fragment.showFragment(fragmentManager)
    }

    /**
     * Each row is routed here by view id; mode changes update roomMode and customMode, push them
     * into the binding and report savability.
     */
    override fun onClick(v: View?) {
        val id = v?.id
        when (id) {
            binding.titleText.id -> {
                // Default pass in the current mode: everywhere mode is always savable, while room
                // mode redraws the room layers and needs at least one selected room.
                binding.setCleanNumber(0)
                customMode = 0
                if (roomMode == 0) {
                    saveListener?.invoke(true)
                } else {
                    refreshMapView()
                    saveListener?.invoke(!roomList.isEmpty())
                }
            }

            // Custom choice: in room mode it shows the rule list unless the map has an exception,
            // and in everywhere mode it is always savable.
            binding.subtitleText.id -> {
                if (roomMode != 0) {
                    //room mode
                    if (mapException) {
                        showMapExceptionDialog()
                    } else {
                        binding.setCleanNumber(1)
                        customMode = 1
                        refreshCustomListView()
                    }
                } else {
                    binding.setCleanNumber(1)
                    customMode = 1
                    saveListener?.invoke(true)
                }
            }

            binding.secondaryPanel.id -> {
                // Casts context to FragmentActivity, so the view must live in one; the picker
                // answers through onMapSelected.
                val fragmentManager = (context as FragmentActivity).supportFragmentManager
                RobotMapSelectorBottomFragment.create(deviceId)
                    .showWithList(fragmentManager, mapShortcutList, this)
            }

            binding.secondRadioItem.rootLayout.id -> {
                roomMode = 0
                customMode = 0
                // The binding's setSuctionLevel and setCleanNumber receive roomMode and
                // customMode, as in setData.
                binding.setSuctionLevel(roomMode)
                binding.setCleanNumber(customMode)
                binding.firstRadioItem.ivLeft.visibility = View.GONE
                binding.secondRadioItem.ivLeft.visibility = View.VISIBLE
                saveListener?.invoke(true)
            }

            // The room selection is redrawn and savability is reported from the current roomList
            // before roomMode becomes 1.
            binding.firstRadioItem.rootLayout.id -> {
                if (mapException) {
                    showMapExceptionDialog()
                } else {
                    refreshMapView()
                    saveListener?.invoke(!roomList.isEmpty())
                    roomMode = 1
                    customMode = 0
                    binding.setSuctionLevel(roomMode)
                    binding.setCleanNumber(customMode)
                    binding.firstRadioItem.ivLeft.visibility = View.VISIBLE
                    binding.secondRadioItem.ivLeft.visibility = View.GONE
                }
            }

            binding.secondRadioItem.ivRight.id -> {
                if (mapException) {
                    showMapExceptionDialog()
                }
            }

            // The learn-more link of the empty-state view, wired in refreshCustomListView, opens a
            // web page in WebViewerActivity.
            R.id.tv_learn_more -> {
                WebViewerActivity.start(
                    context as FragmentActivity,
                    "https://www.product-site.example/product/robot-vacuum/model-plus/?app=mobile"
                )
            }
        }
    }

    /**
     * Blocking dialog that neither back nor an outside tap dismisses; its negative action opens
     * the map exception bottom sheet.
     */
    private fun showMapExceptionDialog() {
        val fragmentManager = (context as FragmentActivity).supportFragmentManager
        TPLongMaterialDialogV2.Builder(context)
            .setMessage(R.string.robot_map_schedule_require_room_tips)
            .setNegativeActionResDefault(R.string.view_details,
                { showMapExceptionDetails(fragmentManager, it) })
            .setPositiveActionRes(
                R.string.common_ok,
                R.color.common_iot_main_blue,
                null
            )
            .setCancelable(false)
            .setCanceledOnTouchOutsideFlag(false).create().show()
    }

    /**
     * Hides panelLayout at start and wires the config widget.
     */
    private fun initCleanConfig() {
        binding.panelLayout.visibility = View.GONE
        setupCleanConfigView()

    }

    /**
     * position indexes customList, the same list the adapter was built with.
     */
    private fun onCustomItemSelected(position: Int) {
        customRuleId = customList[position].id
        saveListener?.invoke(true)
    }

    /**
     * Shows the given values in the config widget without writing the fields; setData sets the
     * fields first.
     */
    private fun applyCleanConfig(cleanNumber: Int, suction: Int, cistern: Int) {
        binding.cleanConfigView.setRobotCleanConfig(
            RobotCleanConfig(
                cleanTimes = cleanNumber,
                sweepLevel = suction,
                mopLevel = cistern
            )
        )
    }

    /**
     * Rebuilds customList from the rules of the current mapId, skipping rules with an empty name
     * or id 0, and labels each row with the map's name or the unnamed-map string. If no row
     * matches customRuleId, the first row is checked and its id adopted. Example: named rules with
     * ids 0, 4 and 9 and customRuleId 2 give rows 4 and 9, with 4 checked and customRuleId set to
     * 4.
     */
    private fun rebuildCustomList() {
        customList.clear()
        val customRuleInfoList = customCleanRuleInfoMap[mapId]
        var hasCheckedRule = false
        val size = mapShortcutList.size
        customRuleInfoList?.forEach {
            val ruleName = it.getRuleName()
            if (ruleName.isNullOrEmpty()) {
                return@forEach
            }
            if (it.id == 0) return@forEach
            val mapName = findMapName(mapId.toString(), mapShortcutList)
                ?: context.getString(R.string.robot_unnamed_map)
            val isChecked = customRuleId == it.id
            if (!hasCheckedRule && isChecked) {
                hasCheckedRule = true
            }
            customList.add(
                RobotSingleChoiceWithExplainAdapter.ExplainItem(
                    ruleName, mapName, isChecked, false, it.id
                )
            )
        }
        if (!hasCheckedRule && customList.isNotEmpty()) {
            customList[0].checked = true
            customRuleId = customList[0].id
        }
    }

    /**
     * Shows either the rule list or the empty view, inflating the stub the first time the list is
     * empty. Visibility follows the adapter's item count, and in room plus custom mode saving is
     * enabled only when the adapter's selected position lies inside customList.
     */
    private fun refreshCustomListView() {
        setupCustomList()
        if (customList.isEmpty()) {
            if (!binding.viewStub.isInflated) {
                emptyView = binding.viewStub.viewStub?.inflate()
                val learnMore = emptyView?.findViewById<TextView>(R.id.tv_learn_more)
                learnMore?.setOnClickListener(this)
            }
        } else {
            choiceAdapter?.replaceItems(customList)
        }
        if (choiceAdapter?.itemCount == 0) {
            emptyView?.visibility = View.VISIBLE
            binding.rvCustomCleanConfig.visibility = View.GONE
        } else {
            emptyView?.visibility = View.GONE
            binding.rvCustomCleanConfig.visibility = View.VISIBLE
        }
        if (roomMode == 1 && customMode == 1) {
            saveListener?.invoke(
                choiceAdapter?.selectedPosition in customList.indices
            )
        }


    }

    /**
     * Reapplies the layers, the room-order edit mode and the order of roomList to the drawn map;
     * called before room mode is shown and after each map load.
     */
    private fun refreshMapView() {
        setMapDrawableViewItem(deviceId)
        setMapEditOperationMode(deviceId)
        RobotMapApi.updateRoomSelectOrder(deviceId, binding.frameContainer, roomList.map { it.toString() })
    }

    private fun setMapDrawableViewItem(deviceIdMD5: String) {
        RobotMapApi.setCleanRooms(deviceIdMD5, binding.frameContainer, viewItemList)
    }

    private fun setMapEditOperationMode(deviceIdMD5: String) {
        val operationMode = RobotMapEditOperation.OPERATION_UPDATE_ROOM_ORDER
        RobotMapApi.setMapEditOperation(deviceIdMD5, binding.frameContainer, operationMode)
    }

    /**
     * Turns the mode pair into a CleanAttr. Without map support only the three levels are sent.
     * Everywhere default sends cleanMode 0; everywhere custom sends cleanMode 3 with customRuleId
     * 0; room default sends cleanMode 3 with the map's selected rooms; room custom sends cleanMode
     * 5 with the chosen rule.
     */
    fun getCleanAttr(): CleanAttr {
        if (mapSupported) {
            when (roomMode) {
                0 -> {
                    if (customMode == 0) {
                        return CleanAttr(
                            cistern = cistern,
                            suction = suction,
                            cleanNumber = cleanNumber,
                            cleanMode = 0,
                            cleanOrder = false
                        )
                    } else {
                        return CleanAttr(
                            cistern = cistern,
                            suction = suction,
                            cleanNumber = cleanNumber,
                            cleanMode = 3,
                            mapId = this.mapId,
                            cleanOrder = true,
                            customRuleId = 0
                        )
                    }
                }

                else -> {
                    if (customMode == 0) {
                        // Reading the result also refreshes roomList from the map's current
                        // selection, keeping only ids that parse as integers.
                        roomList.clear()
                        RobotMapApi.getMapPoints(deviceId, binding.frameContainer)?.let { list ->
                            list.mapNotNull { it.toString().toIntOrNull() }
                                .filterNotNull().also { roomList.addAll(it) }
                        }
                        return CleanAttr(
                            cistern = cistern,
                            suction = suction,
                            cleanNumber = cleanNumber,
                            cleanMode = 3,
                            mapId = this.mapId,
                            cleanOrder = true,
                            roomList = this.roomList
                        )
                    } else {
                        return CleanAttr(
                            cistern = cistern,
                            suction = suction,
                            cleanNumber = cleanNumber,
                            cleanMode = 5,
                            mapId = customCleanRuleInfoList.find { it.id == customRuleId }?.mapId,
                            customRuleId = this.customRuleId
                        )
                    }

                }
            }
        } else {
            return CleanAttr(
                cistern = cistern, suction = suction, cleanNumber = cleanNumber
            )
        }
    }

    /**
     * Replaces all rules and groups them by mapId, where rules with a null mapId form their own
     * group, then rebuilds and shows the list for the current map.
     */
    fun setCustomCleanConfig(customList: List<CustomCleanRuleInfo>) {
        customCleanRuleInfoList.clear()
        customCleanRuleInfoList.addAll(customList)
        customCleanRuleInfoMap.clear()
        customCleanRuleInfoList.forEach {
            if (customCleanRuleInfoMap.containsKey(it.mapId)) {
                customCleanRuleInfoMap[it.mapId]?.add(it)
            } else {
                val tmpList = mutableListOf<CustomCleanRuleInfo>()
                tmpList.add(it)
                customCleanRuleInfoMap[it.mapId] = tmpList
            }
        }
        rebuildCustomList()
        refreshCustomListView()
    }

    /**
     * Loads a saved CleanAttr. The three levels are always applied; the rest runs only with map
     * support, so otherwise mapSupported keeps its value and getCleanAttr sends only the levels.
     */
    fun setData(
        cleanAttr: CleanAttr, deviceIdMD5: String, isSupportMap: Boolean = false
    ) {
        this.cleanAttr = cleanAttr
        cistern = cleanAttr.cistern
        suction = cleanAttr.suction
        cleanNumber = cleanAttr.cleanNumber
        applyCleanConfig(cleanNumber, suction, cistern)
        if (!isSupportMap) return
        this.deviceId = deviceIdMD5
        this.mapSupported = isSupportMap
        this.mapId = cleanAttr.mapId
        this.cleanMode = cleanAttr.cleanMode ?: 0
        this.customRuleId = cleanAttr.customRuleId
        cleanAttr.roomList?.let {
            roomList.clear()
            roomList.addAll(it)
        }
        // Maps the saved cleanMode back to the mode pair, mirroring getCleanAttr. Example:
        // cleanMode 3 with customRuleId 0 gives roomMode 0 and customMode 1, which getCleanAttr
        // writes back as cleanMode 3 with customRuleId 0; cleanMode 3 with customRuleId null or 7
        // gives room mode and redraws the map. Unknown modes fall back to everywhere default.
        when (cleanMode) {
            0 -> {
                roomMode = 0
                customMode = 0
            }

            3 -> {
                if (cleanAttr.customRuleId == null || cleanAttr.customRuleId != 0) {
                    roomMode = 1
                    customMode = 0
                    refreshMapView()
                } else {
                    roomMode = 0
                    customMode = 1
                }
            }

            5 -> {
                roomMode = 1
                customMode = 1
                // Rules may already have been set; the list is rebuilt here only if it is still
                // empty.
                if (customList.isEmpty()) {
                    rebuildCustomList()
                }
                refreshCustomListView()
            }

            else -> {
                roomMode = 0
                customMode = 0
            }
        }

        // Pushes the mode flags and the map count into the layout binding before the rows are
        // drawn.
        binding.setCleanNumber(customMode)
        binding.setSuctionLevel(roomMode)
        binding.setClickListener(this)
        binding.setCleanEnabled(isSupportMap)
        binding.setWaterYieldLevel(mapShortcutList.size)
        updateModeItems()

    }

    /**
     * Returns null when no shortcut has that id.
     */
    private fun findMapName(mapId: String, mapShortcutList: List<TextSource>): String? {
        return mapShortcutList.find { it.mapId == mapId }?.mapName
    }

    /**
     * Saves the old map's rooms under its id, switches mapId if the new id is numeric and restores
     * that map's cached rooms, then draws the map and rebuilds the rule list. A non-numeric id
     * keeps the old mapId and roomList but still loads the drawing.
     */
    override fun onMapSelected(mapId: String) {
        // 在 listView 里查 mapId 对应的 mapName
        binding.tvMapName.text = findMapName(mapId, mapShortcutList)
        roomListByMap[this.mapId] = roomList.toMutableList()
        mapId.toIntOrNull()?.let { newMapId ->
            this.mapId = newMapId
            onMapSelectedListener?.invoke(newMapId)
            roomList.clear()
            roomListByMap[newMapId]?.let {
                roomList.addAll(it)
            }
        }
        loadMapDrawing(mapId)
        rebuildCustomList()
        // Default mode is savable in everywhere mode or with at least one room; in custom mode
        // refreshCustomListView decides.
        if (customMode == 0) {
            saveListener?.invoke(roomMode == 0 || !roomList.isEmpty())
        } else {
            refreshCustomListView()
        }
    }

    /**
     * Records whether room features are blocked and restyles the room row; in room mode its check
     * becomes INVISIBLE, keeping its space.
     */
    internal fun setMapException(isException: Boolean) {
        mapException = isException
        binding.firstRadioItem.apply {
            setDimmed(isException)
            if (isException) {
                tvTitle.text = context.getString(R.string.robot_feature_unavailable)
                tvTitle.visibility = View.VISIBLE
                ivRight.visibility = View.VISIBLE
                if (roomMode == 1) {
                    ivLeft.visibility = INVISIBLE
                }
            } else {
                tvTitle.text = null
                tvTitle.visibility = View.GONE
                ivRight.visibility = View.GONE
            }
        }
    }

    /**
     * Stores the flag, which also stops loadMapDrawing's draw callback from changing the
     * map-exception state; when offline, the room row shows the offline caption and is disabled.
     */
    fun setOffline(offline: Boolean) {
        this.offline = offline
        binding.firstRadioItem.apply {
            setDimmed(true)
            if (offline) {
                tvTitle.text = context.getString(R.string.robot_sa_device_offline)
                tvTitle.visibility = View.VISIBLE
                ivRight.visibility = View.GONE
                if (roomMode == 1) {
                    ivLeft.visibility = INVISIBLE
                }
                root.isEnabled = false;
            }
        }
    }

    fun setOnMapSelected(onMapSelectedListener: ((Int) -> Unit)? = null) {
        this.onMapSelectedListener = onMapSelectedListener
    }

    /**
     * Lets the host push a savability value through the same listener.
     */
    fun setRightSave(enable: Boolean) {
        saveListener?.invoke(enable)
    }

    /**
     * Stores the shortcuts and loads the drawing of the map matching mapId. With no match, it
     * falls back to the map name from RobotMapApi or the first shortcut's id, and mapId becomes
     * that string as an Int, or null if it does not parse. A null or empty list only sets the
     * binding's count to 0 and keeps the old shortcuts.
     */
    fun setRobotMapShortCuts(mapList: List<TextSource>?) {
        if (mapList == null || mapList.isEmpty()) {
            binding.setWaterYieldLevel(0)
        } else {
            mapShortcutList.clear()
            mapShortcutList.addAll(mapList)
            mapList.forEach {
                if (it.mapId == this.mapId?.toString()) {
                    binding.tvMapName.text = it.mapName
                    loadMapDrawing(it.mapId)
                    this.mapId = it.mapId.toIntOrNull()
                    return
                }
            }
            val mapName =
                RobotMapApi.getMapName(deviceId) ?: mapList[0].mapId
            this.mapId = mapName.toIntOrNull()
            loadMapDrawing(mapName)
        }
    }

    fun setRobotMopEquipped(isMopEquipped: Boolean) {
        binding.cleanConfigView.setRobotMopEquipped(isMopEquipped)
    }

    fun setRobotSupportMop(isSupportMop: Boolean) {
        binding.cleanConfigView.setRobotSupportMop(isSupportMop)
    }

    fun setSaveListener(saveListener: ((Boolean) -> Unit)?) {
        this.saveListener = saveListener

    }

    companion object {
        /**
         * Opens the mop-level guide when the question icon is tapped, and does nothing if the
         * widget's context is not a FragmentActivity.
         */
        private class MopGuidanceListener(private val cleanConfigView: RobotMapCleanConfigView) :
            RobotMapCleanConfigView.QuestionIconListener {
            override fun onQuestionIconClick() {
                val context = cleanConfigView.context
                if (context is FragmentActivity) {
                    RobotMopLevelGuidanceBottomFragment.create()
                        .showGuidance(context.supportFragmentManager)
                }
            }
        }

    }

    /**
     * Draws a map into frameContainer with two callbacks and subscribes to the returned stream;
     * when it completes, the room layers are reapplied and the binding gets the map count.
     */
    fun loadMapDrawing(mapId: String) {
        RobotMapApi.displayMapView(
            deviceId, binding.frameContainer, mapId, viewItemList, false, listOf<RobotCallback>(
                object : ListCallback {
                    override fun onItemsSelected(items: MutableList<Any?>?) {
                        // In room default mode, any non-empty selection makes the choice savable.
                        if (roomMode == 1 && customMode == 0) {
                            saveListener?.invoke(
                                items != null && items.isNotEmpty()
                            )
                        }
                        // The first callback only sets drawFinished; later ones replace roomList
                        // with the map's integer room ids.
                        if (drawFinished) {
                            RobotMapApi.getMapPoints(deviceId, binding.frameContainer)?.let {
                                it.mapNotNull { it.toString().toIntOrNull() }.filterNotNull().also {
                                    roomList.clear()
                                    roomList.addAll(it)
                                }
                            }
                        }
                        drawFinished = true
                    }
                }, object : BooleanPairCallback {
                    // Unless offline, the second flag sets the map exception: false marks the room
                    // features as unavailable.
                    override fun onToggleChanged(new: Boolean, duplicated: Boolean) {
                        Log.d("drawRobotMapView", "onRobotMapDrawingDone: $new, $duplicated")
                        if (!offline) {
                            setMapException(!duplicated)
                        }
                    }
                }
            )
        ).doOnComplete {
            refreshMapView()
            binding.setWaterYieldLevel(mapShortcutList.size)
        }.subscribe()
    }

}
