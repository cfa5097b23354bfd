/*
 * Holds one custom clean rule for editing, loaded by setRuleIds and then changed in place by
 * updateCleanItem, updateCleanRooms and setRuleName. ruleSource carries the rule object, and every
 * edit reposts that same object so observers refresh. Loading, error, not-found and save-status
 * flags each have their own LiveData. The UI only sees read-only LiveData views of these. Load and
 * delete subscriptions go into disposables, which onCleared disposes.
 */
package com.jaltatia.iot.robot.customclean.viewmodel

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup
import com.jaltatia.libtpnetwork.brivalio.TPRobotDeviceContext
import com.jaltatia.libtpnetwork.brivalio.datamodel.CustomCleanRuleData
import com.jaltatia.libtpnetwork.brivalio.datamodel.RobotCleanConfig
import com.jaltatia.libtpnetwork.brivalio.datamodel.RobotCleanItemParams
import com.jaltatia.libtpnetwork.brivalio.net.repo.RobotCustomCleanRepository
import app.extensions.addTo
import io.reactivex.disposables.CompositeDisposable

class RobotCustomCleanDetailViewModel(mApplication: Application, private val deviceContext: TPRobotDeviceContext) :
    AndroidViewModel(mApplication) {
    /**
     * Both ids stay null until setRuleIds; deleteRule does nothing while either is null.
     */
    private var mapId: Int? = null
    private var ruleId: Int? = null

    private val application = mApplication

    private val repository: RobotCustomCleanRepository by lazy {
        RepositoryLookup.forRobotDevice<RobotCustomCleanRepository>(
            deviceContext,
            RobotCustomCleanRepository::class.java
        )
    }

    private val disposables by lazy { CompositeDisposable() }
    private val draftSource by lazy { MutableLiveData<CustomCleanRuleData>() }
    private val draftLiveData by lazy { draftSource }
    private val ruleSource by lazy { MutableLiveData<CustomCleanRuleData>() }
    val ruleNameData by lazy {
        // Derived from ruleSourceData, so every repost of the rule re-emits the name, including
        // reposts after edits.
        ruleSourceData.map { it.getRuleName() }
    }
    private val showTypeSource by lazy { MutableLiveData<Int>(0) }
    private val roomIdSource by lazy { MutableLiveData<String>() }
    val hasItemsData by lazy {
        // Gives false for a null list and for an empty list, and true only when the list has at
        // least one item.
        ruleSourceData.map {
            it.cleanItemList != null && it.cleanItemList?.isNotEmpty() == true
        }
    }
    private val saveStatusSource by lazy { MutableLiveData<Boolean>() }
    private val notFoundSource by lazy { MutableLiveData<Boolean>() }
    private val loadingSource by lazy { MutableLiveData<Boolean>() }
    private val errorSource by lazy { MutableLiveData<Boolean>() }

    /**
     * Read-only view of ruleSource; observers cannot post to it.
     */
    val ruleSourceData: LiveData<CustomCleanRuleData> by lazy {
        ruleSource
    }

    val notFoundData: LiveData<Boolean> by lazy {
        notFoundSource
    }

    val errorData: LiveData<Boolean> by lazy {
        errorSource
    }

    val loadingData: LiveData<Boolean> by lazy {
        loadingSource
    }

    val roomIdData: LiveData<String> by lazy {
        roomIdSource
    }

    val showTypeData: LiveData<Int> by lazy {
        showTypeSource
    }

    val saveStatusData: LiveData<Boolean> by lazy {
        saveStatusSource
    }

    private fun loadRule(mapId: Int, ruleId: Int) {
        // The cached rule, or the loading flag, is posted before the request runs. Each later
        // result replaces the shown rule and clears the loading flag. An error only sets
        // errorSource.
        repository.getCustomCleanRuleData2(mapId, ruleId)
            .doOnSubscribe { disposable ->
                // A cached rule is shown at once; loading is only shown when nothing is cached
                val cachedRule = repository.getCachedRuleData(mapId, ruleId)
                if (cachedRule != null) {
                    ruleSource.postValue(cachedRule)
                } else {
                    loadingSource.postValue(true)
                }
            }
            .doOnNext{
                loadingSource.postValue(false)
                ruleSource.postValue(it)
            }
            .doOnError {
                errorSource.postValue(true)
            }
            .subscribe()
            .addTo(disposables)
    }

    private fun deleteRule(mapId: Int, ruleId: Int) {
        // Any completion of this call ends in the not-found state.
        repository.deleteCustomCleanRule2(mapId, ruleId)
            .doOnSubscribe { loadingSource.postValue(true) }
            .doOnComplete {
                loadingSource.postValue(false)
                notFoundSource.postValue(true)
            }
            .doOnError {
                errorSource.postValue(true)
            }
            .subscribe()
            .addTo(disposables)
    }

    fun saveRule() {
        // Nothing happens when no rule has been set. value is read at once, so a value given to
        // postValue that has not been delivered yet is not seen here.
        ruleSource.value?.also {
            repository.addCustomCleanRule2(it, false)
                .doOnSubscribe {
                    loadingSource.postValue(true)
                }
                .doOnComplete {
                    // Reposts the saved rule object so observers of the rule and its derived data
                    // refresh.
                    ruleSource.postValue(it)
                    loadingSource.postValue(false)
                }
                .doOnError {
                    errorSource.postValue(true)
                }
                .doOnComplete {
                    saveStatusSource.postValue(true)
                }
                .doOnError {
                    saveStatusSource.postValue(false)
                }
                .subscribe()
        }
    }

    fun setRuleIds(mapId: Int?, customCleanRuleId: Int?) {
        this.mapId = mapId
        this.ruleId = customCleanRuleId
        // A load starts only when both ids are non-null.
        if (mapId != null && customCleanRuleId != null) loadRule(mapId, customCleanRuleId)
    }

    fun deleteRule() {
        // Deletes using the ids stored by setRuleIds.
        mapId?.also { mapId ->
            ruleId?.also { ruleId ->
                deleteRule(mapId, ruleId)
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Ends any running load or delete subscription.
        disposables.dispose()
    }

    /**
     * A null room id is posted as is.
     */
    fun setRoomId(roomId: String?) {
        roomIdSource.postValue(roomId)
    }

    fun setShowType(showType: Int) {
        // showTypeSource starts at 0 until this is called.
        showTypeSource.postValue(showType)
    }

    fun updateCleanItem(roomId: String, cleanConfig: RobotCleanConfig) {
        ruleSource.value?.also { rule ->
            rule.cleanItemList?.find {
                // Compares the item id as text with roomId, so id 5 matches "5". An item with a
                // null id never matches. With no match, nothing changes and nothing is posted.
                it.id?.toString() == roomId
            }?.also {
                it.cleanTimes = cleanConfig.cleanTimes
                it.sweepLevel = cleanConfig.sweepLevel
                it.mopLevel = cleanConfig.mopLevel
                // The item is changed in place inside the current rule; the repost tells
                // observers.
                ruleSource.postValue(rule)
            }
        }
    }

    fun updateCleanRooms(newCleanRoomIdList: List<String>) {
        ruleSource.value?.also { rule ->
            // Rooms already in the rule keep their settings, new rooms get default ones
            rule.cleanItemList =
                newCleanRoomIdList.mapNotNull { it.toIntOrNull() }
                    .map {
                        rule.cleanItemList?.find { item -> item.id == it } ?: RobotCleanItemParams(it)
                    }
            ruleSource.postValue(rule)
        }
    }

    fun setRuleName(name: String?) {
        // A null or empty name only reports save status false and leaves the rule unchanged.
        if (TextUtils.isEmpty(name)) {
            saveStatusSource.postValue(false)
            return
        } else ruleSource.value?.also { rule ->
            rule.setRuleName(name)
            ruleSource.postValue(rule)
        }

    }

    companion object
}
