/*
 * Applies a lighting effect to a group of devices. It fetches a predefined or customized effect by
 * id from the lighting-effect repository, converts it with LightingEffectMapper into a
 * GroupLightingEffectBean, and sends that bean through the group repository's update call. Each
 * save Completable goes through the same transformer, which posts Event2 state codes to
 * stateLiveData, exposed read-only as stateData. The apply methods subscribe to their own chains,
 * so callers follow progress only through stateData.
 */
package com.jaltatia.iot.viewmodel.group

import appcontext.AppContextHolder
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jaltatia.libtpnetwork.IoTNetwork.bean.group.GroupLightingEffectBean
import com.midetec.lorletec.model.CustomizedEffect
import com.midetec.lorletec.model.PredefinedEffect
import com.jaltatia.libtpnetwork.IoTNetwork.repository.GroupRepository
import com.jaltatia.libtpnetwork.TPCloudNetwork.repository.LightingEffectRepository
import event.Event2
import io.reactivex.disposables.Disposable
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import velderix.effect.convert.LightingEffectMapper
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.CompletableTransformer
import io.reactivex.Observable
import app.login.presenter.PresenterProvider

class GroupLorleTecViewModel(application: Application) :
    AndroidViewModel(application) {

    /**
     * The delegate instance is created when the view model is constructed, so the repository is
     * resolved once for the account context current at that moment, and every read returns that
     * same instance.
     */
    private val mLightingEffectRepository by LightingEffectRepositoryDelegate()
    private val mGroupRepository by GroupRepositoryDelegate()
    private val stateLiveData = MutableLiveData<Event2<Int>>()
    val stateData: LiveData<Event2<Int>>
        get() = stateLiveData

    private inner class LightingEffectRepositoryDelegate :
        ReadOnlyProperty<Any, LightingEffectRepository> {

        /**
         * Resolved in the delegate's initializer, not in getValue, so a later change of current
         * account context does not change which repository this view model uses.
         */
        private val repository = PresenterProvider.providePresenter(
            AppContextHolder.getCurrentAccountContext(),
            LightingEffectRepository::class.java
        )

        override fun getValue(
            thisRef: Any,
            property: KProperty<*>
        ): LightingEffectRepository {
            return repository
        }
    }

    private inner class GroupRepositoryDelegate : ReadOnlyProperty<Any, GroupRepository> {
        private val repository = PresenterProvider.providePresenter(
            AppContextHolder.getCurrentAccountContext(),
            GroupRepository::class.java
        )

        override fun getValue(
            thisRef: Any,
            property: KProperty<*>
        ): GroupRepository {
            return repository
        }
    }

    /**
     * Converts the repository result to an Observable so that both fetch methods hand the apply
     * methods the same stream type.
     */
    fun fetchCustomizedEffect(effectId: String): Observable<CustomizedEffect> {
        return mLightingEffectRepository.fetchCustomizedEffect(effectId).toObservable()
    }

    fun fetchPredefinedEffect(predefinedEffectId: String): Observable<PredefinedEffect> {
        return mLightingEffectRepository.getPredefinedEffect(predefinedEffectId)
    }

    fun applyPredefinedEffect(groupId: String?, predefinedEffectId: String) {
        // The save runs once for each effect emitted by the fetch. The transformer wraps only the
        // save step, so a failure while fetching posts no state code.
        fetchPredefinedEffect(predefinedEffectId).flatMapCompletable { effect ->
            saveFromPredefined(groupId, effect as PredefinedEffect)
        }.subscribe()
    }

    fun applyCustomizedEffect(groupId: String?, effectId: String) {
        fetchCustomizedEffect(effectId).flatMapCompletable { effect ->
            saveCustomizedEffect(groupId, effect as CustomizedEffect)
        }.subscribe()
    }

    /**
     * The mapper produces two parts, effect data and effect params, which are combined into one
     * bean; groupId is passed on unchanged even when null.
     */
    private fun saveFromPredefined(
        groupId: String?,
        predefinedEffect: PredefinedEffect,
    ): CompletableSource {
        return saveGroupEffect(
            groupId,
            GroupLightingEffectBean(
                LightingEffectMapper.predefinedToGroupEffectData(predefinedEffect),
                LightingEffectMapper.predefinedToGroupEffectParams(predefinedEffect)
            )
        )
    }

    /**
     * Mirrors saveFromPredefined but uses the customized-effect mapper functions; both paths end
     * in saveGroupEffect, so they report state the same way.
     */
    private fun saveCustomizedEffect(
        groupId: String?,
        customizedEffect: CustomizedEffect,
    ): CompletableSource {
        return saveGroupEffect(
            groupId,
            GroupLightingEffectBean(
                LightingEffectMapper.customizedToGroupEffectData(customizedEffect),
                LightingEffectMapper.customizedToGroupEffectParams(customizedEffect)
            )
        )
    }

    private fun saveGroupEffect(
        groupId: String?,
        groupLightingEffect: GroupLightingEffectBean
    ): Completable {
        // compose applies the state-reporting transformer to the repository Completable, so its
        // callbacks fire when the chain built by an apply method is subscribed.
        return mGroupRepository.updateGroupLightingEffect(groupId, groupLightingEffect)
            .compose(createTransformer())
    }

    private fun onSaveStarted(d: Disposable) {
        // postValue lets this run on whatever thread the Rx chain uses; delivery happens later on
        // the main thread, and if several posts arrive before that, only the last is delivered.
        stateLiveData.postValue(Event2(100))
    }

    private fun onSaveSucceeded() {
        stateLiveData.postValue(Event2(200))
    }

    /**
     * The throwable is not forwarded; observers only see the failure code.
     */
    private fun onSaveFailed(e: Throwable) {
        stateLiveData.postValue(Event2(300))
    }

    // Reports the save state: 100 while running, 200 on success, 300 on failure
    private fun createTransformer(): CompletableTransformer = CompletableTransformer { upstream ->
        upstream.doOnSubscribe { onSaveStarted(it) }
            .doOnComplete { onSaveSucceeded() }
            .doOnError { onSaveFailed(it) }
    }

}
