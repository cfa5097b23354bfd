/*
 * Shows the repository's rule list as display items and keeps a sort-mode flag for the screen.
 * ruleListData follows repository.ruleListView alone. refresh subscribes to the list request but
 * reads none of its emissions. saveRuleOrder hands the chosen rule id order to the repository.
 */
package com.jaltatia.iot.robot.customclean.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup
import com.jaltatia.libtpnetwork.brivalio.TPRobotDeviceContext
import com.jaltatia.libtpnetwork.brivalio.net.repo.RobotCustomCleanRepository
import robotitem.CustomCleanItem
import io.reactivex.disposables.CompositeDisposable

class RobotCustomCleanListViewModel(mApplication: Application, private val deviceContext: TPRobotDeviceContext) :
    AndroidViewModel(mApplication) {

    private val application = mApplication

    private val repository: RobotCustomCleanRepository by lazy {
        RepositoryLookup.forRobotDevice<RobotCustomCleanRepository>(
            deviceContext,
            RobotCustomCleanRepository::class.java
        )
    }

    private val disposables by lazy { CompositeDisposable() }
    val ruleListData by lazy {
        val ruleList = repository.ruleListView
        // Rule infos for which fromRuleInfo gives null are skipped, and the first kept item is
        // flagged. Example: three infos with one null give two items, the first with isFirstItem
        // set. No items gives an empty list.
        ruleList.map { rules ->
            ArrayList<CustomCleanItem>().also {
                rules.forEach { ruleInfo ->
                    CustomCleanItem.fromRuleInfo(ruleInfo)?.also { item -> it.add(item) }
                }
            }.takeIf { list -> list.isNotEmpty() }?.also {
                it[0].isFirstItem = true
            } ?: emptyList()
        }
    }
    /**
     * Sort mode starts off.
     */
    private val sortLiveData by lazy { MutableLiveData<Boolean>(false) }

    val sortSourceData: LiveData<Boolean> by lazy {
        sortLiveData
    }

    fun refresh() {
        // Kept in disposables so onCleared ends it.
        disposables.add(
            repository.getCustomCleanRuleInfoList2()
                .subscribe()
        )
    }

    fun saveRuleOrder(list: List<CustomCleanItem>) {
        // Rule ids are passed in the order of the given list.
        repository.filterRuleInfosById(
            list.map { it.ruleId }
        )
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    fun setSort(sort: Boolean) {
        sortLiveData.postValue(sort)
    }
}
