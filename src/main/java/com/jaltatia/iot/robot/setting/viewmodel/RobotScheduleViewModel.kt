/*
 * Backs the robot cleaning-schedule settings screen. Schedule rules are loaded, added, edited and
 * deleted through a lazily looked-up schedule repository, and each outcome is reported as an
 * integer code in its own LiveData. The rule list itself comes from the repository's live
 * schedules, and every successful add, edit or delete reloads the rules. A separate path loads the
 * device's map list, flags the current map, then fetches thumbnails and re-posts the same list
 * with icons attached. Custom clean rules come from a second repository so that rule names can be
 * shown.
 */
package com.jaltatia.iot.robot.setting.viewmodel

import android.app.Application
import android.graphics.drawable.BitmapDrawable
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.jaltatia.iot.Utils.AuthUtils
import com.jaltatia.kasa_android.R
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup
import com.jaltatia.libtpnetwork.brivalio.TPRobotDeviceContext
import com.jaltatia.libtpnetwork.brivalio.bean.RobotBaseDeviceInfo
import com.jaltatia.libtpnetwork.brivalio.datamodel.CleanAttr
import com.jaltatia.libtpnetwork.brivalio.datamodel.CustomCleanRuleInfo
import com.jaltatia.libtpnetwork.brivalio.datamodel.GetScheduleRulesParams
import com.jaltatia.libtpnetwork.brivalio.datamodel.RobotMapInfo
import com.jaltatia.libtpnetwork.brivalio.datamodel.ScheduleRule
import com.jaltatia.libtpnetwork.brivalio.net.repo.RobotCustomCleanRepository
import com.jaltatia.libtpnetwork.brivalio.net.repo.RobotScheduleRepository
import app.extensions.addTo
import io.reactivex.Observable
import app.robot.ui.RobotMapHelper
import app.robotmap.RobotMapApi
import app.robotmap2.RobotMapThumbnail
import app.util5.ErrorCodeMapper
import app.robot.model3.TextSource

/**
 * Uses deviceContext, disposables, loading and componentLiveData, which this class does not
 * declare, so they come from RobotSettingViewModel.
 */
class RobotScheduleViewModel(
    private val mApplication: Application,
    robotDeviceContext: TPRobotDeviceContext
) : RobotSettingViewModel(mApplication, robotDeviceContext) {

    companion object

    /**
     * Declared before ruleListLiveData, which calls getScheduleRepository during construction.
     * Moving it below that line would read an uninitialised property.
     */
    private val scheduleRepositoryLazy = lazy {
        createScheduleRepository()
    }

    private val customCleanRepository = RepositoryLookup.forRobotDevice(
        deviceContext,
        RobotCustomCleanRepository::class.java
    )

    /**
     * The codes are 0 for success, 10000 when the saved rule carries a conflictId, -1012 for an
     * auth error, and otherwise a code from ErrorCodeMapper. These results are set with value
     * rather than postValue, and LiveData allows that only on the main thread.
     */
    private val addResult = MediatorLiveData<Int>()

    private val editResult = MediatorLiveData<Int>()

    private val deleteResult = MediatorLiveData<Int>()

    private val ruleStatus = MediatorLiveData<Boolean>()
    private val updateStatus = MutableLiveData<Any>()
    private val removeStatus = MutableLiveData<Any>()


    private val addResultLiveData: LiveData<Int> = addResult

    private val editResultLiveData: LiveData<Int> = editResult

    private val deleteResultLiveData: LiveData<Int> = deleteResult

    /**
     * Built at construction, so the schedule repository is looked up as soon as the ViewModel
     * exists.
     */
    private val ruleListLiveData = getScheduleRepository().getLiveSchedules()

    /** True when loading the rules failed. */
    private val ruleStatusLiveData: LiveData<Boolean> = ruleStatus

    private val updateStatusLiveData: LiveData<Any> = updateStatus

    private val removeStatusLiveData: LiveData<Any> = removeStatus

    private val mapListLiveData = MediatorLiveData<List<TextSource>>()

    /**
     * The same instance is posted to mapListLiveData, so observers hold a list that a later
     * loadMapList clears and refills in place.
     */
    private val mapInfos: MutableList<TextSource> = ArrayList()

    /**
     * Read once at construction. It stays null when there is no IoT device or no local device.
     */
    private var region: String? = null

    private val addResultCache = lazy {
        LinkedHashMap<Any, Any>()
    }

    private val customRuleLiveData = lazy {
        createCustomRuleLiveData()
    }

    private val editResultCache = lazy {
        LinkedHashMap<Any, Any>()
    }

    init {
        if (deviceContext.ioTDevice != null) {
            if (deviceContext.ioTDevice.getLocalIoTDevice() != null) {
                region = (deviceContext.ioTDevice.getLocalIoTDevice() as RobotBaseDeviceInfo).region
            }
        }
    }

    /**
     * Runs only after loadMapList has filled mapInfos. Each emitted thumbnail sets the icon on the
     * entries with the same mapId, then the whole list is posted again so observers redraw.
     */
    private fun loadMapIcons() {
        (RobotMapApi.loadMapSummary(
            deviceContext.deviceIdMD5,
            getApplication<Application>(),
            RobotMapHelper.getItemsWithoutPath()
        ) as Observable<RobotMapThumbnail>).subscribe { mapThumbnail: RobotMapThumbnail ->
            val items: List<TextSource> = mapInfos
            for (item in items) {
                if (item.mapId == mapThumbnail.mapId) {
                    item.mapIcon = BitmapDrawable(getApplication<Application>().resources, mapThumbnail.mapBitmap)
                }
            }
            mapListLiveData.postValue(items) // 强制触发 observe
        }.addTo(disposables)
    }


    private fun findMapNameById(mapId: String): String? {
        return mapInfos.find { it.mapId == mapId }?.mapName
    }

    fun deleteRule(id: String?) {
        getScheduleRepository().removeRule(id)
            .subscribe(
                {
                    refreshScheduleRules()
                    deleteResult.value = 0
                }
            ) {
                // Unlike add and edit, a non-auth failure here is always -1, not a mapped error
                // code.
                deleteResult.value = if (AuthUtils.isAuthError(it)) {
                    -1012
                } else {
                    -1
                }
            }
            .addTo(disposables)
    }

    fun getDeleteResult(): LiveData<Int> {
        return deleteResultLiveData
    }

    /**
     * Example: if the response's conflictId is "7", editResult becomes 10000. If it is null or
     * empty, editResult becomes 0. In both cases the rules are reloaded first.
     */
    fun editRule(params: ScheduleRule) {
        getScheduleRepository().editRule(params)
            .subscribe(
                {
                    refreshScheduleRules()
                    editResult.value = if (TextUtils.isEmpty(it.conflictId)) {
                        0
                    } else {
                        10000
                    }
                }
            ) {
                editResult.value = if (AuthUtils.isAuthError(it)) {
                    -1012
                } else {
                    ErrorCodeMapper.getErrorCode(it)
                }
            }
            .addTo(disposables)
    }

    /**
     * Rebuilds mapInfos on each emission and posts it before any icons exist, so the list can show
     * before the thumbnails arrive.
     */
    fun loadMapList() {
        (RobotMapApi.getMapListInfoCached(deviceContext.deviceIdMD5, true) as Observable<List<RobotMapInfo>>)
            .subscribe {
                mapInfos.clear()
                // Each map's id is turned into text and compared with this value to decide which
                // entry is current.
                val currentMapId = RobotMapApi.getMapName(deviceContext.deviceIdMD5)
                it.forEach { e ->
                    val isCurrent = e.mapId.toString() == currentMapId
                    val textSource = TextSource.fromMapInfo(
                        getApplication<Application>(),
                        e, isCurrent
                    )
                    mapInfos.add(textSource)
                }

                mapListLiveData.postValue(mapInfos)
                loadMapIcons()
            }
            .addTo(disposables)
    }

    fun getMapList(): LiveData<List<TextSource>> {
        return mapListLiveData
    }

    fun loadScheduleRules() {
        // The rules reach getLiveSchedules, which getRuleList exposes; only the outcome is posted
        // here.
        getScheduleRepository().getRules(GetScheduleRulesParams(0))
            .subscribe({ ruleStatus.postValue(false) }, { ruleStatus.postValue(true) })
            .addTo(disposables)
    }

    /**
     * Only delegates to loadScheduleRules. The new list arrives through getRuleList, not through
     * this call.
     */
    fun refreshScheduleRules() {
        loadScheduleRules()
    }

    fun addRule(params: ScheduleRule) {
        getScheduleRepository()
            .addRule(params)
            .subscribe(
                {
                    refreshScheduleRules()
                    addResult.value = if (TextUtils.isEmpty(it.conflictId)) {
                        0
                    } else {
                        10000
                    }
                }
            ) {
                addResult.value = if (AuthUtils.isAuthError(it)) {
                    -1012
                } else {
                    ErrorCodeMapper.getErrorCode(it)
                }
            }
            .addTo(disposables)
    }

    fun getAddResult(): LiveData<Int> {
        return addResultLiveData
    }

    private fun getScheduleRepository(): RobotScheduleRepository {
        return scheduleRepositoryLazy.value
    }

    private fun createScheduleRepository(): RobotScheduleRepository {
        return RepositoryLookup.forRobotDevice(
            deviceContext,
            RobotScheduleRepository::class.java
        )
    }

    /**
     * Returns the repository's maximum number of rules, not how many rules exist.
     */
    fun getRuleCount(): Int {
        return getScheduleRepository().getMaxRuleCount()
    }

    fun getRuleList() = ruleListLiveData

    fun getRuleStatus() = ruleStatusLiveData

    fun getEditResult() = editResultLiveData

    /**
     * Mode 3 means whole house only when customRuleId is 0. For example, customRuleId 4 gives the
     * room icon. A null attr or an unknown mode falls back to whole house, the same cases as
     * isWholeHouse.
     */
    fun getCleanAttrIcon(cleanAttr: CleanAttr?): Int {
        return when (cleanAttr?.cleanMode) {
            0 -> R.drawable.robot_cleaning_whole_house
            3 -> if (cleanAttr?.customRuleId == 0) {
                R.drawable.robot_cleaning_whole_house
            } else {
                R.drawable.robot_cleaning_room
            }

            5 -> R.drawable.robot_cleaning_room
            else -> R.drawable.robot_cleaning_whole_house
        }
    }

    /**
     * Returns null while at most one map is known, so a map name is shown only when there are
     * several maps. It also returns null for a null or unmatched id.
     */
    fun getMapName(mapId: String?): String? {
        if (mapInfos.size <= 1) {
            return null
        }
        return mapId?.let { findMapNameById(it) }
    }

    /**
     * Returns false until the component info has a value.
     */
    fun isMapManagementSupported(): Boolean {
        return componentLiveData.value?.isSupportMapManagement() ?: false
    }

    /**
     * Must stay in step with getCleanAttrIcon, which splits the modes the same way.
     */
    fun isWholeHouse(cleanAttr: CleanAttr?): Boolean {
        return when (cleanAttr?.cleanMode) {
            0 -> true
            3 -> cleanAttr?.customRuleId == 0
            5 -> false
            else -> true
        }
    }

    /**
     * map yields a derived LiveData that only updates while it has an active observer. Its value
     * stays null until something observes it.
     */
    private fun createCustomRuleLiveData(): LiveData<List<CustomCleanRuleInfo>> {
        return customCleanRepository.ruleListView.map(::passThroughList)
    }

    private fun passThroughList(it: List<CustomCleanRuleInfo>) = it

    /**
     * The loading flag is set on subscribe and cleared in doFinally, which covers success, error
     * and disposal. Emissions are ignored here.
     */
    fun loadCustomCleanRules() {
        customCleanRepository.getCustomCleanRuleInfoList2()
            .doOnSubscribe {
                loading.set(true)
            }
            .doFinally {
                loading.set(false)
            }
            .subscribe()
            .addTo(disposables)
    }

    /**
     * Returns null when ruleId is null, when the custom rule list has no value yet, or when no
     * rule has that id.
     */
    fun findRuleName(ruleId: Int?): String? {
        return (getCustomRuleLiveData().value)?.find { ruleId != null && it.id == ruleId }?.getRuleName()
    }

    fun getCustomRuleLiveData(): LiveData<List<CustomCleanRuleInfo>> {
        return customRuleLiveData.value
    }
}
